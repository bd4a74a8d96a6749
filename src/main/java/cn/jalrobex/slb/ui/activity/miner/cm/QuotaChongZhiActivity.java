/*
 * Runs a top-up payment for a mining account's quota deposit, from entering the amount through to
 * a success or failure screen. The account being funded, its minimum amount and the display
 * details come from the launching Intent. Pressing the button checks the amount, fetches the
 * allowed payment methods and shows a picker. The choice sets paychoice and pay_type, which pick
 * the next step: an SMS-code dialog for balance or bank card, a WeChat mini program, an Alipay web
 * page, or a pay-password dialog. Requests share orderno, code, bankCardinfo and paychoice as
 * fields, so an apply request must set orderno before confirm or check can send anything. A
 * request that gets a 402 reply sets its own flag, and an EventBus token-change event naming this
 * class runs every flagged request again.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.ChongZhiFailureActivity;
import cn.jalrobex.slb.ui.activity.ChongZhiSuccessActivity;
import cn.jalrobex.slb.ui.activity.UpdatePayPwdActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.CircleImageView;
import cn.jalrobex.slb.ui.weight.DepositMethodDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class QuotaChongZhiActivity extends BaseActivity {

    @BindView(R.id.btn_chongzhi)
    Button btnChongzhi;
    @BindView(R.id.ed_money)
    EditText editText;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_user_type)
    ImageView imgUserType;

    @BindView(R.id.tv_auth_pay_user)
    TextView tvAuthPayUser;
    /**
     * Set only from the "keyAccountInfo" Intent extra. When that extra is absent, mineid,
     * accountId, miniDepositAuth and headIcon stay null.
     */
    private KeyAccountInfo keyAccountInfo;

    private UserInfo userInfo;

    /**
     * Written by each successful requestDepositApply and read by requestDepositConfirm and
     * requestCheckDeposit, which both return early while it is empty. onRestart clears it on the
     * WeChat path.
     */
    private String orderno;//订单号

    /**
     * Holds the SMS code from the dialog, kept only when it has at least three characters. It is
     * sent as "code" on confirm.
     */
    private String code;//验证码

    /**
     * The picker sets "0" for balance, "1" for bankcard, "3" for wechat, "4" for alipay, "5" for
     * pos and "8" for pingan. "balance2" leaves the previous value in place.
     */
    private String paychoice; //充值方式（0：余额充值 1：银行卡充值）

    private String mineid;

    private String accountId;

    /**
     * Raw method string from the picker. showSMSCodeDialog uses it to pick the payment row, and
     * onRestart uses it to spot the WeChat path.
     */
    private String pay_type;//支付方式

    /**
     * Value of Message.what used to send Alipay SDK results from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 2;
    /**
     * Request code for the Alipay web page. Its result triggers an order check whatever the result
     * code is.
     */
    public static final int REQUEST_ALIPAY = 99;

    /**
     * Card used for bank-card payments. It starts as the first card from requestBankCardList and
     * is replaced when a card is picked in the list screen (request 102).
     */
    private BankCardinfo.BankCardData bankCardinfo;
    private List<BankCardinfo.BankCardData> dgInfos;
    private List<BankCardinfo.BankCardData> dsInfos;
    /**
     * Minimum amount as a string. payOrder turns null or empty into "0" before comparing.
     */
    private String miniDepositAuth;
    private String headIcon;
    private String mobile;
    private int isUser;
    private String authOrder;//平安授权订单
    /**
     * Set from the system config. A value of 1 or 2 picks which mini program and path the WeChat
     * payment opens. With any other value, including the default 0 before getSysConfig answers,
     * both path and type stay empty strings.
     */
    private int payChannel;//支付通道

    /**
     * Created on the thread that builds the Activity, so handleMessage runs on that thread. This
     * lets the Alipay result from the worker thread in showPay update the UI.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SDK_PAY_FLAG:{
                    // msg.obj is the Map that PayTask.payV2 returned in showPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only resultStatus "9000" counts as success: it returns RESULT_OK to the
                    // caller and closes. Any other status shows a toast and leaves the screen open
                    // for another try.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        Logger.d("支付成功:" + payResult);
                        ToastUitl.showLong("充值成功!");

                        setResult(RESULT_OK);

                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        showLongToast("支付失败!");
                        Logger.d("支付失败:" + payResult);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void initPresenter() {
        // Reads the account to fund and fills the header views, so the bound views must already
        // exist when this runs.
        keyAccountInfo = (KeyAccountInfo) getIntent().getSerializableExtra("keyAccountInfo");

        if (keyAccountInfo != null){
            mineid = keyAccountInfo.getMineid();
            accountId = keyAccountInfo.getAccount_id();
            miniDepositAuth = keyAccountInfo.getMini_deposit_auth();

            headIcon = keyAccountInfo.getAvatar();
            tvName.setText(keyAccountInfo.getMine_name());
            mobile = keyAccountInfo.getMine_phone();
            tvPhone.setText(mobile);

            isUser = keyAccountInfo.getIs_user();
            // An is_user of 1 shows icon_man2; any other value, including 0, shows icon_man1.
            if (isUser == 1){
                imgUserType.setBackgroundResource(R.mipmap.icon_man2);
            } else {
                imgUserType.setBackgroundResource(R.mipmap.icon_man1);
            }
        }

        // headIcon comes only from keyAccountInfo, so without that extra no avatar is loaded and
        // the view keeps its layout default.
        if (StringUtils.isNotEmpty(headIcon)) {
            Glide.with(this).load(ApiConstants.getImageUrl(headIcon)).into(image);
        }


        //注册EventBus事件接收器
        try {
            // EventBus throws if the same subscriber registers twice. Any exception here is caught
            // and dropped, so the screen still opens.
            EventBus.getDefault().register(QuotaChongZhiActivity.this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true,"额度充值",null,null);

        // The user is read once from the cache. showPayPwdDialog reads its payment password and
        // updateSMCCodeInfo reads its phone.
        userInfo = SLBAppCache.getInstance().getCurUserInfo();

        btnChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payOrder();
            }
        });
        tvAuthPayUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuotaChongZhiActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://docs.example/auth_pay_user.html");
                intent.putExtra("title", "支付说明");
                startActivity(intent);
            }
        });

        // Keeps at most two decimal places and turns a leading dot into "0.". Each setText inside
        // afterTextChanged re-enters this watcher, and the second pass ends because the text no
        // longer meets either condition.
        editText.addTextChangedListener(new TextWatcher() {

            // Recomputed only when the text contains a dot, so with no dot it keeps its last
            // value.
            private boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters from the dot to the end, dot included. For "12.345": 6
                    // - 2 = 4, so the flag is set. For "12.34": 5 - 2 = 3, so it is not.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    // Any non-null Editable shows the clear icon, including an empty one.
                    imgClear.setVisibility(View.VISIBLE);
                    if (deleteLastChar) {
                        // Drops the last typed character, so "12.345" becomes "12.34". The
                        // re-entered watcher computes 3, clears the flag and stops.
                        editText.setText(s.toString().substring(0, s.toString().length() - 1));
                        editText.setSelection(editText.getText().length());
                    }
                    if (s.toString().startsWith(".")) {
                        // ".5" becomes "0.5". On the re-entered pass the text no longer starts
                        // with a dot, so no further change happens.
                        editText.setText("0" + s);
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        });
        // Started here so payChannel is likely set before the user picks WeChat. The call is
        // asynchronous, and nothing waits for it.
        getSysConfig();
    }

    /**
     * 充值
     */
    private void payOrder() {
        String money = editText.getText().toString();

        // An empty field stops before any request.
        if (StringUtils.isEmpty(money)) {
            ToastUitl.showLong("请输入充值金额!");
            return;
        }
        // The "0" is stored back into the field, so later taps compare against "0" as well.
        if (TextUtils.isEmpty(miniDepositAuth)){
            miniDepositAuth = "0";
        }
        // Only a result of -1 from ArithUtil.compareTo blocks the payment. Any other result goes
        // on to fetch the payment methods.
        if (ArithUtil.compareTo(money, miniDepositAuth) == -1){
            ToastUitl.showLong("充值金额必须大于" + miniDepositAuth);
            return;
        }
        requestDepositMethod();

    }

    /**
     * 支付宝app支付
     * @param signAliOrderInfo 已签名支付信息
     */
    private void showPay(final String signAliOrderInfo){
        Logger.d("signAliOrderInfo=" + signAliOrderInfo);
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new Thread. The result
        // map is handed back through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask对象
                PayTask alipay = new PayTask(QuotaChongZhiActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(signAliOrderInfo,true);

                Log.i("msp", result.toString());

                // The result map travels as msg.obj, and the handler casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 充值方式选择
     */
    private void showDepositMethodDialog(List<PayMethodBean> data) {

        DepositMethodDialog depositMethodDialog = new DepositMethodDialog.Builder(this,data)
                .setPayBtnListener(new DepositMethodDialog.OnPayListener() {
                    @Override
                    public void onPay(String method) {
                        // Saved before branching so onRestart and showSMSCodeDialog can see which
                        // method was picked.
                        pay_type = method;
                        // Maps each method to its next step. wechat and alipay apply at once.
                        // bankcard loads the card list first. balance and pingan load balances and
                        // then open the SMS dialog. balance2 asks for the pay password. pos only
                        // shows a toast. An unknown string just stores pay_type.
                        if ("wechat".equals(method)) {

                            paychoice = "3";
                            requestDepositApply();

                        } else if ("bankcard".equals(method)) {

                            paychoice = "1";
                            requestBankCardList();
                        } else if ("alipay".equals(method)) {
                            paychoice = "4";
                            requestDepositApply();
                        } else if ("balance".equals(method)) {

                            paychoice = "0";

                            requestBalanceInfo();
                        } else if ("balance2".equals(method)) {
                            showPayPwdDialog();
                        } else if ("pos".equals(method)) {
                            paychoice = "5";
                            ToastUitl.showLong("暂不支持，敬请期待！");
                        } else if ("pingan".equals(method)) {
                            paychoice = "8";
                            requestBalanceInfo();
                        }
                    }

                    @Override
                    public void OnCancel() {

                    }
                })

                .create();
        // Any exception from show() is caught and dropped, and in that case no picker appears.
        try{

            depositMethodDialog.show();
        }catch (Exception e){
            e.fillInStackTrace();
        }

    }

    /**
     * 微信小程序支付
     * @param path
     * @param userName
     */
    private void payByWechat(String path,String userName){

        IWXAPI api;

        // createWXAPI is called on every WeChat payment with this app id.
        String appId = "YOUR_WECHAT_APP_ID"; // 应用AppId
        api = WXAPIFactory.createWXAPI(this,appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName picks the mini program and path carries the order. The outcome comes back
        // either as EVENT_WXPAY or through the check in onRestart.
        req.userName = userName;
        req.path = path;
        req.miniprogramType = AppConstant.getMiniProgramTypePay();

        api.sendReq(req);
    }

    /**
     * Set to true by EVENT_WXPAY, so onRestart does not start a second order check for the same
     * payment.
     */
    private boolean payWechatCallBack = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A WeChat success event checks the order on the server before showing any result screen.
        if (event.code == MessageEvent.EVENT_WXPAY) {//微信支付成功
            payWechatCallBack = true;//当前是否微信支付回调
            requestCheckDeposit();

        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {//token刷新后重新请求
            // Token-change events carry the names of the classes that should retry. An event that
            // does not name this class is ignored.
            if (!event.message.contains(this.getClass().getName())){
                return;
            }

            // Every request whose flag was left set by a 402 runs again, so one event can start
            // several requests. Each flag is cleared by its own next non-402 reply.
            if (checkPayPwdChangeToken) {
                payPayPwdRequest();
            }
            if (balanceInfoChangeToken) {
                requestBalanceInfo();
            }
            if (depositChangeToken) {
                requestDepositMethod();
            }
            if (depositApplyChangeToken) {
                requestDepositApply();
            }
            if (checkDepositChangeToken){
                requestCheckDeposit();
            }
            if (depositConfirmChangeToken){
                // Resends with the orderno and code held right now, not the values from the failed
                // call.
                requestDepositConfirm(orderno);
            }
            if (bankCardListChangeToken){
                requestBankCardList();
            }
        }
    }

    /**
     * 从微信支付返回之后执行
     */
    @Override
    protected void onRestart() {
        // Runs when the screen comes back after being stopped, for example when returning from the
        // WeChat mini program.
        super.onRestart();

        if (!TextUtils.isEmpty(pay_type)) {
            if ("wechat".equals(pay_type) ){
                // Checks the order only if no EVENT_WXPAY has arrived yet.
                if (!payWechatCallBack) {//微信支付，且微信回调还没有执行

                    requestCheckDeposit();//查询订单是否成功，并显示信息
                    // requestCheckDeposit has already copied orderno into its request map, so
                    // clearing it here does not affect that call. Later restarts then return early
                    // in requestCheckDeposit.
                    orderno = null;//orderno置空
                }
            }
        }
    }

    /**
     * The builder is kept across calls, so every pay-password dialog shares its views; the
     * listeners below are set again each time.
     */
    SimplePayPwdDialog.Builder builder;
    private SimplePayPwdDialog simplePayPwdDialog;

    public void showPayPwdDialog(){

        //判断是否设置了支付密码
        if (TextUtils.isEmpty(userInfo.getPayment_pwd())){
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }

        if (builder == null){
            builder = new SimplePayPwdDialog.Builder(this);
        }

        simplePayPwdDialog = builder.create();

        final TextView textView = builder.txtError;

        // Posted 100 ms after this point, so it runs after show() at the end of this method, then
        // focuses the input and opens the keyboard.
        builder.payPsdInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                builder.payPsdInputView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(builder.payPsdInputView, 0);
            }
        }, 100);

        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

                // The error text disappears as soon as the user edits the password again.
                if (textView.getVisibility() == View.VISIBLE){
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // The finished entry is stored in a field so a token-refresh retry can send it
                // again.
                paymentPwd = psw;
                payPayPwdRequest();
            }
        });

        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simplePayPwdDialog.dismiss();
            }
        });

        // Clears the previous entry, since the reused builder keeps its input view.
        builder.payPsdInputView.clearPassword();

        simplePayPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Closing the dialog by any route also hides the keyboard.
                hideSoftInput();
            }
        });
        simplePayPwdDialog.show();
    }

    private boolean checkPayPwdChangeToken = false;
    private String paymentPwd;

    /**
     * 支付密码
     */
    private void payPayPwdRequest() {
        HashMap<String, String> map = new HashMap<>();

        map.put("userid", SLBAppCache.getInstance().getUserId());

        // An empty password leaves the payment_pwd key out of the request.
        if (!TextUtils.isEmpty(paymentPwd)) {
            map.put("payment_pwd", paymentPwd);
        }
        map.put("mod", "member");
        map.put("act", "balance_pay_pwd");

        Api.getHost().checkPayPwd(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                builder.txtError.setVisibility(View.VISIBLE);
                builder.txtError.setText("支付失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("支付失败!");
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }
                // A 402 reply leaves the dialog open with no message. The stored password is
                // resent when the token-change event arrives.
                if (baseRespose.errid == 402) {//token过期
                    checkPayPwdChangeToken = true;
                    return;
                }
                checkPayPwdChangeToken = false;
                if (baseRespose.success()) {

                    simplePayPwdDialog.dismiss();

                    startSuccessActivity();
                } else {
                    // A rejected password clears the input and shows the server message under it.
                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText(baseRespose.message);
                }
            }
        });

    }

    PaySMSCodeDialog.Builder payCodeBuilder;
    PaySMSCodeDialog simpleSMSCodeDialog;

    /**
     * Starts as an empty string so the balance label can be built before any balance arrives.
     * paMoney and tlMoney start as null.
     */
    private String nowMoney = "";
    private String paMoney;//平安账户可用余额
    private String tlMoney;//通联账户可用余额
    private boolean balanceInfoChangeToken = false;

    /**
     * 查询余额信息
     */
    private void requestBalanceInfo() {

        showLoadingDialog();
        HashMap<String,String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "acount_balance");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getBalanceInfo(params).enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // The dialog still opens after a network failure, using whatever balances were
                // loaded earlier.
                showSMSCodeDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);

                dismissLoadingDialog();
                if (baseRespose == null) {
                    return;
                }
                if (baseRespose.errid == 402) {//token过期
                    balanceInfoChangeToken = true;
                    return;
                }
                balanceInfoChangeToken = false;
                if (baseRespose.success()) {

                    // Fields are updated only when data is present, so a reply without data keeps
                    // the old values.
                    if (baseRespose.data != null) {
                        nowMoney = baseRespose.data.now_money;
                        paMoney = baseRespose.data.pa_money;//平安账户可用余额
                        tlMoney = baseRespose.data.tl_money;//通联账户可用余额
                    }
                } else {
                    showLongToast(baseRespose.message);
                }
                // Reached on both success and server error. The error case shows the dialog after
                // the toast.
                showSMSCodeDialog();
            }
        });
    }
    /**
     * 显示验证码对话框
     * //身份验证
     */
    private void showSMSCodeDialog(){
        // The amount is read again from the field, so edits made after the first tap show up in
        // the dialog.
        String money = editText.getText().toString().trim();

        // The builder is created once and reused. A new dialog is created from it each time, and
        // the listener is replaced.
        if (payCodeBuilder == null){
            payCodeBuilder = new PaySMSCodeDialog.Builder(this,false,null);

        }

        simpleSMSCodeDialog = payCodeBuilder.create();

        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
            }

            @Override
            public void onSubmit(String verificationCode) {


                // Codes shorter than three characters are refused. A valid code is confirmed
                // against the current orderno, and confirm does nothing if no apply has set
                // orderno yet.
                if (!StringUtils.isEmpty(verificationCode) && verificationCode.length() >= 3){
                    code = verificationCode;
                    //两步支付
                    requestDepositConfirm(orderno);

                } else {
                    ToastUitl.showLong("请输入验证码");
                }
            }

            /**
             * 点击获取验证码
             */
            @Override
            public void onClickTimeBtn() {

                // Requesting a code is what sends the apply request. That creates orderno and
                // starts the countdown, so the code must be requested before it is submitted.
                requestDepositApply();
            }
        });

        payCodeBuilder.getTxtMoney().setText("¥ " + money);
        payCodeBuilder.getTxtMessage().setText("");
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        // The resend button counts down for 60 * 1000 ms, which is 60 seconds.
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60*1000L);
        // setOnClickListener in the bankcard branch makes the row clickable again, so only that
        // path lets the user change the card here.
        payCodeBuilder.getLayoutPay().setClickable(false);

        if ("balance".equals(pay_type)) {//余额支付（通联）
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getImagePay().setImageResource(R.mipmap.icon_money);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + nowMoney + "）");
        } else if ("pingan".equals(pay_type)){//余额支付（平安）
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-平安（可用余额" + paMoney + "）");

        } else if ("bankcard".equals(pay_type)) {//银行卡支付

            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);

            Glide.with(this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Keeps the last four digits: for a 16-digit number, substring(12, 16).
            String card_num = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + card_num + "）");

            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuotaChongZhiActivity.this, BankCardListActivity.class);
                    intent.putExtra("IS_SELECT", true);
                    // Opens the card list in select mode. The chosen card comes back through
                    // onActivityResult with request code 102.
                    startActivityForResult(intent, 102);
                }
            });
        }

        simpleSMSCodeDialog.show();
    }

    /**
     * 更新验证码发送信息
     */
    public void updateSMCCodeInfo(String chose) {

        //默认为余额支付的手机号
        //paychoice":"0" 余额(通联)支付,"8" 余额(平安)支付；"1" 银行卡

        if ("1".equals(chose)) {
            // Bank-card payments use the phone number on the card. Every other choice uses the
            // logged-in user's phone.
            mobile = bankCardinfo.getPhone();
        } else {

            if (userInfo != null) {
                mobile = userInfo.getPhone();
            }
        }

        // With no phone there is no message and no countdown. If userInfo is null, mobile keeps
        // its earlier value, which starts as the mine phone from keyAccountInfo.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        String header = mobile.substring(0, 3);
        // Masks digits 4 to 7: "12345678901" shows as "123****8901".
        String tail = mobile.substring(7, mobile.length());

        String message = "验证码已发送至机号" + header + "****" + tail;
        payCodeBuilder.getTxtMessage().setText(message);
        payCodeBuilder.getTimerButton().startTime();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the Alipay page, success or cancel, checks the order on the server.
        if (requestCode == REQUEST_ALIPAY) {
            requestCheckDeposit();//查询订单是否成功，并显示信息
        }

        if (requestCode == 102 && resultCode == RESULT_OK) {
            bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
            // A successful pick with no card extra closes this screen entirely.
            if (bankCardinfo == null){
                ToastUitl.showLong("选择银行卡失败,请重试");
                finish();
                return;
            }

            // Refreshes the open SMS dialog's payment row with the newly picked card.
            Glide.with(this).load(bankCardinfo.getLogo()).into(payCodeBuilder.getImagePay());
            String card_num = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + card_num + "）");
        }

    }

    /**
     * 获取挖矿保证金充值方式
     */
    private void requestDepositMethod() {
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mineid", mineid);
        map.put("account_id", accountId);

        Api.getDefault(5).requestDepositMethod(map).enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                // The 402 check sits inside the success branch, so it applies only when success()
                // also holds.
                if (baseRespose.success()){
                    if (baseRespose.errid == 402){//token过期
                        depositChangeToken = true;
                        return;
                    }
                    depositChangeToken = false;

                    showDepositMethodDialog(baseRespose.data);

                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }
    private boolean depositChangeToken = false;

    /**
     * 充值申请
     */
    private void requestDepositApply() {
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            map.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(accountId)) {
            map.put("account_id", accountId);
        }
        // The amount is read from the field now, not from the value checked in payOrder.
        map.put("amount", editText.getText().toString().trim());
        if (!TextUtils.isEmpty(paychoice)) {
            map.put("paychoice", paychoice);//充值方式（0：余额充值 1：银行卡充值）
            // A card number is sent only for bank-card payments, and only when a card with a
            // number is selected.
            if ("1".equals(paychoice)){
                if (bankCardinfo != null && !TextUtils.isEmpty(bankCardinfo.getCard_num())){
                    map.put("card_num", bankCardinfo.getCard_num());//银行卡
                }
            }
        }

        Api.getDefault(5).requestDepositApply(map).enqueue(new BaseCallBack<BaseRespose<DepositApplyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DepositApplyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DepositApplyInfo>> call, BaseRespose<DepositApplyInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (baseRespose.success()){

                    if (baseRespose.errid == 402){//token过期

                        depositApplyChangeToken = true;
                        return;
                    }
                    depositApplyChangeToken = false;

                    DepositApplyInfo applyInfo = baseRespose.data;

                    if (applyInfo != null){

                        // Each repeated "get code" tap replaces the order that confirm will use.
                        orderno = applyInfo.getOrderno();
                    }

                    if ("0".equals(paychoice)) {//（余额通联）支付

                        showLongToast(baseRespose.message);
                        updateSMCCodeInfo("0");
                    } else if ("1".equals(paychoice)) {//银行卡支付

                        showLongToast(baseRespose.message);
                        updateSMCCodeInfo("1");
                    } else if ("8".equals(paychoice)){//平安余额支付
                        showLongToast(baseRespose.message);
                        updateSMCCodeInfo("8");
                        authOrder = applyInfo.getAuthOrder();//平安授权信息
                    } else if ("3".equals(paychoice)) {//微信支付

                        String type = "";
                        String path = "";
                        // payChannel 1 takes the path from the server reply. payChannel 2 builds a
                        // path from the new orderno.
                        if (payChannel==1) {
                             path = applyInfo.getPath();
                            type = "YOUR_MINI_PROGRAM_USER_NAME_1";
                        }else if(payChannel==2){

                             path = "/pages/pays/pays?orderno=" + orderno;

                             type = "YOUR_MINI_PROGRAM_USER_NAME_2";

                        }

                        payByWechat(path,type);
                    }else if ("4".equals(paychoice)) {//支付宝
                        // An empty payInfo opens nothing. Otherwise the page returns through
                        // REQUEST_ALIPAY, which triggers the order check.
                        String payInfo = applyInfo.getPayInfo();//支付宝返回的地址
                        if (!TextUtils.isEmpty(payInfo)) {
                            Intent intent = new Intent(QuotaChongZhiActivity.this, WebViewActiviy.class);
                            intent.putExtra("url", payInfo);
                            intent.putExtra("title", "支付宝支付");
                            intent.putExtra("orderPay", true);
                            startActivityForResult(intent, REQUEST_ALIPAY);
                        }
                    }

                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }
    private boolean depositApplyChangeToken = false;
    private boolean checkDepositChangeToken = false;
    /**
     * 查询充值挖矿保证金是否成功
     */
    private void requestCheckDeposit() {

        if (TextUtils.isEmpty(orderno)){
            return;
        }
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "check_deposit");
        map.put("orderno", orderno);


        Api.getDefaultHost().checkDeposit(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null) {
                    return;
                }
                if (baseRespose.errid == 402){//token过期
                    checkDepositChangeToken = true;
                    return;
                }
                checkDepositChangeToken = false;
                // The server message is shown for both outcomes, before the result screen opens.
                showLongToast(baseRespose.message);

                if (baseRespose.success()){

                    startSuccessActivity();

                } else {
                    startFailureActivity();
                }
            }
        });
    }

    /**
     * Passes the amount from the field to the success screen and closes this one, so the user
     * cannot go back to pay the same order again.
     */
    private void startSuccessActivity(){

        Intent intent = new Intent(this, ChongZhiSuccessActivity.class);
        intent.putExtra("amount",editText.getText().toString().trim());
        startActivity(intent);

        finish();
    }

    /**
     * Unlike the success path, this screen stays open underneath so the user can try again.
     */
    private void startFailureActivity(){
        startActivity(ChongZhiFailureActivity.class);
    }

    /**
     * Replaced by the server list on each successful load.
     */
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();
    private boolean bankCardListChangeToken = false;
    /**
     * 获取银行卡列表信息
     */

    private void requestBankCardList() {

        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mod", "member");
        map.put("act", "user_bankcard_info");

        showLoadingDialog();

        Api.getDefaultHost().getBankCarListNew(map).enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

                ToastUitl.showLong("获取银行卡信息失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }

                if (baseRespose.success()){

                    if (baseRespose.errid == 402){//token过期
                        bankCardListChangeToken = true;
                        return;
                    }
                    bankCardListChangeToken = false;

                    datas = baseRespose.data;

                    if (datas == null || datas.isEmpty()) {
                        ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                        return;
                    } else {
                        // The first card is selected by default. The user can change it from the
                        // SMS dialog.
                        bankCardinfo = datas.get(0);
                    }
                    if (bankCardinfo == null){
                        ToastUitl.showLong("获取银行卡信息失败,请重试");
                        return;
                    }
                    showSMSCodeDialog();
                } else {
                    // Error code 1 means no card is bound. It opens AddBankCardActivity with
                    // request code 103.
                    if (1 == baseRespose.errid) { //当前没有绑定银行卡
                        showLongToast(baseRespose.message);
                        Intent intent = new Intent(QuotaChongZhiActivity.this, AddBankCardActivity.class);
                        intent.putExtra("hasResult", true);
                        startActivityForResult(intent,103);
                    } else {
                        showLongToast(baseRespose.message);
                    }
                }
            }
        });
    }

    /**
     * 获取系统配置（支付通道）
     */
    private void getSysConfig() {

        if (TGJApplication.getInstance().isGuest()){
            return;
        }
        Api.getDefault(5).getSysConfig().enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);

                if (baseRespose == null || !baseRespose.success()){
                    return;
                }
                SysConfigInfo sysConfigInfo = baseRespose.data;
                if (sysConfigInfo != null){
                    payChannel = sysConfigInfo.getPay_channel();//支付通道
                }
            }
        });
    }

    private boolean depositConfirmChangeToken = false;
    /**
     * 充值确认接口
     */
    private void requestDepositConfirm(String orderNo){
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mineid", mineid);
        map.put("account_id", accountId);
        map.put("orderno", orderNo);
        // The code is sent only when one was entered; for other flows the key is left out.
        if (!TextUtils.isEmpty(code)) {
            map.put("code",code);
        }

        showLoadingDialog();

        Api.getDefault(5).requestDepositConfirm(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

                showLongToast("充值失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                if (baseRespose == null){
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (baseRespose.errid == 402){//token过期
                    depositConfirmChangeToken = true;
                    return;
                }
                depositConfirmChangeToken = false;

                if (baseRespose.success()){

                    startSuccessActivity();
                } else {
                    showLongToast(baseRespose.message);

                    startFailureActivity();
                }

                // After any reply that is neither null nor 402, the countdown stops and the SMS
                // dialog closes, after the result screen has been started.
                if (simpleSMSCodeDialog != null){
                    payCodeBuilder.getTimerButton().onDestroy();
                    simpleSMSCodeDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quota_chongzhi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter. Any exception, such as when the screen
            // was never registered, is caught and dropped.
            EventBus.getDefault().unregister(QuotaChongZhiActivity.this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


}
