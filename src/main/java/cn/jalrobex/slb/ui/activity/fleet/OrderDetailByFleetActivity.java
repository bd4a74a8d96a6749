/*
 * Shows the details of one fleet order and lets the user act on it. It fetches the order by the
 * fleet order number taken from the launching Intent, then renders the loading and unloading
 * parties, freight and subsidy figures, invoice choices and one row per assigned vehicle. From
 * there it sends follow-up requests: whether the submit button applies, submitting weigh tickets,
 * deleting a vehicle, and joining or grabbing the order with a chosen car. loadOrderInfo is the
 * hub: its response fills orderInfo, and initOrderView derives orderno, fleet_orderno, orderType,
 * act, subOrderInfo and carOrderInfo from it, which every later request reads. A response with
 * errid 402 sets a per-request flag, and an EventBus EVENT_CHANGE_TOKEN event naming this class
 * re-sends each flagged request.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.DriverOrder;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.jalrobex.slb.utils.VersionCheckUtils;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements OnPriceChangeListener for the cargo rows in mLayoutCarstones. Implements
 * View.OnClickListener so the toolbar icons, the submit and join buttons, and the share, copy and
 * "more" links all route through one onClick switch keyed by view id.
 */
public class OrderDetailByFleetActivity extends BaseActivity implements OnPriceChangeListener, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.image_finish)
    ImageView imageView;
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.rayout_checkbox)
    RelativeLayout relativeLayoutAgree;
    private List<BankCardinfo.BankCardData> dsInfos;
    @BindView(R.id.btn_mine_confirm)
    Button btnMineConfirm;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;
    @BindView(R.id.action_five)
    ImageView actionFive;
    private List<BankCardinfo.BankCardData> dgInfos;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;
    /**
     * Set by initOrderView to the first entry of stoneSeleInfos. Its car_detail list drives the
     * vehicle rows, and its status drives the state icon and the join button.
     */
    private OrderInfo.OrderdetailBean subOrderInfo;
    /**
     * Detail entries for the order, taken from getOrderdetail() and, when that list is null or
     * empty, from getStoneinfo(). Only element 0 is read for display and sharing.
     */
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    /**
     * First vehicle of the first detail entry. Its status becomes orderStatus, which isActivity
     * uses to decide whether to show the weight-difference deduction.
     */
    private CarOrderInfo carOrderInfo;
    private List<CarOrderInfo> carOrderInfos;
    /**
     * Starts as the server's total price on each load. changeTotalPrice overwrites it with the sum
     * of the cargo row prices whenever a row reports a change or is deleted.
     */
    private String totalPrice = "0";
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_time_title)
    TextView txtTimeTitle;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.btn_end_way)
    Button btnEndWay;
    private String reseller_act = "";
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGoMapBMix;
    @BindView(R.id.txt_name_title)
    TextView txtNameTitle;
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.txt_mineral_species)
    TextView txtMineralSpecies;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_gomap_miner)
    TextView txtGoMapMiner;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.txt_code_msg)
    TextView txtCodeMSG;
    PaySMSCodeDialog.Builder payCodeBuilder;
    PaySMSCodeDialog simpleSMSCodeDialog;
    /**
     * Chooses the paychoice sent by requestPaySMSCode: "balance" sends "0", and anything else,
     * including the initial empty string, sends "1" with a card number.
     */
    private String payType = "";
    /**
     * Read from the "homeActivity" extra in initView. When true, both the toolbar back icon and
     * the system back key open HomeActivity before this screen finishes.
     */
    private boolean homeActivity = false;
    private String mTitle = "订单详情";
    String nowMoney = "";
    private BankCardinfo.BankCardData bankCardinfo = null;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    @BindView(R.id.txt_ton_yzz)
    TextView txtTonYzz;
    /**
     * Reset and recomputed by getDiffLimit, which runs only for order types "0" and "2".
     * isActivity reads it afterwards to decide whether the weight-difference amount joins the
     * freight formula.
     */
    private boolean isDiffLimit = false;
    @BindView(R.id.txt_ton_yxz)
    TextView txtTonYxz;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    /**
     * The order's type string from the server. initOrderView maps "0", "1" and "2" to the act
     * values passed to the upload screen, and shareOrder only offers sharing for "0" and "2".
     */
    private String orderType;
    private UserInfo userInfo;
    private String userId;
    private String orderno;
    private String fleet_orderno;
    private String userType;
    private String orderStatus;
    /**
     * Checked invoice entries of the current order. selInvoiceData clears it on every load so that
     * rows are not duplicated across refreshes.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.edit_bandaninfo)
    TextView txtBangdanInfo;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;
    @BindView(R.id.txt_copy)
    TextView txtCopy;
    @BindView(R.id.txt_unpay_info)
    TextView txtUnpayInfo;
    @BindView(R.id.linear_layout_preorder)
    LinearLayout linearLayoutPreorder;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.textview_activity_subsidy)
    TextView textviewActivitySubsidy;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.linear_layout_activity)
    LinearLayout linearLayoutActivity;
    @BindView(R.id.textview_freight_after_subsidy)
    TextView textviewFreightAfterSubsidy;
    @BindView(R.id.tv_activity_freight_type)
    TextView tvActivityFreightType;
    @BindView(R.id.tv_freight_after_subsidy)
    TextView tvFreightAfterSubsidy;

    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.layout_inst_type)
    LinearLayout layoutInstType;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    //layout_zh
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    //layout_confirmcode
    @BindView(R.id.layout_confirmcode)
    RelativeLayout layoutConfirmCode;
    @BindView(R.id.ll_confirmcode_right)
    LinearLayout llConfirmcodeRight;
    //layout_bangdan_video
    @BindView(R.id.layout_bangdan_video)
    RelativeLayout rayoutHasVideo;
    @BindView(R.id.view_bangcha)
    View viewBangcha;
    @BindView(R.id.layout_bangcha)
    LinearLayout layoutBangcha;
    @BindView(R.id.text_bangcha)
    TextView textBangcha;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.zhuanghuoName)
    TextView zhuanghuoName;
    @BindView(R.id.zhuanghuoAddress)
    TextView zhuanghuoAddress;
    @BindView(R.id.zhuanghuoLocationImage)
    ImageView zhuanghuoLocationImage;
    @BindView(R.id.xiehuoName)
    TextView xiehuoName;
    @BindView(R.id.xiehuoAddress)
    TextView xiehuoAddress;
    @BindView(R.id.xiehuoLocationImage)
    ImageView xiehuoLocationImage;
    @BindView(R.id.xiehuoTips)
    TextView xiehuoTips;
    @BindView(R.id.xiehuoBottomTips)
    TextView xiehuoBottomTips;
    @BindView(R.id.btn_fleet_submit)
    Button btnFleetSubmit;
    @BindView(R.id.textView_fleet_bangdan)
    TextView textViewFleetBangdan;
    @BindView(R.id.layout_fleet_car)
    LinearLayout layoutFleetCar;
    /**
     * Read from the "orderType" extra, defaulting to -1. After a car is chosen, the value 1 sends
     * a join request and any other value sends a grab request.
     */
    private int listOrderType;
    @BindView(R.id.btn_jd_fleet)
    Button btnJdFleet;
    @BindView(R.id.distance_order)
    TextView distance_order;
    //修改详情请求码
    public static final int REQUEST_CHANGEDETAIL = 98;
    /**
     * Request code for JdSelectCarActivity. Its OK result carries "carPlateId" and triggers the
     * join or grab call.
     */
    private static final int RESULT_SELECT_CAR = 100;
    /**
     * Request code for UploadOrderImageByTActivity. An OK result reloads the order so the new
     * weigh ticket data appears.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;
    /**
     * From the "unpaid_order" extra. When true, initUnpaidOrder switches to the compact
     * loading/receiving layout and colours the upload buttons by vehicle status.
     */
    private boolean isUnpaidOrder;
    /**
     * Last order returned by loadOrderInfo. It is null until the first successful response, so the
     * click handlers that read it either check for null or only become reachable after
     * initOrderView has run.
     */
    private OrderInfo orderInfo;
    /**
     * Full weigh-ticket text kept for the "more" link. initMore refreshes it together with
     * marksInfo, the full remark text, on every load.
     */
    private String bangdanInfo;
    private String marksInfo;


    /**
     * Reads all launch extras before the views are built. curOrderId, the fleet order number, is
     * what loadOrderInfo sends.
     */
    @Override
    public void initPresenter() {
        // May be null if the extra is absent. loadOrderInfo then sends a null fleet_orderno until
        // a join or grab response replaces curOrderId.
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        isUnpaidOrder = getIntent().getBooleanExtra("unpaid_order", false);
        listOrderType = getIntent().getIntExtra("orderType", -1);
        // Registering is wrapped because EventBus throws when the same subscriber registers twice.
        // The exception is discarded, so the screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Reloads the order every time the screen returns from another activity. This keeps the
     * figures current after external changes as well as after activity results.
     */
    @Override
    protected void onRestart() {
        loadOrderInfo();
        super.onRestart();
    }

    /**
     * Builds the toolbar, wires the static links and then starts the first order load. Everything
     * that depends on order data waits for that response.
     */
    @Override
    public void initView() {
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userId = SLBAppCache.getInstance().getUserId();
        mTitle = "订单详情";
        setToolBarInfo(true, mTitle, null, null);
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setOnClickListener(this);
        actionFive.setImageResource(R.drawable.icon_refresh);
        // Only when launched with this flag does the back icon get a custom listener. Otherwise
        // the toolbar's own back behaviour stays in place.
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }

        // Both the button and the text link open the same in-app web page and differ only in the
        // title they pass.
        btnDzht.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailByFleetActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://docs.example/admin99/driver_policy.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_pricontent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailByFleetActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://docs.example/admin99/driver_policy.html");
                intent.putExtra("title", "电子合同");
                startActivity(intent);
            }
        });
        // These four views share the activity's onClick switch, which dispatches on their ids.
        txtShare.setOnClickListener(this::onClick);
        txtCopy.setOnClickListener(this::onClick);
        txtRemarkMore.setOnClickListener(this::onClick);
        txtBangdanMore.setOnClickListener(this::onClick);
        //不是司机的情况下隐藏掉司机协议
        if (AppConstant.USERTYPE_MINER.equals(userType)) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }
        // Hides the driver agreement row for non-drivers. initOrderView later hides it
        // unconditionally once the order has loaded.
        if (!SLBAppCache.getInstance().isDriver()) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }
        // Starts the async fetch. Its callback calls initOrderView, which fills in the rest of the
        // screen.
        loadOrderInfo();
    }

    /**
     * 事件30：重新发起因402中断的请求
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // After a WeChat share event, records the share for the current orderno. orderno is null
        // until the first successful load.
        if (event.code == MessageEvent.EVENT_WXSHARE) {
            ApiRequest.requestInsertRanks(orderno);
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Only token-change events whose message contains this class's fully qualified name
            // are handled, so events meant for other screens are ignored.
            if (event.message.contains(getClass().getName())) {
                // Each flag was set when its request got errid 402. The flagged requests are
                // re-sent in this fixed order, and each one clears or sets its own flag again when
                // its response arrives.
                if (fleetDetailChangeToken) {
                    loadOrderInfo();
                }
                if (canSendOrderChangeToken) {
                    confirmationTorderno();
                }
                if (deleteCarChangeToken) {
                    requestDeleteFleetCar();
                }
                if (sendOrderChangeToken) {
                    requestSendFleetOrder();
                }
                if (driverQdChangeToken) {
                    createOrder();
                }
                if (joinOrderChangeToken) {
                    joinOrderRequest();
                }
            }
        }
    }

    /**
     * Applies the unpaid-order presentation only when the launch extra asked for it. It is called
     * at the end of initOrderView, so orderInfo and carOrderInfo are already set.
     */
    private void initUnpaidOrder() {
        if (isUnpaidOrder) {
            //修改收货装货布局
            toUINewShouHuo(true);
            //隐藏右上角分享按钮
            actionThird.setVisibility(View.GONE);
            txtNameTitle.setText("装货单位");
            txtNameShz.setText("收货单位");
            //隐藏司机抢单提示
            txtMsg.setVisibility(View.GONE);
            // Hides the generic linear_layout block, which the unpaid presentation does not show.
            findViewById(R.id.linear_layout).setVisibility(View.GONE);
            stateByUnpaidOrder();
        }
    }

    /**
     * Colours the loading and unloading upload buttons by the first vehicle's status and shows the
     * recorded weights. For example, status "2" with load_num "30.5" turns the loading button grey
     * with the text "装货磅重：30.5吨", while the unloading button stays orange. Statuses "3" to "5"
     * grey out both buttons and show both weights. Empty or other statuses leave the buttons
     * unchanged.
     */
    private void stateByUnpaidOrder() {
        if (carOrderInfo == null) {
            return;
        }
        String status = carOrderInfo.getStatus();
        if (StringUtils.isNotEmpty(status)) {
            if (status.equals("0")) {
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("1")) {
                //磅单上传  变灰色
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                //卸货磅单变成橙色背景
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("2")) {
                btnUpload.setText("装货磅重：" + carOrderInfo.getLoad_num() + "吨");
                //磅单上传  变灰色
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_orange_unpaid);
            } else if (status.equals("3")) {
                btnUpload.setText("装货磅重：" + carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            } else if (status.equals("4")) {
                btnUpload.setText("装货磅重：" + carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            } else if (status.equals("5")) {
                btnUpload.setText("装货磅重：" + carOrderInfo.getLoad_num() + "吨");
                btnUpload.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
                btnUploadXHD.setText("卸货磅重：" + carOrderInfo.getUnload_num() + "吨");
                btnUploadXHD.setBackgroundResource(R.mipmap.btn_bg_gray_unpaid);
            }
        }
    }

    /**
     * Dispatches clicks for the views wired to this listener. Cases that read orderInfo either
     * check it for null or are only wired after a load.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Reachable only after shareOrder made the icon visible, and that happens only for a
            // loaded order. stoneSeleInfos must be non-empty because its first entry supplies the
            // per-ton freight shown on the share image.
            case R.id.action_third:
                ShareOrderInfo info = new ShareOrderInfo();
                info.setStart_poi(orderInfo.getName());
                info.setEnd_poi(orderInfo.getBmixname());
                info.setTransprice_per_mine(stoneSeleInfos.get(0).getYundan_price());
                //分享小程序
                ShareWXUtils.shareMiniProgram(this, "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() + "&type=&userid=" + SLBAppCache.getInstance().getUserId(), "",
                        ShareWXUtils.getShareBitmap(this, info, R.mipmap.image_mini_program));
                break;
            case R.id.action_five:
                loadOrderInfo();
                break;
            case R.id.btn_fleet_submit:
                showSendPresentDialog();
                break;
            case R.id.btn_jd_fleet:
                // Opens car selection with jdType 1 and the current orderno. onActivityResult then
                // decides between join and grab.
                Intent intent = new Intent(this, JdSelectCarActivity.class);
                intent.putExtra("jdType", 1);
                intent.putExtra("orderno", orderno);
                startActivityForResult(intent, RESULT_SELECT_CAR);
                break;
            // Shares a mini-program path that carries the order number, the confirmation code and
            // the current user id, with the remark as the description.
            case R.id.txt_share:
                if (orderInfo == null) {
                    break;
                }
                ShareWXUtils.shareMiniProgram(this, "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() + "&code=" + orderInfo.confirmation_code + "&userid=" + SLBAppCache.getInstance().getUserId(),
                        orderInfo.getMark(), BitmapFactory.decodeResource(getResources(), R.mipmap.image_mini_program1));
                break;
            // Copies the order's confirmation code and tells the user it is now on the clipboard.
            case R.id.txt_copy:
                if (orderInfo == null) {
                    break;
                }
                ClipboardUtil.copyText(this, orderInfo.confirmation_code);
                ToastUitl.showLong("已经复制确认码到剪贴板");
                break;
            case R.id.txt_remark_more:
                moreDialog(marksInfo);
                break;
            case R.id.txt_bangdan_more:
                moreDialog(bangdanInfo);
                break;
        }
    }

    /**
     * 一键提交磅单确认框
     */
    private void showSendPresentDialog() {
        // Confirms before submitting. Only the left "confirm submit" button sends
        // requestSendFleetOrder; the right button just dismisses the dialog.
        new SimpleDialog.Builder(mContext)
                .setMessage("一键提交？")
                .setContent("是否一键提交已上传的磅单数据进行审核，待审核期间磅单数据不可更改。")
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("确认提交", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提交订单
                        requestSendFleetOrder();
                    }
                })
                .setRightButton("我再想想", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).create().show();
    }

    /********************************************************************************
     * 发送IO请求
     /********************************************************************************/

    /**
     * 支付密码方式短信验证码
     */
    private void requestPaySMSCode(String orderNo, String cardNum, String telPhone) {
        // Asks the server to send a payment SMS code. The paychoice field is "0" for balance
        // payment; any other payType sends "1" plus the card number. On success, the masked phone
        // number is written into the code dialog and its countdown starts, so payCodeBuilder must
        // already be built before this runs.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // The card number is added only for the non-balance branch, so balance requests carry no
        // card_num key.
        if ("balance".equals(payType)) {
            map.put("paychoice", "0");
        } else {
            map.put("paychoice", "1");
            map.put("card_num", cardNum);
        }
        map.put("mod", "payment");
        map.put("orderno", orderNo);
        map.put("act", "pay");
        Api.getHost().editBankCard(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }

                // The server's message is toasted in both outcomes, but only success updates the
                // dialog text and starts the countdown.
                if (respose.success()) {
                    showLongToast(respose.message);

                    updateSMCCodeInfo(telPhone);

                    payCodeBuilder.getTimerButton().startTime();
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
     * Routes results from the upload, change-detail and car-selection screens back into a reload
     * or a join/grab request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Upload results reload only when the screen returned RESULT_OK.
        if (requestCode == REQUEST_UPLOADIMAGE && resultCode == RESULT_OK) {
            loadOrderInfo();
        }
        // Change-detail returns reload whatever the result code, so a cancelled edit also
        // refreshes.
        if (requestCode == REQUEST_CHANGEDETAIL) {
            loadOrderInfo();
        }
        if (requestCode == RESULT_SELECT_CAR && resultCode == RESULT_OK) {
            // The selected plate id is kept in carPlateId, which the join and grab requests both
            // send. data must be non-null whenever RESULT_OK is returned for this request code.
            carPlateId = data.getStringExtra("carPlateId");
            if (listOrderType == 1) {
                joinOrderRequest();
            } else {
                createOrder();
            }
        }
    }

    /**
     * Shows the phone number with four characters masked. The text keeps the first three
     * characters and everything from index 7 onwards, so "12345678901" becomes "123****8901".
     * telPhone must have at least seven characters.
     */
    public void updateSMCCodeInfo(String telPhone) {
        String payByShortMessageInfo = "验证码已发送至机号" + telPhone.substring(0, 3) + "****"
                + telPhone.substring(7, telPhone.length()) + ", ";
        payCodeBuilder.getTxtMessage().setText(payByShortMessageInfo);
    }

    /**
     * Renders a freshly loaded order. It first derives the shared fields (orderno, fleet_orderno,
     * orderType, userType), then lays out the parties, remarks and type-specific sections. It
     * picks subOrderInfo and carOrderInfo, runs the subsidy calculation, and finally rebuilds the
     * state icon, time windows, vehicle rows and invoice list. The steps depend on this order:
     * getDiffLimit must run before isActivity, and subOrderInfo must be set before getOrderState
     * and fleetCarLayout.
     */
    private void initOrderView() {
        if (orderInfo == null) {
            return;
        }
        // initMore runs immediately because it needs only orderInfo, not the derived fields set
        // below.
        stoneSeleInfos = orderInfo.getOrderdetail();
        initMore();

        orderno = orderInfo.getOrderno();
        fleet_orderno = orderInfo.getFleet_orderno();
        orderType = orderInfo.getType();
        // Runs after orderno and fleet_orderno are set, because it sends both. It asks the server
        // whether the one-click submit button should appear.
        confirmationTorderno();
        relativeLayoutAgree.setVisibility(View.GONE);

        // userType is set only here, so code reading it earlier in initView sees null.
        userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
        txtOrderId.setText(fleet_orderno);

        // 订单状态
        txtOrderState.setText(AppConstant.getOrderState(orderInfo.getCoststatus()));
        mTxtMinername.setText(orderInfo.getName());
        //设置联系方式
        editPhone.setText(orderInfo.getPhone());
        txtConfirmCode.setText(orderInfo.confirmation_code);

        totalPrice = orderInfo.getTotalprice();

        // An empty or "0" bmixid means the order has no receiving party, and the whole receiver
        // row is hidden.
        if (StringUtils.isEmpty(orderInfo.getBmixid()) || "0".equals(orderInfo.getBmixid())) {
            findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        } else {
            //设置收货方信息
            txtShz.setText(orderInfo.getBmixname());
        }

        // For a driver viewing a user-placed order, the weigh-ticket and video rows start hidden.
        // A non-negative is_video below re-shows the video row.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() == 1) {
            findViewById(R.id.ll_bandaninfo).setVisibility(View.GONE);
            rayoutHasVideo.setVisibility(View.GONE);
        }
        // is_video is -1 or lower when the order carries no video setting. 1 shows "upload", and
        // any other non-negative value shows "no upload".
        if (orderInfo.is_video > -1) {
            rayoutHasVideo.setVisibility(View.VISIBLE);
            if (orderInfo.is_video == 1)
                txtHasVideo.setText("上传");
            else
                txtHasVideo.setText("不上传");
        }
        editRemark.setTextColor(getResources().getColor(R.color.txt_color));
        TextPaint paint = editRemark.getPaint();
        paint.setFakeBoldText(false);

        // The remark style is reset to normal above and then emphasised in red bold only for
        // drivers on orders that are not user-placed. Reloads therefore never keep a stale style.
        if (SLBAppCache.getInstance().isDriver()) {
            if (orderInfo.getUser_placed() != 1) {
                rayoutHasVideo.setVisibility(View.GONE);
                //司机发布单二维码分享
                shareOrder();
                //备注字体加粗，颜色为红色
                editRemark.setTextColor(getResources().getColor(R.color.red));
                TextPaint paint1 = editRemark.getPaint();
                paint1.setFakeBoldText(true);
            }
        }
        // User-placed orders also go through shareOrder. shareOrder itself shows the share icon
        // only for type "0" or "2" with cost status "200".
        if (orderInfo.getUser_placed() == 1) {
            shareOrder();
        }

        // The map link needs both coordinates. If either is empty, the link is hidden instead of
        // opening a map without a position.
        if (!StringUtils.isEmpty(orderInfo.getMine_lat())
                && !StringUtils.isEmpty(orderInfo.getMine_log())) {
            txtGoMapMiner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailByFleetActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", orderInfo.getMine_lat());
                    intent.putExtra("lon", orderInfo.getMine_log());
                    intent.putExtra("address", orderInfo.getName());
                    intent.putExtra("name", orderInfo.getMine_address());
                    startActivity(intent);
                }
            });
        } else {
            txtGoMapMiner.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(orderInfo.getBmix_lat())
                && !StringUtils.isEmpty(orderInfo.getBmix_log())) {
            txtGoMapBMix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailByFleetActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", orderInfo.getBmix_lat());
                    intent.putExtra("lon", orderInfo.getBmix_log());
                    intent.putExtra("address", orderInfo.getBmixname());
                    intent.putExtra("name", orderInfo.getBmix_address());
                    startActivity(intent);
                }
            });
        } else {
            txtGoMapBMix.setVisibility(View.GONE);
        }

        txtUnpayInfo.setVisibility(View.GONE);

        // Visitor accounts see the grab-order hint in txtMsg.
        if (userType.equals(AppConstant.USERTYPE_VISIT)) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        //订单是否设置装货方备注
        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_zh).setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }
        //订单是否设置卸货方备注
        if (StringUtils.isNotEmpty(orderInfo.getUnloadinfo())) {
            layoutXH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_xh).setVisibility(View.VISIBLE);
            txtXH.setText(orderInfo.getUnloadinfo());
        }
        // An unloading remark that starts with "*" after trimming replaces the receiver's address
        // and map icon with the tip texts.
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

        // The act value chosen here is sent to the upload screen as "ACT". Types "0" and "2" also
        // evaluate the weight-difference limit, which isActivity reads later in this method.
        if ("0".equals(orderType)) {
            act = "podetail";
            layoutConfirmCode.setVisibility(View.GONE);
            getDiffLimit();
        } else if ("1".equals(orderType)) {
            act = "ponodetail";
            // The confirmation code row appears only on user-placed type "1" orders. Its
            // right-hand copy/share part appears only when the code is non-empty and not "0".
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
        } else if ("2".equals(orderType)) {
            act = "pdodetail";
            layoutConfirmCode.setVisibility(View.GONE);
            getDiffLimit();
        }

        // The upload and confirm buttons start hidden on every render. Only stateByUnpaidOrder
        // changes their look afterwards.
        btnUpload.setVisibility(View.GONE);
        btnMineConfirm.setVisibility(View.GONE);
        btnUploadXHD.setVisibility(View.GONE);
        // Falls back to stoneinfo when orderdetail is null or empty. If both are empty,
        // subOrderInfo and carOrderInfo keep their values from the previous load.
        if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
            stoneSeleInfos = orderInfo.getStoneinfo();
        }
        if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
            // This local variable hides the field of the same name, which is why the subsidy call
            // passes this.orderInfo to get the whole order.
            OrderInfo.OrderdetailBean orderInfo = stoneSeleInfos.get(0);
            subOrderInfo = orderInfo;
            if (subOrderInfo == null) {
                return;
            }
            carOrderInfos = orderInfo.getCar_detail();
            //补贴情况判定
            boolean is_activity = orderInfo.isIs_activity();
            List<CarOrderInfo> car_detail = orderInfo.getCar_detail();
            if (car_detail != null && car_detail.size() > 0) {
                // The first vehicle becomes carOrderInfo. The subsidy section is computed only
                // when at least one vehicle exists.
                carOrderInfo = car_detail.get(0);
                orderStatus = carOrderInfo.getStatus();
                //补贴情况判定
                isActivity(is_activity, this.orderInfo);
            }
        }
        // A driver on a non-user-placed order sees the compact loading/receiving layout and the
        // first vehicle's start time. Everyone else sees the order time in the standard layout.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1) {
            //修改收货装货布局
            toUINewShouHuo(true);
            txtTimeTitle.setText("接单时间");
            txtNameTitle.setText("装货单位");
            txtNameShz.setText("收货单位");
            if (carOrderInfos != null && carOrderInfos.size() > 0) {
                CarOrderInfo carOrderInfo = carOrderInfos.get(0);
                if (carOrderInfo != null) {
                    // The start time string is parsed as a long by StringUtils.parseLong and
                    // formatted as year-month-day hour:minute.
                    txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(carOrderInfo.getStart_time())));
                }
            }

        } else {
            txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(orderInfo.getOrdertime())));
            toUINewShouHuo(false);
        }
        //状态为999时隐藏上传按钮
        if (orderInfo.getCoststatus().equals("999")) {
            btnUpload.setVisibility(View.GONE);
            btnUploadXHD.setVisibility(View.GONE);
        }
        // is_user "0" shows the individual badge and "1" the enterprise badge. Any other non-empty
        // value leaves the badge visible with its current image, and an empty value hides it.
        String is_user = orderInfo.getIs_user();
        if (!TextUtils.isEmpty(orderInfo.getIs_user())) {
            imageIsUser.setVisibility(View.VISIBLE);
            switch (is_user) {
                case "0"://个人
                    imageIsUser.setImageResource(R.mipmap.btn_has_list_idcard);
                    break;
                case "1"://企业
                    imageIsUser.setImageResource(R.mipmap.btn_has_list_enterprise);
                    break;
            }
        } else {
            imageIsUser.setVisibility(View.GONE);
        }
        //订单状态图标
        getOrderState();
        // Called last because they need subOrderInfo and orderInfo. fleetCarLayout rebuilds the
        // vehicle rows after a 500 ms delay.
        loadPreorder();
        initUnpaidOrder();
        //多车多磅单布局
        fleetCarLayout();
        //开票信息
        selInvoiceData(orderInfo.getInvoice());
    }

    /**
     * Collects the invoice entries whose checked flag equals 1, first from the zhuan list and then
     * from the pu list, and shows one row for each. For example, zhuan entries with checked 1 and
     * 0 plus one pu entry with checked 1 give two rows.
     */
    private void selInvoiceData(InvoiceTypeInfo invoiceTypeInfo) {
        // Clearing both the list and the container first keeps repeated loads from stacking old
        // rows.
        selInvoiceList.clear();
        llInvoiceType.removeAllViews();
        if (invoiceTypeInfo == null) {
            return;
        }
        invoiceTypeInfo.getNone();
        List<InvoiceTypeInfo.BeanList> beans_zhuan = invoiceTypeInfo.getZhuan();
        if (beans_zhuan != null && beans_zhuan.size() > 0) {
            for (InvoiceTypeInfo.BeanList bean :
                    beans_zhuan) {
                boolean isChecked = bean.getChecked() == 1;
                if (isChecked) {
                    selInvoiceList.add(bean);
                }
            }
        }
        List<InvoiceTypeInfo.BeanList> beans_pu = invoiceTypeInfo.getPu();
        if (beans_pu != null && beans_pu.size() > 0) {
            for (InvoiceTypeInfo.BeanList bean :
                    beans_pu) {
                boolean isChecked = bean.getChecked() == 1;
                if (isChecked) {
                    selInvoiceList.add(bean);
                }
            }
        }
        showInvoiceType();
    }

    /**
     * With no checked entries, the invoice block and its divider are hidden. Otherwise an
     * InvoiceTypeLayout is built for each selected entry, in list order.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            lineInvoice.setVisibility(View.GONE);
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        lineInvoice.setVisibility(View.VISIBLE);
        for (InvoiceTypeInfo.BeanList carInfoInfo :
                selInvoiceList) {
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(carInfoInfo);
            llInvoiceType.addView(invoiceTypeLayout);
        }
    }

    /**
     * Switches between the compact loading/receiving layout (true) and the standard order layout
     * (false). It returns without changes while orderInfo is null.
     */
    private void toUINewShouHuo(boolean isHuo) {
        if (orderInfo == null) {
            return;
        }
        // Fills the loading side from the mine fields. The map icon appears and is clickable only
        // when both mine coordinates are present.
        if (isHuo) {
            findViewById(R.id.orderUnpaidLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_layout_order).setVisibility(View.GONE);
            zhuanghuoName.setText(orderInfo.getName());
            zhuanghuoAddress.setText(orderInfo.getMine_address());
            if (!StringUtils.isEmpty(orderInfo.getMine_lat()) && !StringUtils.isEmpty(orderInfo.getMine_log())) {
                zhuanghuoLocationImage.setVisibility(View.VISIBLE);
                zhuanghuoLocationImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailByFleetActivity.this, MapViewActivity.class);
                        intent.putExtra("lat", orderInfo.getMine_lat());
                        intent.putExtra("lon", orderInfo.getMine_log());
                        intent.putExtra("address", orderInfo.getName());
                        intent.putExtra("name", orderInfo.getMine_address());
                        startActivity(intent);
                    }
                });
            } else {
                zhuanghuoLocationImage.setVisibility(View.GONE);
            }

            // The receiver side appears only for a real bmixid, that is non-empty and not "0".
            // Otherwise the whole receiver block is hidden.
            if (!StringUtils.isEmpty(orderInfo.getBmixid()) && !"0".equals(orderInfo.getBmixid())) {
                xiehuoName.setText(orderInfo.getBmixname());
                xiehuoAddress.setText(orderInfo.getBmix_address());
                xiehuoName.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(orderInfo.getBmix_lat()) && !StringUtils.isEmpty(orderInfo.getBmix_log())) {
                    xiehuoLocationImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderDetailByFleetActivity.this, MapViewActivity.class);
                            intent.putExtra("lat", orderInfo.getBmix_lat());
                            intent.putExtra("lon", orderInfo.getBmix_log());
                            intent.putExtra("address", orderInfo.getBmixname());
                            intent.putExtra("name", orderInfo.getBmix_address());
                            startActivity(intent);
                        }
                    });
                } else {
                    xiehuoLocationImage.setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.xiehuoLayout).setVisibility(View.GONE);
            }
            // The estimated distance is shown as "预计运输距离:" followed by the value and "km", for
            // example "12.5km", and is hidden when the field is empty.
            if (StringUtils.isEmpty(orderInfo.getOrder_distance())) {
                distance_order.setVisibility(View.GONE);
            } else {
                distance_order.setVisibility(View.VISIBLE);
                distance_order.setText("预计运输距离:" + orderInfo.getOrder_distance() + "km");
            }
        } else {
            // The standard layout leaves every compact-layout view untouched, only hiding its
            // container.
            findViewById(R.id.orderUnpaidLayout).setVisibility(View.GONE);
            findViewById(R.id.linear_layout_order).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the join button and the order state icon from subOrderInfo's status. "0" shows the join
     * button with the in-progress icon, and "1" hides the join button and shows the finished icon.
     * Any other status leaves both views as they were.
     */
    private void getOrderState() {
        if (subOrderInfo == null) {
            return;
        }
        String status = subOrderInfo.getStatus();
        if ("0".equals(status)) {
            //是否显示挂靠按钮
            btnJdFleet.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_order_doing);
        } else if ("1".equals(status)) {
            //是否显示挂靠按钮
            btnJdFleet.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_order_finish);
        }

    }

    /**
     * Recomputes the weight-difference limit row from scratch on each call. The row is shown, and
     * isDiffLimit set, only when diff_limit is a non-negative number.
     */
    private void getDiffLimit() {
        isDiffLimit = false;
        layoutBangcha.setVisibility(View.GONE);
        viewBangcha.setVisibility(View.GONE);
        String diffLimit = orderInfo.getDiff_limit();
        // The value must be numeric when non-empty, because the BigDecimal constructor throws
        // NumberFormatException otherwise. "0" counts as set: "0.5" shows "0.5吨", while "-1" keeps
        // the row hidden.
        if (StringUtils.isNotEmpty(diffLimit) && (new BigDecimal(diffLimit).compareTo(BigDecimal.ZERO) >= 0)) {
            isDiffLimit = true;
            layoutBangcha.setVisibility(View.VISIBLE);
            viewBangcha.setVisibility(View.VISIBLE);
            textBangcha.setText(orderInfo.getDiff_limit() + "吨");
        }
    }

    private String drivingorderid;

    /**
     * Fills the cargo kind, per-ton price and channel row, then rebuilds one
     * CarListOrderDetailLayout per vehicle of subOrderInfo. It does nothing when there are no
     * detail entries or no vehicles.
     */
    private void fleetCarLayout() {
        if (stoneSeleInfos == null) {
            return;
        }
        if (stoneSeleInfos.size() == 0) {
            return;
        }

        if (subOrderInfo == null) {
            return;
        }
        // orderXh is kept for the upload screen and for grab requests, so it reflects the latest
        // load.
        orderXh = subOrderInfo.getOrder_xh();
        //设置矿种，单价
        txtMineralSpecies.setText(subOrderInfo.getMineral_species());
        txtPrice.setText(TextUtils.isEmpty(subOrderInfo.getTransprice_per_mine()) ? "0" : subOrderInfo.getTransprice_per_mine());
        //根据渠道展示
        int inst_type = orderInfo.getInst_type();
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
        List<CarOrderInfo> carOrderInfos = subOrderInfo.getCar_detail();
        if (carOrderInfos == null) {
            return;
        }
        if (carOrderInfos.size() == 0) {
            return;
        }
        // The rows are built after a 500 ms delay on the main thread. If two loads finish close
        // together, two delayed rebuilds run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each run clears the container first, so the last rebuild determines what is
                // shown.
                layoutFleetCar.removeAllViews();
                for (CarOrderInfo carInfoInfo :
                        carOrderInfos) {
                    CarListOrderDetailLayout fleetCarLayout = new CarListOrderDetailLayout(OrderDetailByFleetActivity.this);
                    fleetCarLayout.updateItemInfo(orderType, carInfoInfo);
                    layoutFleetCar.addView(fleetCarLayout);
                    fleetCarLayout.setListener(new CarListOrderDetailLayout.OnItemClickListener() {
                        @Override
                        public void onDeleteClick() {
                            // The selected id is stored before the confirmation dialog, so
                            // requestDeleteFleetCar and its 402 retry both use the row the user
                            // tapped.
                            selDrivingorderid = carInfoInfo.getDrivingOrderId();
                            deleteFleetCar();
                        }

                        @Override
                        public void onUploadbz() {
                            // Type 1 is the loading weigh ticket and passes no video path.
                            uploadOrderImage(carInfoInfo.getDriverid(), carInfoInfo.getDrivingOrderId(), carInfoInfo.getStatus(), carInfoInfo.getLoad_num(), carInfoInfo.getLoad_pic(), 1, carInfoInfo.getIs_video(),null);
                        }

                        @Override
                        public void onUploadbxh() {
                            // Type 2 is the unloading weigh ticket. It also passes the vehicle's
                            // unloading video so the upload screen can show it.
                            uploadOrderImage(carInfoInfo.getDriverid(), carInfoInfo.getDrivingOrderId(), carInfoInfo.getStatus(), carInfoInfo.getUnload_num(), carInfoInfo.getUnload_pic(), 2, carInfoInfo.getIs_video(),carInfoInfo.unload_video);
                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * Asks for confirmation. Only the left "confirm delete" button sends the request, using
     * selDrivingorderid.
     */
    private void deleteFleetCar() {
        new SimpleDialog.Builder(this)
                .setMessage("是否删除该车辆")
                .setLeftButton("确认删除", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDeleteFleetCar();
                    }
                })
                .setRightButton("我再想想", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create().show();
    }

    /**
     * Shows the remark and the weigh-ticket info together with their "more" links. Both are
     * refreshed on every load, so an emptied field hides its link.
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
     * Shows the given text in a plain dialog. It is used for both the full remark and the full
     * weigh-ticket text.
     */
    private void moreDialog(String bangdanInfo) {
        new AlertDialog.Builder(mContext)
                .setMessage(bangdanInfo)
                .create().show();
    }

    /**
     * The time-window block needs both the loading and the unloading start times. Without them the
     * block is hidden and the unpaid notice uses the 6-hour wording. With them, both ranges are
     * shown and the notice uses the 30-minute wording.
     */
    private void loadPreorder() {
        if (TextUtils.isEmpty(orderInfo.getLoad_timeup()) || TextUtils.isEmpty(orderInfo.getUnload_timeup())) {
            linearLayoutPreorder.setVisibility(View.GONE);
            txtUnpayInfo.setText("为了保证您的订单正常进行，请在订单审核后及时支付，超出6小时未支付订单将自动取消。");
            return;
        }
        linearLayoutPreorder.setVisibility(View.VISIBLE);
        tvLoadTime.setText(TimeUtil.getShowDateFormat(orderInfo.getLoad_timeup(), "") + "至" + TimeUtil.getShowDateFormat(orderInfo.getLoad_timeend(), ""));
        tvUnloadTime.setText(TimeUtil.getShowDateFormat(orderInfo.getUnload_timeup(), "") + "至" + TimeUtil.getShowDateFormat(orderInfo.getUnload_timeend(), ""));
        txtUnpayInfo.setText("为了保证您的订单正常进行，请在订单审核后及时支付，超出30分钟未支付订单将自动取消。");
    }

    /**
     * Hides the share icon first, so it is visible only when this call's conditions hold.
     */
    private void shareOrder() {
        actionThird.setVisibility(View.GONE);
        if (orderInfo == null){
            return;
        }
        // For example, a type "2" order with cost status "200" gets the share icon, wired to the
        // activity's onClick. A type "1" order or any other status keeps it hidden.
        if (("0".equals(orderType) || "2".equals(orderType)) && orderInfo.getCoststatus().equals("200")) {
            actionThird.setImageResource(R.drawable.icon_share);
            actionThird.setVisibility(View.VISIBLE);
            actionThird.setOnClickListener(this);
        }
    }

    /**
     * Fills the freight/subsidy block for a driver viewing an order that is not user-placed, and
     * hides it for everyone else. It relies on subOrderInfo, isDiffLimit and orderStatus, all of
     * which initOrderView sets beforehand.
     */
    private void isActivity(boolean is_activity, OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        // This is the same driver condition that initOrderView uses to choose the compact layout.
        boolean flag = SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1;
        if (!flag) {
            linearLayoutActivity.setVisibility(View.GONE);
            return;
        }
        linearLayoutActivity.setVisibility(View.VISIBLE);
        textviewFreightAfterSubsidy.setVisibility(View.VISIBLE);
        //driver_earned
        String driver_earned = subOrderInfo.getDriver_earned();
        //all_to_driver
        String all_to_driver = subOrderInfo.getAll_to_driver();
        //butie_total_trans
        String butie_total_trans = subOrderInfo.getButie_total_trans();
        //diff_to_driver
        String diff_to_driver = subOrderInfo.getDiff_to_driver();
        // The weight-difference deduction is shown only when the order has a limit and a non-empty
        // diff amount. diff_to_driver must be numeric here.
        boolean showDiff = isDiffLimit && !TextUtils.isEmpty(diff_to_driver);
        if (showDiff) {
            new BigDecimal(diff_to_driver);
            // At status "5", a zero or negative difference is dropped. For example, diff "0" at
            // status "5" is hidden, while at status "3" it still appears as "-磅差差额¥0".
            if ("5".equals(orderStatus) && new BigDecimal(diff_to_driver).compareTo(BigDecimal.ZERO) <= 0) {
                showDiff = false;
            }
        }

        //展示数量
        txtTonYzz.setText(subOrderInfo.getLoad_num());
        txtTonYxz.setText(subOrderInfo.getUnload_num());
        // With an activity subsidy, the headline amount combines driver_earned and
        // butie_total_trans through ArithUtil.add, using StringUtils.parseDouble for each. For
        // example, 173.40 and 13.30 make 186.70 in value, and the formula line lists the unloaded
        // freight, the optional difference and the subsidy.
        if (is_activity) {
            tvActivitySubsidy.setVisibility(View.VISIBLE);
            //活动描述
            textviewActivitySubsidy.setVisibility(View.VISIBLE);
            textviewActivitySubsidy.getBackground().setAlpha(20);
            tvActivitySubsidy.getBackground().setAlpha(20);
            //补贴后运费
            tvActivityFreightType.setText("补贴后运费：");
            // Built from driver_earned rather than all_to_driver, so any weight difference is
            // already reflected in the base amount.
            tvFreightAfterSubsidy.setText("¥" + ArithUtil.add(StringUtils.parseDouble(driver_earned), StringUtils.parseDouble(butie_total_trans)));
            //补贴后运费 = 已卸重运费¥175.54-磅差差额¥2.14+活动补贴¥13.30
            textviewFreightAfterSubsidy.setText("补贴后运费=已卸重运费¥" + all_to_driver + (showDiff ? ("-磅差差额¥" + diff_to_driver) : "") + "+活动补贴¥" + butie_total_trans);
            //含活动补贴 ¥48.00
            tvActivitySubsidy.setText("含活动补贴¥" + butie_total_trans);
        } else {
            tvActivitySubsidy.setVisibility(View.GONE);
            //活动描述
            textviewActivitySubsidy.setVisibility(View.GONE);
            //补贴后运费
            tvFreightAfterSubsidy.setText("¥" + driver_earned);
            // Without a subsidy, the formula line appears only when a difference is shown.
            // Otherwise the label reads as the plain unloaded freight and the formula is hidden.
            if (!isDiffLimit || !showDiff) {
                tvActivityFreightType.setText("已卸重运费：");
                textviewFreightAfterSubsidy.setVisibility(View.GONE);
            } else {
                tvActivityFreightType.setText("运费：");
                //运费 = 已卸重运费¥175.54-磅差差额¥2.14
                textviewFreightAfterSubsidy.setText("运费=已卸重运费¥" + all_to_driver + "-磅差差额¥" + diff_to_driver);
            }

        }
    }

    /**
     * 上传磅单图片
     */
    private void uploadOrderImage(String driverID, String orderDriverID, String state, String loadNum, String loadPic, int type, int is_video,String videoUrl) {
        // Opens the upload screen with the order context (act, orderXh) and the vehicle's current
        // weight, picture and video. The REQUEST_UPLOADIMAGE result reloads the order on
        // RESULT_OK.
        Intent intent = new Intent(this, UploadOrderImageByTActivity.class);
        intent.putExtra("ACT", act);
        intent.putExtra("order_xh", orderXh);
        intent.putExtra("orderDriverId", orderDriverID);
        intent.putExtra("driverid", driverID);
        intent.putExtra("state", state);
        intent.putExtra("type", type);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);
        if (StringUtils.isNotEmpty(videoUrl)) {
            intent.putExtra("videoPath", videoUrl);
        }
        Logger.d("VideoUrl=" + videoUrl);
        intent.putExtra("is_video", is_video);
        // orderInfo is non-null here because these uploads start from vehicle rows built after a
        // load.
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }

    /**
     * Sums StringUtils.parseFloat of every cargo row's price into totalPrice. For example, rows
     * priced "100.5" and "20" give "120.5".
     */
    private void changeTotalPrice() {
        float price = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout layout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            price += StringUtils.parseFloat(layout.getPrice());
        }
        totalPrice = String.valueOf(price);
    }

    /**
     * Identifier sent as fleet_orderno by loadOrderInfo. It starts from the ORDER_ID extra and is
     * replaced after a successful grab or join, so later refreshes fetch the new order.
     */
    private String curOrderId = "";

    /**
     * 获取车队单详情
     */
    public void loadOrderInfo() {
        // Fetches the fleet order detail. Every refresh path (the refresh icon, onRestart,
        // activity results and successful mutations) comes through here, and on success it
        // re-renders the whole screen through initOrderView.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("fleet_orderno", curOrderId);
        // Api.getDefault(5) is used by every fleet request in this class.
        Api.getDefault(5).getFleetOrderDetail(map).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (respose.success()) {
                    // A 402 here still passes success(). The flag makes onMessageEvent call
                    // loadOrderInfo again once the token-change event arrives.
                    if (respose.errid == 402) {
                        fleetDetailChangeToken = true;
                        return;
                    }
                    fleetDetailChangeToken = false;
                    orderInfo = respose.data;
                    initOrderView();
                } else {
                    showLongToast("获取订单信息失败!");
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("获取订单信息失败!");
            }


        });
    }

    /**
     * Asks whether the one-click submit button applies. It skips silently when orderno is empty,
     * which is the case before the first load.
     */
    private void confirmationTorderno() {
        if (TextUtils.isEmpty(orderno)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("fleet_orderno", fleet_orderno);
        showLoadingDialog();
        Api.getDefault(5).requestCanSendOrder(map).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                // In this request a failed response returns before the 402 check, so
                // canSendOrderChangeToken is set only for successful responses that carry errid
                // 402.
                if (!respose.success()) {
                    return;
                }
                if (respose.errid == 402) {
                    canSendOrderChangeToken = true;
                    return;
                }
                canSendOrderChangeToken = false;
                OrderInfo data = respose.data;
                if (data == null) {
                    return;
                }
                //0 隐藏  1 显示
                if (data.getShow_button() == 1) {
                    btnFleetSubmit.setVisibility(View.VISIBLE);
                    textViewFleetBangdan.setVisibility(View.VISIBLE);
                } else {
                    btnFleetSubmit.setVisibility(View.GONE);
                    textViewFleetBangdan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * The retry flags mark which request last answered with errid 402, and onMessageEvent re-sends
     * each request whose flag is set. canSendOrderChangeToken covers confirmationTorderno.
     */
    private boolean fleetDetailChangeToken = false;
    private boolean canSendOrderChangeToken = false;
    /**
     * drivingOrderId of the row whose delete icon was tapped. It is kept so the 402 retry can
     * reuse it.
     */
    private String selDrivingorderid;
    //司机删除车辆订单 drivingOrderId

    private void requestDeleteFleetCar() {
        // Removes one vehicle from the fleet order. An empty selection only shows a toast, and
        // success toasts the server message and reloads the order.
        if (TextUtils.isEmpty(selDrivingorderid)) {
            ToastUitl.showLong("司机订单编号不能为空!");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("drivingOrderId", selDrivingorderid);
        showLoadingDialog();
        Api.getDefault(5).requestDeleteFleetCar(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                // Unlike loadOrderInfo, the 402 check comes before success(), so the flag is set
                // regardless of the success value.
                if (respose.errid == 402) {
                    deleteCarChangeToken = true;
                    return;
                }
                deleteCarChangeToken = false;
                if (respose.success()) {
                    ToastUitl.showLong(respose.message);
                    loadOrderInfo();
                } else {
                    ToastUitl.showLong(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }
        });
    }

    private boolean deleteCarChangeToken = false;
    private boolean sendOrderChangeToken = false;

    /**
     * Submits the uploaded weigh tickets for review. It needs orderno from a previous load, and
     * success reloads the order so the submit button state is refreshed.
     */
    private void requestSendFleetOrder() {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空!");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("fleet_orderno", fleet_orderno);
        showLoadingDialog();
        Api.getDefault(5).requestSendFleetOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                // 402 marks the request for a retry after the token-change event.
                if (respose.errid == 402) {
                    sendOrderChangeToken = true;
                    return;
                }
                sendOrderChangeToken = false;
                if (respose.success()) {
                    loadOrderInfo();
                } else {
                    ToastUitl.showLong(respose.message);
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
     * Sent as order_type by createOrder. It is never changed in this class, so it is always 1.
     */
    private int jdType = 1;
    /**
     * Plate id returned by car selection. createOrder adds it only when non-empty, while
     * joinOrderRequest always sends it.
     */
    private String carPlateId;


    /**
     * Grabs the order for the selected car, sending orderno, orderXh and fleet_orderno from the
     * last load plus is_dispatch "9". Server responses branch in order: errid 406 starts a version
     * check, failure toasts the message, 402 marks a retry, a user_status value routes to a
     * certification or add-car step, and otherwise the result's drivingOrderId becomes curOrderId
     * before the reload.
     */
    private void createOrder() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        //_order_no：加入的订单编号
        map.put("orderno", orderno);
        //_order_xh：订单序号
        map.put("orderxh", orderXh);
        //fleet_order_no：车队单编号
        map.put("fleet_orderno", fleet_orderno);
        //_order_type：抢单方式
        map.put("order_type", jdType + "");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        //is_dispatch:代调度字段,传9即可
        map.put("is_dispatch", "9");
        //car_plate_id:司机车牌编号
        if (!TextUtils.isEmpty(carPlateId)) {
            // Without a selected plate, the request omits car_plate_id entirely.
            map.put("car_plate_id", carPlateId);
        }

        Api.getDefault(5)
                .requestDriverQd(map)
                .enqueue(new BaseCallBack<BaseRespose<DriverOrder>>() {
                    @Override
                    public void onBaseResponse(Call<BaseRespose<DriverOrder>> call, BaseRespose<DriverOrder> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("抢单失败!");
                            return;
                        }
                        //检测更新
                        if (respose.errid == 406) {
                            // 406 is checked before success(), so it triggers the version check
                            // whatever the success flag.
                            VersionCheckUtils.getInstance().checkLatestVersion(OrderDetailByFleetActivity.this);
                            return;
                        }
                        //请求失败
                        if (!respose.success()) {
                            // A failed response returns here, so the 402 flag below is set only on
                            // successful responses.
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        if (respose.errid == 402) {
                            driverQdChangeToken = true;
                            return;
                        }
                        driverQdChangeToken = false;
                        // A non-empty user_status means the grab did not complete and the user has
                        // to finish a step first. Statuses "1" to "4" each return before the
                        // success toast. Any other value falls through to the success path.
                        if (respose.data != null && StringUtils.isNotEmpty(respose.data.user_status)) {
                            ToastUitl.showLong(respose.message);
                            //user_status
                            if ("1".equals(respose.data.user_status)) {
                                startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                                return;
                            } else if ("2".equals(respose.data.user_status)) {
                                startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                                return;
                            } else if ("3".equals(respose.data.user_status)) {
                                // Status "3" asks the user to add a vehicle. Only the negative
                                // action opens AddCarActivity, with fromLaucher set.
                                showSimpleDialog("请您先添加车辆", "我再想想", "确定", new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveActionClicked(DialogFragment fragment) {

                                    }

                                    @Override
                                    public void onNegativeActionClicked(DialogFragment fragment) {
                                        Intent intent = new Intent(mContext, AddCarActivity.class);
                                        intent.putExtra("fromLaucher", true);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNeutralActionClicked(DialogFragment fragment) {

                                    }
                                }, false);
                                return;
                            } else if ("4".equals(respose.data.user_status)) {
                                Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
                                // Status "4" opens ID certification only when the app cache
                                // reports checkNoValidate(). Otherwise it just returns after the
                                // toast.
                                if (SLBAppCache.getInstance().checkNoValidate()) {
                                    intent.putExtra("title", "未认证");
                                    startActivity(intent);
                                }
                                return;
                            }
                        }
                        ToastUitl.showLong("抢单成功!");
                        // curOrderId now becomes the new drivingOrderId, so the reload and later
                        // refreshes fetch that id instead of the original fleet order. A null data
                        // keeps the current id.
                        if (respose.data != null) {
                            curOrderId = respose.data.drivingOrderId;
                        }
                        loadOrderInfo();
                    }

                    @Override
                    public void onFailure(Call<BaseRespose<DriverOrder>> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        ToastUitl.showLong("抢单失败!");
                    }
                });
    }

    private boolean driverQdChangeToken = false;
    /**
     * Order sequence number from subOrderInfo, set in fleetCarLayout. It is null until a load with
     * detail entries has run.
     */
    private String orderXh;
    /**
     * Detail action name chosen from orderType in initOrderView ("podetail", "ponodetail" or
     * "pdodetail"). It stays null for any other type.
     */
    private String act;
    private boolean joinOrderChangeToken = false;

    /**
     * Joins the order with the selected car, with order_type fixed to "1". On success, the
     * returned orderno replaces curOrderId and the screen reloads. A successful response with null
     * data changes nothing and does not reload.
     */
    private void joinOrderRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("fleet_orderno", fleet_orderno);
        map.put("order_type", "1");
        map.put("car_plate_id", carPlateId);
        showLoadingDialog();
        Api.getDefault(5).requestJoinOrder(map).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("加入失败,请重试!");
                    return;
                }
                if (respose.errid == 402) {
                    joinOrderChangeToken = true;
                    return;
                }
                joinOrderChangeToken = false;

                // The 402 check above comes before success(), so a 402 sets the retry flag
                // regardless of the success flag.
                if (respose.success()) {
                    if (respose.data != null) {
                        curOrderId = respose.data.getOrderno();
                        loadOrderInfo();
                    }
                } else {
                    ToastUitl.showLong( respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("加入失败,请重试!");
            }
        });
    }

    /**
     * Called by a cargo row when its price changes, and recomputes totalPrice from all rows.
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * Removes the row at index, renumbers the remaining rows and recomputes the total. For
     * example, deleting index 1 of three rows leaves the former index 2 renumbered to 1.
     */
    @Override
    public void onDelete(int index) {
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    /**
     * Keeps each row's index field equal to its position, so later onDelete calls remove the right
     * child.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout layout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            layout.index = i;
        }
    }

    /**
     * Required by OnPriceChangeListener. This screen takes no action on car selection or
     * recommended prices.
     */
    @Override
    public void onCarSelect(int index, CarItemView carItemView) {

    }

    @Override
    public void onRecommendPrice() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_fleet_detail;
    }

    /**
     * When opened with the homeActivity extra, starts HomeActivity and finishes before the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (homeActivity) {
            startActivity(HomeActivity.class);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Unregisters from EventBus so no events arrive after destruction. Exceptions from
     * unregistering are discarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
