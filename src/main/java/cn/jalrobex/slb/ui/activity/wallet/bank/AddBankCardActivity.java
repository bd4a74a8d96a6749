/*
 * Lets the signed-in user bind a bank card through one of two channels, PA or TL, picked with
 * radio buttons. Submit checks the card number, phone and agreement box. For PA it sends a
 * two-step request: type 1 asks for an SMS code and type 2 binds with that code. For TL it calls
 * applyBindBankCard, which either opens a web page or shows the SMS dialog, and submitting the
 * dialog calls the bind endpoint. A successful bind on either path goes through
 * bindBankCardSuccess, and a server reply of errid 402 sets a per-request flag that a later
 * EventBus token-change event uses to replay that request.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.BindBankCardInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.weight.SimpleSMSCodeDialog;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_realname)
    TextView txtRealName;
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
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_button_pa)
    RadioButton radioButtonPa;
    @BindView(R.id.radio_button_tl)
    RadioButton radioButtonTl;
    @BindView(R.id.txt_mobile)
    TextView txtMobileTips;
    /**
     * Read from the launching intent's "hasResult" extra in initPresenter, defaulting to false.
     */
    private boolean hasResult = false;
    String cardID;
    String bankCardNumber;
    String mobile;
    private String cardNum;
    private String phone;
    /**
     * Sent unchanged as the "type" parameter of the TL bind request in bindBankCard.
     */
    String type = "0";
    /**
     * Filled only by the dialog's onSubmit after the length check, then read by bindBankCard (TL)
     * and by the type-2 branch of requestSMSCodeDialogByPa (PA).
     */
    private String smsCode;//验证码
    /**
     * Each of these five flags belongs to one request method. It is set to true when that
     * request's reply has errid 402 and reset to false on any other non-null reply. onMessageEvent
     * replays every request whose flag is still true.
     */
    private boolean bindChangeToken = false;
    private boolean bankCarListChangeToken = false;
    private boolean SMSCodeChangeToken = false;
    private boolean codeChangeToken = false;
    private boolean paCodeChangeToken = false;

    /**
     * 60 × 1000 = 60000, passed to the timer button's setLength in showSMSCodeDialog.
     */
    public static final long TIME = 60 * 1000;

    SimpleSMSCodeDialog simpleSMSCodeDialog;
    SimpleSMSCodeDialog.Builder builder;
    /**
     * Card details passed in through the "bankCardInfo" extra. When it is non-null, the form is
     * prefilled and isCheckedRadio judges the two channels by the card's own statuses instead of
     * the user's.
     */
    private BindBankCardInfo bankCardDetail;
    /**
     * The field is read again when the response arrives, so the branch taken in
     * requestSMSCodeDialogByPa follows its value at that moment, not at send time.
     */
    private int paBindBankcardType;//绑定类型：1-发送验证码 2-绑定卡
    /**
     * Stored as strings so that both sources can be compared with string literals. On the card
     * path the values are built by appending "" to whatever the getters return.
     */
    private String paStatus;
    private String tlStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_bind;
    }

    @Override
    public void initView() {
        // The cached user must exist; without it the screen closes before any listener is wired,
        // so none of the click paths can run with a null user.
        setToolBarInfo(true, "绑定账户", null, null);
        hideSoftInput();
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo == null) {
            finish();
            return;
        }
        String realName = curUserInfo.getIdName();
        String identityNo = curUserInfo.getIdentityNo();
        txtRealName.setText(realName);
        txtIdCard.setText(identityNo);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check shows its own toast, so the click just stops here.
                if (!validateInfo()) {
                    return;
                }
                // For PA the submit button only sends step 1 (code request). The bind itself, step
                // 2, is triggered later from the dialog's onSubmit.
                if (getBindType() == BIND_PA) {
                    paBindBankcardType = 1;
                    requestSMSCodeDialogByPa();
                } else {
                    requestSMSCode();
                }
            }
        });
        txtServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBankCardActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example//admin99/payment_policy.html");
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
    }

    @Override
    public void initPresenter() {
        // The EventBus registration is wrapped so that a registration failure does not stop the
        // prefill below. onDestroy unregisters in the same guarded way.
        hasResult = getIntent().getBooleanExtra("hasResult", false);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The extra is cast straight to BindBankCardInfo. The card number and phone are copied
        // into the inputs only when non-empty, so the empty-string case leaves the fields blank
        // for the user.
        Serializable bankCardInfo = getIntent().getSerializableExtra("bankCardInfo");
        if (bankCardInfo != null) {
            bankCardDetail = (BindBankCardInfo) bankCardInfo;
            cardNum = bankCardDetail.getCard_num();
            phone = bankCardDetail.getPhone();
            if (!TextUtils.isEmpty(cardNum)) {
                etBankCard.setText(cardNum);
            }
            if (!TextUtils.isEmpty(phone)) {
                editMobile.setText(phone);
            }
        }
        // This must run after bankCardDetail is assigned, because its branch depends on whether
        // card details were passed in.
        isCheckedRadio();
    }

    /**
     * Disables a channel that cannot be used and checks the other one. Without card details, a
     * user status of "-1" disables that channel. With card details, a card status of "1" does. If
     * both statuses match, the TL block runs second, so PA ends up checked even though it is
     * disabled.
     */
    private void isCheckedRadio() {
        if (bankCardDetail == null) {
            UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
            if (curUserInfo == null) {
                return;
            }
            paStatus = curUserInfo.getPa_status();
            tlStatus = curUserInfo.getTl_status();
            if ("-1".equals(paStatus)) {
                radioButtonPa.setChecked(false);
                radioButtonPa.setEnabled(false);
                radioButtonPa.setTextColor(getResources().getColor(R.color.txt_color));
                radioButtonTl.setChecked(true);
            }
            if ("-1".equals(tlStatus)) {
                radioButtonTl.setChecked(false);
                radioButtonTl.setEnabled(false);
                radioButtonTl.setTextColor(getResources().getColor(R.color.txt_color));
                radioButtonPa.setChecked(true);
            }
        } else {
            tlStatus = bankCardDetail.getTl_status() +"";
            paStatus = bankCardDetail.getPa_status() +"";
            if ("1".equals(paStatus)) {
                radioButtonPa.setChecked(false);
                radioButtonPa.setEnabled(false);
                radioButtonPa.setTextColor(getResources().getColor(R.color.txt_color));
                radioButtonTl.setChecked(true);
            }
            if ("1".equals(tlStatus)) {
                radioButtonTl.setChecked(false);
                radioButtonTl.setEnabled(false);
                radioButtonTl.setTextColor(getResources().getColor(R.color.txt_color));
                radioButtonPa.setChecked(true);
            }
        }
    }

    //0: PA, 1: TL
    private static final int BIND_PA = 0;
    private static final int BIND_TL = 1;

    /**
     * Maps the checked radio button to a channel constant. If neither button is checked, it falls
     * back to BIND_PA, so every caller always gets one of the two values.
     */
    private int getBindType() {
        if (radioButtonPa.isChecked()) {
            return BIND_PA;
        } else if (radioButtonTl.isChecked()) {
            return BIND_TL;
        } else {
            return BIND_PA;
        }
    }

    /**
     * Copies the current input into mobile and bankCardNumber, which every later request and the
     * success screen read. Checks run in order and the first failure wins. The card length must be
     * 13 to 19 inclusive, so 12 digits fail and 19 pass. The phone must be non-empty and exactly
     * 11 characters long. The agreement box must be ticked.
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
        if (mobile.length() != 11) {
            showLongToast("手机号格式不正确");
            return false;
        }
        if (!checkBox.isChecked()) {
            showLongToast("请先阅读支付服务协议并同意");
            return false;
        }
        return true;
    }

    //TL 绑卡
    private void bindBankCard() {
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        // cardID and the SMS code are added only when non-empty, so a request without them carries
        // just the user, card number, type and routing fields.
        if (StringUtils.isNotEmpty(cardID)) {
            hashMap.put("cardID", cardID);
        }
        hashMap.put("card_num", bankCardNumber);
        if (!TextUtils.isEmpty(smsCode)) {
            hashMap.put("verificationCode", smsCode);
        }
        hashMap.put("type", type);
        hashMap.put("mod", "member");
        hashMap.put("act", "user_bankcard_op");
        Api.getHost().editBankCard(hashMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                // For 402 the method returns silently with the loading dialog closed. The bind is
                // retried only when the token-change event arrives.
                if (baseRespose.errid == 402) {
                    bindChangeToken = true;
                    return;
                }
                bindChangeToken = false;
                bindBankCardSuccess(baseRespose);
            }
        });
    }

    /*处理绑卡结果*/
    private void bindBankCardSuccess(BaseRespose baseRespose) {
        if (baseRespose.success()) {
            if (simpleSMSCodeDialog != null) {
                builder.getTimerButton().onDestroy();
                simpleSMSCodeDialog.dismiss();
            }
            hideSoftInput();
            showLongToast(baseRespose.message);
            Intent intent = new Intent(AddBankCardActivity.this, BindSucceaaBankcardinfo.class);
            intent.putExtra("isCompany", false);
            intent.putExtra("bindType", getBindType());
            intent.putExtra("cardNum", bankCardNumber);
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(baseRespose.message)) {
            showLongToast(baseRespose.message);
        }
    }

    //获取银行卡信息（绑定成功 返回数据）
    private void loadCardInfo() {
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("mod", "member");
        hashMap.put("act", "user_bankcard_info");
        showLoadingDialog();
        Api.getDefaultHost().getBankCarList(hashMap).enqueue(new BaseCallBack<BaseRespose<BankCardinfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BankCardinfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BankCardinfo>> call, BaseRespose<BankCardinfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    finish();
                    return;
                }
                if (!baseRespose.success()) {
                    showLongToast(baseRespose.message);
                    finish();
                    return;
                }
                if (baseRespose.errid == 402) {
                    //统一处理token过期
                    bankCarListChangeToken = true;
                    return;
                }
                bankCarListChangeToken = false;
                //正常情况
                if (baseRespose.data == null) {
                    finish();
                    return;
                }
                // Both number and phone must match. A card with the same number but a different
                // phone is skipped, and the screen then finishes at the end of the loop.
                List<BankCardinfo.BankCardData> list = baseRespose.data.getDs();
                if (list == null || list.size() == 0) {
                    finish();
                } else {
                    for (BankCardinfo.BankCardData card : list) {
                        //找到刚刚绑定的卡的信息
                        if (bankCardNumber.equals(card.getCard_num())
                                && mobile.equals(card.getPhone())) {
                            Intent data = new Intent();
                            data.putExtra("bankCardinfo", card);
                            setResult(RESULT_OK, data);
                            finish();
                            return;
                        }
                    }
                    finish();
                }

            }
        });
    }

    //申请绑卡验证码
    private void requestSMSCode() {
        // Step 1 of the TL path. The reply decides whether the user continues in a web page or in
        // the SMS dialog.
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("card_num", bankCardNumber);
        hashMap.put("phone", mobile);
        hashMap.put("mod", "member");
        hashMap.put("act", "applyBindBankCard");
        Api.getHost().applyBindBankCard(hashMap).enqueue(new BaseCallBack<BaseRespose<BankCardinfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<BankCardinfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BankCardinfo>> call, BaseRespose<BankCardinfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (baseRespose.errid == 402) {
                    //统一处理token过期
                    SMSCodeChangeToken = true;
                    return;
                }
                SMSCodeChangeToken = false;
                if (baseRespose.success()) {
                    // With no data in the reply, dealType stays 0 and the SMS dialog is shown.
                    // Only a deal_type of exactly 1 sends the user to the returned URL instead.
                    int dealType = 0;
                    String url = "";
                    BankCardinfo data = baseRespose.data;
                    if (data != null) {
                        dealType = data.getDeal_type();
                        url = data.getUrl();
                    }
                    if (1 == dealType) {
                        startWebViewActiviy(url, "建材助手");
                    } else {
                        showSMSCodeDialog();
                    }
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    //验证码倒计时结束，重新发送验证码
    private void requestSMSCodeDialog() {
        // Resends the TL code when the dialog's timer button is clicked. It sends the same
        // parameters as requestSMSCode but through the editBankCard call, and a success only
        // restarts the countdown without building a new dialog.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("card_num", bankCardNumber);
        hashMap.put("phone", mobile);
        hashMap.put("mod", "member");
        hashMap.put("act", "applyBindBankCard");
        Api.getHost().editBankCard(hashMap).enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (baseRespose.errid == 402) {
                    //统一处理token过期
                    codeChangeToken = true;
                    return;
                }
                codeChangeToken = false;
                if (baseRespose.success()) {
                    if (builder != null) {
                        builder.getTimerButton().startTime();
                    }
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    //PA 绑卡流程：1 发送验证码 2 绑定
    private void requestSMSCodeDialogByPa() {
        // One endpoint serves both PA steps, chosen by paBindBankcardType. Type 1 sends the code,
        // and on success opens the dialog and starts the timer. Type 2 adds the entered code as
        // "code" and sends the reply to bindBankCardSuccess. Any other type value gets no handling
        // after the 402 check.
        HashMap hashMap = new HashMap();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("card_num", bankCardNumber);
        hashMap.put("type", paBindBankcardType + "");//绑定类型：1-发送验证码 2-绑定卡
        hashMap.put("phone", mobile);
        if (paBindBankcardType == 2) {
            hashMap.put("code", smsCode);
        }

        Api.getDefault(5)
                .requestPaBindBankcard(hashMap)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showAlertMsg("操作失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        if (baseRespose == null) {
                            showAlertMsg("操作失败,请重试!");
                            return;
                        }
                        if (baseRespose.errid == 402) {
                            //统一处理token过期
                            paCodeChangeToken = true;
                            return;
                        }
                        paCodeChangeToken = false;
                        if (paBindBankcardType == 1) {//发送验证码
                            if (baseRespose.success()) {
                                // showSMSCodeDialog already posts a timer start, and the builder
                                // exists once it returns, so the countdown is started again here
                                // as well.
                                showSMSCodeDialog();
                                if (builder != null) {
                                    builder.getTimerButton().startTime();
                                }
                            } else {
                                showLongToast(baseRespose.message);
                            }
                        } else if (paBindBankcardType == 2) {//绑定
                            bindBankCardSuccess(baseRespose);
                        }
                    }
                });
    }

    /**
     * The builder is created once and reused, so the timer button and message view persist across
     * calls. A new dialog and a new listener replace the previous ones each time. mobile must
     * already hold the 11 characters that validateInfo checked, because of the substring calls
     * below.
     */
    private void showSMSCodeDialog() {
        if (builder == null) {
            builder = new SimpleSMSCodeDialog.Builder(AddBankCardActivity.this);
        }
        simpleSMSCodeDialog = builder.create();
        builder.setOnClickListener(new SimpleSMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
            }

            @Override
            public void onSubmit(String code) {
                // Codes shorter than 3 characters, or empty ones, are rejected before any request,
                // and the dialog stays open.
                if (StringUtils.isEmpty(code) || code.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                smsCode = code;
                // The channel is read again at submit time, so the bind follows whichever radio
                // button is checked now.
                if (getBindType() == BIND_PA) {
                    paBindBankcardType = 2;
                    requestSMSCodeDialogByPa();
                } else {
                    bindBankCard();
                }
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                // Resending for PA resets the step to 1, so a later submit moves it back to 2.
                if (getBindType() == BIND_PA) {
                    paBindBankcardType = 1;
                    requestSMSCodeDialogByPa();
                } else {
                    requestSMSCodeDialog();
                }
            }
        });
        builder.getTimerButton().isSMSCodeDialog = true;
        builder.getTimerButton().setTextBefore("获取验证码")
                .setTextAfter("重新发送")
                .setLength(TIME);
        // The timer start is posted to the UI thread's queue instead of being called inline.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.getTimerButton().startTime();
            }
        });
        // Masks the middle digits. For "12345678901", before is "123" (indices 0 to 2), after is
        // "8901" (index 7 to the end), and the text shows "123****8901".
        String before = mobile.substring(0, 3);
        String after = mobile.substring(7, mobile.length());
        String message = "验证码已发送至机号" + before + "****" + after + ", ";
        builder.getTxtMessage().setText(message);
        simpleSMSCodeDialog.show();
    }

    /**
     * Opens the shared web view with the URL and title it is given. requestSMSCode uses it when
     * deal_type is 1.
     */
    private void startWebViewActiviy(String url, String title) {
        Intent intent = new Intent(this, WebViewActiviy.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN &&
                event.message.contains(getClass().getName())) {
            if (bindChangeToken) {
                bindBankCard();
            }
            if (bankCarListChangeToken) {
                loadCardInfo();
            }
            if (SMSCodeChangeToken) {
                requestSMSCode();
            }
            if (codeChangeToken) {
                requestSMSCodeDialog();
            }
            if (paCodeChangeToken) {
                requestSMSCodeDialogByPa();
            }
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
    }

    @Override
    public void onClick(View v) {

    }
}
