/*
 * Shows a fixed-price, traced order to the driver who took it, and lets that driver add a car,
 * upload loading and unloading weigh slips, share the order and submit it for settlement. Every
 * resume, refresh tap or successful child screen calls requestOrderdetail, which stores the reply
 * in orderInfo and rebuilds the screen through initOrderView and its helpers. The upload buttons
 * read the first car's status to decide what the upload screen may do. A reply with errid 402 sets
 * a flag, and a later token-change event re-sends the flagged request.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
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

/**
 * 登录用户是司机
 */
public class PriceOrderDetailByReceiverTraceDriverActivity extends BaseActivity {
    @BindView(R.id.textView_trace_bangdan)
    TextView textViewTraceBangdan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_ordertime)
    TextView txtOrdertime;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGomapBmixr;
    @BindView(R.id.txt_sh_address)
    MarqueeTextView txtShAddress;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_unloadinfo)
    MarqueeTextView txtUnloadinfo;
    @BindView(R.id.txt_mineral_species_trace)
    TextView txtMineralSpeciesTrace;
    @BindView(R.id.tv_loaded_num)
    TextView tvLoadedNum;
    @BindView(R.id.tv_unloaded_num)
    TextView tvUnloadedNum;
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    @BindView(R.id.txt_mineral_species)
    TextView txtMineralSpecies;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_truck_num)
    TextView txtTruckNum;
    @BindView(R.id.txt_car_plate_info)
    TextView txtCarPlateInfo;
    @BindView(R.id.txt_driverinfo)
    TextView txtDriverinfo;
    @BindView(R.id.btn_uploadbz)
    Button btnUploadbz;
    @BindView(R.id.btn_uploadbxh)
    Button btnUploadbxh;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.txt_order_state_trace)
    TextView txtOrderStateTrace;
    @BindView(R.id.tv_marks_trace)
    TextView tvMarksTrace;
    @BindView(R.id.txt_remark_more_trace)
    TextView txtRemarkMoreTrace;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_bandaninfo)
    TextView txtBandaninfo;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.linear_layout_activity)
    RelativeLayout linearLayoutActivity;
    @BindView(R.id.btn_add_bangdan)
    Button btnAddBangdan;
    @BindView(R.id.layout_uploadxhd)
    LinearLayout layoutUploadxhd;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.image_order_finish)
    ImageView imageOrderFinish;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.txt_trace)
    View txtTrace;
    @BindView(R.id.layout_yundan)
    LinearLayout layoutYundan;
    @BindView(R.id.layout_trace_car)
    LinearLayout layoutTraceCar;
    @BindView(R.id.layout_trace_car_detail)
    LinearLayout layoutTraceCarDetail;
    @BindView(R.id.layout_trace_car_list)
    LinearLayout layoutTraceCarList;
    @BindView(R.id.btn_trace_submit)
    Button btnTraceSubmit;
    @BindView(R.id.layout_trace_car_detail_upload)
    LinearLayout layoutTraceCarDetailUpload;
    @BindView(R.id.rayout_bmix)
    RelativeLayout rayoutBmix;
    @BindView(R.id.txt_order_state)
    TextView txtOrderState;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;
    @BindView(R.id.ll_activity_totalprice)
    LinearLayout llActivityTotalprice;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    /**
     * Latest successful server reply; it is null until the first detail request succeeds, which is
     * why click handlers check it before use.
     */
    private PriceOrderDetailResponse orderInfo;
    /**
     * Request code for the upload screen; a RESULT_OK reply with it triggers a fresh detail
     * request.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;
    private static final int REQUEST_ADD_CAR = 100;
    /**
     * Value sent as the "type" extra: 1 selects the loading slip fields and 2 selects the
     * unloading slip fields in uploadOrderImage.
     */
    private static int uploadImageType1 = 1;
    private static int uploadImageType2 = 2;
    /**
     * Start as Intent extras and are then replaced with the server's values in initOrderView;
     * requestOrderdetail sends nothing while either one is empty.
     */
    private String orderno;
    private String orderxh;
    /**
     * Full remark and weigh-slip texts, kept so the "more" links can show them in a dialog.
     */
    private String marksInfo;
    private String bangdanInfo;
    /**
     * Copied from each reply; a value of 1 sends the driver to the evaluation screen after a
     * successful settlement.
     */
    private int driver_commentid;
    private boolean homeActivity = false;
    /**
     * Optional id that requestOrderdetail adds to the query only when it is non-empty.
     */
    private String drivingOrderId;
    private int truckNum = 0;
    /**
     * Set when a reply comes back with errid 402 and cleared on any other successful reply;
     * onMessageEvent re-sends the matching request while its flag is true.
     */
    private boolean detailChangeToken = false;
    private boolean sendOrderChangeToken = false;

    /**
     * Cars attached to the order; only the element at index 0 feeds the plate, driver and upload
     * buttons.
     */
    private List<PriceOrderDetailResponse.CarDetail> carDetailList;
    private List<PriceOrderDetailResponse.MineDetailData> mineDetailList;
    private String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_detail_receiver_driver;
    }

    @Override
    public void initPresenter() {
        // All keys come from the launching Intent; a missing orderno or orderxh later produces a
        // toast instead of a request.
        orderno = getIntent().getStringExtra("orderno");
        orderxh = getIntent().getStringExtra("orderxh");
        drivingOrderId = getIntent().getStringExtra("drivingorderid");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        // When opened with the homeActivity flag, the back arrow opens HomeActivity and closes
        // this screen instead of just returning.
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }
        // EventBus throws if this object is already registered; the exception is caught and not
        // logged.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means the detail loads on first display and again every time the screen
        // returns to the foreground.
        requestOrderdetail();
    }

    @Override
    public void initView() {
        // Sets the title and puts a refresh icon in the fifth action slot. The waybill section and
        // car list are hidden, leaving the single-car detail and upload sections visible.
        setToolBarInfo(true, "订单详情", "", null);
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.drawable.icon_refresh);
        layoutYundan.setVisibility(View.GONE);
        layoutTraceCarList.setVisibility(View.GONE);
        layoutTraceCarDetail.setVisibility(View.VISIBLE);
        layoutTraceCarDetailUpload.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.action_third, R.id.action_five, R.id.txt_gomap_bmixr, R.id.txt_bangdan_more, R.id.txt_remark_more, R.id.txt_remark_more_trace, R.id.btn_add_car})
    public void onViewClicked(View view) {
        // iv_back has no case of its own and falls to default.
        switch (view.getId()) {
            case R.id.action_third:
                //进入小程序
                getShareWX();
                break;
            case R.id.action_five:
                //刷新界面
                requestOrderdetail();
                break;
            case R.id.txt_gomap_bmixr:
                //装货地导航
                if (orderInfo == null) {
                    break;
                }
                Intent intent = new Intent(PriceOrderDetailByReceiverTraceDriverActivity.this, MapViewActivity.class);
                // Coordinates are passed as strings under "lat" and "lon" together with the
                // address for the map screen.
                intent.putExtra("lat", orderInfo.getBmix_lat());
                intent.putExtra("lon", orderInfo.getBmix_log());
                intent.putExtra("address", orderInfo.getAddress());
                startActivity(intent);
                break;
            // Both remark links open the same cached marksInfo text.
            case R.id.txt_remark_more:
            case R.id.txt_remark_more_trace:
                //点击备注更多
                moreDialog(marksInfo);
                break;
            case R.id.txt_bangdan_more:
                //点击磅单信息更多
                moreDialog(bangdanInfo);
                break;
            case R.id.btn_add_car:
                //添加车辆
                if (orderInfo == null) {
                    break;
                }
                // Opened for a result so that a RESULT_OK return with REQUEST_ADD_CAR reloads the
                // order and shows the new car.
                Intent addCarIntent = new Intent(this, TraceAddCarActivity.class);
                addCarIntent.putExtra("orderno", orderInfo.getOrderno());
                addCarIntent.putExtra("orderxh", orderInfo.getOrderxh());
                startActivityForResult(addCarIntent, REQUEST_ADD_CAR);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a share card from the order's mine name, unloading name and unit price. It shares a
     * mini program page whose query carries orderno, type=4, the current user id and the
     * fixed_trace value, and it does nothing before the first reply.
     */
    private void getShareWX() {
        if (orderInfo == null) {
            return;
        }
        ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
        shareOrderInfo.setStart_poi(orderInfo.getMinename());
        shareOrderInfo.setEnd_poi(orderInfo.getName());
        shareOrderInfo.setTransprice_per_mine(orderInfo.getPrice_per_mine());
        ShareWXUtils.shareMiniProgram(this, "/pages/order/joinOrder/joinOrder?orderno=" + orderInfo.getOrderno() + "&type=4&userid=" + SLBAppCache.getInstance().getUserId() + "&fixedTrace=" + orderInfo.getFixed_trace(), "", ShareWXUtils.getShareBitmap(this, shareOrderInfo, R.mipmap.image_mini_program_price));
    }

    /**
     * Asks for confirmation before settlement, warning that the settled amount follows the
     * uploaded unloading slips. The positive button calls sendPriceOrder only when an order has
     * been loaded; the negative button just closes the dialog.
     */
    private void showSubmitDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("确认提交结算该订单")
                .setMessage("请确认您的卸货磅单已全部上传完成，所结费用将根据您提交的卸货磅单磅重进行核算，提交之后不可更改。")
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消按钮后关闭对话框
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (orderInfo == null) {
                    return;
                }
                sendPriceOrder();
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with request code 99, REQUEST_ADD_CAR or REQUEST_UPLOADIMAGE reloads the
        // order; other codes and cancelled results leave the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 99) {
            requestOrderdetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_CAR) {
            requestOrderdetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_UPLOADIMAGE) {
            requestOrderdetail();
        }
    }

    /**
     * Runs only after a successful reply with non-null data, and writes every section from
     * orderInfo. Views that a field does not touch keep the text from the previous refresh.
     */
    private void initOrderView() {
        if (orderInfo == null) {
            return;
        }
        // Runs first so the remark texts are in place before initMarks styles them.
        initMore();
        //订单编号
        orderno = orderInfo.getOrderno();
        orderxh = orderInfo.getOrderxh();

        driver_commentid = orderInfo.getDriver_commentid();
        txtOrderid.setText(orderInfo.getOrderno());
        String ordertime = orderInfo.getOrdertime();
        //发布时间
        if (!TextUtils.isEmpty(ordertime)) {
            // The order time is read as a number and formatted with a Chinese date pattern down to
            // seconds; an empty value leaves the old text.
            txtOrdertime.setText(TimeUtil.formatData("yyyy年MM月dd日 HH:mm:ss", StringUtils.parseLong(ordertime)));
        }
        //是否有装货点坐标
        if (TextUtils.isEmpty(orderInfo.getBmix_lat()) || TextUtils.isEmpty(orderInfo.getBmix_log())) {
            // The navigation link is hidden when either coordinate is empty, since the map screen
            // needs both.
            txtGomapBmixr.setVisibility(View.GONE);
        } else {
            txtGomapBmixr.setVisibility(View.VISIBLE);
        }
        //卸货点公司名称
        txtShAddress.setText(orderInfo.getName());

        txtPhone.setText(orderInfo.getPhone());

        txtUnloadinfo.setText(orderInfo.getUnloadinfo());

        txtMineralSpeciesTrace.setText(orderInfo.getMineral_species());

        txtMineralSpecies.setText(orderInfo.getMineral_species());
        //总吨数
        txtTonNumber.setText(orderInfo.getTon_num());
        //总车数
        txtTruckNum.setText(orderInfo.getTruck_num());
        //已卸货吨数
        tvUnloadedNum.setText(TextUtils.isEmpty(orderInfo.getUnloaded_num()) ? "0.00" : orderInfo.getUnloaded_num());
        //已装货吨数
        tvLoadedNum.setText(TextUtils.isEmpty(orderInfo.getLoaded_num()) ? "0.00" : orderInfo.getLoaded_num());
        //车辆类型
        String types = orderInfo.getTruck_type();
        // Car types come as one comma-separated string, so "A,B" becomes two tags and an empty
        // string becomes one empty tag.
        String typesArray[] = types.split(",");
        if (typesArray == null || typesArray.length == 0) {
            layoutCartype.setVisibility(View.GONE);
        } else {
            getCarTypeView(typesArray);
        }
        //上传卸货单按钮组件
        layoutUploadxhd.removeAllViews();
        if (!TextUtils.isEmpty(orderInfo.getTruck_num())) {
            // Integer.valueOf throws NumberFormatException if truck_num is non-empty but not a
            // whole number.
            truckNum = Integer.valueOf(orderInfo.getTruck_num());
        }

        carDetailList = orderInfo.getCar_detail();
        // Only the first car is shown; with no cars the plate and driver views keep their previous
        // text.
        if (carDetailList != null && carDetailList.size() > 0) {
            txtCarPlateInfo.setText(carDetailList.get(0).getCar_plate_info());
            txtDriverinfo.setText(carDetailList.get(0).getDriverinfo());
        }
        /**
         * 订单状态按钮处理
         */
        linearLayoutJd.setVisibility(View.VISIBLE);
        if (orderInfo.getOrder_status() != null) {
            if ("0".equals(orderInfo.getOrder_status())
                    || "1".equals(orderInfo.getOrder_status())) {
                getCountDown();
            } else if ("2".equals(orderInfo.getOrder_status())) {
                getCountDown();
                btnAddCar.setVisibility(View.GONE);
            } else if ("3".equals(orderInfo.getOrder_status())) {
                imageOrderFinish.setVisibility(View.VISIBLE);
                linearLayoutJd.setVisibility(View.GONE);
            }
        }
        // Both remark views get the same styling, one in the normal layout and one in the trace
        // layout.
        initMarks(tvMarks);
        initMarks(tvMarksTrace);
        // These helpers all read orderInfo, which is already non-null at this point.
        isActivity();
        setOrderState();
        getMineName();
        updateViewByState();
        initTraceView();
    }

    /**
     * Hides the slip button, upload group and car list on each refresh. A fixed_trace of 0 hides
     * the trace notice, unchecks the switch and returns early with the rule text left unchanged.
     * Any other value checks the switch and writes the tracing rules.
     */
    private void initTraceView() {
        btnAddBangdan.setVisibility(View.GONE);
        layoutUploadxhd.setVisibility(View.GONE);
        layoutTraceCarList.setVisibility(View.GONE);
        if (orderInfo.getFixed_trace() == 0) {
            txtTrace.setVisibility(View.GONE);
            switchTrace.setChecked(false);
            return;
        } else {
            switchTrace.setChecked(true);
        }
        String roleTitle = "此订单为溯源订单：接单用户需添加车辆及装卸货磅单信息，车牌需为石料帮平台注册认证车辆，审核通过后按照卸货磅单进行结算，对于磅单数字填写有误或者上传不清晰的可能影响支付的时间。";
        txtRoleTitle.setText(roleTitle);
    }

    /**
     * 上传装货单，卸货单，显示不同状态
     */
    private void updateViewByState() {
        // Uses only the first car; with no car or a null entry the buttons keep their previous
        // labels and listeners.
        if (carDetailList == null || carDetailList.isEmpty()) {
            return;
        }
        PriceOrderDetailResponse.CarDetail carDetail = carDetailList.get(0);
        if (carDetail == null) {
            return;
        }
        final String loadNum = carDetail.getLoad_num();
        final String unloadNum = carDetail.getUnload_num();

        int loadState = carDetail.getLoad_status();
        int unloadState = carDetail.getUnload_status();

        // For example, load status 3 with load_num "30.5" labels the button "装货磅重：30.5", while
        // status 2 shows "待审核".
        uploadStatus(loadState, btnUploadbz, "上传装货单", "装货磅重：" + loadNum);
        uploadStatus(unloadState, btnUploadbxh, "上传卸货单", "卸货磅重：" + unloadNum);
        // Each refresh replaces both listeners, so a tap always uses the CarDetail from the latest
        // reply.
        btnUploadbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadOrderImage(carDetail, uploadImageType1);
            }
        });
        btnUploadbxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadOrderImage(carDetail, uploadImageType2);
            }
        });
    }

    /**
     * 上传状态
     *
     * @param state
     * @param button
     * @param text
     * @param subText
     */
    private void uploadStatus(int state, Button button, String text, String subText) {
        // Enabled state and the default color are reset first so a red failure color from an
        // earlier refresh does not remain. States 0 to 5 each set a label; any other state keeps
        // the old text.
        button.setEnabled(true);
        button.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
        if (state == 0) {
            //未提交
            button.setText(text);
        } else if (1 == state) {
            //未提交
            button.setText("未提交");
        } else if (2 == state) {
            //待审核
            button.setText("待审核");
        } else if (3 == state) {
            button.setText(subText);
        } else if (4 == state) {
            //审核失败
            ImageSpan imgSpan = new ImageSpan(mContext, R.mipmap.icon_stop_order);
            SpannableString spanString = new SpannableString(" " + " 审核失败");
            spanString.setSpan(imgSpan, 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spanString);
            button.setTextColor(getResources().getColor(R.color.red));
        } else if (5 == state) {
            button.setText(subText);
        }
    }

    /**
     * 上传装货单或卸货单
     *
     * @param carDetail
     * @param type
     */
    private void uploadOrderImage(PriceOrderDetailResponse.CarDetail carDetail, int type) {
        // Type 1 reads the load status, weight and picture; every other type reads the unload
        // fields.
        int uploadState = 0;
        String uploadNum = "";
        String image = "";
        if (type == uploadImageType1) {
            uploadState = carDetail.getLoad_status();
            uploadNum = carDetail.getLoad_num();
            image = carDetail.getLoad_pic();
        } else {
            uploadState = carDetail.getUnload_status();
            uploadNum = carDetail.getUnload_num();
            image = carDetail.getUnload_pic();
        }
        // canUpdate is true for states 0, 1, 4 and any unknown state. isUpdata is true only for 1
        // and 4. Only state 4 carries a failure reason, taken from the load or unload reason to
        // match the type.
        boolean canUpdate = false;
        boolean isUpdata = false;
        String failReason = "";
        if (0 == uploadState) {
            //未提交
            isUpdata = false;
            canUpdate = true;
            failReason = "";
        } else if (1 == uploadState) {
            //未提交
            canUpdate = true;
            isUpdata = true;
            failReason = "";
        } else if (2 == uploadState) {
            //审核中
            isUpdata = false;
            failReason = "";
        } else if (3 == uploadState) {
            isUpdata = false;
            failReason = "";
        } else if (4 == uploadState) {
            //审核失败
            canUpdate = true;
            isUpdata = true;
            failReason = type == uploadImageType1 ? carDetail.getFail_load_reason() : carDetail.getFail_reason();
        } else if (5 == uploadState) {
            isUpdata = false;
            failReason = "";
        } else {
            failReason = "";
            canUpdate = true;
        }
        // The upload screen receives everything it needs to show or edit the slip. orderInfo is
        // non-null here because these buttons are wired only after a reply has loaded.
        Intent intent = new Intent(PriceOrderDetailByReceiverTraceDriverActivity.this, UploadOrderImageByTraceActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("orderxh", orderxh);
        intent.putExtra("orderDriverId", carDetail.getDrivingorderid());
        intent.putExtra("state", uploadState);
        intent.putExtra("type", type);
        intent.putExtra("loadNum", uploadNum);
        intent.putExtra("loadPic", image);
        // The unload video path is added whenever it is non-empty, for loading uploads as well as
        // unloading ones.
        if (StringUtils.isNotEmpty(carDetail.getUnload_video())) {
            intent.putExtra("videoPath", carDetail.getUnload_video());
        }
        intent.putExtra("is_video", orderInfo.getIs_video());
        intent.putExtra("user_placed", orderInfo.getUser_placed());
        intent.putExtra("canUpdate", canUpdate);
        intent.putExtra("failReason", failReason);
        intent.putExtra("isUpdata", isUpdata);
        intent.putExtra("isPriceOrder", true);

        // A RESULT_OK return reloads the order so the button labels show the new status.
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }

    /**
     * 显示补贴金额
     */
    private void isActivity() {
        // Without a subsidy the row shows price_per_mine. With a non-zero butie_per_trans, the
        // subsidy tag appears, the base row switches to old_price and the total row shows
        // price_per_mine. compareTo treats "0.00" as zero where equals would not; new BigDecimal
        // throws NumberFormatException on a non-numeric value.
        txtTransPrice.setText(orderInfo.getPrice_per_mine());

        tvActivitySubsidy.setVisibility(View.GONE);//补贴
        llActivityTotalprice.setVisibility(View.GONE);//补贴之后的金额
        String subsidyPrice = orderInfo.getButie_per_trans();
        if (!TextUtils.isEmpty(subsidyPrice) && new BigDecimal(subsidyPrice).compareTo(BigDecimal.ZERO) != 0) {
            tvActivitySubsidy.setVisibility(View.VISIBLE);
            // The alpha range is 0 to 255, so 20 makes the tag background faint. Changing the
            // alpha affects this drawable instance.
            tvActivitySubsidy.getBackground().setAlpha(20);
            tvActivitySubsidy.setText("+活动补贴¥" + subsidyPrice);
            txtTransPrice.setText(orderInfo.getOld_price());

            llActivityTotalprice.setVisibility(View.VISIBLE);
            txtSubsidyTotalprice.setText(orderInfo.getPrice_per_mine());
        }

    }

    /**
     * Resets the color and bold first, then turns the remark red and bold for driver users when
     * user_placed is not 1.
     */
    private void initMarks(TextView tvMarks) {
        tvMarks.setTextColor(getResources().getColor(R.color.txt_color));
        TextPaint textPaint = tvMarks.getPaint();
        textPaint.setFakeBoldText(false);
        if (SLBAppCache.getInstance().isDriver()) {
            if (orderInfo.getUser_placed() != 1) {
                tvMarks.setTextColor(getResources().getColor(R.color.red));
                textPaint.setFakeBoldText(true);
            }
        }
    }

    /**
     * Caches both texts for the "more" dialogs and shows each link only when its text is
     * non-empty. An empty remark hides the links but leaves the remark views' old text.
     */
    private void initMore() {
        marksInfo = orderInfo.getMarks();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            tvMarks.setText(marksInfo);
            txtRemarkMoreTrace.setVisibility(View.VISIBLE);
            tvMarksTrace.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
            txtRemarkMoreTrace.setVisibility(View.GONE);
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
     * A message-only dialog with no buttons, closed by back or by touching outside.
     */
    private void moreDialog(String message) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .create()
                .show();
    }

    /**
     * Status "3" reads as settled, any other non-empty status reads as unsettled, and a null or
     * empty status leaves the label blank.
     */
    private void setOrderState() {
        String orderState = orderInfo.getOrder_status();
        String state = "";
        if (StringUtils.isNotEmpty(orderState)) {
            if ("3".equals(orderState)) {
                state = "已结算";
            } else {
                state = "未结算";
            }
        }
        txtOrderStateTrace.setText(state);
    }

    /**
     * 矿点名称
     */
    private void getMineName() {
        // Old rows are removed before the null checks so a reply without mines leaves the list
        // empty rather than stale.
        llMinename.removeAllViews();
        if (orderInfo == null) {
            return;
        }
        mineDetailList = orderInfo.getMine_detail();
        if (mineDetailList == null || mineDetailList.size() == 0) {
            return;
        }
        for (final PriceOrderDetailResponse.MineDetailData mineDetailData : mineDetailList) {
            // Inflated with a null parent, so layout attributes on the item's root are not applied
            // when it is added below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView txtName = (TextView) view.findViewById(R.id.textView);
            ImageView gomap = view.findViewById(R.id.image_gomap);
            txtName.setTextColor(getResources().getColor(R.color.txt_color));
            txtName.setText(mineDetailData.getName());
            final String latitude = mineDetailData.getLatitude();
            final String longitude = mineDetailData.getLongitude();
            // The map icon is shown only when both coordinates are present; each listener captures
            // its own mine's values.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                gomap.setVisibility(View.VISIBLE);
                gomap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PriceOrderDetailByReceiverTraceDriverActivity.this,
                                MapViewActivity.class);
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lon", longitude);
                        intent.putExtra("address", mineDetailData.getAddress());
                        startActivity(intent);
                    }
                });
            } else {
                gomap.setVisibility(View.GONE);
            }
            llMinename.addView(view);
        }
    }

    /**
     * 车辆类型
     *
     * @param data
     */
    private void getCarTypeView(String[] data) {
        // Each car type becomes a gray tag 110dp wide. The selection overrides only call the
        // superclass.
        TagAdapter tagAdapter = new TagAdapter<String>(data) {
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
        // The adapter is replaced on each refresh, so old tags do not remain.
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * 支付倒计时
     */
    private void getCountDown() {
        //获取持续时间(小时转毫秒)
        long holdingTime = StringUtils.parseLong(orderInfo.getDeadline()) * 60 * 60 * 1000;
        //支付时间(秒转毫秒)
        long deadlineTime = StringUtils.parseLong(orderInfo.getPay_time()) * 1000;
        //转换相加后的时间
        long mTime = holdingTime + deadlineTime;
        if (mTime != 0) {
            //计算还剩多少时间
            long countDownTime;
            //截止时间大于当前时间
            Calendar calendar = Calendar.getInstance();
            long timeStamp = calendar.getTimeInMillis();
            if (mTime > timeStamp) {
                countDownTime = mTime - timeStamp;
            } else {
                countDownTime = 0;
            }
            // The view receives a weak reference to itself; onDestroy cancels its timer.
            countDownView.setCountDown(new WeakReference<CountDownView>(countDownView), countDownTime);
            countDownView.setTextSize(11);
            countDownView.setTextColor("#333333");
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);
        }
    }

    /**
     * 订单详情
     * drivingorderid 非必传
     */
    private void requestOrderdetail() {
        // Both order numbers are required and each has its own toast. The query always carries
        // mod, act, userid, orderno and orderxh, and adds drivingorderid only when it is present.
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
        map.put("act", "driverOrderdetail");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("orderxh", orderxh);
        if (!TextUtils.isEmpty(drivingOrderId)) {
            map.put("drivingorderid", drivingOrderId);
        }
        // The loading dialog is dismissed in both the failure and response callbacks.
        showLoadingDialog();
        Api.getDefaultHost().getPriceOrderDetail(map).enqueue(new BaseCallBack<BaseRespose<PriceOrderDetailResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderDetailResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderDetailResponse>> call, BaseRespose<PriceOrderDetailResponse> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    // errid 402 inside a successful reply leaves the screen as is and waits for
                    // the token-change event to retry.
                    if (respose.errid == 402) {
                        detailChangeToken = true;
                        return;
                    }
                    detailChangeToken = false;
                    if (respose.data == null) {
                        showLongToast("返回数据为空!");
                        return;
                    }
                    // Each successful reply replaces orderInfo and rebuilds the views. Click
                    // handlers that read orderInfo do nothing if used before the first reply.
                    orderInfo = respose.data;
                    initOrderView();
                }
            }
        });
    }

    /**
     * 提交订单结算
     */
    private void sendPriceOrder() {
        // Only orderxh is checked and sent, along with the fixed mod and act values and the user
        // id.
        if (TextUtils.isEmpty(orderxh)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "send_order");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderxh", orderxh);
        Api.getDefaultHost().sendPriceOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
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
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                } else {
                    // As with the detail request, 402 sets a flag so onMessageEvent can re-send
                    // the settlement after the token changes.
                    if (respose.errid == 402) {
                        sendOrderChangeToken = true;
                        return;
                    }
                    sendOrderChangeToken = false;
                    ToastUitl.showLong(respose.message);
                    // After settlement, driver_commentid 1 opens the evaluation screen with
                    // order_type "2" and orderxh under the drivingorderid key. Any other value
                    // reloads this order instead.
                    if (1 == driver_commentid) {
                        //进入评论页面
                        Intent comment = new Intent(PriceOrderDetailByReceiverTraceDriverActivity.this, EvaluateActivity.class);
                        comment.putExtra("orderno", orderInfo.getOrderno());
                        comment.putExtra("drivingorderid", orderInfo.getOrderxh());
                        comment.putExtra("order_type", "2");
                        mContext.startActivity(comment);
                    } else {
                        requestOrderdetail();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's full name are handled. Each
        // flagged request is re-sent, and its flag stays set until a reply arrives without errid
        // 402.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            //刷新Token成功, 重新执行请求的接口
            if (detailChangeToken) {
                requestOrderdetail();
            }
            if (sendOrderChangeToken) {
                sendPriceOrder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer so it no longer runs after the screen is gone.
        if (countDownView != null) {
            countDownView.cancelTimer();//清除倒计时计时器
        }
        // Unregistration exceptions are caught without logging, matching the registration in
        // initPresenter.
        try {
            EventBus.getDefault().unregister(this);//注销EventBus
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
