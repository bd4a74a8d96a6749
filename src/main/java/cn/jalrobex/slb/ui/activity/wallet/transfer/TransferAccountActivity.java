/*
 * Collects a transfer amount for a recipient found earlier, checks it against the balance and
 * completes the transfer through an SMS-code confirmation. The recipient is confirmed in
 * TransferAccountInfoDialog, which returns receiverid. The transfer button validates the amount,
 * then requestBalanceInfo checks the balance and requestFeilv fetches the fee. showSMSCodeDialog
 * opens the code dialog and calls requestPaySMSCode, which stores orderno, and confirmPayRequest
 * submits the entered code with that orderno. verifyType tells onActivityResult whether to
 * continue to the fee step. An errid of 402 on any request sets a matching flag, and a
 * token-change event re-sends each flagged request.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AmountFee;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.SearchTransferBean;
import cn.jalrobex.slb.bean.TransferResultInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class TransferAccountActivity extends BaseActivity {
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * 1 means the recipient check was opened only to confirm the recipient; 2 means it was opened
     * from the transfer button, so a successful result continues straight to the fee request.
     */
    private int verifyType = 1;
    /**
     * Read from the "SearchTransferData" extra; when absent, no recipient details are shown and
     * the check dialog is not opened on start.
     */
    private SearchTransferBean searchTransferInfo;
    private static final int REQUEST_VERIFYNAME = 100;
    /**
     * receiverid stays null until the check dialog returns RESULT_OK, and requestBalanceInfo uses
     * that to decide whether the check must run before the fee step.
     */
    private String receiverid, realname, phone;
    /**
     * Text of the amount field captured when the transfer button was pressed; the balance check,
     * fee, code request and code dialog all use this copy, not the field's current text.
     */
    private String amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account;
    }


    /**
     * Balance strings from the last balance response: nowMoney is compared with the amount and
     * tlMoney is shown in the code dialog.
     */
    private String nowMoney = "", paMoney, tlMoney;


    @Override
    public void initPresenter() {
        searchTransferInfo = (SearchTransferBean) getIntent().getSerializableExtra("SearchTransferData");
        // Only the phone number is kept from the user info; updateSMCCodeInfo later masks it for
        // the code dialog message.
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo != null) {
            userInfoPhone = curUserInfo.getPhone();
        }

        // Registration is paired with unregister in onDestroy; an exception here is caught and not
        // rethrown, so the screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e1) {
            e1.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "转账", null, null);

        // Opens the recipient check right away with verifyType still 1, so its result only sets
        // receiverid and does not start the fee request.
        if (searchTransferInfo != null) {

            realname = searchTransferInfo.getRealname();
            phone = searchTransferInfo.getPhone();
            // For nickname "nick" and realname "name" this shows "nick(name)".
            tvNickname.setText(searchTransferInfo.getNickname() + "(" + realname + ")");
            tvPhone.setText(phone);

            startActivity();
        }

        txtMoney.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged and acted on in afterTextChanged, since Android's TextWatcher
            // contract allows changing the text only in afterTextChanged.
            boolean deleteLastChar = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Flags three or more digits after the last dot. For "1.234", length 5 minus dot
                // index 1 is 4, so the last character is cut; "1.23" gives 3 and is kept. The flag
                // is only reassigned while a dot is present.
                if (s.toString().contains(".")) {
                    if (s.length() - s.toString().lastIndexOf(".") >= 4) {
                        deleteLastChar = true;
                    } else {
                        deleteLastChar = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text hides the clear icon and skips both corrections below.
                if (TextUtils.isEmpty(s.toString())) {
                    imgClear.setVisibility(View.GONE);
                    return;
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }

                if (deleteLastChar) {
                    // setText runs this watcher again with the shortened text; for "1.23" that
                    // pass recomputes the flag as false, which ends the repetition. The cursor is
                    // moved to the end because setText resets it.
                    txtMoney.setText(s.toString().substring(0, s.toString().length() - 1));
                    txtMoney.setSelection(txtMoney.getText().length());
                }

                // A leading dot is prefixed with zero, so ".5" becomes "0.5"; this setText also
                // re-enters the watcher.
                if (s.toString().startsWith(".")) {
                    txtMoney.setText("0" + s);
                    txtMoney.setSelection(txtMoney.getText().length());
                }

            }
        });


    }

    /**
     * Reached through the view binding for the three clickable views. The transfer button only
     * validates the amount locally and leaves the rest of the flow to requestBalanceInfo.
     */
    @OnClick({R.id.ll_transfer_user_info, R.id.btn_trandfer_account, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_transfer_user_info:
                verifyType = 1;
                startActivity();
                break;
            case R.id.img_clear:
                txtMoney.setText("");
                break;
            case R.id.btn_trandfer_account:
                verifyType = 2;
                amount = txtMoney.getText().toString();
                if (StringUtils.isEmpty(amount)) {
                    ToastUitl.showLong("请输入转账金额!");
                    return;
                }
                // The amount must be strictly greater than 1, so "1" and "0.99" are refused and
                // "1.01" passes; the later balance comparison parses the same text as a
                // BigDecimal.
                float amountValue = StringUtils.parseFloat(amount);
                if (amountValue <= 1) {
                    ToastUitl.showLong("转账金额需大于1元!");
                    return;
                }

                requestBalanceInfo();

                break;
        }
    }

    /**
     * Opens the recipient check for a result under REQUEST_VERIFYNAME. With an empty realname it
     * only shows a toast, so no receiverid is obtained and the flow stops.
     */
    private void startActivity() {
        if (TextUtils.isEmpty(realname)) {
            ToastUitl.showLong("真实姓名不能为空!");
            return;
        }
        Intent verifyIntent = new Intent(TransferAccountActivity.this, TransferAccountInfoDialog.class);
        verifyIntent.putExtra("realname", realname);
        verifyIntent.putExtra("phone", phone);
        startActivityForResult(verifyIntent, REQUEST_VERIFYNAME);
    }

    /**
     * Stops the code dialog's countdown before dismissing it, and drops the builder so the next
     * showSMSCodeDialog builds a fresh one.
     */
    private void dismissVerifyCodeDialog() {
        if (simpleSMSCodeDialog != null) {
            payCodeBuilder.getTimerButton().onDestroy();
            simpleSMSCodeDialog.dismiss();
            payCodeBuilder = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled result or null data leaves receiverid unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VERIFYNAME) {
            if (data != null) {
                receiverid = data.getStringExtra("receiverid");
                // verifyType is 2 only after the transfer button, so here the check was opened
                // from requestBalanceInfo after the balance passed, and the flow resumes at the
                // fee step.
                if (2 == verifyType) {
                    requestFeilv();
                }

            }
        }
    }

    //查询用户余额
    private void requestBalanceInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "acount_balance");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getBalanceInfo(map).enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("请求失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose.success()) {
                    if (respose.data != null) {
                        // Balances are stored before the errid check, so a 402 response that
                        // carries data still updates them.
                        nowMoney = respose.data.now_money;
                        paMoney = respose.data.pa_money;
                        tlMoney = respose.data.tl_money;
                    }
                    // The 402 check sits inside the success branch; the flag makes the
                    // token-change handler repeat this request, which checks the amount again.
                    if (respose.errid == 402) {
                        balanceInfoChangeToken = true;
                        return;
                    }
                    balanceInfoChangeToken = false;
                    if (TextUtils.isEmpty(nowMoney)) {
                        showLongToast("余额为空!");
                        return;
                    }
                    // BigDecimal compares the decimal strings without float rounding. A compareTo
                    // of -1 means the balance is below the amount: balance "10.00" against amount
                    // "12" is refused, while an equal balance passes.
                    BigDecimal nowMoneyNew = new BigDecimal(nowMoney);
                    BigDecimal amountNew = new BigDecimal(amount);

                    if (nowMoneyNew.compareTo(amountNew) == -1) {
                        showLongToast("账户余额不足!");
                        return;
                    }
                    // Without a confirmed receiver the check dialog opens first, and its result,
                    // with verifyType 2, then calls requestFeilv.
                    if (TextUtils.isEmpty(receiverid)) {
                        startActivity();//查证 显示信息
                    } else {
                        requestFeilv();
                    }

                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    //获取转账手续费
    private void requestFeilv() {
        // On success with data the fee string goes to showSMSCodeDialog. A null response, errid
        // 402 or null data returns without opening the dialog; an unsuccessful response shows its
        // message.
        Api.getDefault(5).getTransferFee(
                SLBAppCache.getInstance().getUserId(), amount)
                .enqueue(new BaseCallBack<BaseRespose<AmountFee>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<AmountFee>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<AmountFee>> call, BaseRespose<AmountFee> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        }
                        if (respose.errid == 402) {
                            feilvChangeToken = true;
                            return;
                        }
                        feilvChangeToken = false;

                        if (respose.success()) {
                            if (respose.data != null) {
                                showSMSCodeDialog(respose.data.fee);
                            }
                        } else {
                            showLongToast(respose.message);
                        }
                    }

                });
    }

    /**
     * confirmPayRequest sends whatever orderno the last successful send-code response stored,
     * together with the code saved in smsCode.
     */
    private String smsCode, orderno;
    private PaySMSCodeDialog.Builder payCodeBuilder;
    private PaySMSCodeDialog simpleSMSCodeDialog;

    /**
     * Reuses the builder while one is still held, but calls create() each time. The code request
     * below is asynchronous, so the texts and listener set after it are in place before its
     * response updates the message and starts the timer.
     */
    private void showSMSCodeDialog(String fee) {
        if (payCodeBuilder == null) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(
                    TransferAccountActivity.this, false, null);

        }
        simpleSMSCodeDialog = payCodeBuilder.create();


        //请求发短信
        TransferAccountActivity.this.requestPaySMSCode();

        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
                finish();
            }

            @Override
            public void onSubmit(String code) {
                // Codes shorter than three characters are refused locally, before any request is
                // sent.
                if (StringUtils.isEmpty(code) || code.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                smsCode = code;
                confirmPayRequest();

            }

            @Override
            public void onClickTimeBtn() {
                //请求发短信
                TransferAccountActivity.this.requestPaySMSCode();
            }
        });
        payCodeBuilder.getTxtMoney().setText("¥   " + amount);
        payCodeBuilder.getTxtMessage().setText("");

        // A 60000 ms, that is 60-second, countdown before resend; it is started only after a
        // successful send-code response.
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter(
                "重新发送").setLength(60000);
        payCodeBuilder.getTxtFeilv().setVisibility(View.VISIBLE);
        payCodeBuilder.getTxtFeilv().setText("服务费:" + fee);
        payCodeBuilder.getImageMore().setVisibility(View.GONE);
        // Shows tlMoney as it stood after the last balance response.
        payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + tlMoney + "）");
        simpleSMSCodeDialog.show();

    }

    //转账短信请求
    private void requestPaySMSCode() {
        // Requests a code for the stored receiverid and amount. On success it records orderno,
        // shows the masked phone and starts the countdown; the server message is toasted whether
        // or not the request succeeded.
        showLoadingDialog();
        Api.getDefault(5).reqSendCodeByTransfer(
                SLBAppCache.getInstance().getUserId(), receiverid, amount)
                .enqueue(new BaseCallBack<BaseRespose<SearchTransferBean>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<SearchTransferBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showLongToast("操作失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<SearchTransferBean>> call, BaseRespose<SearchTransferBean> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("操作失败,请稍后重试!");
                            return;
                        }
                        if (respose.errid == 402) {
                            paySMSCodeChangeToken = true;
                            return;
                        }
                        paySMSCodeChangeToken = false;

                        if (respose.success()) {
                            if (respose.data != null) {
                                orderno = respose.data.getOrderno();
                            }
                            updateSMCCodeInfo();
                            payCodeBuilder.getTimerButton().startTime();
                        }
                        showLongToast(respose.message);

                    }
                });
    }

    private void confirmPayRequest() {
        // Submits smsCode with orderno. On success it opens TransferResultActivity only if data
        // came back, but dismisses the code dialog and finishes either way; any non-null, non-402
        // response has its message toasted.
        showLoadingDialog();
        Api.getDefault(5).reqVerifyCodeByTransfer(
                SLBAppCache.getInstance().getUserId(), smsCode, orderno)
                .enqueue(new BaseCallBack<BaseRespose<TransferResultInfo>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<TransferResultInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showLongToast("支付失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<TransferResultInfo>> call, BaseRespose<TransferResultInfo> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showLongToast("支付失败,请稍后重试!");
                            return;
                        }
                        if (respose.errid == 402) {
                            confirmPayChangeToken = true;
                            return;
                        }
                        confirmPayChangeToken = false;

                        if (respose.success()) {
                            transferInfo = respose.data;
                            if (transferInfo != null) {
                                Intent rechargeAccountIntent = new Intent(TransferAccountActivity.this, TransferResultActivity.class);
                                rechargeAccountIntent.putExtra("TransferInfo", transferInfo);
                                startActivity(rechargeAccountIntent);
                            }
                            dismissVerifyCodeDialog();
                            finish();
                        }
                        showLongToast(respose.message);
                    }
                });
    }

    private TransferResultInfo transferInfo;

    /**
     * One flag per request: set when that request's response has errid 402 and cleared by its next
     * non-402 response. onMessageEvent re-sends each request whose flag is still set.
     */
    private boolean balanceInfoChangeToken = false;
    private boolean feilvChangeToken = false;
    private boolean paySMSCodeChangeToken = false;
    private boolean confirmPayChangeToken = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Acts only on token-change events whose message contains this class's name, and runs on
        // the main thread. If several flags are set, each flagged request is sent again in this
        // order.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN
                && messageEvent.message.contains(this.getClass().getName())) {

            if (balanceInfoChangeToken) {
                requestBalanceInfo();
            }

            if (feilvChangeToken) {
                requestFeilv();
            }

            if (paySMSCodeChangeToken) {
                requestPaySMSCode();
            }

            if (confirmPayChangeToken) {
                confirmPayRequest();
            }
        }

    }

    private String userInfoPhone;

    /**
     * Keeps the first three characters and everything from index 7, so "12345678901" shows as
     * "123****8901". With no phone it returns early and the message stays blank, as set in
     * showSMSCodeDialog.
     */
    public void updateSMCCodeInfo() {
        if (TextUtils.isEmpty(userInfoPhone)) {
            return;
        }
        String before = userInfoPhone.substring(0, 3);
        String after = userInfoPhone.substring(7, userInfoPhone.length());
        String phoneInfo = "验证码已发送至机号" + before + "****" + after;
        payCodeBuilder.getTxtMessage().setText(phoneInfo);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the registration in initPresenter; an exception is
        // caught and not rethrown.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e1) {
            e1.fillInStackTrace();
        }
    }

}
