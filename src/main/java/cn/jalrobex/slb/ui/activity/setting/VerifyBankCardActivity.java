/*
 * Runs the bank card check screen for the cached user. It shows the user's masked name and ID
 * number, then checks the card number and phone number the user types in. It asks the server to
 * send an SMS code, then submits that code after a confirm dialog and opens
 * VerifyBankCardByPaActivity on success. validateInfo stores bankCardNumber and mobile for both
 * requests, and the SMS response supplies tranceNum for the bind request. The EventBus
 * registration made in initPresenter and dropped in onDestroy lets a token-change event re-run a
 * request that got error id 402. Both key handlers swallow the back key.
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
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.DesensitizeUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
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

/**
 * 绑定银行卡页面
 */
public class VerifyBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields through VerifyBankCardActivity_ViewBinding, so each id must
     * exist in activity_bankcard_edit.
     */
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

    /**
     * validateInfo overwrites bankCardNumber and mobile on every call, so each request sends the
     * last validated input; tranceNum stays null until an SMS send succeeds.
     */
    private String bankCardNumber, mobile, tranceNum;

    /**
     * The two token flags record which request last got error id 402, so onMessageEvent knows what
     * to re-run.
     */
    private boolean hasResult = false, SMSCodeChangeToken = false, bindChangeToken = false;
    /**
     * TIME is the countdown length passed to btnSendCode.setLength.
     */
    public static final long TIME = 120000;

    @Override
    public void initPresenter() {
        // Reads the hasResult extra, which is false when absent.
        hasResult = getIntent().getBooleanExtra("hasResult", false);
        try {
            // Without this registration, onMessageEvent never receives token-change events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_edit;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "银行卡验证", null, null);
        viewVerificationCode.setVisibility(View.VISIBLE);
        relayVerificationCode.setVisibility(View.VISIBLE);
        btnSubmit.setText("绑定");

        // The before and after texts are the button labels outside and during the countdown.
        btnSendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(TIME);
        btnSendCode.setOnClickListener(this);

        textTop.setVisibility(View.VISIBLE);

        // This replaces the "绑定" text set above, so the button ends up showing "下一步".
        btnSubmit.setText("下一步");

        hideSoftInput();

        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        // With no cached user the activity finishes before any listener is attached.
        if (userInfo == null) {
            finish();
            return;
        }
        String realName = userInfo.getIdName();
        String idCard = userInfo.getIdentityNo();

        realName = DesensitizeUtil.desensitizeName(realName);//脱敏
        // The arguments 3 and 13 are passed to the masking helper as they stand.
        idCard = DesensitizeUtil.desensitizeId(idCard, 3, 13);//脱敏
        txtRealName.setText(realName);
        txtIdCard.setText(idCard);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // Binding needs valid input first and then a tap on "是" in confirmDialog; the
                // user's "否" does nothing.
                if (!validateInfo()) {
                    return;
                }
                confirmDialog();//银行卡预留手机号码验证
            }
        });
        txtServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VerifyBankCardActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/payment_policy.html");
                intent.putExtra("title", "支付服务协议");
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.callServicePhone(mContext);
            }
        });

        txtMobileTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setTitle("银行卡预留手机号")
                        .setMessage("银行卡预留手机号是您在银行办卡时填写的手机号，如果您遗忘或更换预留手机号，可联系银行卡客服处理。")
                        .setPositiveButton("我知道了", null)
                        .create().show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn_send_code is registered with this listener in the code shown; the iv_back case
        // shows a dialog whose one button just closes it.
        switch (view.getId()) {
            case R.id.iv_back:
                new AlertDialog.Builder(this).setMessage("该绑定操作不可中断，验证码短信可能略有延迟，" +
                        "请继续等待").setPositiveButton("继续等待", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                        .create().show();
                break;
            case R.id.btn_send_code:
                requestSMSCode();
                break;
        }
    }

    /**
     * 确认是否将银行卡预留手机号设为绑定手机号
     */
    private void confirmDialog() {
        new SimpleDialog.Builder(mContext)
                .setMessage("绑定新手机号")
                .setContent("是否提交绑定该银行卡预留手机号为示例应用绑定手机号，绑定成功后需使用新手机号重新登录")
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bind request starts only from this confirm button.
                        bindBankCard();
                    }
                }).create().show();
    }

    /**
     * Checks run in order: card length, empty phone, phone format, agreement checkbox. The first
     * failure shows a toast and returns false. Only the card's length is checked, and it must be
     * 13 to 19 characters: a 16-character card passes and a 12-character card fails.
     */
    private boolean validateInfo() {
        mobile = editMobile.getText().toString();
        bankCardNumber = etBankCard.getText().toString();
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
        if (!checkBox.isChecked()) {
            showLongToast("请先阅读支付服务协议并同意");
            return false;
        }
        return true;
    }

    /**
     * 请求短信验证码
     */
    private void requestSMSCode() {

        // Validating again refreshes bankCardNumber and mobile from the inputs before they are
        // sent.
        if (!validateInfo()) {
            return;
        }

        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("cardNo", bankCardNumber);
        map.put("phone", mobile);
        Api.getDefault(5).reqSMSCodeByCardSend(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showInfoMsg("验证码发送失败,请稍后重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("验证码发送失败,请稍后重试!");
                    return;
                }
                // 授权失效，等待重新授权事件后再次请求
                if (response.errid == 402) {
                    SMSCodeChangeToken = true;
                    return;
                }
                // Clearing the flag on any non-402 reply stops a later token event from resending
                // the code.
                SMSCodeChangeToken = false;
                if (response.success()) {
                    // The response data is cast to String and kept as tranceNum for bindBankCard;
                    // the countdown starts only when the send succeeds.
                    tranceNum = (String) response.data;
                    btnSendCode.startTime();
                    showInfoMsg("验证码发送成功,请注意查收!");
                } else {
                    if (!TextUtils.isEmpty(response.message)) {
                        showInfoMsg("验证码发送失败(" + response.message + ")");
                    } else {
                        showInfoMsg("验证码发送失败,请稍后重试!");
                    }
                }
            }
        });
    }

    /**
     * Sends the trimmed SMS code with the user id and phone, plus tranceNum when one is set; the
     * card number is not sent. On success it opens the next screen with the card number and phone
     * and does not finish this activity.
     */
    private void bindBankCard() {
        String code = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUitl.showLong("请输入验证码!");
            return;
        }

        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("code", code);
        map.put("phone", mobile);
        // If no code send has succeeded yet, tranceNum is left out of the request.
        if (!TextUtils.isEmpty(tranceNum) && !TextUtils.isEmpty(tranceNum)) {
            map.put("tranceNum", tranceNum);
        }
        Api.getDefault(5).reqSMSCodeByCardVerify(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                // The loading dialog is already dismissed, so a 402 reply just waits silently for
                // the token event.
                if (response.errid == 402) {
                    bindChangeToken = true;
                    return;
                }
                bindChangeToken = false;
                if (response.success()) {
                    // The server message is shown as a toast on both success and failure.
                    showLongToast(response.message);
                    Intent intent = new Intent(VerifyBankCardActivity.this, VerifyBankCardByPaActivity.class);
                    intent.putExtra("bankCardNumber", bankCardNumber);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }


    /**
     * Runs on the main thread. It only acts when the event message contains this class's name, and
     * then it re-runs each flagged request. If both flags are set, both requests run, and the
     * replayed bind reads whatever code is in the field at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(getClass().getName())) {
                    if (SMSCodeChangeToken) {
                        requestSMSCode();
                    }
                    if (bindChangeToken) {
                        bindBankCard();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances initPresenter. The null check keeps btnSendCode.onDestroy from
        // being called on an unbound field.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on both down and up, so the system back action never reaches
        // the activity.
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
