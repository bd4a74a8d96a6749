/*
 * Shows one priced order from the receiver's side and lets the receiver manage its car entries and
 * settle it. requestOrderdetail fetches the detail on every onResume, on the refresh icon and
 * after a successful upload screen returns, then stores the result in orderInfo. initOrderView
 * spreads that result over helpers that fill the header, mines, car-type tags, invoices, subsidy,
 * countdown and per-car rows. Most helpers read orderInfo and only run after it is set. Each car
 * row can delete its car (deleteCar, then sendDeleteCar, through the shared drivingorderid field)
 * or open its unloading upload, and the submit button settles the order through sendPriceOrder.
 */
package cn.jalrobex.slb.ui.activity.price;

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
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.evaluate.EvaluateActivity;
import cn.jalrobex.slb.ui.activity.price.trace.UploadOrderImageByTraceActivity;
import cn.jalrobex.slb.ui.weight.CollectionDialog;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PriceOrderDetailByReceiverActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.linear_layout_activity)
    RelativeLayout linearLayoutActivity;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_ordertime)
    TextView txtOrdertime;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.txt_trace)
    View txtTrace;
    @BindView(R.id.layout_trace)
    View layout_trace;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGomapBmixr;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.txt_sh_address)
    MarqueeTextView txtShAddress;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_mineral_species)
    TextView txtMineralSpecies;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_truck_num)
    TextView txtTruckNum;
    @BindView(R.id.tv_totalprice_repay)
    TextView tvTotalpriceRepay;
    @BindView(R.id.tv_unloaded_num)
    TextView tvUnloadedNum;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.txt_unloadinfo)
    MarqueeTextView txtUnloadinfo;
    @BindView(R.id.ll_activity_totalprice)
    LinearLayout llActivityTotalprice;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.tv_unload_price)
    TextView tvUnloadPrice;
    @BindView(R.id.layout_inst_type)
    LinearLayout layoutInstType;
    @BindView(R.id.txt_inst_type)
    TextView txtInstType;
    @BindView(R.id.view_inst_type)
    View viewInstType;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.rayout_bmix)
    RelativeLayout rayoutBmix;
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;
    @BindView(R.id.txt_order_state)
    TextView txtOrderState;
    @BindView(R.id.btn_add_car)
    Button bAddCar;
    @BindView(R.id.layout_trace_car_list)
    LinearLayout layoutTraceCarList;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_bandaninfo)
    TextView txtBandaninfo;
    @BindView(R.id.image_order_finish)
    ImageView imageOrderFinish;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_uploadxhd)
    LinearLayout layoutUploadxhd;
    @BindView(R.id.btn_add_bangdan)
    Button btnAddBangdan;
    @BindView(R.id.layout_pay_car_status)
    LinearLayout layoutPayCarStatus;
    @BindView(R.id.tv_pay_car_status)
    TextView tvPayCarStatus;
    @BindView(R.id.view_pay_car_status)
    View viewPayCarStatus;
    @BindView(R.id.tv_price_status)
    TextView tvPriceStatus;
    @BindView(R.id.layout_trace_car)
    LinearLayout layoutTraceCar;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.line_invoice)
    View lineInvoice;

    /**
     * When true, the back icon is rebound in initPresenter so it opens HomeActivity and closes
     * this screen instead of only going back.
     */
    private boolean homeActivity = false;
    /**
     * Last successful detail response; null until the first one arrives, and the share, upload and
     * submit paths return early while it is null.
     */
    private PriceOrderDetailResponse orderInfo;
    /**
     * orderno and orderxh come from the launching intent; requestOrderdetail and sendDeleteCar
     * stop with a toast if either is empty.
     */
    private String orderno;
    private String orderxh;
    /**
     * Set by a car row's delete tap just before the confirm dialog opens; sendDeleteCar sends
     * whichever value the most recently tapped row stored.
     */
    private String drivingorderid;
    private String orderType;
    /**
     * Copied from each response; a value of 1 makes a successful settlement open the evaluation
     * screen instead of reloading the detail.
     */
    private int driver_commentid;
    private String marksInfo;
    private String bangdanInfo;
    /**
     * Sent as the "type" extra to UploadOrderImageByTraceActivity.
     */
    private int uploadImageType2 = 2;
    /**
     * Request code for the per-car upload screen; PriceOrderUploadImageActivity uses 99, and
     * onActivityResult reloads the detail for either code on RESULT_OK.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;
    /**
     * Parsed from truck_num in initCarList and kept from the previous response when that string is
     * empty; 0 means no cap on adding unloading slips.
     */
    private int truckNum = 0;
    /**
     * Invoice entries whose checked flag is 1, rebuilt from scratch by selInvoiceData on every
     * response.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_detail_receiver;
    }

    @Override
    public void initPresenter() {
        orderno = getIntent().getStringExtra("orderno");
        orderxh = getIntent().getStringExtra("orderxh");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        // Only the home-launched case replaces the back behaviour; otherwise whatever click
        // handling the base class gives ivBack stays in place.
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }
        // A failure while registering with EventBus is swallowed, so the screen still opens but
        // then gets no token-change events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once covers the first display and every return from another
        // screen, including the evaluation screen, with fresh data.
        requestOrderdetail();
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单详情", "", null);
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.drawable.icon_refresh);
        // The add-car button is hidden on this screen; cars are added through the unloading-slip
        // upload instead.
        bAddCar.setVisibility(View.GONE);
    }


    @OnClick({R.id.txt_bangdan_more, R.id.txt_gomap_bmixr, R.id.txt_remark_more, R.id.btn_submit, R.id.action_third, R.id.action_five, R.id.btn_add_bangdan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_five:
                requestOrderdetail();
                break;
            case R.id.action_third:
                getShareWX();
                break;
            case R.id.btn_add_bangdan:
                startPriceOrderUploadImageActivity(null);
                break;
            case R.id.btn_submit:
                // Submitting needs at least one car entry from the last response; before any
                // response carDetailList is null, which also blocks it.
                if (carDetailList == null || carDetailList.size() == 0) {
                    ToastUitl.showLong("请上传卸货单");
                    return;
                }
                showSubmitDialog();
                break;
            case R.id.txt_bangdan_more:
                moreDialog(bangdanInfo);
                break;
            case R.id.txt_gomap_bmixr:
                // Opens the map at the order-level coordinates; initOrderView only shows this link
                // when both latitude and longitude are non-empty.
                Intent intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("lat", orderInfo.getBmix_lat());
                intent.putExtra("lon", orderInfo.getBmix_log());
                intent.putExtra("address", orderInfo.getAddress());
                startActivity(intent);
                break;
            case R.id.txt_remark_more:
                moreDialog(marksInfo);
                break;
            default:

        }
    }

    /**
     * Builds a mini-program path carrying the order number, type 4, the current user id and the
     * fixed_trace flag, and a share image showing mine name, receiver name and price per mine.
     */
    private void getShareWX() {
        if (orderInfo == null)
            return;

        ShareOrderInfo info = new ShareOrderInfo();
        info.setStart_poi(orderInfo.getMinename());
        info.setEnd_poi(orderInfo.getName());
        info.setTransprice_per_mine(orderInfo.getPrice_per_mine());
        String url = "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() + "&type=4&userid=" + SLBAppCache.getInstance().getUserId() + "&fixedTrace=" + orderInfo.getFixed_trace();
        ShareWXUtils.shareMiniProgram(PriceOrderDetailByReceiverActivity.this, url, "", ShareWXUtils.getShareBitmap(PriceOrderDetailByReceiverActivity.this, info, R.mipmap.image_mini_program_price));
    }

    /**
     * Turns the car's unload_status into two flags for the upload screen: canUpdata (may edit) and
     * isUpdata (an upload already exists). For example, status 0 gives canUpdata true and isUpdata
     * false, 1 gives both true, and 4 gives both true plus fail_reason. Statuses 2, 3 and 5 give
     * neither, and any other value allows editing as a new upload.
     */
    private void uploadOrderImage(PriceOrderDetailResponse.CarDetail item) {
        int status = item.getUnload_status();
        String loadNum = item.getUnload_num();
        String loadPic = item.getUnload_pic();
        boolean canUpdata = false, isUpdata = false;
        String failReason = "";
        // 根据卸货状态决定能否修改
        if (0 == status) {
            canUpdata = true;
        } else if (1 == status) {
            canUpdata = true;
            isUpdata = true;
        } else if (2 == status) {
        } else if (3 == status) {
        } else if (4 == status) {
            canUpdata = true;
            isUpdata = true;
            failReason = item.getFail_reason();
        } else if (5 == status) {
        } else {
            canUpdata = true;
        }

        // Order numbers come from the intent fields, not from orderInfo, and isTrace is false even
        // though the trace upload screen is used; the result comes back under REQUEST_UPLOADIMAGE.
        Intent intent = new Intent(this, UploadOrderImageByTraceActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("orderxh", orderxh);
        intent.putExtra("orderDriverId", item.getDrivingorderid());
        intent.putExtra("state", status);
        intent.putExtra("type", uploadImageType2);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);
        // The videoPath extra is only added when the car has a recorded video, so the upload
        // screen can tell that no video exists because the extra is absent.
        if (StringUtils.isNotEmpty(item.getUnload_video()))
            intent.putExtra("videoPath", item.getUnload_video());
        // orderInfo is set here, because car rows are only built after a response has been stored.
        intent.putExtra("is_video", orderInfo.getIs_video());
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        intent.putExtra("canUpdate", canUpdata);
        intent.putExtra("failReason", failReason);
        intent.putExtra("isUpdata", isUpdata);
        intent.putExtra("isPriceOrder", true);
        intent.putExtra("isTrace", false);
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }

    /**
     * Confirmation before removing a car; only the left button sends the request, and the right
     * button just closes the dialog.
     */
    private void deleteCar() {
        new SimpleDialog.Builder(this)
                .setMessage("删除车辆信息")
                .setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendDeleteCar();
                    }
                })
                .setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Warns that settlement is based on the uploaded weights and cannot be changed afterwards;
     * only the right button submits, and it checks orderInfo again because the dialog can outlive
     * a refresh.
     */
    private void showSubmitDialog() {
        new CollectionDialog.Builder(mContext)
                .setMessage("请确认您的卸货磅单已全部上传完成，所结费用将根据您提交的卸货磅单磅重进行核算，提交之后不可更改。")
                .setTip("确认提交结算该订单")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setRightButton("确认提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo == null) {
                    return;
                }
                sendPriceOrder();
            }
        }).create().show();

    }

    /**
     * Both lists are replaced by each response; carDetailList is also the gate the submit button
     * checks.
     */
    private List<PriceOrderDetailResponse.CarDetail> carDetailList;
    private List<PriceOrderDetailResponse.MineDetailData> mineDetailList;

    /**
     * Builds one slip button: orange "upload" when the item is null or has no drivingorderid, grey
     * showing the unloaded weight otherwise. Tapping either opens PriceOrderUploadImageActivity
     * with that item.
     */
    private void getUploadXhdView(PriceOrderDetailResponse.CarDetail item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_btn_xhd, null, false);
        Button button = view.findViewById(R.id.button);
        String drivingorderid = "";
        if (item != null) {
            drivingorderid = item.getDrivingorderid();
        }
        if (TextUtils.isEmpty(drivingorderid)) {
            button.setText("上传卸货单");
            button.setBackgroundResource(R.mipmap.btn_bg_orange);
        } else {
            button.setText("卸货磅重：" + item.getUnload_num());
            button.setBackgroundResource(R.mipmap.btn_bg_glay);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPriceOrderUploadImageActivity(item);
            }
        });
        layoutUploadxhd.addView(view);
        // Example: with truckNum 3, adding the third button makes the child count 3, so the
        // add-slip button is hidden.
        if (truckNum == layoutUploadxhd.getChildCount()) {
            btnAddBangdan.setVisibility(View.GONE);
        }
    }

    /**
     * A null carDetail means a new slip, which is what the add-slip button passes; an existing
     * entry is passed so the upload screen can edit it.
     */
    private void startPriceOrderUploadImageActivity(PriceOrderDetailResponse.CarDetail carDetail) {
        if (orderInfo == null) {
            return;
        }
        Intent intent = new Intent(this, PriceOrderUploadImageActivity.class);
        intent.putExtra("orderno", orderInfo.getOrderno());
        intent.putExtra("orderxh", orderInfo.getOrderxh());
        intent.putExtra("is_video", orderInfo.getIs_video());
        intent.putExtra("carDetail", carDetail);
        startActivityForResult(intent, 99);
    }

    /**
     * Both upload screens trigger a reload on success; cancelled results and other request codes
     * change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99) {
            requestOrderdetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_UPLOADIMAGE) {
            requestOrderdetail();
        }
    }

    private void initOrderView() {
        if (orderInfo == null)
            return;
        // initMore runs first because it stores marksInfo and bangdanInfo, which the "more"
        // dialogs read later.
        initMore();
        driver_commentid = orderInfo.getDriver_commentid();
        txtOrderid.setText(orderInfo.getOrderno());
        // The trace switch and its hint are reset on every bind; the trace section itself depends
        // only on the cached isFixedTrace flag, not on this order.
        switchTrace.setChecked(false);
        txtTrace.setVisibility(View.GONE);
        if (SLBAppCache.getInstance().isFixedTrace()) {
            layout_trace.setVisibility(View.VISIBLE);
        } else {
            layout_trace.setVisibility(View.GONE);
        }
        String orderTime = orderInfo.getOrdertime();
        if (!TextUtils.isEmpty(orderTime)) {
            txtOrdertime.setText(TimeUtil.formatData("yyyy年MM月dd日 HH:mm:ss", StringUtils.parseLong(orderTime)));
        }
        if (!TextUtils.isEmpty(orderInfo.getBmix_lat()) && !TextUtils.isEmpty(orderInfo.getBmix_log())) {
            txtGomapBmixr.setVisibility(View.VISIBLE);
        } else {
            txtGomapBmixr.setVisibility(View.GONE);
        }
        // Colour and bold are reset before the check so that a red bold style from an earlier bind
        // does not carry over; drivers see red bold remarks when user_placed is not 1.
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
        // The pending amount is wrapped in an HTML font tag so that only the number shows in red.
        tvTotalpriceRepay.setText(Html.fromHtml("待结算：  <font color=\"#E61515\">¥" + orderInfo.getUnloaded_price() + "</font>"));
        tvUnloadedNum.setText(orderInfo.getUnloaded_num());
        tvUnloadPrice.setText("¥" + orderInfo.getUnloaded_price());
        // String.split returns no null, and an empty truck_type gives one empty element, so the
        // tag area is only hidden when the string holds nothing but commas.
        String[] cars = orderInfo.getTruck_type().split(",");
        if (cars == null || cars.length == 0) {
            layoutCartype.setVisibility(View.GONE);
        } else {
            getCarTypeView(cars);
        }
        // Defaults for the order card and bottom price bar; the status branches below hide them
        // for settled or submitted orders.
        linearLayoutJd.setVisibility(View.VISIBLE);
        llBottomPrice.setVisibility(View.VISIBLE);

        // Status "0" and "1" only start the countdown. "2" also hides the price bar and add-slip
        // button and fills the total. "3" shows the finished stamp and hides the order card and
        // bottom bar. Any other status keeps the defaults.
        if (null != orderInfo.getOrder_status()) {
            if ("0".equals(orderInfo.getOrder_status()) || "1".equals(orderInfo.getOrder_status())) {
                getCountDown();
            } else if ("2".equals(orderInfo.getOrder_status())) {
                getCountDown();
                llBottomPrice.setVisibility(View.GONE);
                btnAddBangdan.setVisibility(View.GONE);
                mTxtTotalprice.setText(Html.fromHtml("合计：  <font color=\"#E61515\">¥" + orderInfo.getUnloaded_price() + "</font>"));
            } else if ("3".equals(orderInfo.getOrder_status())) {
                imageOrderFinish.setVisibility(View.VISIBLE);
                linearLayoutJd.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        }
        // Stored before setOrderState and before the delayed car-row build, both of which read
        // this field instead of orderInfo.
        orderStatus = orderInfo.getOrder_status();
        // The share icon is only shown when coststatus equals "200".
        if (orderInfo.getCoststatus().equals("200")) {
            actionThird.setImageResource(R.drawable.icon_share);
            actionThird.setVisibility(View.VISIBLE);
        }
        // pay_car_status 0 and 1 set the label, -1 hides the row and its divider, and any other
        // value leaves the earlier text in place.
        int payStatus = orderInfo.getPay_car_status();
        if (payStatus == 0) {
            tvPayCarStatus.setText("未结算");
        } else if (payStatus == 1) {
            tvPayCarStatus.setText("已结算");
        } else if (payStatus == -1) {
            layoutPayCarStatus.setVisibility(View.GONE);
            viewPayCarStatus.setVisibility(View.GONE);
        }
        // inst_type 0, 1 and 2 pick the channel label, -1 hides the row and divider, and other
        // values leave it as it was.
        int instType = orderInfo.getInst_type();
        if (instType == 0) {
            txtInstType.setText("通联");
        } else if (instType == 1) {
            txtInstType.setText("平安");
        } else if (instType == 2) {
            txtInstType.setText("暂无渠道");
        } else if (instType == -1) {
            layoutInstType.setVisibility(View.GONE);
            viewInstType.setVisibility(View.GONE);
        }

        // The badge appears whenever is_user is non-empty, but only the personal and enterprise
        // constants change its image.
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
        // initCarList runs after the status branch above, and its own visibility rules for the
        // add-slip button replace the hiding done for status "2".
        initCarList();
        isActivity();
        setOrderState();
        getMineName();
        selInvoiceData(orderInfo.getInvoice());
    }

    /**
     * Clears the list and views first so that repeated refreshes do not stack invoice rows. A null
     * invoice returns right after clearing, which removes the rows but leaves the section visible
     * as before.
     */
    private void selInvoiceData(InvoiceTypeInfo invoice) {
        selInvoiceList.clear();
        llInvoiceType.removeAllViews();
        if (invoice == null) return;
        invoice.getNone();
        List<InvoiceTypeInfo.BeanList> zhuan = invoice.getZhuan();
        // Checked special entries are collected before checked ordinary ones, and that order is
        // the display order.
        if (zhuan != null && zhuan.size() > 0) {
            for (InvoiceTypeInfo.BeanList item : zhuan) {
                if (item.getChecked() == 1) {
                    selInvoiceList.add(item);
                }
            }
        }
        List<InvoiceTypeInfo.BeanList> pu = invoice.getPu();
        if (pu != null && pu.size() > 0) {
            for (InvoiceTypeInfo.BeanList item : pu) {
                if (item.getChecked() == 1) {
                    selInvoiceList.add(item);
                }
            }
        }
        showInvoiceType();
    }

    /**
     * With no checked entries, the whole invoice section and its divider are hidden; otherwise
     * each entry gets its own InvoiceTypeLayout row.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            lineInvoice.setVisibility(View.GONE);
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        lineInvoice.setVisibility(View.VISIBLE);
        for (InvoiceTypeInfo.BeanList item : selInvoiceList) {
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(item);
            llInvoiceType.addView(invoiceTypeLayout);
        }
    }

    /**
     * By default the transport price shows price_per_mine and the subsidy widgets are hidden. A
     * non-empty, non-zero butie_per_trans moves old_price into that slot, shows a subsidy tag and
     * shows price_per_mine as the subsidised total.
     */
    private void isActivity() {
        txtTransPrice.setText(orderInfo.getPrice_per_mine());
        tvActivitySubsidy.setVisibility(View.GONE);
        llActivityTotalprice.setVisibility(View.GONE);
        String butiePerTrans = orderInfo.getButie_per_trans();
        //运输补贴不为0时显示活动补贴
        if (!TextUtils.isEmpty(butiePerTrans) && new BigDecimal(butiePerTrans).compareTo(BigDecimal.ZERO) != 0) {
            tvActivitySubsidy.setVisibility(View.VISIBLE);
            // An alpha of 20 out of 255 makes the tag background very faint behind the text.
            tvActivitySubsidy.getBackground().setAlpha(20);
            tvActivitySubsidy.setText("+活动补贴¥" + butiePerTrans);
            txtTransPrice.setText(orderInfo.getOld_price());
            llActivityTotalprice.setVisibility(View.VISIBLE);
            txtSubsidyTotalprice.setText(orderInfo.getPrice_per_mine());
        }
    }

    /**
     * The remark and weigh-slip "more" links are only shown when their text is non-empty, since
     * moreDialog would otherwise show an empty message.
     */
    private void initMore() {
        marksInfo = orderInfo.getMarks();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            tvMarks.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        bangdanInfo = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            txtBandaninfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            txtBangdanMore.setVisibility(View.GONE);
        }
    }

    /**
     * A plain dialog with no buttons, used to show the full remark or weigh-slip text that may be
     * cut off in the card.
     */
    private void moreDialog(String msg) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .create().show();
    }

    /**
     * Copy of order_status from the last bind, shared by setOrderState and the car rows.
     */
    private String orderStatus;

    /**
     * "3" reads as settled, any other non-empty status as unsettled, and a null or empty status
     * blanks both labels.
     */
    private void setOrderState() {
        String orderState = "";
        if (StringUtils.isNotEmpty(orderStatus)) {
            if ("3".equals(orderStatus)) {
                orderState = "已结算";
            } else {
                orderState = "未结算";
            }
        }
        txtOrderState.setText(orderState);
        tvPriceStatus.setText(orderState);
    }

    /**
     * Rows are removed before the null checks, so a response without mines leaves the list empty
     * instead of showing old entries.
     */
    private void getMineName() {
        llMinename.removeAllViews();
        if (orderInfo == null)
            return;
        mineDetailList = orderInfo.getMine_detail();
        if (mineDetailList == null || mineDetailList.size() == 0)
            return;
        for (PriceOrderDetailResponse.MineDetailData item : mineDetailList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView textView = view.findViewById(R.id.textView);
            ImageView mapView = view.findViewById(R.id.image_gomap);
            textView.setTextColor(getResources().getColor(R.color.txt_color));
            textView.setText(item.getName());
            String latitude = item.getLatitude();
            String longitude = item.getLongitude();
            // The map icon appears only when both coordinates are present; the listener captures
            // this row's own latitude, longitude and address.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                mapView.setVisibility(View.VISIBLE);
                mapView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PriceOrderDetailByReceiverActivity.this, MapViewActivity.class);
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lon", longitude);
                        intent.putExtra("address", item.getAddress());
                        startActivity(intent);
                    }
                });
            } else {
                mapView.setVisibility(View.GONE);
            }
            llMinename.addView(view);
        }

    }

    /**
     * Shows each car type as a grey tag 110dp wide; the select callbacks only defer to the
     * adapter's defaults.
     */
    private void getCarTypeView(String[] cars) {
        TagAdapter adapter = new TagAdapter<String>(cars) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                textView.setText(item);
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
        txtCarTypes.setAdapter(adapter);
    }

    private void initCarList() {
        layoutUploadxhd.removeAllViews();
        // Integer.valueOf is only reached for a non-empty truck_num, so an empty value keeps the
        // truckNum from an earlier bind.
        if (!TextUtils.isEmpty(orderInfo.getTruck_num())) {
            truckNum = Integer.valueOf(orderInfo.getTruck_num());
        }
        // The add-slip button starts visible and is hidden only when cars exist and either the
        // order is in status "2" or "3" or the car count has reached a non-zero truckNum. For
        // example, truckNum 2 with two cars hides it, and truckNum 0 never caps it.
        btnAddBangdan.setVisibility(View.VISIBLE);
        carDetailList = orderInfo.getCar_detail();
        if (carDetailList != null && carDetailList.size() > 0) {
            if ("2".equals(orderInfo.getOrder_status()) || "3".equals(orderInfo.getOrder_status())) {
                btnAddBangdan.setVisibility(View.GONE);
            } else {
                if (truckNum != 0 && carDetailList.size() >= truckNum) {
                    btnAddBangdan.setVisibility(View.GONE);
                }
            }
        }
        initTraceView();
    }

    /**
     * Uses the trace-style car list rather than the slip-button list. The rows are rebuilt 500 ms
     * later on the main thread from carDetailList and orderStatus as they stand when the runnable
     * runs.
     */
    private void initTraceView() {
        layoutUploadxhd.setVisibility(View.GONE);
        layoutTraceCarList.setVisibility(View.VISIBLE);
        orderInfo.getFixed_trace();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTraceCar.removeAllViews();
                if (carDetailList == null || carDetailList.size() == 0)
                    return;
                for (int i = 0; i < carDetailList.size(); i++) {
                    PriceOrderDetailResponse.CarDetail carInfo = carDetailList.get(i);
                    ReceiverCarListDetailLayout layout = new ReceiverCarListDetailLayout(PriceOrderDetailByReceiverActivity.this);
                    layout.updateItemInfo(orderStatus, carInfo, i);
                    layoutTraceCar.addView(layout);
                    // Each row's delete stores its drivingorderid and then asks for confirmation;
                    // its upload action opens uploadOrderImage for that same car.
                    layout.setListener(new ReceiverCarListDetailLayout.OnItemClickListener() {
                        @Override
                        public void onDeleteClick() {
                            drivingorderid = carInfo.getDrivingorderid();
                            deleteCar();
                        }

                        @Override
                        public void onUploadbxh() {
                            uploadOrderImage(carInfo);
                        }
                    });
                }
            }
        }, 500);

    }

    private void getCountDown() {
        // deadline is multiplied by 3600 and added to pay_time, and the sum is multiplied by 1000
        // to match the millisecond clock. This means deadline counts hours and pay_time counts
        // seconds. Example: deadline 2 and pay_time 1000 give 8200 s, that is 8,200,000 ms.
        long endTime = (StringUtils.parseLong(orderInfo.getDeadline()) * 60 * 60) + StringUtils.parseLong(orderInfo.getPay_time());
        long Time = endTime * 1000;
        long time = 0;
        // A zero end time leaves the countdown view untouched; a past end time starts it at 0
        // instead of a negative value.
        if (Time != 0) {
            long t = Calendar.getInstance().getTimeInMillis();
            //判断结束时间 大于 当前时间
            if (Time > t) {
                time = Time - t;
            }
            countDownView.setCountDown(new WeakReference<CountDownView>(countDownView), time);
            countDownView.setTextSize(11);
            countDownView.setTextColor("#333333");
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);
        }

    }

    /**
     * 获取报价订单详情
     */
    private void requestOrderdetail() {
        // orderno and orderxh are checked before any network call, since the server needs both to
        // find the small order.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("小订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "receiver_orderdetail");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("orderxh", orderxh);
        // The loading dialog is dismissed on both the failure path and the response path.
        showLoadingDialog();
        Api.getDefaultHost().getPriceOrderDetail(map).enqueue(new BaseCallBack<BaseRespose<PriceOrderDetailResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderDetailResponse>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderDetailResponse>> call, BaseRespose<PriceOrderDetailResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                // Responses are checked in order: null, not successful, errid 402, missing data.
                // Only a successful response with data replaces orderInfo and rebinds the screen.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // A 402 marks this call for a retry after the token changes; any other successful
                // result clears the mark.
                if (response.errid == 402) {
                    orderDetailChangeToken = true;
                    return;
                } else {
                    orderDetailChangeToken = false;
                }
                if (response.data == null)
                    return;

                orderInfo = response.data;
                initOrderView();
            }
        });

    }

    /**
     * One retry flag per request, read by onMessageEvent to decide which calls to repeat.
     */
    private boolean orderDetailChangeToken = false;
    private boolean deleteChangeToken = false;
    private boolean sendOrderChangeToken = false;

    /**
     * The validation checks the intent's order numbers, but the request body uses those from
     * orderInfo together with the drivingorderid stored by the last delete tap.
     */
    private void sendDeleteCar() {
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
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "deleteCar");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderInfo.getOrderno());
        map.put("orderxh", orderInfo.getOrderxh());
        map.put("drivingorderid", drivingorderid);
        showLoadingDialog();
        Api.getDefaultHost().getDeleteCarr(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    deleteChangeToken = true;
                    return;
                } else {
                    deleteChangeToken = false;
                }
                // After a successful delete the server message is shown and the detail is
                // reloaded, which rebuilds the car rows and the add-slip button state.
                ToastUitl.showLong(response.message);
                requestOrderdetail();
            }
        });
    }


    /**
     * 确认提交结算
     */
    private void sendPriceOrder() {
        // A local copy of orderInfo is checked for null; the local orderxh shadows the field, so
        // the submit uses the order's own orderxh from the response.
        PriceOrderDetailResponse order = this.orderInfo;
        if (order == null)
            return;
        String orderxh = order.getOrderxh();
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "send_order");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderxh", orderxh);
        // No loading dialog is shown for this request, so the confirm dialog is the only feedback
        // until the toast appears.
        Api.getDefaultHost().sendPriceOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    ToastUitl.showLong("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    sendOrderChangeToken = true;
                    return;
                } else {
                    sendOrderChangeToken = false;
                }
                ToastUitl.showLong(response.message);
                // When driver_commentid is 1, the evaluation screen opens with orderxh passed as
                // drivingorderid and order_type "2". Otherwise the detail is reloaded, and
                // onResume also reloads it after evaluation.
                if (1 == driver_commentid) {
                    //去评价
                    Intent intent1 = new Intent(PriceOrderDetailByReceiverActivity.this, EvaluateActivity.class);
                    intent1.putExtra("orderno", orderInfo.getOrderno());
                    intent1.putExtra("drivingorderid", orderInfo.getOrderxh());
                    intent1.putExtra("order_type", "2");
                    mContext.startActivity(intent1);
                } else {
                    requestOrderdetail();
                }
            }
        });
    }


    /**
     * Runs on the main thread and only reacts to token-change events whose message contains this
     * class's name. It then repeats each call whose flag a 402 response set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                // Each flag stays set until its repeated call gets a successful response without
                // errid 402, so a second token-change event retries it again.
                if (orderDetailChangeToken)
                    requestOrderdetail();
                if (deleteChangeToken)
                    sendDeleteCar();
                if (sendOrderChangeToken)
                    sendPriceOrder();
            }
        }
    }

    /**
     * The countdown timer is cancelled and EventBus registration is removed so that neither keeps
     * calling into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
