/*
 * Binds the phone number reserved with a bank card as the account's phone, using a two-step SMS
 * exchange with the server. The card number and phone come in through the launching intent and are
 * shown read-only. If a phone is present, a code request of type "1" goes out at once. Submitting
 * validates the inputs and the agreement checkbox, then a confirmation dialog sends a type "2"
 * request with the typed code and the trace number saved from the first reply. Both steps go
 * through requestSMSCode, chosen by the shared type field; a 402 reply is replayed by an EventBus
 * token-refresh event, and success sends the user to the login screen.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.DesensitizeUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.TimerButton;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/***
 * 银行卡验证 绑定银行卡预留手机号码
 */
public class VerifyBankCardByPaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_realname)
    TextView txtRealName;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.txt_idcard)
    TextView txtIdCard;
    @BindView(R.id.et_cardnum)
    EditText etBankCard;
    @BindView(R.id.et_mobile)
    EditText editMobile;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.txt_services)
    TextView txtServices;
    @BindView(R.id.txt_mobile)
    TextView txtMobileTips;
    @BindView(R.id.view_verification_code)
    View viewVerificationCode;
    @BindView(R.id.txt_verification_code)
    TextView txtVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_send_code)
    TimerButton btnSendCode;
    @BindView(R.id.relay_verification_code)
    RelativeLayout relayVerificationCode;


    private boolean hasResult = false;
    private String bankCardNumber;
    private String mobile;
    /**
     * "1" asks the server to send a code and "2" submits the code for verification; the callback
     * reads this field when the reply arrives to choose its branch.
     */
    private String type = "1";
    private String smsCode;
    /**
     * Set from the data of a successful type "1" reply and sent back with type "2" only when not
     * empty.
     */
    private String tranceNum;

    /**
     * Passed to the send-code button's setLength as the length of its countdown.
     */
    public static final long TIME = 120000;

    /**
     * True only while the latest non-null reply carried errid 402; onMessageEvent resends the
     * request only when this is set.
     */
    private boolean SMSCodeChangeToken = false;

    @Override
    public void initPresenter() {
        // The EventBus registration exception is swallowed, so a failed register leaves the screen
        // running without token-refresh replays.
        hasResult = getIntent().getBooleanExtra("hasResult", false);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        bankCardNumber = getIntent().getStringExtra("bankCardNumber");
        mobile = getIntent().getStringExtra("mobile");

        // 填充数据
        etBankCard.setText(bankCardNumber);
        // Both fields are filled and then disabled, so validateInfo later reads back exactly the
        // values passed in the intent.
        editMobile.setText(mobile);
        // 禁止修改
        etBankCard.setEnabled(false);
        editMobile.setEnabled(false);

        // Type is still its initial "1" here, so this sends the first code; requestSMSCode
        // validates first, so a bad card number or phone only shows a toast.
        if (!TextUtils.isEmpty(mobile)) {
            requestSMSCode();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "银行卡验证", null, null);

        viewVerificationCode.setVisibility(View.VISIBLE);
        relayVerificationCode.setVisibility(View.VISIBLE);

        btnSubmit.setText("绑定");
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);


        textTop.setVisibility(View.GONE);
        btnSubmit.setText("下一步");
        hideSoftInput();

        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        // With no cached user, the activity closes before any listener below is attached.
        if (userInfo == null) {
            finish();
            return;
        }
        String name = userInfo.getIdName();
        String identityNo = userInfo.getIdentityNo();
        // 脱敏显示
        String etName = DesensitizeUtil.desensitizeName(name);
        String etIdentityNo = DesensitizeUtil.desensitizeId(identityNo, 3, 13);
        txtRealName.setText(etName);
        txtIdCard.setText(etIdentityNo);


        // Submit only validates and checks the agreement box; the request itself is sent from the
        // confirmation dialog's "是" button.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                boolean isvalid = validateInfo();
                if (!isvalid) {
                    return;
                }

                if (!checkBox.isChecked()) {
                    showLongToast("请先阅读支付服务协议并同意");
                    return;
                }

                // 显示弹窗
                confirmDialog();
            }
        });
        txtServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerifyBankCardByPaActivity.this, WebViewActiviy.class);
                String url = "https://web.example//admin99/slb_payment_policy.html";
                intent.putExtra("url", url);
                intent.putExtra("title", "支付服务协议");
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.callServicePhone(mContext);
            }
        });
        txtMobileTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null positive listener means the button only closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("银行卡预留手机号")
                        .setMessage("银行卡预留手机号是您在银行办卡时填写的手机号，如果您遗忘或更换预留手机号，可联系银行卡客服处理。")
                        .setPositiveButton("我知道了", null)
                        .create().show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_edit;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:

                // The dialog's only button has an empty body, so the screen stays open and the
                // bind flow continues.
                new AlertDialog.Builder(this).setMessage("该绑定操作不可中断，验证码短信可能略有延迟，请继续等待").setPositiveButton("继续等待", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();

                break;
            case R.id.btn_send_code:
                // Reset to "1" because an earlier confirmation may have left type at "2", which
                // would make this click submit a code instead of requesting one.
                type = "1";
                requestSMSCode();
                break;
        }
    }

    /***
     * 银行卡 手机号修改确认
     */
    private void confirmDialog() {
        new SimpleDialog.Builder(mContext)
                .setMessage("绑定新手机号")
                .setContent("是否提交绑定该银行卡预留手机号为示例应用绑定手机号，绑定成功后需使用新手机号重新登录")
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type must be set before the call because requestSMSCode and its callback
                        // both read the field.
                        type = "2";
                        requestSMSCode();
                    }
                })
                .create().show();
    }

    /***
     * 验证银行卡 和 手机号
     * @return
     */
    private boolean validateInfo() {
        // Copies the view text back into the fields so the request map uses what is on screen;
        // checks run as card length, then empty phone, then phone format, and the first failure
        // shows its toast and returns false.
        mobile = editMobile.getText().toString();
        bankCardNumber = etBankCard.getText().toString();
        // The card length must be 13 to 19 inclusive: 16 digits pass, while an empty field (length
        // 0) or 12 digits fail.
        if (bankCardNumber.length() > 19 || bankCardNumber.length() < 13) {
            showLongToast("卡号格式不正确");
            return false;
        }

        if (StringUtils.isEmpty(mobile)) {
            showLongToast("手机号不能为空");
            return false;
        }

        if (!FormatUtil.isMobileNO(mobile)) {
            showLongToast("手机号格式不正确");
            return false;
        }

        return true;
    }


    /***
     * 发送 短信验证码
     */
    private void requestSMSCode() {

        // Validated again here because this method is also reached from initPresenter, the resend
        // button and the token-refresh event.
        boolean isPass = validateInfo();
        if (!isPass) {
            return;
        }

        if ("2".equals(type)) {
            // Only the verify step needs a code; an empty trimmed value returns before the loading
            // dialog appears.
            smsCode = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUitl.showLong("请输入验证码");
                return;
            }
        }

        // Every path of the callback below dismisses this dialog, whether it fails, gets null,
        // gets 402, succeeds or is rejected.
        showLoadingDialog();
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("cardNo", bankCardNumber);
        map.put("phone", mobile);
        map.put("type", type);
        if ("2".equals(type)) {
            // 2 校验短信
            if (!TextUtils.isEmpty(tranceNum)) {
                // Left out when step one never returned a trace number.
                map.put("tranceNum", tranceNum);
            }
            map.put("code", smsCode);
        }

        Api.getDefault(5).reqPaBindPhoneByCard(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);

                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("验证码发送失败,请稍后重试!");
                    return;
                }
                // A 402 reply returns with no toast; the flag waits for an EVENT_CHANGE_TOKEN
                // event to resend with whatever type is then current.
                if (respose.errid == 402) {
                    SMSCodeChangeToken = true;
                    return;
                } else {
                    SMSCodeChangeToken = false;
                }
                if (respose.success()) {
                    if ("1".equals(type)) {

                        // The countdown starts only after a successful send, so a failed send
                        // leaves the button ready to tap again.
                        btnSendCode.startTime();

                        showLongToast("验证码发送成功,请注意查收!");
                        tranceNum = (String) respose.data;

                    } else if ("2".equals(type)) {
                        // 验证成功
                        showLongToast(respose.message);

                        // 进入登录界面重新登录
                        Intent intent1 = new Intent(VerifyBankCardByPaActivity.this, LoginCodeActivity.class);
                        // The login screen is started first, then every activity tracked by
                        // AppManager is finished.
                        intent1.putExtra("isBindPhone", true);
                        startActivity(intent1);
                        AppManager.getAppManager().finishAllActivity();
                    }

                } else {
                    // A rejected send shows the server message in brackets when there is one,
                    // otherwise a generic retry text; a rejected verify shows the server message
                    // as is.
                    if ("1".equals(type)) {
                        if (!TextUtils.isEmpty(respose.message)) {
                            showLongToast("验证码发送失败(" + respose.message + ")");
                        } else {
                            showLongToast("验证码发送失败,请稍后重试!");
                        }
                    } else if ("2".equals(type)) {
                        showLongToast(respose.message);
                    }


                }
            }
        });
    }

    /**
     * Runs on the main thread. Only EVENT_CHANGE_TOKEN events whose message contains this class's
     * full name are handled, and only when a 402 left the flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        int code = event.code;
        switch (code) {
            // 令牌刷新成功后重发请求
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (!event.message.contains(this.getClass().getName())) {
                    return;
                }
                if (SMSCodeChangeToken) {
                    requestSMSCode();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Guarded because the view field can be null here, for example once the binding's unbind
        // has cleared it.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }


    /***
     * 屏蔽返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on both down and up, so the key cannot leave the bind flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
