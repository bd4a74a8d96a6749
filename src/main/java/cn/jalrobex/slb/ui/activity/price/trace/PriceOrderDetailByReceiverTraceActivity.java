/*
 * Shows one price order to the receiving user, for orders that may need trace data: cars plus load
 * and unload weigh tickets. Every onResume, and every successful child-screen result, calls
 * requestOrderdetail, which stores the response in orderInfo and renders it with initOrderView.
 * That render also sends confirmationTorderno to decide whether the submit-for-review button
 * shows, and builds one row per car whose callbacks open the upload screen or the delete flow.
 * Confirmation dialogs come before settlement, review submission and car deletion. A request
 * answered with errid 402 sets its own flag, and onMessageEvent re-sends the flagged requests when
 * a token-change event names this class.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
import cn.jalrobex.slb.ui.weight.CollectionDialog;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ShareWXUtils;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PriceOrderDetailByReceiverTraceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_ordertime)
    TextView txtOrdertime;
    @BindView(R.id.txt_sh_address)
    MarqueeTextView txtShAddress;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_unloadinfo)
    MarqueeTextView txtUnloadinfo;
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    @BindView(R.id.txt_truck_num)
    TextView txtTruckNum;
    @BindView(R.id.rayout_bmix)
    RelativeLayout rayoutBmix;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGomapBmixr;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_trace)
    View txtTrace;
    @BindView(R.id.textView_trace_bangdan)
    TextView textViewTraceBangdan;
    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;
    @BindView(R.id.ll_activity_totalprice)
    LinearLayout llActivityTotalprice;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.txt_mineral_species)
    TextView txtMineralSpecies;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.btn_add_bangdan)
    Button btnAddBangdan;
    @BindView(R.id.layout_uploadxhd)
    LinearLayout layoutUploadxhd;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.tv_price_status)
    TextView tvPriceStatus;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.txt_order_state)
    TextView txtOrderState;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.layout_trace_car)
    LinearLayout layoutTraceCar;
    @BindView(R.id.image_order_finish)
    ImageView imageOrderFinish;
    @BindView(R.id.tv_totalprice_repay)
    TextView tvTotalpriceRepay;
    @BindView(R.id.tv_unloaded_num)
    TextView tvUnloadedNum;
    @BindView(R.id.btn_trace_submit)
    Button btnTraceSubmit;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.txt_bandaninfo)
    TextView txtBandaninfo;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.tv_unload_price)
    TextView tvUnloadPrice;
    @BindView(R.id.layout_trace_car_list)
    LinearLayout layoutTraceCarList;
    @BindView(R.id.linear_layout_activity)
    RelativeLayout linearLayoutActivity;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.layout_inst_type)
    LinearLayout layoutInstType;
    @BindView(R.id.view_pay_car_status)
    View viewPayCarStatus;
    @BindView(R.id.tv_pay_car_status)
    TextView tvPayCarStatus;
    @BindView(R.id.layout_pay_car_status)
    LinearLayout layoutPayCarStatus;

    /**
     * True when the launching intent passed homeActivity; the back icon then opens HomeActivity
     * before closing this screen.
     */
    private boolean homeActivity = false;
    /**
     * The latest successful detail response. It is null until the first load completes, so
     * handlers that can run before then check it first.
     */
    private PriceOrderDetailResponse orderInfo;
    /**
     * The order and sub-order numbers start from the intent extras. Every render overwrites them
     * with the server's values, so later requests use what the server returned.
     */
    private String orderno;
    private String drivingOrderId;
    /**
     * The driving-order id of the car whose delete icon was tapped last. sendDeleteCar reads it,
     * also when the request is re-sent after a token change.
     */
    private String drivingorderid;
    private String orderType;
    private String orderxh;
    /**
     * The car list from the current response. The submit button needs it to be non-empty, and the
     * delayed trace-list builder iterates over it.
     */
    private List<PriceOrderDetailResponse.CarDetail> carDetailList;
    private List<PriceOrderDetailResponse.MineDetailData> mineDetailList;
    /**
     * The car limit parsed from truck_num. It keeps its last value when truck_num is empty, and 0
     * means the car count never hides the add-car button.
     */
    private int truckNum = 0;
    /**
     * Request codes for child screens; a RESULT_OK for either of them, or for code 99, reloads the
     * detail.
     */
    private final static int REQUEST_ADD_CAR = 100;
    public static final int REQUEST_UPLOADIMAGE = 101;
    /**
     * Type 1 selects a car's load-side fields (load_status, load_num, load_pic) and type 2 its
     * unload-side fields; the chosen value is also passed on as the "type" extra.
     */
    private static int uploadImageType1 = 1;
    private static int uploadImageType2 = 2;
    private String marksInfo;
    /**
     * Copied from the response on each render; a value of 1 makes a successful settlement open the
     * evaluation screen instead of reloading.
     */
    private int driver_commentid;

    /**
     * One flag per request type. Each is set when that request gets errid 402 and cleared in that
     * request's non-402 reply path. onMessageEvent re-sends every request whose flag is set.
     */
    private boolean detailChangeToken = false;
    private boolean sendPriceChangeToken = false;
    private boolean sendPresentableChangeToken = false;
    private boolean showChangeToken = false;
    private boolean deleteChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_detail_receiver;
    }

    /**
     * Reads the launch extras that the first detail query needs, and registers for EventBus token
     * events.
     */
    @Override
    public void initPresenter() {
        orderno = getIntent().getStringExtra("orderno");
        orderxh = getIntent().getStringExtra("orderxh");
        drivingOrderId = getIntent().getStringExtra("drivingorderid");

        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        // Only in this case is the back icon's listener replaced; the new listener starts
        // HomeActivity and finishes this screen.
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }
        // EventBus.register throws if this object is already registered; the exception is caught
        // here, so it does not stop the screen from opening.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Reloading on every resume keeps the screen current after coming back from a child screen,
     * the share sheet or the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestOrderdetail();
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单详情", "", null);
        // The refresh icon in this toolbar slot runs the same reload as onResume.
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.drawable.icon_refresh); // 刷新
    }

    /**
     * Dispatches toolbar and body clicks. Each case starts a child screen, shows a dialog, or
     * reloads.
     */
    @OnClick({R.id.action_third, R.id.btn_add_car, R.id.btn_submit, R.id.txt_gomap_bmixr, R.id.txt_remark_more, R.id.txt_bangdan_more, R.id.btn_trace_submit, R.id.action_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_five:  // 刷新
                requestOrderdetail();
                break;
            case R.id.action_third:  // 分享
                getShareWX();
                break;
            case R.id.btn_add_car:  // 添加车辆
                // orderInfo is still null if no detail has loaded yet; this branch and the map
                // branch then do nothing.
                if (orderInfo == null) {
                    break;
                }
                // Passes the response's order and sub-order numbers; when the add-car screen
                // returns RESULT_OK, the detail reloads.
                Intent intent = new Intent(PriceOrderDetailByReceiverTraceActivity.this, TraceAddCarActivity.class);
                intent.putExtra("orderno", orderInfo.getOrderno());
                intent.putExtra("orderxh", orderInfo.getOrderxh());
                startActivityForResult(intent, REQUEST_ADD_CAR);

                break;
            case R.id.btn_submit:  // 提交完成
                // Settlement is offered only after at least one car exists; an empty or missing
                // list shows a toast and no dialog.
                if (carDetailList == null || carDetailList.size() == 0) {
                    ToastUitl.showLong("请上传卸货单");
                    return;
                }
                showSubmitDialog();
                break;
            case R.id.txt_gomap_bmixr:
                if (orderInfo == null) {
                    break;
                }
                Intent gomapIntent = new Intent(PriceOrderDetailByReceiverTraceActivity.this, MapViewActivity.class);
                gomapIntent.putExtra("lat", orderInfo.getBmix_lat());
                gomapIntent.putExtra("lon", orderInfo.getBmix_log());
                gomapIntent.putExtra("address", orderInfo.getAddress());
                startActivity(gomapIntent);
                break;
            case R.id.txt_remark_more: // 备注
                moreDialog(marksInfo);
                break;
            case R.id.txt_bangdan_more: // 条码
                moreDialog(bangdanInfo);
                break;
            case R.id.btn_trace_submit:  // 申请审核
                showSendPresentDialog();
                break;
        }
    }

    /**
     * Does nothing until the detail has loaded. It then shares a mini program page whose query
     * carries the order number, a fixed type 4, the current user id and the fixed_trace flag. The
     * cover bitmap is rendered from the two route ends and the unit price.
     */
    private void getShareWX() {
        if (orderInfo == null)
            return;

        ShareOrderInfo info = new ShareOrderInfo();
        info.setStart_poi(orderInfo.getMinename());
        info.setEnd_poi(orderInfo.getName());
        info.setTransprice_per_mine(orderInfo.getPrice_per_mine());
        // For orderno "A1", user id "7" and fixed_trace 1, the path is
        // /pages/order/joinOrder/joinOrder?orderno=A1&type=4&userid=7&fixedTrace=1.
        String path = "/pages/order/joinOrder/joinOrder?orderno=" +
                orderInfo.getOrderno() + "&type=" + 4 +
                "&userid=" + SLBAppCache.getInstance().getUserId() +
                "&fixedTrace=" + orderInfo.getFixed_trace();
        ShareWXUtils.shareMiniProgram(this, path, "",
                ShareWXUtils.getShareBitmap(this, info, R.mipmap.image_mini_program_price));
    }

    /**
     * Asks for confirmation before sending the uploaded weigh tickets for review. The left button
     * confirms; the right button's listener is empty.
     */
    private void showSendPresentDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(mContext);
        builder.setMessage("一键提交？")
                .setContent("是否一键提交已上传的磅单数据进行审核，待审核期间磅单数据不可更改。")
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("确认提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestSendPresentOrderr();
                    }
                })
                .setRightButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        SimpleDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Final settlement confirmation. Here the confirm action is on the right and the left listener
     * is empty, the reverse of the review dialog. The confirm handler checks orderInfo again,
     * since the settlement success path reads it.
     */
    private void showSubmitDialog() {
        CollectionDialog.Builder builder = new CollectionDialog.Builder(mContext);
        builder.setMessage("请确认您的卸货磅单已全部上传完成，所结费用将根据您提交的卸货磅单磅重进行核算，提交之后不可更改。")
                .setTip("确认提交结算该订单")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightButton("确认提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderInfo == null) {
                            return;
                        }
                        sendPriceOrder();
                    }
                });
        CollectionDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the add-car screen, the upload screen or request code 99 reloads the
        // detail. Cancelled results and other codes change nothing.
        if (resultCode == RESULT_OK && requestCode == 99) {   // 结算过磅成功返回
            requestOrderdetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_CAR) {   // 添加更多车辆
            requestOrderdetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_UPLOADIMAGE) {   // 上传磅单图片成功返回
            requestOrderdetail();
        }
    }

    // 显示订单信息   -  订单状态 0 1 待接单  2待结算   3已完成
    private void initOrderView() {
        // This method runs again on every reload against the same views, so any view a step leaves
        // untouched keeps its value from the previous response.
        if (orderInfo == null) {
            return;
        }

        initMore();
        // The ids taken from the response here are the ones that confirmationTorderno,
        // sendDeleteCar and the upload screen use afterwards.
        orderno = orderInfo.getOrderno();
        orderxh = orderInfo.getOrderxh();
        driver_commentid = orderInfo.getDriver_commentid();
        txtOrderid.setText(orderInfo.getOrderno());
        String ordertime = orderInfo.getOrdertime();
        // A non-empty ordertime is parsed as a long and formatted as year, month, day and time; an
        // empty value leaves the previous text in place.
        if (!TextUtils.isEmpty(ordertime)) {
            txtOrdertime.setText(TimeUtil.formatData("yyyy年MM月dd日 HH:mm:ss",
                    StringUtils.parseLong(ordertime)));
        }

        // The map link for the receiving site shows only when both of its coordinates are present.
        if (!TextUtils.isEmpty(orderInfo.getBmix_lat()) && !TextUtils.isEmpty(orderInfo.getBmix_log())) {
            txtGomapBmixr.setVisibility(View.VISIBLE);
        } else {
            txtGomapBmixr.setVisibility(View.GONE);
        }
        // Color and bold are reset first because the same TextView is reused on each reload. Only
        // a driver viewing an order whose user_placed is not 1 sees the remarks in red bold.
        tvMarks.setTextColor(getResources().getColor(R.color.txt_color));
        TextPaint textPaint = tvMarks.getPaint();
        textPaint.setFakeBoldText(false);
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1) {
            tvMarks.setTextColor(getResources().getColor(R.color.red));
            textPaint.setFakeBoldText(true);
        }
        txtShAddress.setText(orderInfo.getName());
        txtPhone.setText(orderInfo.getPhone());
        txtUnloadinfo.setText(orderInfo.getUnloadinfo());
        txtMineralSpecies.setText(orderInfo.getMineral_species());
        txtTonNumber.setText(orderInfo.getTon_num());
        txtTruckNum.setText(orderInfo.getTruck_num());
        // Html.fromHtml shows the amount in red after the label. This label and tvUnloadPrice both
        // show unloaded_price.
        tvTotalpriceRepay.setText(Html.fromHtml("待结算：  <font color=\"#E61515\">¥" + orderInfo.getUnloaded_price() + "</font>"));
        tvUnloadedNum.setText(orderInfo.getUnloaded_num());
        tvUnloadPrice.setText("¥" + orderInfo.getUnloaded_price());
        String carType = orderInfo.getTruck_type();
        // Each comma-separated truck type becomes one tag, so "A,B" gives two tags.
        String[] carTypes = carType.split(",");
        if (carTypes == null || carTypes.length == 0) {
            layoutCartype.setVisibility(View.GONE);
        } else {
            getCarTypeView(carTypes);
        }
        // Emptied on each render; initTraceView then hides this container in every case.
        layoutUploadxhd.removeAllViews(); // 移除控件
        if (!TextUtils.isEmpty(orderInfo.getTruck_num())) {
            // Integer.valueOf throws NumberFormatException if truck_num is not plain integer text.
            truckNum = Integer.valueOf(orderInfo.getTruck_num());
        }
        // Add-car is visible by default. It is hidden for status 2 or 3, or once the car count
        // reaches truckNum. With truck_num "3" and three cars it hides; with truckNum 0 the count
        // never hides it. With an empty car list it stays visible.
        btnAddCar.setVisibility(View.VISIBLE);
        carDetailList = orderInfo.getCar_detail();
        if (carDetailList != null && carDetailList.size() > 0) {
            if ("2".equals(orderInfo.getOrder_status()) || "3".equals(orderInfo.getOrder_status())) {
                btnAddCar.setVisibility(View.GONE);
            } else if (truckNum != 0 && carDetailList.size() >= truckNum) {
                // 是否超出车辆数
                btnAddCar.setVisibility(View.GONE);
            }
        }
        // Both sections are set visible before the status check, so a status that no longer hides
        // them shows them again. imageOrderFinish and llBottom are changed only in the status 3
        // branch.
        linearLayoutJd.setVisibility(View.VISIBLE);
        llBottomPrice.setVisibility(View.VISIBLE);
        // Statuses 0, 1 and 2 start the deadline countdown. Status 2 also hides the bottom price
        // bar and writes the unloaded total. Status 3 shows the finished mark and hides
        // linearLayoutJd and llBottom. A null status skips all of this.
        if (orderInfo.getOrder_status() != null) {
            if ("0".equals(orderInfo.getOrder_status()) || "1".equals(orderInfo.getOrder_status())) {
                getCountDown();
            } else if ("2".equals(orderInfo.getOrder_status())) {
                getCountDown();
                llBottomPrice.setVisibility(View.GONE);
                mTxtTotalprice.setText(Html.fromHtml("合计：  <font color=\"#E61515\">¥" + orderInfo.getUnloaded_price() + "</font>"));
            } else if ("3".equals(orderInfo.getOrder_status())) {
                imageOrderFinish.setVisibility(View.VISIBLE);
                linearLayoutJd.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        }
        // The share action appears only when coststatus is "200"; nothing in this method hides it
        // again.
        if (orderInfo.getCoststatus().equals("200")) {
            actionThird.setImageResource(R.drawable.icon_share);
            actionThird.setVisibility(View.VISIBLE);
        }
        // A value of -1 hides the row and its divider; 0 and 1 set its text; any other value
        // leaves the row as it was. The next switch follows the same pattern for its own row.
        switch (orderInfo.getPay_car_status()) {
            case -1:
                layoutPayCarStatus.setVisibility(View.GONE);
                viewPayCarStatus.setVisibility(View.GONE);
                break;
            case 0:
                tvPayCarStatus.setText("未结算");
                break;
            case 1:
                tvPayCarStatus.setText("已结算");
                break;
            default:
                break;
        }
        switch (orderInfo.getInst_type()) {
            case -1:
                layoutInstType.setVisibility(View.GONE);
                viewInstType.setVisibility(View.GONE);
                break;
            case 0:
                txtInstType.setText("通联");
                break;
            case 1:
                txtInstType.setText("平安");
                break;
            case 2:
                txtInstType.setText("暂无渠道");
                break;
            default:
                break;
        }
        // These run in this order once the fields above are set: subsidy pricing, status labels,
        // mine rows, a separate isPresentable request, and finally the car rows, which read the
        // carDetailList set above.
        isActivity();
        setOrderState();
        getMineName();
        // 是否显示申请审核按钮
        confirmationTorderno();
        // 显示溯源车辆
        initTraceView();
    }

    // 显示溯源车辆
    private void initTraceView() {
        // The add-ticket button and the upload container are hidden for every order. When
        // fixed_trace is 0, the car list and the trace header are hidden too, and the switch is
        // unchecked.
        btnAddBangdan.setVisibility(View.GONE);
        layoutUploadxhd.setVisibility(View.GONE);
        layoutTraceCarList.setVisibility(View.VISIBLE);
        if (orderInfo.getFixed_trace() == 0) {
            layoutTraceCarList.setVisibility(View.GONE);
            txtTrace.setVisibility(View.GONE);
            switchTrace.setChecked(false);
        } else {
            txtRoleTitle.setText("此订单为溯源订单：接单用户需添加车辆及装卸货磅单信息，车牌需为石料帮平台注册认证车辆，审核通过后按照卸货磅单进行结算，对于磅单数字填写有误或者上传不清晰的可能影响支付的时间。");
            switchTrace.setChecked(true);
            // 显示列表数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutTraceCar.removeAllViews();
                    if (carDetailList == null || carDetailList.size() == 0) {
                        return;
                    }
                    for (PriceOrderDetailResponse.CarDetail carInfo : carDetailList) {
                        CarListTraceDetailLayout carListDetailLayout = new CarListTraceDetailLayout(PriceOrderDetailByReceiverTraceActivity.this);
                        carListDetailLayout.updateItemInfo(orderType, carInfo);
                        layoutTraceCar.addView(carListDetailLayout);
                        // Each row's listener captures its own carInfo. Delete stores that car's
                        // driving-order id before asking for confirmation; the two upload
                        // callbacks open the load side (type 1) or the unload side (type 2).
                        carListDetailLayout.setListener(new CarListTraceDetailLayout.OnItemClickListener() {
                            @Override
                            public void onDeleteClick() {
                                drivingorderid = carInfo.getDrivingorderid();
                                deleteCar();
                            }

                            @Override
                            public void onUploadbz() {
                                uploadOrderImage(carInfo, uploadImageType1);
                            }

                            @Override
                            public void onUploadbxh() {
                                uploadOrderImage(carInfo, uploadImageType2);
                            }
                        });
                    }

                }
            }, 500);
        }
    }

    // 结算过磅
    private void uploadOrderImage(PriceOrderDetailResponse.CarDetail carInfo, int type) {
        // Maps the chosen side's status to what the upload screen may do. 0 means a new upload; 1
        // means edit; 2 or 3 means view only. 4 means edit and show the rejection reason
        // (fail_load_reason for load, fail_reason for unload). 5 means view only, and any other
        // value means a new upload. For example, unload status 4 with fail_reason "blurry" gives
        // canUpdate true, isUpdata true and failReason "blurry".
        int uploadImageState = 0;
        String loadNums = "";
        String loadPics = "";
        if (type == uploadImageType1) {
            uploadImageState = carInfo.getLoad_status();
            loadNums = carInfo.getLoad_num();
            loadPics = carInfo.getLoad_pic();
        } else {
            uploadImageState = carInfo.getUnload_status();
            loadNums = carInfo.getUnload_num();
            loadPics = carInfo.getUnload_pic();
        }
        boolean canUpdate = true;
        boolean update = false;
        String failReason = "";
        if (uploadImageState == 0) {
            canUpdate = true;
            update = false;
        } else if (1 == uploadImageState) {
            canUpdate = true;
            update = true;
        } else if (2 == uploadImageState || 3 == uploadImageState) {
            canUpdate = false;
            update = false;
        } else if (4 == uploadImageState) {
            canUpdate = true;
            update = true;
            if (type == uploadImageType1) {
                failReason = carInfo.getFail_load_reason();
            } else {
                failReason = carInfo.getFail_reason();
            }
        } else if (5 == uploadImageState) {
            canUpdate = false;
            update = false;
            failReason = "";
        } else {
            canUpdate = true;
            update = false;
            failReason = "";
        }
        // The result comes back under REQUEST_UPLOADIMAGE, and RESULT_OK reloads the detail.
        // videoPath carries unload_video whenever it is non-empty, whichever side is being
        // uploaded.
        Intent intent = new Intent(PriceOrderDetailByReceiverTraceActivity.this, UploadOrderImageByTraceActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("orderxh", orderxh);
        intent.putExtra("orderDriverId", carInfo.getDrivingorderid());
        intent.putExtra("state", uploadImageState);
        // 哪个装卸货
        intent.putExtra("type", type);
        intent.putExtra("loadNum", loadNums);
        intent.putExtra("loadPic", loadPics);
        if (StringUtils.isNotEmpty(carInfo.getUnload_video())) {
            intent.putExtra("videoPath", carInfo.getUnload_video());
        }
        // is_video and user_placed are taken from the order, not from the car.
        intent.putExtra("is_video", orderInfo.getIs_video());
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        intent.putExtra("canUpdate", canUpdate);
        intent.putExtra("failReason", failReason);
        intent.putExtra("isUpdata", update);
        intent.putExtra("isPriceOrder", true);
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }

    // 是否删除本车辆记录
    private void deleteCar() {
        // The row's delete callback stored the driving-order id before this point; only the left
        // button goes on to sendDeleteCar.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        builder.setMessage("是否删除该车辆")
                .setLeftButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendDeleteCar();
                    }
                })
                .setRightButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        SimpleDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Weigh-ticket text from the last render, shown in a dialog by the bangdan "more" link.
     */
    private String bangdanInfo;

    // 显示活动信息
    private void isActivity() {
        // 设置基价
        txtTransPrice.setText(orderInfo.getPrice_per_mine());
        // 隐藏合计
        tvActivitySubsidy.setVisibility(View.GONE);
        // Both subsidy views start hidden on every render, so an order without a subsidy does not
        // keep them from a previous response.
        llActivityTotalprice.setVisibility(View.GONE);
        String activitySubsidy = orderInfo.getButie_per_trans();//每趟补贴
        // With no per-trip subsidy, the base price field keeps price_per_mine. A non-zero
        // butie_per_trans instead shows old_price as the base, a subsidy tag, and a total row
        // holding price_per_mine; "5" gives the tag "+活动补贴¥5". compareTo treats "0" and "0.00"
        // both as zero, and non-numeric text makes new BigDecimal throw NumberFormatException.
        if (TextUtils.isEmpty(activitySubsidy) || (new BigDecimal(activitySubsidy)).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        tvActivitySubsidy.setVisibility(View.VISIBLE);
        // An alpha of 20 out of 255 makes the tag's background faint.
        tvActivitySubsidy.getBackground().setAlpha(20);
        tvActivitySubsidy.setText("+活动补贴¥" + activitySubsidy);
        // 基价
        txtTransPrice.setText(orderInfo.getOld_price());
        // 合计
        llActivityTotalprice.setVisibility(View.VISIBLE);
        txtSubsidyTotalprice.setText(orderInfo.getPrice_per_mine());
    }

    private void initMore() {
        // 备注
        marksInfo = orderInfo.getMarks();
        // The remarks "more" link shows only when remarks are non-empty. When they are empty the
        // link hides, but the TextView keeps its previous text; the weigh-ticket block below
        // behaves the same way.
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            tvMarks.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        // 条码
        bangdanInfo = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            txtBandaninfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            txtBangdanMore.setVisibility(View.GONE);
        }
    }

    private void moreDialog(String showInfo) {
        // A message-only AlertDialog with no buttons, so the user closes it with the back key.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(showInfo);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 订单状态 0 1 待接单   2.待结算     3.已结算
    private void setOrderState() {
        // "3" gives the settled label and any other non-empty status gives the unsettled one. A
        // null or empty status blanks both labels.
        String order_status = orderInfo.getOrder_status();
        String orderState = "";
        if (StringUtils.isNotEmpty(order_status)) {
            if ("3".equals(order_status)) {
                orderState = "已结算";
            } else {
                orderState = "未结算";
            }
        }
        txtOrderState.setText(orderState);
        tvPriceStatus.setText(orderState);
    }

    private void getMineName() {
        // Old rows are cleared first so reloads do not duplicate them; then one row is added per
        // mine_detail entry. An empty list leaves the section empty.
        llMinename.removeAllViews();
        if (orderInfo == null)
            return;
        mineDetailList = orderInfo.getMine_detail();
        if (mineDetailList == null || mineDetailList.size() == 0) {
            return;
        }
        for (PriceOrderDetailResponse.MineDetailData mineDetail : mineDetailList) {
            // With a null parent at inflate time, the layout params on the item's root are ignored
            // when the row is added.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView tvMineName = (TextView) view.findViewById(R.id.textView);
            ImageView gomap = (ImageView) view.findViewById(R.id.image_gomap);
            tvMineName.setTextColor(getResources().getColor(R.color.txt_color));
            tvMineName.setText(mineDetail.getName());
            final String latitude = mineDetail.getLatitude();
            final String longitude = mineDetail.getLongitude();
            // The map icon shows, and opens MapViewActivity, only when both coordinates are
            // non-empty; the strings are passed on as given.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                gomap.setVisibility(View.VISIBLE);
                gomap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent gomapIntent = new Intent(PriceOrderDetailByReceiverTraceActivity.this, MapViewActivity.class);
                        gomapIntent.putExtra("lat", latitude);
                        gomapIntent.putExtra("lon", longitude);
                        gomapIntent.putExtra("address", mineDetail.getAddress());
                        startActivity(gomapIntent);
                    }
                });
            } else {
                gomap.setVisibility(View.GONE);
            }
            llMinename.addView(view);
        }
    }

    // 车辆类型标签
    private void getCarTypeView(String[] carTypes) {
        // Tags are for display only: the selection overrides just call super, and each tag is a
        // gray TextView 110 dp wide, converted to pixels.
        TagAdapter carKindTagAdapter = new TagAdapter<String>(carTypes) {

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype,
                        txtCarTypes, false);
                tv.setText(s);
                tv.setTextColor(Color.parseColor("#FF999999"));
                int screenWidth = DisplayUtil.dip2px(110);
                tv.setWidth(screenWidth);
                return tv;
            }
        };
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(carKindTagAdapter);
    }

    // 截止时间 = 支付时间 + 期限小时数，显示剩余倒计时
    private void getCountDown() {
        // deadline is read as hours and pay_time as seconds. The end moment is pay_time plus
        // deadline times 3600 seconds, then times 1000 for milliseconds. For example, deadline
        // "24" and pay_time 1000000 give 86400 seconds, then an end of 1086400000 ms.
        long time = StringUtils.parseLong(orderInfo.getDeadline());
        long payTime = StringUtils.parseLong(orderInfo.getPay_time());
        long countDown = time * 60 * 60;
        long end = payTime + countDown;
        end = end * 1000;// 转为毫秒
        long mCountDown = 0;
        // An end of 0 leaves the countdown view untouched. An end already in the past gives a
        // countdown of 0 instead of a negative value.
        if (end != 0) {
            long mCurrentTime = Calendar.getInstance().getTimeInMillis();
            if (end > mCurrentTime) {
                mCountDown = end - mCurrentTime;
            }
            countDownView.setCountDown(new WeakReference<>(countDownView), mCountDown);
            countDownView.setTextSize(11);
            countDownView.setTextColor("#333333");
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);
        }
    }

    /**
     * 能获取 订单详情
     */
    private void requestOrderdetail() {
        // orderno and orderxh are sent only when non-empty. The first load uses the intent extras;
        // later loads use the values from the last response.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "receiver_orderdetail"); // 订单详情
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderno))
            params.put("orderno", orderno);
        if (!TextUtils.isEmpty(orderxh))
            params.put("orderxh", orderxh);
        showLoadingDialog();
        Api.getDefaultHost().getPriceOrderDetail(params)
                .enqueue(new BaseCallBack<BaseRespose<PriceOrderDetailResponse>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<PriceOrderDetailResponse>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("请求失败,请重新尝试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<PriceOrderDetailResponse>> call, BaseRespose<PriceOrderDetailResponse> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        // A null response, or one where success() is false, only shows a toast.
                        // errid 402 is checked only inside the success branch: it sets
                        // detailChangeToken and skips rendering. Any other success clears the
                        // flag, and the data is stored and rendered only when it is non-null.
                        if (respose == null) {
                            showLongToast("调用接口服务器返回失败,请重新尝试!");
                            return;
                        } else if (!respose.success()) {
                            showLongToast(respose.message);
                        } else {
                            if (respose.errid == 402) {
                                detailChangeToken = true;
                                return;
                            } else {
                                detailChangeToken = false;
                            }
                            if (respose.data == null) {
                                showLongToast("返回数据为空!");
                                return;
                            }
                            // orderInfo is replaced only here; the render then copies ids and
                            // lists out of it.
                            orderInfo = respose.data;
                            //  显示订单信息
                            initOrderView();
                        }
                    }

                });
    }

    /**
     * 确认提交结算该订单
     */
    private void sendPriceOrder() {
        // Settlement needs orderxh; an empty value stops here with a toast.
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "send_order"); // 订单结算
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderxh", orderxh);
        Api.getDefaultHost().sendPriceOrder(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重新尝试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("调用接口服务器返回失败,请重新尝试!");
                            return;
                        } else if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                        } else {
                            // As in the detail request, errid 402 is checked only after success().
                            // Otherwise the server message is shown, and the next step depends on
                            // driver_commentid.
                            if (respose.errid == 402) {
                                sendPriceChangeToken = true;
                                return;
                            } else {
                                sendPriceChangeToken = false;
                            }
                            ToastUitl.showLong(respose.message);
                            // driver_commentid 为 1 时跳转到订单评论界面
                            if (1 == driver_commentid) {
                                // 跳转评论页面（参数：类型、小订单编号）
                                Intent intent = new Intent(PriceOrderDetailByReceiverTraceActivity.this, EvaluateActivity.class);
                                // The evaluation screen receives orderxh under the drivingorderid
                                // key and order type "2". This branch does not reload; the detail
                                // refreshes when this screen resumes.
                                intent.putExtra("orderno", orderInfo.getOrderno());
                                intent.putExtra("drivingorderid", orderInfo.getOrderxh());
                                intent.putExtra("order_type", "2");
                                mContext.startActivity(intent);
                            } else {
                                requestOrderdetail();
                            }
                        }
                    }

                });
    }

    /**
     * 一键提交磅单审核
     */
    private void requestSendPresentOrderr() {
        // Review submission calls getIsPresentable with act presentOrder. Here errid 402 is
        // checked before success(). A network failure or null response only closes the loading
        // dialog. Success reloads the detail, which runs confirmationTorderno again.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "presentOrder");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        params.put("orderxh", orderxh);
        showLoadingDialog();
        Api.getDefaultHost().getIsPresentable(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        } else if (respose.errid == 402) {
                            sendPresentableChangeToken = true;
                            return;
                        }
                        sendPresentableChangeToken = false;
                        if (respose.success()) {
                            requestOrderdetail();
                        } else {
                            ToastUitl.showLong(respose.message);
                        }
                    }

                });
    }

    /**
     * 判断是否申请审核
     */
    private void confirmationTorderno() {
        // Called on every render. With both ids present, it sends the isPresentable request. A
        // successful reply hides the review button and its hint, any other non-402 reply shows
        // them, and a failure or null reply leaves them as they were.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("小订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "isPresentable");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        params.put("orderxh", orderxh);
        showLoadingDialog();
        Api.getDefaultHost().getIsPresentable(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        } else if (respose.errid == 402) {
                            showChangeToken = true;
                            return;
                        }
                        showChangeToken = false;
                        if (respose.success()) {
                            btnTraceSubmit.setVisibility(View.GONE);
                            textViewTraceBangdan.setVisibility(View.GONE);
                        } else {
                            btnTraceSubmit.setVisibility(View.VISIBLE);
                            textViewTraceBangdan.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    /**
     * 删除车辆
     */
    private void sendDeleteCar() {
        // All three ids must be non-empty. The request then sends orderno and orderxh from
        // orderInfo plus the stored drivingorderid.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("小订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(drivingorderid)) {
            ToastUitl.showLong("司机订单编号不能为空!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "deleteCar"); // 删除车辆信息
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderInfo.getOrderno());
        params.put("orderxh", orderInfo.getOrderxh());
        params.put("drivingorderid", drivingorderid);
        showLoadingDialog();
        Api.getDefaultHost().getDeleteCarr(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重新尝试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("调用接口服务器返回失败,请重新尝试!");
                            return;
                        } else if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                        } else {
                            if (respose.errid == 402) {
                                deleteChangeToken = true;
                                return;
                            } else {
                                deleteChangeToken = false;
                            }
                            // On a non-402 success, the server message is shown and the reload
                            // rebuilds the car rows without the deleted car.
                            ToastUitl.showLong(respose.message);
                            // 删除成功后重新请求订单详情以刷新车辆列表
                            requestOrderdetail();
                        }
                    }

                });

    }

    /**
     * Runs on the main thread. Only a token-change event whose message contains this class's full
     * name triggers a re-send. Every flagged request is sent again in this order, without its
     * confirmation dialog. A flag clears only in its request's non-402 reply path, so it can stay
     * set after a failed re-send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // 接收Token验证登录的信息
            if (event.message.contains(this.getClass().getName())) {
                if (detailChangeToken) {
                    requestOrderdetail();
                }
                if (sendPriceChangeToken) {
                    sendPriceOrder();
                }
                if (sendPresentableChangeToken) {
                    requestSendPresentOrderr();
                }
                if (showChangeToken) {
                    confirmationTorderno();
                }
                if (deleteChangeToken) {
                    sendDeleteCar();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer means the countdown stops ticking once the screen is destroyed.
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
        // Unregistering is wrapped like registering, so any exception it raises is caught and
        // ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
