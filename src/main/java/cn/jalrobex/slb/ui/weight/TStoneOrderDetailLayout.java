/*
 * Fills a reusable order-item card (a LinearLayout) from order data, hiding or showing its rows by
 * the mode string `act`, the user role read from SLBAppCache and status codes in the data. A
 * constructor stores the context and mode, then initView inflates the layout into this view, binds
 * the fields and applies mode defaults. The host should call the setters (unpaid, preorder, key
 * account, total label) before one of the update methods, because those methods read the flags
 * while they run. The update methods build one row per car entry, and the rows' buttons open
 * upload, map, web or change-detail screens or send Api requests. Those requests share state
 * through fields written just before them (driver id and plate, order number and index, operate
 * type), and on success they make the hosting detail activity reload.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.ChangeDetailInfo;
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarPlateActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailChangeDialogActivity;
import cn.jalrobex.slb.ui.activity.StopOrderActivity;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTAbnormalActivity;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.unpaid.UnpaidOrderDetailActivity;
import cn.jalrobex.slb.ui.adapter.ChangeDetailAdapter;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Many paths cast the context to BaseActivity (dialogs, loading indicator, startActivityForResult,
 * window alpha), so the view must be created inside such an activity for those paths to work.
 */
public class TStoneOrderDetailLayout extends LinearLayout {
    /**
     * Held for inflating, starting activities and the BaseActivity casts; it is the same object
     * passed to the super constructor.
     */
    private Context mContext;
    /**
     * 运输价格
     */
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    /**
     * 石料价格
     */
    @BindView(R.id.txt_stone_price)
    TextView txtStonePrice;

    /**
     * Written only by updateItemOrderInfo in the ponodetail branch, and made visible there only
     * for key accounts.
     */
    @BindView(R.id.txt_stone_price_key)
    TextView txtStonePriceKey;
    /**
     * 合计预付
     */
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.img_icon_orange_down)
    ImageView imgIconOrangeDown;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;

    /**
     * 石料预收
     */
    @BindView(R.id.txt_stone_yushou)
    TextView txtStoneYushou;

    /**
     * Its text is switched at the end of each update method between the key-account label and the
     * normal prepaid label, depending on isKeyAccount.
     */
    @BindView(R.id.txt_stone_yushu_title)
    TextView txtStoneYushuTitle;
    /**
     * 数量
     */
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.layout_ton)
    LinearLayout layoutTon;

    @BindView(R.id.layout_liaofei)
    LinearLayout layoutLiaofei;
    @BindView(R.id.layout_yunfei)
    LinearLayout layoutYunfei;
    /**
     * 车型
     */
    @BindView(R.id.txt_car_type_title)
    TextView txtCarTypeTitle;
    /**
     * Filled by setCarTypeView, normally with truck types; in ponodetail mode updateItemOrderInfo
     * puts car plates into it instead.
     */
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;

    /**
     * 显示车辆
     */
    @BindView(R.id.txt_showcar)
    TextView txtShowCar;

    /**
     * Opened and closed by the txtShowCar toggle, and hidden by the row builders when the car list
     * is empty.
     */
    @BindView(R.id.layout_carlist)
    LinearLayout layoutCarList;

    /**
     * Works as a tab together with txtYJS: clicking one highlights it, greys the other and
     * rebuilds layoutCars through loadDriverView with load type 0.
     */
    @BindView(R.id.txt_wjs)
    TextView txtWJS;

    /**
     * The second tab; clicking it rebuilds the car rows with load type 1, which is also the type
     * the update methods use by default for platform rows.
     */
    @BindView(R.id.txt_yjs)
    TextView txtYJS;
    /**
     * 多组车辆信息
     */
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;

    /**
     * 已装重
     */
    @BindView(R.id.layout_ton_yzz_unpaid)
    LinearLayout layoutTonYzzUnpaid;
    @BindView(R.id.txt_ton_yzz)
    TextView txtYzzTon;

    /**
     * Shows the unload freight, taken either from driver_trans_price or, in the driver's own view,
     * from driver_earned or a computed per-unit price times unloaded tons.
     */
    @BindView(R.id.txt_yunfei_yzz)
    TextView txtYxzYuufei;
    @BindView(R.id.txt_liaofei_yzz)
    TextView txtYzzLiaofei;

    /**
     * 已卸重
     */
    @BindView(R.id.layout_yxz_unpaid)
    LinearLayout layoutYxzUnpaid;
    @BindView(R.id.txt_ton_yxz)
    TextView txtYxzTon;

    @BindView(R.id.txt_order_state)
    TextView txtOrderState;
    @BindView(R.id.txt_order_driverinfo)
    TextView txtOrderDriverInfo;
    @BindView(R.id.txt_total_price1)
    TextView txtTotalPrice1;
    @BindView(R.id.view_total_price1)
    View viewTotalPrice1;
    @BindView(R.id.view_activity1)
    View viewActivity1;
    @BindView(R.id.view_activity_coupon)
    View viewActivityCoupon;

    /**
     * 石料名称
     */

    @BindView(R.id.txt_stone_name)
    TextView txtStoneName;


    /**
     * 运输预收
     */
    @BindView(R.id.txt_trans_yushou)
    TextView txtTransYushou;


    /**
     * Created in initView and used by setCarTypeView and the car-row builders, so any construction
     * path must run initView before those are reached.
     */
    LayoutInflater layoutInflater;

    @BindView(R.id.txt_inst_type)
    TextView txtInstType;

    @BindView(R.id.layout_inst_type)
    LinearLayout layoutInstType;
    @BindView(R.id.tv_pay_car_status)
    TextView tvPayCarStatus;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.view_pay_car_status)
    View viewPayCarStatus;

    @BindView(R.id.layout_pay_car_status)
    LinearLayout layoutPayCarStatus;
    @BindView(R.id.layout_coupon_liaofei)
    RelativeLayout layoutCouponLiaofei;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;

    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.img_add_car_plate)
    ImageView imgAddCarPlate;
    @BindView(R.id.ll_activity1)
    LinearLayout llActivity1;
    @BindView(R.id.tv_activity_unit_price)
    TextView tvActivityUnitPrice;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.textView_not_submitted)
    TextView textViewNotSubmitted;
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBar;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.txt_tonnumber)
    TextView txtTotalTon;
    @BindView(R.id.txt_cur_ton)
    TextView txtCurTon;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;

    @BindView(R.id.tv_submitted)
    TextView tvSubmitted;

    @BindView(R.id.layout_driver_received)
    LinearLayout layoutDriverReceived;
    @BindView(R.id.tv_stop_order_status)
    TextView tvStopOrderStatus;

    /**
     * Shown only by initChangeDetail when its role and mode test passes; initOfflineOrder hides it
     * again for unpaid orders.
     */
    @BindView(R.id.ll_change_detail)
    LinearLayout rlChangeDetail;
    /**
     * Holds the B-side name and is the anchor below which the change-history popup drops down.
     */
    @BindView(R.id.tv_bmixname)
    MarqueeTextView tvBmixname;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCarType;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.tv_owner)
    TextView tvOwner;

    @BindView(R.id.linear_layout3)
    LinearLayout linearLayout3;
    @BindView(R.id.linear_layout_unpaid_order)
    LinearLayout linearLayoutUnpaidOrder;

    @BindView(R.id.txt_ton_yzz_unpaid)
    TextView txtYzzTonUnpaid;
    @BindView(R.id.txt_ton_yxz_unpaid)
    TextView txtYxzTonUnpaid;
    @BindView(R.id.txt_mine_confirmed)
    TextView txtMineConfirmed;

    /**
     * Written by a car row's location button just before getDriverLocation runs, so the request
     * always uses the most recently clicked row.
     */
    private String driverId; //司机id
    /**
     * Set together with driverId on the same click; it is sent with the location request and
     * passed on to the map screen.
     */
    private String carPlate;  //车牌号
    /**
     * Mode string that drives most branches. Only the two constructors that take it set it; after
     * the XML constructors it stays null, and the update methods call act.equals, so they need one
     * of the act constructors first.
     */
    private String act;

    private String user_placed;
    /**
     * Copied from the current detail bean in isStopOrderStatus. The stop-button listener reads the
     * field when clicked, not the value captured at setup.
     */
    private String orderStatus;
    /**
     * Set together with orderxh on the stop button's click before the confirm dialog, and read by
     * startOrder to build the request; both are skipped in the request when empty.
     */
    private String orderno;
    private String orderxh;
    /**
     * Set with operateDrivingOrderId by confirmDialog's confirm button right before
     * requestOperate, which reads both fields instead of taking parameters.
     */
    private String operateType;
    private String operateDrivingOrderId;

    /**
     * inflate with this as the root attaches the layout and returns the root itself, so rootView
     * is this view and rootView.findViewById finds the same views as findViewById.
     */
    private View rootView;

    /**
     * Set only by updateItemOrderDetailInfo. isAddCarPono, showInstType, showDriverLocBtn,
     * showZHDByState and the request methods read it without a null check, so they depend on that
     * update having run.
     */
    private OrderInfo orderInfo;
    /**
     * The current order detail bean, set first in updateItemOrderDetailInfo; isStopOrderStatus,
     * hasNotSubmitted and initOfflineOrder read it. updateItemOrderInfo does not set it.
     */
    private OrderInfo.OrderdetailBean stoneSeleInfo;

    /**
     * These four public flags are set true when the matching response has errid 402 and false for
     * any other non-null response, so the host can poll them after a request; a null response or a
     * transport failure leaves them unchanged.
     */
    public boolean driverLocationChangeToken = false;
    public boolean startOrderChangeToken = false;
    public boolean sendorderChangeToken = false;
    public boolean operateChangeToken = false;
    
    /**
     * Changes initOfflineOrder, showInstType and both location-button tests, and is passed to the
     * upload screen, so set it before calling an update method.
     */
    private boolean isUnpaidOrder;
    /**
     * Read only in updateItemOrderInfo, where true forces the material fee row visible.
     */
    private boolean isPreorderOrder;

    private int orderType;
    /**
     * Compared to 1 at the end of each update method, so the setter must run before the update for
     * the labels and hidden totals to apply.
     */
    private int isKeyAccount; //是否是重点单位:1:是
    /**
     * Label prefix for the ponodetail total in updateItemOrderInfo; null or empty falls back to
     * the standard prepaid label.
     */
    private String textYdPrice;

    private Boolean isDetailView = false;

    /**
     * Set by initChangeDetail from the bean and read later by the down-arrow click and the popup
     * adapter, so the popup shows the list of the latest update.
     */
    private List<ChangeDetailInfo> changeDetailLists;

    /**
     * Constructor used for XML inflation; act stays null here, so none of the mode presets in
     * initView run.
     */
    public TStoneOrderDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public TStoneOrderDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Programmatic constructor: act must be set before initView, because initView picks the mode
     * preset from it.
     */
    public TStoneOrderDetailLayout(Context context, String act) {
        super(context);
        this.mContext = context;
        this.act = act;
        initView();
    }

    /**
     * Same as the act constructor, and it also stores isDetailView.
     */
    public TStoneOrderDetailLayout(Context context, String act, boolean isDetailView) {
        super(context);
        this.mContext = context;
        this.act = act;
        this.isDetailView = isDetailView;
        initView();
    }

    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.layout_t_stone_order_detail_new, this);
        // Binding rootView binds this object's fields, because inflate returned this layout as
        // rootView.
        ButterKnife.bind(rootView);
        // Picks one preset per known mode; an unknown or null act leaves the inflated layout
        // defaults untouched.
        if ("podetail".equals(act)) {
            showPlatformOrderView();
        } else if ("pdodetail".equals(act)) {
            showFindCarOrderView();
        } else if ("ponodetail".equals(act)) {
            showUnPlatformOrderView();
        }
        // The business role always shows the car type row and its divider, whatever preset ran
        // just before.
        if (SLBAppCache.getInstance().isBusiness()) {
            layoutCarType.setVisibility(VISIBLE);
            findViewById(R.id.view_cartype).setVisibility(VISIBLE);
        }
    }

    public void showPlatformOrderView() {
        //平台账户:第一次下单
    }

    /**
     * Shows the ton row, hides the stone prepay pair, the freight row and both loaded-weight
     * texts, and relabels the car type title to driver plates.
     */
    public void showUnPlatformOrderView() {
        //非平台账户:查单,第一次下单
        layoutTon.setVisibility(VISIBLE);
        findViewById(R.id.view_ton).setVisibility(VISIBLE);
        txtStoneYushou.setVisibility(GONE);
        txtStoneYushuTitle.setVisibility(GONE);
        txtCarTypeTitle.setText("司机车牌");
        layoutYunfei.setVisibility(GONE);
        findViewById(R.id.view_yunfei).setVisibility(GONE);
        txtYzzTon.setVisibility(GONE);
        txtYzzLiaofei.setVisibility(GONE);
    }

    /**
     * Hides the material fee row and the loaded-weight block and shows the car type row for the
     * find-car ordering mode.
     */
    public void showFindCarOrderView() {
        //查单-下单
        layoutLiaofei.setVisibility(GONE);
        findViewById(R.id.view_liaofei).setVisibility(GONE);

        layoutCarType.setVisibility(VISIBLE);
        findViewById(R.id.view_cartype).setVisibility(VISIBLE);

        findViewById(R.id.layout_ton_yzz).setVisibility(GONE);
    }

    /**
     * The orderInfo parameter is not read here; only the car type row and its divider are hidden.
     */
    public void showPlatformOrderDetailView(OrderInfo orderInfo) {
        //平台账户-运单详情
        layoutCarType.setVisibility(GONE);
        findViewById(R.id.view_cartype).setVisibility(GONE);
    }

    /**
     * Calls isAddCarPono, which reads the orderInfo field, so the field must already be set; the
     * update methods assign it just before calling here.
     */
    public void showUnPlatformOrderDetailView(OrderInfo orderInfo) {
        //非平台账户-运单详情
        findViewById(R.id.view_yunfei).setVisibility(GONE);
        layoutYunfei.setVisibility(GONE);
        layoutCarType.setVisibility(GONE);
        findViewById(R.id.view_cartype).setVisibility(GONE);
        isAddCarPono();
    }

    /**
     * Shows the car type row but hides its divider, and hides the material fee row and the loaded
     * fee text.
     */
    public void showFindCarOrderDetailView(OrderInfo orderInfo) {
        //查单-运单详情
        layoutLiaofei.setVisibility(GONE);
        findViewById(R.id.view_liaofei).setVisibility(GONE);

        txtYzzLiaofei.setVisibility(GONE);

        layoutCarType.setVisibility(VISIBLE);
        findViewById(R.id.view_cartype).setVisibility(GONE);
    }

    private void hidePriceView() {
        layoutLiaofei.setVisibility(GONE);
        findViewById(R.id.view_liaofei).setVisibility(GONE);
        layoutYunfei.setVisibility(GONE);
        findViewById(R.id.view_yunfei).setVisibility(GONE);
        findViewById(R.id.layout_ton_yzz).setVisibility(GONE);
        findViewById(R.id.layout_yxz).setVisibility(GONE);
    }

    /**
     * Replaces the adapter of the tag flow with one text tag per array element, e.g. {"A","B"}
     * gives two fixed-width grey tags.
     */
    private void setCarTypeView(String[] tags) {
        TagAdapter tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent only for layout params; passing false
                // leaves attaching to the flow layout.
                TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_cartype, txtCarTypes, false);
                tv.setText(s);
                tv.setTextColor(Color.parseColor("#FF999999"));
                // The width is 110 dp converted to pixels, so tags line up in equal columns
                // regardless of text length.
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
        // Clears the container's selected state before the new adapter is set.
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * 更新item的订单详情信息
     *
     * @param index
     * @param orderStoneInfo
     * @param orderinfo
     * @param driverInfoType 1:只显示已加入得每一车的车牌号+车辆数量
     * @param drivingOrderId 单独运单编号
     */
    public void updateItemOrderDetailInfo(int index, OrderInfo.OrderdetailBean orderStoneInfo, OrderInfo orderinfo, String userid, String driverInfoType, String drivingOrderId) {
        // Stored first because isStopOrderStatus, hasNotSubmitted and initOfflineOrder read the
        // field later in this call. Only the views made visible below are reset on a repeat call;
        // rows hidden by other branches stay hidden.
        this.stoneSeleInfo = orderStoneInfo;
        txtStoneYushuTitle.setVisibility(VISIBLE);
        txtStoneYushou.setVisibility(VISIBLE);

        txtYzzTon.setVisibility(VISIBLE);
        txtYzzLiaofei.setVisibility(VISIBLE);
        layoutProgress.setVisibility(VISIBLE);

        //1.初始化View
        this.orderInfo = orderinfo;

        //加载View
        if (act.equals("ponodetail")) {
            // Runs the mode-specific detail preset after orderInfo is set, since the ponodetail
            // preset reads it through isAddCarPono.
            showUnPlatformOrderDetailView(orderInfo);
        } else if (act.equals("pdodetail")) {
            showFindCarOrderDetailView(orderInfo);
        } else if (act.equals("podetail")) {
            showPlatformOrderDetailView(orderInfo);
        }

        //2.加载数据
        String orderIndex = index < 10 ? "0" + index : String.valueOf(index);
        txtIndex.setText("运单 " + orderIndex);

        //1.设置石材
        txtStoneName.setText(orderStoneInfo.getMineral_species());
        // An empty per-unit stone price hides the whole material fee row and its divider instead
        // of showing a bare currency sign.
        if (StringUtils.isEmpty(orderStoneInfo.getPrice_per_mine())) {
            layoutLiaofei.setVisibility(GONE);
            findViewById(R.id.view_liaofei).setVisibility(GONE);
        } else {
            txtStonePrice.setText("¥" + orderStoneInfo.getPrice_per_mine());
        }

        //2.设置数量
        if (StringUtils.isEmpty(orderStoneInfo.getTon_num())) {
            // With no ton count the quantity row and divider are hidden.
            layoutTon.setVisibility(GONE);
            findViewById(R.id.view_ton).setVisibility(GONE);
        } else {
            txtTonNumber.setText(orderStoneInfo.getTon_num());
        }

        //3.设置车辆类型
        if (StringUtils.isEmpty(orderStoneInfo.getTruck_type())) {
            // No truck type hides the car type row and divider, overriding any preset that showed
            // it.
            layoutCarType.setVisibility(GONE);
            findViewById(R.id.view_cartype).setVisibility(GONE);
        } else {
            layoutCarType.setVisibility(VISIBLE);
            findViewById(R.id.view_cartype).setVisibility(VISIBLE);
            // split never returns null, and a non-empty string only yields zero elements when it
            // is all commas: "," gives an empty array while "A,B" gives ["A","B"], so the check
            // below hides the row only for that case.
            String[] carTypeArray = orderStoneInfo.getTruck_type().split(",");
            if (carTypeArray == null || carTypeArray.length == 0) {
                layoutCarType.setVisibility(GONE);
                findViewById(R.id.view_cartype).setVisibility(GONE);
            } else {
                setCarTypeView(carTypeArray);
            }
        }

        //4.车辆显示图标
        if (StringUtils.isEmpty(orderInfo.getCoststatus()) || orderStoneInfo.getCar_detail() == null || orderStoneInfo.getCar_detail().size() == 0 || "900".equals(orderInfo.getCoststatus())) {
            // The show-car toggle is hidden when coststatus is empty or "900", or when the bean
            // has no car entries.
            txtShowCar.setVisibility(GONE);
            layoutCarList.setVisibility(GONE);
        } else {
            txtShowCar.setVisibility(VISIBLE);
            // The toggle flips the car list and its own label between a show and a hide text,
            // based on the list's current visibility.
            txtShowCar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutCarList.getVisibility() == VISIBLE) {
                        layoutCarList.setVisibility(GONE);
                        txtShowCar.setText("显示车辆信息");
                    } else {
                        layoutCarList.setVisibility(VISIBLE);
                        txtShowCar.setText("隐藏车辆信息");
                    }
                }
            });
        }

        //优惠券
        String mine_coupon_price = orderInfo.getMine_coupon_price();

        // An empty coupon amount hides the coupon row; otherwise the amount is parsed below.
        if (TextUtils.isEmpty(mine_coupon_price)) {
            viewActivityCoupon.setVisibility(GONE);
            layoutCouponLiaofei.setVisibility(GONE);
        } else {
            // The coupon string must be numeric, as the BigDecimal constructor throws
            // NumberFormatException on other text.
            BigDecimal decimal = new BigDecimal(mine_coupon_price);
            // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero and hide the
            // row, where equals would treat them as different.
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                viewActivityCoupon.setVisibility(GONE);
                layoutCouponLiaofei.setVisibility(GONE);
            } else {
                viewActivityCoupon.setVisibility(VISIBLE);
                layoutCouponLiaofei.setVisibility(VISIBLE);
                tvCouponPrice.setText("-¥" + mine_coupon_price);
            }
        }

        //合计实付
        String real_paid = orderInfo.getReal_paid();

        // The paid total is shown only when real_paid is present and coststatus is neither "100"
        // nor "900".
        if (!TextUtils.isEmpty(real_paid) && !"100".equals(orderInfo.getCoststatus())
                && !"900".equals(orderInfo.getCoststatus())) {
            viewTotalPrice1.setVisibility(View.VISIBLE);

            txtTotalPrice1.setVisibility(View.VISIBLE);
            // fromHtml renders the amount in a red font tag after the label.
            txtTotalPrice1.setText(Html.fromHtml("合计实付" + "  <font color=\"#E61515\">" + "¥" + orderInfo.getReal_paid() + "</font>"));
        } else {
            viewTotalPrice1.setVisibility(View.GONE);
            txtTotalPrice1.setVisibility(View.GONE);
        }
        //5.设置订单状态
        String orderState = "";
        String state = "";
        List<CarOrderInfo> carDetailInfos = orderStoneInfo.getCar_detail();
        CarOrderInfo carOrderInfo = null;
        // The status line is built only for a driver looking at the whole order (empty
        // drivingOrderId); other roles and single driving orders hide it.
        if (SLBAppCache.getInstance().isDriver() && TextUtils.isEmpty(drivingOrderId)) {
            if (carDetailInfos != null && carDetailInfos.size() > 0) {
                // Only the first car entry is used for a driver's status.
                carOrderInfo = carDetailInfos.get(0);
            }
            if (carOrderInfo != null) {
                state = carOrderInfo.getStatus();
                if (StringUtils.isNotEmpty(state)) {
                    // Maps status "0" to "5" to labels; "3" picks a load-bill label in ponodetail
                    // and an unload-bill label otherwise. Any other value leaves orderState empty,
                    // so the state line is hidden.
                    if (state.equals("0")) {
                        orderState = "待上传磅重";
                    } else if (state.equals("1")) {
                        orderState = "装货单待审核";
                    } else if (state.equals("2")) {
                        orderState = "已上传磅单";
                    } else if (state.equals("3")) {
                        if (act.equals("ponodetail")) {
                            orderState = "已上传装货单";
                        } else {
                            orderState = "已上传卸货单";
                        }
                    } else if (state.equals("4")) {
                        orderState = "进行中";
                    } else if (state.equals("5")) {
                        orderState = "已完成";
                    }
                }

                // Runs whenever a first car exists, even if its status gave no label.
                showInstType(carOrderInfo);
            }
            if (StringUtils.isNotEmpty(orderState)) {
                showOrderState(orderState);
                //查单状态显示司机信息
                if ("1".equals(orderInfo.tag) || StringUtils.isEmpty(orderInfo.tag) || "0".equals(orderInfo.tag)) {
                    // When the order was not placed by the user (user_placed other than 1), the
                    // car toggle and list are hidden so only the driver line appears.
                    if (orderInfo.getUser_placed() != 1) {
                        txtShowCar.setVisibility(GONE);
                        layoutCarList.setVisibility(GONE);
                    }
                    if (carDetailInfos != null && carDetailInfos.size() > 0) {
                        showOrderDriverInfo(carOrderInfo);
                    }
                }
            } else {
                txtOrderState.setVisibility(GONE);
            }
        } else {
            txtOrderState.setVisibility(GONE);
        }

        //6.设置预收
        txtStoneYushou.setText(orderStoneInfo.getMine_price());
        // The check is a string comparison, so "0" hides the prepay pair while "0.00" still shows
        // it as "¥0.00".
        if (StringUtils.isEmpty(orderStoneInfo.getMine_price()) || "0".equals(orderStoneInfo.getMine_price())) {
            txtStoneYushou.setVisibility(GONE);
            txtStoneYushuTitle.setVisibility(GONE);
        } else {
            txtStoneYushou.setText("¥" + orderStoneInfo.getMine_price());
        }

        //已装重-空重
        if (StringUtils.isNotEmpty(orderStoneInfo.getLoaded_num())) {
            txtYzzTon.setText(Html.fromHtml("已装重" + "                             " + "<font color=\"#E61515\">" + orderStoneInfo.getLoaded_num() + "</font>" + "吨"));
        } else {
            txtYzzTon.setVisibility(GONE);

            //已装重-司机显示
            if (SLBAppCache.getInstance().isDriver() && orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() > 0) {
                // The fallback only shows for a parsed value above zero, and it prints the double,
                // so a load_num of "12" appears as 12.0.
                double num = StringUtils.parseDouble(orderStoneInfo.getCar_detail().get(0).getLoad_num());
                if (num > 0) {
                    txtYzzTon.setText(Html.fromHtml("已装重" + "                              " + "<font color=\"#E61515\">" + num + "</font>" + "吨"));
                    txtYzzTon.setVisibility(VISIBLE);
                }
            }
        }

        //7.已装重料费
        if (StringUtils.isNotEmpty(orderStoneInfo.getDriver_mine_price())) {
            // The loaded material fee shows when driver_mine_price is present, with the amount and
            // unit inside the red font tag.
            txtYzzLiaofei.setText(Html.fromHtml("已装重料费" + "      " + "<font color=\"#E61515\">" + "¥" + orderStoneInfo.getDriver_mine_price() + "元" + "</font>"));
        } else {
            txtYzzLiaofei.setVisibility(GONE);
        }

        //8.设置运输价格
        if (StringUtils.isEmpty(orderStoneInfo.getTrans_cost()) && StringUtils.isEmpty(orderStoneInfo.getTransprice_per_mine())) {
            // The freight row is hidden only when both the total freight and the per-unit price
            // are empty.
            layoutYunfei.setVisibility(GONE);
            findViewById(R.id.view_yunfei).setVisibility(GONE);
        } else {
            // When only the total is missing, just the prepay text and its title are hidden and
            // the per-unit price below still shows.
            txtTransYushou.setText("¥" + orderStoneInfo.getTrans_cost());
            if (StringUtils.isEmpty(orderStoneInfo.getTrans_cost())) {
                txtTransYushou.setVisibility(GONE);
                findViewById(R.id.txt_trans_yushou_title).setVisibility(GONE);
            }
            txtTransPrice.setText("¥" + orderStoneInfo.getTransprice_per_mine());

        }

        //已卸重-空重
        if (StringUtils.isNotEmpty(orderStoneInfo.getUnloaded_num())) {
            // A non-empty unloaded_num makes the unloaded-weight text visible; nothing here hides
            // it when empty.
            txtYxzTon.setVisibility(VISIBLE);
            txtYxzTon.setText(Html.fromHtml("已卸重" + "                              " + "<font color=\"#E61515\">" + orderStoneInfo.getUnloaded_num() + "</font>" + "吨"));
        }

        //已卸重-主动上传卸货单
        if (!TextUtils.isEmpty(orderStoneInfo.getDriver_trans_price())) {
            // Shows the unload freight from the bean when driver_trans_price is present; the
            // driver block below may overwrite it.
            txtYxzYuufei.setVisibility(VISIBLE);
            txtYxzYuufei.setText(Html.fromHtml("已卸重运费" + "      " + "<font color=\"#E61515\">" + "¥" + orderStoneInfo.getDriver_trans_price() + "元" + "</font>"));
        }


        // A driver's view of a platform order not placed by the user, for the whole order,
        // replaces the weight and freight texts with the first car's own figures.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1 && act.equals("podetail") && TextUtils.isEmpty(drivingOrderId)) {
            // Stays 0 when there is no car entry, so the computed freight below becomes 0.
            double num = 0;
            String driver_earned = "";

            // Unloaded tons and the server-side earnings both come from the first car entry only.
            if (orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() > 0) {
                num = StringUtils.parseDouble(orderStoneInfo.getCar_detail().get(0).getUnload_num());
                driver_earned = orderStoneInfo.getCar_detail().get(0).driver_earned;

                //已卸重-司机显示
                txtYxzTon.setText(Html.fromHtml("已卸重" + "                              " + "<font color=\"#E61515\">" + num + "</font>" + "吨"));
                txtYxzTon.setVisibility(VISIBLE);
            }
            //已卸重运费

            double transprice_per_mine = Double.parseDouble(TextUtils.isEmpty(orderStoneInfo.getTransprice_per_mine()) ? "0" : orderStoneInfo.getTransprice_per_mine());
            // The per-unit price above falls back to "0" when empty. The computed freight is used
            // when driver_earned is empty or exactly "0": a price of 30 per ton and 20 unloaded
            // tons give 600.
            if (StringUtils.isEmpty(driver_earned) || "0".equals(driver_earned)) {
                driver_earned = String.valueOf(ArithUtil.mul(transprice_per_mine, num));
            }

            txtYxzYuufei.setText(Html.fromHtml("已卸重运费" + "      " + "<font color=\"#E61515\">" + "¥" + driver_earned + "元" + "</font>"));
            txtYxzYuufei.setVisibility(VISIBLE);

            // The driver's own view drops the material fee, the progress bar and the car type
            // rows.
            layoutLiaofei.setVisibility(GONE);
            findViewById(R.id.view_liaofei).setVisibility(GONE);

            // Progress is hidden here, but the progress block further down can show it again when
            // coststatus is "200" or "400".
            layoutProgress.setVisibility(GONE);
            layoutCarType.setVisibility(GONE);
            findViewById(R.id.view_cartype).setVisibility(GONE);

            // Activity orders show the activity row with the per-unit price and the first car's
            // subsidy in place of the freight row.
            if (orderStoneInfo.isIs_activity()) {
                viewActivity1.setVisibility(VISIBLE);
                llActivity1.setVisibility(VISIBLE);
                layoutYunfei.setVisibility(GONE);
                findViewById(R.id.view_yunfei).setVisibility(GONE);

                tvActivityUnitPrice.setText("¥" + orderStoneInfo.getTransprice_per_mine());
                if (carDetailInfos != null && carDetailInfos.size() > 0) {
                    carOrderInfo = carDetailInfos.get(0);
                    if (carOrderInfo == null) {
                        // A null first entry returns from the whole method, skipping progress, car
                        // rows, totals, stop status, change detail and the other steps at the end.
                        return;
                    }
                    // Setting alpha 20 of 255 on the background leaves a faint tint behind the
                    // subsidy text.
                    tvActivitySubsidy.getBackground().setAlpha(20);
                    tvActivitySubsidy.setText("+活动补贴¥" + carOrderInfo.getButie_per_trans());
                }
            }
            // Hides linearLayout3 for this driver-only view.
            linearLayout3.setVisibility(GONE);
        }

        //接单进度
        if (act.equals("pdodetail") || act.equals("podetail") || act.equals("ponodetail")) {
            // Runs only in the three known modes, and coststatus must be non-null since equals is
            // called on it; other statuses hide progress and the loaded texts.
            if (orderinfo.getCoststatus().equals("200") || orderinfo.getCoststatus().equals("400")) {
                if (TextUtils.isEmpty(orderStoneInfo.getTon_num())) {
                    layoutProgress.setVisibility(GONE);
                } else {
                    layoutProgress.setVisibility(VISIBLE);
                    // ton_num must be numeric here, as Double.parseDouble throws on other text.
                    double totalTNumber = Double.parseDouble(orderStoneInfo.getTon_num());
                    double remainTNumber = orderStoneInfo.getTon_now_num();
                    int progress = 0;
                    double progressFloat = 0;
                    // A zero total skips the division so the bar stays at 0 instead of dividing by
                    // zero.
                    if (totalTNumber != 0) {
                        progressFloat = remainTNumber / totalTNumber;
                        // The cast truncates: 30 of 120 tons gives 0.25 and progress 25, and 40 of
                        // 120 gives 33.
                        progress = (int) (progressFloat * 100);
                    }
                    Logger.d("remainTNumber=" + remainTNumber + " totalTNumber=" + totalTNumber + " progressFloat=" + progressFloat + " progress=" + progress);

                    progressBar.setProgress(progress);
                    // Only an exact zero ratio prints "0% "; any other ratio uses two decimals,
                    // e.g. 0.25 prints "25.00% ".
                    if (progressFloat == 0) {
                        txtProgress.setText("0% ");
                    } else {
                        txtProgress.setText(new DecimalFormat("#0.00").format(progressFloat * 100) + "% ");
                    }
                    // Both tonnages print as doubles, e.g. "120.0吨" and "已接30.0吨"; the current
                    // figure comes from ton_now_num.
                    txtTotalTon.setText(totalTNumber + "吨");
                    txtCurTon.setText("已接" + remainTNumber + "吨");
                }
                // In ponodetail a tag of "1" hides the progress bar even after it was filled.
                if (act.equals("ponodetail") && "1".equals(orderInfo.tag)) {
                    layoutProgress.setVisibility(GONE);
                }

            } else {
                // Statuses other than "200" and "400" also hide the loaded weight and fee texts
                // shown earlier.
                layoutProgress.setVisibility(GONE);
                txtYzzTon.setVisibility(GONE);
                txtYzzLiaofei.setVisibility(GONE);
            }

        }

        //查看全部  只显示已加入得每一车的车牌号+车辆数量
        layoutCars.removeAllViews();
        // Clearing the car container above keeps a repeat call from stacking old rows. A
        // driverInfoType of "1" forces platform rows and any other non-empty value forces the
        // other row style; when empty the role and mode decide.
        if (!TextUtils.isEmpty(driverInfoType)) {
            if ("1".equals(driverInfoType)) {
                loadDriverView(1, carDetailInfos);
            } else {
                loadDriverViewUnplateform(0, carDetailInfos, false);
            }
        } else {
            // A miner on an order not placed by the user, or any ponodetail order, gets the other
            // row style; platform and find-car modes get platform rows, and anything else adds no
            // rows.
            if ((SLBAppCache.getInstance().isMiner() && orderinfo.getUser_placed() != 1) || act.equals("ponodetail")) {
                loadDriverViewUnplateform(0, carDetailInfos, false);
            } else if (act.equals("podetail") || act.equals("pdodetail")) {
                loadDriverView(1, carDetailInfos);
            }
        }

        // The tab listeners capture this call's car list, so a later tab click rebuilds rows from
        // the data of the latest update.
        txtWJS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txtWJS.setTextColor(Color.parseColor("#FFB306"));
                txtYJS.setTextColor(Color.parseColor("#999999"));
                layoutCars.removeAllViews();
                loadDriverView(0, carDetailInfos);
            }
        });

        txtYJS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txtYJS.setTextColor(Color.parseColor("#FFB306"));
                txtWJS.setTextColor(Color.parseColor("#999999"));
                layoutCars.removeAllViews();
                loadDriverView(1, carDetailInfos);
            }
        });


        //设置总价
        String total_purchase = orderinfo.getTotalprice();
        // Without a total, the total row and its divider are hidden; the key-account step below
        // may hide more totals.
        if (!TextUtils.isEmpty(total_purchase)) {
            txtTotalPrice.setText(Html.fromHtml("合计预付" + "   " + "<font color=\"#E61515\">" + "¥ " + total_purchase + "</font>" + "元"));
        } else {
            findViewById(R.id.view_total_price).setVisibility(GONE);
            txtTotalPrice.setVisibility(GONE);
        }

        // The index is captured now for the add-plate screen, while the plates are collected at
        // click time from the bean.
        String order_xh = orderStoneInfo.getOrder_xh();
        // The click reads the orderInfo field when it fires, so a later update changes the status
        // it checks.
        imgAddCarPlate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                // Plates are joined with commas only when coststatus is non-empty and not "900"
                // and cars exist, e.g. plates A and B give "A,B"; otherwise an empty string is
                // sent.
                if (!StringUtils.isEmpty(orderInfo.getCoststatus()) && orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() != 0) {
                    if (!"900".equals(orderInfo.getCoststatus())) {
                        for (int i = 0; i < orderStoneInfo.getCar_detail().size(); i++) {
                            CarOrderInfo carOrderInfo = orderStoneInfo.getCar_detail().get(i);
                            if (i == 0) {
                                builder.append(carOrderInfo.getCar_plate());
                            } else {
                                builder.append(",");
                                builder.append(carOrderInfo.getCar_plate());
                            }
                        }
                    }
                }

                Intent intent = new Intent(mContext, AddCarPlateActivity.class);
                intent.putExtra("carNumber", builder.toString());
                intent.putExtra("order_xh", order_xh);
                intent.putExtra("act", act);
                mContext.startActivity(intent);
            }
        });


        // Key accounts relabel the stone prepay title, and in ponodetail both totals and the
        // paid-total divider are hidden.
        if (isKeyAccount == 1) {
            txtStoneYushuTitle.setText("预扣额度");
            if ("ponodetail".equals(act)) {
                txtTotalPrice.setVisibility(GONE);
                txtTotalPrice1.setVisibility(GONE);
                viewTotalPrice1.setVisibility(GONE);
            }
        } else {
            txtStoneYushuTitle.setText("料费预付");
        }

        // These steps must stay last: they read the fields set above and override visibility
        // chosen earlier in this method.
        isStopOrderStatus(index);
        // Change detail may overwrite txtTransPrice with the latest changed per-unit price.
        initChangeDetail(orderStoneInfo);
        // For unpaid orders this hides many rows shown above, so it must follow them.
        initOfflineOrder();
        // The mine-confirmation label is hidden first and shown only for the confirmation values 0
        // and 2.
        hasMineConfirmed();
        // Runs last so that a fleet driver never sees the freight and activity rows, whatever
        // earlier branches showed.
        isFleetDriver(orderInfo.getFleet_driver());
    }

    /**
     * Same steps as the other overload, with three differences: status "4" and "5" get settlement
     * labels, showInstType is not called, and isRefuseOrder reaches the non-platform rows and the
     * stop-order button.
     */
    public void updateItemOrderDetailInfo(int index, OrderInfo.OrderdetailBean orderStoneInfo, OrderInfo orderinfo, String userid, String driverInfoType, String drivingOrderId, boolean isRefuseOrder) {
        this.stoneSeleInfo = orderStoneInfo;
        txtStoneYushuTitle.setVisibility(VISIBLE);
        txtStoneYushou.setVisibility(VISIBLE);

        txtYzzTon.setVisibility(VISIBLE);
        txtYzzLiaofei.setVisibility(VISIBLE);
        layoutProgress.setVisibility(VISIBLE);

        //1.初始化View
        this.orderInfo = orderinfo;

        //加载View
        if (act.equals("ponodetail")) {
            showUnPlatformOrderDetailView(orderInfo);
        } else if (act.equals("pdodetail")) {
            showFindCarOrderDetailView(orderInfo);
        } else if (act.equals("podetail")) {
            showPlatformOrderDetailView(orderInfo);
        }

        //2.加载数据
        String orderIndex = index < 10 ? "0" + index : String.valueOf(index);
        txtIndex.setText("运单 " + orderIndex);

        //1.设置石材
        txtStoneName.setText(orderStoneInfo.getMineral_species());
        if (StringUtils.isEmpty(orderStoneInfo.getPrice_per_mine())) {
            layoutLiaofei.setVisibility(GONE);
            findViewById(R.id.view_liaofei).setVisibility(GONE);
        } else {
            txtStonePrice.setText("¥" + orderStoneInfo.getPrice_per_mine());
        }

        //2.设置数量
        if (StringUtils.isEmpty(orderStoneInfo.getTon_num())) {
            layoutTon.setVisibility(GONE);
            findViewById(R.id.view_ton).setVisibility(GONE);
        } else {
            txtTonNumber.setText(orderStoneInfo.getTon_num());
        }

        //3.设置车辆类型
        if (StringUtils.isEmpty(orderStoneInfo.getTruck_type())) {
            layoutCarType.setVisibility(GONE);
            findViewById(R.id.view_cartype).setVisibility(GONE);
        } else {
            layoutCarType.setVisibility(VISIBLE);
            findViewById(R.id.view_cartype).setVisibility(VISIBLE);
            String[] carTypeArray = orderStoneInfo.getTruck_type().split(",");
            if (carTypeArray == null || carTypeArray.length == 0) {
                layoutCarType.setVisibility(GONE);
                findViewById(R.id.view_cartype).setVisibility(GONE);
            } else {
                setCarTypeView(carTypeArray);
            }
        }

        //4.车辆显示图标
        if (StringUtils.isEmpty(orderInfo.getCoststatus()) || orderStoneInfo.getCar_detail() == null || orderStoneInfo.getCar_detail().size() == 0 || "900".equals(orderInfo.getCoststatus())) {
            txtShowCar.setVisibility(GONE);
            layoutCarList.setVisibility(GONE);
        } else {
            txtShowCar.setVisibility(VISIBLE);
            txtShowCar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutCarList.getVisibility() == VISIBLE) {
                        layoutCarList.setVisibility(GONE);
                        txtShowCar.setText("显示车辆信息");
                    } else {
                        layoutCarList.setVisibility(VISIBLE);
                        txtShowCar.setText("隐藏车辆信息");
                    }
                }
            });
        }

        //优惠券
        String mine_coupon_price = orderInfo.getMine_coupon_price();

        if (TextUtils.isEmpty(mine_coupon_price)) {
            viewActivityCoupon.setVisibility(GONE);
            layoutCouponLiaofei.setVisibility(GONE);
        } else {
            BigDecimal decimal = new BigDecimal(mine_coupon_price);
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                viewActivityCoupon.setVisibility(GONE);
                layoutCouponLiaofei.setVisibility(GONE);
            } else {
                viewActivityCoupon.setVisibility(VISIBLE);
                layoutCouponLiaofei.setVisibility(VISIBLE);
                tvCouponPrice.setText("-¥" + mine_coupon_price);
            }
        }

        //合计实付
        String real_paid = orderInfo.getReal_paid();

        if (!TextUtils.isEmpty(real_paid) && !"100".equals(orderInfo.getCoststatus())
                && !"900".equals(orderInfo.getCoststatus())) {
            viewTotalPrice1.setVisibility(View.VISIBLE);

            txtTotalPrice1.setVisibility(View.VISIBLE);
            txtTotalPrice1.setText(Html.fromHtml("合计实付" + "  <font color=\"#E61515\">" + "¥" + orderInfo.getReal_paid() + "</font>"));
        } else {
            viewTotalPrice1.setVisibility(View.GONE);
            txtTotalPrice1.setVisibility(View.GONE);
        }
        //5.设置订单状态
        String orderState = "";
        String state = "";
        List<CarOrderInfo> carDetailInfos = orderStoneInfo.getCar_detail();
        CarOrderInfo carOrderInfo = null;
        // Unlike the other overload, a first car is only used for the label here; the payment and
        // channel section is left as inflated.
        if (SLBAppCache.getInstance().isDriver() && TextUtils.isEmpty(drivingOrderId)) {
            if (carDetailInfos != null && carDetailInfos.size() > 0) {
                carOrderInfo = carDetailInfos.get(0);
            }
            if (carOrderInfo != null) {
                state = carOrderInfo.getStatus();
                if (StringUtils.isNotEmpty(state)) {
                    if (state.equals("0")) {
                        orderState = "待上传磅重";
                    } else if (state.equals("1")) {
                        orderState = "装货单待审核";
                    } else if (state.equals("2")) {
                        orderState = "已上传磅单";
                    } else if (state.equals("3")) {
                        if (act.equals("ponodetail")) {
                            orderState = "已上传装货单";
                        } else {
                            orderState = "已上传卸货单";
                        }
                    } else if (state.equals("4")) {
                        // Status "4" and "5" map to unsettled and settled labels in this overload.
                        orderState = "未结算";
                    } else if (state.equals("5")) {
                        orderState = "已结算";
                    }
                }
            }
            if (StringUtils.isNotEmpty(orderState)) {
                showOrderState(orderState);
                //查单状态显示司机信息
                if ("1".equals(orderInfo.tag) || StringUtils.isEmpty(orderInfo.tag) || "0".equals(orderInfo.tag)) {
                    if (orderInfo.getUser_placed() != 1) {
                        txtShowCar.setVisibility(GONE);
                        layoutCarList.setVisibility(GONE);
                    }
                    if (carDetailInfos != null && carDetailInfos.size() > 0) {
                        showOrderDriverInfo(carOrderInfo);
                    }
                }
            } else {
                txtOrderState.setVisibility(GONE);
            }
        } else {
            txtOrderState.setVisibility(GONE);
        }

        //6.设置预收
        txtStoneYushou.setText(orderStoneInfo.getMine_price());
        if (StringUtils.isEmpty(orderStoneInfo.getMine_price()) || "0".equals(orderStoneInfo.getMine_price())) {
            txtStoneYushou.setVisibility(GONE);
            txtStoneYushuTitle.setVisibility(GONE);
        } else {
            txtStoneYushou.setText("¥" + orderStoneInfo.getMine_price());
        }

        //已装重-空重
        if (StringUtils.isNotEmpty(orderStoneInfo.getLoaded_num())) {
            txtYzzTon.setText(Html.fromHtml("已装重" + "                             " + "<font color=\"#E61515\">" + orderStoneInfo.getLoaded_num() + "</font>" + "吨"));
        } else {
            txtYzzTon.setVisibility(GONE);

            //已装重-司机显示
            if (SLBAppCache.getInstance().isDriver() && orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() > 0) {
                double num = StringUtils.parseDouble(orderStoneInfo.getCar_detail().get(0).getLoad_num());
                if (num > 0) {
                    txtYzzTon.setText(Html.fromHtml("已装重" + "                              " + "<font color=\"#E61515\">" + num + "</font>" + "吨"));
                    txtYzzTon.setVisibility(VISIBLE);
                }
            }
        }

        //7.已装重料费
        if (StringUtils.isNotEmpty(orderStoneInfo.getDriver_mine_price())) {
            txtYzzLiaofei.setText(Html.fromHtml("已装重料费" + "      " + "<font color=\"#E61515\">" + "¥" + orderStoneInfo.getDriver_mine_price() + "元" + "</font>"));
        } else {
            txtYzzLiaofei.setVisibility(GONE);
        }

        //8.设置运输价格
        if (StringUtils.isEmpty(orderStoneInfo.getTrans_cost()) && StringUtils.isEmpty(orderStoneInfo.getTransprice_per_mine())) {
            layoutYunfei.setVisibility(GONE);
            findViewById(R.id.view_yunfei).setVisibility(GONE);
        } else {
            txtTransYushou.setText("¥" + orderStoneInfo.getTrans_cost());
            if (StringUtils.isEmpty(orderStoneInfo.getTrans_cost())) {
                txtTransYushou.setVisibility(GONE);
                findViewById(R.id.txt_trans_yushou_title).setVisibility(GONE);
            }
            txtTransPrice.setText("¥" + orderStoneInfo.getTransprice_per_mine());

        }

        //已卸重-空重
        if (StringUtils.isNotEmpty(orderStoneInfo.getUnloaded_num())) {
            txtYxzTon.setVisibility(VISIBLE);
            txtYxzTon.setText(Html.fromHtml("已卸重" + "                              " + "<font color=\"#E61515\">" + orderStoneInfo.getUnloaded_num() + "</font>" + "吨"));
        }

        //已卸重-主动上传卸货单
        if (!TextUtils.isEmpty(orderStoneInfo.getDriver_trans_price())) {
            txtYxzYuufei.setVisibility(VISIBLE);
            txtYxzYuufei.setText(Html.fromHtml("已卸重运费" + "      " + "<font color=\"#E61515\">" + "¥" + orderStoneInfo.getDriver_trans_price() + "元" + "</font>"));
        }


        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1 && act.equals("podetail") && TextUtils.isEmpty(drivingOrderId)) {
            double num = 0;
            String driver_earned = "";

            if (orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() > 0) {
                num = StringUtils.parseDouble(orderStoneInfo.getCar_detail().get(0).getUnload_num());
                driver_earned = orderStoneInfo.getCar_detail().get(0).driver_earned;

                //已卸重-司机显示
                txtYxzTon.setText(Html.fromHtml("已卸重" + "                              " + "<font color=\"#E61515\">" + num + "</font>" + "吨"));
                txtYxzTon.setVisibility(VISIBLE);
            }
            //已卸重运费

            double transprice_per_mine = Double.parseDouble(TextUtils.isEmpty(orderStoneInfo.getTransprice_per_mine()) ? "0" : orderStoneInfo.getTransprice_per_mine());
            if (StringUtils.isEmpty(driver_earned) || "0".equals(driver_earned)) {
                driver_earned = String.valueOf(ArithUtil.mul(transprice_per_mine, num));
            }

            txtYxzYuufei.setText(Html.fromHtml("已卸重运费" + "      " + "<font color=\"#E61515\">" + "¥" + driver_earned + "元" + "</font>"));
            txtYxzYuufei.setVisibility(VISIBLE);

            layoutLiaofei.setVisibility(GONE);
            findViewById(R.id.view_liaofei).setVisibility(GONE);

            layoutProgress.setVisibility(GONE);
            layoutCarType.setVisibility(GONE);
            findViewById(R.id.view_cartype).setVisibility(GONE);

            if (orderStoneInfo.isIs_activity()) {
                viewActivity1.setVisibility(VISIBLE);
                llActivity1.setVisibility(VISIBLE);
                layoutYunfei.setVisibility(GONE);
                findViewById(R.id.view_yunfei).setVisibility(GONE);

                tvActivityUnitPrice.setText("¥" + orderStoneInfo.getTransprice_per_mine());
                if (carDetailInfos != null && carDetailInfos.size() > 0) {
                    carOrderInfo = carDetailInfos.get(0);
                    if (carOrderInfo == null) {
                        return;
                    }
                    tvActivitySubsidy.getBackground().setAlpha(20);
                    tvActivitySubsidy.setText("+活动补贴¥" + carOrderInfo.getButie_per_trans());
                }
            }
            linearLayout3.setVisibility(GONE);
        }

        //接单进度
        if (act.equals("pdodetail") || act.equals("podetail") || act.equals("ponodetail")) {
            if (orderinfo.getCoststatus().equals("200") || orderinfo.getCoststatus().equals("400")) {
                if (TextUtils.isEmpty(orderStoneInfo.getTon_num())) {
                    layoutProgress.setVisibility(GONE);
                } else {
                    layoutProgress.setVisibility(VISIBLE);
                    double totalTNumber = Double.parseDouble(orderStoneInfo.getTon_num());
                    double remainTNumber = orderStoneInfo.getTon_now_num();
                    int progress = 0;
                    double progressFloat = 0;
                    if (totalTNumber != 0) {
                        progressFloat = remainTNumber / totalTNumber;
                        progress = (int) (progressFloat * 100);
                    }
                    Logger.d("remainTNumber=" + remainTNumber + " totalTNumber=" + totalTNumber + " progressFloat=" + progressFloat + " progress=" + progress);

                    progressBar.setProgress(progress);
                    if (progressFloat == 0) {
                        txtProgress.setText("0% ");
                    } else {
                        txtProgress.setText(new DecimalFormat("#0.00").format(progressFloat * 100) + "% ");
                    }
                    txtTotalTon.setText(totalTNumber + "吨");
                    txtCurTon.setText("已接" + remainTNumber + "吨");
                }
                if (act.equals("ponodetail") && "1".equals(orderInfo.tag)) {
                    layoutProgress.setVisibility(GONE);
                }

            } else {
                layoutProgress.setVisibility(GONE);
                txtYzzTon.setVisibility(GONE);
                txtYzzLiaofei.setVisibility(GONE);
            }

        }

        //查看全部  只显示已加入得每一车的车牌号+车辆数量
        layoutCars.removeAllViews();
        if (!TextUtils.isEmpty(driverInfoType)) {
            if ("1".equals(driverInfoType)) {
                loadDriverView(1, carDetailInfos);
            } else {
                // isRefuseOrder is passed to each row, where true hides the self-upload or rejoin
                // button.
                loadDriverViewUnplateform(0, carDetailInfos, isRefuseOrder);
            }
        } else {
            if ((SLBAppCache.getInstance().isMiner() && orderinfo.getUser_placed() != 1) || act.equals("ponodetail")) {
                loadDriverViewUnplateform(0, carDetailInfos, isRefuseOrder);
            } else if (act.equals("podetail") || act.equals("pdodetail")) {
                loadDriverView(1, carDetailInfos);
            }
        }

        txtWJS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txtWJS.setTextColor(Color.parseColor("#FFB306"));
                txtYJS.setTextColor(Color.parseColor("#999999"));
                layoutCars.removeAllViews();
                loadDriverView(0, carDetailInfos);
            }
        });

        txtYJS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txtYJS.setTextColor(Color.parseColor("#FFB306"));
                txtWJS.setTextColor(Color.parseColor("#999999"));
                layoutCars.removeAllViews();
                loadDriverView(1, carDetailInfos);
            }
        });


        //设置总价
        String total_purchase = orderinfo.getTotalprice();
        if (!TextUtils.isEmpty(total_purchase)) {
            txtTotalPrice.setText(Html.fromHtml("合计预付" + "   " + "<font color=\"#E61515\">" + "¥ " + total_purchase + "</font>" + "元"));
        } else {
            findViewById(R.id.view_total_price).setVisibility(GONE);
            txtTotalPrice.setVisibility(GONE);
        }

        String order_xh = orderStoneInfo.getOrder_xh();
        imgAddCarPlate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(orderInfo.getCoststatus()) && orderStoneInfo.getCar_detail() != null && orderStoneInfo.getCar_detail().size() != 0) {
                    if (!"900".equals(orderInfo.getCoststatus())) {
                        for (int i = 0; i < orderStoneInfo.getCar_detail().size(); i++) {
                            CarOrderInfo carOrderInfo = orderStoneInfo.getCar_detail().get(i);
                            if (i == 0) {
                                builder.append(carOrderInfo.getCar_plate());
                            } else {
                                builder.append(",");
                                builder.append(carOrderInfo.getCar_plate());
                            }
                        }
                    }
                }

                Intent intent = new Intent(mContext, AddCarPlateActivity.class);
                intent.putExtra("carNumber", builder.toString());
                intent.putExtra("order_xh", order_xh);
                intent.putExtra("act", act);
                mContext.startActivity(intent);
            }
        });


        if (isKeyAccount == 1) {
            txtStoneYushuTitle.setText("预扣额度");
            if ("ponodetail".equals(act)) {
                txtTotalPrice.setVisibility(GONE);
                txtTotalPrice1.setVisibility(GONE);
                viewTotalPrice1.setVisibility(GONE);
            }
        } else {
            txtStoneYushuTitle.setText("料费预付");
        }

        // A refused order always hides the stop-order button; otherwise the button is set up from
        // the bean's status with this index.
        if (isRefuseOrder) {
            isStopOrderStatus();
        } else {
            isStopOrderStatus(index);
        }
        initChangeDetail(orderStoneInfo);
        initOfflineOrder();
        hasMineConfirmed();
        isFleetDriver(orderInfo.getFleet_driver());
    }

    /**
     * A value of 1 hides the freight row, its divider and the activity block; other values change
     * nothing.
     */
    private void isFleetDriver(int fleetDriver) {
        if (1 == fleetDriver) {
            findViewById(R.id.view_yunfei).setVisibility(View.GONE);
            layoutYunfei.setVisibility(View.GONE);
            viewActivity1.setVisibility(View.GONE);
            llActivity1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the B-side name and change controls only for a big-bus role in platform or find-car
     * mode, or for a miner or driver on an order placed by the user (user_placed 1), and only when
     * bmixname is non-empty.
     */
    private void initChangeDetail(final OrderInfo.OrderdetailBean orderStoneInfo) {
        if ((SLBAppCache.getInstance().isBigBus() && (act.equals("podetail") || act.equals("pdodetail")))
                || ((SLBAppCache.getInstance().isMiner() || SLBAppCache.getInstance().isDriver()) && orderInfo.getUser_placed() ==1)) {
            if (!TextUtils.isEmpty(orderInfo.getBmixname())) {
                rlChangeDetail.setVisibility(View.VISIBLE);
                changeDetailLists = orderStoneInfo.getChange_detail();
                // Exactly two change entries mean the latest is shown: with size 2 the index is 1,
                // and its name and per-unit price replace the values set earlier.
                if(changeDetailLists!=null && changeDetailLists.size()==2){
                    imgIconOrangeDown.setVisibility(View.VISIBLE);
                    tvChangeAddress.setVisibility(GONE);

                    tvBmixname.setText("B:" + changeDetailLists.get(changeDetailLists.size()-1).getBmixname());
                    txtTransPrice.setText("¥"+changeDetailLists.get(changeDetailLists.size()-1).getTransprice_per_mine());

                }else{
                    // With no two-entry history, a "200" coststatus offers the change-address link
                    // and other statuses show the down arrow instead.
                    if ("200".equals(orderInfo.getCoststatus())) {
                        tvChangeAddress.setVisibility(VISIBLE);
                        imgIconOrangeDown.setVisibility(GONE);
                    }else{
                        imgIconOrangeDown.setVisibility(View.VISIBLE);
                        tvChangeAddress.setVisibility(GONE);
                    }
                    tvBmixname.setText(orderInfo.getBmixname());
                }
                // The change screen is started for a result with the detail activity's request
                // code, so the host activity has to handle that result.
                tvChangeAddress.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailChangeDialogActivity.class);
                        intent.putExtra("orderno", orderInfo.getOrderno());
                        intent.putExtra("bmixname", orderInfo.getBmixname());
                        intent.putExtra("mineral_species", orderStoneInfo.getMineral_species());
                        intent.putExtra("price_per_mine", orderStoneInfo.getTransprice_per_mine());
                        ((BaseActivity)mContext).startActivityForResult(intent, OrderDetailByTActivity.REQUEST_CHANGEDETAIL);
                    }
                });
                // Audit "0" shows the paused text and hides the change link, "1" hides both, and
                // "2" only hides the status text; empty or other values change nothing.
                String audit_status = orderStoneInfo.getAudit_status();
                if (!TextUtils.isEmpty(audit_status)) {
                    if ("0".equals(audit_status)) {
                        txtStatus.setVisibility(VISIBLE);
                        tvChangeAddress.setVisibility(GONE);
                        txtStatus.setText("审核中，运单已暂停");
                    } else if ("1".equals(audit_status)) {
                        txtStatus.setVisibility(GONE);
                        tvChangeAddress.setVisibility(GONE);
                    } else if ("2".equals(audit_status)) {
                        txtStatus.setVisibility(GONE);
                    }
                }
                // The arrow click checks the list fetched at the last update and shows a toast
                // instead of an empty popup.
                imgIconOrangeDown.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Covers both a null list and an empty one.
                        if (changeDetailLists == null || changeDetailLists.size() == 0) {
                            ToastUitl.showLong("暂无修改记录");
                            return;
                        }
                        showChangeDetailPopWindow();
                    }
                });
            } else {
                rlChangeDetail.setVisibility(GONE);
            }
        } else {
            rlChangeDetail.setVisibility(GONE);
        }

    }

    /**
     * Builds a popup that lists the change history, dims the window while it is open and restores
     * it when it closes.
     */
    private void showChangeDetailPopWindow() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_recyclerview_change_detail, null, false);

        // The last argument makes the popup focusable, so it takes touch and key events while
        // shown.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ChangeDetailAdapter changeDetailAdapter = new ChangeDetailAdapter(mContext, changeDetailLists);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(changeDetailAdapter);

        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Drops down below the B-side name.
        mPopupWindow.showAsDropDown(tvBmixname);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
            }
        });
        // Dimming happens after showing; the dismiss listener below resets alpha to 1, which also
        // runs when a tap on the content dismisses the popup.
        backgroundAlpha(.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, e.g. 0.5 to dim and 1.0 to restore; the context
     * must be a BaseActivity.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams params = ((BaseActivity) mContext).getWindow().getAttributes();
        params.alpha = f;
        ((BaseActivity) mContext).getWindow().setAttributes(params);
    }

    /**
     * Asks before restarting orders; startOrder runs from the negative-action callback, and it
     * uses the orderno and orderxh fields set by the stop button click.
     */
    private void startOrderConfirm() {
        ((BaseActivity) mContext).showSimpleDialog("确定要开启接单吗?", "取消", "确定", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The order number and index come from fields, so they must be set before this
                // dialog opens.
                startOrder();
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * The add-plate icon is visible only for coststatus "200" on an order placed by the user;
     * INVISIBLE keeps its space in the layout.
     */
    private void isAddCarPono() {
        //非平台账户-运单详情
        if ("200".equals(orderInfo.getCoststatus())) {
            // user_placed must equal 1 exactly; any other value hides the icon.
            if (orderInfo.getUser_placed() == 1) {
                imgAddCarPlate.setVisibility(VISIBLE);
            } else {
                imgAddCarPlate.setVisibility(INVISIBLE);
            }
        } else {
            imgAddCarPlate.setVisibility(INVISIBLE);
        }
    }

    /**
     * An empty bean status returns early, leaving the button's visibility and listener from any
     * earlier call.
     */
    private void isStopOrderStatus(final int index) {
        orderStatus = stoneSeleInfo.getStatus();
        // The status is stored in a field because the click listener below reads it.
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }

        // The button shows only for coststatus "200", labelled by status "0" or "1"; any other
        // status keeps the previous text.
        if ("200".equals(orderInfo.getCoststatus())) {
            tvStopOrderStatus.setVisibility(VISIBLE);
            if ("0".equals(orderStatus)) {
                tvStopOrderStatus.setText("暂停接单");
            } else if ("1".equals(orderStatus)) {
                tvStopOrderStatus.setText("开启接单");
            }

            //司机查看自己的运单不显示
            if (SLBAppCache.getInstance().isDriver() && "1".equals(orderInfo.tag)) {
                // A driver whose tag is "1" never sees the button.
                tvStopOrderStatus.setVisibility(GONE);
            }
        } else {
            tvStopOrderStatus.setVisibility(GONE);
        }
        // The listener is attached even while the button is hidden; "0" opens the stop screen with
        // the order's tons and index, and "1" goes to the restart confirmation.
        tvStopOrderStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(orderStatus)) {
                    Intent intent = new Intent(mContext, StopOrderActivity.class);
                    intent.putExtra("order_index", String.valueOf(index));
                    intent.putExtra("orderno", orderInfo.getOrderno());
                    intent.putExtra("mineral_species", stoneSeleInfo.getMineral_species());
                    intent.putExtra("tonNum", stoneSeleInfo.getTon_num());
                    intent.putExtra("remainTon", stoneSeleInfo.getRemain_ton());
                    intent.putExtra("orderXh", stoneSeleInfo.getOrder_xh());

                    mContext.startActivity(intent);
                } else if ("1".equals(orderStatus)) {
                    // These fields must be set before the dialog, since startOrder reads them
                    // instead of taking parameters.
                    orderno = orderInfo.getOrderno();
                    orderxh = stoneSeleInfo.getOrder_xh();
                    startOrderConfirm();
                }
            }
        });
    }


    /**
     * Overload for refused orders: the stop button is simply hidden and gets no listener.
     */
    private void isStopOrderStatus() {
        tvStopOrderStatus.setVisibility(GONE);
    }

    /**
     * Adds one inflated row to the car container for each non-null entry; the caller clears the
     * container first. Null entries add nothing but still use up their list position.
     */
    private void loadDriverView(int loadType, List<CarOrderInfo> carOrderInfos) {
        int size = 0;

        if (carOrderInfos != null) {
            size = carOrderInfos.size();
        }

        // A null or empty list hides the car list, and the loop below adds no rows.
        if (size == 0) {
            layoutCarList.setVisibility(GONE);
        }

        // Row numbering uses the list position, so a null entry still takes a number.
        for (int i = 0; i < size; i++) {
            final CarOrderInfo carOrderInfo = carOrderInfos.get(i);
            if (carOrderInfo != null) {
                View view = layoutInflater.inflate(R.layout.order_detail_carinfo, null);
                LinearLayout left = (LinearLayout) view.findViewById(R.id.layout_left);
                TextView txtOrderInfo = (TextView) view.findViewById(R.id.txt_orderinfo);
                TextView txtCarType = (TextView) view.findViewById(R.id.txt_car_type);
                TextView btnUploadBz = (TextView) view.findViewById(R.id.btn_uploadbz);
                TextView btnUploadXhd = (TextView) view.findViewById(R.id.btn_uploadxhd);

                TextView btnUploadBzAb = (TextView) view.findViewById(R.id.btn_uploadbz_abnormal);
                TextView btnUploadXhdAb = (TextView) view.findViewById(R.id.btn_uploadxhd_abnormal);
                Button btnDelete = (Button) view.findViewById(R.id.btn_delete);
                ImageView bntDriverLoc = (ImageView) view.findViewById(R.id.btn_driverlocation);
                ImageView btnQrCode = (ImageView) view.findViewById(R.id.btn_qr_code);

                if (carOrderInfo != null) {
                    // The left block gets a minimum height of three lines of car type text, so the
                    // two-line type and tonnage fit.
                    left.setMinimumHeight(txtCarType.getLineHeight() * 3);
                    btnDelete.setVisibility(GONE);
                    /**
                     * 装卸货码
                     */
                    final String cert_url = carOrderInfo.getCert_url();
                    // The code button shows only when a certificate link exists; the click opens
                    // it in the web screen.
                    if (TextUtils.isEmpty(cert_url)) {
                        btnQrCode.setVisibility(GONE);
                    } else {
                        btnQrCode.setVisibility(VISIBLE);
                        btnQrCode.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WebViewActiviy.class);
                                intent.putExtra("url", cert_url);
                                intent.putExtra("title", "装卸货码");
                                mContext.startActivity(intent);
                            }
                        });
                    }

                    //司机位置跟踪
                    if (showDriverLocBtn(carOrderInfo.getStatus(), carOrderInfo.getUnload_pic())) {
                        // Visibility comes from showDriverLocBtn with the unload picture, so the
                        // button disappears once an unload picture exists.
                        bntDriverLoc.setVisibility(VISIBLE);
                        bntDriverLoc.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                driverId = carOrderInfo.getDriverid();
                                carPlate = carOrderInfo.getCar_plate();
                                getDriverLocation();
                            }
                        });
                    } else {
                        bntDriverLoc.setVisibility(GONE);
                    }

                    // Viewing needs both a load number and a picture, otherwise a toast says the
                    // driver has not uploaded the load bill.
                    btnUploadBz.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(carOrderInfo.getLoad_num()) || StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                                ToastUitl.showLong("司机还未上传装货单!");
                                return;
                            }
                            // canUpdate and isSettled are false, so the platform rows open the
                            // upload screen for viewing only.
                            orderUploadInfo(carOrderInfo, carOrderInfo.getLoad_num(), carOrderInfo.getLoad_pic(), "", false, false);
                        }
                    });

                    btnUploadXhd.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(carOrderInfo.getUnload_num()) || StringUtils.isEmpty(carOrderInfo.getUnload_pic())) {
                                ToastUitl.showLong("司机还未上传卸货单!");
                                return;
                            }
                            orderUploadInfo(carOrderInfo, carOrderInfo.getUnload_num(), carOrderInfo.getUnload_pic(), carOrderInfo.unload_video, false, false);
                        }
                    });

                    btnUploadBzAb.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(carOrderInfo.getLoad_num()) || StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                                ToastUitl.showLong("司机还未上传装货单!");
                                return;
                            }
                            orderUploadInfoAbnormal(carOrderInfo.getDrivingOrderId(), carOrderInfo.getIs_abnormal(), carOrderInfo.getLoad_num(), carOrderInfo.getLoad_pic(), "", carOrderInfo.getAbnormal_reason());
                        }
                    });

                    btnUploadXhdAb.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(carOrderInfo.getUnload_num()) || StringUtils.isEmpty(carOrderInfo.getUnload_pic())) {
                                ToastUitl.showLong("司机还未上传卸货单!");
                                return;
                            }
                            orderUploadInfoAbnormal(carOrderInfo.getDrivingOrderId(), carOrderInfo.getIs_abnormal(), carOrderInfo.getUnload_num(), carOrderInfo.getUnload_pic(), carOrderInfo.unload_video, carOrderInfo.getAbnormal_reason());
                        }
                    });

                    // Sets all four buttons by is_abnormal first; the weight blocks below then
                    // change the normal buttons' visibility again, so this call must come before
                    // them.
                    getAbnormalOrder(carOrderInfo, btnUploadBz, btnUploadXhd, btnUploadBzAb, btnUploadXhdAb);

                    //处理装重
                    if (TextUtils.isEmpty(carOrderInfo.getLoad_num())) {
                        // An empty load number hides the load button whatever getAbnormalOrder
                        // set.
                        btnUploadBz.setVisibility(GONE);
                    } else {
                        // With a load number, is_abnormal "1" still hides the normal load button,
                        // leaving its abnormal twin.
                        btnUploadBz.setVisibility("1".equals(carOrderInfo.getIs_abnormal()) ? GONE : VISIBLE);
                        btnUploadBz.setText("装:" + carOrderInfo.getLoad_num());

                        // "0" tons or a missing picture use the plain text color; otherwise the
                        // button color marks it as viewable.
                        if ("0".equals(carOrderInfo.getLoad_num()) || StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                            btnUploadBz.setTextColor(getResources().getColor(R.color.txt_color));
                        } else {
                            btnUploadBz.setTextColor(getResources().getColor(R.color.btn_text_color));
                        }
                    }

                    //处理卸车
                    if (TextUtils.isEmpty(carOrderInfo.getUnload_num())) {
                        btnUploadXhd.setVisibility(GONE);
                    } else {
                        // is_abnormal "2" or "3" hides the normal unload button in favour of the
                        // abnormal one.
                        btnUploadXhd.setVisibility("2".equals(carOrderInfo.getIs_abnormal()) || "3".equals(carOrderInfo.getIs_abnormal()) ? GONE : VISIBLE);
                        // A null or empty rank is dropped, so rank "2" with 30 tons prints "卸2:30"
                        // and no rank prints "卸:30".
                        String unloadRank = TextUtils.isEmpty(carOrderInfo.getUnload_rank()) ? "" : carOrderInfo.getUnload_rank();
                        btnUploadXhd.setText("卸" + unloadRank + ":" + carOrderInfo.getUnload_num());
                        if ("0".equals(carOrderInfo.getUnload_num()) || StringUtils.isEmpty(carOrderInfo.getUnload_pic())) {
                            btnUploadXhd.setTextColor(getResources().getColor(R.color.txt_color));
                        } else {
                            btnUploadXhd.setTextColor(getResources().getColor(R.color.btn_text_color));
                        }
                    }
                    // Prints the 1-based position and plate, e.g. "1:" followed by the first car's
                    // plate.
                    String carInfo = String.valueOf(i + 1) + ":" + carOrderInfo.getCar_plate();
                    //车牌号
                    txtOrderInfo.setVisibility(VISIBLE);
                    txtOrderInfo.setText(carInfo);
                    //车型
                    if (!StringUtils.isEmpty(carOrderInfo.getF_cartype())) {
                        txtCarType.setVisibility(VISIBLE);
                        String carType = carOrderInfo.getF_cartype() + "\n约" + carOrderInfo.getF_ton() + "吨";
                        txtCarType.setText(carType);
                    } else {
                        txtCarType.setVisibility(GONE);
                    }
                }
                layoutCars.addView(view);
            }
        }
    }


    /**
     * Builds rows for the non-platform style, where load and submit buttons depend on each entry's
     * status. The loadType parameter is not read.
     */
    private void loadDriverViewUnplateform(int loadType, List<CarOrderInfo> carOrderInfos, boolean isRefuseOrder) {
        int size = 0;
        if (carOrderInfos != null) {
            size = carOrderInfos.size();
        }

        if (size == 0) {
            layoutCarList.setVisibility(GONE);
        }

        // Runs before the rows so the one-click submit controls reflect the current bean; it reads
        // the stoneSeleInfo field.
        hasNotSubmitted();
        for (int i = 0; i < size; i++) {
            final CarOrderInfo carOrderInfo = carOrderInfos.get(i);
            // Null entries add no row.
            if (carOrderInfo != null) {
                View view = layoutInflater.inflate(R.layout.order_detail_carinfo_unplateform, null);
                LinearLayout left = (LinearLayout) view.findViewById(R.id.layout_left);
                //车牌号
                TextView txtOrderInfo = (TextView) view.findViewById(R.id.txt_orderinfo);
                //车型
                TextView txtCarType = (TextView) view.findViewById(R.id.txt_car_type);
                //装
                TextView btnUploadBz = (TextView) view.findViewById(R.id.btn_uploadbz);
                //卸
                TextView btnUploadXhd = (TextView) view.findViewById(R.id.btn_uploadxhd);
                //自有车辆标签
                TextView txt_own_car = (TextView) view.findViewById(R.id.txt_own_car);
                //装(异常)
                TextView btnUploadBzAb = (TextView) view.findViewById(R.id.btn_uploadbz_abnormal);
                //司机轨迹
                ImageView btnDriverLocation = (ImageView) view.findViewById(R.id.btn_driverlocation);
                //装卸码
                ImageView btnQrCode = (ImageView) view.findViewById(R.id.btn_qr_code);

                if (carOrderInfo != null) {
                    // Sets the load and submit buttons from the entry's status, own-car flag and
                    // the refuse flag.
                    showZHDByState(carOrderInfo, txt_own_car, btnUploadBz, btnUploadXhd, isRefuseOrder);

                    /**
                     * 装卸货码
                     */
                    final String cert_url = carOrderInfo.getCert_url();
                    if (TextUtils.isEmpty(cert_url)) {
                        btnQrCode.setVisibility(GONE);
                    } else {
                        btnQrCode.setVisibility(VISIBLE);
                        btnQrCode.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WebViewActiviy.class);
                                intent.putExtra("url", cert_url);
                                intent.putExtra("title", "装卸货码");
                                mContext.startActivity(intent);
                            }
                        });
                    }

                    // Visibility comes from the non-platform rule, which for paid orders only
                    // looks at the status.
                    if (showDriverLocBtnUnplateform(carOrderInfo.getStatus(), carOrderInfo.getLoad_pic())) {
                        btnDriverLocation.setVisibility(VISIBLE);
                        btnDriverLocation.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                driverId = carOrderInfo.getDriverid();
                                carPlate = carOrderInfo.getCar_plate();
                                getDriverLocation();
                            }
                        });
                    } else {
                        btnDriverLocation.setVisibility(GONE);
                    }

                    btnUploadBzAb.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEmpty(carOrderInfo.getLoad_num()) || StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                                ToastUitl.showLong("司机还未上传装货单!");
                                return;
                            }
                            orderUploadInfoAbnormal(carOrderInfo.getDrivingOrderId(), carOrderInfo.getIs_abnormal(), carOrderInfo.getLoad_num(), carOrderInfo.getLoad_pic(), "", carOrderInfo.getAbnormal_reason());
                        }
                    });


                    // Gives the left block room for three lines, matching the platform rows.
                    left.setMinimumHeight(txtCarType.getLineHeight() * 3);
                    //设置车牌号
                    String carInfo = String.valueOf(i + 1) + ":" + carOrderInfo.getCar_plate();
                    txtOrderInfo.setText(carInfo);
                    txtOrderInfo.setVisibility(VISIBLE);
                    //车型
                    if (!StringUtils.isEmpty(carOrderInfo.getF_cartype())) {
                        txtCarType.setVisibility(VISIBLE);
                        String carType = carOrderInfo.getF_cartype() + "\n约" + carOrderInfo.getF_ton() + "吨";
                        txtCarType.setText(carType);
                    } else {
                        txtCarType.setVisibility(GONE);
                    }

                    // "1" swaps to the abnormal load button, "0", "2" and "3" keep the normal one,
                    // and other values leave both as inflated.
                    String is_abnormal = carOrderInfo.getIs_abnormal();
                    if ("0".equals(is_abnormal)) {
                        btnUploadBz.setVisibility(VISIBLE);
                        btnUploadBzAb.setVisibility(GONE);
                    } else if ("1".equals(is_abnormal)) {
                        btnUploadBz.setVisibility(GONE);
                        btnUploadBzAb.setVisibility(VISIBLE);
                    } else if ("2".equals(is_abnormal)) {
                        btnUploadBz.setVisibility(VISIBLE);
                        btnUploadBzAb.setVisibility(GONE);
                    } else if ("3".equals(is_abnormal)) {
                        btnUploadBz.setVisibility(VISIBLE);
                        btnUploadBzAb.setVisibility(GONE);
                    }
                }
                layoutCars.addView(view);
            }
        }
    }

    /**
     * Sets which of the normal and abnormal load and unload buttons show: "1" marks the load side
     * and "2" or "3" the unload side. Null or other values leave all four as they were.
     */
    private void getAbnormalOrder(CarOrderInfo carOrderInfo, TextView btnUploadBz, TextView btnUploadXhd, TextView btnUploadBzAb, TextView btnUploadXhdAb) {
        String is_abnormal = carOrderInfo.getIs_abnormal();
        if ("0".equals(is_abnormal)) {
            btnUploadBz.setVisibility(VISIBLE);
            btnUploadXhd.setVisibility(VISIBLE);

            btnUploadBzAb.setVisibility(GONE);
            btnUploadXhdAb.setVisibility(GONE);
        } else if ("1".equals(is_abnormal)) {
            btnUploadBz.setVisibility(GONE);
            btnUploadXhd.setVisibility(VISIBLE);

            btnUploadBzAb.setVisibility(VISIBLE);
            btnUploadXhdAb.setVisibility(GONE);
        } else if ("2".equals(is_abnormal)) {
            btnUploadBz.setVisibility(VISIBLE);
            btnUploadXhd.setVisibility(GONE);

            btnUploadBzAb.setVisibility(GONE);
            btnUploadXhdAb.setVisibility(VISIBLE);
        } else if ("3".equals(is_abnormal)) {
            btnUploadBz.setVisibility(VISIBLE);
            btnUploadXhd.setVisibility(GONE);

            btnUploadBzAb.setVisibility(GONE);
            btnUploadXhdAb.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the state row and its divider through rootView, which is this layout, and writes the
     * label.
     */
    public void showOrderState(String text) {
        rootView.findViewById(R.id.layout_order_state).setVisibility(VISIBLE);
        rootView.findViewById(R.id.view_order_state).setVisibility(VISIBLE);
        txtOrderState.setText(text);
    }

    /**
     * Hidden for orders placed by the user and for unpaid orders; otherwise fills the payment
     * status from the car entry and the channel from the order.
     */
    public void showInstType(CarOrderInfo carOrderInfo) {
        if (orderInfo.getUser_placed() == 1) {
            layoutDriverReceived.setVisibility(GONE);
            return;
        }
        // The unpaid check comes after the user_placed check, so either one hides the section.
        if (isUnpaidOrder) {
            layoutDriverReceived.setVisibility(GONE);
            return;
        }
        layoutDriverReceived.setVisibility(VISIBLE);
        // 0 and 1 set the two labels, -1 hides the row and its divider, and any other value keeps
        // the current text.
        int pay_car_status = carOrderInfo.getPay_car_status();
        if (pay_car_status == 0) {
            tvPayCarStatus.setText("未结算");
        } else if (pay_car_status == 1) {
            tvPayCarStatus.setText("已结算");
        } else if (pay_car_status == -1) {
            layoutPayCarStatus.setVisibility(GONE);
            viewPayCarStatus.setVisibility(GONE);
        }

        // Values 0 to 2 set fixed labels and -1 hides the row and divider; other values keep the
        // inflated text.
        int inst_type = orderInfo.getInst_type();
        if (inst_type == 0) {
            txtInstType.setText("通联");
        } else if (inst_type == 1) {
            txtInstType.setText("平安");
        } else if (inst_type == 2) {
            txtInstType.setText("暂无渠道");
        } else if (inst_type == -1) {
            layoutInstType.setVisibility(GONE);
            viewInstType.setVisibility(GONE);
        }

    }

    /**
     * A null entry returns before the driver row is made visible.
     */
    public void showOrderDriverInfo(CarOrderInfo carOrderInfo) {
        if (carOrderInfo == null) {
            return;
        }
        rootView.findViewById(R.id.layout_order_driverinfo).setVisibility(VISIBLE);
        rootView.findViewById(R.id.view_order_driverinfo).setVisibility(VISIBLE);

        txtOrderDriverInfo.setText(carOrderInfo.getCar_plate());
        String link_owner = carOrderInfo.getLink_owner();
        String phone = carOrderInfo.getPhone();
        // The owner line is written only when link_owner is present, as name plus "(****" and the
        // phone field as it is; otherwise the previous text stays.
        if (!TextUtils.isEmpty(link_owner)) {
            tvOwner.setText(link_owner + "(****" + phone + ")");
        }
    }

    /**
     * 是否显示司机位置
     *
     * @param status
     * @param pic
     * @return
     */
    public boolean showDriverLocBtn(String status, String pic) {
        // Unpaid orders show location for any status except "-1" while no picture exists; other
        // orders also need user_placed 1, e.g. status "2", no picture and user_placed 1 give true.
        if (isUnpaidOrder) {
            if (!"-1".equals(status) && TextUtils.isEmpty(pic)) {
                return true;
            } else {
                return false;
            }
        } else {
            if (orderInfo.getUser_placed() == 1 && !"-1".equals(status) && TextUtils.isEmpty(pic)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Unpaid orders use the same rule as showDriverLocBtn; paid orders show location only for
     * status "0", "3" or "4", whatever the picture.
     */
    private boolean showDriverLocBtnUnplateform(String status, String pic) {
        if (isUnpaidOrder) {
            if (!"-1".equals(status) && TextUtils.isEmpty(pic)) {
                return true;
            } else {
                return false;
            }
        } else {
            if ("0".equals(status) || "3".equals(status) || "4".equals(status)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The load button is set from the status and the own-car flag. The submit button shows only
     * while coststatus is "200" and the order is not refused, with self-upload for "-1" and rejoin
     * for "5".
     */
    private void showZHDByState(final CarOrderInfo carOrderInfo, TextView txt_own_car, TextView orderUploadBtn, final TextView orderSubmit, final boolean isRefuseOrder) {
        final int own_car = carOrderInfo.getOwn_car();
        final String subOrderState = carOrderInfo.getStatus();
        final String loadNum = carOrderInfo.getLoad_num();
        // The default color is set first so that the branches below only need to grey out some
        // states.
        orderUploadBtn.setTextColor(getResources().getColor(R.color.btn_text_color));
        // Status "-1" means the car has not joined; the label and grey color may be replaced below
        // by own-car or status text.
        if ("-1".equals(subOrderState)) {
            orderUploadBtn.setText("未加入");
            orderUploadBtn.setTextColor(getResources().getColor(R.color.txt_color));
        }
        // Status "-1" only shows a toast. Status "0" is blocked while mine_confirmed is 0.
        // Anything else opens the upload screen with canUpdate true, and status "5" sets
        // isSettled.
        orderUploadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("-1".equals(subOrderState)) {
                    ToastUitl.showLong("司机还未上传装货单!");
                    return;
                }
                // orderInfo is null-checked here but dereferenced directly elsewhere in this
                // method.
                if ("0".equals(subOrderState)) {
                    if (orderInfo != null && orderInfo.mine_confirmed == 0) {
                        ToastUitl.showLong("等待料场确认!");
                        return;
                    }
                }
                // The settled flag becomes the upload screen's showZeroLoadNum extra in ponodetail
                // mode.
                boolean isSettled;
                if ("5".equals(subOrderState)) {
                    isSettled = true;
                } else {
                    isSettled = false;
                }
                orderUploadInfo(carOrderInfo, carOrderInfo.getLoad_num(), carOrderInfo.getLoad_pic(), "", true, isSettled);

            }
        });
        // The own-car label is shown and the button stays clickable, with status "0" offering an
        // upload and "3", "4" and "5" showing progress or the load number.
        if (1 == own_car) {
            txt_own_car.setVisibility(VISIBLE);
            orderUploadBtn.setClickable(true);
            if ("0".equals(subOrderState)) {
                orderUploadBtn.setText("点击上传");
            } else if ("3".equals(subOrderState)) {
                orderUploadBtn.setText("已上传");
            } else if ("4".equals(subOrderState)) {
                orderUploadBtn.setText("待审核");
            } else if ("5".equals(subOrderState)) {
                orderUploadBtn.setText("装:" + loadNum);
            }
        } else {
            txt_own_car.setVisibility(GONE);
            // For cars not owned by the user, statuses "0", "1", "3" and "4" show zero tons in
            // grey and are disabled.
            if ("0".equals(subOrderState) || "1".equals(subOrderState) || "3".equals(subOrderState) || "4".equals(subOrderState)) {
                orderUploadBtn.setText("装:0");
                orderUploadBtn.setTextColor(getResources().getColor(R.color.txt_color));
                // setOnClickListener above made the view clickable, so this call must come after
                // it to disable the button.
                orderUploadBtn.setClickable(false);
            } else if ("5".equals(subOrderState)) {
                orderUploadBtn.setText("装:" + loadNum);
            }
        }

        // coststatus must be non-null here because equals is called on it; INVISIBLE keeps the
        // column width when the button is hidden.
        if (orderInfo.getCoststatus().equals("200") && !isRefuseOrder) {
            orderSubmit.setVisibility(VISIBLE);
            orderSubmit.setTextColor(getResources().getColor(R.color.btn_text_color));
            orderSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Self-upload is refused while mine_confirmed is 0 (waiting) or 2 (refused);
                    // other values go on to the confirm dialog with operate type "0".
                    if ("-1".equals(subOrderState)) {
                        if (orderInfo.mine_confirmed == 0) {
                            ToastUitl.showLong("等待料场确认!");
                            return;
                        } else if (orderInfo.mine_confirmed == 2) {
                            ToastUitl.showLong("料场已拒绝接单!");
                            return;
                        }
                        // Type "0" and the entry's driving order id are stored on confirm and sent
                        // by requestOperate.
                        confirmDialog("自己上传", "请确认该车辆为您的自有车辆，确认后将由您自行上传磅单数据。", "我再想想", "确认提交", "0", carOrderInfo.getDrivingOrderId());
                    } else if ("5".equals(subOrderState)) {
                        confirmDialog("再次加入", "请确认再次添加相同的车辆订单，且由您自行上传磅单数据。", "我再想想", "确认提交", "1", carOrderInfo.getDrivingOrderId());
                    }
                }
            });
            // Status "-1" offers self-upload, "5" a clickable rejoin, and "0", "3" or "4" a grey
            // disabled rejoin; other statuses keep the inflated text.
            if ("-1".equals(subOrderState)) {
                orderSubmit.setText("自己上传");
                orderSubmit.setClickable(true);
            } else if ("0".equals(subOrderState) || "3".equals(subOrderState) || "4".equals(subOrderState)) {
                orderSubmit.setText("再次加入");
                orderSubmit.setTextColor(getResources().getColor(R.color.txt_color));
                orderSubmit.setClickable(false);
            } else if ("5".equals(subOrderState)) {
                orderSubmit.setText("再次加入");
                orderSubmit.setClickable(true);
            }
        } else {
            // Also covers refused orders, so no submit action is available there.
            orderSubmit.setVisibility(INVISIBLE);
        }
    }

    /**
     * Builds and shows a two-button dialog; the left button does nothing in its callback and the
     * right one dispatches on type.
     */
    private void confirmDialog(String message, String content, String cancel, String commit, final String type, final String drivingOrderId) {
        SimpleDialog simpleDialog2 = new SimpleDialog.Builder(mContext)
                .setMessage(message)
                .setContent(content)
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton(cancel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton(commit, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type and id are stored in fields because requestOperate reads them
                        // instead of taking parameters.
                        operateType = type;
                        operateDrivingOrderId = drivingOrderId;
                        // Types "0" and "1" both go through requestOperate; "2" sends the
                        // one-click submission with type "0" and no driving order id; other types
                        // do nothing.
                        if ("0".equals(type)) {
                            requestOperate();
                        } else if ("1".equals(type)) {
                            requestOperate();
                        } else if ("2".equals(type)) {
                            requestPonoSendorder("0", "");
                        }
                    }
                }).create();
        simpleDialog2.show();
    }

    /**
     * Shows the confirmation label only for mine_confirmed 0 (waiting) and 2 (refused).
     */
    private void hasMineConfirmed() {
        // Hidden first so a repeat update with a confirmed order clears an earlier label.
        txtMineConfirmed.setVisibility(GONE);
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.mine_confirmed == 0) {
            txtMineConfirmed.setVisibility(VISIBLE);
            txtMineConfirmed.setText("等待料场确认");
        } else if (orderInfo.mine_confirmed == 2) {
            txtMineConfirmed.setVisibility(VISIBLE);
            txtMineConfirmed.setText("料场已拒绝接单");
        }
    }

    /**
     * The one-click submit text and button are hidden first, then shown only when able_sendorder
     * is 1.
     */
    private void hasNotSubmitted() {
        textViewNotSubmitted.setVisibility(GONE);
        tvSubmitted.setVisibility(GONE);
        // Reads the stoneSeleInfo field, so it needs updateItemOrderDetailInfo to have set the
        // bean; the submit click opens the confirmation with type "2".
        if (1 == stoneSeleInfo.getAble_sendorder()) {
            textViewNotSubmitted.setVisibility(VISIBLE);
            tvSubmitted.setVisibility(VISIBLE);
            tvSubmitted.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog("一键提交？", "是否一键提交已上传的磅单数据进行审核，待审核期间磅单数据不可更改。", "否", "是", "2", "");
                }
            });
        }
    }

    /**
     * Fills the card from a selection bean rather than an order detail bean. It sets neither
     * orderInfo nor the stoneSeleInfo field; the parameter only shadows the field's name.
     */
    public void updateItemOrderInfo(final int index, StoneSeleInfo stoneSeleInfo) {
        // Coupon and linearLayout3 rows are always hidden in this form.
        viewActivityCoupon.setVisibility(GONE);
        layoutCouponLiaofei.setVisibility(GONE);
        linearLayout3.setVisibility(GONE);

        // An empty or "0" ton count shows "0"; ponodetail mode writes the raw value again below.
        if (!StringUtils.isEmpty(stoneSeleInfo.ton_num) && !"0".equals(stoneSeleInfo.ton_num)) {
            txtTonNumber.setText(stoneSeleInfo.ton_num);
        } else {
            txtTonNumber.setText("0");
        }

        //序号
        String orderIndex = index < 10 ? "0" + index : String.valueOf(index);
        // Uses the same two-digit padding as the detail update.
        txtIndex.setText("运单 " + orderIndex);
        //石材
        txtStoneName.setText(stoneSeleInfo.mineral_species);
        //运价
        txtTransPrice.setText("¥" + stoneSeleInfo.trans_cost);
        //运预收(总运费)
        txtTransYushou.setText("¥" + stoneSeleInfo.trans_total_cost);
        //料价
        txtStonePrice.setText("¥" + stoneSeleInfo.price_each_mine);
        //料预收(总料预收)
        txtStoneYushou.setText("¥" + stoneSeleInfo.minecost);
        //总价
        double totalPrice = ArithUtil.add(StringUtils.parseDouble(stoneSeleInfo.trans_total_cost), StringUtils.parseDouble(stoneSeleInfo.minecost));
        // The default total adds total freight and material prepay, e.g. 600 and 1500 give 2100.0
        // inside the red font tag.
        txtTotalPrice.setText(Html.fromHtml("合计预付" + "   " + "<font color=\"#E61515\">" + "¥ " + totalPrice + "</font>" + "元"));

        // ponodetail replaces the default: the tags hold car plates, the stone price shows
        // minecost, and the total is recomputed from tons and trucks.
        if (act.equals("ponodetail")) {
            // Writes ton_num as given, overriding the "0" fallback above.
            txtTonNumber.setText(stoneSeleInfo.ton_num);
            // car_plate must be non-null, as split is called on it directly.
            setCarTypeView(stoneSeleInfo.car_plate.split(","));
            txtStonePrice.setText("¥" + stoneSeleInfo.minecost);
            txtStonePriceKey.setText(Html.fromHtml("单价：¥   " + "<font color=\"#E61515\"> " + stoneSeleInfo.minecost + "</font>" + "/吨"));
            // The total is minecost times ton_num times trucknum: 50 per ton, 30 tons and 2 trucks
            // give 60 tons and 3000.
            int truckNum = StringUtils.parseInt(stoneSeleInfo.trucknum);
            double tonNum = ArithUtil.mul(StringUtils.parseDouble(stoneSeleInfo.ton_num), truckNum);
            totalPrice = ArithUtil.mul(StringUtils.parseDouble(stoneSeleInfo.minecost), tonNum);
            String text_yd_price = getTextYdPrice();
            // A null or empty custom label falls back to the standard prepaid label.
            if (TextUtils.isEmpty(text_yd_price)) {
                text_yd_price = "合计预付";
            }
            // The label and amount are joined with no space, so a custom label should include its
            // own spacing.
            txtTotalPrice.setText(Html.fromHtml(text_yd_price + "<font color=\"#E61515\">" + "¥ " + totalPrice + "</font>" + "元"));
        } else {
            String[] car_plates = null;
            // Outside ponodetail the truck types fill the tags, and no types hide the car type
            // row.
            if (!TextUtils.isEmpty(stoneSeleInfo.truck_type)) {
                car_plates = stoneSeleInfo.truck_type.split(",");
            }
            if (car_plates == null || car_plates.length == 0) {
                layoutCarType.setVisibility(GONE);
                findViewById(R.id.view_cartype).setVisibility(GONE);
            } else {
                setCarTypeView(car_plates);
            }
        }

        // A zero total hides the total row and its divider, so an order without prices shows no "¥
        // 0.0" line.
        if (totalPrice == 0) {
            findViewById(R.id.view_total_price).setVisibility(GONE);
            txtTotalPrice.setVisibility(GONE);
        }

        // The preorder flag re-shows the material fee row, but the key-account ponodetail branch
        // below hides it again.
        if (isPreorderOrder) {
            layoutLiaofei.setVisibility(View.VISIBLE);
        }

        // Unpaid orders hide the price rows here; the bean lookup inside reads the field, which
        // this method does not set.
        initOfflineOrder();


        // Key accounts get the quota label, and in ponodetail the fee row is swapped for the
        // unit-price line.
        if (isKeyAccount == 1) {
            txtStoneYushuTitle.setText("预扣额度");
            if ("ponodetail".equals(act)) {
                layoutLiaofei.setVisibility(View.GONE);
                txtStonePriceKey.setVisibility(View.VISIBLE);
            }
        } else {
            txtStoneYushuTitle.setText("料费预付");
        }
    }

    /**
     * Does nothing unless the order is unpaid; then it hides price, car type, total, change and
     * state rows and shows the unpaid block.
     */
    private void initOfflineOrder() {
        // Must be called after the rows are shown so its hides win.
        if (isUnpaidOrder) {
            findViewById(R.id.view_liaofei).setVisibility(GONE);
            layoutLiaofei.setVisibility(GONE);
            findViewById(R.id.view_cartype).setVisibility(GONE);
            layoutCarType.setVisibility(GONE);
            findViewById(R.id.view_yunfei).setVisibility(GONE);
            layoutYunfei.setVisibility(GONE);
            viewActivity1.setVisibility(GONE);
            findViewById(R.id.view_total_price).setVisibility(GONE);
            txtTotalPrice.setVisibility(GONE);
            rlChangeDetail.setVisibility(GONE);
            imgAddCarPlate.setVisibility(GONE);

            rootView.findViewById(R.id.layout_order_state).setVisibility(GONE);
            rootView.findViewById(R.id.view_order_state).setVisibility(GONE);


            // The unpaid block is shown even when no detail bean is available; only its tonnage
            // rows depend on the bean.
            linearLayoutUnpaidOrder.setVisibility(VISIBLE);

            // The field is copied to a local only for the null check and reads below.
            OrderInfo.OrderdetailBean stoneSeleInfo = this.stoneSeleInfo;
            if (stoneSeleInfo == null) {
                return;
            }
            String total_load = stoneSeleInfo.getTotal_load();
            if (StringUtils.isNotEmpty(total_load)) {
                layoutTonYzzUnpaid.setVisibility(VISIBLE);
                txtYzzTonUnpaid.setText(total_load);
            }

            String total_unload = stoneSeleInfo.getTotal_unload();
            if (StringUtils.isNotEmpty(total_unload)) {
                layoutYxzUnpaid.setVisibility(VISIBLE);
                txtYxzTonUnpaid.setText(total_unload);
            }
        }
    }

    public void getDriverLocation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverid", driverId);
        map.put("mod", "member");
        map.put("act", "find_position");
        map.put("car_plate", carPlate);
        ((BaseActivity) mContext).showLoadingDialog();
        // Sends the stored driver id and plate; the loading dialog is dismissed in both the
        // failure and the response callback.
        Api.getDefaultHost().getDriverLocation(map).enqueue(new BaseCallBack<BaseRespose<DriverLocation>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverLocation>> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverLocation>> call, BaseRespose<DriverLocation> respose) {
                super.onBaseResponse(call, respose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                // A null response returns with the token flag unchanged.
                if (respose == null) {
                    return;
                }

                // An errid of 402 sets the flag and returns with no toast or map, leaving the flag
                // for the host to read.
                if (respose.errid == 402) {
                    driverLocationChangeToken = true;
                    return;
                }
                driverLocationChangeToken = false;

                // The map opens only when the call succeeds with both coordinates present; a
                // success missing either coordinate shows a failure toast, and an unsuccessful
                // call shows the server message.
                if (respose.success() && respose.data != null) {
                    if (!StringUtils.isEmpty(respose.data.latitude) && !StringUtils.isEmpty(respose.data.longitude)) {
                        gotoMapPage(respose.data.latitude, respose.data.longitude, "司机位置", carPlate, respose.data.rotateAngle);
                    } else {
                        ToastUitl.showLong("获取司机位置失败!");
                    }
                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * 跳转到地图页面
     *
     * @param lat
     * @param lon
     * @param address 地址
     */
    private void gotoMapPage(String lat, String lon, String address, String carPlate, double rotateAngle) {
        // Passes the coordinates as strings, a fixed title, the plate and the rotation angle to
        // the map screen.
        Intent intent = new Intent(mContext, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        intent.putExtra("carPlate", carPlate);
        intent.putExtra("rotateAngle", rotateAngle);
        mContext.startActivity(intent);
    }


    private void confirOrderRequest(String orderno, String orderXh, String act) {
        HashMap<String, String> map = new HashMap<>();
        if (StringUtils.isNotEmpty(orderno)) {
            map.put("orderno", orderno);
            map.put("order_xh", orderXh);
        } else {
            map.put("drivingOrderId", orderXh);
        }

        map.put("mod", "mine");
        map.put("act", act);
        Api.getHost().uploadOrderImage(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("上传失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    ToastUitl.showLong("上传失败,请重试!");
                    return;
                }

                if (respose.success()) {
                    ToastUitl.showLong("确认成功!");

                    ((BaseActivity) mContext).setResult(Activity.RESULT_OK);
                    ((BaseActivity) mContext).finish();
                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * 运单上传信息
     */
    public void orderUploadInfo(CarOrderInfo carOrderInfo, String loadNum, String pic, String videoPath,
                                boolean canUpdate, boolean isSettled) {
        // canUpdate decides whether the upload screen allows editing; the status, weight, picture
        // and the order's is_video flag go along.
        Intent intent = new Intent(mContext, UploadOrderImageByTActivity.class);
        intent.putExtra("canUpdate", canUpdate);
        intent.putExtra("driverid", carOrderInfo.getDriverid());

        intent.putExtra("state", carOrderInfo.getStatus());
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", pic);
        // Reads orderInfo, so it needs the detail update to have run.
        intent.putExtra("is_video", orderInfo.is_video);
        if (StringUtils.isNotEmpty(videoPath)) {
            intent.putExtra("videoPath", videoPath);
        }

        // Only ponodetail adds type 3, the order and driving order ids, and the settled flag under
        // the showZeroLoadNum key.
        if (act.equals("ponodetail")) {
            intent.putExtra("type", 3);
            intent.putExtra("orderno", orderInfo.getOrderno());
            intent.putExtra("order_xh", carOrderInfo.getOrderxh());
            intent.putExtra("orderDriverId", carOrderInfo.getDrivingOrderId());
            intent.putExtra("showZeroLoadNum", isSettled);
        }
        // Request code 101 is shared with the abnormal upload, so the host activity handles both
        // results the same way.
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        intent.putExtra("isUnpaidOrder", isUnpaidOrder);
        ((BaseActivity) mContext).startActivityForResult(intent, 101);
    }

    /**
     * Opens the abnormal upload screen, always editable, with the driving order id, abnormal flag
     * and reason, and starts it for result 101.
     */
    public void orderUploadInfoAbnormal(String orderDriverId, String is_abnormal,
                                        String loadNum, String pic, String videoPath,
                                        String abnormal_reason) {
        Intent intent = new Intent(mContext, UploadOrderImageByTAbnormalActivity.class);
        intent.putExtra("orderDriverId", orderDriverId);
        intent.putExtra("canUpdate", true);
        intent.putExtra("isAbnormal", is_abnormal);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", pic);
        intent.putExtra("abnormal_reason", abnormal_reason);
        if (StringUtils.isNotEmpty(videoPath)) {
            intent.putExtra("videoPath", videoPath);
        }
        ((BaseActivity) mContext).startActivityForResult(intent, 101);
    }

    private void confirmDeleteOrder(final String orderDriverId) {
        ((BaseActivity) mContext).showSimpleDialog("确定要删除该司机吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                deleteSubOrder(orderDriverId);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    private void deleteSubOrder(String orderDriverId) {
        //拼接请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "dahu");
        map.put("act", "cancel_driver");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("order_xh", orderDriverId);
        ((BaseActivity) mContext).showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (!respose.success()) {
                    ((BaseActivity) mContext).showAlertMsg(respose.message);
                    return;
                }
                ToastUitl.showLong("操作成功!");
                //删除成功,更新View
                if (mContext instanceof OrderDetailByTActivity) {
                    ((OrderDetailByTActivity) mContext).loadOrderInfo();
                }
            }
        });
    }

    /**
     * 开启接单
     */
    public void startOrder() {
        ((BaseActivity) mContext).showLoadingDialog();
        // Sent with type "0" and an empty pause reason to the stop_order action, with order number
        // and index taken from the fields set by the stop button.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "dahu_ton");
        map.put("act", "stop_order");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno)) {
            map.put("orderno", orderno);
        }
        if (!TextUtils.isEmpty(orderxh)) {
            map.put("orderxh", orderxh);
        }
        map.put("pause_reason", "");
        // Type "0" is the restart request; the pause screen opened from status "0" sends its own
        // parameters.
        map.put("type", "0");

        Api.getDefaultHost().stopOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (respose == null) {
                    return;
                }

                // Same 402 handling as the other requests: set the flag and return without a toast
                // or reload.
                if (respose.errid == 402) {
                    startOrderChangeToken = true;
                    return;
                }
                startOrderChangeToken = false;

                ((BaseActivity) mContext).showLongToast(respose.message);
                // Both detail activities reload their order after any non-402 response, whether it
                // reports success or not.
                if (mContext instanceof OrderDetailByTActivity) {
                    ((OrderDetailByTActivity) mContext).loadOrderInfo();
                }
                if (mContext instanceof UnpaidOrderDetailActivity) {
                    ((UnpaidOrderDetailActivity) mContext).loadOrderInfo();
                }
            }
        });
    }

    /**
     * 运单提交申请
     */
    public void requestPonoSendorder(String type, String drivingOrderId) {
        // An empty order number shows a toast and returns before the loading dialog opens, so no
        // dismiss is needed.
        String orderno = orderInfo.getOrderno();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        ((BaseActivity) mContext).showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("type", type);
        // The driving order id is optional; confirmDialog passes an empty id for the one-click
        // submission.
        if (!TextUtils.isEmpty(drivingOrderId)) {
            map.put("drivingOrderId", drivingOrderId);
        }
        // Uses the host from getDefault(5), the same one requestOperate uses.
        Api.getDefault(5).requestPonoSendorder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (respose == null) {
                    return;
                }

                // A 402 sets the submission flag; any other non-null response shows a non-empty
                // message and reloads the order detail activity.
                if (respose.errid == 402) {
                    sendorderChangeToken = true;
                    return;
                }
                sendorderChangeToken = false;

                if (!TextUtils.isEmpty(respose.message)) {
                    ((BaseActivity) mContext).showLongToast(respose.message);
                }
                if (mContext instanceof OrderDetailByTActivity) {
                    ((OrderDetailByTActivity) mContext).loadOrderInfo();
                }
            }
        });
    }


    public void requestOperate() {
        // Uses operateType and operateDrivingOrderId from confirmDialog, so it must run after they
        // are set.
        String orderno = orderInfo.getOrderno();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        ((BaseActivity) mContext).showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        // The type is "0" for self-upload or "1" for rejoin, as chosen by the row's submit button.
        map.put("type", operateType);
        if (!TextUtils.isEmpty(operateDrivingOrderId)) {
            map.put("drivingOrderId", operateDrivingOrderId);
        }
        Api.getDefault(5).requestOperate(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (respose == null) {
                    return;
                }

                // A 402 sets the operate flag; other non-null responses show the message and
                // reload the order detail activity.
                if (respose.errid == 402) {
                    operateChangeToken = true;
                    return;
                }
                operateChangeToken = false;

                ((BaseActivity) mContext).showLongToast(respose.message);

                if (mContext instanceof OrderDetailByTActivity) {
                    ((OrderDetailByTActivity) mContext).loadOrderInfo();
                }
            }
        });
    }

    /**
     * Lets the host check the unpaid flag.
     */
    public boolean isUnpaidOrder() {
        return isUnpaidOrder;
    }

    public void setUnpaidOrder(boolean unpaidOrder) {
        // Must be called before an update method, since visibility decisions read it while the
        // update runs.
        isUnpaidOrder = unpaidOrder;
    }

    public void setPreorderOrder(boolean preorderOrder) {
        // Read only by updateItemOrderInfo.
        isPreorderOrder = preorderOrder;
    }

    public void setIsKeyAccount(int isKeyAccount) {
        // Read at the end of each update, so set it first.
        this.isKeyAccount = isKeyAccount;
    }

    public String getTextYdPrice() {
        // Returns the custom total label, which may be null.
        return textYdPrice;
    }

    public void setTextYdPrice(String textYdPrice) {
        // Used as the total label in ponodetail mode by updateItemOrderInfo.
        this.textYdPrice = textYdPrice;
    }

}
