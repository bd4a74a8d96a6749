/*
 * Shows a confirmation screen for a tonnage order passed in through the intent, submits it, and
 * can then take payment for the order number that comes back. initPresenter reads the intent
 * extras and registers with EventBus; initView then fills the views, and the act value
 * ("ponodetail", "pdodetail" or "podetail") decides which sections, stone rows and coupon panel
 * appear. Submitting runs one of three create requests, which all write into the shared paramMap,
 * and each success stores the returned order number in curOrderId for the later order-check,
 * payment, SMS and result-screen calls. Payment is a chain of async calls keyed by payType and
 * paychoice: a method dialog, then a balance or bank-card SMS confirmation, a WeChat mini-program
 * launch, or a web page or QR dialog. A request answered with errid 402 sets its own flag, and a
 * later EVENT_CHANGE_TOKEN that names this class replays it.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.PaymentInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.coupon.CouponOrderLayout;
import cn.jalrobex.slb.ui.activity.unpaid.UnpaidOrderDetailActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.PayDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.QRCodeDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.ui.weight.TStoneOrderDetailLayout;
import cn.jalrobex.slb.utils.ArithUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements OnPriceChangeListener so that stone item layouts can report price changes and
 * deletions back to this screen, which then recomputes the total.
 */
public class CreateOrderConfirmByTActivity extends BaseActivity implements OnPriceChangeListener{

    /**
     * Mode string from the intent. The values "ponodetail", "pdodetail" and "podetail" each change
     * the layout and which create request runs. Any other value makes createOrderRequest show an
     * error toast and send nothing. The value is also forwarded to the detail and result screens.
     */
    private String act;
    /**
     * Order draft from the intent. initOrderView returns early when it is null. The create
     * requests read it directly, so they rely on it having been present.
     */
    private OrderInfo orderInfo;

    //报差
    @BindView(R.id.text_bangcha)
    TextView textBangcha;
    @BindView(R.id.layout_bangcha)
    LinearLayout layoutBangcha;
    //联系电话
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    //装货
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    //备注
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.view_bangcha)
    View viewBangcha;
    //卸货
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    //总计
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    //确认码
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    //石料信息layout
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;

    private List<StoneInfo> mStoneInfos;
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    //提交订单Button
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;

    /**
     * Base amount that any coupon is taken from. It starts as "0", initOrderView sets it from the
     * order's totalprice (or mineprice as a fallback), changeTotalPrice rewrites it, and
     * payOrderDialog overwrites it with the coupon total when one exists.
     */
    private String totalPrice = "0";
    /**
     * Shared request map. The create requests put keys into it without clearing, so keys from an
     * earlier call stay in it. A 402 replay puts the same keys again. requestBankCardList clears
     * it and reuses it for its own request.
     */
    private HashMap<String,String> paramMap = new HashMap<>();
    /**
     * Payment method key picked in the pay dialog. It stays empty until a choice is made.
     * onRestart, requestPaySMSCode, showSMSCodeDialog and confirmPayRequest all branch on it.
     */
    private String payType = "";
    private int tonnage;
    /**
     * Comma-joined invoice type keys built by initInvoiceType. createOrderRequest sends it only
     * when it is non-empty.
     */
    private String invoice;
    /**
     * A value of 1 shows the loading row with a fixed label. A non-empty loadinfo on the order is
     * applied afterwards and overrides that label.
     */
    private int tag;
    /**
     * Copied from the order. A value of 1 switches the total and role labels to the credit-line
     * wording and hides the coupon panel.
     */
    private int isKeyAccount;
    /**
     * Id of the chosen coupon. Zero means none is chosen. It is sent as coupon_send_id in both the
     * normal and pono create requests.
     */
    private int couponId;


    @BindView(R.id.layout_order_coupon)
    LinearLayout layoutOrderCoupon;

    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    /**
     * Bank cards from the last card-list request. Only the first entry is used as the default
     * card.
     */
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();

    /**
     * Phone number the SMS code is sent to. It is set when the timer button is clicked: the
     * account phone for balance or pingan, otherwise the selected card's phone.
     */
    private String mobile = "";
    /**
     * Sent as card_num only when payType is "bankcard".
     */
    private String cardNumber = "";
    /**
     * Currently selected bank card. It is set from the first listed card, from the card-list
     * result (code 101), or from the add-card result (code 102).
     */
    private BankCardinfo.BankCardData bankCardinfo;
    private AddressReceiveInfo bMixInfo;
    /**
     * Reused across showSMSCodeDialog calls. confirmPayRequest sets it back to null once a confirm
     * attempt ends, so the next dialog builds a fresh builder.
     */
    PaySMSCodeDialog.Builder payCodeBuilder;

    @BindView(R.id.layout_bangdan)
    RelativeLayout layoutBangDan;
    @BindView(R.id.edit_bangdaninfo)
    TextView txtBangDanInfo;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.linear_layout_totalprice)
    LinearLayout linearLayoutTotalprice;
    @BindView(R.id.textview_totalprice)
    TextView textviewTotalprice;
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    @BindView(R.id.layout_confirmcode)
    LinearLayout layoutConfirmCode;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;

    @BindView(R.id.layout_bangdan_video)
    RelativeLayout rayoutHasVideo;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;
    @BindView(R.id.txt_coupon_price)
    TextView txtCouponPrice;
    private CouponListInfo selCouponInfo;

    /**
     * The initPresenter cast replaces this list and may leave it null. initInvoiceType treats null
     * the same as an empty list.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    private boolean isUnpaidOrder;
    private boolean isFindCarOrder;

    /**
     * Each ...ChangeToken flag marks a request whose last answer had errid 402. onMessageEvent
     * replays every flagged request on EVENT_CHANGE_TOKEN. Each request clears its own flag when
     * it gets any other answer.
     */
    private boolean checkOrderChangeToken = false;
    /**
     * Set when EVENT_WXPAY arrives. onRestart uses it to tell a finished WeChat payment from a
     * return to the app without one.
     */
    private boolean payWechatCallBack = false;
    private boolean payByBalanceChangeToken = false;
    private boolean createOrderChangeToken = false;
    private boolean createUnpaidChangeToken = false;
    private CouponOrderLayout couponOrderLayout;

    /**
     * Label prefix for every total-price HTML string. initKeyAccount replaces it for key accounts
     * in ponodetail mode, so it must run before the first total text is built.
     */
    private String textTotalprice = "总计";
    /**
     * Per-item label that is only passed to the stone rows in ponodetail mode. It stays empty
     * unless initKeyAccount sets it.
     */
    private String textYdPrice = "";

    private boolean bankCardListChangeToken;
    private boolean createFPTChangeToken = false;
    private boolean SMSCodeChangeToken = false;
    private boolean alipayChangeToken = false;
    /**
     * The balance request fills nowMoney, paMoney and tlMoney. showSMSCodeDialog shows tlMoney for
     * "balance" and paMoney for "pingan" in the channel line.
     */
    private String nowMoney = "";
    private String paMoney;
    private String tlMoney;
    private boolean balanceInfoChangeToken = false;

    PaySMSCodeDialog simpleSMSCodeDialog;

    /**
     * Set in onSubmit only when the entry has at least 3 characters. confirmPayRequest sends it as
     * code when it is non-empty.
     */
    private String smsCode;
    private boolean confirmPayChangeToken = false;
    /**
     * Numeric channel code sent to the payment endpoint. payOrderDialog sets it as follows: wechat
     * 3, balance 0, bankcard 1, alipay 4, pos 5, pingan 8. balance2 leaves it unchanged.
     */
    private String paychoice;
    /**
     * Holds "" until a create request succeeds. Every payment, check and navigation call reads it,
     * not the order number in orderInfo.
     */
    private String curOrderId = "";
    /**
     * Null when no coupon is chosen. When set, it takes precedence over totalPrice for mineprice
     * in both create requests, in the pay dialog and on the success screen.
     */
    private String hasCouponTotalPrice;
    /**
     * The auth_order value returned with a pingan SMS request. confirm_pay_pingan sends it back
     * when it is non-empty.
     */
    private String authOrder;
    /**
     * Confirmation code from the pono create response. showPaySucView forwards it to the result
     * screen.
     */
    String confirmation_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_bigbus_detail_confirm;
    }

    @Override
    public void initPresenter() {
        act = getIntent().getStringExtra("act");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        tag = getIntent().getIntExtra("tag", 0);
        tonnage = getIntent().getIntExtra("tonnage", 0);
        Logger.d("param:" + act + "__" + JsonUtils.toJson(orderInfo));
        isUnpaidOrder = getIntent().getBooleanExtra("unpaid_order", false);
        isFindCarOrder = getIntent().getBooleanExtra("find_car_order", false);
        // This is an unchecked cast of a serializable extra. It is null when the caller passed no
        // invoice types.
        selInvoiceList = (List<InvoiceTypeInfo.BeanList>) getIntent().getSerializableExtra("selInvoiceType");
        // EventBus throws if this object is already registered. The try keeps that from crashing
        // the screen. onDestroy does the matching unregister.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        //设置标题
        setToolBarInfo(true, "确认订单", null, null);
        initOrderView();
    }

    /**
     * Asks the payment module about curOrderId after a pono order is created. A null response
     * stops here with no navigation. errid 402 marks the call for replay. Any other answer,
     * whether it is a success or not, opens the order detail screen.
     */
    private void checkOrder() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "payment");
        params.put("act", "check_order");
        params.put("orderno", curOrderId);
        Api.getDefaultHost().checkOrder(params).enqueue(new BaseCallBack<BaseRespose>() {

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
                if (response.errid == 402) {
                    checkOrderChangeToken = true;
                    return;
                }
                checkOrderChangeToken = false;
                gotoOrderDetail();
            }
        });


    }

    /**
     * 获取支付方式
     */
    private void getPayMethod() {
        showLoadingDialog();
        // Loads the payment methods for curOrderId and the current user. An empty or null list
        // shows a toast and stops. Otherwise the list goes straight into payOrderDialog.
        Api.getHost().getPayMethod("payment","pay_method",curOrderId,SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(response == null){
                    return;
                }
                if(response.data  == null || response.data.size() == 0){
                    ToastUitl.showLong("暂无支付方式");
                    return;
                }

                payOrderDialog(curOrderId,response.data);
            }
        });
    }


    /**
     * 支付对话框
     */
    private void payOrderDialog(final String orderid, final List<PayMethodBean> payMethodDatas) {

        // The coupon total is copied into totalPrice here. The password, SMS and confirm steps
        // later read totalPrice, so they see the discounted amount from this point on.
        if(!TextUtils.isEmpty(hasCouponTotalPrice)){
            totalPrice = hasCouponTotalPrice;
        }

        PayDialog mDialog = new PayDialog.Builder(this,payMethodDatas).setPayBtnListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(String payType1) {
                payType = payType1;
                String link = "";
                // The loop only picks up a link when the chosen type is pcpay. It then keeps the
                // link of the pcpay method in the list.
                for (int i = 0; i < payMethodDatas.size(); i++) {
                    if("pcpay".equals(payType) && payType.equals(payMethodDatas.get(i).getPaytype())){
                        link = payMethodDatas.get(i).getLink();
                    }
                }

                // payType is stored first, and the branches below read it. For example, picking
                // "bankcard" sets paychoice to "1" and loads the card list, which then opens the
                // SMS dialog.
                if ("wechat".equals(payType)) {
                    paychoice = "3";
                    payByWechat(CreateOrderConfirmByTActivity.this.curOrderId);
                }else if("balance".equals(payType)){
                    paychoice = "0";
                    requestBalanceInfo();
                }else if("bankcard".equals(payType)){
                    paychoice = "1";
                    requestBankCardList();
                }else if ("balance2".equals(payType)) {
                    // balance2 skips the SMS flow and goes straight to the payment-password dialog
                    // for the full order amount. paychoice keeps whatever value it had before.
                    showPayPwdDialog(orderid,totalPrice);
                }else if("alipay".equals(payType)){
                    paychoice = "4";
                    requestAlipayInfo(orderid);
                }else if("pcpay".equals(payType)){
                    // Opens the pcpay link found by the loop above. If the list has no pcpay
                    // entry, link stays "". The REQUEST_PCPAY result always returns to the order
                    // detail.
                    Intent intent = new Intent(CreateOrderConfirmByTActivity.this,WebViewActiviy.class);
                    intent.putExtra("title","电脑端支付");
                    intent.putExtra("url",link);
                    intent.putExtra("pcpay",true);
                    startActivityForResult(intent,REQUEST_PCPAY);
                }else if("pos".equals(payType)){
                    // pos reuses the pay-info request. With paychoice "5", requestAlipayInfo shows
                    // a QR code dialog instead of a web page.
                    paychoice = "5";
                    requestAlipayInfo(curOrderId);

                }else if("pingan".equals(payType)){
                    // pingan follows the same path as balance (balance lookup, then the SMS
                    // dialog). The different paychoice and payType change the SMS and confirm
                    // requests.
                    paychoice = "8";
                    requestBalanceInfo();

                }

            }

            @Override
            public void OnCancel() {
                // The order already exists, so cancelling payment leaves it unpaid and moves to
                // its detail screen.
                gotoOrderDetail();
            }
        }).create();

        // show is wrapped so that a failure to attach the dialog window is swallowed instead of
        // crashing.
        try {
            mDialog.show();
        }catch (Exception e){
            e.fillInStackTrace();
        }

        // Back on the pay dialog is consumed and leads to the order detail. Only ACTION_DOWN is
        // handled, so the matching key-up does not trigger a second navigation.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            /**
             * Called when a key is dispatched to the Dialog.
             *
             * @param dialog  The Dialog the key has been dispatched to.
             * @param keyCode The code for the physical key that was pressed
             * @param event   The KeyEvent object containing full information about
             *                the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode ==KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_DOWN){
                    gotoOrderDetail();
                    return  true;
                }else{
                    return false;
                }
            }
        });
    }

    /**
     * Request codes for startActivityForResult. The bank card selection uses the literal 101,
     * which equals REQUEST_UPLOADIMAGE. The add-card screen uses 102.
     */
    public static final int REQUEST_PCPAY = 98;
    public static final int REQUEST_ALIPAY  = 99;
    public static final int REQUEST_UPLOADIMAGE = 101;


    /**
     * Starts a WeChat mini-program page for payment instead of an in-app SDK payment. For orderID
     * "T1" the path is "/pages/pays/pays?orderno=T1". The outcome arrives later as an EVENT_WXPAY
     * event. If the user returns without one, onRestart sends them to the detail screen.
     */
    private void payByWechat(String orderID) {
        String localUserWxAppId = "YOUR_WX_APP_ID";
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, localUserWxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/pays/pays?orderno="+orderID;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
       /* Type.Release :正式版；
        Type.Test :开发版；
        Type.Preview :预览版；*/
        req.miniprogramType = AppConstant.getMiniProgramTypePay();
        iwxapi.sendReq(req);
    }

    /**
     * All events arrive on the main thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.code ==  MessageEvent.EVENT_WXPAY){
            payWechatCallBack = true;
            // Passes totalPrice. showPaySucView substitutes the coupon total when one is set.
            showPaySucView(totalPrice,"");

        }else if (event.code == MessageEvent.EVENT_COUPON_CHOOSE){
            selCouponInfo = (CouponListInfo) event.data;
            // A null event payload means the coupon was cleared. The id, the discount text and the
            // coupon total are reset, and the plain total is shown again.
            if(selCouponInfo==null){
                couponId = 0;
                hasCouponTotalPrice = null;
                txtCouponPrice.setText("");
                mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
                return;
            }
            couponId = selCouponInfo.getId();
            couponOrderLayout.selCouponPrice(selCouponInfo);
            txtCouponPrice.setText(Html.fromHtml("已优惠:<font color=\"#E61515\"> <br>¥" + selCouponInfo.getCoupon_price() + "</font>"));
            // The discount is taken from the current totalPrice. For example, "1200" with a coupon
            // price of "50" becomes the string form of ArithUtil.sub(1200.0, 50.0), a total of
            // 1150.
            hasCouponTotalPrice = "" + ArithUtil.sub(StringUtils.parseDouble(totalPrice), StringUtils.parseDouble(selCouponInfo.getCoupon_price()));
            mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ " + hasCouponTotalPrice + "元</font>"));
        }else if(event.code == MessageEvent.EVENT_CHANGE_TOKEN){
            // Only events whose message contains this class's full name count. Every flagged
            // request replays, in this fixed order. The flags are cleared by each request's own
            // response, not here.
            if(event.message.contains(getClass().getName())){
                if(checkOrderChangeToken){
                    checkOrder();
                }
                if(payByBalanceChangeToken){
                    payByBalance(curOrderId,totalPrice);
                }
                if(createOrderChangeToken){
                    createOrderRequest();
                }
                if(createUnpaidChangeToken){
                    createUnpaidOrderRequest();
                }
                if(createFPTChangeToken){
                    createFPTOrderRequest();
                }
                if(SMSCodeChangeToken){
                    requestPaySMSCode(curOrderId);
                }
                if(alipayChangeToken){
                    requestAlipayInfo(curOrderId);
                }
                if(balanceInfoChangeToken){
                    requestBalanceInfo();
                }
                if(confirmPayChangeToken){
                    confirmPayRequest(curOrderId,totalPrice);
                }
                if(bankCardListChangeToken){
                    requestBankCardList();
                }
            }
        }
    }

    /**
     * After the user leaves for the WeChat payment and comes back, a missing EVENT_WXPAY means no
     * confirmed payment, so the screen moves to the order detail.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(!TextUtils.isEmpty(payType)){
            if("wechat".equals(payType)){
                if(!payWechatCallBack){
                    gotoOrderDetail();
                }
            }
        }
    }

    /**
     * Created once and reused, so each showPayPwdDialog call builds a new dialog from the same
     * builder views.
     */
    SimplePayPwdDialog.Builder builder;

    /**
     * Without a stored payment password, the user is sent to the password screen and no dialog
     * opens. Otherwise the dialog verifies the six-digit grid entry and then pays from the
     * balance.
     */
    public void showPayPwdDialog(final String orderno, final String price) {
        if (TextUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd())) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }

        if(null==builder){
            builder = new SimplePayPwdDialog.Builder(this);
        }

        final SimplePayPwdDialog simplePayPwdDialog = builder.create();

        final TextView txtError = builder.txtError;
        // The 100 ms delay lets the dialog lay out its views before focus and the soft keyboard
        // are requested.
        builder.payPsdInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                builder.payPsdInputView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(builder.payPsdInputView, 0);
            }
        }, 100);

        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psdType) {
                if (txtError.getVisibility() == View.VISIBLE) {
                    txtError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psdType) {
                // Fires once every grid cell is filled, so verification starts with no confirm
                // button.
                payPayPwdRequest(psdType, simplePayPwdDialog, orderno, price);
            }
        });

        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simplePayPwdDialog.dismiss();
                gotoOrderDetail();
            }
        });
        // Clears digits left from an earlier use of the shared builder.
        builder.payPsdInputView.clearPassword();

        simplePayPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });
        simplePayPwdDialog.show();
    }

    /**
     * Checks the entered password through member/balance_pay_pwd. On success it runs payByBalance
     * and closes the dialog. On failure it clears the grid and shows the server message under it.
     * A network failure shows the error text and keeps the dialog open.
     */
    private void payPayPwdRequest(String psdType, final SimplePayPwdDialog simplePayPwdDialog, final String orderno, final String price) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("payment_pwd", psdType);
        params.put("mod", "member");
        params.put("act", "balance_pay_pwd");

        Api.getHost().checkPayPwd(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                builder.txtError.setVisibility(View.VISIBLE);
                builder.txtError.setText("支付失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    showAlertMsg("支付失败!");
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }

                if (response.success()) {
                    payByBalance(orderno, price);
                    simplePayPwdDialog.dismiss();
                } else {
                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText(response.message);
                }

            }
        });
    }


    /**
     * Pays the order through member/balance_pay_ton. A 402 reply marks the call for replay, and
     * the replay uses curOrderId and totalPrice. A success opens the result screen. Any other
     * answer only toasts the message.
     */
    private void payByBalance(String orderno, final String price) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        params.put("mod", "member");
        params.put("act", "balance_pay_ton");
        Api.getHost().payByBalance(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("支付失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    showAlertMsg("支付失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    payByBalanceChangeToken = true;
                    return;
                }
                payByBalanceChangeToken = false;
                if (response.success()) {
                    showPaySucView(price, curOrderId);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * Builds the SDK pay request from the server-signed fields. The package value is fixed to
     * "Sign=WXPay". Success opens the result screen. Failure or cancel goes to the order detail.
     */
    private void payByWX(AliPayResult payResult) {
        WXPay microPay = WXPay.getInstance();
        WXPayInfoImpli payInfo = new WXPayInfoImpli();
        payInfo.setTimestamp(payResult.timestamp);
        payInfo.setSign(payResult.sign);
        payInfo.setPrepayId(payResult.prepayid);
        payInfo.setPartnerid(payResult.partnerid);
        payInfo.setAppid(payResult.appid);
        payInfo.setNonceStr(payResult.noncestr);
        payInfo.setPackageValue("Sign=WXPay");

        EasyPay.pay(microPay, this, payInfo, new IPayCallback() {
            @Override
            public void success() {
                ToastUitl.showLong("支付成功!");
                showPaySucView(totalPrice.toString(), curOrderId);

            }

            @Override
            public void failed(int code, String msg) {
                Logger.d("payByWX" + msg + ":" + code);
                gotoOrderDetail();
                ToastUitl.showLong("支付失败:" + msg);
                finish();
            }

            @Override
            public void cancel() {
                gotoOrderDetail();
                ToastUitl.showLong("支付取消");
                finish();
            }
        });

    }


    /**
     * Opens the order detail for curOrderId with the current act and closes this screen. Most
     * exits from the payment flow end here.
     */
    private void gotoOrderDetail() {
        Intent intent = new Intent(CreateOrderConfirmByTActivity.this, OrderDetailByTActivity.class);
        intent.putExtra("ORDER_ID", curOrderId);
        intent.putExtra("ACT", act);
        intent.putExtra("unpaid_order", isUnpaidOrder);
        intent.putExtra("homeActivity", true);
        startActivity(intent);
        finish();
    }

    /**
     * Used only after an unpaid-order create succeeds. The detail screen gets "podetail" whatever
     * act this screen had.
     */
    private void gotoOrderDetailByUnpaid() {
        Intent intent = new Intent(CreateOrderConfirmByTActivity.this, UnpaidOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", curOrderId);
        intent.putExtra("ACT", "podetail");
        intent.putExtra("homeActivity", true);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the create request for pdodetail (act "pdo") and podetail (act "po"). diff_limit is
     * added only for "po". The price comes from the coupon total when one is set. On success the
     * order counts are refreshed and a "submitted, awaiting review" screen is shown, with no
     * payment step.
     */
    private void createOrderRequest() {
        paramMap.put("mod", "order_ton");
        if(act.equals("ponodetail")){
        }else if(act.equals("pdodetail")){
            paramMap.put("act","pdo");

        }else if(act.equals("podetail")){
            paramMap.put("act","po");
            if(!TextUtils.isEmpty(orderInfo.getDiff_limit())){
                paramMap.put("diff_limit",orderInfo.getDiff_limit());
            }
        }else{
            ToastUitl.showLong("操作异常!");
            return;
        }
        paramMap.put("mineid",orderInfo.getMineid());
        paramMap.put("unloadinfo",orderInfo.getUnloadinfo());
        paramMap.put("bmixid",orderInfo.getBmixid());
        paramMap.put("userid",SLBAppCache.getInstance().getUserId());
        paramMap.put("phone",orderInfo.getPhone());
        paramMap.put("loadinfo",orderInfo.getLoadinfo());
        paramMap.put("mark",orderInfo.getMark());
        if(!TextUtils.isEmpty(orderInfo.getOrderno())){
            paramMap.put("orderno",orderInfo.getOrderno());
        }
        String price = totalPrice;
        if(!TextUtils.isEmpty(hasCouponTotalPrice)){
            price = hasCouponTotalPrice;
        }
        paramMap.put("mineprice",price);
        if(StringUtils.isNotEmpty(orderInfo.getActivity())){
            paramMap.put("activity",orderInfo.getActivity());
        }
        if(StringUtils.isNotEmpty(orderInfo.getActivity_no())){
            paramMap.put("activity_no",orderInfo.getActivity_no());
        }
        paramMap.put("carprice", orderInfo.getCarprice());
        paramMap.put("bangdan_info", orderInfo.getBangdan_info());
        paramMap.put("trucknum", orderInfo.getTrucknum());
        paramMap.put("coupon_send_id", couponId+"");
        List<StoneSeleInfo> stoneSeleInfoList = orderInfo.getStoneSeleInfos();
        // -1 means the video choice was never set, so the key is left out.
        if(orderInfo.is_video > -1){
            paramMap.put("is_video", orderInfo.is_video+"");
        }
        // The whole stone selection list is sent as one JSON string under "data".
        paramMap.put("data",JsonUtils.toJson(stoneSeleInfoList));
        if(!TextUtils.isEmpty(orderInfo.getRecommend_price())){
            paramMap.put("recommend_price", orderInfo.getRecommend_price());
        }

        if(!TextUtils.isEmpty(invoice)){
            paramMap.put("invoice", invoice);
        }

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));
        showLoadingDialog();
        Api.getDefaultHost().createOrderByPONO(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(response == null){
                    showAlertMsg("请求失败,请重新尝试!");
                    return;
                }
                if(response.success()){
                    // errid 402 is only checked inside the success branch here. A non-success
                    // reply shows its message instead.
                    if (response.errid == 402) {
                        createOrderChangeToken = true;
                        return;
                    }
                    createOrderChangeToken = false;
                    if(response.data == null){
                        showAlertMsg("返回数据为空!");
                        return;
                    }
                    updateOrderNumbs(response.data);
                    curOrderId = response.data.orderno;
                    showPaySHSucView(String.valueOf(totalPrice), response.data.orderno);
                }else{
                    showAlertMsg(response.message);
                }
            }
        });
    }

    /**
     * Creates an unpaid order through the host from Api.getDefault(5). Only the first stone
     * entry's species id and ton_num are sent. get(0) needs a non-empty list and throws on an
     * empty one.
     */
    private void createUnpaidOrderRequest(){
        //userid,mineid,phone,mark,bmixid,loadinfo,unloadinfo,bangdan_info,is_video,ton_num,mineral_species_id
        paramMap.put("userid",SLBAppCache.getInstance().getUserId());
        paramMap.put("mineid",orderInfo.getMineid());
        paramMap.put("bmixid",orderInfo.getBmixid());
        paramMap.put("phone",orderInfo.getPhone());
        if(!TextUtils.isEmpty(orderInfo.getMark())){
            paramMap.put("mark",orderInfo.getMark());
        }
        paramMap.put("loadinfo",orderInfo.getLoadinfo());
        paramMap.put("unloadinfo",orderInfo.getUnloadinfo());
        paramMap.put("bangdan_info", orderInfo.getBangdan_info());
        if(orderInfo.is_video > -1){
            paramMap.put("is_video", orderInfo.is_video+"");
        }
        StoneSeleInfo stoneSeleInfo = orderInfo.getStoneSeleInfos().get(0);
        if(stoneSeleInfo != null){
            paramMap.put("mineral_species_id",stoneSeleInfo.mineral_species_id);
            paramMap.put("ton_num",stoneSeleInfo.ton_num);
        }
        Logger.d("JSON=" + JsonUtils.toJson(paramMap));
        showLoadingDialog();
        Api.getDefault(5).createOrderByUnpaid(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(response == null){
                    showAlertMsg("请求失败,请重新尝试!");
                    return;
                }
                if(response.success()){
                    if (response.errid == 402) {
                        createUnpaidChangeToken = true;
                        return;
                    }
                    createUnpaidChangeToken = false;
                    if(response.data == null){
                        showAlertMsg("返回数据为空!");
                        return;
                    }
                    updateOrderNumbs(response.data);
                    curOrderId = response.data.orderno;
                    // A successful unpaid create leads to the unpaid-order detail, not to payment.
                    gotoOrderDetailByUnpaid();
                }else{
                    showAlertMsg(response.message);
                }
            }
        });
    }
    /**
     * 下单之后更新订单数量
     *
     * @param data
     */
    private void updateOrderNumbs(CreateOrderResponse data) {
        // Copies the three order counters from the create response into the cached user. It then
        // posts EVENT_UPDATE_USERINFO so that any screen listening for it can refresh.
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userInfo.setNumofpdo(data.numofpdo);
        userInfo.setNumofpo(data.numofpo);
        userInfo.setNumofpono(data.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(event);
    }


    /**
     * Fills the screen from orderInfo in a fixed order. The address, key-account labels and
     * remarks come first, then the totals and optional rows. The stone rows follow 500 ms later,
     * and the invoice rows are added right away. A null orderInfo leaves every view at its layout
     * default.
     */
    private void initOrderView() {

        if (orderInfo == null) {
            return;
        }

        initBMixInfo();

        Logger.d("Order Info=" + JsonUtils.toJson(orderInfo));
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        isKeyAccount = orderInfo.getIs_key_account();
        // Must run before the total text below, because it can replace textTotalprice.
        initKeyAccount(isKeyAccount);

        initMore();

        //订单编号
        txtOrderId.setVisibility(View.GONE);
        //供应商
        mTxtMinername.setText(orderInfo.getName());
        editPhone.setText(orderInfo.getPhone());
        //确认码
        if (StringUtils.isNotEmpty(orderInfo.confirmation_code)) {
            txtConfirmCode.setText(orderInfo.confirmation_code);
        } else {
            layoutConfirmCode.setVisibility(View.GONE);
        }
        //总计
        totalPrice = orderInfo.getTotalprice();
        if (StringUtils.isEmpty(totalPrice)) {
            totalPrice = orderInfo.getMineprice();
        }
        if (StringUtils.isEmpty(orderInfo.getBmixid())) {
            findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        } else {
            //衰减值
            txtShz.setText(orderInfo.getBmixname());
        }

        if (StringUtils.isNotEmpty(totalPrice)) {
            mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
        } else {
            mTxtTotalprice.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(orderInfo.getDiff_limit())) {
            viewBangcha.setVisibility(View.VISIBLE);
            layoutBangcha.setVisibility(View.VISIBLE);
            textBangcha.setText(orderInfo.getDiff_limit()+"吨");
        } else {
            viewBangcha.setVisibility(View.GONE);
            layoutBangcha.setVisibility(View.GONE);
        }
        txtTime.setVisibility(View.GONE);

        if(orderInfo.is_video > -1){
            rayoutHasVideo.setVisibility(View.VISIBLE);
            if(orderInfo.is_video==1){
                txtHasVideo.setText("上传");
            }else{
                txtHasVideo.setText("不上传");
            }
        }

        // Before submitting, an offered coupon that was never chosen (the discount text is still
        // empty) triggers a confirm dialog. Otherwise, or when no coupon panel exists, the order
        // is created right away.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(couponOrderLayout!=null){
                    if(couponOrderLayout.hasCoupon()){
                        if(TextUtils.isEmpty(txtCouponPrice.getText().toString().trim())){
                            couponDialog();
                            return;
                        }

                    }

                }
                createOrder();
            }
        });

        if(userInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)){//货车司机
            txtMsg.setVisibility(View.GONE);
        }

        if(tag ==1){
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText("石料帮");
        }
        // This runs after the tag check, so a non-empty loadinfo replaces the fixed label.
        if(StringUtils.isNotEmpty(orderInfo.getLoadinfo())){
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }
        // The stone rows and the coupon panel are built 500 ms later on the main thread, so they
        // appear after initInvoiceType has already run. Each act builds its rows differently. The
        // select codes passed to couponLayout are "1", "2" and "0".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (act.equals("ponodetail")) {
                    //去添加订单
                    if(isKeyAccount==0){
                        txtRoleTitle.setVisibility(View.GONE);
                    }
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos== null || stoneSeleInfos.size() == 0) {
                        return;
                    }

                    for (final StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {

                        TStoneOrderDetailLayout item = new TStoneOrderDetailLayout(CreateOrderConfirmByTActivity.this,CreateOrderConfirmByTActivity.this.act);
                        item.setIsKeyAccount(isKeyAccount);
                        item.setTextYdPrice(textYdPrice);
                        // Row numbers are 1-based. For three entries the rows read 1, 2, 3.
                        item.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo)+1, stoneSeleInfo);
                        mLayoutCarstones.addView(item);
                        couponLayout("1", stoneSeleInfo);

                    }
                } else if (act.equals("pdodetail")) {
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);

                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos== null || stoneSeleInfos.size() == 0) {
                        return;
                    }

                    for (final StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        // In pdodetail mode rows are only added for miner, big and business user
                        // types. couponLayout is still called for each entry, but it returns at
                        // once for this act.
                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_MINER)) {
                            TStoneOrderDetailLayout item = new TStoneOrderDetailLayout(CreateOrderConfirmByTActivity.this,CreateOrderConfirmByTActivity.this.act);
                            item.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo)+1, stoneSeleInfo);
                            mLayoutCarstones.addView(item);
                        }else if(userInfo.getUser_type().equals(AppConstant.USERTYPE_BIG)){
                            TStoneOrderDetailLayout item = new TStoneOrderDetailLayout(CreateOrderConfirmByTActivity.this,CreateOrderConfirmByTActivity.this.act);
                            item.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo)+1, stoneSeleInfo);
                            mLayoutCarstones.addView(item);
                        }else if(userInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)){
                            TStoneOrderDetailLayout item = new TStoneOrderDetailLayout(CreateOrderConfirmByTActivity.this,CreateOrderConfirmByTActivity.this.act);
                            item.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo)+1, stoneSeleInfo);
                            mLayoutCarstones.addView(item);
                        }

                        couponLayout("2", stoneSeleInfo);
                    }
                } else if (act.equals("podetail")) {//订单明细
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);

                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos== null || stoneSeleInfos.size() == 0) {
                        return;
                    }

                    for (final StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        // podetail rows are added for any user with a non-empty type, and they
                        // carry the unpaid and key-account flags.
                        if (!TextUtils.isEmpty(userInfo.getUser_type())) {
                            TStoneOrderDetailLayout item = new TStoneOrderDetailLayout(CreateOrderConfirmByTActivity.this,CreateOrderConfirmByTActivity.this.act);
                            item.setUnpaidOrder(isUnpaidOrder);
                            item.setIsKeyAccount(isKeyAccount);
                            item.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo)+1, stoneSeleInfo);

                            mLayoutCarstones.addView(item);
                        }
                        couponLayout("0", stoneSeleInfo);
                    }
                    // Unpaid orders hide the rule text and the total because no price is paid on
                    // this screen.
                    if(isUnpaidOrder){
                        txtRoleTitle.setVisibility(View.GONE);
                        linearLayoutTotalprice.setVisibility(View.GONE);
                    }

                }
            }
        }, 500);

        initInvoiceType();
    }

    /**
     * The invoice section stays hidden for personal users and when no types were passed. Otherwise
     * it adds a row per type and joins the keys in order, so keys "1" and "3" give invoice "1,3".
     */
    private void initInvoiceType() {
        llInvoice.setVisibility(View.GONE);
        if(SLBAppCache.getInstance().isPersonalUsers()){
            return;
        }

        if(selInvoiceList == null || selInvoiceList.size() == 0){
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);

        StringBuffer buffer = new StringBuffer();
        for (InvoiceTypeInfo.BeanList list:selInvoiceList){
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(list);
            llInvoiceType.addView(invoiceTypeLayout);

            if(buffer.length() > 0){
                buffer.append(",");
            }
            buffer.append(list.getKey());
            invoice = buffer.toString();
        }
    }

    /**
     * 卸货地址信息
     */
    private void initBMixInfo() {

        // The ponodetail flow has no receiving address, so the phone row is shown instead. Other
        // acts show the address card only when the order carries address info.
        if (act.equals("ponodetail")) {//去添加订单
            layoutAddressInfo.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.VISIBLE);
            viewPhone.setVisibility(View.VISIBLE);
            return;
        }

        bMixInfo = orderInfo.getBMixInfo();
        if(bMixInfo == null){
            return;
        }
        layoutAddressInfo.setVisibility(View.VISIBLE);
        imageArrow.setVisibility(View.GONE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);

        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        if (bMixInfo.getIs_default() == 1) {
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            tvIsDefault.setVisibility(View.GONE);
        }

        // Opens the map with the stored coordinates and address. The null check covers the case
        // where bMixInfo is cleared after the listener is set.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址信息");
                    return;
                }
                Intent intent = new Intent(CreateOrderConfirmByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat",bMixInfo.getLatitude());
                intent.putExtra("lon",bMixInfo.getLongitude());
                intent.putExtra("address",bMixInfo.getAddress());
                startActivity(intent);
            }
        });

    }

    /**
     * Has an effect only when isKeyAccount is 1. ponodetail switches the labels to the credit-line
     * wording. podetail shows two split amounts taken from the first stone entry, and each line is
     * hidden when its value is empty. In every key-account case the rule text is made visible.
     */
    private void initKeyAccount(int isKeyAccount) {
        if(isKeyAccount==1){
            if (act.equals("ponodetail")) {
                textYdPrice = "预扣额度";
                textTotalprice = "额度支付";
                txtRoleTitle.setText("规则：料费按实际发生扣除授信额度");
                layoutKeyAccount.setVisibility(View.GONE);
            }else if(act.equals("podetail")){
                textviewTotalprice.setVisibility(View.GONE);
                txtRoleTitle.setText("规则：所结料费、运费均按照卸货磅单为准结算，料费按实际发生扣除授信额度，运费按照实付进行线上支付。");
                List<StoneSeleInfo> stoneInfos = orderInfo.getStoneSeleInfos();
                if(stoneInfos != null && stoneInfos.size()>0){
                    StoneSeleInfo stoneSeleInfo = stoneInfos.get(0);
                    transYushou = stoneSeleInfo.trans_total_cost;
                    minecostYushou = stoneSeleInfo.minecost;
                }
                layoutKeyAccount.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(transYushou)){
                    tvOnlinePrice.setText("线上支付："+"¥"+transYushou);
                }else{
                    tvOnlinePrice.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(minecostYushou)){
                    tvQuotaPrice.setText("额度支付："+"¥"+minecostYushou);
                }else{
                    tvQuotaPrice.setVisibility(View.GONE);
                }

            }
            txtRoleTitle.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Rows that initKeyAccount fills for key accounts in podetail mode: the online part and the
     * credit-line part of the price.
     */
    @BindView(R.id.layout_key_account)
    LinearLayout layoutKeyAccount;
    @BindView(R.id.tv_online_price)
    TextView tvOnlinePrice;
    @BindView(R.id.tv_quota_price)
    TextView tvQuotaPrice;


    /**
     * The freight and mine-cost amounts that initKeyAccount reads from the first stone entry. They
     * stay null when the list is empty.
     */
    private String transYushou;
    private String minecostYushou;

    /**
     * Routes the submit: ponodetail uses the pono request, an unpaid order uses the unpaid
     * request, and everything else uses the normal create request.
     */
    private void createOrder() {
        if(act.equals("ponodetail")){//去添加订单
            createFPTOrderRequest();
        }else{
            //根据是否是未支付订单判断
            if(isUnpaidOrder){
                createUnpaidOrderRequest();
            }else{
                createOrderRequest();//下单(货车)
            }
        }
    }

    /**
     * Coupons are not offered for pdodetail, find-car orders, unpaid orders or key accounts. One
     * CouponOrderLayout is added once and updated for every stone entry.
     */
    private void couponLayout(String select, StoneSeleInfo stoneSeleInfo) {
        if(act.equals("pdodetail") || isFindCarOrder || isUnpaidOrder || isKeyAccount== 1){
            layoutOrderCoupon.setVisibility(View.GONE);
            return;
        }

        if(couponOrderLayout==null){
            couponOrderLayout = new CouponOrderLayout(this);
            layoutOrderCoupon.addView(couponOrderLayout);
        }

        // select is "1" from ponodetail and "0" from podetail. The "2" from pdodetail never
        // reaches this line because of the early return.
        couponOrderLayout.updateCouponInfo(select,orderInfo.getMineid(), stoneSeleInfo, couponId,0);

    }

    /**
     * Asks whether to submit without a coupon. "是" runs createOrder. "否" has an empty handler.
     */
    private void couponDialog(){
        final SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        builder.setMessage("未选择优惠券，是否确认提交订单");
        builder.setCloseViewVisibility(View.GONE);
        builder.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder();
            }
        });
        builder.create().show();
    }

    /**
     * Shows the remark and weighbridge info, each with a "more" link that opens the full text. The
     * strings are captured as finals when this runs, so later changes to orderInfo do not reach
     * the dialogs.
     */
    private void initMore() {
        final String info = orderInfo.getMark();
        if (!TextUtils.isEmpty(info)) {
            editRemark.setText(info);
            txtRemarkMore.setVisibility(View.VISIBLE);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }

        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(info);
            }
        });


        final String bangDanInfos = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangDanInfos)) {
            layoutBangDan.setVisibility(View.VISIBLE);
            txtBangDanInfo.setText(bangDanInfos);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            layoutBangDan.setVisibility(View.GONE);
            txtBangdanMore.setVisibility(View.GONE);
        }

        txtBangdanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(bangDanInfos);
            }
        });

    }

    private void moreDialog(String info) {

        // Uses mContext from BaseActivity and shows the text as a plain message with no buttons.
        AlertDialog mDialog = new AlertDialog.Builder(mContext).setMessage(info).create();
        mDialog.show();
    }

    /**
     * Builds the "pono" create request. Phone, loadinfo and mark are read from the views, not from
     * orderInfo. Drivers are tagged "2". On success it keeps the confirmation code, refreshes the
     * counts, stores the order number and calls checkOrder.
     */
    private void createFPTOrderRequest() {
        paramMap.put("mod", "order_ton");
        paramMap.put("act", "pono");
        paramMap.put("mineid", orderInfo.getMineid());
        if (SLBAppCache.getInstance().isDriver()) {
            paramMap.put("tag", "2");//货车司机
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (StringUtils.isNotEmpty(orderInfo.getActivity())) {
            paramMap.put("activity", orderInfo.getActivity());
        }
        if (StringUtils.isNotEmpty(orderInfo.getActivity_no())) {
            paramMap.put("activity_no", orderInfo.getActivity_no());
        }
        if (!TextUtils.isEmpty(orderInfo.getOrderno())) {
            paramMap.put("orderno", orderInfo.getOrderno());
        }
        paramMap.put("phone", editPhone.getText().toString());
        paramMap.put("loadinfo", editZhuanghuo.getText().toString());
        paramMap.put("mark", editRemark.getText().toString());
        String price = totalPrice;
        if(!TextUtils.isEmpty(hasCouponTotalPrice)){
            price = hasCouponTotalPrice;
        }
        paramMap.put("mineprice",price);

        List<StoneSeleInfo> stoneSeleInfoList = orderInfo.getStoneSeleInfos();
        // The keys put above are already in paramMap when this check stops the request.
        if (stoneSeleInfoList == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }

        // For example, three stone entries send total_truckNum "3".
        paramMap.put("total_truckNum", "" + orderInfo.getStoneSeleInfos().size());
        paramMap.put("total_ton", "" + orderInfo.getTotal_ton());

		paramMap.put("data",JsonUtils.toJson(stoneSeleInfoList));

		paramMap.put("coupon_send_id", couponId+"");

        if(!TextUtils.isEmpty(orderInfo.getRecommend_price())){
            paramMap.put("recommend_price", orderInfo.getRecommend_price());
        }

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));
        showLoadingDialog();
        Api.getDefaultHost().createOrderByPONO(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(response == null){
                    showAlertMsg("网络异常,请重新尝试!");
                    return;
                }
                if(response.success()){
                    if (response.errid == 402) {
                        createFPTChangeToken = true;
                        return;
                    }
                    createFPTChangeToken = false;
                    if(response.data == null){
                        showAlertMsg("返回数据为空!");
                        return;
                    }
                    confirmation_code = response.data.confirmation_code;
                    updateOrderNumbs(response.data);
                    curOrderId = response.data.orderno;
                    checkOrder();
                }else{
                    showAlertMsg(response.message);
                }

            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestPaySMSCode(String orderNO) {
        // Requests the payment SMS code for the current channel. Only the bankcard channel sends
        // card_num. On success it masks the phone into the dialog text and starts the resend
        // timer. For pingan it also keeps auth_order, which the confirm step needs.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if("bankcard".equals(payType)){
            params.put("card_num", cardNumber);
        }
        params.put("paychoice", paychoice);
        params.put("mod", "payment");
        params.put("orderno", orderNO);
        params.put("act", "pay");
        Api.getHost().editBankCard(params).enqueue(new BaseCallBack<BaseRespose>() {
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
                if (null == response) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    SMSCodeChangeToken = true;
                    return;
                }
                SMSCodeChangeToken = false;
                if (response.success()) {
                    showLongToast(response.message);
                    updateSMCCodeInfo(mobile);
                    // payCodeBuilder must already exist here. It is created by showSMSCodeDialog,
                    // whose timer button starts this request.
                    payCodeBuilder.getTimerButton().startTime();


                    if("pingan".equals(payType)){
                        Object object = response.data;
                        // data has no declared type, so Gson hands back a LinkedTreeMap, and
                        // auth_order is read from it by key.
                        LinkedTreeMap treeMap = (LinkedTreeMap) object;
                        authOrder = (String) treeMap.get("auth_order");
                    }

                } else {
                    if(!TextUtils.isEmpty(response.message)){
                        showLongToast(response.message);
                    }

                }
            }
        });
    }

    /**
     * 获取支付信息
     */
    private void requestAlipayInfo(String orderno) {
        // Fetches the pay info for the order. paychoice "4" opens the returned pay URL in a web
        // view, and its result returns to the detail. "5" shows the tsy_order value as a QR code,
        // and closing that dialog returns to the detail. A null data field toasts the server
        // message.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("paychoice", paychoice);
        params.put("mod", "payment");
        params.put("orderno", orderno);
        params.put("act", "pay");
        Api.getHost().getPayInfo(params).enqueue(new BaseCallBack<BaseRespose<PaymentInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<PaymentInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PaymentInfo>> call, BaseRespose<PaymentInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    alipayChangeToken = true;
                    return;
                }
                alipayChangeToken = false;
                if (response.data != null) {
                    PaymentInfo info = response.data;

                    if(null == info){
                        return;
                    }

                    if("4".equals(paychoice)){
                        String payInfo = info.getPayInfo();
                        if(!TextUtils.isEmpty(payInfo)){
                            Intent intent = new Intent(CreateOrderConfirmByTActivity.this,WebViewActiviy.class);
                            intent.putExtra("url",payInfo);
                            intent.putExtra("title","支付宝支付");
                            intent.putExtra("orderPay",true);
                            startActivityForResult(intent,REQUEST_ALIPAY);
                        }
                    }else if("5".equals(paychoice)){
                        String qrcode = info.getTsy_order();
                        if(!TextUtils.isEmpty(qrcode)){
                            new QRCodeDialog.Builder(CreateOrderConfirmByTActivity.this, qrcode)
                                    .setOnClickListener(new QRCodeDialog.OnQRCodeListener() {
                                        @Override
                                        public void onDismiss() {
                                            gotoOrderDetail();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }

                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * Loads the three balances and then always opens the SMS dialog. A failed request or a failed
     * reply still opens it, with the balance labels showing whatever values they held before.
     */
    private void requestBalanceInfo() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "acount_balance");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getBalanceInfo(params).enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showSMSCodeDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response.errid == 402) {
                    balanceInfoChangeToken = true;
                    return;
                }
                balanceInfoChangeToken = false;
                if (response.success()) {
                    if (response.data != null) {
                        nowMoney = response.data.now_money;
                        paMoney = response.data.pa_money;
                        tlMoney = response.data.tl_money;
                    }
                } else {
                    showLongToast(response.message);
                }
                showSMSCodeDialog();
            }
        });

    }

    /**
     * Reuses the builder but creates a new dialog each time. A submitted code must have at least 3
     * characters: "12" is rejected and "123456" goes to confirmPayRequest. The timer runs 60*1000
     * = 60000 ms. The channel line is chosen by payType.
     */
    private void showSMSCodeDialog() {
        if (payCodeBuilder == null) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(this, false, null);
        }

        simpleSMSCodeDialog = payCodeBuilder.create();
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
                gotoOrderDetail();
            }

            @Override
            public void onSubmit(String pwd) {
                if (!StringUtils.isEmpty(pwd) && pwd.length() >= 3) {
                    smsCode  = pwd;
                    confirmPayRequest(curOrderId, totalPrice);
                } else {
                    ToastUitl.showLong("请输入验证码");
                }
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                if("balance".equals(payType) || "pingan".equals(payType)){
                    mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
                }else{
                    // Non-balance channels take the phone from the selected card, so bankCardinfo
                    // must be set before the timer button is used.
                    mobile = bankCardinfo.getPhone();
                }

                if(bankCardinfo != null){
                    cardNumber = bankCardinfo.getCard_num();
                }

                requestPaySMSCode(curOrderId);
            }
        });

        payCodeBuilder.getTxtMoney().setText("¥   " + totalPrice);
        payCodeBuilder.getTxtMessage().setText("");
        payCodeBuilder.getTimerButton().isSMSCodeDialog  = true;
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60*1000);

        if("balance".equals(payType)){
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + tlMoney + "）");
        }else if("pingan".equals(payType)){
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-平安（可用余额" + paMoney + "）");
        }else if("bankcard".equals(payType)){
            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Shows the last four characters of the card number, so a number ending in "5678"
            // gives "5678". The number must have at least 4 characters.
            String cardNumTail = bankCardinfo.getCard_num().substring(
                    bankCardinfo.getCard_num().length() - 4, bankCardinfo
                            .getCard_num().length());

            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + cardNumTail + "）");
            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CreateOrderConfirmByTActivity.this, BankCardListActivity.class);
                    intent.putExtra("IS_SELECT",true);
                    // The literal 101 matches the selection branch in onActivityResult.
                    startActivityForResult(intent,101);
                }
            });
        }

        simpleSMSCodeDialog.show();
        // Back in the SMS dialog leaves for the order detail and consumes the key-down.
        simpleSMSCodeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode ==KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_DOWN){
                    gotoOrderDetail();
                    return  true;
                }else{
                    return false;
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card picked from the list replaces the selection and updates the dialog's logo and
        // channel line. A null extra only shows a toast and keeps the old card.
        if(requestCode == 101){
            if(resultCode == RESULT_OK){
                bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
                if(bankCardinfo == null){
                    ToastUitl.showLong("选择银行卡失败,请重试");
                    return;
                }
                Glide.with(this).load(bankCardinfo.getLogo()).into(payCodeBuilder.getImagePay());
                String cardNumTail = bankCardinfo.getCard_num().substring(
                        bankCardinfo.getCard_num().length() - 4, bankCardinfo
                                .getCard_num().length());

                payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + cardNumTail + "）");
            }
        }

        // Returns from the add-card screen. A new card reopens the SMS dialog. A cancel or missing
        // card goes to the order detail instead.
        if(requestCode==102){
            if(resultCode == RESULT_OK){
                bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
                if(bankCardinfo == null){
                    ToastUitl.showLong("选择银行卡失败,请重试");
                    gotoOrderDetail();
                    finish();
                    return;
                }
                showSMSCodeDialog();
            }else{
                gotoOrderDetail();
                finish();
            }
        }

        // Web payments return here whatever their result code, and the screen moves to the detail.
        if(requestCode == REQUEST_ALIPAY){
            gotoOrderDetail();
        }

        if(requestCode == REQUEST_PCPAY){
            gotoOrderDetail();
        }
    }

    /**
     * Confirms the payment with the SMS code. pingan uses confirm_pay_pingan with auth_order.
     * Other channels use confirm_pay and send the device's IPv4 address. Every answer first tears
     * down the SMS dialog and its timer. Success opens the result screen. A plain failure only
     * toasts the message.
     */
    private void confirmPayRequest(String orderno,final String price) {
        showLoadingDialog();
        final HashMap<String, String> params = new HashMap<>();
        if("pingan".equals(payType)){
            params.put("act", "confirm_pay_pingan");
            if(!TextUtils.isEmpty(authOrder)){
                params.put("auth_order", authOrder);
            }
        }else{
            params.put("act", "confirm_pay");
            params.put("ipaddress", NetworkUtils.getIPAddress(true));
        }


        params.put("mod", "payment");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("code", smsCode);
        }
        Api.getHost().editBankCard(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                if (null != simpleSMSCodeDialog) {
                    payCodeBuilder.getTimerButton().onDestroy();
                    simpleSMSCodeDialog.dismiss();
                    // Clearing the builder makes the next showSMSCodeDialog build fresh views, not
                    // reuse a destroyed timer.
                    payCodeBuilder = null;
                    simpleSMSCodeDialog = null;
                }

                showAlertMsg("支付失败,请重试");
                gotoOrderDetail();
                finish();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null != simpleSMSCodeDialog) {
                    payCodeBuilder.getTimerButton().onDestroy();
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                    simpleSMSCodeDialog = null;
                }
                if (null == response) {
                    showAlertMsg("支付失败,请重试");
                    gotoOrderDetail();
                    finish();
                    return;
                }
                // A replay after 402 runs with curOrderId and totalPrice, but the SMS dialog is
                // already gone at this point.
                if (response.errid == 402) {
                    confirmPayChangeToken = true;
                    return;
                }
                confirmPayChangeToken = false;
                if (response.success()) {
                    showLongToast(response.message);
                    showPaySucView(price, curOrderId);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * Masks the middle four digits. For example, "13800001111" shows as "138****1111". The number
     * must have at least 7 characters.
     */
    public void updateSMCCodeInfo(String mobile) {
        String info = "验证码已发送至机号" + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) + ", ";
        payCodeBuilder.getTxtMessage().setText(info);
    }

    /**
     * Clears and reuses paramMap for the card lookup. No cards closes the screen with a prompt,
     * and otherwise the first card is selected. errid 1 opens the add-card screen for result 102.
     * Other failures close the screen.
     */
    private void requestBankCardList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("mod", "member");
        paramMap.put("act", "user_bankcard_info");
        showLoadingDialog();
        Api.getDefaultHost().getBankCarListNew(paramMap).enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取银行卡信息失败,请重试");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(null == response){
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    finish();
                    return;
                }
                if (response.success()) {
                    if (response.errid == 402) {
                        bankCardListChangeToken = true;
                        return;
                    }
                    bankCardListChangeToken = false;

                    datas = response.data;
                    if (null == datas || datas.isEmpty()) {
                        ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                        finish();
                        return;
                    } else {
                        bankCardinfo = datas.get(0);
                        if(bankCardinfo == null){
                            ToastUitl.showLong("获取银行卡信息失败,请重试");
                            finish();
                            return;
                        }
                        showSMSCodeDialog();
                    }
                } else {
                    if (1 == response.errid) {
                        showLongToast(response.message);

                        Intent intent = new Intent(CreateOrderConfirmByTActivity.this, AddBankCardActivity.class);
                        intent.putExtra("hasResult",true);
                        startActivityForResult(intent,102);
                    } else {
                        showLongToast(response.message);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for signed WeChat pay data for the order and amount, then hands the result
     * to payByWX. Failures go to the detail or close the screen.
     */
    private void requestWXPay(String orderno,String total_amount) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("total_amount", total_amount);
        params.put("order_no", orderno);
        Api.getDefault(5).wxPayRequest(total_amount, orderno).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常!");
                gotoOrderDetail();
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    ToastUitl.showLong("支付异常!");
                    gotoOrderDetail();
                    finish();
                    return;
                }
                if (response.success()) {
                    payByWX(response.data);
                } else {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server for a signed order string and passes it to showPay. A failure closes the
     * screen with RESULT_OK.
     */
    private void requestPay(final String orderno,final String total_amount) {

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("total_amount", total_amount);
        params.put("order_no", orderno);
        Api.getDefault(5).payRequest(total_amount, orderno).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常!");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response.success()) {
                    showPay(response.data.order_str, orderno);
                } else {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. The result map is
     * posted to mHandler with SDK_PAY_FLAG so that it is handled on the main thread.
     */
    private void showPay(final String signAliOrderInfo,String orderno) {

        this.curOrderId = orderno;

        Logger.d("signAliOrderInfo=" + signAliOrderInfo);
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CreateOrderConfirmByTActivity.this);
                Map<String, String> result = alipay.payV2(signAliOrderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private static final int SDK_PAY_FLAG = 2;
    /**
     * Created during activity construction on the main thread, so handleMessage runs there. Status
     * "9000" opens the success screen. Any other status toasts, sets RESULT_OK and closes.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        showPaySucView(totalPrice.toString(),curOrderId);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showLongToast("支付失败!");
                        setResult(RESULT_OK);
                        finish();
                        Logger.d("支付失败:" + payResult);

                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    /**
     * Shows the paid amount, preferring the coupon total. For example, totalPrice "1200" with
     * hasCouponTotalPrice "1150" shows "¥1150". The order id sent is always curOrderId. This
     * screen closes with RESULT_OK.
     */
    private void showPaySucView(String price,String orderId) {
        if(!TextUtils.isEmpty(hasCouponTotalPrice)){
            price = hasCouponTotalPrice;
        }

        Intent intent  = new Intent(CreateOrderConfirmByTActivity.this,PayResultActivity.class);
        intent.putExtra("title","支付成功");
        intent.putExtra("content","¥" + price);
        intent.putExtra("leftText","查看订单");
        intent.putExtra("rightText","返回主页");
        intent.putExtra("orderId",curOrderId);
        intent.putExtra("confirmCode", confirmation_code);
        intent.putExtra("act", act);

        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shown after a normal create. It has fixed review-pending text and no amount, and it closes
     * this screen with RESULT_OK.
     */
    private void showPaySHSucView(String price,String orderId) {
        Intent intent  = new Intent(CreateOrderConfirmByTActivity.this,PayResultActivity.class);
        intent.putExtra("title","提交成功");
        intent.putExtra("content","您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText","查看订单");
        intent.putExtra("rightText","返回主页");
        intent.putExtra("orderId",curOrderId);
        intent.putExtra("act", act);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the screen itself closes with RESULT_CANCELED before the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            setResult(RESULT_CANCELED);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    //单价改变
    private void changeTotalPrice() {

        // Sums the parsed price of each stone row and shows the result. For example, rows priced
        // "100" and "250.5" give totalPrice "350.5".
        float totalPriceTem = 0;
        CarOrderLayout carOrderLayout;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            totalPriceTem += StringUtils.parseFloat(carOrderLayout.getPrice());
        }
        totalPrice = String.valueOf(totalPriceTem);
        mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));

    }

    @Override
    public void onCarSelect(int position, CarItemView carItemView) {

    }

    @Override
    public void onRecommendPrice() {

    }
    /**
     * 加减石料信息
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    @Override
    public void onDelete(int position) {
        // Removes the row, renumbers the rows that remain, and recomputes the total from the rows
        // left.
        mLayoutCarstones.removeViewAt(position);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    private void initLayoutIndex() {
        CarStoneOrderLayout layout;
        // Gives each remaining row its 0-based position. After deleting position 1 of three rows,
        // the two that remain become 0 and 1.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            layout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            layout.index = i;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPresenter. The try swallows the exception thrown when
        // registration never happened.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
