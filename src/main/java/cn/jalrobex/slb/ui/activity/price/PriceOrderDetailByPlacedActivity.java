/*
 * Shows one price order's details for the user id held in SLBAppCache and runs the payment flow
 * for that order. Each resume, the refresh icon and most finished actions call requestOrderdetail,
 * which stores the response in orderInfo and rebuilds the screen through initOrderView and its
 * helper methods. Paying starts with checkOrder, then getPayMethod opens a PayDialog, and the
 * chosen method branches into balance with SMS code, bank card with SMS code, payment password,
 * WeChat mini program, an Alipay web page, a POS QR code or a PC payment web page. A request
 * answered with errid 402 sets its own flag, and onMessageEvent re-issues every flagged call when
 * an EVENT_CHANGE_TOKEN event naming this class arrives. Fields such as totalPrice, payType,
 * paychoice, bankCardinfo, smsCode and authOrder carry state from one payment step to the next, so
 * those steps must run in order.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.PaymentInfo;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.PayResultActivity;
import cn.jalrobex.slb.ui.activity.StopOrderActivity;
import cn.jalrobex.slb.ui.activity.UpdatePayPwdActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.price.trace.CarListTraceDetailActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.PayDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.QRCodeDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.utils.ShareWXUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PriceOrderDetailByPlacedActivity extends BaseActivity {

    @BindView(R.id.rayout_bmix)
    RelativeLayout rayoutBmix;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.view_zh)
    View viewZh;
    @BindView(R.id.view_xh)
    View viewXh;
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    @BindView(R.id.btn_zhddetial)
    Button btnZhddetial;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_stop_order)
    TextView tvStopOrder;
    @BindView(R.id.img_add_car_plate)
    ImageView imgAddCarPlate;
    @BindView(R.id.txt_car_type_title)
    TextView txtCarTypeTitle;
    @BindView(R.id.view_trace)
    View viewTrace;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.layout_trace)
    RelativeLayout layoutTrace;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;
    @BindView(R.id.txt_name_title)
    TextView txtNameTitle;
    @BindView(R.id.btn_submit_repay)
    Button btnSubmitRepay;
    @BindView(R.id.btn_cancelorder)
    Button btnCancelorder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.txt_mineral_species)
    TextView txtMineralSpecies;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.txt_sh_address)
    MarqueeTextView txtShAddress;
    @BindView(R.id.layout_phone_bmix)
    LinearLayout layoutPhoneBmix;
    @BindView(R.id.view_line_phone)
    View viewLinePhone;
    @BindView(R.id.layout_sh_name)
    LinearLayout layoutShName;
    @BindView(R.id.view_line_sh_name)
    View viewLineShName;
    @BindView(R.id.view_line_bmix)
    View viewLineBmix;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_ordertime)
    TextView txtOrdertime;
    @BindView(R.id.txt_sh_name)
    MarqueeTextView txtShName;
    @BindView(R.id.edit_zhuanghuo)
    MarqueeTextView editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    MarqueeTextView editXiehuo;
    @BindView(R.id.tv_bmixname)
    MarqueeTextView tvBmixname;
    @BindView(R.id.txt_gomap_miner)
    TextView txtGomapMiner;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGomapBmixr;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.txt_minename)
    MarqueeTextView txtMinename;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.layout_unloadinfo)
    LinearLayout layoutUnloadinfo;
    @BindView(R.id.txt_unloadinfo)
    MarqueeTextView txtUnloadinfo;
    @BindView(R.id.txt_tonnumber)
    TextView txtTonnumber;
    @BindView(R.id.txt_ton_now_num)
    TextView txtTonNowNum;
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_unloaded_num)
    TextView txtUnloadedNum;
    @BindView(R.id.txt_unloaded_price)
    TextView txtUnloadedPrice;
    @BindView(R.id.txt_real_price)
    TextView txtRealPaid;
    @BindView(R.id.txt_prepaid)
    TextView txtPrePaid;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXh;
    @BindView(R.id.layout_zh)
    LinearLayout layoutZh;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.layout_inst_type)
    RelativeLayout layoutInstType;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;
    @BindView(R.id.txt_hasvideo_title)
    TextView txtHasvideoTitle;
    @BindView(R.id.layout_ton_yzz)
    RelativeLayout layoutTonYzz;
    @BindView(R.id.layout_bangdan_video)
    RelativeLayout layoutBangdanVideo;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBar;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.layout_order_state)
    LinearLayout layoutOrderState;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_state_title)
    TextView txtStateTitle;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_time_title)
    TextView txtTimeTitle;
    @BindView(R.id.txt_need_repay)
    TextView txtNeedRepay;
    @BindView(R.id.txt_driverstate)
    TextView txtDriverstate;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.linear_layout_activity)
    RelativeLayout linearLayoutActivity;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.layout_driver)
    RelativeLayout layoutDriver;
    @BindView(R.id.view_order_state)
    View viewOrderState;
    @BindView(R.id.txt_order_state)
    TextView txtOrderState;
    @BindView(R.id.layout_order_driverinfo)
    LinearLayout layoutOrderDriverinfo;
    @BindView(R.id.txt_order_driverinfo)
    TextView txtOrderDriverinfo;
    @BindView(R.id.view_order_driverinfo)
    View viewOrderDriverinfo;
    @BindView(R.id.txt_title_orderid)
    TextView txtTitleOrderid;
    @BindView(R.id.txt_showcar)
    TextView txtShowcar;
    @BindView(R.id.txt_carinfos)
    TextView txtCarinfos;
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;
    @BindView(R.id.txt_downtime)
    TextView txtDownTime;
    @BindView(R.id.view_count_down)
    CountDownView countDownView;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.txt_prog_title)
    TextView txtProgTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_change_detail)
    LinearLayout llChangeDetail;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_bandaninfo)
    RelativeLayout llBandaninfo;
    @BindView(R.id.txt_bandaninfo)
    TextView txtBandaninfo;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadxhd;
    @BindView(R.id.btn_uploadbz)
    Button btnUploadbz;
    @BindView(R.id.btn_mine_confirm)
    Button btnMineConfirm;
    @BindView(R.id.btn_end_way)
    Button btnEndWay;
    @BindView(R.id.img_icon_orange_down)
    ImageView imgIconOrangeDown;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Kept across calls to showPayPwdDialog, so the same password grid, close icon and error text
     * are reused; only the dialog itself is created again on each call.
     */
    SimplePayPwdDialog.Builder builder;
    PaySMSCodeDialog simpleSMSCodeDialog;
    /**
     * Set from the intent; when true, the back arrow opens HomeActivity and finishes this screen
     * instead of just returning to the caller.
     */
    private boolean homeActivity = false;
    /**
     * Created lazily in showSMSCodeDialog and set back to null when confirmPayRequest gets any
     * reply, so the next confirmation round starts with a fresh builder and timer button.
     */
    PaySMSCodeDialog.Builder payCodeBuilder;

    /**
     * Order number from the ORDER_ID extra. requestOrderdetail refuses to run while it is empty,
     * and the order, pay and SMS requests in this class send it.
     */
    private String orderno;

    /**
     * Invoice entries whose checked flag is 1. selInvoiceData rebuilds the list on each refresh,
     * and an empty list hides the whole invoice block.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    private String marksInfo;
    /**
     * Copy of the order's need_repay. The value "1" switches labels to the pay-in wording, shows
     * the repay button in status 400, and makes getPayMethod and showSMSCodeDialog use
     * amount_return instead of the order total.
     */
    private String need_repay;
    private List<PriceOrderDetailResponse.CarDetail> carDetails = new ArrayList<>();

    /**
     * Copy of stop_status. With "0" the stop button opens StopOrderActivity to pause the order;
     * with "1" it asks for confirmation and then resumes the order through startOrder.
     */
    private String orderStatus;

    /**
     * Each ...ChangeToken flag is set when its request gets errid 402 and cleared when that
     * request returns any other errid. onMessageEvent re-issues every call whose flag is still
     * set, so a flag stays true until its own call completes.
     */
    private boolean finishOrderChangeToken = false;
    private boolean priceDetailChangeToken = false;
    private boolean stopOrderChangeToken = false;
    private boolean checkOrderChangeToken = false;
    /**
     * Amount shown after a payment and passed to replayed balance and bank card calls. It starts
     * as "0", is overwritten by total_price on each refresh, and is overwritten by amount_return
     * in getPayMethod when need_repay is "1".
     */
    private String totalPrice = "0";
    private boolean payMethodChangeToken = false;
    /**
     * Key of the method picked in PayDialog. Later steps branch on it: the SMS phone source, the
     * dialog labels, the card number sent and the confirm act.
     */
    private String payType = "";
    private boolean payPayPwdChangeToken = false;
    private boolean payByBalanceChangeToken = false;
    private String nowMoney = "";
    private boolean balanceInfoChangeToken = false;
    private SimplePayPwdDialog simplePayPwdDialog;
    /**
     * First card returned by requestBankCardList. The bank card branch of showSMSCodeDialog and
     * the phone lookup for methods other than balance or pingan both read it.
     */
    private BankCardinfo.BankCardData bankCardinfo = null;
    private String cardNumber = "";
    private String mobile = "";
    private boolean confirmPayChangeToken = false;
    private boolean paySMSCodeChangeToken = false;
    /**
     * Channel code sent as paychoice to pay_fixed. payOrderDialog sets "0" for balance, "1" for
     * bank card, "3" for WeChat, "4" for Alipay, "5" for POS and "8" for pingan. The balance2 and
     * pcpay branches leave it as it was.
     */
    private String paychoice;
    private String inputPwd;
    /**
     * Shared request map that requestBankCardList clears and refills on each call.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();
    private boolean bankCarListChangeToken = false;
    private boolean depositPayChangeToken = false;
    /**
     * 支付渠道
     */
    private int payChannel;
    private boolean payInfoChangeToken = false;
    /**
     * Last code accepted by onSubmit, which requires at least three characters. confirmPayRequest
     * sends it as code only when it is not empty.
     */
    private String smsCode;
    /**
     * The auth_order value returned by a successful pingan SMS request. confirmPayRequest sends it
     * with confirm_pay_fixed_pingan only when it is not empty.
     */
    private String authOrder;
    /**
     * tlMoney and paMoney are balances from requestBalanceInfo, shown in the SMS dialog's channel
     * label. They keep the previous fetch's values when a fetch fails, and they are null before
     * the first fetch succeeds.
     */
    private String tlMoney;
    private String paMoney;
    private List<BankCardinfo.BankCardData> dgInfos;
    private List<BankCardinfo.BankCardData> dsInfos;


    /**
     * Latest detail payload. It is replaced only when a fetch returns data, and the view setup,
     * sharing and payment code all read it.
     */
    private PriceOrderDetailResponse orderInfo;

    /**
     * Reads the order number and the homeActivity flag from the intent, then registers for
     * EventBus events. The register call is wrapped so that any exception it throws is swallowed;
     * EventBus throws, for example, when the same subscriber registers twice.
     */
    @Override
    public void initPresenter() {

        orderno = getIntent().getStringExtra("ORDER_ID");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }


    }

    /**
     * Shows the trace row only when the cached isFixedTrace setting is on. initTraceView later
     * also shows the row for an order whose fixed_trace is 1, but it never hides the row.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "订单详情", "", null);

        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.drawable.icon_refresh);

        if (!SLBAppCache.getInstance().isFixedTrace()) {
            viewTrace.setVisibility(View.GONE);
            layoutTrace.setVisibility(View.GONE);
        } else {
            viewTrace.setVisibility(View.VISIBLE);
            layoutTrace.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Re-fetches the order each time the screen comes to the foreground, so changes made in
     * StopOrderActivity, the payment pages or the result screens show up without any extra wiring.
     */
    @Override
    protected void onResume() {
        requestOrderdetail();
        super.onResume();

    }


    /**
     * Handles the toolbar icons and the order action views. txt_remark_more is listed here, but
     * initMore later replaces that view's click listener with its own, which shows the same remark
     * dialog.
     */
    @OnClick({R.id.action_five, R.id.action_third, R.id.btn_finishorder, R.id.btn_submit_repay, R.id.tv_detail, R.id.tv_stop_order, R.id.txt_gomap_bmixr, R.id.txt_remark_more, R.id.txt_showcar})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.action_third:
                getShareWX();
                break;
            case R.id.tv_stop_order:
                // A stop_status of "0" passes tag 1, the mineral species, the ordered tons and the
                // remaining tons to StopOrderActivity so the order can be paused there. A value of
                // "1" asks for confirmation before resuming. Any other value does nothing.
                if ("0".equals(orderStatus)) {
                    if (orderInfo == null) {
                        ToastUitl.showLong("暂无订单信息");
                        return;
                    }
                    intent = new Intent(mContext, StopOrderActivity.class);
                    intent.putExtra("stopOrderTag", 1);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("mineral_species", orderInfo.getMineral_species());
                    intent.putExtra("tonNum", orderInfo.getTon_num());
                    intent.putExtra("remainTon", orderInfo.getRemain_ton());
                    mContext.startActivity(intent);
                } else if ("1".equals(orderStatus)) {
                    // 开启接单
                    startOrderConfirm();
                }
                break;
            case R.id.tv_detail:
                intent = new Intent(PriceOrderDetailByPlacedActivity.this, PriceOrderPaymentDetailActivity.class);
                intent.putExtra("orderno", orderno);
                startActivity(intent);
                break;
            case R.id.action_five:
                requestOrderdetail();
                break;
            case R.id.txt_gomap_bmixr:
                // Opens the map at the order's bmix coordinates. initOrderView shows this link
                // only when both coordinates are present.
                Intent intent1 = new Intent(PriceOrderDetailByPlacedActivity.this, MapViewActivity.class);
                intent1.putExtra("lat", orderInfo.getBmix_lat());
                intent1.putExtra("lon", orderInfo.getBmix_log());
                intent1.putExtra("address", orderInfo.getAddress());
                startActivity(intent1);
                break;
            case R.id.btn_finishorder:
                finishOrderConfirm();
                break;
            case R.id.btn_submit_repay:
                // Needs a loaded order because getPayMethod later reads its amount_return.
                // checkOrder then asks the server whether the order can still be paid before any
                // pay dialog opens.
                if (null == orderInfo) {
                    ToastUitl.showLong("订单id不能为空");
                    return;
                }
                checkOrder();
                break;
            case R.id.txt_remark_more:
                new AlertDialog.Builder(mContext).setMessage(marksInfo).create().show();
                break;
            case R.id.txt_showcar:
                // Toggles the list of order takers. The button text always describes the next
                // click, so a visible list offers to hide and a hidden list offers to show.
                if (layoutCars.getVisibility() == View.VISIBLE) {
                    layoutCars.setVisibility(View.GONE);
                    txtShowcar.setText("显示接单信息");
                } else {
                    layoutCars.setVisibility(View.VISIBLE);
                    txtShowcar.setText("隐藏接单信息");
                }
                break;

        }
    }

    /**
     * Shares a WeChat mini program page whose query carries the order number, type 4, the current
     * user id and the order's fixed_trace. For example, order "A1", user "7" and fixed_trace 1
     * give /pages/order/joinOrder/joinOrder?orderno=A1&type=4&userid=7&fixedTrace=1. The thumbnail
     * is drawn from the mine name, the destination name and the unit price.
     */
    private void getShareWX() {
        if (null == orderInfo) {
            return;
        }

        ShareOrderInfo info = new ShareOrderInfo();
        info.setStart_poi(orderInfo.getMinename());
        info.setEnd_poi(orderInfo.getName());
        info.setTransprice_per_mine(orderInfo.getPrice_per_mine());
        ShareWXUtils.shareMiniProgram(this, "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() + "&type=4&userid=" + SLBAppCache.getInstance().getUserId() + "&fixedTrace=" + orderInfo.getFixed_trace(), "", ShareWXUtils.getShareBitmap(this, info, R.mipmap.image_mini_program_price));
    }

    /**
     * Rebuilds the screen from orderInfo in this order: the remarks, trace and receiver sections,
     * then the order fields, the progress bar, and a status pass. That pass first hides the price
     * block, the pay and finish buttons, the total and the countdown, then shows only what the
     * current coststatus needs, so these views do not keep the previous status's visibility after
     * a refresh.
     */
    private void initOrderView() {
        if (null == orderInfo) {
            return;
        }

        initMore();

        initTraceView();

        initBMixInfo();

        /**
         * 待补款标识 0 没有 1去待补款 2 已补款
         */
        need_repay = orderInfo.getNeed_repay();

        orderStatus = orderInfo.getStop_status();
        // The stop button's label follows stop_status. "0" offers to pause, "1" offers to resume,
        // and any other value keeps the current label.
        if ("0".equals(orderStatus)) {
            tvStopOrder.setText("暂停接单");
        } else if ("1".equals(orderStatus)) {
            tvStopOrder.setText("开启接单");
        }

        txtOrderid.setText(orderInfo.getOrderno());

        String ordertime = orderInfo.getOrdertime();
        if (!TextUtils.isEmpty(ordertime)) {
            txtOrdertime.setText(TimeUtil.formatData("yyyy年MM月dd日 HH:mm:ss", StringUtils.parseLong(ordertime)));
        }

        int inst_type = orderInfo.getInst_type();
        // Any inst_type other than 0, 1, 2 or -1 leaves the channel text and row as the layout or
        // the last refresh left them. Only -1 hides the row and its divider.
        if (inst_type == 0) {
            txtInstType.setText("通联");
        } else if (inst_type == 1) {
            txtInstType.setText("平安");
        } else if (inst_type == 2) {
            txtInstType.setText("暂无渠道");
        } else if (inst_type == -1) {
            layoutInstType.setVisibility(View.GONE);
            viewInstType.setVisibility(View.GONE);
        }

        txtMinename.setText(orderInfo.getMinename());//起始地点

        txtShName.setText(orderInfo.getName());//终点地址

        // The map link next to the receiver appears only when both bmix_lat and bmix_log are
        // non-empty, because MapViewActivity needs both coordinates.
        if (!TextUtils.isEmpty(orderInfo.getBmix_lat()) && !TextUtils.isEmpty(orderInfo.getBmix_log())) {
            txtGomapBmixr.setVisibility(View.VISIBLE);
        } else {
            txtGomapBmixr.setVisibility(View.GONE);
        }

        txtShAddress.setText(orderInfo.getAddress());//收货地址

        txtPhone.setText(orderInfo.getPhone());//收货电话

        txtUnloadinfo.setText(orderInfo.getUnloadinfo());

        // The video setting is read-only here. The switch is hidden, and the text says upload only
        // when is_video is 1.
        switchVideo.setVisibility(View.GONE);

        txtHasVideo.setVisibility(View.VISIBLE);
        if (1 == orderInfo.getIs_video()) {
            txtHasVideo.setText("上传");
        } else {
            txtHasVideo.setText("不上传");
        }

        txtMineralSpecies.setText(orderInfo.getMineral_species());

        txtTonNumber.setText(orderInfo.getTon_num());

        // String.split never returns null. An empty truck_type still yields one empty tag, because
        // "".split(",") has one element. Only a string made only of commas, such as ",", gives
        // length 0 and hides the row.
        String[] truckTypes = orderInfo.getTruck_type().split(",");
        if (truckTypes == null || truckTypes.length == 0) {
            layoutCartype.setVisibility(View.GONE);
        } else {
            getCarTypeView(truckTypes);
        }

        txtTransPrice.setText(orderInfo.getPrice_per_mine());

        /**
         * 总计、合计预付款
         */
        totalPrice = orderInfo.getTotal_price();
        // The same totalPrice feeds the prepaid sum line and the bottom total line. Both wrap the
        // amount in a red font tag that Html.fromHtml renders.
        txtTotalPrice.setText(Html.fromHtml("合计预付   <font color=\"#E61515\">" + "¥ " + totalPrice + "</font>" + "元"));
        mTxtTotalprice.setText(Html.fromHtml("总计:  <font color=\"#E61515\">" + "¥" + totalPrice + "</font>"));


        // An empty unloaded count or unloaded price shows as 0 instead of blank text.
        txtUnloadedNum.setText(TextUtils.isEmpty(orderInfo.getUnloaded_num()) ? "0" : orderInfo.getUnloaded_num());

        txtUnloadedPrice.setText("¥" + (TextUtils.isEmpty(orderInfo.getUnloaded_price()) ? "0" : orderInfo.getUnloaded_price()));

        txtRealPaid.setText(Html.fromHtml("实付款" + "  <font color=\"#E61515\">" + "¥" + orderInfo.getReal_paid() + "</font>"));

        txtPrePaid.setText(Html.fromHtml("预付款" + "  <font color=\"#E61515\">" + "¥" + orderInfo.getPre_paid() + "</font>"));

        getProgress();

        // Without amount_return, both the repay text and the payment detail link are hidden. Of
        // the status branches below, only the 400 branch can show the detail link again.
        if (StringUtils.isEmpty(orderInfo.getAmount_return())) {
            txtNeedRepay.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
        }

        // Resets the status-dependent views before the branches. Each status then turns on only
        // its own views, so moving from status 100 to 200 removes the pay button and the timer
        // text.
        linearLayoutActivity.setVisibility(View.GONE);
        layoutPrice.setVisibility(View.GONE);
        btnSubmitRepay.setVisibility(View.GONE);
        btnFinishOrder.setVisibility(View.GONE);
        mTxtTotalprice.setVisibility(View.GONE);
        txtDownTime.setVisibility(View.GONE);

        // Status 800 or 900 shows only the total. 100 shows the pay button, the total and a server
        // countdown. 200 starts the deadline countdown and shows the finish button and the repay
        // or refund amount. 999 states how and when the order ended. 400 shows the end method, the
        // repay state and possibly the payment detail link.
        if (null != orderInfo.getCoststatus()) {
            if ("800".equals(orderInfo.getCoststatus()) || "900".equals(orderInfo.getCoststatus())) {
                mTxtTotalprice.setVisibility(View.VISIBLE);
            } else if (orderInfo.getCoststatus().equals("100")) {// 待付款
                btnSubmitRepay.setVisibility(View.VISIBLE);

                mTxtTotalprice.setVisibility(View.VISIBLE);

                txtDownTime.setVisibility(View.VISIBLE);
                countDownTime();
            } else if (orderInfo.getCoststatus().equals("200")) {// 在途

                getCountDown();

                linearLayoutActivity.setVisibility(View.VISIBLE);
                btnFinishOrder.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);

                layoutPrice.setVisibility(View.VISIBLE);

                // need_repay "1" labels amount_return as money still to pay in. Any other value,
                // including empty, labels it as money to be returned.
                if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
                    txtNeedRepay.setText("待补款  ¥" + orderInfo.getAmount_return());
                } else {
                    txtNeedRepay.setText("待返还  ¥" + orderInfo.getAmount_return());
                }
            } else if ("999".equals(orderInfo.getCoststatus())) { // 已取消

                tvStopOrder.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(orderInfo.getOrderendtime())) {

                    // checker_cancel 1 words the end time as a failed review. Any other value
                    // words it as a cancellation by the user. Without orderendtime no message is
                    // shown.
                    if (orderInfo.getChecker_cancel() == 1) {
                        txtDownTime.setVisibility(View.VISIBLE);
                        String orderEndTime = TimeUtil.formatData("yyyy年MM月dd日 HH:mm", StringUtils.parseLong(orderInfo.getOrderendtime()));
                        txtDownTime.setText("您的订单于" + orderEndTime + "审核未通过");
                    } else {
                        txtDownTime.setVisibility(View.VISIBLE);
                        String orderEndTime = TimeUtil.formatData("yyyy年MM月dd日 HH:mm", StringUtils.parseLong(orderInfo.getOrderendtime()));
                        txtDownTime.setText("您于" + orderEndTime + "取消订单");
                    }

                }

            } else if ("400".equals(orderInfo.getCoststatus())) { //已收货

                // Status 400 styles the countdown view like status 200 does, without starting a
                // new countdown here.
                countDownView.setTextSize(13);
                countDownView.setTextColor("#333333");
                countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);

                linearLayoutActivity.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);

                tvStopOrder.setText("");
                tvStopOrder.setBackgroundResource(R.mipmap.icon_price_order_finish);

                // end_way "1" shows automatic ending, "2" shows manual ending, and any other value
                // hides that button.
                if ("1".equals(orderInfo.getEnd_way())) {
                    btnEndWay.setVisibility(View.VISIBLE);
                    btnEndWay.setText("系统自动结束");
                } else if ("2".equals(orderInfo.getEnd_way())) {
                    btnEndWay.setVisibility(View.VISIBLE);
                    btnEndWay.setText("已手动结束");
                } else {
                    btnEndWay.setVisibility(View.GONE);
                }

                // In status 400, need_repay "1" also shows the pay button so the missing amount
                // can be paid, "2" reports the amount as already paid in, and anything else
                // reports it as returned.
                if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
                    txtNeedRepay.setText("待补款  ¥" + orderInfo.getAmount_return());
                    btnSubmitRepay.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(need_repay) && "2".equals(need_repay)) {
                    txtNeedRepay.setText("已补款  ¥" + orderInfo.getAmount_return());
                } else {
                    txtNeedRepay.setText("已返还  ¥" + orderInfo.getAmount_return());
                }


                // The payment detail link needs a non-zero real_paid. For example, "0.00" parses
                // to 0 and hides the link, while "12.5" shows it.
                if (!TextUtils.isEmpty(orderInfo.getReal_paid()) && StringUtils.parseDouble(orderInfo.getReal_paid()) != 0) {
                    tvDetail.setVisibility(View.VISIBLE);
                } else {
                    tvDetail.setVisibility(View.GONE);
                }
            }

        }

        // The share icon is turned on only for status 200. Nothing in this class turns it off
        // again, so it stays visible after later refreshes.
        if (orderInfo.getCoststatus().equals("200")) {
            actionThird.setImageResource(R.drawable.icon_share);
            actionThird.setVisibility(View.VISIBLE);
        }

        getOrderInfos(orderInfo);

        // Invoice rows are rebuilt last, from the invoice object inside the same response.
        selInvoiceData(orderInfo.getInvoice());
    }

    /**
     * Clears the selected list and the container first, so a refresh or a null invoice never
     * leaves old rows. It then collects the entries whose checked flag is 1, first from the zhuan
     * list and then from the pu list, which sets the display order.
     */
    private void selInvoiceData(InvoiceTypeInfo invoice) {
        selInvoiceList.clear();
        llInvoiceType.removeAllViews();
        if (invoice == null) {
            return;
        }
        invoice.getNone();

        List<InvoiceTypeInfo.BeanList> zhuan = invoice.getZhuan();
        if (zhuan != null && zhuan.size() > 0) {
            for (InvoiceTypeInfo.BeanList info : zhuan) {
                if (info.getChecked() == 1) {
                    selInvoiceList.add(info);
                }
            }
        }

        List<InvoiceTypeInfo.BeanList> pu = invoice.getPu();
        if (pu != null && pu.size() > 0) {
            for (InvoiceTypeInfo.BeanList info : pu) {
                if (info.getChecked() == 1) {
                    selInvoiceList.add(info);
                }
            }
        }

        showInvoiceType();
    }

    /**
     * Adds one InvoiceTypeLayout per selected entry to the container cleared by selInvoiceData.
     * When nothing is selected it hides the invoice block instead.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            return;
        }

        llInvoice.setVisibility(View.VISIBLE);

        StringBuffer infos = new StringBuffer();
        for (InvoiceTypeInfo.BeanList info : selInvoiceList) {
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(info);
            llInvoiceType.addView(invoiceTypeLayout);
        }

    }

    /**
     * Hides the older receiver rows and their dividers, then fills the receiver card with the
     * name, address, unload info and phone. The map icon uses the same bmix coordinates as the
     * txt_gomap_bmixr link.
     */
    private void initBMixInfo() {
        layoutShName.setVisibility(View.GONE);
        viewLineShName.setVisibility(View.GONE);

        // 收货地址
        rayoutBmix.setVisibility(View.GONE);
        viewLineBmix.setVisibility(View.GONE);

        // 地址选择器
        layoutPhoneBmix.setVisibility(View.GONE);
        viewLinePhone.setVisibility(View.GONE);
        layoutUnloadinfo.setVisibility(View.GONE);

        layoutAddressInfo.setVisibility(View.VISIBLE);
        imageArrow.setVisibility(View.GONE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvIsDefault.setVisibility(View.GONE);
        tvReceiveAddress.setText(orderInfo.getAddress());
        tvReceiverName.setText(orderInfo.getName());
        tvXiehuo.setText(orderInfo.getUnloadinfo());
        textPhone.setText(orderInfo.getPhone());
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, MapViewActivity.class);
                intent.putExtra("lat", orderInfo.getBmix_lat());
                intent.putExtra("lon", orderInfo.getBmix_log());
                intent.putExtra("address", orderInfo.getAddress());
                startActivity(intent);
            }
        });
    }

    private void initTraceView() {
        // The trace switch cannot be clicked, so it only shows the server value. fixed_trace 1
        // checks it, shows the row and sets the explanatory text. Any other value unchecks it and
        // leaves the row's visibility alone.
        switchTrace.setClickable(false);
        if (1 == orderInfo.getFixed_trace()) {
            viewTrace.setVisibility(View.VISIBLE);
            layoutTrace.setVisibility(View.VISIBLE);
            switchTrace.setChecked(true);
            txtRoleTitle.setText("开启溯源后接单人需上传装卸货磅单并审核，可查看接单人货运司机的定位及接单车牌");
        } else {
            switchTrace.setChecked(false);
        }
    }


    /**
     * 订单详情处展示更多
     */
    private void initMore() {
        /**
         * 订单备注信息展示隐藏处理
         */
        marksInfo = orderInfo.getMarks();
        // The remark's "more" link appears only when there is remark text. The remark itself goes
        // into tvMarks, and the full text is shown in a dialog.
        if (!TextUtils.isEmpty(marksInfo)) {// 备注信息不为空
            txtRemarkMore.setVisibility(View.VISIBLE);
            tvMarks.setText(marksInfo);
        } else {// 备注信息为空
            txtRemarkMore.setVisibility(View.GONE);
        }


        // This listener replaces the one ButterKnife attached through @OnClick, because a view
        // keeps only one click listener. Both show marksInfo in an AlertDialog.
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog(marksInfo);
            }
        });

        /**
         * 磅单信息
         */
        String bangdanInfo = orderInfo.getBangdan_info();
        // The weighbridge note row and its "more" link appear together only when bangdan_info is
        // not empty. The listener captures the value read during this refresh.
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            llBandaninfo.setVisibility(View.VISIBLE);
            txtBangdanMore.setVisibility(View.VISIBLE);
            txtBandaninfo.setText(bangdanInfo);
        } else {
            llBandaninfo.setVisibility(View.GONE);
            txtBangdanMore.setVisibility(View.GONE);
        }

        txtBangdanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog(bangdanInfo);
            }
        });

    }

    private void moreDialog(String info) {
        new AlertDialog.Builder(mContext).setMessage(info).create().show();
    }

    /**
     * Shows the list and its toggle before checking the data, and hides both again when
     * orderdetail is null or empty. This way a previously hidden list returns visible after a
     * refresh that has rows.
     */
    private void getOrderInfos(PriceOrderDetailResponse orderDetailInfo) {
        layoutCars.removeAllViews();
        layoutCars.setVisibility(View.VISIBLE);
        txtShowcar.setVisibility(View.VISIBLE);
        List<PriceOrderDetailResponse.OrderDetail> orderInfos = orderDetailInfo.getOrderdetail();

        if (orderInfos == null || orderInfos.size() == 0) {
            layoutCars.setVisibility(View.GONE);
            txtShowcar.setVisibility(View.GONE);
            return;
        }

        // Labels use the list index, so null entries are skipped but still counted. For example,
        // the list [A, null, C] produces rows labelled user 1 and user 3.
        for (int i = 0; i < orderInfos.size(); i++) {
            PriceOrderDetailResponse.OrderDetail orderDetail = orderInfos.get(i);
            if (null != orderDetail) {
                List<PriceOrderDetailResponse.CarDetail> carDetailList = orderDetail.getCar_detail();
                String ton_num = orderDetail.getTon_num();
                String final_ton = orderDetail.getFinal_ton();

                View carView = LayoutInflater.from(mContext).inflate(R.layout.item_price_order_detail_carinfo, null);
                TextView txt_receiver = (TextView) carView.findViewById(R.id.txt_receiver);//接单人
                TextView txt_ton_num = (TextView) carView.findViewById(R.id.txt_ton_num);//吨数
                TextView txtSee = (TextView) carView.findViewById(R.id.txt_see);//查看
                TextView txt_trace_detail = (TextView) carView.findViewById(R.id.txt_trace_detail);//轨迹详情

                txt_receiver.setText("用户" + (i + 1) + "：" + orderDetail.getReceiver());

                // order_status "3" shows the final unloaded tons. Any other status shows the tons
                // taken.
                if ("3".equals(orderDetail.getOrder_status())) {//已收货
                    txt_ton_num.setText("卸：" + final_ton);
                } else {
                    txt_ton_num.setText("接：" + ton_num);
                }

                // The row's click handler captures this row's car list, its receiver and the
                // order's fixed_trace, and passes them as extras to CarListTraceDetailActivity.
                // The car list must be Serializable at run time for the extra to be stored.
                int fixedTrace = orderDetailInfo.getFixed_trace();
                txtSee.setVisibility(View.GONE);
                txt_trace_detail.setVisibility(View.VISIBLE);
                txt_trace_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, CarListTraceDetailActivity.class);
                        intent.putExtra("carDetailList", (Serializable) carDetailList);
                        intent.putExtra("receiver", orderDetail.getReceiver());
                        intent.putExtra("fixedTrace", fixedTrace);
                        startActivity(intent);
                    }
                });

                layoutCars.addView(carView);
            }
        }
    }

    /**
     * 倒计时
     */
    private void countDownTime() {
        // Counts down the server's countdown, which is in seconds. For example, 90 becomes 90000
        // ms with a tick every 1000 ms, and each tick shows the whole seconds left. A value of
        // zero or less hides the pay button and shows the expired text instead.
        if (orderInfo.getCountdown() <= 0) {
            btnSubmitRepay.setVisibility(View.GONE);
            txtDownTime.setText("已过期");
            return;
        }
        txtDownTime.setVisibility(View.VISIBLE);
        // The timer is created only while countDownTimer is null. A later refresh therefore keeps
        // the running timer instead of restarting from the new countdown value. onDestroy cancels
        // it.
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(orderInfo.getCountdown() * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    txtDownTime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 0));
                }

                @Override
                public void onFinish() {
                    txtDownTime.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Single timer shared by countDownTime and getRemainingTime. Whichever of them creates it
     * first owns it until onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 审核时间起六小时的倒计时
     */
    private void getRemainingTime() {
        // Adds 21600 seconds to audit_time, which is read as seconds, and compares the result in
        // milliseconds with the clock. For example, audit_time 1000 gives 22600 s, or 22,600,000
        // ms. An empty audit_time counts from zero, which is far behind the current clock, so that
        // case always reaches the expired branch.
        long hour = 21600;// 6小时

        long remainTime = hour;

        if (!TextUtils.isEmpty(orderInfo.getAudit_time())) {
            remainTime += new Long(orderInfo.getAudit_time());
        }
        long finishTime = remainTime * 1000;

        long curTime = Calendar.getInstance().getTimeInMillis();
        if (finishTime > curTime) {
            long time = finishTime - curTime;
            if (null == countDownTimer) {
                countDownTimer = new CountDownTimer(time, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        txtDownTime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 0));
                    }

                    @Override
                    public void onFinish() {
                        txtDownTime.setVisibility(View.GONE);
                    }
                }.start();
            }
        } else {
            btnSubmitRepay.setVisibility(View.GONE);
            txtDownTime.setText("已过期");
        }
    }

    /**
     * True only when user_placed is 1, coststatus is "400" and need_repay is "1"; each condition
     * is checked in turn.
     */
    private boolean isNeedRepay() {
        if (orderInfo.getUser_placed() == 1 && StringUtils.isNotEmpty(orderInfo.getCoststatus()) && "400".equals(orderInfo.getCoststatus()) && !TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
            return true;
        } else {
            return false;
        }
    }


    private void getCountDown() {
        // Turns the deadline, given in hours, into seconds and adds it to pay_time, also in
        // seconds. For example, deadline "2" and pay_time "1000" give (7200 + 1000) × 1000 =
        // 8,200,000 ms as the finish moment.
        long totalTime = StringUtils.parseLong(orderInfo.getDeadline()) * 60 * 60;// 截止时间 小时

        long endTime = StringUtils.parseLong(orderInfo.getPay_time());// 付款时间 时间轴（秒）

        long finishTime = (totalTime + endTime) * 1000;

        // Returns without touching the countdown view only when the deadline and the pay time add
        // up to zero.
        if (finishTime == 0) {
            return;
        }

        long curTime = Calendar.getInstance().getTimeInMillis();

        long time = 0;
        // A finish moment already in the past passes 0 to the countdown view instead of a negative
        // span.
        if (finishTime > curTime) {
            time = finishTime - curTime;
        } else {
            time = 0;
        }

        // The view receives a weak reference to itself and the remaining milliseconds. onDestroy
        // stops it through cancelTimer.
        countDownView.setCountDown(new WeakReference<>(countDownView), time);

        countDownView.setTextSize(13);
        countDownView.setTextColor("#333333");
        countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);
    }

    /**
     * Builds one grey, 110 dp wide tag per truck type, inflated with the flow layout as parent but
     * not attached to it. The selection callbacks only defer to TagAdapter.
     */
    private void getCarTypeView(String[] strings) {

        TagAdapter tagAdapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                textView.setText(s);
                textView.setTextColor(Color.parseColor("#FF999999"));
                textView.setWidth(DisplayUtil.dip2px(110));
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * Shows the progress bar only for status 200 or 400 with a ton_num. The share taken is
     * ton_now_num divided by ton_num. For example, 20 of 50 gives 0.4, a bar value of 40 and the
     * text 40.00%. A ton_num of 0 keeps the share at 0 and avoids dividing by zero.
     */
    private void getProgress() {
        if (orderInfo.getCoststatus().equals("200") || orderInfo.getCoststatus().equals("400")) {
            if (TextUtils.isEmpty(orderInfo.getTon_num())) {
                layoutProgress.setVisibility(View.GONE);
            } else {
                layoutProgress.setVisibility(View.VISIBLE);

                double orderNum = Double.parseDouble(orderInfo.getTon_num());
                double remainNum = Double.parseDouble(orderInfo.getTon_now_num());

                double progressFloat = 0;
                int progress = 0;
                if (orderNum != 0) {
                    progressFloat = remainNum / orderNum;
                    progress = (int) (progressFloat * 100);
                }

                Logger.d("remainTNumber=" + remainNum + " totalTNumber=" + orderNum + " progressFloat=" + progressFloat + " progress=" + progress);

                progressBar.setProgress(progress);

                // The ##.00 pattern has no required integer digit, so a share below 1 percent,
                // such as 0.5, prints as .50, and a zero share is written as a plain 0 instead.
                if (progressFloat == 0) {
                    txtProgress.setText("0" + "% ");
                } else {
                    txtProgress.setText(new DecimalFormat("##.00").format(progressFloat * 100) + "% ");
                }

                // Both ton counts print as doubles, so "50" shows as 50.0 tons.
                txtTonnumber.setText(orderNum + "吨");
                txtTonNowNum.setText("已接" + remainNum + "吨");
            }
        } else {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 开启接单
     */
    private void startOrderConfirm() {
        // startOrder runs from the negative-action callback. The positive and neutral callbacks do
        // nothing.
        showSimpleDialog("确定要开启接单吗?", "取消", "确定",
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {

                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        startOrder();
                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);

    }


    /**
     * 结束订单
     */
    private void finishOrderConfirm() {
        // Only the positive action, labelled to confirm ending, sends the end request. The other
        // actions just close the dialog.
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
     * Sends end_order through Api.getHost with the user and the order number. On success it shows
     * the server message, and tapping the dialog's only button refreshes the order so the ended
     * status appears.
     */
    private void finishOrderRequest() {
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("mod", "fixed");
        map.put("act", "end_order");

        Call<BaseRespose> call = Api.getHost().finishOrder(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("结束失败,请重试!");
                    return;
                }

                // errid 402 marks this call for replay and skips the success handling, so the
                // replay later shows the result instead.
                if (respose.errid == 402) {
                    finishOrderChangeToken = true;
                    return;
                } else {
                    finishOrderChangeToken = false;
                }

                if (respose.success()) {
                    new AlertDialog.Builder(PriceOrderDetailByPlacedActivity.this).setMessage(respose.message).setNegativeButton("我知道", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestOrderdetail();
                        }
                    }).create().show();
                } else {
                    showLongToast(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("结束失败,请重试!");
            }
        });
    }

    /**
     * Fetches the order with act placer_orderdetail for the cached user id. It shows the loading
     * dialog and dismisses it in both callbacks, so overlapping refreshes from onResume and the
     * refresh icon each show and dismiss it once.
     */
    private void requestOrderdetail() {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "placer_orderdetail");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);

        showLoadingDialog();
        Call<BaseRespose<PriceOrderDetailResponse>> call = Api.getDefaultHost().getPriceOrderDetail(map);
        call.enqueue(new BaseCallBack<BaseRespose<PriceOrderDetailResponse>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderDetailResponse>> call, BaseRespose<PriceOrderDetailResponse> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                // A reply that is not a success returns here, before the errid 402 check, so that
                // check only sees replies that already passed success().
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                if (respose.errid == 402) {
                    priceDetailChangeToken = true;
                    return;
                } else {
                    priceDetailChangeToken = false;
                }

                // A reply without data keeps the previous orderInfo and the current screen
                // unchanged.
                if (null == respose.data) {
                    return;
                }
                orderInfo = respose.data;
                initOrderView();

            }

            @Override
            public void onFailure(Call<BaseRespose<PriceOrderDetailResponse>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }
        });
    }

    /**
     * 开启接单
     */
    private void startOrder() {
        // Resumes order taking by sending act stop_order with type "0" and an empty pause_reason.
        // Any reply that is neither null nor errid 402 triggers a refresh, whether or not the
        // server reported success.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "stop_order");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("type", "0");
        map.put("pause_reason", "");

        Call<BaseRespose> call = Api.getDefaultHost().stopOrder(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }

                if (respose.errid == 402) {
                    stopOrderChangeToken = true;
                    return;
                } else {
                    stopOrderChangeToken = false;
                }

                requestOrderdetail();
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }
        });
    }

    /**
     * 点击付款--检测订单是否可支付
     */
    private void checkOrder() {
        // Sends only the payment mod, the act and the order number. errid 0 continues to
        // getPayMethod, any other errid shows the message and refreshes the order, and a null
        // reply or a network failure just closes the loading dialog.
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "check_order");
        map.put("orderno", orderno);

        Call<BaseRespose> call = Api.getDefaultHost().checkOrder(map);

        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) return;

                if (respose.errid == 402) {
                    checkOrderChangeToken = true;
                    return;
                } else {
                    checkOrderChangeToken = false;
                }

                if (respose.errid == 0) {
                    getPayMethod();
                } else {
                    showLongToast(respose.message);
                    requestOrderdetail();
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 获取支付方式
     */
    private void getPayMethod() {
        // Loads the methods the server allows for this order and user. An empty or missing list
        // stops with a toast before any dialog appears.
        showLoadingDialog();

        Call<BaseRespose<List<PayMethodBean>>> call = Api.getHost().getPayMethod("payment", "pay_method", orderno, SLBAppCache.getInstance().getUserId());
        call.enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) return;

                if (respose.errid == 402) {
                    payMethodChangeToken = true;
                    return;
                } else {
                    payMethodChangeToken = false;
                }

                if (respose.data == null || respose.data.size() == 0) {
                    ToastUitl.showLong("暂无支付方式");
                    return;
                }

                // With need_repay "1", the amount to charge becomes amount_return. This overwrites
                // the shared totalPrice, which showPaySucView and replayed calls read later.
                if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
                    totalPrice = orderInfo.getAmount_return();
                }

                payOrderDialog(totalPrice, respose.data);
            }

            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 订单支付
     *
     * @param payMethodDatas
     */
    private void payOrderDialog(String orderPrice, List<PayMethodBean> payMethodDatas) {
        // Opens the method picker with the amount. Each choice sets payType, and most also set
        // paychoice, before starting their own request chain. A key not matched below does
        // nothing.
        PayDialog dialog = new PayDialog.Builder(this, payMethodDatas).setPayBtnListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(String payMethod) {

                payType = payMethod;

                String pcPayLink = "";
                // The loop keeps the link of the pcpay entry in the list.
                for (int i = 0; i < payMethodDatas.size(); i++) {
                    // When the list holds several pcpay entries, the link of the last one is kept,
                    // because later matches overwrite earlier ones.
                    if ("pcpay".equals(payType) && payType.equals(payMethodDatas.get(i).getPaytype())) {
                        pcPayLink = payMethodDatas.get(i).getLink();
                    }
                }

                // WeChat first asks the platform config which channel to use. Balance and pingan
                // fetch balances and then the SMS dialog. Bank card fetches the first bound card
                // and then the SMS dialog.
                if ("wechat".equals(payType)) {
                    paychoice = "3";
                    getSysConfig();
                } else if ("balance".equals(payType)) {
                    paychoice = "0";
                    requestBalanceInfo(orderPrice);
                } else if ("bankcard".equals(payType)) {
                    paychoice = "1";
                    requestBankCardList(orderPrice);
                } else if ("balance2".equals(payType)) {
                    // The balance2 path asks for the payment password and then pays from balance
                    // directly, without an SMS code or a paychoice.
                    showPayPwdDialog();
                } else if ("alipay".equals(payType)) {
                    paychoice = "4";
                    requestAlipayInfo(orderno);
                } else if ("pcpay".equals(payType)) {
                    Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, WebViewActiviy.class);
                    intent.putExtra("title", "电脑端支付");
                    intent.putExtra("url", pcPayLink);
                    intent.putExtra("pcpay", true);
                    startActivity(intent);
                } else if ("pos".equals(payType)) { //POS机支付
                    paychoice = "5";
                    requestAlipayInfo(orderno);
                } else if ("pingan".equals(payType)) {
                    paychoice = "8";
                    requestBalanceInfo(orderPrice);
                }
            }

            @Override
            public void OnCancel() {

            }
        }).create();

        // Any exception thrown while showing the dialog is swallowed, so the pay button simply
        // appears to do nothing.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Requires a payment password in the cached user info; without one it opens
     * UpdatePayPwdActivity and stops. Entering the last digit sends the password check, and
     * closing the dialog hides the keyboard.
     */
    public void showPayPwdDialog() {

        if (TextUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd())) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }

        if (builder == null) {
            builder = new SimplePayPwdDialog.Builder(this);
        }

        simplePayPwdDialog = builder.create();
        TextView textView = builder.txtError;
        // Focus and the soft keyboard are requested 100 ms later, after the dialog has had time to
        // attach its views.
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
            public void onTextChanged(String psw) {
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                inputPwd = psw;
                payPayPwdRequest();
            }
        });
        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simplePayPwdDialog.dismiss();
            }
        });
        // Clears the reused grid before showing, so digits from an earlier attempt do not remain.
        builder.payPsdInputView.clearPassword();
        simplePayPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideSoftInput();
            }
        });
        simplePayPwdDialog.show();
    }

    /**
     * 校验支付密码
     */
    private void payPayPwdRequest() {

        // Checks the entered password with act balance_pay_pwd. payment_pwd is left out of the map
        // when the input is empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(inputPwd)) {
            map.put("payment_pwd", inputPwd);
        }
        map.put("mod", "member");
        map.put("act", "balance_pay_pwd");

        Call<BaseRespose> call = Api.getHost().checkPayPwd(map);

        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    showAlertMsg("支付失败!");
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }
                if (respose.errid == 402) {
                    payPayPwdChangeToken = true;
                    return;
                } else {
                    payPayPwdChangeToken = false;
                }
                // A correct password starts the balance payment before the dialog is dismissed. A
                // wrong one clears the grid and shows the server message under it, and the next
                // digit typed hides that message again.
                if (respose.success()) {
                    payByBalance();
                    simplePayPwdDialog.dismiss();
                } else {

                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                builder.txtError.setVisibility(View.VISIBLE);
                builder.txtError.setText("支付失败!");
            }
        });

    }

    /**
     * 余额支付
     */
    private void payByBalance() {
        // Pays the whole order from balance with act balance_pay_fixed. Success moves to the
        // result screen, and any other reply shows the server message.
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("mod", "member");
        map.put("act", "balance_pay_fixed");

        Call<BaseRespose> call = Api.getHost().payByBalance(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("支付失败,请重试!");
                    return;
                }

                if (respose.errid == 402) {
                    payByBalanceChangeToken = true;
                    return;
                } else {
                    payByBalanceChangeToken = false;
                }

                if (respose.success()) {
                    showPaySucView(orderno);
                } else {
                    showLongToast(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("支付失败,请重试!");
            }
        });
    }

    /**
     * 获取余额
     */
    private void requestBalanceInfo(String orderPrice) {
        // Fetches the account balances for the SMS dialog label. The now, pingan and tl amounts
        // are stored only when the reply succeeds and carries data.
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "acount_balance");
        map.put("userid", SLBAppCache.getInstance().getUserId());

        Call<BaseRespose<BalanceInfo>> call = Api.getDefaultHost().getBalanceInfo(map);
        call.enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) return;

                if (respose.errid == 402) {
                    balanceInfoChangeToken = true;
                    return;
                } else {
                    balanceInfoChangeToken = false;
                }

                if (respose.success()) {
                    if (null != respose.data) {
                        nowMoney = respose.data.now_money;
                        paMoney = respose.data.pa_money;
                        tlMoney = respose.data.tl_money;
                    }

                } else {
                    showLongToast(respose.message);
                }
                // The SMS dialog opens after any reply that is neither null nor errid 402, and
                // also after a network failure, so payment can go on using the balances from an
                // earlier fetch.
                showSMSCodeDialog(orderno, orderPrice);
            }

            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showSMSCodeDialog(orderno, orderPrice);
            }
        });
    }

    /**
     * 短信验证码
     */
    private void showSMSCodeDialog(String orderNo, String orderPrice) {

        // Builds the SMS step shared by balance, pingan and bank card. The time button requests a
        // code, the submit button confirms the payment, and dismissing the dialog returns to the
        // caller.
        if (null == payCodeBuilder) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(this, false, null);
        }
        simpleSMSCodeDialog = payCodeBuilder.create();
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                // Closing the SMS dialog sets RESULT_OK with jumpToOrderDetail and the order
                // number, then finishes this activity, so the caller decides which screen comes
                // next.
                simpleSMSCodeDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("jumpToOrderDetail", true);
                intent.putExtra("orderId", orderNo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSubmit(String code) {
                // Codes shorter than three characters are rejected here and never reach
                // confirmPayRequest.
                if (StringUtils.isEmpty(code) || code.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                smsCode = code;
                confirmPayRequest(orderNo);
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                // Balance and pingan send the code to the phone in the cached user info; other
                // methods use the selected card's phone. The card number is copied whenever a card
                // has been loaded, but requestPaySMSCode sends it only for bank card payments.
                if ("balance".equals(payType) || "pingan".equals(payType)) {
                    mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
                } else {
                    mobile = bankCardinfo.getPhone();
                }

                if (bankCardinfo != null) {
                    cardNumber = bankCardinfo.getCard_num();
                }

                requestPaySMSCode();
            }
        });

        // The amount shown follows need_repay: "1" shows amount_return, and anything else shows
        // the amount passed in.
        if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
            payCodeBuilder.getTxtMoney().setText("¥   " + orderInfo.getAmount_return());
        } else {
            payCodeBuilder.getTxtMoney().setText("¥   " + orderPrice);
        }

        payCodeBuilder.getTxtMessage().setText("");
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        // The time button starts as a get-code label, switches to a resend label, and locks for 60
        // × 1000 ms after requestPaySMSCode calls startTime.
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60 * 1000);

        if ("balance".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            // 余额
            payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + tlMoney + "）");
        } else if ("pingan".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-平安（可用余额" + paMoney + "）");

        } else if ("bankcard".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Shows the last four characters of the card number. For example, "12345678" becomes
            // 5678, next to the bank location and logo.
            String card = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + card + "）");
            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, BankCardListActivity.class);
                    intent.putExtra("IS_SELECT", true);
                    // Tapping the channel row opens the card list in selection mode under request
                    // code 102.
                    startActivityForResult(intent, 102);
                }
            });
        }

        simpleSMSCodeDialog.show();

    }

    /**
     * 支付确认
     */
    private void confirmPayRequest(String orderno) {
        // Confirms the payment with the SMS code. pingan uses act confirm_pay_fixed_pingan plus
        // the auth_order from the code request. Every other method uses act confirm_pay_fixed plus
        // the device's IPv4 address from NetworkUtils.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if ("pingan".equals(payType)) {
            map.put("act", "confirm_pay_fixed_pingan");
            if (!TextUtils.isEmpty(authOrder)) {
                map.put("auth_order", authOrder);
            }
        } else {
            map.put("act", "confirm_pay_fixed");
            map.put("ipaddress", NetworkUtils.getIPAddress(true));
        }

        map.put("mod", "payment");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("code", smsCode);
        }

        Call<BaseRespose> call = Api.getHost().editBankCard(map);

        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // The timer is stopped, the SMS dialog is closed and the builder is dropped before
                // the reply is examined, so every outcome ends this SMS round and the next attempt
                // builds a new one.
                if (null != simpleSMSCodeDialog) {
                    if (null != payCodeBuilder) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                if (respose == null) {
                    showAlertMsg("支付失败,请重试");
                    return;
                }
                if (respose.errid == 402) {
                    confirmPayChangeToken = true;
                    return;
                } else {
                    confirmPayChangeToken = false;
                }

                // Success moves to the result screen with the server message as a toast. A failure
                // shows only the message and leaves the user on the order screen.
                if (respose.success()) {
                    showLongToast(respose.message);
                    showPaySucView(orderno);
                } else {
                    showLongToast(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                if (null != simpleSMSCodeDialog) {
                    if (null != payCodeBuilder) {
                        payCodeBuilder.getTimerButton().onDestroy();
                    }
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                showAlertMsg("支付失败,请重试");
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void requestPaySMSCode() {
        // Asks the server to send a payment code with act pay_fixed and the current paychoice. The
        // card number is added only for bank card payments.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "pay_fixed");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        if ("bankcard".equals(payType)) {
            map.put("card_num", cardNumber);
        }
        map.put("paychoice", paychoice);

        Call<BaseRespose> call = Api.getHost().editBankCard(map);

        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }

                if (respose.errid == 402) {
                    paySMSCodeChangeToken = true;
                    return;
                } else {
                    paySMSCodeChangeToken = false;
                }

                // On success the masked phone is shown and the 60 s lock starts. For pingan, the
                // untyped data object arrives as Gson's LinkedTreeMap, and its auth_order is kept
                // for confirmPayRequest.
                if (respose.success()) {
                    showLongToast(respose.message);
                    updateSMCCodeInfo(mobile);
                    payCodeBuilder.getTimerButton().startTime();
                    if ("pingan".equals(payType)) {
                        authOrder = (String) ((LinkedTreeMap) respose.data).get("auth_order");
                    }
                } else {
                    showLongToast(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }
        });
    }

    /**
     * 显示验证码已发送的提示
     */
    public void updateSMCCodeInfo(String phone) {
        // Masks the fourth to seventh characters of the phone number. For example, "12345678901"
        // becomes 123****8901. The phone must have at least seven characters for the second
        // substring.
        String message = "验证码已发送至机号" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) + ", ";
        payCodeBuilder.getTxtMessage().setText(message);

    }

    /**
     * 获取银行卡信息
     */
    private void requestBankCardList(String orderPrice) {
        // Loads the bound cards with act user_bankcard_info and continues to the SMS dialog with
        // the first card in the list.
        showLoadingDialog();

        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("mod", "member");
        paramMap.put("act", "user_bankcard_info");

        showLoadingDialog();
        Call<BaseRespose<List<BankCardinfo.BankCardData>>> call = Api.getDefaultHost().getBankCarListNew(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }

                if (respose.errid == 402) {
                    bankCarListChangeToken = true;
                    return;
                } else {
                    bankCarListChangeToken = false;
                }

                if (!respose.success()) {
                    // A non-success reply with errid 1 sends the user to AddBankCardActivity under
                    // request code 103. Other failures only show the message.
                    if (1 == respose.errid) {
                        showLongToast(respose.message);
                        Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, AddBankCardActivity.class);
                        intent.putExtra("hasResult", true);
                        startActivityForResult(intent, 103);
                    } else {
                        showLongToast(respose.message);
                    }
                    return;
                }

                datas = respose.data;
                if (datas == null || datas.isEmpty()) {
                    ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                    return;
                }
                // Only the first card is used here; the dialog's channel row lets the user open
                // the card list to choose another.
                bankCardinfo = datas.get(0);
                if (bankCardinfo == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }
                showSMSCodeDialog(orderno, orderPrice);
            }

            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("获取银行卡信息失败,请重试");
            }
        });
    }

    /**
     * 平台支付方式
     */
    private void getSysConfig() {
        // Guests skip the config request, so WeChat payment does nothing for them. Otherwise
        // pay_channel 1 fetches a mini program path first, 2 launches the wallet pay page
        // directly, and any other value does nothing.
        if (TGJApplication.getInstance().isGuest()) {
            return; // 若为游客，不调用此接口
        }

        Call<BaseRespose<SysConfigInfo>> call = Api.getDefault(5).getSysConfig();
        call.enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null || !respose.success()) return;
                if (respose.data != null) {
                    // payChannel is stored before either branch runs, because payByWechat reads it
                    // to decide how to use its argument.
                    payChannel = respose.data.getPay_channel();
                    if (payChannel == 1) {
                        requestPaysPath();
                    } else if (payChannel == 2) {
                        payByWechat(orderno);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 获取微信小程序link
     */
    private void requestPaysPath() {
        // Requests the mini program path for this order with type "1", then hands the returned
        // path to payByWechat.
        showLoadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("type", "1");

        Call<BaseRespose<DepositApplyInfo>> call = Api.getDefault(5).getPaysPath(map);

        call.enqueue(new BaseCallBack<BaseRespose<DepositApplyInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<DepositApplyInfo>> call, BaseRespose<DepositApplyInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();

                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }

                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                if (respose.errid == 402) {
                    depositPayChangeToken = true;
                    return;
                } else {
                    depositPayChangeToken = false;
                }

                DepositApplyInfo data = respose.data;
                if (data != null) {
                    payByWechat(data.getPath());
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<DepositApplyInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 微信小程序支付
     */
    private void payByWechat(String left) {

        // Launches a WeChat mini program. With payChannel 1 the argument is already the full path.
        // With payChannel 2 it is the order number, so "A1" becomes /pages/pays/pays?orderno=A1.
        // With any other channel the path and the target stay empty.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        String path = "";
        String originId = "";

        if (payChannel == 1) {
            path = left;
            originId = "YOUR_PLATFORM_PAY_MINI_PROGRAM_ID";
        } else if (payChannel == 2) {
            path = "/pages/pays/pays?orderno=" + left;
            originId = "YOUR_WALLET_PAY_MINI_PROGRAM_ID";
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        req.path = path;
        req.miniprogramType = AppConstant.getMiniProgramTypePay();//可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    /**
     * Runs on the main thread. EVENT_WXPAY refreshes the order after a WeChat payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_WXPAY) {
            requestOrderdetail();
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (finishOrderChangeToken) {
                finishOrderRequest();
            }
            if (priceDetailChangeToken) {
                requestOrderdetail();
            }
            if (stopOrderChangeToken) {
                startOrder();
            }
            if (checkOrderChangeToken) {
                checkOrder();
            }
            if (payMethodChangeToken) {
                getPayMethod();
            }
            if (payByBalanceChangeToken) {
                payByBalance();
            }
            if (balanceInfoChangeToken) {
                // The balance and bank card replays use the current totalPrice, which getPayMethod
                // may already have replaced with amount_return.
                requestBalanceInfo(totalPrice);
            }
            if (paySMSCodeChangeToken) {
                requestPaySMSCode();
            }
            if (bankCarListChangeToken) {
                requestBankCardList(totalPrice);
            }
            if (payInfoChangeToken) {
                requestAlipayInfo(orderno);
            }
            if (payPayPwdChangeToken) {
                payPayPwdRequest();
            }
            if (confirmPayChangeToken) {
                confirmPayRequest(orderno);
            }
            if (depositPayChangeToken) {
                requestPaysPath();
            }
        }
    }

    /**
     * Request code used when the Alipay web page is opened from requestAlipayInfo.
     */
    public static final int REQUEST_ALIPAY = 99;

    /**
     * Fetches payment data with act pay_fixed and the current paychoice. paychoice "4" opens the
     * returned payInfo URL in a web view for result. paychoice "5" shows the returned tsy_order as
     * a QR code, and closing that dialog refreshes the order.
     */
    private void requestAlipayInfo(String orderNo) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("paychoice", paychoice);
        map.put("mod", "payment");
        map.put("orderno", orderNo);
        map.put("act", "pay_fixed");

        Call<BaseRespose<PaymentInfo>> call = Api.getHost().getPayInfo(map);
        call.enqueue(new BaseCallBack<BaseRespose<PaymentInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<PaymentInfo>> call, BaseRespose<PaymentInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (respose.errid == 402) {
                    payInfoChangeToken = true;
                    return;
                } else {
                    payInfoChangeToken = false;
                }

                // Without data only the server message is shown. An empty payInfo or tsy_order
                // ends the flow silently.
                if (respose.data == null) {
                    showLongToast(respose.message);
                    return;
                }
                PaymentInfo data = respose.data;
                if (data == null) return;

                if ("4".equals(paychoice)) {
                    String payInfo = data.getPayInfo();

                    if (!TextUtils.isEmpty(payInfo)) {
                        Intent intent = new Intent(PriceOrderDetailByPlacedActivity.this, WebViewActiviy.class);
                        intent.putExtra("url", payInfo);
                        intent.putExtra("title", "支付宝支付");
                        intent.putExtra("orderPay", true);
                        startActivityForResult(intent, REQUEST_ALIPAY);
                    }

                } else if ("5".equals(paychoice)) { //POS机支付
                    String tsy_order = data.getTsy_order();
                    if (!TextUtils.isEmpty(tsy_order)) {
                        new QRCodeDialog.Builder(PriceOrderDetailByPlacedActivity.this, tsy_order).setOnClickListener(new QRCodeDialog.OnQRCodeListener() {
                            @Override
                            public void onDismiss() {
                                requestOrderdetail();
                            }
                        }).create().show();
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseRespose<PaymentInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }
        });
    }

    /**
     * Opens the result screen with totalPrice as the amount, buttons to view the order or go home,
     * and act placed_order, then finishes this activity so going back does not return to the paid
     * order.
     */
    private void showPaySucView(String orderId) {

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "支付成功");
        intent.putExtra("content", "¥" + totalPrice);
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", orderId);
        intent.putExtra("act", "placed_order");
        startActivity(intent);
        finish();
    }


    /**
     * Stops the countdown view and the CountDownTimer, then unregisters from EventBus. Any
     * exception from unregistering is swallowed, just like the registration in initPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countDownView) {
            countDownView.cancelTimer();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_detail_placer;
    }
}
