/*
 * Runs the top-up screen: the user types an amount, the server returns the payment methods allowed
 * for it, and the chosen method drives one of several chains of server requests that end on a
 * success or failure screen. Each step is a Retrofit callback that calls the next step, so order
 * comes from nesting rather than blocking. Shared fields such as paychoice, pay_type, orderno,
 * bankcardOrderno, bankCardinfo and confirmCode carry state between the steps and the dialogs.
 * Card and "pingan" payments go through an SMS-code dialog: its timer button sends the apply
 * request and its submit button sends the confirm request. WeChat results arrive through an
 * EventBus event or on restart, and web-page payment results are checked in onActivityResult.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.ChongZhiFailureActivity;
import cn.jalrobex.slb.ui.activity.ChongZhiSuccessActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.activity.wallet.transfer.PayOffineTransferDialog;
import cn.jalrobex.slb.ui.weight.DepositMethodDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 充值界面
 */

public class ChongZhiActivity extends BaseActivity {


    /**
     * Amount input. Each request reads and trims its text when it is sent, so the amount sent is
     * whatever the field holds at that moment, not a value fixed when the flow began.
     */
    @BindView(R.id.txt_money)
    EditText editText;


    /**
     * Filled in initView from the bank_list string array, with the first entry selected.
     */
    @BindView(R.id.spinner_subject)
    MaterialSpinner materialSpinner;

    /**
     * Shows which balance receives the top-up, chosen by whether the cached user is an enterprise
     * user.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private List<String> subjectList;

    private ArrayAdapter classesAdapter;

    /**
     * Request code for the pay page opened after a "4" apply. onActivityResult checks the deposit
     * for it whatever the result code is.
     */
    public final static int REQUEST_ALIPAY = 99;

    /**
     * Message code that tags the SDK result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * Built from payCodeBuilder on each showSMSCodeDialog call. The confirm callback stops its
     * timer and dismisses it.
     */
    PaySMSCodeDialog simpleSMSCodeDialog;


    /**
     * The raw paytype string chosen in the method dialog. onRestart and the SMS dialog branch on
     * it.
     */
    private String pay_type;
    private String paychoice;//支付方式：1银行卡快捷支付、3微信支付、4支付宝支付、8平安支付
    /**
     * Order number from the latest apply or pays-path request. requestCheckDeposit does nothing
     * while it is empty.
     */
    private String orderno;
    /**
     * Kept apart from orderno, so clearing orderno in onRestart leaves it intact.
     * requestDepositConfirm receives it both on submit and on replay.
     */
    private String bankcardOrderno;  //选择银行卡支付后,返回的订单号(用于最后确认的是入参)

    /**
     * Created once and then reused, so later openings share the same views and timer button; only
     * the listener and the labels are reset.
     */
    PaySMSCodeDialog.Builder payCodeBuilder;

    /**
     * Set from the method-list entry whose paytype is "offlinetransfer". offlineTransferDialog
     * returns early while it is null.
     */
    private PayMethodBean offlinetransferData = null;//线下转账

    /**
     * Set by the EVENT_WXPAY event. While it is false, onRestart runs its own deposit check for a
     * WeChat payment.
     */
    private boolean payWechatCallBack = false;//判断微信支付成功后返回

    /**
     * Each ...ChangeToken flag is set when its request gets errid 402 and is cleared on any other
     * handled response. onMessageEvent replays every request whose flag is still set.
     */
    private boolean methodChangeToken = false;

    private boolean pinganAccountChangeToken = false;

    private boolean depositApplyChangeToken = false;

    private boolean depositPayChangeToken = false;

    private boolean checkDepositChangeToken = false;

    private boolean depositConfirmChangeToken = false;

    /**
     * Sent as "code" by requestDepositConfirm, but only when it is not empty. It stays set after
     * submit, so a replayed confirm reuses it.
     */
    private String confirmCode;//确认充值时的短信验证码

    /**
     * Replaced by the bank card list response; only its first entry is used.
     */
    private List<BankCardinfo.BankCardData> datas =  new ArrayList<>();

    private boolean bankCardListChangeToken = false;

    /**
     * Stays 0 until getSysConfig succeeds, and at 0 the WeChat choice starts no request. It also
     * selects the mini-program id and the path form in payByWechat.
     */
    private int payChannel;//1：微信小程序跳转，2：微信小程序一步支付

    /**
     * Defaults to the first card in the list and is replaced by a card picked through request 102.
     * The card apply, the SMS hint and the dialog label all read it.
     */
    private BankCardinfo.BankCardData bankCardinfo;//银行卡信息

    /**
     * Filled by requestPinganAccount. Its three pingan fields are copied onto offlinetransferData
     * before the transfer dialog opens.
     */
    private PayMethodBean pinganAccountInfo;//平安账户信息

    @Override
    public void initPresenter() {
        // EventBus throws if this object is already registered, and the catch keeps that from
        // ending the screen. Registration is what lets onMessageEvent receive events.
        try {
            EventBus.getDefault().register(this);
        }catch (java.lang.Exception e){
            e.fillInStackTrace();
        }


    }


    @Override
    public void initView() {
        setToolBarInfo(true, "充值", null, null);

        // The spinner options come from a string resource array, copied into a mutable list for
        // the adapter.
        subjectList = new ArrayList<>();
        String[] classes = getResources().getStringArray(R.array.bank_list);
        subjectList.addAll(Arrays.asList(classes));

        classesAdapter = new ArrayAdapter<>(this, R.layout.item_spinselect, subjectList);
        materialSpinner.setAdapter(classesAdapter);
        try {
            materialSpinner.setSelectedIndex(0);
        }catch (java.lang.Exception e){
            e.fillInStackTrace();
        }

        if(SLBAppCache.getInstance().isEnterpriseUsers()){
            tvMessage.setText("温馨提示：当前账户充值到平安余额");
        }else {
            tvMessage.setText("温馨提示：当前账户充值到通联余额");
        }

        // The pay button only validates the amount and fetches methods; payment itself starts from
        // the method dialog.
        findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });


        // Keeps at most two decimal places and prefixes a leading zero when the text starts with a
        // dot.
        editText.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 用小数点后的长度来判断，最多保留两位小数
                if (s.toString().contains(".")) {
                    // Example: "12.345" has length 6 and its last dot at index 2, and 6 - 2 = 4,
                    // so the flag is set. "12.34" gives 3 and leaves the text alone. The flag is
                    // recomputed only while the text holds a dot.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // setText re-enters this watcher. The shortened text gives a difference below 4,
                // so the recursion stops after one pass; for example, "12.345" becomes "12.34"
                // with the cursor at the end.
                if (deleteLastChar) {
                    // 去掉最后一个字符
                    editText.setText(s.toString().substring(0,s.toString().length()-1));
                    editText.setSelection(editText.getText().length());
                }
                // Example: ".5" becomes "0.5". setText moves the cursor, so setSelection puts it
                // back at the end.
                if(s.toString().startsWith(".")) {
                    editText.setText("0"+s);
                    editText.setSelection(editText.getText().length());
                }
            }
        });

        getSysConfig();
    }


    /**
     * Checks the amount before asking for payment methods. The later requests read the amount
     * again from the field.
     */
    private void payOrder() {
        String money = editText.getText().toString();
        if(StringUtils.isEmpty(money)){
            ToastUitl.showLong("请输入充值金额!");
            return;
        }

        // An entry such as "0" or "0.00" parses to 0 and is rejected below.
        float amount =  StringUtils.parseFloat(money);

        if(amount<=0){
            ToastUitl.showLong("充值金额必须大于0!");
            return;
        }

        requestDepositMethod();
    }


    /**
     * Asks the server for a signed order string for this amount and user, then hands it to
     * showPay. A missing response gives a fixed toast; a response without data shows the server
     * message.
     */
    private void requestPay(String total_fee) {
        Api.getDefault(5).reChange(String.valueOf(total_fee),SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>(){
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("获取支付信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                if(response == null){
                    ToastUitl.showLong("获取支付信息失败!");
                    return;
                }

                if(response.success() && response.data != null){
                    AliPayResult aliPayResult = response.data;
                    showPay(aliPayResult.order_str);
                    return;
                }

                ToastUitl.showLong(response.message);
            }
        });
    }


    /**
     * Runs the SDK's payV2 on a new thread because it blocks until the payment UI returns. It then
     * posts the result map to mHandler, so the UI is updated on the main thread.
     */
    private void showPay(String order_str ){
        //支付宝参数
        final String signAliOrderInfo = order_str;
        Logger.d("signAliOrderInfo="+signAliOrderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(ChongZhiActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = aliPay.payV2(signAliOrderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was built with the main thread's looper when this activity was created,
                // so handleMessage runs on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the SDK_PAY_FLAG message. A resultStatus of "9000" sets RESULT_OK and closes the
     * screen; any other status shows a failure toast and keeps the screen open.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast matches the result map that showPay put in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Logger.d("支付成功:" + payResult);
                        ToastUitl.showLong("充值成功!");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showLongToast("支付失败!");
                        Logger.d("支付失败:" + payResult);
                    }
                    break;
                }

            }
        }

        ;
    };


    /******************************************************************* 充值流程 *******************************************************************/
    /*支付方式弹窗*/
    private void showDepositMethodDialog(List<PayMethodBean> depositMethodInfoList) {
        // Builds the method picker from the server list. Each paytype string leads to a different
        // chain, and paychoice holds the numeric code that requestDepositApply sends later.
        DepositMethodDialog dialog = new DepositMethodDialog.Builder(ChongZhiActivity.this,depositMethodInfoList)
                .setPayBtnListener(new DepositMethodDialog.OnPayListener() {
                    @Override
                    public void onPay(final String payType) {

                        pay_type = payType;
                        if("wechat".equals(payType)){//微信支付
                            paychoice = "3";
                            // With payChannel 1 the server returns a ready mini-program path. With
                            // 2 the apply returns an order number, which payByWechat puts into the
                            // path itself. Any other value, including the initial 0, does nothing.
                            if(payChannel == 1){//1：微信小程序跳转
                                requestPaysPath();
                            }else if(payChannel == 2){//2：微信小程序一步支付
                                requestDepositApply();
                            }
                        }else if("bankcard".equals(payType)){//快捷支付
                            paychoice = "1";
                            requestBankCardList();//先获取银行卡列表，再弹出验证码输入框

                        }else if("alipay".equals(payType)){//支付宝支付
                            paychoice = "4";
                            requestDepositApply();
                        }else if("pcpay".equals(payType)){//电脑端支付
                            // The last list entry with paytype "pcpay" supplies the link. With no
                            // match, the web view opens with an empty url.
                            String link = "";
                            for(PayMethodBean payMethodBean:depositMethodInfoList){//电脑端支付方式
                                if(payMethodBean.getPaytype().equals(payType)){
                                    link = payMethodBean.getLink();
                                }
                            }

                            startActivity(new Intent(ChongZhiActivity.this, WebViewActiviy.class)
                                    .putExtra("title", "电脑端支付")
                                    .putExtra("url", link).putExtra("pcpay", true));

                        }else if("pos".equals(payType)){//POS支付
                            ToastUitl.showLong("暂不支持，敬请期待！");
                        }else if("pingan".equals(payType)){//平安支付
                            paychoice = "8";
                            // Cleared so that a submit made before the resend returns a new order
                            // number sends no confirm, and an order number from an earlier card
                            // apply is not reused.
                            bankcardOrderno = null;
                            showSMSCodeDialog();
                        }else if("offlinetransfer".equals(payType)){//线下汇款
                            // The last entry with paytype "offlinetransfer" wins. The account
                            // request that follows fills in its receiving-account fields.
                            for(PayMethodBean payMethodBean:depositMethodInfoList){
                                if(payMethodBean.getPaytype().equals(payType)){
                                    offlinetransferData = payMethodBean;
                                }
                            }
                            requestPinganAccount();


                        }
                    }

                    @Override
                    public void OnCancel() {

                    }
                }).create();

        try {
            dialog.show();
        }catch (java.lang.Exception e){
            e.fillInStackTrace();
        }
    }

    /*线下汇款*/
    private void offlineTransferDialog() {
        // Returns without a dialog when no offline entry was found.
        if(offlinetransferData == null){
            return;
        }

        // Changes the bean from the method list itself, so the dialog shows the fetched account
        // user, number and bank. Without account info, the bean's own values are shown.
        if(pinganAccountInfo != null){
            offlinetransferData.setPingan_user(pinganAccountInfo.getPingan_user());
            offlinetransferData.setPingan_account(pinganAccountInfo.getPingan_account());
            offlinetransferData.setPingan_bank(pinganAccountInfo.getPingan_bank());
        }
        PayOffineTransferDialog dialog = new PayOffineTransferDialog.Builder(ChongZhiActivity.this,offlinetransferData).create();

        try {
            dialog.show();
        }catch (java.lang.Exception e){
            e.fillInStackTrace();
        }
    }

    /*微信支付*/
    private void payByWechat(final String path) {
        // The boolean returned by sendReq is not read. The screen learns the outcome only from
        // EVENT_WXPAY or onRestart.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        String originId = "";
        String orderno = "";
        // Example: payChannel 2 with order number "A1" gives the path
        // "/pages/pays/pays?orderno=A1". payChannel 1 passes the server path as it is, and any
        // other value sends an empty id and path.
        if(payChannel == 1) {
            originId = "YOUR_MINI_PROGRAM_ID";
            orderno = path;
        }else if(payChannel == 2) {
            originId = "YOUR_MINI_PROGRAM_ID_ONE_STEP";
            orderno = "/pages/pays/pays?orderno="+path;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = orderno;        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = AppConstant.getMiniProgramTypePay();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * Runs on the main thread. EVENT_WXPAY records the WeChat callback and checks the deposit.
     * EVENT_CHANGE_TOKEN is handled only when its message contains this class's full name, and
     * then every request whose 402 flag is set is replayed in the fixed order below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_WXPAY) {
            //微信支付成功
            payWechatCallBack = true;
            requestCheckDeposit();
        }else if(event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())){
            if(methodChangeToken){
                requestDepositMethod();
            }
            if(depositApplyChangeToken){
                requestDepositApply();
            }
            if(depositPayChangeToken){
                requestPaysPath();
            }
            if(checkDepositChangeToken){
                requestCheckDeposit();
            }
            if(depositConfirmChangeToken){
                // Replays the confirm with bankcardOrderno and the stored confirmCode.
                requestDepositConfirm(bankcardOrderno);
            }
            if(bankCardListChangeToken){
                requestBankCardList();
            }
            if(pinganAccountChangeToken){
                requestPinganAccount();
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(!TextUtils.isEmpty(pay_type)){
            if("wechat".equals(pay_type)) {
                if (!payWechatCallBack) {//未收到微信支付回调
                    requestCheckDeposit();
                    orderno = null;
                }
            }
        }
    }

    /*弹出输入验证码界面*/
    private void showSMSCodeDialog() {
        // Builds or reuses the code dialog. For any pay_type other than "pingan", bankCardinfo
        // must already be set, because the else branch reads its logo and card number.
        String money = editText.getText().toString().trim();
        if(payCodeBuilder == null){
            payCodeBuilder = new PaySMSCodeDialog.Builder(ChongZhiActivity.this,false,null);
        }
        simpleSMSCodeDialog = payCodeBuilder.create();

        // Set again on each call, so the callbacks act on the current pay_type.
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
            }

            @Override
            public void onSubmit(String code) {
                // Codes shorter than 3 characters are rejected before anything is sent.
                if(StringUtils.isEmpty( code)||code.length() < 3){
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                confirmCode = code;
                // The code is sent only once a bank card or Ping An apply has stored an order
                // number.
                if(!TextUtils.isEmpty(bankcardOrderno)){//如果是银行卡，需要用到上面申请时的orderno
                    requestDepositConfirm(bankcardOrderno);
                }
            }

            @Override
            public void onClickTimeBtn() {

                //当选择快捷银行卡支付方式时，需先选择银行卡
                if("bankcard".equals(pay_type)) {
                    if (bankCardinfo == null) {
                        return;
                    }
                    //重发requestDepositApply
                    requestDepositApply();
                }else{
                    requestDepositApply();
                }

            }
        });

        payCodeBuilder.getTxtMoney().setText("¥   "+money);
        payCodeBuilder.getTxtMessage().setText("");
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        // 60000 is the countdown length passed to the timer button, whose startTime call happens
        // in updateSMCCodeInfo.
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送" ).setLength(60000);

        // The "pingan" route shows a fixed icon and label and makes the payment row unclickable.
        // The card route shows the card's logo, location and last four digits, and tapping the row
        // opens the card list with request code 102.
        if("pingan".equals(pay_type)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("平安支付");
            Glide.with(ChongZhiActivity.this).load(getResources().getDrawable(R.mipmap.icon_money)).into(payCodeBuilder.getImagePay());
            payCodeBuilder.getLayoutPay().setClickable(false);
        }else {
            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
            Glide.with(ChongZhiActivity.this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Takes the last four characters, so the card number needs at least four characters
            // here.
            String cardTail = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + cardTail + "）");
            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bankCardListintent = new Intent(ChongZhiActivity.this, BankCardListActivity.class);
                    bankCardListintent.putExtra("IS_SELECT", true);
                    startActivityForResult(bankCardListintent, 102);
                }

            });
        }
        simpleSMSCodeDialog.show();
    }

    /*更新短信验证码发送提示*/
    public void updateSMCCodeInfo(){

        // Reads the phone of the selected card, so this hint serves only the card route. With an
        // empty phone, neither the hint nor the countdown starts.
        String phoneNumber = bankCardinfo.getPhone();
        if(TextUtils.isEmpty(phoneNumber)){
            return;
        }
        // For an 11-character number this keeps characters 0–2 and 7–10 and replaces 3–6 with four
        // stars. substring(7) needs the number to have at least 7 characters.
        String message = "验证码已发送至机号" + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length())+", ";
        payCodeBuilder.getTxtMessage().setText(message);
        payCodeBuilder.getTimerButton().startTime();//开始计时
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code is, because the page's outcome is learned from the server
        // check on orderno.
        if(requestCode == REQUEST_ALIPAY){//支付宝支付
            requestCheckDeposit();
        }

        // Request 102 is the card picker opened from the code dialog. A null card closes this
        // screen instead of keeping the old selection.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // 收到上层页面返回的数据
            bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
            if (bankCardinfo == null) {
                ToastUitl.showLong("选择银行卡失败,请重试");
                finish();
                return;
            }

            // Updates only the dialog label. The next apply sends the new card's number.
            Glide.with(ChongZhiActivity.this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            String cardTail = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + cardTail + "）");

        }
    }


/*****************************************************************充值流程接口******************************************************************/
    /**
     * 获取支付方式列表
     */
    private void requestDepositMethod() {
        // First server step. It sends the amount and user id and, on a normal response, opens the
        // method dialog with the returned list.
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("mod","payment");
        map.put("act","deposit_method");
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("amount",editText.getText().toString().trim());
        Api.getDefaultHost().getDepositMethod(map).enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                // A failed response shows the server message. The 402 check below runs only on
                // responses that passed success().
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if(response.errid == 402){
                    // On 402 no dialog opens; the flag lets onMessageEvent repeat this call after
                    // a token-change event.
                    methodChangeToken = true;
                    return;
                }
                methodChangeToken = false;
                showDepositMethodDialog(response.data);
            }
        });
    }

    /**
     * 获取平安账户信息
     */
    private void requestPinganAccount() {
        // Fetches the account shown for offline transfer and then opens the transfer dialog. It is
        // called from the "offlinetransfer" choice and from a token-change replay.
        showLoadingDialog();
        Api.getDefault(5).getPinganAccount().enqueue(new BaseCallBack<BaseRespose<PayMethodBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<PayMethodBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PayMethodBean>> call, BaseRespose<PayMethodBean> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if(response.errid == 402){
                    pinganAccountChangeToken = true;
                    return;
                }
                pinganAccountChangeToken = false;
                pinganAccountInfo = response.data;
                offlineTransferDialog();
            }
        });
    }

    /**
     * 申请充值
     */
    private void requestDepositApply() {
        // Creates the order for paychoice "1", "3", "4" or "8". For "1" the selected card number
        // is added, so bankCardinfo must be set first. On success orderno is replaced, and the
        // next action depends on paychoice.
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("mod","payment");
        map.put("act","deposit_apply");
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("amount",editText.getText().toString().trim());
        map.put("paychoice",paychoice);
        if("1".equals(paychoice)){//以代扣方式充值时，需要传入银行卡号
            map.put("card_num",bankCardinfo.getCard_num());
        }
        Api.getDefaultHost().getDepositApply(map).enqueue(new BaseCallBack<BaseRespose<DepositApplyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DepositApplyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DepositApplyInfo>> call, BaseRespose<DepositApplyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if(response.errid == 402){
                    depositApplyChangeToken = true;
                    return;
                }
                depositApplyChangeToken = false;

                DepositApplyInfo depositInfo = response.data;

                if (depositInfo != null) {
                    // When data is null, the previous orderno is kept, and the branches below use
                    // it.
                    orderno = depositInfo.getOrderno();
                }

                if("3".equals(paychoice)){//微信支付
                    // payChannel 2 route: the order number is placed in the mini-program path.
                    payByWechat(orderno);
                }else if("1".equals(paychoice)){//银行卡快捷支付：更新验证码发送提示
                    showLongToast(response.message);
                    updateSMCCodeInfo();
                    // Stored after the hint update, so submit confirms with this order number.
                    bankcardOrderno = orderno;
                }else if("8".equals(paychoice)){//平安支付
                    showLongToast(response.message);
                    // For "pingan" the order number is read from data directly, so null data
                    // clears it and a submit then sends no confirm.
                    bankcardOrderno = depositInfo != null ? depositInfo.getOrderno() : null;
                }else if("4".equals(paychoice)){//支付宝支付
                    // Opens the returned pay page with REQUEST_ALIPAY. An empty url opens nothing.
                    String url = depositInfo.getPayInfo();
                    if (!TextUtils.isEmpty(url)) {
                        startActivityForResult(new Intent(ChongZhiActivity.this, WebViewActiviy.class)
                                .putExtra("url", url).putExtra("title", "支付宝支付").putExtra("orderPay", true), REQUEST_ALIPAY);
                    }
                }

            }
        });
    }

    /**
     * 小程序支付申请
     */
    private void requestPaysPath() {
        // payChannel 1 route. The server returns an order number, stored for the later check, and
        // the mini-program path, which is passed on. type is always sent as "2".
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("amount",editText.getText().toString().trim());
        map.put("type","2");
        Api.getDefault(5).getPaysPath(map).enqueue(new BaseCallBack<BaseRespose<DepositApplyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DepositApplyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DepositApplyInfo>> call, BaseRespose<DepositApplyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if(response.errid == 402){
                    depositPayChangeToken = true;
                    return;
                }
                depositPayChangeToken = false;

                DepositApplyInfo depositInfo = response.data;
                if (depositInfo == null){
                    return;
                }

                orderno = depositInfo.getOrderno();
                payByWechat(depositInfo.getPath());
            }
        });
    }

    /**
     * 查询充值结果
     */
    private void requestCheckDeposit() {
        // Without an order number there is nothing to check, for example after onRestart has
        // cleared it.
        if(TextUtils.isEmpty(orderno)){
            return;
        }

        showLoadingDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("mod","payment");
        map.put("act","check_deposit");
        map.put("orderno",orderno);
        Api.getDefaultHost().checkDeposit(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // Here 402 is tested before success(), and any other failed response still leads
                // to the failure screen.
                if(response.errid == 402){
                    checkDepositChangeToken = true;
                    return;
                }

                checkDepositChangeToken = false;
                // The server message is shown for both outcomes.
                showLongToast(response.message);
                if(response.success()){
                    startSuccessActivity();
                }else {
                    startFailureActivity();
                }
            }
        });
    }


    /**
     * Passes the trimmed amount to the success screen and closes this one, so no later restart
     * check runs.
     */
    private void startSuccessActivity() {
        Intent intent = new Intent(this, ChongZhiSuccessActivity.class);
        intent.putExtra("amount", editText.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    /**
     * Opens the failure screen without finishing this one, which stays on the back stack.
     */
    private void startFailureActivity() {
        startActivity(ChongZhiFailureActivity.class);
    }


    /**
     * 确认充值
     */
    private void requestDepositConfirm(String orderno) {
                // Final step for card and "pingan" payments. orderno and code are added only when
                // non-empty, so a confirm sent with an empty order number carries no orderno.
                showLoadingDialog();
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("mod","payment");
                map.put("act","deposit_confirm");
                map.put("userid",SLBAppCache.getInstance().getUserId());
                if (!TextUtils.isEmpty(orderno)) {
                    map.put("orderno",orderno);
                }
                if (!TextUtils.isEmpty(confirmCode)) {
                    map.put("code",confirmCode);
                }
                Api.getDefaultHost().getDepositConfirm(map).enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showLongToast("充值失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if(response.errid == 402){
                            depositConfirmChangeToken = true;
                            return;
                        }
                        depositConfirmChangeToken = false;

                        if(!response.success()){
                            showLongToast(response.message);
                            startFailureActivity();
                        }else {
                            startSuccessActivity();
                        }

                        // Stops the countdown and closes the dialog after either outcome. A 402 or
                        // a null response returns before this point and leaves the dialog open.
                        if (simpleSMSCodeDialog != null) {
                            payCodeBuilder.getTimerButton().onDestroy();
                            simpleSMSCodeDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 获取银行卡列表
     */
    private void requestBankCardList() {
        // Loads the user's cards. errid 1 on a failed response opens the add-card screen with
        // request 103, while a success with an empty list only shows a toast.
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<String, String>();
        map.clear();
        map.put("userid",SLBAppCache.getInstance().getUserId());
        map.put("mod","member");
        map.put("act","user_bankcard_info");
        showLoadingDialog();
        Api.getDefaultHost().getBankCarListNew(map).enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取银行卡信息失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }
                if (!response.success()) {
                    if (1 == response.errid) {
                        showLongToast(response.message);
                        //没有银行卡跳添加银行卡界面
                        Intent intent = new Intent(ChongZhiActivity.this, AddBankCardActivity.class);
                        intent.putExtra("hasResult", true);
                        startActivityForResult(intent, 103);
                        return;
                    }else{
                        showLongToast(response.message);
                        return;
                    }
                }
                if(response.errid == 402){
                    bankCardListChangeToken = true;
                    return;
                }
                bankCardListChangeToken = false;

                datas = response.data;
                if(datas == null || datas.isEmpty()){
                    ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                    return;
                }

                // The first card becomes the default; the user can switch it from the code dialog.
                bankCardinfo = datas.get(0);

                //使用弹出页面
                showSMSCodeDialog();

            }
        });
    }

    /**
     * Guests skip the request, so payChannel stays 0. Otherwise it is filled asynchronously and
     * may still be 0 if WeChat is picked before the answer arrives.
     */
    private void getSysConfig() {
        if(TGJApplication.getInstance().isGuest()){
            return;
        }
        Api.getDefault(5).getSysConfig().enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    return;
                }
                if (response.data!=null) {
                    payChannel = response.data.getPay_channel();
                }

            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initPresenter, so events stop reaching this activity
        // once it is destroyed.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        }catch (java.lang.Exception e){
            e.fillInStackTrace();
        }
    }

}
