/*
 * Shows one pickup order passed in by intent and lets the current user accept it, as a driver or
 * as a fleet. initPresenter reads the order bean and flags from the intent and registers for
 * EventBus; initView then fills every view from that bean. Acceptance is a chain of screens tied
 * together in onActivityResult: a contract check, then an optional video, a sign page, a user and
 * car check, car selection, and finally the order request. Any request that answers errid 402 sets
 * its own flag. A later token-change event replays each flagged request. jdType, checkQdType,
 * webUrl and carPlateId are shared across these steps.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverOrder;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.NeedSign;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.fleet.JdSelectCarActivity;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.adapter.AroundOrderLabelListAdapter;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.OrderConfirmDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.VersionCheckUtils;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 订单详细捡单确认页面
 */

public class OrderConfirmByTActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes dispatched in onActivityResult: 99 returns from the video, 98 from the sign
     * page, 100 from car selection. They must stay distinct, because the request code alone picks
     * the next step in the chain.
     */
    private static final int RESULT_PLAY_VIDEO = 99;
    private static final int REQUEST_DRIVER_WEB = 98;
    private static final int RESULT_SELECT_CAR = 100;

    /**
     * The bound views below are looked up by id in the layout from getLayoutId, so every id used
     * here must exist in activity_order_detail_confirm.
     */
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.layout_bangcha)
    RelativeLayout layoutBangcha;
    @BindView(R.id.txt_bangcha)
    TextView txtBangcha;
    @BindView(R.id.txt_stonename)
    TextView txtStoneName;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_loadinfo)
    TextView txtLoadinfo;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_unloadinfo)
    TextView txtUnloadinfo;
    /**
     * Holds the order's contact phone; initOrderView underlines its text.
     */
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.txt_carnums)
    TextView txtCarnums;
    @BindView(R.id.edit_cartype)
    TextView txtCarType;
    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shows one tag per comma-separated truck type; hidden when the order has no truck type.
     */
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    /**
     * Horizontal list of order labels; it gets an adapter only when the bean carries a non-empty
     * label list.
     */
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;
    /**
     * Visible only when the order has a remark; tapping it shows the full remark in a dialog.
     */
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.textView_bangcha)
    TextView textViewBangcha;
    @BindView(R.id.view_bangcha)
    View viewBangcha;
    @BindView(R.id.view_cartype)
    View viewCartype;
    @BindView(R.id.view_loadinfo)
    View viewLoadinfo;
    @BindView(R.id.view_unloadinfo)
    View viewUnloadinfo;
    /**
     * Hidden together with viewCartype for type "3" orders.
     */
    @BindView(R.id.linear_layout_cartype)
    LinearLayout linearLayoutCartype;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.btn_orderdetail)
    Button btnOrderDetail;

    /**
     * Unit price block. initOrderView and showViewByType both set its visibility, and
     * showViewByType runs last.
     */
    @BindView(R.id.ll_unit_Price)
    LinearLayout llUnitPrice;

    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;

    @BindView(R.id.txt_totalprice_activity)
    TextView txtTotalpriceActivity;

    /**
     * Shown instead of llUnitPrice when the order is an activity order, with the base price, the
     * subsidy and their sum.
     */
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;

    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;

    /**
     * Shown only when the order has at least one end of its load time window.
     */
    @BindView(R.id.linear_layout_preorder)
    LinearLayout linearLayoutPreorder;

    @BindView(R.id.rl_loadinfo)
    LinearLayout rlLoadinfo;
    /**
     * Hidden by initOrderView and shown again for type "3". startJdSelectCarActivity reads this
     * visibility to set isShowXieHuo.
     */
    @BindView(R.id.rl_unloadinfo)
    LinearLayout rlUnloadinfo;

    /**
     * Receives one InvoiceTypeLayout per checked invoice option; lineInvoice and llInvoice are
     * hidden when there is none.
     */
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;

    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.transportation_distance)
    TextView transportation_distance;
    /**
     * btnJdFleet and btnJdDriver sit in llBottomFleet and replace btnSubmit when the user's
     * fleet_qd is 1.
     */
    @BindView(R.id.btn_jd_fleet)
    Button btnJdFleet;
    @BindView(R.id.btn_jd_driver)
    Button btnJdDriver;
    @BindView(R.id.ll_bottom_fleet)
    LinearLayout llBottomFleet;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    /**
     * Shown only when the unload info text starts with "*"; zhuanghuoBottomTips does the same for
     * the load info.
     */
    @BindView(R.id.xiehuoBottomTips)
    TextView xiehuoBottomTips;
    @BindView(R.id.zhuanghuoBottomTips)
    TextView zhuanghuoBottomTips;
    @BindView(R.id.txt_remain_title)
    TextView txtRemainTitle;

    /**
     * First read from the intent, then overwritten in initOrderView by the bean's is_activity
     * value. The bean's value is the one showViewByType sees.
     */
    private boolean isActivity;
    private String marksInfo;
    private Float totalPrice = 0.f;
    private String carPlate;
    /**
     * Set from the car selection result and sent as car_plate_id; while empty, createOrder leaves
     * the parameter out.
     */
    private String carPlateId;
    /**
     * From the intent. "3" and "4" choose the buried point event, and any non-empty value is
     * forwarded to createOrder.
     */
    private String is_dispatch;
    private String is_activity_order = "0"; //是否是活动订单
    /**
     * URL from the contract check. The notes link and the sign page both use it, including the
     * sign page opened after the video returns.
     */
    private String webUrl;
    /**
     * orderno, orderXH and type are copied from the bean in initOrderView; intBuriedPoint and the
     * order requests read them afterwards.
     */
    private String orderno;
    private String orderXH;
    /**
     * Order type from the bean; "3" hides car type and unit price, shows unload info, and routes
     * acceptance to createOrderByUnpaid.
     */
    private String type;
    DriverOrderInfo curDriverOrderInfo;
    DriverOrderItem.OrderdetailBean orderdetailBean;
    private boolean isDriver;
    /**
     * Filled by selInvoiceData with every item whose checked value is 1, special invoices first
     * and then ordinary ones. It is only appended to.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    /**
     * "0" means the silent check from initView, which only sets up the notes link. "1" means the
     * user pressed an accept button and the response should start the video or sign page.
     */
    private String checkQdType;
    /**
     * Each flag belongs to one request. It is set when that request gets errid 402 on an otherwise
     * successful response, and cleared on its next non-402 success. onMessageEvent replays every
     * request whose flag is set.
     */
    private boolean carListChangeToken = false;
    private boolean QdContractChangeToken = false;
    private boolean QdChangeToken = false;
    private boolean createUnpaidChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_confirm;
    }

    /**
     * Reads all intent extras. initView and initOrderView use orderdetailBean from here, so this
     * must run before them.
     */
    @Override
    public void initPresenter() {
        isDriver = SLBAppCache.getInstance().isDriver();
        carPlate = getIntent().getStringExtra("carPlate");
        orderdetailBean = (DriverOrderItem.OrderdetailBean) getIntent().getSerializableExtra("orderdetailBean");
        curDriverOrderInfo = (DriverOrderInfo) getIntent().getSerializableExtra("curDriverOrderInfo");
        is_dispatch = getIntent().getStringExtra("is_dispatch");
        is_activity_order = getIntent().getStringExtra("is_activity_order");
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        // A missing or empty is_activity_order extra falls back to "0".
        if (TextUtils.isEmpty(is_activity_order)) {
            is_activity_order = "0";
        }
        // Any exception from registering, such as a second registration, is caught and dropped;
        // fillInStackTrace neither logs nor rethrows it.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单信息", null, null);
        // Only drivers get the early contract check. With checkQdType "0" its response can only
        // add the toolbar notes link and never starts the accept flow.
        if(isDriver){
            checkQdType = "0";
            this.checkQdContract();
        }
        // initOrderView must come before intBuriedPoint, because the "4" dispatch branch puts
        // orderno into its record and orderno is set in initOrderView.
        initOrderView();
        intBuriedPoint();
    }

    /**
     * Called near the end of initOrderView, after isActivity and type have been taken from the
     * bean, so it decides the price and unload sections from the bean's values.
     */
    private void showViewByType() {
            // Either end alone is enough to show the range; the two formatted ends are joined with
            // "至". The unload time below only sets text and changes no visibility.
            if (!TextUtils.isEmpty(orderdetailBean.getLoad_timeup())
                    || !TextUtils.isEmpty(orderdetailBean.getLoad_timeend())) {
                linearLayoutPreorder.setVisibility(View.VISIBLE);
                tvLoadTime.setText(TimeUtil.getShowDateFormat(orderdetailBean.getLoad_timeup(), "") + "至"
                        + TimeUtil.getShowDateFormat(orderdetailBean.getLoad_timeend(), ""));
            }
            if (!TextUtils.isEmpty(orderdetailBean.getUnload_timeup())
                    || !TextUtils.isEmpty(orderdetailBean.getUnload_timeend())) {
                tvUnloadTime.setText(TimeUtil.getShowDateFormat(orderdetailBean.getUnload_timeup(), "") + "至"
                        + TimeUtil.getShowDateFormat(orderdetailBean.getUnload_timeend(), ""));
            }
            // Activity orders swap the unit price block for the activity block. The shown total is
            // base price plus subsidy: for example "120.5" and "10" display as 130.5.
            if (isActivity) {
                llUnitPrice.setVisibility(View.GONE);
                llActivity.setVisibility(View.VISIBLE);
                txtTotalpriceActivity.setText(orderdetailBean.getTransprice_per_mine());
                tvActivitySubsidy.getBackground().setAlpha(20);//0~255透明度值 ;
                tvActivitySubsidy.setText("+活动补贴¥" + orderdetailBean.getButie_per_trans());
                double sum = ArithUtil.add(StringUtils.parseDouble(orderdetailBean.getTransprice_per_mine()), StringUtils.parseDouble(orderdetailBean.getButie_per_trans()));
                txtSubsidyTotalprice.setText(String.valueOf(sum));
            } else {
                // Any non-activity order makes the unit price visible here, including one whose
                // price initOrderView hid as empty or "-1". The type "3" check below can still
                // hide it.
                llUnitPrice.setVisibility(View.VISIBLE);
                llActivity.setVisibility(View.GONE);
            }
            // Runs after the activity branch, so a type "3" order ends with the unit price hidden
            // whatever isActivity is. It also re-shows the unload info that initOrderView hid.
            if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                linearLayoutCartype.setVisibility(View.GONE);
                viewCartype.setVisibility(View.GONE);
                llUnitPrice.setVisibility(View.GONE);
                rlUnloadinfo.setVisibility(View.VISIBLE);
                viewUnloadinfo.setVisibility(View.VISIBLE);
            }
    }

    /**
     * is_dispatch "3" reports event 4. "4" reports event 7 and also sends a record whose
     * behavior_information is a JSON object holding this orderno. Any other value reports nothing.
     */
    private void intBuriedPoint(){
        if ("3".equals(is_dispatch)) {
            ApiRequest.requestBuriedPoint(4, "");
        }else if("4".equals(is_dispatch)){
            ApiRequest.requestBuriedPoint(7, "");
            HashMap<String, String> pointMap = new HashMap<>();
            pointMap.put("type", "1");
            pointMap.put("event_id", "7");
            HashMap<String, String> behaviorMap = new HashMap<>();
            behaviorMap.put("orderno", orderno);
            pointMap.put("behavior_information", JsonUtils.toJson(behaviorMap));
            Log.e("xgw", JsonUtils.toJson(behaviorMap));
            RequestUtils.getInstance().addRecord(pointMap);
        }
    }

    /**
     * Copies the bean into the shared fields, fills every section, wires the finish, detail and
     * remark buttons, and then calls showViewByType, getLabelList, showButtonView and
     * selInvoiceData in that order.
     */
    private void initOrderView() {
        type = orderdetailBean.getType();
        orderno = orderdetailBean.getOrderno();
        orderXH = orderdetailBean.getOrderxh();
        txtRemainTitle.setText("剩余可接");
        isActivity = orderdetailBean.isIs_activity();
        if (StringUtils.isNotEmpty(orderdetailBean.getOrder_xh())) {
            txtOrderId.setText(orderdetailBean.getOrder_xh());
        }
        // The pickup difference row is shown only for a decimal value at or above zero. For
        // example "0" shows "0吨", while "-1" or an empty value leaves the row as the layout has
        // it.
        String diffLimit = orderdetailBean.getDiff_limit();
        if (StringUtils.isNotEmpty(diffLimit)) {
            BigDecimal diffLimitB = new BigDecimal(diffLimit);
            if (diffLimitB.compareTo(BigDecimal.ZERO) >= 0) {
                layoutBangcha.setVisibility(View.VISIBLE);
                viewBangcha.setVisibility(View.VISIBLE);
                textViewBangcha.setVisibility(View.VISIBLE);
                txtBangcha.setText(orderdetailBean.getDiff_limit() + "吨");
            }
        }
        txtStart.setText(orderdetailBean.getStart_poi());
        txtStoneName.setText(orderdetailBean.getMineral_species());
        txtLoadinfo.setText(orderdetailBean.getLoadinfo());
        // Load info always starts visible and unload info hidden. showViewByType later reveals
        // unload info for type "3" orders.
        rlLoadinfo.setVisibility(View.VISIBLE);
        viewLoadinfo.setVisibility(View.VISIBLE);
        txtUnloadinfo.setText(orderdetailBean.getUnloadinfo());
        rlUnloadinfo.setVisibility(View.GONE);
        viewUnloadinfo.setVisibility(View.GONE);
        txtEnd.setText(orderdetailBean.getEnd_poi());
        editPhone.setText(orderdetailBean.getPhone());
        editPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A value such as "A,B" splits into two tags; an empty value hides the tag layout instead.
        if (TextUtils.isEmpty(orderdetailBean.getTruck_type())) {
            txtCarTypes.setVisibility(View.GONE);
        } else {
            String carType = orderdetailBean.getTruck_type();
            String carTypes[] = carType.split(",");
            getCarTypeView(carTypes);
        }
        String remain_ton = orderdetailBean.getRemain_ton() + "";
        // The remaining amount is wrapped in a red font tag and rendered through Html.fromHtml.
        txtCarnums.setText(Html.fromHtml("<font color=\"#E61515\">" + remain_ton));//剩余可接，红色
        String unitPrice = orderdetailBean.getTransprice_per_mine();
        // Hides the unit price when it is empty or "-1". showViewByType, called later, sets this
        // visibility again from isActivity and type, so its choice is the one that remains.
        if (TextUtils.isEmpty(unitPrice) || !TextUtils.isEmpty(unitPrice) && "-1".equals(unitPrice)) {
            llUnitPrice.setVisibility(View.GONE);
        }
        txtTotalPrice.setText(orderdetailBean.getTransprice_per_mine());
        // Sets result code 1 for the caller before closing.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1);
                finish();
            }
        });
        // Opens the order detail with ACT chosen by type: "2" gives pdodetail, "0" podetail and
        // "1" ponodetail. Any other type, such as "3", gets no ACT. This activity then closes with
        // result 1.
        btnOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderConfirmByTActivity.this, OrderDetailByTActivity.class);
                intent.putExtra("ORDER_ID", orderdetailBean.getOrderno());
                if ("2".equals(orderdetailBean.getType())) {
                    intent.putExtra("ACT", "pdodetail");
                } else if ("0".equals(orderdetailBean.getType())) {
                    intent.putExtra("ACT", "podetail");
                } else if ("1".equals(orderdetailBean.getType())) {
                    intent.putExtra("ACT", "ponodetail");
                }
                setResult(1);
                startActivity(intent);
                finish();
            }
        });

        marksInfo = orderdetailBean.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            txtDesc.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        // The listener is attached even when there is no remark. It reads marksInfo at tap time,
        // so it shows whatever remark is current.
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setMessage(marksInfo)
                        .create().show();
            }
        });
        showViewByType();
        getLabelList();
        showButtonView();
        if (StringUtils.isEmpty(orderdetailBean.getDistance())) {
            txt_distance.setVisibility(View.GONE);
        } else {
            txt_distance.setVisibility(View.VISIBLE);
            txt_distance.setText("距离发货地约:" + orderdetailBean.getDistance() + "km");
        }
        if (StringUtils.isEmpty(orderdetailBean.getOrder_distance())) {
            transportation_distance.setVisibility(View.GONE);
        } else {
            transportation_distance.setVisibility(View.VISIBLE);
            transportation_distance.setText("预计运输距离:" + orderdetailBean.getOrder_distance() + "km");
        }
        // The tips are decided from the text already put into the views, trimmed, so leading
        // spaces before "*" still count.
        if(txtUnloadinfo.getText().toString().trim().startsWith("*")){
            xiehuoBottomTips.setVisibility(View.VISIBLE);
        }else {
            xiehuoBottomTips.setVisibility(View.GONE);
        }
        if(txtLoadinfo.getText().toString().trim().startsWith("*")){
            zhuanghuoBottomTips.setVisibility(View.VISIBLE);
        }else {
            zhuanghuoBottomTips.setVisibility(View.GONE);
        }
        // A non-empty is_user shows the badge: "0" uses the ID card icon and "1" the enterprise
        // icon. Any other non-empty value keeps the badge visible with the image from the layout.
        String user = orderdetailBean.getIs_user();
        if (!TextUtils.isEmpty(orderdetailBean.getIs_user())) {
            imageIsUser.setVisibility(View.VISIBLE);
            if ("0".equals(user)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_idcard);
            } else if ("1".equals(user)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_enterprise);
            }
        } else {
            imageIsUser.setVisibility(View.GONE);
        }
        selInvoiceData(orderdetailBean.getInvoice());
    }

    /**
     * A null invoice returns before showInvoiceType, so the invoice section keeps its layout
     * visibility. Otherwise the checked items of both lists are collected and then rendered.
     */
    private void selInvoiceData(InvoiceTypeInfo invoice) {
        if (invoice == null) {
            return;
        }
        invoice.getNone();
        List<InvoiceTypeInfo.BeanList> zhuanList = invoice.getZhuan();//专票信息
        if (zhuanList != null && zhuanList.size() > 0) {
            for (InvoiceTypeInfo.BeanList item : zhuanList) {
                if (item.getChecked() == 1) {
                    selInvoiceList.add(item);
                }
            }
        }
        List<InvoiceTypeInfo.BeanList> puList = invoice.getPu();//普票信息
        if (puList != null && puList.size() > 0) {
            for (InvoiceTypeInfo.BeanList item : puList) {
                if (item.getChecked() == 1) {
                    selInvoiceList.add(item);
                }
            }
        }
        showInvoiceType();
    }

    /**
     * With no selected item, the section and its divider are hidden. Otherwise one
     * InvoiceTypeLayout per item is appended; the container is not cleared, so a second call would
     * add the same rows again.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            lineInvoice.setVisibility(View.GONE);
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        lineInvoice.setVisibility(View.VISIBLE);
        StringBuffer message = new StringBuffer();
        for (InvoiceTypeInfo.BeanList beanItem : selInvoiceList) {
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(beanItem);
            llInvoiceType.addView(invoiceTypeLayout);
        }
    }

    /**
     * A null current user counts as fleet_qd 0. Only fleet_qd 1 shows the fleet and driver pair;
     * any other value shows the single submit button.
     */
    private void showButtonView() {
        UserInfo curUser = SLBAppCache.getInstance().getCurUserInfo();
        int fleetQd = 0;
        if (curUser != null) {
            fleetQd = curUser.getFleet_qd();
        }
        if (fleetQd == 1) {
            btnSubmit.setVisibility(View.GONE);
            llBottomFleet.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            llBottomFleet.setVisibility(View.GONE);
        }
    }

    /**
     * Both accept paths start with the contract check in its "1" mode. jdType is recorded first
     * because startJdSelectCarActivity and createOrder read it later, after several screens have
     * returned.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jd_driver:
            case R.id.btn_submit:
                jdType = 0;
                checkQdType = "1";
                this.checkQdContract();
                break;
            case R.id.btn_jd_fleet:
                jdType = 1;
                checkQdType = "1";
                this.checkQdContract();
                break;
        }
    }

    /**
     * 0 after btn_jd_driver or btn_submit, 1 after btn_jd_fleet. It is sent as order_type and
     * makes createOrder open the fleet detail screen when 1.
     */
    private int jdType = 0;

    private void selJdDialog() {
    }

    /**
     * Passes jdType, orderno and isShowXieHuo, which is 1 when unload info is visible (type "3"
     * orders) and 2 otherwise. The chosen plate id comes back through RESULT_SELECT_CAR.
     */
    private void startJdSelectCarActivity() {
        Intent intent = new Intent(this, JdSelectCarActivity.class);
        intent.putExtra("jdType", jdType);
        intent.putExtra("orderno", orderno);
        intent.putExtra("isShowXieHuo", rlUnloadinfo.getVisibility() == View.VISIBLE ? 1 : 2);
        startActivityForResult(intent, RESULT_SELECT_CAR);
    }

    /**
     * Checks the user's status before car selection. A failed call, a null response or null data
     * still opens car selection. A non-success response only shows its message and stops.
     */
    private void getDriverCarCount() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "car");
        param.put("act", "plate_choose");
        param.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(param)
                .enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        startJdSelectCarActivity();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> respose) {
                        super.onBaseResponse(call, respose);
                        if (respose == null) {
                            startJdSelectCarActivity();
                            return;
                        }
                        if (!respose.success()) {
                            showLongToast(respose.message);
                            return;
                        }
                        // success() is tested first, so only a successful response with errid 402
                        // sets the flag. The flow then waits for the token event instead of
                        // continuing.
                        if (respose.errid == 402) {
                            carListChangeToken = true;
                            return;
                        }
                        carListChangeToken = false;
                        if (respose.data == null) {
                            startJdSelectCarActivity();
                            return;
                        }
                        // Status "1" and "2" open the matching certification screen. "3" asks the
                        // user to add a car. "4" opens ID card certification only when
                        // checkNoValidate is true. Each of them stops the flow, and any other
                        // status goes on to car selection.
                        if (StringUtils.isNotEmpty(respose.data.getUser_status())) {
                            if ("1".equals(respose.data.getUser_status())) {
                                //未认证，先认证身份证
                                startActivity(new Intent(OrderConfirmByTActivity.this, CertificationIDCardDialogActivity.class));
                                return;
                            } else if ("2".equals(respose.data.getUser_status())) {
                                //未完善个人信息
                                startActivity(new Intent(OrderConfirmByTActivity.this, CertificationDriverDialogActivity.class));
                                return;
                            } else if ("3".equals(respose.data.getUser_status())) {
                                //未绑定车辆
                                new SimpleDialog.Builder(OrderConfirmByTActivity.this)
                                        .setMessage("请您先添加车辆")
                                        .setLeftButton("我再想想", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .setRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(OrderConfirmByTActivity.this, AddCarActivity.class));
                                            }
                                        })
                                        .create().show();
                                return;
                            } else if ("4".equals(respose.data.getUser_status())) {
                                //未认证，先认证身份证
                                Intent intent = new Intent(OrderConfirmByTActivity.this, CertificationIDCardDialogActivity.class);
                                if (SLBAppCache.getInstance().checkNoValidate()) {
                                    intent.putExtra("title", "未认证");
                                    startActivity(intent);
                                }
                                return;
                            }
                        }
                        startJdSelectCarActivity();
                    }
                });
    }

    /**
     * Each truck type becomes a grey, 110 dp wide TextView inflated from layout_cartype. The
     * selection overrides only call super, so tapping a tag adds no behaviour here.
     */
    private void getCarTypeView(String[] carTypes) {
        TagAdapter tagAdapter = new TagAdapter<String>(carTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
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
        // setSelected is called on the TagFlowLayout view itself, before the adapter is set.
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * A null bean or an empty label list leaves the RecyclerView without a layout manager or
     * adapter.
     */
    private void getLabelList() {
        if (orderdetailBean == null) {
            return;
        }
        List<LabelList> labelLists = orderdetailBean.getLabel_list();
        if (labelLists == null || labelLists.size() == 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLabel.setLayoutManager(linearLayoutManager);
        AroundOrderLabelListAdapter labelListAdapter = new AroundOrderLabelListAdapter(labelLists);
        rlLabel.setAdapter(labelListAdapter);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //确认车源信息
    private void createOrderConfirm(String orderNo, String orderXH) {
        // A null bean gives empty destination and unload texts. The confirm button sends type "3"
        // orders to createOrderByUnpaid and all others to createOrder; the left button has no
        // action of its own.
        OrderConfirmDialog.Builder builder = new OrderConfirmDialog.Builder(this);
        String bminName = orderdetailBean == null ? "" : orderdetailBean.getEnd_poi();
        String bunloadinfo = orderdetailBean == null ? "" : orderdetailBean.getUnloadinfo();
        builder.setBmixname(bminName)
                .setUnloadinfo(bunloadinfo)
                .setMessage2("请您于24小时内完成该订单")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setRightButton("确定接单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(type) && "3".equals(type)) {
                    createOrderByUnpaid(orderNo);
                } else {
                    createOrder(orderNo, orderXH);
                }
            }
        }).create().show();
    }

    /**
     * Uses the same car list request as getDriverCarCount but ends in the confirm dialog. A
     * failure, a null response, null data or a non-success response still opens that dialog, the
     * last one after a toast.
     */
    private void checkDriverInfo() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "car");
        param.put("act", "plate_choose");
        param.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(param)
                .enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        createOrderConfirm(orderdetailBean.getOrderno(), orderXH);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> respose) {
                        super.onBaseResponse(call, respose);
                        if (respose == null) {
                            createOrderConfirm(orderdetailBean.getOrderno(), orderXH);
                            return;
                        }
                        if (respose.data == null) {
                            createOrderConfirm(orderdetailBean.getOrderno(), orderXH);
                            return;
                        }
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            createOrderConfirm(orderdetailBean.getOrderno(), orderXH);
                            return;
                        }
                        // Status "1", "2" and "3" open the matching certification or add-car
                        // screen and stop. "4" and other values fall through to the in-order and
                        // car list checks.
                        if (StringUtils.isNotEmpty(respose.data.getUser_status())) {
                            if ("1".equals(respose.data.getUser_status())) {
                                //未认证，先认证身份证
                                startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                                return;
                            } else if ("2".equals(respose.data.getUser_status())) {
                                //未完善个人信息
                                startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                                return;
                            } else if ("3".equals(respose.data.getUser_status())) {
                                //未绑定车辆
                                startActivity(new Intent(mContext, AddCarActivity.class));
                                return;
                            }
                        }
                        // in_order "1" stops with the server message. An empty car list opens the
                        // add-car dialog instead of the confirm dialog.
                        if ("1".equals(respose.data.getIn_order())) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        if (respose.data.getArray() == null || respose.data.getArray().size() == 0) {
                            //跳转到添加车辆页面
                            startActivity(AddCarDialogActivity.class);
                            return;
                        }
                        createOrderConfirm(orderdetailBean.getOrderno(), orderXH);
                    }
                });
    }



    /**
     * Fetches the signing info. What happens next depends on checkQdType: "0" only adds a toolbar
     * notes link, while "1" starts the video or the sign page. The loading dialog is dismissed in
     * both callbacks.
     */
    private void checkQdContract() {
        showLoadingDialog();
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("act", "qd_contract");
        param.put("mod", "driver_ton");
        param.put("userid", userId);
        Api.getDefaultHost().checkQdContract(param)
                .enqueue(new BaseCallBack<BaseRespose<NeedSign>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<NeedSign>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        if (!NetWorkUtils.isNetConnected(OrderConfirmByTActivity.this)) {
                            ToastUitl.showLong(getString(R.string.network_is_not_available));
                        } else {
                            ToastUitl.showLong("抢单失败!");
                        }
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<NeedSign>> call, BaseRespose<NeedSign> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        }
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        // As in the other requests, 402 is only seen on a successful response. It
                        // sets QdContractChangeToken so onMessageEvent can call this method again.
                        if (respose.errid == 402) {
                            QdContractChangeToken = true;
                            return;
                        }
                        QdContractChangeToken = false;
                        NeedSign needSign = respose.data;
                        if(needSign==null){
                            return;
                        }
                        // Stored before the branch, so onActivityResult can reuse this URL when
                        // the video returns.
                        webUrl = needSign.getUrl();
                        if("0".equals(checkQdType)){
                            if(TextUtils.isEmpty(webUrl)){
                                return;
                            }
                            // The toolbar's second action view becomes a red notes link that opens
                            // this URL in the web view; without a URL nothing is shown.
                            TextView tv = (TextView) findViewById(R.id.action_second);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("注意事项");
                            tv.setTextColor(getResources().getColor(R.color.red));

                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderConfirmByTActivity.this, WebViewActiviy.class);
                                    intent.putExtra("url", webUrl);
                                    intent.putExtra("title", "司机接单注意事项");
                                    startActivity(intent);
                                }
                            });
                        }else if("1".equals(checkQdType)){
                            if (needSign.isNeed_sign()) {//跳转到视频页面
                                Intent intent = new Intent(OrderConfirmByTActivity.this, QdPlayVideoActivity.class);
                                String videoUrl = String.valueOf(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.jdspchtg));
                                intent.putExtra("videoUrl", videoUrl);
                                intent.putExtra("videoTitle", "");
                                startActivityForResult(intent, RESULT_PLAY_VIDEO);
                            } else {
                                if(TextUtils.isEmpty(webUrl)){
                                    return;
                                }
                                //跳转到注意事项页面
                                Intent intent = new Intent(OrderConfirmByTActivity.this, QdSignDialogActivity.class);
                                intent.putExtra("url", webUrl);
                                intent.putExtra("firstOrder", false);
                                startActivityForResult(intent, REQUEST_DRIVER_WEB);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_PLAY_VIDEO) {
                Intent intent = new Intent(OrderConfirmByTActivity.this, QdSignDialogActivity.class);
                intent.putExtra("url", webUrl);
                intent.putExtra("firstOrder", true);
                startActivityForResult(intent, REQUEST_DRIVER_WEB);
            } else if (requestCode == REQUEST_DRIVER_WEB) {
                getDriverCarCount();
            } else if (requestCode == RESULT_SELECT_CAR) {
                carPlateId = data.getStringExtra("carPlateId");
                createOrder(orderno, orderXH);
            }
        }
    }

    /**
     * Sends the acceptance request. Optional fields go in only when non-empty: is_dispatch,
     * car_plate_id and the four time window bounds. order_type is jdType as text, so "0" or "1".
     */
    private void createOrder(String orderno, String orderXH) {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderno", orderno);
        param.put("orderxh", orderXH);
        param.put("order_type", jdType + "");
        param.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(is_dispatch)) {
            param.put("is_dispatch", is_dispatch);
        }
        if (!TextUtils.isEmpty(carPlateId)) {
            param.put("car_plate_id", carPlateId);
        }
        if (!TextUtils.isEmpty(orderdetailBean.getLoad_timeup())) {
            param.put("load_timeup", orderdetailBean.getLoad_timeup());
        }
        if (!TextUtils.isEmpty(orderdetailBean.getLoad_timeend())) {
            param.put("load_timeend", orderdetailBean.getLoad_timeend());
        }
        if (!TextUtils.isEmpty(orderdetailBean.getUnload_timeup())) {
            param.put("unload_timeup", orderdetailBean.getUnload_timeup());
        }
        if (!TextUtils.isEmpty(orderdetailBean.getUnload_timeend())) {
            param.put("unload_timeend", orderdetailBean.getUnload_timeend());
        }

        Api.getDefault(5).requestDriverQd(param)
                .enqueue(new BaseCallBack<BaseRespose<DriverOrder>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<DriverOrder>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("抢单失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<DriverOrder>> call, BaseRespose<DriverOrder> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        // errid 406 is handled before the success check and runs the version check
                        // with no toast.
                        if (respose.errid == 406) {
                            //检查更新版本
                            VersionCheckUtils.getInstance().checkLatestVersion(OrderConfirmByTActivity.this);
                            return;
                        }
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        if (respose.errid == 402) {
                            QdChangeToken = true;
                            return;
                        }
                        QdChangeToken = false;
                        if (respose.data != null) {
                            // A non-empty user_status first shows the server message. "1" to "4"
                            // then route to certification or add-car and stop. Any other status
                            // falls through to the success handling below.
                            if (StringUtils.isNotEmpty(respose.data.user_status)) {
                                ToastUitl.showLong(respose.message);
                                if ("1".equals(respose.data.user_status)) {
                                    //未认证，先认证身份证
                                    startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                                    return;
                                } else if ("2".equals(respose.data.user_status)) {
                                    //未完善个人信息
                                    startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                                    return;
                                } else if ("3".equals(respose.data.user_status)) {
                                    //未绑定车辆
                                    showSimpleDialog("请您先添加车辆", "我再想想", "确定", new OnDialogClickListener() {
                                        @Override
                                        public void onNegativeActionClicked(DialogFragment dialogFragment) {
                                            Intent intent = new Intent(mContext, AddCarActivity.class);
                                            intent.putExtra("fromLaucher", true);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNeutralActionClicked(DialogFragment dialogFragment) {

                                        }

                                        @Override
                                        public void onPositiveActionClicked(DialogFragment dialogFragment) {

                                        }
                                    }, false);
                                    return;
                                } else if ("4".equals(respose.data.user_status)) {
                                    //未认证，先认证身份证
                                    Intent intent = new Intent(OrderConfirmByTActivity.this, CertificationIDCardDialogActivity.class);
                                    if (SLBAppCache.getInstance().checkNoValidate()) {
                                        intent.putExtra("title", "未认证");
                                        startActivity(intent);
                                    }
                                    return;
                                }
                            }
                        }
                        // Reached when data is null or carries no user_status. The success
                        // branches below read respose.data.drivingOrderId only when data is present.
                        ToastUitl.showLong("抢单成功!");
                        // A fleet acceptance opens the fleet order detail with the returned
                        // drivingOrderId and keeps this activity open. A driver acceptance opens
                        // the driver detail, sets result 1 and closes this screen.
                        if(jdType==1){
                            Intent intent = new Intent(OrderConfirmByTActivity.this, OrderDetailByFleetActivity.class);
                            if (respose.data != null) {
                                intent.putExtra("ORDER_ID", respose.data.drivingOrderId);
                            }
                            intent.putExtra("homeActivity", true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(OrderConfirmByTActivity.this, OrderDetailByTActivity.class);
                            intent.putExtra("homeActivity", true);
                            intent.putExtra("ORDER_ID", orderdetailBean.getOrderno());
                            if (respose.data != null) {
                                intent.putExtra("drivingorderid", respose.data.drivingOrderId);
                            }

                            // Types "2", "0" and "3" all get ACT podetail here, unlike the detail
                            // button, which uses pdodetail for "2". Type "1" gets ponodetail.
                            if ("2".equals(orderdetailBean.getType())) {
                                intent.putExtra("ACT", "podetail");
                            } else if ("0".equals(orderdetailBean.getType()) || "3".equals(orderdetailBean.getType())) {
                                intent.putExtra("ACT", "podetail");
                            } else if ("1".equals(orderdetailBean.getType())) {
                                intent.putExtra("ACT", "ponodetail");
                            }
                            // isunpaid 1 from the server marks the opened detail as an unpaid
                            // order.
                            if (respose.data != null && respose.data.isunpaid == 1) {
                                intent.putExtra("unpaid_order", true);
                            }
                            setResult(1);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Acceptance for type "3" orders, sending only orderno and userid. On success it always opens
     * the driver detail with ACT podetail and unpaid_order true, then closes with result 1.
     */
    private void createOrderByUnpaid(String orderNo) {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderno", orderNo);
        param.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).driverCreateOrderByUnpaid(param)
                .enqueue(new BaseCallBack<BaseRespose<DriverOrder>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<DriverOrder>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("抢单失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<DriverOrder>> call, BaseRespose<DriverOrder> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        // A successful 402 sets createUnpaidChangeToken so the token event can
                        // replay this request with the shared orderno.
                        if (response.errid == 402) {
                            createUnpaidChangeToken = true;
                            return;
                        }
                        createUnpaidChangeToken = false;
                        ToastUitl.showLong("抢单成功!");
                        Intent intent = new Intent(OrderConfirmByTActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("homeActivity", true);
                        intent.putExtra("ORDER_ID", orderdetailBean.getOrderno());
                        intent.putExtra("drivingorderid", response.data.drivingOrderId);
                        intent.putExtra("ACT", "podetail");
                        intent.putExtra("unpaid_order", true);
                        setResult(1);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Reacts on the main thread only to token-change events whose message contains this class's
     * full name. Every flagged request is replayed, so several can run if several got 402. Each
     * flag is cleared when its replay succeeds without 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (carListChangeToken) {
                getDriverCarCount();
            }
            if (QdContractChangeToken) {
                checkQdContract();
            }
            if (QdChangeToken) {
                createOrder(orderno, orderXH);
            }
            if(createUnpaidChangeToken){
                createOrderByUnpaid(orderno);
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
}
