/*
 * Shows one pushed order passed in through the fragment arguments and takes the driver through
 * refusing it or taking it. initPresenter reads the arguments and registers with EventBus, then
 * initView fills the page counter and calls initOrderData, which shows or hides sections by
 * order_type (0, 1 or 2) and starts the countdowns. Button clicks start chains of network calls
 * and child screens: a contract check, an optional video, a sign screen, then onActivityResult
 * routes to the receive dialog, a car check or car selection, and finally createOrder. A reply
 * with errid 402 sets a per-request flag, and onMessageEvent replays each flagged request when a
 * token-change event names this class.
 */
package cn.jalrobex.slb.ui.activity.recommend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DriverOrder;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.MineDetailData;
import cn.jalrobex.slb.bean.NeedSign;
import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.CarAddOwnerActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.QdPlayVideoActivity;
import cn.jalrobex.slb.ui.activity.QdSignDialogActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.fleet.JdSelectCarActivity;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.activity.price.ReceiverOrderInfoDialogActivity;
import cn.jalrobex.slb.ui.adapter.AroundOrderLabelListAdapter;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.OrderConfirmDialog;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.ScreenUtil;
import com.rey.material.app.DialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 推送订单
 */

public class RecommendFragment extends BaseFragment {

    /**
     * Anchor view passed to the refusal-reason popup in showReasonInfo.
     */
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_page)
    TextView tvCurrentPage;
    @BindView(R.id.tv_total_page)
    TextView tvTotalPage;
    /**
     * Receives the dispatch countdown text from the CountDownTimer built in getDispatchTime; it is
     * left unchanged when there is no future dispatch time.
     */
    @BindView(R.id.tv_down_time)
    TextView txtDownTime;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_start)
    MarqueeTextView txtStart;
    @BindView(R.id.txt_end)
    MarqueeTextView txtEnd;
    @BindView(R.id.layout_mine_detail)
    LinearLayout layoutMineDetail;
    @BindView(R.id.txt_stonename)
    TextView txtStonename;
    @BindView(R.id.txt_loadinfo)
    TextView txtLoadinfo;
    @BindView(R.id.txt_unloadinfo)
    TextView txtUnloadinfo;
    @BindView(R.id.layout_loaded)
    LinearLayout layoutLoaded;
    @BindView(R.id.layout_unloaded)
    LinearLayout layoutUnloaded;
    @BindView(R.id.layout_ton_num)
    LinearLayout layoutTonNum;
    @BindView(R.id.tv_ton_num)
    TextView tvTonNum;
    @BindView(R.id.txt_totalprice)
    TextView txtTotalprice;
    @BindView(R.id.text_price_name)
    TextView textPriceName;
    @BindView(R.id.ll_unit_Price)
    LinearLayout llUnitPrice;
    @BindView(R.id.txt_totalprice_activity)
    TextView txtTotalpriceActivity;
    @BindView(R.id.text_activity_price_name)
    TextView textActivityPriceName;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.ll_activity_totalprice)
    LinearLayout llActivityTotalprice;
    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.layout_bangcha)
    RelativeLayout layoutBangcha;
    @BindView(R.id.textView_bangcha)
    TextView textViewBangcha;
    @BindView(R.id.txt_bangcha)
    TextView txtBangcha;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds one tag per comma-separated truck type; it is filled by setCarTypeView through a
     * TagAdapter.
     */
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    /**
     * Shows the contact phone as underlined text; it is a click target in onViewClicked, but that
     * switch has no case for it, so a click does nothing here.
     */
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.xiehuoBottomTips)
    TextView xiehuoBottomTips;
    @BindView(R.id.zhuanghuoBottomTips)
    TextView zhuanghuoBottomTips;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;
    @BindView(R.id.ll_bottom_fleet)
    LinearLayout llBottomFleet;
    @BindView(R.id.layout_start_poi)
    RelativeLayout layoutStartPoi;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.layout_trace)
    RelativeLayout layoutTrace;
    @BindView(R.id.view_trace)
    View viewTrace;
    /**
     * Payment countdown used only for short-haul orders (order_type 2); it is restarted by
     * initCountDown and stopped in onDestroy.
     */
    @BindView(R.id.view_count_down)
    CountDownView viewCountDown;
    @BindView(R.id.layout_count_down)
    LinearLayout layoutCountDown;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.ll_preorder)
    LinearLayout llPreorder;
    @BindView(R.id.textView_price_order)
    TextView textViewPriceOrder;
    /**
     * Extra trace notice shown only when the order's fixed_trace is not 0.
     */
    @BindView(R.id.txt_trace)
    View txtTrace;

    /**
     * Request code for QdSignDialogActivity; an OK result means the contract step is done and the
     * take-order flow continues in onActivityResult.
     */
    private static final int REQUEST_DRIVER_WEB = 98;
    /**
     * Request code for the local video screen; an OK result opens the sign screen with firstOrder
     * set to true.
     */
    private static final int RESULT_PLAY_VIDEO = 99;
    /**
     * Request code for ReceiverOrderInfoDialogActivity; an OK result posts EVENT_REFRUSH_RECOMMEND
     * so the order list reloads.
     */
    private static final int REQUEST_REFRUSH_RECOMMEND = 100;
    /**
     * Request code for JdSelectCarActivity; an OK result carries the chosen plate under carPlateId
     * and leads straight to createOrder.
     */
    private static final int RESULT_SELECT_CAR = 101;

    /**
     * Set from the contract-check reply and read later, after the video screen returns, to open
     * the sign screen, so it must survive across child activities.
     */
    private String webUrl;
    /**
     * Created at most once per fragment and cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the popup callback before rejectOrderByRecommend runs; it is kept so a replayed
     * refusal sends the same reason.
     */
    private String reason;

    /**
     * Must be assigned before showViewByType runs, because that method picks the price layout from
     * it.
     */
    private boolean isActivity = false;//是否是活动
    /**
     * May be null when the arguments carry no ORDER_DATA; initOrderData then returns after hiding
     * the optional sections.
     */
    private DriverOrderItem.OrderdetailBean recommendData;
    private List<MineDetailData> mineDetailList = new ArrayList<>();//矿点信息
    /**
     * Built on first use and reused; showReasonInfo installs a fresh submit listener on each show.
     */
    private RejectReasonByPushorderPopupWindow popupWindow;

    /**
     * Set when the matching request's reply has errid 402 and reset by its next normal reply;
     * onMessageEvent replays each request whose flag is still set.
     */
    private boolean rejectReasonChangeToken = false;//刷新token后要自动重试
    private boolean rejectChangeToken = false;//刷新token后要自动重试
    /**
     * Nothing in this class reassigns it, so the "1" branches in both contract checks are the ones
     * that run.
     */
    private String type = "1";//0,接单不签合同。1接单签合同。
    private boolean checkQdChangeToken = false;
    private boolean carChangeToken = false;
    private boolean checkChangeToken = false;//检测签合同
    private boolean driverQdChangeToken = false;//创建订单
    /**
     * Copied from recommendData in initOrderData; orderno gates refusal and both are sent by
     * createOrder.
     */
    private String orderno, orderxh;
    /**
     * Set by the click handlers; createOrder sends it under the key order_type, and it also
     * selects the detail screen after success and the branch taken after signing.
     */
    private int jdType; //0司机独立报价, 1车队报价
    /**
     * Only written by initTraceView when the app-level fixed-trace switch is on; otherwise it
     * stays 0 and is passed to the receive dialog as such.
     */
    private int fixedTrace;//0全国短途 1全国长途
    /**
     * Chooses the layout in showViewByType and the button set in showButtonView; 2 routes clicks
     * and sign results to the short-haul path.
     */
    private int order_type;//运单类型
    /**
     * Total shown in tvTotalPage; read once from the LIST_SIZE argument.
     */
    private int listSize;//用来显示页码的总数
    private boolean isPushNotify;//是否来源于通知
    /**
     * Sent as car_plate_id by createOrder only when non-empty; filled from the car-selection
     * result or the car dialog.
     */
    private String selCarPlate;//车牌号
    /**
     * Copied in initOrderData so createOrderConfirm can show the unloading place and its notes.
     */
    private String end_poi, unloadinfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_recommend_today;
    }

    /**
     * getArguments() must be non-null here; the EventBus registration is wrapped because EventBus
     * throws when the same subscriber registers twice.
     */
    @Override
    public void initPresenter() {
        isPushNotify = getArguments().getBoolean("isPushNotify", false);
        listSize = getArguments().getInt("LIST_SIZE");
        recommendData = (DriverOrderItem.OrderdetailBean) getArguments().getSerializable("ORDER_DATA");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Pads single digits with a leading zero: a list of 7 shows "/07", a list of 12 shows
        // "/12".
        tvTotalPage.setText("/" + (listSize < 10 ? "0" + listSize : listSize));//控制页码
        initOrderData();
    }

    /**
     * Both take-order buttons set jdType to 0 and the fleet button sets it to 1 before any request
     * starts, so every later callback reads the path chosen here.
     */
    @OnClick({R.id.iv_back, R.id.image_gomap_start, R.id.image_end_gomap, R.id.edit_phone,
            R.id.btn_refuse, R.id.btn_submit, R.id.btn_jd_driver, R.id.btn_jd_fleet
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns to the home screen and finishes the host activity rather than only popping
            // this fragment.
            case R.id.iv_back:
                startActivity(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.btn_refuse:
                requestRejectReason();//点击拒单按钮
                break;
            case R.id.image_end_gomap:
                startMapView(recommendData.getBlatitude(), recommendData.getBlongitude(), recommendData.getEnd_poi());
                break;
            case R.id.image_gomap_start:
                startMapView(recommendData.getMlatitude(), recommendData.getMlongitude(), recommendData.getStart_poi());
                break;
            case R.id.btn_jd_driver://自主接单
            case R.id.btn_submit:
                jdType = 0;
                // Short-haul orders check the contract with mod "fixed"; every other type uses
                // checkQdContract with mod "driver_ton".
                if (2 == order_type) {
                    checkQdContractByPrice();//短途需要先签订合同
                } else {
                    checkQdContract();
                }
                break;
            case R.id.btn_jd_fleet://跳转到车队接单
                // The fleet path always uses the driver_ton contract check, whatever the order
                // type.
                jdType = 1;
                checkQdContract();
                break;
        }
    }


    //显示拒单原因
    private void showReasonInfo(List<RejectReasonBean> list) {

        // Sizes the popup to the full screen width before each show, then shows the server's
        // reason list under relativeLayout.
        if (popupWindow == null) {
            popupWindow = new RejectReasonByPushorderPopupWindow(getActivity());
        }

        popupWindow.setWidth(ScreenUtil.getScreenWidth(getActivity()));
        popupWindow.showWindow(list, relativeLayout);

        // Choosing a reason stores it and sends the refusal at once; there is no separate confirm
        // step in this fragment.
        popupWindow.setOnSubmitDismissListener(new RejectReasonByPushorderPopupWindow.setOnSubmitDismissListener() {
            @Override
            public void confirmOrder(String s) {
                reason = s;
                rejectOrderByRecommend();
            }
        });
    }

    /**
     * 更新当前页码
     */
    public void updateCurrentPage(int position) {
        // position is zero-based, so position 0 shows "01" and position 11 shows "12".
        int page = position + 1;
        tvCurrentPage.setText(String.valueOf(page < 10 ? "0" + page : page));
    }

    /**
     * Hides every optional section first so only the order-type code below reveals what applies;
     * with no order data the screen stays in that stripped state.
     */
    public void initOrderData() {
        llPreorder.setVisibility(View.GONE);//提前装、卸
        textViewPriceOrder.setVisibility(View.GONE);//包干单价
        layoutCountDown.setVisibility(View.GONE);
        layoutLoaded.setVisibility(View.GONE);
        layoutUnloaded.setVisibility(View.GONE);
        if (recommendData == null) {
            return;
        }
        // These assignments come before showViewByType because it reads isActivity and
        // recommendData, and later handlers read orderno, end_poi and unloadinfo.
        isActivity = recommendData.isIs_activity();

        orderno = recommendData.getOrderno();
        orderxh = recommendData.getOrderxh();
        end_poi = recommendData.getEnd_poi();
        unloadinfo = recommendData.getUnloadinfo();
        order_type = recommendData.getOrder_type();
        showViewByType(order_type);
        getDispatchTime();
        initMore();
        //标签列表信息
        getLabelList(recommendData.getLabel_list());

        txtEnd.setText(recommendData.getEnd_poi());//卸货地
        txtStart.setText(recommendData.getStart_poi());//装货地
        txtStonename.setText(recommendData.getMineral_species());//货物
        txtLoadinfo.setText(recommendData.getLoadinfo());//是否需要装货
        txtUnloadinfo.setText(recommendData.getUnloadinfo());//是否需要卸货
        tvTonNum.setText(String.valueOf(recommendData.getRemain_ton()));//剩余吨数

        //卸货是否需要按照指定卸货点卸货
        if (txtUnloadinfo.getText().toString().trim().startsWith("*")) {
            xiehuoBottomTips.setVisibility(View.VISIBLE);
        } else {
            xiehuoBottomTips.setVisibility(View.GONE);
        }
        if (txtLoadinfo.getText().toString().trim().startsWith("*")) {
            zhuanghuoBottomTips.setVisibility(View.VISIBLE);
        } else {
            zhuanghuoBottomTips.setVisibility(View.GONE);
        }


        editPhone.setText(recommendData.getPhone());//联系人电话
        // setFlags replaces the whole paint flag set, so underline becomes the only flag on this
        // text.
        editPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        // The truck types arrive as one comma-separated string; "A,B" becomes two tags, and an
        // empty string leaves the tag layout untouched.
        String truckType = recommendData.getTruck_type();
        if (!TextUtils.isEmpty(truckType)) {
            String[] carTypeStrings = truckType.split(",");
            setCarTypeView(txtCarTypes, carTypeStrings);//显示车型
        }
        layoutBangcha.setVisibility(View.GONE);//是否显示吨位差描述
        textViewBangcha.setVisibility(View.GONE);
        // diff_limit must be numeric text because BigDecimal rejects anything else with
        // NumberFormatException; "0" or "0.5" shows the row as "0.5吨", while a negative value
        // keeps it hidden.
        String diff_limit = recommendData.getDiff_limit();
        if (StringUtils.isNotEmpty(diff_limit)) {
            if (new BigDecimal(diff_limit).compareTo(BigDecimal.ZERO) >= 0) {
                layoutBangcha.setVisibility(View.VISIBLE);
                textViewBangcha.setVisibility(View.VISIBLE);
                txtBangcha.setText(diff_limit + "吨");
            }
        }

        //是否显示抢单按钮
        showButtonView();
    }

    /**
     * Short-haul orders always show the single button; other types read fleet_qd from the cached
     * user, treating a missing user as 0, and fleet_qd 1 swaps in the driver and fleet buttons.
     */
    private void showButtonView() {
        if (2 == order_type) {//短途只显示司机自主接单
            btnSubmit.setVisibility(View.VISIBLE);
            llBottomFleet.setVisibility(View.GONE);
        } else {
            UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
            int fleetQd = userInfo != null ? userInfo.getFleet_qd() : 0;
            if (fleetQd == 1) {//0个体户，1有车车队
                btnSubmit.setVisibility(View.GONE);
                llBottomFleet.setVisibility(View.VISIBLE);
            } else {//0个体户显示自主抢单
                btnSubmit.setVisibility(View.VISIBLE);
                llBottomFleet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the price block first from isActivity, then the sections for the order type; for type
     * 2 getActivityByPriceOrder runs last and overrides the price block whatever isActivity was.
     */
    private void showViewByType(int orderType) {
        if (isActivity) {
            llUnitPrice.setVisibility(View.GONE);
            llActivity.setVisibility(View.VISIBLE);
            txtTotalpriceActivity.setText(recommendData.getTransprice_per_mine());
            // Drawable alpha runs from 0 to 255, so 20 leaves only a faint tint behind the subsidy
            // text.
            tvActivitySubsidy.getBackground().setAlpha(20);
            tvActivitySubsidy.setText("+活动补贴¥" + recommendData.getButie_per_trans());//活动补贴
            // Adds the per-trip price and the subsidy for the total: a price of "30.5" and a
            // subsidy of "2" show "32.5".
            double totalPrice = ArithUtil.add(StringUtils.parseDouble(recommendData.getTransprice_per_mine()),
                    StringUtils.parseDouble(recommendData.getButie_per_trans()));
            txtSubsidyTotalprice.setText(totalPrice + "");
        } else {
            llUnitPrice.setVisibility(View.VISIBLE);
            llActivity.setVisibility(View.GONE);
        }

        // Type 0 also fills the advance load and unload times through initPreorder; type 1 shows
        // the same layout without them.
        if (orderType == 0) {//提前装
            layoutStartPoi.setVisibility(View.VISIBLE);
            layoutMineDetail.setVisibility(View.GONE);
            layoutLoaded.setVisibility(View.VISIBLE);
            textPriceName.setText("运费单价");
            txtTotalprice.setText(recommendData.getTransprice_per_mine());//运费单价
            initPreorder(recommendData);

        } else if (1 == orderType) {//包干
            layoutStartPoi.setVisibility(View.VISIBLE);
            layoutMineDetail.setVisibility(View.GONE);
            layoutLoaded.setVisibility(View.VISIBLE);
            textPriceName.setText("运费单价");
            txtTotalprice.setText(recommendData.getTransprice_per_mine());//运费单价

        } else if (2 == orderType) {//短途
            layoutStartPoi.setVisibility(View.GONE);
            layoutMineDetail.setVisibility(View.VISIBLE);
            layoutUnloaded.setVisibility(View.VISIBLE);
            layoutCountDown.setVisibility(View.VISIBLE);//运送倒计时
            textViewPriceOrder.setVisibility(View.VISIBLE);
            initTraceView();//轨迹开关
            getMineName();//矿点名称
            initCountDown();//支付倒计时
            getActivityByPriceOrder();//活动补贴
        }
    }

    //轨迹开关
    private void initTraceView() {
        // fixed_trace 0 leaves the switch off and hides the notice; any other value turns the
        // switch on and shows txtTrace.
        if (SLBAppCache.getInstance().isFixedTrace()) {
            layoutTrace.setVisibility(View.VISIBLE);
            viewTrace.setVisibility(View.VISIBLE);
            switchTrace.setChecked(false);
            fixedTrace = recommendData.getFixed_trace();//fixed_trace  0全国短途 1全国长途
            if (fixedTrace == 0) {//全国短途
                switchTrace.setChecked(false);
                txtTrace.setVisibility(View.GONE);
            } else {//全国长途
                switchTrace.setChecked(true);
                txtTrace.setVisibility(View.VISIBLE);
            }
        } else {
            layoutTrace.setVisibility(View.GONE);
            viewTrace.setVisibility(View.GONE);
        }
    }

    /**
     * 短途单：展示包干单价，活动补贴
     */
    private void getActivityByPriceOrder() {
        llUnitPrice.setVisibility(View.GONE);
        llActivity.setVisibility(View.VISIBLE);
        textActivityPriceName.setText("包干单价");
        txtTotalpriceActivity.setText(recommendData.getPrice_per_mine());
        String butie_per_trans = recommendData.getButie_per_trans();
        tvActivitySubsidy.setVisibility(View.GONE);//0补贴不显示
        llActivityTotalprice.setVisibility(View.GONE);//0的时候补贴之后的价格不显示
        if (!TextUtils.isEmpty(butie_per_trans) && new BigDecimal(butie_per_trans).compareTo(BigDecimal.ZERO) != 0) {
            tvActivitySubsidy.setVisibility(View.VISIBLE);
            tvActivitySubsidy.getBackground().setAlpha(20);
            tvActivitySubsidy.setText("+活动补贴¥" + recommendData.getButie_per_trans());
            llActivityTotalprice.setVisibility(View.VISIBLE);//有活动补贴就要显示补贴的价格
            txtSubsidyTotalprice.setText(recommendData.getPrice_per_mine());
            txtTotalpriceActivity.setText(recommendData.getOld_price());//原价
        }
    }

    /**
     * 获取矿点名称与地址 短途单
     */
    private void getMineName() {
        // Replaces mineDetailList with the bean's own list and adds one row per mine to
        // llMinename; nothing here removes rows added earlier.
        if (recommendData == null) {
            return;
        }
        mineDetailList.clear();
        mineDetailList = recommendData.getMine_detail();
        if (mineDetailList == null || mineDetailList.size() == 0) {
            return;
        }
        for (final MineDetailData mineDetail : mineDetailList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_price_mine_name, null);
            final TextView textView = (TextView) itemView.findViewById(R.id.textView);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image_gomap);
            textView.setText(mineDetail.getName());
            final String latitude = mineDetail.getLatitude();//矿点纬度
            final String longitude = mineDetail.getLongitude();//矿点经度
            // The map button appears only when both latitude and longitude are non-empty; its
            // click opens MapViewActivity with the same lat, lon and address keys as startMapView,
            // plus the mine name.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MapViewActivity.class);
                        intent.putExtra("lat", latitude);//矿点纬度
                        intent.putExtra("lon", longitude);//矿点经度
                        intent.putExtra("address", mineDetail.getAddress());//矿点地址
                        intent.putExtra("name", mineDetail.getName());
                        startActivity(intent);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }
            llMinename.addView(itemView);
        }
    }

    /**
     * 提前装、提前卸
     */
    private void initPreorder(DriverOrderItem.OrderdetailBean recommendData) {
        // The block is shown only when both times are present, but the labels are filled either
        // way; unloading, countdown and the difference label are hidden again because they do not
        // apply to advance orders.
        String preorderLoadTime = recommendData.getPreorder_loadtime();
        String preorderUnloadTime = recommendData.getPreorder_unloadtime();

        if (!TextUtils.isEmpty(preorderLoadTime) && !TextUtils.isEmpty(preorderUnloadTime)) {
            llPreorder.setVisibility(View.VISIBLE);
        }
        tvLoadTime.setText("装货时间：" + preorderLoadTime);//装货时间
        tvUnloadTime.setText("卸货时间：" + preorderUnloadTime);//卸货时间

        layoutUnloaded.setVisibility(View.GONE);//卸货
        layoutCountDown.setVisibility(View.GONE);//运送倒计时
        textViewBangcha.setVisibility(View.GONE);
    }

    /**
     * 显示车型
     */
    private void setCarTypeView(TagFlowLayout txtCarTypes, String[] carTypeStrings) {
        // Each tag view is inflated without attaching to the layout, coloured grey and fixed at
        // 110dp wide; setSelected(false) clears any selected state before the adapter is set.
        if (carTypeStrings == null || carTypeStrings.length == 0) {
            return;
        }
        TagAdapter adapter = new TagAdapter<String>(carTypeStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_cartype, txtCarTypes, false);
                tv.setText(s);
                tv.setTextColor(Color.parseColor("#FF999999"));
                tv.setWidth(DisplayUtil.dip2px(110));
                return tv;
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
        txtCarTypes.setAdapter(adapter);
    }

    /**
     * 显示标签
     */
    private void getLabelList(List<LabelList> label_list) {
        // An empty or null list hides the row; otherwise the labels are laid out left to right in
        // one horizontal RecyclerView.
        if (label_list == null || label_list.size() == 0) {
            rlLabel.setVisibility(View.GONE);//没有标签隐藏
            return;
        }
        rlLabel.setVisibility(View.VISIBLE);//有标签显示
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //从左至右布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置layoutmanager
        rlLabel.setLayoutManager(manager);
        AroundOrderLabelListAdapter labelListAdapter = new AroundOrderLabelListAdapter(label_list);
        rlLabel.setAdapter(labelListAdapter);
    }

    /**
     * 倒计时
     */
    private void getDispatchTime() {
        // dispatch_time is in seconds and is scaled to milliseconds in long arithmetic; a time 90
        // s ahead starts a 90000 ms timer that ticks every second, and a zero or past time leaves
        // the text as it is.
        long dispatchTime = recommendData.getDispatch_time() * 1000L;
        if (dispatchTime <= 0) {
            return;
        }
        long timeMillis = Calendar.getInstance().getTimeInMillis();//将当前时间转换为long类型
        if (dispatchTime < timeMillis) {
            return;
        }
        final long disMillis = dispatchTime - timeMillis;
        // The timer is only built when none exists, so a second call keeps the first countdown
        // running.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(disMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtDownTime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1));
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * 该订单支付倒计时 短途
     */
    private void initCountDown() {
        // Cancels any running countdown before setting a new one, so calling this again does not
        // stack two timers.
        viewCountDown.setBackground(R.drawable.bg_rectangle_radius2_orange);
        if (viewCountDown != null) {
            viewCountDown.cancelTimer();//防止重复计时
        }
        //获取结束时间
        long pay_timeend = (recommendData.getDeadline() * 60L * 60L + recommendData.getPay_time()) * 1000L;
        if (pay_timeend == 0) {
            return;
        }

        //将当前时间转换为long类型
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        final long disMillis;
        // A deadline already passed starts the view at 0 instead of a negative value.
        if (pay_timeend > timeMillis) {
            disMillis = pay_timeend - timeMillis;
        } else {
            disMillis = 0;
        }
        viewCountDown.setCountDown(new WeakReference<>(viewCountDown), disMillis);
        viewCountDown.setTextSize(12);
        viewCountDown.setTextColor("#ffe61515");
    }

    /**
     * 更多，详情
     */
    private void initMore() {
        // The "+" opener appears only when the remark is non-empty; the listener is attached
        // either way and shows the same remark text in a plain dialog.
        final String marksInfo = recommendData.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtDesc.setText(marksInfo);
            txtRemarkMore.setVisibility(View.VISIBLE);//备注非空的情况下显示+
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(marksInfo);//弹出详情dialog
            }
        });
    }

    /**
     * 详情弹窗
     */
    private void moreDialog(String marksInfo) {
        new AlertDialog.Builder(getContext())
                .setMessage(marksInfo)
                .create()
                .show();
    }

    /**
     * 查看地图
     */
    private void startMapView(String latitude, String longitude, String address) {
        // Passes coordinates and address as extras named lat, lon and address; the getMineName
        // rows use the same keys.
        Intent intent = new Intent(getActivity(), MapViewActivity.class);
        intent.putExtra("lat", latitude);//订单纬度
        intent.putExtra("lon", longitude);//订单经度
        intent.putExtra("address", address);
        startActivity(intent);
    }

    /**
     * 获取拒绝接单原因
     */
    private void requestRejectReason() {
        // The loading dialog is closed on both the failure and the response path; a failed
        // success() shows the server message, errid 402 sets the retry flag, and only then is a
        // non-null list handed to showReasonInfo.
        showLoadingDialog();
        Api.getDefault(5)
                .requestRejectReasonByPushorder()
                .enqueue(new BaseCallBack<BaseRespose<List<RejectReasonBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<RejectReasonBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showLongToast("请求失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<RejectReasonBean>>> call, BaseRespose<List<RejectReasonBean>> basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        if (basebean == null) {
                            return;
                        }
                        if (!basebean.success()) {
                            ToastUitl.showLong(basebean.message);
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            rejectReasonChangeToken = true;
                            return;
                        }
                        rejectReasonChangeToken = false;
                        if (basebean.data != null) {
                            showReasonInfo(basebean.data);
                        }
                    }
                });
    }


    /**
     * 拒绝接单
     */
    private void rejectOrderByRecommend() {
        // Needs both the order number and a chosen reason before sending; success shows the server
        // message and posts a refresh event so the list drops this order.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUitl.showLong("请选择拒绝原因");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("reason", reason);
        showLoadingDialog();
        Api.getDefault(5)
                .rejectOrderByRecommend(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        if (basebean == null) {
                            return;
                        }
                        if (!basebean.success()) {
                            ToastUitl.showLong(basebean.message);
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            rejectChangeToken = true;
                            return;
                        }
                        rejectChangeToken = false;
                        ToastUitl.showLong(basebean.message);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRUSH_RECOMMEND, ""));
                    }
                });
    }

    /**
     * 检测是否签名
     */
    private void checkQdContractByPrice() {
        // Short-haul contract check (mod "fixed"); with type "1" an empty url skips signing and
        // opens the receive dialog, otherwise the sign screen opens with firstOrder false and its
        // result returns as REQUEST_DRIVER_WEB.
        showLoadingDialog();
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("act", "qd_contract");//检查是否签合同
        map.put("mod", "fixed");//检查是否签合同
        map.put("userid", userId);
        Api.getDefaultHost()
                .checkQdContract(map)
                .enqueue(new BaseCallBack<BaseRespose<NeedSign>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<NeedSign>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("抢单失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<NeedSign>> call, BaseRespose<NeedSign> basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        if (basebean == null) {
                            return;
                        }
                        if (!basebean.success()) {
                            ToastUitl.showLong(basebean.message);
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            checkQdChangeToken = true;
                            return;
                        }
                        checkQdChangeToken = false;
                        final NeedSign needSign = basebean.data;
                        if (needSign == null) {
                            return;
                        }
                        webUrl = needSign.getUrl();
                        if ("0".equals(type)) {   //合同协议
                            if (TextUtils.isEmpty(webUrl)) {
                                return;
                            }
                            // Uses a view that belongs to the host activity, so this branch needs
                            // an activity layout that contains action_second.
                            TextView txtAction = (TextView) getActivity().findViewById(R.id.action_second);
                            txtAction.setVisibility(View.VISIBLE);
                            txtAction.setText("注意事项");
                            txtAction.setTextColor(getResources().getColor(R.color.red));
                            txtAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转到合同界面
                                    Intent intent = new Intent(getActivity(), WebViewActiviy.class);
                                    intent.putExtra("url", webUrl);
                                    intent.putExtra("title", "接单注意事项");
                                    startActivity(intent);
                                }
                            });
                        } else if ("1".equals(type)) {
                            // An empty url means no sign dialog, so the receive dialog opens directly.
                            if (TextUtils.isEmpty(webUrl)) {
                                startReceiverOrder();
                                return;
                            }
                            Intent intent = new Intent(getActivity(), QdSignDialogActivity.class);
                            intent.putExtra("url", webUrl);
                            intent.putExtra("firstOrder", false);
                            startActivityForResult(intent, REQUEST_DRIVER_WEB);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK stops the flow, so a cancelled sign, video or selection
        // screen leaves the order untaken.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens end the flow here.
        if (resultCode != Activity.RESULT_OK) return;

        // After signing, short-haul orders open the receive dialog; otherwise jdType 0 checks the
        // driver's cars first and jdType 1 goes straight to car selection.
        if (requestCode == REQUEST_DRIVER_WEB) {//已签合同
            if (2 == order_type) {//短途
                startReceiverOrder();
            } else {
                if (jdType == 0) {//0个体户显示自主抢单
                    getDriverCarCount();
                } else {//车队接单
                    startJdSelectCarActivity();
                }
            }
        } else if (requestCode == RESULT_PLAY_VIDEO) {//短途视频
            //显示签合同
            Intent signIntent = new Intent(getActivity(), QdSignDialogActivity.class);
            signIntent.putExtra("url", webUrl);
            signIntent.putExtra("firstOrder", true);
            startActivityForResult(signIntent, REQUEST_DRIVER_WEB);
        } else if (requestCode == REQUEST_REFRUSH_RECOMMEND) {//刷新首页
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRUSH_RECOMMEND, ""));
        } else if (requestCode == RESULT_SELECT_CAR) {//选择车辆
            // The selection screen must return carPlateId; if it is absent selCarPlate becomes
            // null and createOrder sends no car_plate_id.
            selCarPlate = data.getStringExtra("carPlateId");
            createOrder();
        }

    }

    /**
     * 点击短途的接单按钮
     */
    private void startReceiverOrder() {
        // Opens the short-haul receive dialog with the order number, the fixed is_dispatch value,
        // the push-order marker and fixedTrace; its OK result triggers a list refresh.
        Intent intent = new Intent(getActivity(), ReceiverOrderInfoDialogActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("is_dispatch", "8");
        intent.putExtra("isPushOrder", true);//是否推单
        intent.putExtra("fixedTrace", fixedTrace);//全国短途、全国长途
        startActivityForResult(intent, REQUEST_REFRUSH_RECOMMEND);
    }

    /**
     * 获取车辆列表
     */
    private void getDriverCarCount() {
        // Asks for the driver's car list; a failed call, a null reply or null data all fall
        // through to the car-selection screen, while a failed success() only shows the message.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "plate_choose");//获取车辆列表
        map.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost()
                .getCarList(map)
                .enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        startJdSelectCarActivity();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> basebean) {
                        super.onBaseResponse(call, basebean);
                        if (basebean == null) {
                            startJdSelectCarActivity();
                            return;
                        }
                        if (!basebean.success()) {
                            showLongToast(basebean.message);
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            carChangeToken = true;
                            return;
                        }
                        carChangeToken = false;
                        if (basebean.data == null) {
                            startJdSelectCarActivity();
                            return;
                        }

                        //user_status  0：正常使用 1：未填写身份证 2：未填写驾照 3：未添加车辆 4：未认证
                        if (StringUtils.isNotEmpty(basebean.data.getUser_status())) {
                            if ("1".equals(basebean.data.getUser_status())) {//1：未填写身份证
                                startActivity(new Intent(getContext(), CertificationIDCardDialogActivity.class));
                                return;
                            } else if ("2".equals(basebean.data.getUser_status())) {//2：未填写驾照
                                startActivity(new Intent(getContext(), CertificationDriverDialogActivity.class));
                                return;
                            } else if ("3".equals(basebean.data.getUser_status())) {//3：未添加车辆
                                new SimpleDialog.Builder(getContext())
                                        .setMessage("请您先添加车辆")
                                        .setLeftButton("我再想想", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(getContext(), AddCarActivity.class));
                                            }
                                        }).create().show();
                                return;
                            } else if ("4".equals(basebean.data.getUser_status())) {//4：未认证
                                Intent intentCertificationIdcard = new Intent(getContext(), CertificationIDCardDialogActivity.class);
                                // The not-certified screen opens only when the cached user needs
                                // validation; either way the take-order flow stops here.
                                if (SLBAppCache.getInstance().checkNoValidate()) {
                                    intentCertificationIdcard.putExtra("title", "未认证");
                                    startActivity(intentCertificationIdcard);
                                }
                                return;
                            }
                        }

                        startJdSelectCarActivity();
                    }
                });
    }


    /**
     * 选择车辆
     */
    private void showCarChooseDialog(List<DriverCarInfo> carList) {
        // Picking an existing car stores its plate and restarts the driver_ton contract check; the
        // add-owner choice passes the listener's carPlate string as the dialog text and the
        // selected car's plate as the plate to add.
        if (carList == null || carList.size() == 0) {
            return;
        }
        new SelectCarDialog.Builder(getContext())
                .setCarList(carList)
                .setRightButton("", new OnDriverSelectListener() {
                    @Override
                    public void onSelectDriver(DriverCarInfo driverCarInfo, boolean isAddOwner, String carPlate) {
                        if (isAddOwner) {
                            //添加为车主
                            confirmAddOwner(carPlate, driverCarInfo.car_plate);
                        } else {
                            //选择车主
                            selCarPlate = driverCarInfo.car_plate;
                            checkQdContract();
                        }
                    }

                    @Override
                    public void onSelectCarInfo(String carNum) {

                    }
                })
                .create()
                .show();
    }


    /**
     * 添加为车主
     */
    private void confirmAddOwner(final String confirmString, final String carPlate) {
        // Only the confirm button acts, opening CarAddOwnerActivity for the given plate through
        // the host activity; the other button just closes the dialog.
        new SimpleDialog.Builder(getActivity())
                .setMessage(confirmString)
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CarAddOwnerActivity.class);
                        intent.putExtra("car_plate", carPlate);
                        getActivity().startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * 选择车辆
     */
    private void choseCarRuequest(final String car_plate) {
        // Confirms a car on another host; success stores the plate and reruns the contract check,
        // while a refusal shows the server message as an add-owner prompt for that plate.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", car_plate);
        map.put("mod", "car");
        map.put("act", "confirm_choose");//选择车辆
        Api.getHost()
                .editCarInfo(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        ToastUitl.showLong("选择车辆失败,请重试");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        if (basebean == null) {
                            ToastUitl.showLong("选择车辆失败,请重试");
                            return;
                        }
                        if (basebean.success()) {
                            selCarPlate = car_plate;
                            checkQdContract();//选择车辆
                        } else {
                            confirmAddOwner(basebean.message, car_plate);
                        }
                    }
                });
    }


    /**
     * 检测是否签名
     */
    private void checkQdContract() {
        // Driver_ton contract check used by every non-short-haul take and by the fleet path; the
        // failure toast tells an offline device apart from other errors.
        showLoadingDialog();
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("act", "qd_contract");//检查是否签合同
        map.put("mod", "driver_ton");//检查是否签合同
        map.put("userid", userId);
        Api.getDefaultHost()
                .checkQdContract(map)
                .enqueue(new BaseCallBack<BaseRespose<NeedSign>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<NeedSign>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        if (!NetWorkUtils.isNetConnected(getActivity())) {
                            ToastUitl.showLong(getString(R.string.network_is_not_available));
                        } else {
                            ToastUitl.showLong("抢单失败!");
                        }

                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<NeedSign>> call, BaseRespose<NeedSign> basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        if (basebean == null) {
                            return;
                        }
                        if (!basebean.success()) {
                            ToastUitl.showLong(basebean.message);
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            checkChangeToken = true;
                            return;
                        }
                        checkChangeToken = false;
                        final NeedSign needSign = basebean.data;
                        if (needSign == null) {
                            return;
                        }
                        webUrl = needSign.getUrl();
                        if ("0".equals(type)) {   //合同协议
                            if (TextUtils.isEmpty(webUrl)) {
                                return;
                            }
                            TextView txtAction = (TextView) getActivity().findViewById(R.id.action_second);
                            txtAction.setVisibility(View.VISIBLE);
                            txtAction.setText("注意事项");
                            txtAction.setTextColor(getResources().getColor(R.color.red));
                            txtAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转到合同界面
                                    Intent intent = new Intent(getActivity(), WebViewActiviy.class);
                                    intent.putExtra("url", webUrl);
                                    intent.putExtra("title", "司机接单注意事项");
                                    startActivity(intent);
                                }
                            });
                        } else if ("1".equals(type)) {
                            // When signing is needed the local video plays first and its OK result
                            // opens the sign screen with the webUrl stored above; otherwise the
                            // sign screen opens directly if there is a url, and the flow stops if
                            // there is none.
                            if (needSign.isNeed_sign()) {
                                Intent intent = new Intent(getActivity(), QdPlayVideoActivity.class);
                                // Builds an android.resource URI from the package name and the raw
                                // resource id so the video plays from the APK.
                                String url = String.valueOf(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.jdspchtg));//本地视频路径
                                intent.putExtra("videoUrl", url);
                                intent.putExtra("videoTitle", "");
                                startActivityForResult(intent, RESULT_PLAY_VIDEO);
                            } else {
                                if (TextUtils.isEmpty(webUrl)) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), QdSignDialogActivity.class);
                                intent.putExtra("url", webUrl);
                                intent.putExtra("firstOrder", false);
                                startActivityForResult(intent, REQUEST_DRIVER_WEB);
                            }
                        }
                    }
                });
    }

    //接单确认弹窗
    private void createOrderConfirm() {
        // Shows the unloading place and notes with a fixed 24-hour message; only the confirm
        // button calls createOrder.
        new OrderConfirmDialog.Builder(getActivity())
                .setBmixname(end_poi)
                .setUnloadinfo(unloadinfo)
                .setMessage2("请您于24小时内完成该订单")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确定接单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接接单
                        createOrder();
                    }
                })
                .create()
                .show();
    }

    /**
     * 跳转到车队竞单
     */
    private void startJdSelectCarActivity() {
        // isShowXieHuo is 1 when the unloading section is visible, which happens for short-haul
        // orders, and 2 otherwise; the chosen car comes back as RESULT_SELECT_CAR.
        Intent qdIntent1 = new Intent(getActivity(), JdSelectCarActivity.class);
        qdIntent1.putExtra("jdType", jdType);
        qdIntent1.putExtra("orderno", orderno);
        qdIntent1.putExtra("isShowXieHuo", layoutUnloaded.getVisibility() == View.VISIBLE ? 1 : 2);
        startActivityForResult(qdIntent1, RESULT_SELECT_CAR);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends jdType under the key order_type; the load and unload time limits are added only
        // when the order has non-empty values.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("orderxh", orderxh);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("is_dispatch", "8");
        if (!TextUtils.isEmpty(selCarPlate)) {
            map.put("car_plate_id", selCarPlate);
        }
        map.put("order_type", "" + jdType);
        if (recommendData != null) {
            if (!TextUtils.isEmpty(recommendData.getLoad_timeup()))
                map.put("load_timeup", recommendData.getLoad_timeup());//开始装货时间上限
            if (!TextUtils.isEmpty(recommendData.getLoad_timeend()))
                map.put("load_timeend", recommendData.getLoad_timeend());//开始装货时间下限
            if (!TextUtils.isEmpty(recommendData.getUnload_timeup()))
                map.put("unload_timeup", recommendData.getUnload_timeup());//开始卸货时间上限
            if (!TextUtils.isEmpty(recommendData.getUnload_timeend()))
                map.put("unload_timeend", recommendData.getUnload_timeend());//开始卸货时间下限
        }

        showLoadingDialog();
        Api.getDefault(5)
                .requestDriverQd(map)
                .enqueue(new BaseCallBack<BaseRespose<DriverOrder>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<DriverOrder>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("抢单失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<DriverOrder>> call, BaseRespose<DriverOrder> basebean) {
                        super.onBaseResponse(call, basebean);
                        dismissLoadingDialog();
                        // A rejected take shows the server message and posts a refresh so the list
                        // reloads; errid 402 is only checked after success().
                        if (!basebean.success()) {
                            ToastUitl.showLong(basebean.message);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRUSH_RECOMMEND, ""));
                            return;
                        }
                        if (basebean.errid == 402) {//刷新token后要自动重试
                            driverQdChangeToken = true;
                            return;
                        }
                        driverQdChangeToken = false;
                        // A non-empty user_status in the reply shows the message, then sends the
                        // driver to the matching fix-up step instead of the order details.
                        if (basebean.data != null && StringUtils.isNotEmpty(basebean.data.user_status)) {
                            ToastUitl.showLong(basebean.message);
                            //user_status  0：正常使用 1：未填写身份证 2：未填写驾照 3：未添加车辆 4：未认证
                            if ("1".equals(basebean.data.user_status)) {//1：未填写身份证
                                startActivity(new Intent(getActivity(), CertificationIDCardDialogActivity.class));
                                return;
                            } else if ("2".equals(basebean.data.user_status)) {//2：未填写驾照
                                startActivity(new Intent(getActivity(), CertificationDriverDialogActivity.class));
                                return;
                            } else if ("3".equals(basebean.data.user_status)) {//3：未添加车辆
                                // The add-car screen opens from onNegativeActionClicked with
                                // fromLaucher set to true; the positive and neutral callbacks do
                                // nothing.
                                showSimpleDialog("请您先添加车辆",
                                        "我再想想", "确定", new OnDialogClickListener() {
                                            @Override
                                            public void onPositiveActionClicked(DialogFragment fragment) {

                                            }

                                            @Override
                                            public void onNegativeActionClicked(DialogFragment fragment) {
                                                Intent intentAdd = new Intent(getActivity(), AddCarActivity.class);
                                                intentAdd.putExtra("fromLaucher", true);
                                                startActivity(intentAdd);
                                            }

                                            @Override
                                            public void onNeutralActionClicked(DialogFragment fragment) {

                                            }
                                        });
                                return;
                            } else if ("4".equals(basebean.data.user_status)) {//4：未认证
                                Intent intentCertificationIdcard = new Intent(getContext(), CertificationIDCardDialogActivity.class);
                                if (SLBAppCache.getInstance().checkNoValidate()) {
                                    intentCertificationIdcard.putExtra("title", "未认证");
                                    startActivity(intentCertificationIdcard);
                                }
                                return;
                            }
                        }

                        ToastUitl.showLong("抢单成功!");
                        Intent intent;
                        // Fleet takes open the fleet detail screen keyed by drivingOrderId; driver
                        // takes open the order detail screen keyed by orderno, with ACT "podetail"
                        // for types "0" and "2", "ponodetail" for "1" and no ACT otherwise.
                        if (jdType == 1) {//运单详情
                            //车队接单直接跳转运单详情页面
                            intent = new Intent(getActivity(), OrderDetailByFleetActivity.class);
                            if (basebean.data != null) {
                                intent.putExtra("ORDER_ID", basebean.data.drivingOrderId);
                            }
                            intent.putExtra("homeActivity", true);
                        } else {
                            intent = new Intent(getActivity(), OrderDetailByTActivity.class);
                            intent.putExtra("homeActivity", true);
                            intent.putExtra("ORDER_ID", orderno);
                            if (basebean.data != null) {
                                intent.putExtra("drivingorderid", basebean.data.drivingOrderId);
                            }
                            if ("2".equals(recommendData.getType())) {
                                intent.putExtra("ACT", "podetail");
                            } else if ("0".equals(recommendData.getType())) {//提前装
                                intent.putExtra("ACT", "podetail");//无备注 提前装
                            } else if ("1".equals(recommendData.getType())) {//包干
                                intent.putExtra("ACT", "ponodetail");//无备注 包干
                            }
                        }
                        startActivity(intent);
                        // Finishing the host activity after a successful take means the back
                        // button does not return to this pushed order.
                        getActivity().finish();
                    }
                });
    }

    /**
     * Runs on the main thread; only token-change events whose message contains this class's name
     * trigger replays, and every flag still set is replayed, so several requests can rerun from
     * one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {//token刷新
            if (event.message.contains(this.getClass().getName())) {
                if (rejectReasonChangeToken) {
                    requestRejectReason();
                }
                if (rejectChangeToken) {
                    rejectOrderByRecommend();
                }
                if (checkQdChangeToken) {
                    checkQdContractByPrice();
                }
                if (carChangeToken) {
                    getDriverCarCount();
                }
                if (checkChangeToken) {
                    checkQdContract();
                }
                if (driverQdChangeToken) {
                    createOrder();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus inside a try and stops both the dispatch timer and the payment
        // countdown, so no tick reaches views after the fragment is gone.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        viewCountDown.cancelTimer();
    }

}
