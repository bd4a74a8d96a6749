/*
 * Shows one tonnage freight order to whoever opened it (the driver, the owner who placed it, or
 * another viewer) and runs the actions on it: paying, submitting loads, finishing and cancelling.
 * loadOrderInfo picks the unpaid-order or the regular detail request, stores the reply in
 * orderInfo and calls initOrderView. initOrderView switches most views from coststatus,
 * user_placed, act, reseller_act and the caller's role, then fills the address, invoice and
 * per-row sections. Paying runs checkOrder, then getPayMethod, then payOrderDialog; the chosen
 * type leads to a balance, bank-card, password, web, QR, mini-program or pingan flow, most of
 * which end in an SMS-code dialog and a confirm request. Most requests set their own flag on errid
 * 402, and onMessageEvent re-sends every flagged request when a matching EVENT_CHANGE_TOKEN event
 * arrives; returning results and events reload the order through loadOrderInfo.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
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
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.PayDialogInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.PaymentInfo;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.PayDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.QRCodeDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.ui.weight.TStoneOrderDetailLayout;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.ShareWXUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.SimpleDialog;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 运单详情
 */
public class OrderDetailByTActivity extends BaseActivity implements
        OnPriceChangeListener, View.OnClickListener {
    @BindView(R.id.layout_bottom_repay)
    LinearLayout layoutBottomRepay;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    /**
     * Latest order from loadOrderDetail or loadOrderDetailByUnpaid, replaced on each successful
     * reply and then rendered by initOrderView. It is null until the first reply arrives, and
     * click handlers such as share and copy read it directly, so they depend on a load having
     * finished.
     */
    private OrderInfo orderInfo;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_time_title)
    TextView txtTimeTitle;
    @BindView(R.id.txt_name_title)
    TextView txtNameTitle;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    /**
     * Unloading info text; initOrderView later checks whether its text starts with "*" to switch
     * the unloading block between tip labels and the address with its map icon.
     */
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.linear_layout_activity)
    LinearLayout linearLayoutActivity;
    @BindView(R.id.layout_activity_subsidy)
    LinearLayout layoutActivitySubsidy;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.tv_activity_freight_type)
    TextView tvActivityFreightType;
    @BindView(R.id.tv_freight_after_subsidy)
    TextView tvFreightAfterSubsidy;
    @BindView(R.id.textview_activity_subsidy)
    TextView textviewActivitySubsidy;
    @BindView(R.id.textview_freight_after_subsidy)
    TextView textviewFreightAfterSubsidy;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;
    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.txt_downtime)
    TextView txtDownTime;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    @BindView(R.id.layout_zh_code)
    RelativeLayout layoutZhCode;
    @BindView(R.id.text_bangcha)
    TextView textBangcha;
    @BindView(R.id.view_bangcha)
    View viewBangcha;
    @BindView(R.id.layout_bangcha)
    LinearLayout layoutBangcha;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_detail_repay)
    TextView tvDetailRepay;
    @BindView(R.id.txt_returnamount)
    TextView txtAmountReturn;
    @BindView(R.id.txt_real_price)
    TextView txtRealPaid;
    @BindView(R.id.txt_prepaid)
    TextView txtPrePaid;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.layout_inst_type)
    RelativeLayout layoutInstType;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.txt_ton_yzz)
    TextView txtTonYzz;
    @BindView(R.id.txt_ton_yxz)
    TextView txtTonYxz;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_return)
    TextView txtReturn;
    @BindView(R.id.btn_mine_confirm)
    Button btnMineConfirm;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    /**
     * Contract-agreement box; confirmUploadOrder refuses to submit while relativeLayoutAgree is
     * visible and this box is unticked.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_cancelorder)
    Button btnCancelOrder;
    @BindView(R.id.layout_confirmcode)
    RelativeLayout layoutConfirmCode;
    @BindView(R.id.ll_confirmcode_right)
    LinearLayout llConfirmcodeRight;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.layout_bangdan_video)
    RelativeLayout rayoutHasVideo;
    @BindView(R.id.edit_bandaninfo)
    TextView txtBangdanInfo;
    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.linear_layout_preorder)
    LinearLayout linearLayoutPreorder;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.btn_end_way)
    Button btnEndWay;
    /**
     * Status stamp image: initOrderView sets the finished or cancelled stamp from coststatus, and
     * setOrderStatusImg sets the driver's progress stamp from the car entry status.
     */
    @BindView(R.id.image_finish)
    ImageView imageView;
    @BindView(R.id.txt_code_msg)
    TextView txtCodeMSG;
    @BindView(R.id.distance_order)
    TextView distance_order;
    @BindView(R.id.tv_online_price)
    TextView tvOnlinePrice;
    @BindView(R.id.tv_quota_price)
    TextView tvQuotaPrice;
    @BindView(R.id.layout_key_account)
    LinearLayout layoutKeyAccount;
    @BindView(R.id.txt_unpay_info)
    TextView txtUnpayInfo;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;
    @BindView(R.id.txt_prepaid_repay)
    TextView txtPrepaidRepay;
    @BindView(R.id.txt_need_repay)
    TextView txtNeedRepay;
    @BindView(R.id.tv_totalprice_repay)
    TextView tvTotalpriceRepay;
    @BindView(R.id.btn_submit_repay)
    Button btnSubmitRepay;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.xiehuoName)
    TextView xiehuoName;
    @BindView(R.id.xiehuoLocationImage)
    ImageView xiehuoLocationImage;
    @BindView(R.id.xiehuoAddress)
    TextView xiehuoAddress;
    @BindView(R.id.zhuanghuoName)
    TextView zhuanghuoName;
    @BindView(R.id.zhuanghuoLocationImage)
    ImageView zhuanghuoLocationImage;
    @BindView(R.id.zhuanghuoAddress)
    TextView zhuanghuoAddress;
    @BindView(R.id.xiehuoTips)
    TextView xiehuoTips;
    @BindView(R.id.xiehuoBottomTips)
    TextView xiehuoBottomTips;
    @BindView(R.id.txt_gomap_miner)
    TextView txtGoMapMiner;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGoMapBMix;
    /**
     * Holds the contract checkbox. Its visibility alone decides whether confirmUploadOrder asks
     * for the tick; initOrderView hides it on every render and shows it only for a driver-placed
     * ponodetail order at status "3".
     */
    @BindView(R.id.rayout_checkbox)
    RelativeLayout relativeLayoutAgree;

    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.txt_copy)
    TextView txtCopy;
    /**
     * Detail rows of the order: orderdetail, or stoneinfo when orderdetail is empty. Row 0 feeds
     * the key-account prices, the share card and the cancel's order_xh, and every row becomes one
     * TStoneOrderDetailLayout.
     */
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    private List<StoneInfo> mStoneInfos;
    /**
     * Amount handed to the payment dialogs and the success screen. initOrderView resets it to
     * totalprice, or to auth_return for key-account ponodetail orders; getPayMethod switches it to
     * amount_return when a repayment is due; changeTotalPrice overwrites it with the summed row
     * prices.
     */
    private String totalPrice = "0";
    /**
     * Request map shared by requestBankCardList, which clears it before refilling it, and
     * uploadSubmitOrder, which replaces it with a new map.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Order kind from the ACT extra, seen here as "ponodetail", "podetail" or "pdodetail". It is
     * compared with act.equals throughout, so it has to be non-null, which initView enforces by
     * closing the screen when it is empty.
     */
    private String act;
    private String userId;
    private String userType;
    /**
     * When non-empty, loadOrderDetail sends it as act under mod orderlt_ton, and every driver-only
     * branch of initOrderView, which requires it to be empty, is skipped.
     */
    private String reseller_act = "";
    /**
     * Pay type picked in PayDialog, such as "balance", "bankcard", "pingan", "alipay", "pos" or
     * "wechat". showSMSCodeDialog, the timer button and confirmPayRequest read it later to choose
     * the channel label, the phone number and the confirm act.
     */
    private String payType = "";
    private boolean homeActivity = false;
    private String mTitle = "订单详情";
    /**
     * Each *ChangeToken flag below is set when its request is answered with errid 402 and cleared
     * on any other reply; onMessageEvent re-sends every request whose flag is still set.
     */
    private boolean sendCodeChangeToken = false;
    private boolean paySMSCodeChangeToken = false;
    private boolean payInfoChangeToken = false;
    private String nowMoney = "";
    private boolean balanceInfoChangeToken = false;
    /**
     * Card used for bank-card payment: the first card from requestBankCardList, or the card
     * returned by the card list (request 102) or the add-card screen (request 103) in
     * onActivityResult.
     */
    private BankCardinfo.BankCardData bankCardinfo = null;
    PaySMSCodeDialog simpleSMSCodeDialog;
    /**
     * Kept across openings so the countdown button keeps its state between resends. Both confirm
     * calls stop its timer and set it to null, so the next showSMSCodeDialog builds a fresh one
     * with the current key-account data.
     */
    PaySMSCodeDialog.Builder payCodeBuilder;
    /**
     * Phone number shown masked by updateSMCCodeInfo after requestPaySMSCode succeeds; the
     * timer-button handler sets it just before sending.
     */
    private String mobile = "";
    /**
     * Card number sent as card_num, but only when payType is "bankcard".
     */
    private String cardNumber = "";
    private boolean payConfirmChangeToken = false;
    private boolean confirmPayChangeToken = false;
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();
    private boolean bankCardListChangeToken = false;
    private List<BankCardinfo.BankCardData> dsInfos;
    private List<BankCardinfo.BankCardData> dgInfos;
    private boolean checkOrderChangeToken = false;
    private boolean payMethodChangeToken = false;
    /**
     * Set by isBangcha and read by isActivity, which runs later in the same initOrderView pass, to
     * decide whether the weigh-difference amount enters the freight breakdown.
     */
    private boolean isDiffLimit = false;
    /**
     * Label in front of the total price; initOrderView switches it to the quota-payment label for
     * key-account ponodetail orders.
     */
    private String strTotalprice = "总计";
    /**
     * Driving-order id from the launch extras; it is sent with both detail requests and passed on
     * to PaymentDetailActivity.
     */
    private String drivingorderid = "";
    /**
     * Driving-order id of the car entry matched to the current driver in initOrderView;
     * uploadSubmitOrder sends it both as drivingOrderId and as order_xh.
     */
    private String driverOrderId = "";
    /**
     * Launch extra; a value of 1, like a non-empty drivingorderid, makes initOrderView offer
     * confirmDialog when the first car entry has status "3".
     */
    private int driverOrdertype;
    /**
     * Invoice entries whose checked flag is 1, gathered by selInvoiceData and drawn by
     * showInvoiceType.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    private boolean finishOrderChangeToken = false;
    private boolean cancelChangeToken = false;
    private boolean submitOrderChangeToken = false;
    private boolean checkPayPwdChangeToken = false;
    private boolean payByBalanceChangeToken = false;
    /**
     * Order number from the ORDER_ID extra; sent as orderno by almost every request and used by
     * the replays in onMessageEvent.
     */
    private String curOrderId = "";
    private SimplePayPwdDialog.Builder builder;
    private SimplePayPwdDialog simplePayPwdDialog;
    private UserInfo userInfo;

    /**
     * Request code for the web payment page; any result for it reloads the order.
     */
    public static final int REQUEST_ALIPAY = 99;

    /**
     * Request code whose result, whatever the outcome, reloads the order.
     */
    public static final int REQUEST_CHANGEDETAIL = 98;
    public static final int REQUEST_UPLOADIMAGE = 101;

    /**
     * Password entered in the payment-password dialog; kept as a field so a replayed
     * payPayPwdRequest sends the same value.
     */
    private String inputPwd;
    /**
     * Status of the matched car entry, written by setOrderStatusImg; isActivity reads it
     * afterwards to treat status "5" with a non-positive weigh difference specially.
     */
    private String orderStatus;
    /**
     * auth_order returned by the SMS request for the "pingan" type; confirmPayRequest sends it
     * back when non-empty.
     */
    private String authOrder;
    private String dahuOrderId;
    /**
     * When true, the success screen is pointed at dahuOrderId with act "act_preorder" instead of
     * this order.
     */
    private boolean isPreorder;
    /**
     * Numeric pay channel sent to the server, set per payType in payOrderDialog; its codes are
     * listed in the comment there.
     */
    private String paychoice;
    /**
     * Full weighbridge note and remark, kept so the "more" links can show them in moreDialog.
     */
    private String bangdanInfo;
    private String marksInfo;
    /**
     * Key-account amounts read from row 0 by initKeyAccount. transCost replaces the SMS dialog
     * amount for podetail orders without repayment; minePrice is passed to the dialog as the
     * key-account money.
     */
    private String transCost;
    private String minePrice;
    /**
     * Balances filled by requestBalanceInfo and printed in the SMS dialog's channel label; they
     * keep their previous values, empty at first, if the query fails.
     */
    private String tlMoney;
    private String paMoney;
    /**
     * Launch extra that sends loading to the unpaid endpoint and makes the address code read the
     * unpaid field names (bmix_name, bmix_latitude) instead of the regular ones (bmixname,
     * bmix_lat).
     */
    private boolean isUnpaidOrder;
    private String smsCode;
    /**
     * Pay channel from the system config. With 1 the mini-program path comes from requestPaysPath;
     * with 2, payByWechat builds it from the order number.
     */
    private int payChannel;
    /**
     * Order serial number of row 0, passed to the upload screen.
     */
    private String orderXh;
    /**
     * Order serial number read in the cancel click handler and sent by cancelOrderRequest as
     * order_xh.
     */
    private String orderxh;

    /**
     * Page opened by the load-code row, set by isLoadCert from the first car entry.
     */
    private String loadMineUrl;
    /**
     * From the matched car entry; a value of 1 sends the driver to EvaluateActivity after a
     * successful submit instead of the success screen.
     */
    private int driver_commentid;
    /**
     * Order's is_key_account value; 1 switches prices, labels and the payment path to the quota
     * (key-account) variants.
     */
    private int isKeyAccount;
    private List<CarOrderInfo> carOrderInfos;
    /**
     * Car entry whose driverid equals the current user id. The last match wins, and it is null
     * when no entry matches.
     */
    private CarOrderInfo carOrderInfo;
    /**
     * Most recently added row layout. onMessageEvent replays its flagged requests, so only this
     * one row's requests are re-sent.
     */
    private TStoneOrderDetailLayout tStoneOrderDetailLayout;
    private String user_placed;
    /**
     * Launch extra; initOrderView forces user_placed to 0 for these orders, initBMixInfo hides the
     * address card, and the row layouts get the stockyard variant.
     */
    private boolean isFromStockyard;

    /**
     * Reads the launch extras and registers for EventBus events. The try block absorbs the
     * exception EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void initPresenter() {
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        act = getIntent().getStringExtra("ACT");
        reseller_act = getIntent().getStringExtra("reseller_act");
        user_placed = getIntent().getStringExtra("user_placed");
        isPreorder = getIntent().getBooleanExtra("isPreorder", false);
        dahuOrderId = getIntent().getStringExtra("dahuOrderId");
        isUnpaidOrder = getIntent().getBooleanExtra("unpaid_order", false);
        driverOrdertype = getIntent().getIntExtra("driverOrdertype", 0);
        isFromStockyard = getIntent().getBooleanExtra("isFromStockyard", false);// 从堆场支付而来
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Reloads every time the activity comes back from the stopped state, so changes made in
     * screens it opened, such as the upload screen, show up here.
     */
    @Override
    protected void onRestart() {
        loadOrderInfo();
        super.onRestart();
    }

    /**
     * Reads the cached user, checks the order kind, sets up the toolbar and click listeners, and
     * starts the first load.
     */
    @Override
    public void initView() {
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userId = SLBAppCache.getInstance().getUserId();

        // An order without ACT cannot be requested or rendered, because act is compared with
        // equals throughout, so the screen reports it and closes.
        act = getIntent().getStringExtra("ACT");
        if (StringUtils.isEmpty(act)) {
            ToastUitl.showLong("获取订单类型失败!");
            finish();
            return;
        }

        if (act.equals("ponodetail")) {
        } else if (act.equals("podetail")) {
        } else if (act.equals("pdodetail")) {
        }
        mTitle = "订单详情";
        setToolBarInfo(true, mTitle, null, null);

        // The fifth toolbar action becomes a refresh button; onClick reloads the order when it is
        // tapped.
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setOnClickListener(this);
        actionFive.setImageResource(R.drawable.icon_refresh);

        // When launched with the homeActivity extra, the toolbar back arrow opens HomeActivity
        // instead of only closing; onBackPressed does the same for the system back key.
        if ((homeActivity = getIntent().getBooleanExtra("homeActivity", false))) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }

        // The contract button and the contract text below open the same policy page in
        // WebViewActiviy and differ only in the title they pass.
        btnDzht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(OrderDetailByTActivity.this,WebViewActiviy.class);
                intent.putExtra("url","https://bs.freight-docs.example//admin99/slb_driver_policy.html");
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        });

        findViewById(R.id.txt_pricontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(OrderDetailByTActivity.this,WebViewActiviy.class);
                intent.putExtra("url","https://bs.freight-docs.example//admin99/slb_driver_policy.html");
                intent.putExtra("title","电子合同");
                startActivity(intent);
            }
        });
        tvDetail.setOnClickListener(this);
        tvDetailRepay.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        btnSubmitRepay.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtCopy.setOnClickListener(this);
        txtRemarkMore.setOnClickListener(this);
        txtBangdanMore.setOnClickListener(this);
        layoutZhCode.setOnClickListener(this);
        if (AppConstant.USERTYPE_MINER.equals(userType)) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }
        // Non-drivers never see the agreement box; initOrderView hides it again on each render and
        // shows it only where a driver can submit.
        if (!SLBAppCache.getInstance().isDriver()) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }
        // First load. onRestart, the refresh button, payment results and EventBus events all
        // reload through the same call.
        loadOrderInfo();
    }

    /**
     * Fills the receiver card (address, name, unloading info, phone and a map link) for orders
     * that have a receiving unit. Because && binds tighter than ||, the card is hidden when an
     * unpaid order has no bmix_name, when bmixid is empty or "0", or when a driver views an order
     * not placed by the owner.
     */
    private void initBMixInfo() {
        if (isUnpaidOrder && StringUtils.isEmpty(orderInfo.getBmix_name())
                || StringUtils.isEmpty(orderInfo.getBmixid()) || "0".equals(orderInfo.getBmixid())
                || SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1) {
            layoutAddressInfo.setVisibility(View.GONE);
            return;
        }

        String bmixName;
        String bmix_latitude;
        String bmix_longitude;

        // Unpaid and regular replies use different field names for the same unit, so the name and
        // coordinates are read from whichever set matches isUnpaidOrder.
        if (isUnpaidOrder) {
            bmixName = orderInfo.getBmix_name();
            bmix_latitude = orderInfo.getBmix_latitude();
            bmix_longitude = orderInfo.getBmix_longitude();
        } else {
            bmixName = orderInfo.getBmixname();
            bmix_latitude = orderInfo.getBmix_lat();
            bmix_longitude = orderInfo.getBmix_log();
        }
        // The older receiving-unit row, phone row and unloading row are hidden because this card
        // shows the same data; this runs after initUnpaidOrder and the unloading setup in
        // initOrderView, so it overrides them.
        findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        findViewById(R.id.layout_phone).setVisibility(View.GONE);
        layoutXH.setVisibility(View.GONE);

        // Stockyard orders hide the whole address card even though the fields below are still
        // filled.
        if (isFromStockyard) {
            layoutAddressInfo.setVisibility(View.GONE);
        } else {
            layoutAddressInfo.setVisibility(View.VISIBLE);
        }

        imageArrow.setVisibility(View.GONE);

        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);

        tvIsDefault.setVisibility(View.GONE);
        tvReceiveAddress.setText(orderInfo.getBmix_address());
        tvReceiverName.setText(bmixName);

        tvXiehuo.setText(orderInfo.getUnloadinfo());
        textPhone.setText(orderInfo.getPhone());

        // The captured coordinates go to MapViewActivity as they are; this listener does not have
        // the empty-coordinate check that initShowPosition has.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bmix_latitude);
                intent.putExtra("lon", bmix_longitude);
                intent.putExtra("address", orderInfo.getBmix_address());
                startActivity(intent);
            }
        });
    }

    /**
     * 显示装货和卸货单位信息
     */
    private void initUnpaidOrder() {
        // Shows the loading and unloading units. Orders not placed by the owner use the
        // unpaid-style block (orderUnpaidLayout), and owner orders use the classic rows; inside
        // each, isUnpaidOrder decides which field names are read and which price and share views
        // are hidden.
        String mineAddress = orderInfo.getMine_address();
        String bmixAddress = orderInfo.getBmix_address();

        if (orderInfo.getUser_placed() != 1) {
            findViewById(R.id.orderUnpaidLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_layout_order).setVisibility(View.GONE);

            // Unpaid orders have no price, share or subsidy data to show, so those views are
            // hidden and the upload buttons are styled from the car status by stateByUnpaidOrder.
            if (isUnpaidOrder) {
                actionThird.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                findViewById(R.id.linear_layout).setVisibility(View.GONE);
                tvActivityFreightType.setVisibility(View.GONE);
                tvFreightAfterSubsidy.setVisibility(View.GONE);
                textviewFreightAfterSubsidy.setVisibility(View.GONE);

                stateByUnpaidOrder();

                if (StringUtils.isEmpty(orderInfo.getBmix_name())) {
                    findViewById(R.id.xiehuoLayout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.xiehuoLayout).setVisibility(View.VISIBLE);
                    xiehuoName.setText(orderInfo.getBmix_name());
                    xiehuoAddress.setText(bmixAddress);
                    initShowPositionOrder(xiehuoLocationImage, orderInfo.getBmix_latitude(), orderInfo.getBmix_longitude(),
                            orderInfo.getBmix_name(), bmixAddress);
                }

                zhuanghuoName.setText(orderInfo.getMinename());
                initShowPositionOrder(zhuanghuoLocationImage, orderInfo.getMine_latitude(), orderInfo.getMine_longitude(),
                        orderInfo.getMinename(), mineAddress);
            } else {
                zhuanghuoName.setText(orderInfo.getName());
                initShowPositionOrder(zhuanghuoLocationImage, orderInfo.getMine_lat(), orderInfo.getMine_log(),
                        orderInfo.getName(), mineAddress);

                // An empty or "0" bmixid means the order has no receiving unit, so the unloading
                // row is hidden.
                if (StringUtils.isEmpty(orderInfo.getBmixid()) || "0".equals(orderInfo.getBmixid())) {
                    findViewById(R.id.xiehuoLayout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.xiehuoLayout).setVisibility(View.VISIBLE);
                    xiehuoName.setText(orderInfo.getBmixname());
                    xiehuoAddress.setText(bmixAddress);
                    initShowPositionOrder(xiehuoLocationImage, orderInfo.getBmix_lat(), orderInfo.getBmix_log(),
                            orderInfo.getBmix_name(), bmixAddress);
                }
            }

            // Example: order_distance "42" shows "预计运输距离:42km"; an empty distance hides the label.
            if (StringUtils.isEmpty(orderInfo.getOrder_distance())) {
                distance_order.setVisibility(View.GONE);
            } else {
                distance_order.setVisibility(View.VISIBLE);
                distance_order.setText("预计运输距离:" + orderInfo.getOrder_distance() + "km");
            }
            zhuanghuoAddress.setText(mineAddress);
        } else {
            // Owner-placed orders keep the classic title and value rows; the unpaid variant also
            // renames the two titles to the loading and receiving unit labels.
            if (isUnpaidOrder) {
                actionThird.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                findViewById(R.id.linear_layout).setVisibility(View.GONE);
                tvActivityFreightType.setVisibility(View.GONE);
                tvFreightAfterSubsidy.setVisibility(View.GONE);
                textviewFreightAfterSubsidy.setVisibility(View.GONE);

                txtNameTitle.setText("装货单位");
                mTxtMinername.setText(orderInfo.getMinename());
                initShowPosition(txtGoMapMiner, orderInfo.getMine_latitude(), orderInfo.getMine_longitude(),
                        orderInfo.getMinename(), mineAddress);

                if (StringUtils.isEmpty(orderInfo.getBmix_name())) {
                    findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
                } else {
                    txtNameShz.setText("收货单位");
                    txtShz.setText(orderInfo.getBmix_name());
                    initShowPosition(txtGoMapBMix, orderInfo.getBmix_latitude(), orderInfo.getBmix_longitude(),
                            orderInfo.getBmix_name(), bmixAddress);
                }

                stateByUnpaidOrder();
            } else {
                mTxtMinername.setText(orderInfo.getName());
                initShowPosition(txtGoMapMiner, orderInfo.getMine_lat(), orderInfo.getMine_log(),
                        orderInfo.getName(), mineAddress);

                // Same rule as above: an empty or "0" bmixid hides the receiving-unit row.
                if (StringUtils.isEmpty(orderInfo.getBmixid()) || "0".equals(orderInfo.getBmixid())) {
                    findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
                } else {
                    txtShz.setText(orderInfo.getBmixname());
                    initShowPosition(txtGoMapBMix, orderInfo.getBmix_lat(), orderInfo.getBmix_log(),
                            orderInfo.getBmixname(), bmixAddress);
                }
            }
        }
    }

    /**
     * 根据状态设置未支付运单界面
     */
    private void stateByUnpaidOrder() {
        // Styles the two upload buttons by the matched car's status for unpaid orders. "0" makes
        // both orange; "1" makes the load button gray and the unload button orange; "2" also
        // prints the load weight; "3" to "5" print both weights and make both gray. Example:
        // status "2" with load_num "30.5" shows "装货磅重：30.5吨". Any other status leaves the buttons
        // unchanged.
        if (this.carOrderInfo == null) return;
        String status = carOrderInfo.getStatus();
        if (StringUtils.isNotEmpty(status)) {
            if (status.equals("0")) {
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("1")) {
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("2")) {
                btnUpload.setText("装货磅重：" + this.carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("3")) {
                btnUpload.setText("装货磅重：" + this.carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + this.carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            } else if (status.equals("4")) {
                btnUpload.setText("装货磅重：" + this.carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + this.carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            } else if (status.equals("5")) {
                btnUpload.setText("装货磅重：" + this.carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + this.carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            }
        }

    }

    /**
     * Handles the toolbar actions and the detail-screen links registered in initView and
     * shareOrder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_five:
                loadOrderInfo();
                break;
            // The mini-program share gets type "0" for pdodetail, "2" for podetail and an empty
            // type otherwise. It reads the first row's price, which is safe because shareOrder
            // shows this button only when row 0 exists.
            case R.id.action_third:
                String orderType = "";
                if (act.equals("pdodetail")) {
                    orderType = "0";
                } else if (act.equals("podetail")) {
                    orderType = "2";
                }

                ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
                shareOrderInfo.setStart_poi(orderInfo.getName());
                shareOrderInfo.setEnd_poi(orderInfo.getBmixname());
                shareOrderInfo.setTransprice_per_mine(stoneSeleInfos.get(0).getYundan_price());

                ShareWXUtils.shareMiniProgram(OrderDetailByTActivity.this,
                        "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() +
                                "&type=" + orderType + "&userid=" + SLBAppCache.getInstance().getUserId(),
                        "",
                        ShareWXUtils.getShareBitmap(this, shareOrderInfo, R.mipmap.image_mini_program));
                break;

            // Paying is offered only while coststatus is "100" and only to the account that placed
            // the order; in any other case the tap either does nothing or shows a toast.
            case R.id.btn_submit:
                if (orderInfo == null) return;

                if (!StringUtils.isEmpty(orderInfo.getCoststatus()))
                    if (orderInfo.getCoststatus().equals("100")) {
                        String userId = SLBAppCache.getInstance().getUserId();
                        if (orderInfo.getUserid() == null || !orderInfo.getUserid().equals(userId)) {
                            ToastUitl.showLong("下单人非当前账号!");
                            break;
                        }
                        checkOrder();
                    }

                break;

            // The repay button appears only for owner orders at status 400 with need_repay "1".
            // After the same owner check it goes through checkOrder, and getPayMethod later
            // switches the amount to amount_return.
            case R.id.btn_submit_repay:
                if (orderInfo == null) return;

                String userId = SLBAppCache.getInstance().getUserId();
                if (orderInfo.getUserid() == null || !orderInfo.getUserid().equals(userId)) {
                    ToastUitl.showLong("下单人非当前账号!");
                    return;
                }

                checkOrder();
                break;

            // loadMineUrl was stored by isLoadCert, which also decides whether this row is
            // visible.
            case R.id.layout_zh_code:
                Intent intent = new Intent(OrderDetailByTActivity.this, WebViewActiviy.class);
                intent.putExtra("url", loadMineUrl);
                intent.putExtra("title", "装货码");
                mContext.startActivity(intent);
                break;

            case R.id.tv_detail:
            case R.id.tv_detail_repay:
                startPaymentDetails();
                break;

            case R.id.txt_bangdan_more:
                moreDialog(bangdanInfo);
                break;

            // Copies the order's confirmation code, the same value shown in txtConfirmCode.
            case R.id.txt_copy:
                ClipboardUtil.copyText(OrderDetailByTActivity.this, orderInfo.confirmation_code);
                ToastUitl.showLong("已经复制确认码到剪贴板");
                break;

            case R.id.txt_remark_more:
                moreDialog(marksInfo);
                break;

            // Unlike the toolbar share, this one puts the confirmation code in the mini-program
            // path and uses the order remark as the share text.
            case R.id.txt_share:
                ShareWXUtils.shareMiniProgram(OrderDetailByTActivity.this,
                        "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() +
                                "&code=" + orderInfo.confirmation_code + "&userid=" + SLBAppCache.getInstance().getUserId(),
                        orderInfo.getMark(),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.image_mini_program1));
                break;
        }
    }

    /**
     * Opens the payment breakdown with the same act, order number and driving-order id used to
     * load this screen.
     */
    private void startPaymentDetails() {
        Intent intent = new Intent(OrderDetailByTActivity.this, PaymentDetailActivity.class);
        intent.putExtra("ACT", act);
        intent.putExtra("curOrderId", curOrderId);
        intent.putExtra("drivingorderid", drivingorderid);
        startActivity(intent);
    }

    /**
     * 请求验证码
     */
    private void requestAuthSendCode(String orderNo) {
        // Sends the SMS code for a key-account ponodetail payment. On success it masks the account
        // phone captured here into the dialog message and starts the countdown, so payCodeBuilder
        // has to exist, which showSMSCodeDialog ensures before calling it.
        final String mobile = userInfo.getPhone();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderNo);
        showLoadingDialog();
        Api.getDefault(5).requestAuthSendCode(map).enqueue(new BaseCallBack<BaseRespose>() {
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
                // errid 402 leaves the dialog untouched and only marks this call for replay in
                // onMessageEvent.
                if (response.errid == 402) {
                    sendCodeChangeToken = true;
                    return;
                }
                sendCodeChangeToken = false;

                if (response.success()) {
                    updateSMCCodeInfo(mobile);
                    payCodeBuilder.getTimerButton().startTime();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 请求短信验证码
     */
    private void requestPaySMSCode(String orderNo) {
        // Asks the payment module to send an SMS code for the chosen channel, with card_num added
        // only for bank cards. The phone in mobile was set by the timer-button handler before this
        // call.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if ("bankcard".equals(payType)) {
            map.put("card_num", cardNumber);
        }
        map.put("paychoice", paychoice);
        map.put("mod", "payment");
        map.put("orderno", orderNo);
        map.put("act", "pay");

        Api.getHost().editBankCard(map).enqueue(new BaseCallBack<BaseRespose>() {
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
                if (response.errid == 402) {
                    paySMSCodeChangeToken = true;
                    return;
                }
                paySMSCodeChangeToken = false;

                if (response.success()) {
                    showLongToast(response.message);
                    updateSMCCodeInfo(mobile);
                    payCodeBuilder.getTimerButton().startTime();
                    // For the "pingan" type the reply data is an untyped JSON object, which Gson
                    // turns into a LinkedTreeMap; its auth_order is kept for confirmPayRequest.
                    if ("pingan".equals(payType)) {
                        LinkedTreeMap treeMap = (LinkedTreeMap) response.data;
                        authOrder = (String) treeMap.get("auth_order");//授权单号
                    }
                } else {
                    if (!TextUtils.isEmpty(response.message))
                        showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 请求支付信息（支付宝/POS）
     *
     * @param orderNo
     */
    private void requestAlipayInfo(String orderNo) {
        // Fetches payment data for paychoice "4" or "5". For "4" a URL is opened in WebViewActiviy
        // for a result, and that result reloads the order; for "5" the returned tsy_order string
        // is shown in a QR dialog, and closing the dialog reloads the order.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("paychoice", paychoice);
        map.put("mod", "payment");
        map.put("orderno", orderNo);
        map.put("act", "pay");

        Api.getHost().getPayInfo(map).enqueue(new BaseCallBack<BaseRespose<PaymentInfo>>() {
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
                if (response == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    payInfoChangeToken = true;
                    return;
                }
                payInfoChangeToken = false;

                // A missing data object shows the server message instead; a blank URL or QR string
                // does nothing.
                if (response.data != null) {
                    PaymentInfo paymentInfo = response.data;
                    if (paymentInfo == null) return;

                    if ("4".equals(paychoice)) {
                        String url = paymentInfo.getPayInfo();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(OrderDetailByTActivity.this, WebViewActiviy.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "支付宝支付");
                            intent.putExtra("orderPay", true);
                            startActivityForResult(intent, OrderDetailByTActivity.REQUEST_ALIPAY);
                        }
                    } else if ("5".equals(paychoice)) {
                        String urlString = paymentInfo.getTsy_order();
                        if (!TextUtils.isEmpty(urlString)) {
                            QRCodeDialog dialog = new QRCodeDialog.Builder(OrderDetailByTActivity.this, urlString).setOnClickListener(new QRCodeDialog.OnQRCodeListener() {
                                @Override
                                public void onDismiss() {
                                    loadOrderInfo();
                                }
                            }).create();
                            dialog.show();
                        }
                    }

                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 查询官方账户余额
     */
    private void requestBalanceInfo(String orderNo, String money) {
        // Fetches the account balances for the "balance" and "pingan" types, then opens the SMS
        // dialog in every case except errid 402. A network failure still opens the dialog, only
        // without fresh balance numbers.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "acount_balance");
        map.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getBalanceInfo(map).enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                //查询失败仍显示验证码框
                showSMSCodeDialog(orderNo, money);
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

                showSMSCodeDialog(orderNo, money);
            }
        });
    }

    /**
     * 验证码 Dialog
     *
     * @param orderNo
     * @param money
     */
    private void showSMSCodeDialog(String orderNo, String money) {
        // Builds or reuses the SMS-code payment dialog, sets its amount and channel label, and
        // wires submit and resend to the key-account or regular confirm path.
        PayDialogInfo dialogInfo = null;
        // PayDialogInfo is only built for key accounts, and it only takes effect when the builder
        // is created below, which happens on the first opening or after a confirm has cleared
        // payCodeBuilder.
        if (isKeyAccount == 1) {
            dialogInfo = new PayDialogInfo();
            dialogInfo.setAct(act);
            dialogInfo.setKeyAccountMoney(minePrice);
            dialogInfo.setIs_need_repay(isNeedRepay());
        }
        if (payCodeBuilder == null) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(OrderDetailByTActivity.this, false, dialogInfo);
        }

        simpleSMSCodeDialog = payCodeBuilder.create();
        // Key-account podetail orders without repayment show and pay transCost instead of the
        // passed amount, e.g. transCost "1200.00" makes the dialog read "¥ 1200.00". Key-account
        // ponodetail orders send the code right away, without a tap.
        if (isKeyAccount == 1) {
            if ("podetail".equals(act) && !isNeedRepay()) {
                money = transCost;
            } else if (act.equals("ponodetail")) {
                requestAuthSendCode(orderNo);
            }
        }
        // Copy made after money may have been replaced, because the anonymous listener can only
        // capture an effectively final variable.
        String txtMoney = money;
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
            }

            @Override
            public void onSubmit(String smsCode) {
                OrderDetailByTActivity.this.smsCode = smsCode;
                // Codes shorter than three characters are rejected locally and no request is sent.
                if (StringUtils.isEmpty(smsCode) || smsCode.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                } else {
                    if (isKeyAccount == 1 && act.equals("ponodetail")) {
                        requestAuthPayConfirm(orderNo, txtMoney);
                    } else {
                        confirmPayRequest(orderNo, txtMoney);
                    }
                }
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                if (isKeyAccount == 1 && act.equals("ponodetail")) {
                    requestAuthSendCode(orderNo);
                } else {
                    // The resend goes to the account phone for balance and pingan payments and to
                    // the card's phone otherwise; the card number is refreshed from bankCardinfo
                    // whenever a card is selected.
                    if ("balance".equals(payType) || "pingan".equals(payType)) {
                        mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
                    } else {
                        mobile = bankCardinfo.getPhone();
                    }
                    if (bankCardinfo != null) {
                        cardNumber = bankCardinfo.getCard_num();
                    }
                    requestPaySMSCode(orderNo);
                }

            }
        });

        payCodeBuilder.getTxtMoney().setText("¥ " + money);
        payCodeBuilder.getTxtMessage().setText("");
        // The countdown lasts 60000 ms, i.e. 60 seconds, before the button reads "重新发送" again.
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true; //显示倒记时
        final long length = 60000;
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(length);
        Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_money)).into(payCodeBuilder.getImagePay());
        payCodeBuilder.getLayoutPay().setClickable(false);

        // The channel label depends on payType: the tlMoney balance for "balance", paMoney for
        // "pingan", or the card's bank and last four digits for "bankcard"; only the bank-card row
        // is tappable, and it opens the card list for request 102.
        if ("balance".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + tlMoney + "）");
        } else if ("pingan".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-平安（可用余额" + paMoney + "）");
        } else if ("bankcard".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Takes the last four characters, e.g. "6222000000001234" gives "1234", so the card
            // number needs at least four characters.
            String last4 = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + last4 + "）");

            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailByTActivity.this, BankCardListActivity.class);
                    intent.putExtra("IS_SELECT", true);
                    startActivityForResult(intent, 102);
                }
            });
        }

        simpleSMSCodeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card picked from the list replaces the current one in the open dialog without
        // reopening it.
        if (requestCode == 102 && resultCode == RESULT_OK) { //切换银行卡
            bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
            if (bankCardinfo == null) {
                ToastUitl.showLong("选择银行卡失败,请重试");
                return;
            } else {
                Glide.with(this).load(bankCardinfo.getLogo()).into(payCodeBuilder.getImagePay());
                String last4 = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
                payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + last4 + "）");
            }
        }
        // A card just added through requestBankCardList's errid 1 path becomes the payment card,
        // and the SMS dialog opens with curOrderId and totalPrice.
        if (requestCode == 103) {
            if (resultCode != RESULT_OK) return;
            bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
            if (bankCardinfo == null) {
                ToastUitl.showLong("选择银行卡失败,请重试");
                return;
            } else {
                showSMSCodeDialog(curOrderId, totalPrice);
            }
        }

        // Both of these reload the order whatever the result code, because the server state is the
        // only record of what happened on the other screen.
        if (requestCode == REQUEST_ALIPAY) {
            loadOrderInfo();
        }

        if (requestCode == REQUEST_CHANGEDETAIL) {
            loadOrderInfo();
        }
    }

    /**
     * Confirms a key-account ponodetail payment with the SMS code. The dialog is torn down before
     * the reply is checked, so a wrong code means opening the payment again.
     */
    private void requestAuthPayConfirm(String orderNo, final String money) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderNo);
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("code", smsCode);
        }

        Api.getDefault(5).requestAuthPayConfirm(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Stopping the timer and dropping the builder makes the next opening start a fresh
                // countdown and pick up the current PayDialogInfo.
                if (simpleSMSCodeDialog != null) {
                    if (payCodeBuilder != null) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                showAlertMsg("支付失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (simpleSMSCodeDialog != null) {
                    if (payCodeBuilder != null) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                if (response == null) {
                    showAlertMsg("支付失败,请重试");
                    return;
                }

                if (response.errid == 402) {
                    payConfirmChangeToken = true;
                    return;
                }
                payConfirmChangeToken = false;
                if (response.success()) {
                    showLongToast(response.message);
                    showPaySucView(money, curOrderId);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 确认支付
     */
    private void confirmPayRequest(String orderNo, final String money) {
        // Confirms a regular SMS-code payment. The "pingan" type uses act confirm_pay_pingan with
        // the stored auth_order; every other type uses confirm_pay with the device IPv4 address
        // from NetworkUtils.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if ("pingan".equals(payType)) {
            map.put("act", "confirm_pay_pingan");
            if (!TextUtils.isEmpty(authOrder)) {
                map.put("auth_order", authOrder);//授权单号
            }
        } else {
            map.put("act", "confirm_pay");
            map.put("ipaddress", NetworkUtils.getIPAddress(true));
        }
        map.put("mod", "payment");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderNo);
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("code", smsCode);
        }

        Api.getHost().editBankCard(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                if (simpleSMSCodeDialog != null) {
                    if (payCodeBuilder != null) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                showAlertMsg("支付失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (simpleSMSCodeDialog != null) {
                    if (payCodeBuilder != null) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                if (response == null) {
                    showAlertMsg("支付失败,请重试");
                    return;
                }

                if (response.errid == 402) {
                    confirmPayChangeToken = true;
                    return;
                }
                confirmPayChangeToken = false;
                if (response.success()) {
                    showLongToast(response.message);
                    showPaySucView(money, curOrderId);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 发送验证码成功后修改提示信息
     *
     * @param phone
     */
    public void updateSMCCodeInfo(String phone) {
        // Masks the middle four digits, e.g. "12345678901" becomes "123****8901"; the phone needs
        // at least seven characters or substring throws.
        String message = "验证码已发送至机号" + phone.substring(0, 3) + "****" +
                phone.substring(7, phone.length());
        payCodeBuilder.getTxtMessage().setText(message);
    }

    /**
     * 银行卡列表
     *
     * @param orderNo
     * @param money
     */
    private void requestBankCardList(String orderNo, String money) {
        // Loads the bound cards and opens the SMS dialog with the first one. An empty list only
        // shows a toast, while errid 1 sends the user to AddBankCardActivity, whose result (103)
        // reopens the dialog.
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
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }
                if (response.errid == 402) {
                    bankCardListChangeToken = true;
                    return;
                }
                bankCardListChangeToken = false;
                if (response.success()) {
                    datas = response.data;
                    if (datas == null || datas.isEmpty()) {
                        ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                        return;
                    }
                    // The first card returned is the default.
                    bankCardinfo = datas.get(0);
                    if (bankCardinfo == null) {
                        ToastUitl.showLong("获取银行卡信息失败,请重试");
                        return;
                    }

                    showSMSCodeDialog(orderNo, money);
                } else {
                    if (1 == (response.errid)) {
                        showLongToast(response.message);
                        Intent intent = new Intent(OrderDetailByTActivity.this, AddBankCardActivity.class);
                        intent.putExtra("hasResult", true);
                        startActivityForResult(intent, 103);
                    } else {
                        showLongToast(response.message);
                    }
                }
            }
        });
    }

    /**
     * 请求订单状态
     */
    private void checkOrder() {
        // Asks the server whether the order can still be paid. errid 0 goes on to the SMS dialog
        // for key-account ponodetail orders, which pay by quota without choosing a method, and to
        // getPayMethod for all others; any other answer shows the message and reloads, so the
        // screen reflects the server's state.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "check_order");
        map.put("orderno", curOrderId);
        Api.getDefaultHost().checkOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (response.errid == 402) {
                    checkOrderChangeToken = true;
                    return;
                }
                checkOrderChangeToken = false;
                if (response.errid == 0) {

                    if (isKeyAccount == 1 && act.equals("ponodetail")) {
                        showSMSCodeDialog(curOrderId, totalPrice);
                    } else {
                        getPayMethod();
                    }
                } else {
                    showLongToast(response.message);
                    loadOrderInfo();
                }
            }
        });
    }

    /**
     * 获取支付方式
     */
    private void getPayMethod() {
        // Loads the pay methods offered for this order and opens payOrderDialog with them; an
        // empty list only shows a toast.
        showLoadingDialog();
        Api.getHost().getPayMethod("payment", "pay_method", curOrderId, SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                if (response.errid == 402) {
                    payMethodChangeToken = true;
                    return;
                }
                payMethodChangeToken = false;

                if (response.data == null || response.data.size() == 0) {
                    ToastUitl.showLong("暂无支付方式");
                } else {
                    // Owner orders at status 400 with need_repay "1" pay the amount_return value;
                    // totalPrice keeps it until the next initOrderView resets it.
                    if (isNeedRepay()) {
                        totalPrice = orderInfo.getAmount_return();
                    }
                    payOrderDialog(curOrderId, totalPrice, response.data);
                }
            }
        });
    }

    /**
     * 支付订单Dialog
     *
     * @param orderNo
     * @param money
     * @param payMethodDatas
     */
    private void payOrderDialog(final String orderNo, final String money, List<PayMethodBean> payMethodDatas) {
        // Shows the pay-method picker and routes the choice. Existing paychoice codes: 0 balance,
        // 1 bank card, 3 WeChat, 4 Alipay, 5 POS, 8 pingan. "balance2" goes straight to the
        // password dialog, "pcpay" opens its link in a web page, and "wechat" first reads the
        // system config.
        PayDialog dialog = new PayDialog.Builder(OrderDetailByTActivity.this, payMethodDatas).setPayBtnListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(String type) {
                payType = type;
                if ("wechat".equals(payType)) {
                    paychoice = "3";
                    getSysConfig();
                } else if ("balance".equals(payType)) {//"0余额 1绑卡 3微信 4支付宝 5POS 8平安"
                    paychoice = "0";
                    requestBalanceInfo(curOrderId, money);
                } else if ("bankcard".equals(payType)) {
                    paychoice = "1";
                    requestBankCardList(curOrderId, money);
                } else if ("balance2".equals(payType)) {
                    showPayPwdDialog(orderNo, money);
                } else if ("alipay".equals(payType)) {
                    paychoice = "4";
                    requestAlipayInfo(curOrderId);
                } else if ("pcpay".equals(payType)) {
                    String link = "";
                    // Keeps the link of the last method whose paytype is "pcpay"; with no match
                    // the page opens with an empty URL.
                    for (PayMethodBean bean : payMethodDatas) {
                        if (bean.getPaytype().equals(payType)) {
                            link = bean.getLink();
                        }
                    }
                    Intent intent = new Intent(OrderDetailByTActivity.this, WebViewActiviy.class);
                    intent.putExtra("title", "电脑端支付");
                    intent.putExtra("url", link);
                    intent.putExtra("pcpay", true);
                    startActivity(intent);
                } else if ("pos".equals(payType)) {
                    paychoice = "5";
                    requestAlipayInfo(curOrderId);
                } else if ("pingan".equals(payType)) {
                    paychoice = "8";
                    requestBalanceInfo(curOrderId, money);
                }
            }

            @Override
            public void OnCancel() {

            }
        }).create();
        // show() can throw if the activity window is already gone, so the failure is swallowed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat(String orderId) {
        //微信开放平台应用id
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Opens the WeChat payment mini program. With payChannel 1 the argument is already the
        // page path returned by requestPaysPath; with 2 the path is built from the order number.
        // Any other channel sends the request with an empty appId and path.
        String appId = "";
        String path = "";
        if (payChannel == 1) {
            path = orderId;
            appId = "MINI_PROGRAM_ID_PLACEHOLDER_1";
        } else if (payChannel == 2) {
            path = "/pages/pays/pays?orderno=" + orderId;
            appId = "MINI_PROGRAM_ID_PLACEHOLDER_2";
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = path;
        // Mini-program type (release, test or preview) comes from AppConstant.
        req.miniprogramType = AppConstant.getMiniProgramTypePay();
        api.sendReq(req);
    }

    /**
     * Runs on the main thread. A WeChat payment event reloads the order, a share event records the
     * share through ApiRequest, and a token-change event replays the flagged requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_WXPAY) {
            loadOrderInfo();
        } else if (event.code == MessageEvent.EVENT_WXSHARE) {
            ApiRequest.requestInsertRanks(curOrderId);
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            String flag = event.message;
            // The event message names the receivers whose requests were waiting. Replays use
            // curOrderId and totalPrice rather than the arguments of the original call, and
            // several flags can fire at once. The message must be non-null.
            if (flag.contains(getClass().getName())) {
                if (detailByUnpaidChangeToken) {
                    loadOrderInfo();
                }
                if (sendCodeChangeToken) {
                    requestAuthSendCode(curOrderId);
                }
                if (paySMSCodeChangeToken) {
                    requestPaySMSCode(curOrderId);
                }
                if (payInfoChangeToken) {
                    requestAlipayInfo(curOrderId);
                }
                if (balanceInfoChangeToken) {
                    requestBalanceInfo(curOrderId, totalPrice);
                }
                if (payConfirmChangeToken) {
                    requestAuthPayConfirm(curOrderId, totalPrice);
                }
                if (confirmPayChangeToken) {
                    confirmPayRequest(curOrderId, totalPrice);
                }
                if (bankCardListChangeToken) {
                    requestBankCardList(curOrderId, totalPrice);
                }
                if (checkOrderChangeToken) {
                    checkOrder();
                }
                if (payMethodChangeToken) {
                    getPayMethod();
                }
                if (finishOrderChangeToken) {
                    finishOrderRequest();
                }
                if (cancelChangeToken) {
                    cancelOrderRequest();
                }
                if (submitOrderChangeToken) {
                    uploadSubmitOrder();
                }
                if (checkPayPwdChangeToken) {
                    payPayPwdRequest(curOrderId, totalPrice);
                }
                if (payByBalanceChangeToken) {
                    payByBalance(curOrderId, totalPrice);
                }
                if (depositPayChangeToken) {
                    requestPaysPath();
                }
            } else if (flag.contains("TStoneOrderDetailLayout")) {
                if (tStoneOrderDetailLayout.driverLocationChangeToken) {
                    tStoneOrderDetailLayout.getDriverLocation();
                }
                if (tStoneOrderDetailLayout.startOrderChangeToken) {
                    tStoneOrderDetailLayout.startOrder();
                }
                if (tStoneOrderDetailLayout.sendorderChangeToken) {
                    tStoneOrderDetailLayout.requestPonoSendorder("0", "");
                }
                if (tStoneOrderDetailLayout.operateChangeToken) {
                    tStoneOrderDetailLayout.requestOperate();
                }
            }
        }
    }

    /**
     * 微信支付
     *
     * @param orderNo
     * @param money
     */
    private void requestWXPay(String orderNo, String money) {
        // Asks the server for app-payment parameters for the amount and order and hands them to
        // payByWX. Every failure shows a toast, sets RESULT_OK and closes the screen.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("total_amount", money);
        map.put("order_no", orderNo);

        Api.getDefault(5).wxPayRequest(money, orderNo).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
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
                if (response == null) {
                    ToastUitl.showLong("支付异常!");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                payByWX(response.data);
            }
        });
    }

    /**
     * Copies the server-signed fields into the EasyPay WeChat request. The package value
     * "Sign=WXPay" is the fixed string WeChat app payments expect. Success opens the success
     * screen with totalPrice; failure or cancel closes the screen with RESULT_OK.
     */
    private void payByWX(AliPayResult orderInfo) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp(orderInfo.timestamp);
        wxPayInfoImpli.setSign(orderInfo.sign);
        wxPayInfoImpli.setPrepayId(orderInfo.prepayid);
        wxPayInfoImpli.setPartnerid(orderInfo.partnerid);
        wxPayInfoImpli.setAppid(orderInfo.appid);
        wxPayInfoImpli.setNonceStr(orderInfo.noncestr);
        wxPayInfoImpli.setPackageValue("Sign=WXPay");
        EasyPay.pay(wxPay, this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                ToastUitl.showLong("支付成功!");
                showPaySucView(totalPrice.toString(), curOrderId);
            }

            @Override
            public void failed(int code, String msg) {
                Logger.d("payByWX" + msg + ":" + code);
                setResult(RESULT_OK);
                ToastUitl.showLong("支付失败:" + msg);
                OrderDetailByTActivity.this.finish();
            }

            @Override
            public void cancel() {
                setResult(RESULT_OK);
                ToastUitl.showLong("支付取消");
                OrderDetailByTActivity.this.finish();
            }
        });
    }

    /**
     * Drives the unpaid countdown from orderInfo.getCountdown() in seconds, e.g. 125 gives a
     * 125000 ms timer ticking every 1000 ms. At zero or below the button reads "已过期" and loses its
     * click listener, so an expired order cannot be paid from this button.
     */
    private void countDownTime() {
        if (orderInfo.getCountdown() <= 0) {
            mBtnSubmit.setText("已过期");
            mBtnSubmit.setOnClickListener(null);
            return;
        }

        txtDownTime.setVisibility(View.VISIBLE);

        // The timer is created only once per activity, so later reloads keep counting from the
        // first countdown value.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000L * orderInfo.getCountdown(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    txtDownTime.setText("剩余时间："
                            + TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1));
                }

                @Override
                public void onFinish() {
                    txtDownTime.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Renders the loaded order. The order of the steps matters: fields read later (isKeyAccount,
     * userType, orderStatus, isDiffLimit, carOrderInfos) are set by earlier steps, and the calls
     * at the end override visibility set above.
     */
    private void initOrderView() {
        if (orderInfo == null) return;
        if (isFromStockyard) {//堆场订单没有货主的说法，都是司机
            orderInfo.setUser_placed(0);
        }

        // The repay button is hidden first; only the status-400, need_repay "1" branch shows it
        // again.
        btnSubmitRepay.setVisibility(View.GONE);

        stoneSeleInfos = orderInfo.getOrderdetail();

        // Row 0 of orderdetail only; it stays null when orderdetail is empty, even though
        // stoneinfo is used as the fallback row list further down.
        OrderInfo.OrderdetailBean orderdetailBean = null;
        if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
            orderdetailBean = stoneSeleInfos.get(0);
        }

        initMore();

        relativeLayoutAgree.setVisibility(View.GONE);

        // isKeyAccount must be set before initKeyAccount, which returns early when it is 0.
        isKeyAccount = orderInfo.getIs_key_account();
        initKeyAccount();

        userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
        txtOrderId.setText(curOrderId);
        txtOrderState.setText(AppConstant.getOrderState(orderInfo.getCoststatus()));
        editPhone.setText(orderInfo.getPhone());
        txtConfirmCode.setText(orderInfo.confirmation_code);

        // totalPrice is reset on every render, which undoes the amount_return switch made by
        // getPayMethod.
        totalPrice = orderInfo.getTotalprice();

        if (isKeyAccount == 1 && act.equals("ponodetail")) {
            strTotalprice = "额度支付";
            totalPrice = orderInfo.getAuth_return();

            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText("规则：料费按实际发生扣除授信额度");
        }

        // The total is shown only on owner orders and hidden again when it is empty or "0".
        // Example: totalprice "350.5" gives "总计:  ¥350.5" with the amount in red through an Html
        // font tag.
        if (orderInfo.getUser_placed() == 1) {
            mTxtTotalprice.setVisibility(View.VISIBLE);
        } else {
            mTxtTotalprice.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(totalPrice) && !"0".equals(totalPrice))
            mTxtTotalprice.setText(Html.fromHtml(strTotalprice + ":  <font color=\"#E61515\">¥" + totalPrice
                    + "</font>"));
        else {
            mTxtTotalprice.setVisibility(View.GONE);
        }

        // An is_video value of -1 leaves the video row as it is; 1 labels it "上传" and any other
        // value "不上传".
        if (orderInfo.is_video > -1) {
            rayoutHasVideo.setVisibility(View.VISIBLE);
            if(orderInfo.is_video==1){
                txtHasVideo.setText("上传");
            }else{
                txtHasVideo.setText("不上传");
            }

        }

        editRemark.setTextColor(getResources().getColor(R.color.txt_color));
        TextPaint paint = editRemark.getPaint();
        paint.setFakeBoldText(false);
        // A driver viewing a driver-placed order outside reseller mode gets no video row, a red
        // bold remark and the share check.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1
                && TextUtils.isEmpty(reseller_act)) {
            rayoutHasVideo.setVisibility(View.GONE);
            shareOrder();
            editRemark.setTextColor(getResources().getColor(R.color.red));
            paint.setFakeBoldText(true);
        }
        if (orderInfo.getUser_placed() == 1) {
            shareOrder();
        }

        // Cancel is offered only to a driver on a type "1", driver-placed order at status 200
        // outside reseller mode. The handler takes order_xh from row 0 and gives up silently if
        // row 0 is missing.
        if ("1".equals(orderInfo.getType()) && SLBAppCache.getInstance().isDriver()
                && orderInfo.getUser_placed() == 0 && orderInfo.getCoststatus().equals("200")
                && TextUtils.isEmpty(reseller_act)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderInfo.getOrderdetail() == null || orderInfo.getOrderdetail().size() == 0)
                        return;
                    if (orderInfo.getOrderdetail().get(0) == null) return;
                    orderxh = orderInfo.getOrderdetail().get(0).getOrder_xh();
                    cancelOrderConfirm();
                }
            });
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }

        btnFinishOrder.setVisibility(View.GONE);
        //提示信息
        txtUnpayInfo.setVisibility(View.GONE);
        layoutKeyAccount.setVisibility(View.GONE);
        // coststatus branches: "100" shows the pay button and countdown to the ordering account,
        // "200" may show the finish button, "400" shows the finished stamp and how the order
        // ended, and "999" shows the cancelled stamp and time. "900" and unknown values change
        // nothing here.
        if (orderInfo.getCoststatus() != null) {
            txtDownTime.setVisibility(View.GONE);
            if (orderInfo.getCoststatus().equals("100")) {
                String userId = SLBAppCache.getInstance().getUserId();
                Logger.d("UserId=" + userId + " " + orderInfo.getUserid());

                if (orderInfo.getUserid() == null || !orderInfo.getUserid().equals(userId)) {
                    mBtnSubmit.setVisibility(View.GONE);
                } else {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setText("去支付");
                    countDownTime();

                    layoutPrice.setVisibility(View.GONE);
                    txtUnpayInfo.setVisibility(View.VISIBLE);
                    // At status 100 the key-account amount breakdown is shown only for podetail
                    // orders.
                    if (orderInfo.getIs_key_account() == 1 && act.equals("podetail")) {
                        layoutKeyAccount.setVisibility(View.VISIBLE);
                    }
                }
            } else if (orderInfo.getCoststatus().equals("200")) {
                // Finishing is offered on owner orders, or to a driver when the order carries a
                // tag.
                if (orderInfo.getUser_placed() == 1
                        || (!TextUtils.isEmpty(orderInfo.tag) && SLBAppCache.getInstance().isDriver())) {
                    btnFinishOrder.setVisibility(View.VISIBLE);
                    btnFinishOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishOrderConfirm();
                        }
                    });
                }
                mBtnSubmit.setVisibility(View.GONE);
            } else if (orderInfo.getCoststatus().equals("900")) {
                // 900状态不做处理
            } else if ("400".equals(orderInfo.getCoststatus())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_order_finish);
                if ("1".equals(orderInfo.getEnd_way())) {
                    btnEndWay.setVisibility(View.VISIBLE);
                    btnEndWay.setText("系统自动结束");
                } else if ("2".equals(orderInfo.getEnd_way())) {
                    btnEndWay.setVisibility(View.VISIBLE);
                    btnEndWay.setText("已手动结束");
                } else {
                    btnEndWay.setVisibility(View.GONE);
                }
            } else if ("999".equals(orderInfo.getCoststatus())) {
                imageView.setImageResource(R.mipmap.icon_order_cancel);
                imageView.setVisibility(View.VISIBLE);
                // The cancel time comes from orderendtime formatted as "yyyy-MM-dd HH:mm";
                // checker_cancel 1 selects the review-rejected wording, any other value the
                // cancelled-by-user wording.
                if (StringUtils.isNotEmpty(orderInfo.orderendtime)) {
                    if (orderInfo.getChecker_cancel() == 1) {
                        txtDownTime.setVisibility(View.VISIBLE);
                        String time = TimeUtil.formatData("yyyy-MM-dd HH:mm", StringUtils.parseLong(orderInfo.orderendtime));
                        txtDownTime.setText("您的订单于" + time + "审核未通过");
                    }else{
                        txtDownTime.setVisibility(View.VISIBLE);
                        String time = TimeUtil.formatData("yyyy-MM-dd HH:mm", StringUtils.parseLong(orderInfo.orderendtime));
                        txtDownTime.setText("您于" + time + "取消订单");
                    }
                }

            }
        } else {
            // Without a coststatus the pay button and the general info section are hidden.
            findViewById(R.id.linear_layout).setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        }

        // 货主显示价格信息
        if ((orderInfo.getUser_placed() == 1 && StringUtils.isNotEmpty(orderInfo.getCoststatus()) &&
                ("200".equals(orderInfo.getCoststatus()) || "400".equals(orderInfo.getCoststatus())))) {
            layoutPrice.setVisibility(View.VISIBLE);
            mTxtTotalprice.setVisibility(View.GONE);
            txtReturn.setVisibility(View.GONE);
            if (StringUtils.isEmpty(orderInfo.getAmount_return())) {
                txtAmountReturn.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            } else {
                String strStatus = "";
                String needRepay = orderInfo.getNeed_repay();
                String returnPrice = orderInfo.getAmount_return();

                // At 200, key-account ponodetail orders show auth_return as quota to return, while
                // others show need_repay "1" as awaiting repayment and anything else as awaiting
                // refund. Example: status 400, need_repay "2", amount_return "15.00" gives "已补款
                // ¥15.00".
                if ("200".equals(orderInfo.getCoststatus())) {
                    if (isKeyAccount == 1 && act.equals("ponodetail")) {
                        returnPrice = orderInfo.getAuth_return();
                        strStatus = "待返额度";
                        txtReturn.setVisibility(View.VISIBLE);
                        txtReturn.setText("平台将返还至账户可用额度");
                    } else {
                        if (!TextUtils.isEmpty(needRepay) && "1".equals(needRepay)) {
                            strStatus = "待补款";
                        } else {
                            strStatus = "待返还";
                        }
                    }
                } else if ("400".equals(orderInfo.getCoststatus())) {
                    if (isKeyAccount == 1 && act.equals("ponodetail")) {
                        returnPrice = orderInfo.getAuth_return();
                        // When ArithUtil.compareTo returns 1 for real_paid against pre_paid, quota
                        // was added; any other result means quota was returned.
                        if (ArithUtil.compareTo(orderInfo.getReal_paid(), orderInfo.getPre_paid()) == 1) {//补额度
                            strStatus = "已补额度";
                        } else {
                            strStatus = "已返额度";
                        }
                    } else {
                        if (!TextUtils.isEmpty(needRepay) && "1".equals(needRepay)) {
                            strStatus = "待补款";
                            btnSubmitRepay.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(needRepay) && "2".equals(needRepay)) {
                                strStatus = "已补款";
                            } else {
                                strStatus = "已返还";
                            }
                        }
                    }
                }

                txtAmountReturn.setText(strStatus + "  ¥" + returnPrice);

                // The detail link appears only at status 400 with a real_paid value that parses to
                // something other than 0.
                if ("400".equals(orderInfo.getCoststatus()) && !TextUtils.isEmpty(orderInfo.getReal_paid())
                        && StringUtils.parseDouble(orderInfo.getReal_paid()) != 0) {
                    tvDetail.setVisibility(View.VISIBLE);
                } else {
                    tvDetail.setVisibility(View.GONE);
                }
            }

            if (StringUtils.isEmpty(orderInfo.getReal_paid())) {
                txtRealPaid.setVisibility(View.GONE);
            } else {
                String strStatus = "";
                if (isNeedRepay()) {
                    strStatus = "总价";
                } else {
                    strStatus = "实付款";
                }
                String realPaid = orderInfo.getReal_paid();

                // Key accounts relabel the paid line: podetail shows totaltransprice as the
                // amount, and ponodetail labels real_paid as quota spent.
                if (isKeyAccount == 1) {
                    if ("podetail".equals(act)) {
                        strStatus = "金额";
                        realPaid = orderInfo.getTotaltransprice();
                    } else if (act.equals("ponodetail")) {
                        strStatus = "实付额度";
                    }
                }

                txtRealPaid.setText(Html.fromHtml(strStatus + " <font color=\"#E61515\">¥" + realPaid
                        + "</font>"));
            }

            if (StringUtils.isEmpty(orderInfo.getPre_paid())) {
                txtPrePaid.setVisibility(View.GONE);
            } else {
                String strStatus = "预付款";
                String prepaid = orderInfo.getPre_paid();

                // Key-account podetail shows totalmineprice as the quota line; ponodetail hides
                // the prepaid line, though its text is still set.
                if (isKeyAccount == 1) {
                    if ("podetail".equals(act)) {
                        strStatus = "额度";
                        prepaid = orderInfo.getTotalmineprice();
                    } else if (act.equals("ponodetail")) {
                        txtPrePaid.setVisibility(View.GONE);
                    }
                }

                txtPrePaid.setText(Html.fromHtml(strStatus + " <font color=\"#E61515\">¥" + prepaid
                        + "</font>"));
            }

            // With none of the three amounts present, the price block is hidden.
            if (StringUtils.isEmpty(orderInfo.getAmount_return())
                    && StringUtils.isEmpty(orderInfo.getReal_paid())
                    && StringUtils.isEmpty(orderInfo.getPre_paid())) {
                layoutPrice.setVisibility(View.GONE);
            }


        } else {
            layoutPrice.setVisibility(View.GONE);
        }
        // userType must be non-null here, because equals is called on it.
        if (userType.equals(AppConstant.USERTYPE_VISIT) && TextUtils.isEmpty(reseller_act)) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_zh).setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }
        if (StringUtils.isNotEmpty(orderInfo.getUnloadinfo())) {
            layoutXH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_xh).setVisibility(View.VISIBLE);
            txtXH.setText(orderInfo.getUnloadinfo());
        }
        // A leading "*" in the unloading text switches the unloading block to tip labels and hides
        // its address and map icon.
        if (txtXH.getText().toString().trim().startsWith("*")) {
            xiehuoBottomTips.setVisibility(View.VISIBLE);
            xiehuoTips.setVisibility(View.VISIBLE);
            xiehuoAddress.setVisibility(View.GONE);
            xiehuoLocationImage.setVisibility(View.GONE);
        } else {
            xiehuoBottomTips.setVisibility(View.GONE);
            xiehuoTips.setVisibility(View.GONE);
            xiehuoAddress.setVisibility(View.VISIBLE);
            xiehuoLocationImage.setVisibility(View.VISIBLE);
        }
        //司机&货主扫码确认
        if (act.equals("ponodetail")) {
            if (orderInfo.getUser_placed() == 1) {
                layoutConfirmCode.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(orderInfo.confirmation_code) && !"0".equals(orderInfo.confirmation_code)) {
                    llConfirmcodeRight.setVisibility(View.VISIBLE);
                } else {
                    llConfirmcodeRight.setVisibility(View.GONE);
                }
            } else {
                layoutConfirmCode.setVisibility(View.GONE);
            }
            layoutZH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_zh).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_bandaninfo).setVisibility(View.GONE);
            rayoutHasVideo.setVisibility(View.GONE);
        } else if (act.equals("pdodetail")) {
            layoutConfirmCode.setVisibility(View.GONE);
            isBangcha();
        } else if (act.equals("podetail")) {
            layoutConfirmCode.setVisibility(View.GONE);
            isBangcha();
        }

        // All four upload and confirm buttons start hidden, and only the driver branch below shows
        // them again.
        btnUpload.setVisibility(View.GONE);
        btnMineConfirm.setVisibility(View.GONE);
        btnUploadXHD.setVisibility(View.GONE);
        btnUploadSubmit.setVisibility(View.GONE);
        if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
            stoneSeleInfos = orderInfo.getStoneinfo();
        }
        if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
            boolean isActivity = false;
            if (orderdetailBean != null) {
                orderXh = orderdetailBean.getOrder_xh();
                carOrderInfos = orderdetailBean.getCar_detail();
                isActivity = orderdetailBean.isIs_activity();
            }

            // The current driver's car entry is searched across the row-0 cars; setOrderStatusImg
            // has to run before isActivity because it sets the orderStatus that isActivity reads.
            if (carOrderInfos != null && carOrderInfos.size() > 0) {
                carOrderInfo = null;
                for (CarOrderInfo info : carOrderInfos) {
                    if (StringUtils.isNotEmpty(info.getDriverid())) {
                        if (userId.equals(info.getDriverid())) {
                            carOrderInfo = info;
                        }
                    }
                }
                setOrderStatusImg(carOrderInfo, orderInfo);

                isActivity(isActivity, carOrderInfo, orderInfo);

                if (carOrderInfo != null)
                    driverOrderId = carOrderInfo.getDrivingOrderId();

                if (carOrderInfo != null &&
                        SLBAppCache.getInstance().isDriver() && TextUtils.isEmpty(reseller_act)) {//司机
                    // The load-document button is shown on every status except 100 and 999.
                    if (!orderInfo.getCoststatus().equals("100") && !orderInfo.getCoststatus().equals("999")) {
                        btnUpload.setVisibility(View.VISIBLE);
                    }

                    final String loadPic = carOrderInfo.getLoad_pic();
                    driver_commentid = carOrderInfo.getDriver_commentid();
                    if (StringUtils.isEmpty(loadPic)) {
                        btnUpload.setText("请上传装货单");
                    } else {
                        btnUpload.setText("查看装货单");
                    }

                    final CarOrderInfo finalCarOrderInfo = carOrderInfo;
                    btnUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int type = 1;
                            // Upload type 1 is the load document; ponodetail orders use type 3
                            // instead.
                            if (act.equals("ponodetail")) {
                                type = 3;
                            }
                            uploadOrderImage(finalCarOrderInfo.getDriverid(), finalCarOrderInfo.getDrivingOrderId(), finalCarOrderInfo.getStatus(),
                                    finalCarOrderInfo.getLoad_num(), finalCarOrderInfo.getLoad_pic(), type, orderInfo.is_video, null);
                        }
                    });

                    if (act.equals("ponodetail")) {
                        btnUploadXHD.setVisibility(View.GONE);

                        // Row status takes precedence over car status when the row has one.
                        String status = TextUtils.isEmpty(orderdetailBean.getStatus())
                                ? carOrderInfo.getStatus() : orderdetailBean.getStatus();

                        // Status "3" allows submit-and-settle. For owner-placed orders the
                        // contract checkbox stays hidden and is not asked for.
                        if ("3".equals(status)) {
                            // The label is changed only for tag "1", or for tag "2" when the car
                            // belongs to this driver; otherwise the button keeps the text from its
                            // layout but is still shown.
                            if ("1".equals(orderInfo.tag)) {
                                btnUploadSubmit.setText("提交并结算");
                            } else if ("2".equals(orderInfo.tag) && userId.equals(carOrderInfo.getDriverid())) {
                                btnUploadSubmit.setText("提交并结算");
                            }
                            btnUploadSubmit.setVisibility(View.VISIBLE);

                            // Final copy of the id taken at render time, for the click listener.
                            final String finalDriverOrderId = driverOrderId;

                            if (orderInfo.getUser_placed() != 1) {
                                relativeLayoutAgree.setVisibility(View.VISIBLE);
                            }

                            btnUploadSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmUploadOrder(finalDriverOrderId, "driver_send_order");
                                }
                            });
                        }

                        // In ponodetail this overrides the status rule above: driver-placed orders
                        // always show the load button and owner orders never do; the 999 check
                        // further down hides it again.
                        if (orderInfo.getUser_placed() != 1) {
                            btnUpload.setVisibility(View.VISIBLE);
                        } else {
                            btnUpload.setVisibility(View.GONE);
                        }

                    } else {
                        // The other order kinds always show the unload-document button and offer
                        // submit-and-settle at car status "3", with no agreement box.
                        btnUploadXHD.setVisibility(View.VISIBLE);
                        if ("3".equals(carOrderInfo.getStatus())) {
                            btnUploadSubmit.setText("提交并结算");
                            btnUploadSubmit.setVisibility(View.VISIBLE);

                            final String finalDriverOrderId = driverOrderId;
                            btnUploadSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmUploadOrder(finalDriverOrderId, "driver_send_order");
                                }
                            });
                        }
                    }

                    if (StringUtils.isNotEmpty(carOrderInfo.getUnload_pic())) {
                        btnUploadXHD.setText("查看卸货单");
                    } else {
                        btnUploadXHD.setText("请上传卸货单");
                    }
                    // Upload type 2 is the unload document, and the unload video path is passed
                    // along with it.
                    btnUploadXHD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            uploadOrderImage(finalCarOrderInfo.getDriverid(), finalCarOrderInfo.getDrivingOrderId(), finalCarOrderInfo.getStatus(),
                                    finalCarOrderInfo.getUnload_num(), finalCarOrderInfo.getUnload_pic(),
                                    2, orderInfo.is_video, finalCarOrderInfo.unload_video);
                        }
                    });

                }
            }
        }

        // Drivers on driver-placed orders see the accept time from the first car's start_time. If
        // the screen was opened for a driver order and that first car is at status "3", a submit
        // prompt appears on every render.
        if ((SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1
                && TextUtils.isEmpty(reseller_act))) {//司机
            txtTimeTitle.setText("接单时间");
            txtNameTitle.setText("装货单位");
            txtNameShz.setText("收货单位");

            if (carOrderInfos != null
                    && carOrderInfos.size() > 0) {
                CarOrderInfo info = carOrderInfos.get(0);
                if (info != null) {
                    txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(info.getStart_time())));
                    if (driverOrdertype == 1 || !TextUtils.isEmpty(drivingorderid)) {
                        if ("3".equals(info.getStatus())) {//司机提交
                            confirmDialog(driverOrderId);
                        }
                    }
                }
            }

            isLoadCert();

        } else {
            txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(orderInfo.getOrdertime())));

            // Everyone else sees the order time and the payment institution: inst_type 0, 1 and 2
            // each get their own label, -1 hides the row, and any other value leaves the previous
            // text.
            viewInstType.setVisibility(View.VISIBLE);
            layoutInstType.setVisibility(View.VISIBLE);
            int type = orderInfo.getInst_type();
            if (type == 0) {
                txtInstType.setText("通联");
            } else if (type == 1) {
                txtInstType.setText("平安");
            } else if (type == 2) {
                txtInstType.setText("暂无渠道");
            } else if (type == -1) {
                layoutInstType.setVisibility(View.GONE);
                viewInstType.setVisibility(View.GONE);
            }
        }
        // Rows are rebuilt 500 ms later on the main thread, removing old views first so reloads do
        // not stack rows. Each row gets its 1-based position from indexOf, e.g. three rows give 1,
        // 2 and 3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutCarstones.removeAllViews();
                if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) return;
                for (OrderInfo.OrderdetailBean stoneInfo : stoneSeleInfos) {
                    if (stoneInfo == null) continue;
                    tStoneOrderDetailLayout = new TStoneOrderDetailLayout(OrderDetailByTActivity.this, act, true);
                    tStoneOrderDetailLayout.setUnpaidOrder(isUnpaidOrder);
                    tStoneOrderDetailLayout.setIsKeyAccount(isKeyAccount);
                    if (!isFromStockyard) {//不是来自堆场
                        tStoneOrderDetailLayout.updateItemOrderDetailInfo(stoneSeleInfos.indexOf(stoneInfo) + 1, stoneInfo, orderInfo
                                , curOrderId, user_placed, reseller_act);
                    } else {
                        tStoneOrderDetailLayout.updateItemOrderDetailInfo(stoneSeleInfos.indexOf(stoneInfo) + 1, stoneInfo, orderInfo
                                , curOrderId, user_placed, reseller_act, true);
                    }
                    mLayoutCarstones.addView(tStoneOrderDetailLayout);
                }
            }
        }, 500);

        // A cancelled order never shows upload or submit buttons, whatever the driver branch
        // decided.
        if ("999".equals(orderInfo.getCoststatus())) {//取消状态
            btnUpload.setVisibility(View.GONE);
            btnUploadXHD.setVisibility(View.GONE);
            btnUploadSubmit.setVisibility(View.GONE);
        }

        // The identity badge is shown for a non-empty is_user: personal or enterprise icons for
        // the two known values, and the previous icon for any other.
        String isUser = orderInfo.getIs_user();
        if (!TextUtils.isEmpty(orderInfo.getIs_user())) {
            imageIsUser.setVisibility(View.VISIBLE);
            if (AppConstant.IS_USER_PERSONAL.equals(isUser)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_idcard);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(isUser)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_enterprise);
            }
        } else {
            imageIsUser.setVisibility(View.GONE);
        }

        // These run last on purpose: initUnpaidOrder redraws the unit rows, isFleetDriver hides
        // subsidy views that isActivity may have shown, and initBMixInfo hides rows already filled
        // above.
        loadPreorder();

        initUnpaidOrder();

        isFleetDriver(orderInfo.getFleet_driver());

        initBMixInfo();

        selInvoiceData(orderInfo.getInvoice());
    }

    /**
     * Gathers the checked entries of the zhuan list, then the pu list, in that order, and redraws
     * them. Clearing first keeps a reload from stacking entries; a null invoice leaves the section
     * empty with its previous visibility.
     */
    private void selInvoiceData(InvoiceTypeInfo invoice) {
        selInvoiceList.clear();
        llInvoiceType.removeAllViews();
        if (invoice == null) return;

        invoice.getNone();
        List<InvoiceTypeInfo.BeanList> zhuan = invoice.getZhuan();
        if (zhuan != null && zhuan.size() > 0) {
            for (InvoiceTypeInfo.BeanList list : zhuan) {
                if (list.getChecked() == 1) {
                    selInvoiceList.add(list);
                }
            }
        }
        List<InvoiceTypeInfo.BeanList> pu = invoice.getPu();
        if (pu != null && pu.size() > 0) {
            for (InvoiceTypeInfo.BeanList list : pu) {
                if (list.getChecked() == 1) {
                    selInvoiceList.add(list);
                }
            }
        }

        showInvoiceType();
    }

    /**
     * Adds one InvoiceTypeLayout per selected entry, or hides the invoice section when nothing was
     * selected.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            return;
        }

        llInvoice.setVisibility(View.VISIBLE);
        for (InvoiceTypeInfo.BeanList list : selInvoiceList) {
            InvoiceTypeLayout invoiceType = new InvoiceTypeLayout(OrderDetailByTActivity.this);
            invoiceType.initView(list);
            llInvoiceType.addView(invoiceType);
        }
    }

    /**
     * Prompt shown to a driver whose order is waiting for submission; only the right button
     * submits through uploadSubmitOrder, and the left one just closes.
     */
    private void confirmDialog(final String orderId) {
        new SimpleDialog.Builder(OrderDetailByTActivity.this).setMessageVisibility(View.GONE).
                setContent("司机订单待提交，是否提交订单？").setContentVisibility(View.VISIBLE).
                setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadSubmitOrder();
            }
        }).create().show();
    }

    /**
     * 是否额度支付
     */
    private void initKeyAccount() {
        // Key-account data comes from the first detail entry; an empty list leaves it unset.
        if (isKeyAccount == 0 || stoneSeleInfos == null || stoneSeleInfos.isEmpty()) return;

        // transCost later replaces the SMS dialog amount for podetail orders without repayment,
        // and minePrice goes into PayDialogInfo; an empty value hides its label.
        OrderInfo.OrderdetailBean bean = stoneSeleInfos.get(0);
        if (bean == null) return;
        transCost = bean.getTrans_cost();
        minePrice = bean.getMine_price();

        if (!TextUtils.isEmpty(transCost)) {
            tvOnlinePrice.setText("金额：¥" + transCost);
        } else {
            tvOnlinePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(minePrice)) {
            tvQuotaPrice.setText("额度：¥" + minePrice);
        } else {
            tvQuotaPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 显示位置
     *
     * @param textView
     * @param lat
     * @param lng
     * @param name
     * @param address
     */
    private void initShowPosition(TextView textView, final String lat, final String lng,
                                  final String name, final String address) {
        // Hides the map link when either coordinate is empty; otherwise a tap opens
        // MapViewActivity with the coordinates, name and address captured now.
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lng);
                intent.putExtra("name", name);
                intent.putExtra("address", address);
                startActivity(intent);
            }
        });
    }

    /**
     * Same rule as initShowPosition, applied to the map icon of the newer unit block.
     */
    private void initShowPositionOrder(ImageView imageView, final String lat, final String lng,
                                       final String name, final String address) {
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lng);
                intent.putExtra("name", name);
                intent.putExtra("address", address);
                startActivity(intent);
            }
        });
    }

    /**
     * 装货码
     */
    private void isLoadCert() {
        // Shows the load-code row when the first car's load_cert is above 0. The URL is stored
        // even when the row stays hidden, and the row is hidden whenever there is no car.
        layoutZhCode.setVisibility(View.GONE);
        if (carOrderInfos == null || carOrderInfos.size() == 0) return;
        CarOrderInfo info = carOrderInfos.get(0);
        if (info == null) return;
        int loadCert = info.getLoad_cert();
        loadMineUrl = info.getLoad_mine_url();
        if (loadCert <= 0) {
            return;
        } else {
            layoutZhCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after isActivity in initOrderView, so a fleet driver's subsidy views stay hidden even
     * when the order has an activity.
     */
    private void isFleetDriver(int fleetDriver) {
        if (1 == fleetDriver) {//车队司机，隐藏补贴信息
            layoutActivitySubsidy.setVisibility(View.GONE);
            textviewFreightAfterSubsidy.setVisibility(View.GONE);
            textviewActivitySubsidy.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有磅差
     */
    private void isBangcha() {
        // Shows the weigh-difference limit when diff_limit is zero or more, e.g. "0.5" shows
        // "0.5吨", and records that in isDiffLimit. A negative value hides the row, and a
        // non-numeric value makes the BigDecimal constructor throw.
        isDiffLimit = false;
        layoutBangcha.setVisibility(View.GONE);
        viewBangcha.setVisibility(View.GONE);
        String diffLimit = orderInfo.getDiff_limit();
        if (StringUtils.isNotEmpty(diffLimit)
                && new BigDecimal(diffLimit).compareTo(BigDecimal.ZERO) >= 0) {
            isDiffLimit = true;
            layoutBangcha.setVisibility(View.VISIBLE);
            viewBangcha.setVisibility(View.VISIBLE);
            textBangcha.setText(orderInfo.getDiff_limit() + "吨");
        }
    }

    /**
     * Stores the remark and weighbridge note and shows their "more" links only when they are
     * non-empty, so moreDialog always has text to show.
     */
    private void initMore() {
        marksInfo = orderInfo.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            editRemark.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }

        bangdanInfo = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            findViewById(R.id.ll_bandaninfo).setVisibility(View.VISIBLE);
            txtBangdanInfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_bandaninfo).setVisibility(View.GONE);
            txtBangdanMore.setVisibility(View.GONE);
        }
    }

    /**
     * Plain message dialog with no buttons; it closes through back or a tap outside.
     */
    private void moreDialog(String msg) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .create()
                .show();
    }

    /**
     * 预约装卸货时间
     */
    private void loadPreorder() {
        // The preorder window appears only when both start times exist. The unpaid notice also
        // changes with it: a 6-hour auto-cancel message without a preorder and a 30-minute one
        // with it.
        if (TextUtils.isEmpty(orderInfo.getLoad_timeup()) || TextUtils.isEmpty(orderInfo.getUnload_timeup())) {
            linearLayoutPreorder.setVisibility(View.GONE);
            txtUnpayInfo.setText("为了保证您的订单正常进行，请在订单审核后及时支付，超出6小时未支付订单将自动取消。");
        } else {
            linearLayoutPreorder.setVisibility(View.VISIBLE);
            tvLoadTime.setText(TimeUtil.getShowDateFormat(orderInfo.getLoad_timeup(), "")
                    + "至" + TimeUtil.getShowDateFormat(orderInfo.getLoad_timeend(), ""));
            tvUnloadTime.setText(TimeUtil.getShowDateFormat(orderInfo.getUnload_timeup(), "")
                    + "至" + TimeUtil.getShowDateFormat(orderInfo.getUnload_timeend(), ""));
            txtUnpayInfo.setText("为了保证您的订单正常进行，请在订单审核后及时支付，超出30分钟未支付订单将自动取消。");
        }
    }

    /**
     * 分享运单
     */
    private void shareOrder() {
        // The share action is hidden first and shown only for pdodetail and podetail orders at
        // status 200 that have a row 0, because the share handler reads that row's price.
        actionThird.setVisibility(View.GONE);
        if (orderInfo == null) return;
        if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) return;
        OrderInfo.OrderdetailBean bean = stoneSeleInfos.get(0);
        if (bean == null) return;

        if ((act.equals("pdodetail") || act.equals("podetail"))
                && orderInfo.getCoststatus().equals("200")) {
            actionThird.setImageResource(R.drawable.icon_share);
            actionThird.setVisibility(View.VISIBLE);
            actionThird.setOnClickListener(this);
        }
    }

    /**
     * 是否需要补款
     *
     * @return
     */
    private boolean isNeedRepay() {
        // True only for owner orders at status 400 whose need_repay is "1"; every other
        // combination means no repayment is due.
        if (orderInfo.getUser_placed() == 1 && StringUtils.isNotEmpty(orderInfo.getCoststatus())
                && "400".equals(orderInfo.getCoststatus())) {
            String needRepay = orderInfo.getNeed_repay();
            if (!TextUtils.isEmpty(needRepay) && "1".equals(needRepay)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 司机端是否有活动
     *
     * @param isActivity
     */
    private void isActivity(boolean isActivity, CarOrderInfo carOrderInfo, OrderInfo orderInfo) {
        // Builds the driver's freight and subsidy summary for driver-placed orders outside
        // reseller mode, and hides it for everyone else.
        if (carOrderInfo == null) return;
        if (orderInfo == null) return;
        if (SLBAppCache.getInstance().isDriver()) {//司机
            if (orderInfo.getUser_placed() != 1 && TextUtils.isEmpty(reseller_act)) {
                linearLayoutActivity.setVisibility(View.VISIBLE);
                textviewFreightAfterSubsidy.setVisibility(View.VISIBLE);

                String transPrice = carOrderInfo.driver_earned;
                String allPrice = carOrderInfo.getAll_to_driver();//已卸重运费
                String activityPrice = carOrderInfo.getButie_total_trans();//总活动补贴
                String chaePrice = carOrderInfo.getDiff_to_driver();//磅差差额
                boolean isChao = false;
                // The weigh-difference amount counts only when a limit exists and the amount is
                // given, except at car status "5" with an amount of zero or less.
                if (isDiffLimit && !TextUtils.isEmpty(chaePrice)) {
                    new BigDecimal(chaePrice);
                    if ("5".equals(orderStatus) && (new BigDecimal(chaePrice).compareTo(BigDecimal.ZERO) <= 0)) {
                        isChao = false;
                    } else {
                        isChao = true;
                    }
                }

                txtTonYzz.setText(carOrderInfo.getLoad_num());
                txtTonYxz.setText(TextUtils.isEmpty(carOrderInfo.getUnload_num()) ? "0.00" : carOrderInfo.getUnload_num());
                if (isActivity) {
                    tvActivitySubsidy.setVisibility(View.VISIBLE);
                    textviewActivitySubsidy.setVisibility(View.VISIBLE);
                    // setAlpha takes 0 to 255, so 20 leaves the two subsidy backgrounds as a faint
                    // tint.
                    textviewActivitySubsidy.getBackground().setAlpha(20);
                    tvActivitySubsidy.getBackground().setAlpha(20);
                    tvActivityFreightType.setText("补贴后运费：");
                    // The headline adds driver_earned and the subsidy, e.g. 800 and 50 show 850.
                    // The line below explains it, e.g. "补贴后运费=已卸重运费¥820-磅差差额¥20+活动补贴¥50".
                    tvFreightAfterSubsidy.setText("¥" + ArithUtil.add(StringUtils.parseDouble(transPrice), StringUtils.parseDouble(activityPrice)));
                    textviewFreightAfterSubsidy.setText("补贴后运费=已卸重运费¥" + allPrice + (isChao ? ("-磅差差额¥" + chaePrice) : "") + "+活动补贴¥" + activityPrice);
                    tvActivitySubsidy.setText("含活动补贴¥" + activityPrice);
                } else {
                    tvActivitySubsidy.setVisibility(View.GONE);
                    textviewActivitySubsidy.setVisibility(View.GONE);
                    // Without an activity the headline is driver_earned alone, or "0.00" when it
                    // is empty, and the explanation line appears only when the weigh difference
                    // counts.
                    tvFreightAfterSubsidy.setText("¥" + (TextUtils.isEmpty(transPrice) ? "0.00" : (transPrice)));
                    if (isDiffLimit&&isChao) {
                        tvActivityFreightType.setText("运费：");
                        textviewFreightAfterSubsidy.setText("运费=已卸重运费¥" + allPrice + "-磅差差额¥" + chaePrice);
                    } else {
                        tvActivityFreightType.setText("已卸重运费：");
                        textviewFreightAfterSubsidy.setVisibility(View.GONE);
                    }
                }
            } else {
                linearLayoutActivity.setVisibility(View.GONE);
            }
        } else {
            linearLayoutActivity.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单状态
     *
     * @param carOrderInfo
     */
    private void setOrderStatusImg(CarOrderInfo carOrderInfo, OrderInfo orderInfo) {
        // Records the car status for isActivity and, for a driver on a driver-placed order, stamps
        // it: "0" to "3" in progress, "4" in review, "5" finished, and any other value keeps the
        // current image.
        if (carOrderInfo == null) return;
        if (orderInfo == null) return;
        orderStatus = carOrderInfo.getStatus();
        if (TextUtils.isEmpty(orderStatus)) return;
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1 && TextUtils.isEmpty(reseller_act)) {//司机
            imageView.setVisibility(View.VISIBLE);
            if ("0".equals(orderStatus) || "1".equals(orderStatus) || "2".equals(orderStatus)
                    || "3".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_doing);
            } else if ("4".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_shz);
            } else if ("5".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_finish);
            }
        }
    }

    private void confirmUploadOrder(String driverOrderId, String action) {
        // Where the contract box is shown, it must be ticked before a driver can submit.
        if (relativeLayoutAgree.getVisibility() == View.VISIBLE && !checkbox.isChecked()) {
            // The other two dialog callbacks do nothing; the submit runs through
            // onNegativeActionClicked.
            ToastUitl.showLong("请先查看并同意《电子合同》");
            return;
        }
        showSimpleDialog("确定要提交该订单吗?", "我再想想", "确定", new OnDialogClickListener() {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                uploadSubmitOrder();
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * 结束订单
     */
    private void finishOrderConfirm() {
        // Only the positive action ends the order.
        showSimpleDialog("确定要结束该订单吗?", "确定结束", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                finishOrderRequest();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
            }
        }, false);
    }

    /**
     * 结束订单
     */
    private void finishOrderRequest() {
        // Ends the order under the dahu_ton module. On success the server message is shown, and
        // the order reloads when it is acknowledged.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", curOrderId);
        map.put("mod", "dahu_ton");
        map.put("act", "end_order");
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("结束失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("结束失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    finishOrderChangeToken = true;
                    return;
                }
                finishOrderChangeToken = false;

                if (response.success()) {
                    AlertDialog dialog = new AlertDialog.Builder(OrderDetailByTActivity.this)
                            .setMessage(response.message)
                            .setNegativeButton("我知道", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    loadOrderInfo();
                                }
                            }).create();
                    dialog.show();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    //取消订单
    private void cancelOrderConfirm() {
        // Only the positive action sends the cancel.
        showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                cancelOrderRequest();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
            }
        }, false);
    }

    /**
     * 取消订单
     */
    private void cancelOrderRequest() {
        // Cancels the driver's part of the order, adding order_xh when it was taken from row 0. On
        // success the screen closes, because nothing is left for this driver to act on.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", curOrderId);
        map.put("mod", "driver");
        map.put("act", "driver_cancel_pono_order");
        if (!TextUtils.isEmpty(orderxh)) {
            map.put("order_xh", orderxh);
        }
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("取消失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("取消失败,请重试!");
                    return;
                }
                if (response.errid == 402) {
                    cancelChangeToken = true;
                    return;
                }
                cancelChangeToken = false;

                if (response.success()) {
                    ToastUitl.showLong("取消成功!");
                    finish();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 上传订单图片
     *
     * @param driverId      司机id
     * @param driverOrderId 司机订单id
     * @param status        状态
     * @param supplyNum     磅重
     * @param supplyPath    图片
     * @param type          单据类型
     * @param isVideo       是否需要上传视频
     * @param videoPath     视频地址
     */
    private void uploadOrderImage(String driverId, String driverOrderId, String status, String supplyNum,
                                  String supplyPath, int type, int isVideo, String videoPath) {
        // The upload screen receives the order, driver and document data plus is_video and
        // user_placed. videoPath is added only when non-empty, and the return trip reloads through
        // onRestart.
        Intent intent = new Intent(this, UploadOrderImageByTActivity.class);
        intent.putExtra("ACT", act);
        intent.putExtra("driver_commentid", driver_commentid);
        intent.putExtra("orderno", orderInfo.getOrderno());
        intent.putExtra("order_xh", orderXh);
        intent.putExtra("orderDriverId", driverOrderId);
        intent.putExtra("driverid", driverId);
        intent.putExtra("state", status);
        intent.putExtra("type", type);
        intent.putExtra("loadNum", supplyNum);
        intent.putExtra("loadPic", supplyPath);
        if (StringUtils.isNotEmpty(videoPath)) {
            intent.putExtra("videoPath", videoPath);
        }
        Logger.d("VideoUrl=" + videoPath);
        intent.putExtra("is_video", isVideo);
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        startActivity(intent);
    }

    /**
     * 司机提交并结算
     */
    private void uploadSubmitOrder() {
        // Submits the driver's load for settlement, sending the stored driverOrderId both as
        // drivingOrderId and as order_xh. Success leads to the evaluation screen when
        // driver_commentid is 1, and otherwise to the submit success screen.
        paramMap = new HashMap<>();
        paramMap.put("mod", "driver_ton");
        paramMap.put("act", "driver_send_order");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("driverid", SLBAppCache.getInstance().getUserId());
        if (StringUtils.isNotEmpty(driverOrderId)) {
            paramMap.put("drivingOrderId", driverOrderId);
            paramMap.put("order_xh", driverOrderId);
        }
        showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showAlertMsg(response.message);
                    return;
                }
                if (response.errid == 402) {
                    submitOrderChangeToken = true;
                    return;
                }
                submitOrderChangeToken = false;
                if (1 == driver_commentid) {
                    Intent intent = new Intent(OrderDetailByTActivity.this, EvaluateActivity.class);
                    intent.putExtra("orderno", orderInfo.getOrderno());
                    intent.putExtra("drivingorderid", driverOrderId);
                    intent.putExtra("order_type", "1");
                    mContext.startActivity(intent);
                } else {
                    showSubmitSucView("提交成功", driverOrderId);
                }
            }
        });
    }

    /**
     * 显示支付Dialog
     */
    public void showPayPwdDialog(final String orderNo, final String money) {
        // Opens the payment-password dialog, sending users without a payment password to set one
        // first. The builder is reused, so the listeners are re-attached and the old entry cleared
        // on each opening.
        if (TextUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd())) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }

        if (builder == null) {
            builder = new SimplePayPwdDialog.Builder(OrderDetailByTActivity.this);
        }
        simplePayPwdDialog = builder.create();

        final TextView textView = builder.txtError;
        // Deferred 100 ms so the password view is attached to the dialog before focus and the soft
        // keyboard are requested.
        builder.payPsdInputView.postDelayed(new Runnable() {

            @Override
            public void run() {

                //设置可获得焦点
                builder.payPsdInputView.requestFocus();
                //请求弹出软键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(builder.payPsdInputView, 0);
            }
        }, 100);

        // Typing hides an earlier error, and finishing the entry stores the password and verifies
        // it at once.
        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                inputPwd = psw;
                payPayPwdRequest(orderNo, money);
            }
        });

        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simplePayPwdDialog.dismiss();
            }
        });

        //清除之前输入信息
        builder.payPsdInputView.clearPassword();
        simplePayPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });
        simplePayPwdDialog.show();//显示对话框
    }

    /**
     * 检查支付密码
     */
    private void payPayPwdRequest(String orderNo, String money) {
        // Verifies the entered password. On success it pays from the balance and closes the
        // dialog; a wrong password clears the input and shows the server message in the dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("payment_pwd", inputPwd);//用户输入的支付密码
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
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showAlertMsg("支付失败!");
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }
                if (response.errid == 402) {
                    checkPayPwdChangeToken = true;
                    return;
                }
                checkPayPwdChangeToken = false;
                if (response.success()) {
                    payByBalance(orderNo, money);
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
     * 余额支付
     *
     * @param orderNo
     * @param money
     */
    private void payByBalance(String orderNo, final String money) {
        // Pays the order from the account balance under act balance_pay_ton, then opens the
        // success screen with the passed amount.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderNo);
        map.put("mod", "member");
        map.put("act", "balance_pay_ton");

        Api.getHost().payByBalance(map).enqueue(new BaseCallBack<BaseRespose>() {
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
                if (response == null) {
                    showAlertMsg("支付失败,请重试!");
                    return;
                }

                if (response.errid == 402) {
                    payByBalanceChangeToken = true;
                    return;
                }
                payByBalanceChangeToken = false;
                if (response.success()) {
                    showPaySucView(money, curOrderId);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * 平台发起支付
     *
     * @param orderNo
     * @param money
     */
    private void requestPay(String orderNo, String money) {
        // Asks the server for a signed Alipay order string and passes it to showPay; a failed
        // reply only shows a toast.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("total_amount", money);
        map.put("order_no", orderNo);

        Api.getDefault(5).payRequest(money, orderNo).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                showPay(response.data.order_str, orderNo);
            }
        });
    }

    private static final int SDK_PAY_FLAG = 2;
    /**
     * Built while the activity is constructed on the main thread, so it receives the Alipay result
     * there. A "9000" status opens the success screen with totalPrice; any other status shows a
     * failure toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        showPaySucView(totalPrice.toString(), curOrderId);
                    } else {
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

    /**
     * 支付宝支付
     *
     * @param stringOrderInfo
     */
    private void showPay(final String stringOrderInfo, final String orderId) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
        // result map is posted to mHandler. The second argument shows the SDK's loading view.
        Logger.d("signAliOrderInfo=" + stringOrderInfo);
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailByTActivity.this);
                Map<String, String> result = alipay.payV2(stringOrderInfo, true);
                Log.i("msp", result.toString());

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
     * 支付成功界面
     *
     * @param money
     * @param orderId
     */
    private void showPaySucView(String money, String orderId) {
        // Key-account orders without repayment show carprice as the paid amount when it is
        // present. Preorders point the result screen at dahuOrderId; this screen closes afterwards
        // so going back does not return to a paid order.
        String carPrice = money;

        if (isKeyAccount == 1 && !isNeedRepay() && !TextUtils.isEmpty(orderInfo.getCarprice())) {
            carPrice = orderInfo.getCarprice();
        }

        Intent intent = new Intent(OrderDetailByTActivity.this, PayResultActivity.class);
        intent.putExtra("title", "支付成功");
        intent.putExtra("content", "¥" + carPrice);
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        if (isPreorder) {
            intent.putExtra("orderId", dahuOrderId);
            intent.putExtra("act", "act_preorder");
        } else {
            intent.putExtra("orderId", curOrderId);
            intent.putExtra("act", act);
        }
        if (isUnpaidOrder) {
            intent.putExtra("unpaid_order", isUnpaidOrder);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 提交成功界面
     *
     * @param title
     * @param driverorderid
     */
    private void showSubmitSucView(String title, String driverorderid) {
        // Carries the order, driving-order id, order type and unpaid flag the result screen needs
        // to reopen this order, then closes this screen.
        Intent intent = new Intent(OrderDetailByTActivity.this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "请等待系统审核");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("drivingorderid", driverorderid);
        intent.putExtra("driverOrdertype", driverOrdertype);
        intent.putExtra("act", act);
        intent.putExtra("unpaid_order", isUnpaidOrder);
        startActivity(intent);
        finish();
    }

    /**
     * 选框发生改变，重新计算总价
     */
    private void changeTotalPrice() {
        // Sums each child's getPrice as floats, e.g. "12.5" and "30" give "42.5", and shows it as
        // the total; it runs after price changes and deletions.
        float total = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout layout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            total += StringUtils.parseFloat(layout.getPrice());
        }
        totalPrice = String.valueOf(total);
        mTxtTotalprice.setText(Html.fromHtml("总计:  <font color=\"#E61515\">¥" + totalPrice
                + "</font>"));
    }

    /**
     * 获取订单信息
     */
    public void loadOrderInfo() {
        // Chooses the loader; both store the reply in orderInfo and render it through
        // initOrderView.
        if (isUnpaidOrder) {
            loadOrderDetailByUnpaid();
        } else {
            loadOrderDetail();
        }
    }

    /**
     * 获取订单信息
     */
    public void loadOrderDetail() {
        // Loads the regular order detail under order_ton with act, or under orderlt_ton with
        // reseller_act, adding drivingorderid when present.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(reseller_act)) {
            map.put("mod", "orderlt_ton");
            map.put("act", reseller_act);
        } else {
            map.put("mod", "order_ton");
            map.put("act", act);
        }
        map.put("orderno", curOrderId);
        if(StringUtils.isNotEmpty(drivingorderid)){
            map.put("drivingorderid",drivingorderid);
        }
        map.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getOrderDetail(map).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取订单信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (response.errid == 402) {
                    detailByUnpaidChangeToken = true;
                    return;
                }
                detailByUnpaidChangeToken = false;
                orderInfo = response.data;
                initOrderView();
            }
        });
    }

    /**
     * Replay flag for both order loaders; onMessageEvent calls loadOrderInfo, which picks the
     * right one again.
     */
    private boolean detailByUnpaidChangeToken = false;

    /**
     * 获取未支付订单信息
     */
    private void loadOrderDetailByUnpaid() {
        // Loads an unpaid order; without an order number it only shows a toast. The driving-order
        // id goes under the key drivingOrderId here, not drivingorderid as in loadOrderDetail.
        if (TextUtils.isEmpty(curOrderId)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", curOrderId);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if(StringUtils.isNotEmpty(drivingorderid)){
            map.put("drivingOrderId",drivingorderid);
        }
        showLoadingDialog();
        Api.getDefault(5).getOrderDetailByUnpaid(map).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取订单信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                }

                if (response.errid == 402) {
                    detailByUnpaidChangeToken = true;
                    return;
                }
                detailByUnpaidChangeToken = false;
                orderInfo = response.data;
                initOrderView();
            }
        });
    }

    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * Removes the deleted row, renumbers the remaining rows and recomputes the total.
     */
    @Override
    public void onDelete(int index) {
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    @Override
    public void onCarSelect(int groupPosition, CarItemView view) {

    }

    @Override
    public void onRecommendPrice() {
    }

    /**
     * Gives each row its zero-based position, e.g. after deleting the second of three rows the
     * others become 0 and 1.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout layout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            layout.index = i;
        }
    }

    /**
     * With homeActivity set, HomeActivity opens first; the super call still runs and closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (homeActivity) {
            startActivity(HomeActivity.class);
            finish();
        }
        super.onBackPressed();
    }

    static class StoneSeleInfo {
        public String mineral_species, car_plate, mineid;// 品种
        public String minecost;// 价格
    }

    private boolean depositPayChangeToken = false;

    /**
     * Guests get no WeChat payment. pay_channel 1 fetches a payment path first and 2 opens the
     * mini program directly; any other value does nothing.
     */
    private void getSysConfig() {
        if (TGJApplication.getInstance().isGuest()) {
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
                if (!response.success()) {
                    return;
                }

                if (response.data != null) {
                    SysConfigInfo info = response.data;
                    payChannel = info.getPay_channel();
                    if (payChannel == 1) {
                        requestPaysPath();
                    } else if (payChannel == 2) {
                        payByWechat(curOrderId);
                    }
                }
            }
        });
    }

    /**
     * 获取Pays支付路径
     */
    private void requestPaysPath() {
        // Fetches the mini-program payment path for this order with type "1" and hands it to
        // payByWechat; errid 402 sets depositPayChangeToken for replay.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", curOrderId);
        map.put("type", "1");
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

                if (response.errid == 402) {
                    depositPayChangeToken = true;
                    return;
                }
                depositPayChangeToken = false;
                if (response.data != null) {
                    DepositApplyInfo info = response.data;
                    payByWechat(info.getPath());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_bigbus_detail;
    }


}
