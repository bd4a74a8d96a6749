/*
 * Shows the detail screen of one reservation. It fetches the record named by the intent's "id"
 * extra and fills the view from its three parts: the reservation, its order detail and the driver
 * order. returnData caches identifiers and parts in fields, which the click handlers, the handling
 * dialog and confirmOrder read later. The reservation status decides the action button: "2" shows
 * a pay button with a countdown to the due time, and "3" shows a handling dialog that either
 * cancels the order or opens the order form prefilled from the cached parts. Calls that answered
 * with errid 402 set a flag, and a matching token-change event on the EventBus repeats them.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DahuPreorderDetailBean;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.preorder.findcar.CreatePreorderFindCarActivity;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DahuPreorderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    @BindView(R.id.image_gomap_fa)
    ImageView imageGomapFa;
    @BindView(R.id.txt_start)
    MarqueeTextView txtStart;
    @BindView(R.id.image_gomap)
    ImageView imageGomap;
    @BindView(R.id.txt_end)
    MarqueeTextView txtEnd;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.tv_preorderno)
    TextView tvPreorderno;
    @BindView(R.id.tv_mineral_species)
    TextView tvMineralSpecies;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_loadinfo)
    TextView tvLoadinfo;
    @BindView(R.id.tv_unloadinfo)
    TextView tvUnloadinfo;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.txt_driverorder_mark)
    TextView txtDriverorderMark;
    @BindView(R.id.txt_start_place)
    TextView txtStartPlace;
    @BindView(R.id.txt_end_place)
    TextView txtEndPlace;
    @BindView(R.id.txt_truck_type)
    TagFlowLayout txtTruckType;
    @BindView(R.id.btn_operation)
    Button btnOperation;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.img_shou)
    ImageView imgShou;
    @BindView(R.id.tv_title_shou)
    TextView tvTitleShou;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_driverorder_truck_type)
    TextView txtDriverorderTruckType;
    @BindView(R.id.txt_driverorder_preorder_ton)
    TextView txtDriverorderPreorderTon;
    @BindView(R.id.txt_driverorder_transprice)
    TextView txtDriverorderTransprice;
    @BindView(R.id.txt_name_title)
    TextView txtNameTitle;
    @BindView(R.id.txt_name_title1)
    TextView txtNameTitle1;
    @BindView(R.id.txt_preorder_time)
    TextView txtPreorderTime;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_name_loadinfo)
    TextView txtNameLoadinfo;
    @BindView(R.id.txt_name_desc)
    TextView txtNameDesc;
    @BindView(R.id.txt_title_orderid)
    TextView txtTitleOrderid;
    @BindView(R.id.txt_downtime)
    TextView txtDowntime;
    @BindView(R.id.txt_reject_reason)
    TextView txtRejectReason;


    /**
     * id is the reservation key read from the intent in initPresenter and sent with every detail
     * request. The two show_* strings hold the formatted "start至end" load and unload windows, kept
     * for reuse in confirmOrder.
     */
    private String id, show_load_timeup, show_unload_timeup;
    /**
     * True when the intent asked for HomeActivity to be opened on back; defaults to false when the
     * extra is absent.
     */
    private boolean homeActivity = false;
    /**
     * status and type come from the reservation, orderno is the linked order number, and
     * dahuOrderId is the order detail's id. All four stay null until the first detail response
     * reaches returnData.
     */
    private String status, type, orderno, dahuOrderId;
    private String mineid;
    private String reseller_id;
    private String mineral_species_id;
    /**
     * Created at most once per activity, in countDownTime, and cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by countDownTime. When true, the pay button only shows a toast instead of opening the
     * order detail.
     */
    private boolean isOvertime = false;

    /**
     * The three parts of the latest detail response. confirmOrder reads all three, and the map
     * buttons need reservationInfo to be non-null.
     */
    private DahuPreorderDetailBean.Reservation reservationInfo;
    private DahuPreorderDetailBean.Orderdetail orderdetailInfo;
    private DahuPreorderDetailBean.Driverorder driverorderInfo;
    private String driverPreorderid;
    private String loadinfo;
    private String mineral_species;
    /**
     * Each flag marks that its call last got errid 402, so onMessageEvent knows which call to
     * repeat after a token change. The next reply to the same call without 402 clears it.
     */
    private boolean detailChangeToken = false;
    private boolean cancelChangeToken = false;
    /**
     * Passed on to the order form by confirmOrder; starts as true.
     */
    private boolean hasPreorderSpecies = true;


    /**
     * Runs before initView, so id is set before the first request. Registering with the EventBus
     * enables onMessageEvent. An exception from registering, such as the one EventBus throws for a
     * second registration, is caught and not rethrown.
     */
    @Override
    public void initPresenter() {
        id = getIntent().getStringExtra("id");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {

        // The screen starts empty and is filled only when this asynchronous request answers.
        requestOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dahu_preorder_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.img_refresh, R.id.btn_operation, R.id.image_gomap, R.id.image_gomap_fa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With the flag set, HomeActivity is opened first and this screen is then finished
                // in either case.
                if (homeActivity) {
                    startActivity(HomeActivity.class);
                }
                finish();
                break;
            case R.id.tv_detail:
                startOrderDetail();
                break;
            case R.id.btn_operation:
                // The button is shown only for status "2" or "3", so this else branch serves the
                // "3" handling dialog.
                if ("2".equals(status)) {
                    //跳转支付
                    if (isOvertime) {
                        ToastUitl.showLong("订单已超时");
                        return;
                    }
                    startOrderDetail();
                }
                else {
                    showDialog();
                }
                break;
            case R.id.img_refresh:
                requestOrderDetail();
                break;
            case R.id.image_gomap_fa:
                // Before the first successful response there are no coordinates, so the tap does
                // nothing.
                if (reservationInfo == null) {
                    break;
                }
                // Named with _fa, this one opens the mine's position, which is the load side shown
                // in txtStart.
                startMapView(reservationInfo.getMine_lat(), reservationInfo.getMine_log(), reservationInfo.getMinename());
                break;
            case R.id.image_gomap:
                if (reservationInfo == null) {
                    break;
                }
                // This one opens the destination's position, which is shown in txtEnd.
                startMapView(reservationInfo.getBmix_lat(), reservationInfo.getBmix_log(), reservationInfo.getBmixname());
                break;
        }
    }

    /**
     * 跳转订单详情界面
     */
    private void startOrderDetail() {
        // The opened screen gets the order number, the dahu order id and isPreorder=true. ACT is
        // added only for type "0" ("podetail") or "2" ("pdodetail"); any other type sends no ACT
        // extra.
        Intent intent = new Intent(DahuPreorderDetailActivity.this, OrderDetailByTActivity.class);
        intent.putExtra("ORDER_ID", orderno);
        intent.putExtra("isPreorder", true);
        intent.putExtra("dahuOrderId", dahuOrderId);
        if ("0".equals(type)) {
            intent.putExtra("ACT", "podetail");
        }
        else if ("2".equals(type)) {
            intent.putExtra("ACT", "pdodetail");
        }
        startActivity(intent);
    }

    /**
     * Opens the map only when both coordinates are non-empty strings. Otherwise it returns without
     * any message.
     */
    private void startMapView(String lat, String lon, String address) {
        if (reservationInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return;
        }

        Intent intent = new Intent(DahuPreorderDetailActivity.this, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        startActivity(intent);

    }

    /**
     * Applied to each successful detail response, including the ones from the refresh icon. Every
     * part is optional: a missing part leaves its views and cached fields as they were.
     */
    private void returnData(DahuPreorderDetailBean bean) {
        if (bean == null) {
            return;
        }

        reservationInfo = bean.getReservation();
        orderdetailInfo = bean.getOrderdetail();
        driverorderInfo = bean.getDriverorder();

        if (reservationInfo != null) {
            mineid = reservationInfo.getMineid();
            reseller_id = reservationInfo.getReseller_id();
            mineral_species_id = reservationInfo.getMineral_species_id();
            type = reservationInfo.getType();
            orderno = reservationInfo.getOrderno();
            tvOrderstatus.setText(reservationInfo.getOrderstatus());
            tvDatetime.setText("下单时间：" + reservationInfo.getDatetime());
            txtStart.setText(reservationInfo.getMinename());
            txtEnd.setText(reservationInfo.getBmixname());
            txtPrice.setText(reservationInfo.getTransprice_per_mine());
            // The time values pass through TimeUtil.getShowDateFormat with an empty second
            // argument, and the two results are joined by "至". The same string is later handed to
            // the order form.
            show_load_timeup = TimeUtil.getShowDateFormat(reservationInfo.getLoad_timeup(), "") + "至" + TimeUtil.getShowDateFormat(reservationInfo.getLoad_timeend(), "");
            show_unload_timeup = TimeUtil.getShowDateFormat(reservationInfo.getUnload_timeup(), "") + "至" + TimeUtil.getShowDateFormat(reservationInfo.getUnload_timeend(), "");
            tvLoadTime.setText("装货时间：" + show_load_timeup);
            tvUnloadTime.setText("卸货时间：" + show_unload_timeup);
            // The due time is taken in seconds: countDownTime multiplies it by 1000 before
            // comparing it with the clock in milliseconds.
            long due_time = reservationInfo.getDue_time();
            status = reservationInfo.getStatus();
            // Status "2" means payment is due, so the button reads "去支付" and the countdown label
            // is shown.
            if ("2".equals(status)) {
                btnOperation.setVisibility(View.VISIBLE);
                btnOperation.setText("去支付");
                txtDowntime.setVisibility(View.VISIBLE);
                countDownTime(due_time);
            }
            else if ("3".equals(status)) {
                btnOperation.setVisibility(View.VISIBLE);
                btnOperation.setText("处理");
                txtDowntime.setVisibility(View.GONE);
                String reject_reason = reservationInfo.getReject_reason();
                if (!TextUtils.isEmpty(reject_reason)) {
                    txtRejectReason.setText(reject_reason);
                    txtRejectReason.setVisibility(View.VISIBLE);
                }
            }
            else {
                btnOperation.setVisibility(View.GONE);
                txtRejectReason.setVisibility(View.GONE);
                txtDowntime.setVisibility(View.GONE);
            }

            // Without an order number there is nothing for startOrderDetail to open, so the detail
            // link is hidden.
            if (TextUtils.isEmpty(orderno)) {//无订单号
                tvDetail.setVisibility(View.GONE);
            }
            else {
                tvDetail.setVisibility(View.VISIBLE);
            }
        }
        if (orderdetailInfo != null) {
            loadinfo = orderdetailInfo.getLoadinfo();
            mineral_species = orderdetailInfo.getMineral_species();
            dahuOrderId = orderdetailInfo.getId();
            tvPreorderno.setText(orderdetailInfo.getPreorderno());
            tvMineralSpecies.setText(orderdetailInfo.getMineral_species());
            tvPhone.setText(orderdetailInfo.getPhone());
            tvLoadinfo.setText(orderdetailInfo.getLoadinfo());
            tvUnloadinfo.setText(orderdetailInfo.getUnloadinfo());
            // Must run after orderdetailInfo is assigned above, because initMore reads the mark
            // from it.
            initMore();

            String truck_type = orderdetailInfo.getTruck_type();
            // For example, "A,B" becomes two tags. A value of "," splits into an empty array,
            // which setCarTypeView ignores.
            if (!TextUtils.isEmpty(truck_type)) {
                String[] split = truck_type.split(",");
                setCarTypeView(txtTruckType, split);
            }
        }
        if (driverorderInfo != null) {
            // Saved for confirmOrder, which sends it as driver_preorderid.
            driverPreorderid = driverorderInfo.getId();
            txtStartPlace.setText(driverorderInfo.getStart_place());
            txtEndPlace.setText(driverorderInfo.getEnd_place());
            txtTime.setText("出发时间：" + TimeUtil.getShowDateFormat(driverorderInfo.getStart_uptime(), "") + "至" + TimeUtil.getShowDateFormat(driverorderInfo.getStart_endtime(), ""));
            txtDriverorderMark.setText("要求备注     " + driverorderInfo.getMark());
            txtDriverorderTruckType.setText("车辆类型     " + driverorderInfo.getTruck_type());
            txtDriverorderPreorderTon.setText("最大运力     " + driverorderInfo.getPreorder_ton() + "吨");
            txtDriverorderTransprice.setText("最低运费     ¥" + driverorderInfo.getTransprice_up());
        }

    }
    /**
     * When the mark is empty, the "more" link is hidden, but tvMark keeps any earlier text. The
     * click listener is attached in both cases and shows the full mark in a dialog.
     */
    private void initMore() {
        final String marksInfo = orderdetailInfo.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            tvMark.setText(marksInfo);
            txtRemarkMore.setVisibility(View.VISIBLE);
        }
        else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(marksInfo);
            }
        });
    }
    /**
     * A message-only dialog with no buttons, closed by touching outside it or pressing back.
     */
    private void moreDialog(String message) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .create()
                .show();
    }
    /**
     * The argument is a due time in seconds. For example, if the due time is 300 s after now, time
     * becomes a value 300,000 ms ahead of the clock, isOvertime stays false, and the timer runs
     * for 300,000 ms. Each tick then passes the remaining whole seconds, about 300 at first, to
     * formatLongToTimeStr. A due time equal to or before now only sets isOvertime and starts
     * nothing.
     */
    private void countDownTime(long time) {
        time = time * 1000L;
        Calendar calendar = Calendar.getInstance();
        if (time > calendar.getTimeInMillis()) {
            //订单未超时
            isOvertime = false;
        }
        else {
            //订单已超时
            isOvertime = true;
            return;
        }
        time = time - calendar.getTimeInMillis();
        // Only the first call creates a timer. A later refresh keeps the first timer running
        // instead of starting another with the new due time.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtDowntime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 0) + "自动取消");
                }

                @Override
                public void onFinish() {
                    // At zero the countdown label disappears. isOvertime is not changed here.
                    txtDowntime.setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * 设置车辆类型的amark
     * ,分割显示
     */
    private void setCarTypeView(final TagFlowLayout txtCarTypes, final String[] types) {
        // A null or empty array leaves the layout's current adapter in place.
        if (types == null || types.length == 0) {
            return;
        }
        TagAdapter tagAdapter = new TagAdapter<String>(types) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from layout_cartype with the flow layout as parent but not
                // attached. It then gets grey text and a fixed width of 110 dp.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                tv.setText(s);
                tv.setTextColor(Color.parseColor("#FF999999"));
                tv.setWidth(DisplayUtil.dip2px(110));
                return tv;
            }

            // Both selection overrides only call the superclass, so selection behaves as in the
            // base TagAdapter.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        // The flow layout is set to unselected before the adapter is attached.
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * Opened only from the action button when the status is not "2". The left button cancels
     * through the server, and the right button opens the order form to modify the reservation.
     */
    private void showDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        SimpleDialog simpleDialog = builder.setMessage("处理预约单")
                .setContent("您的约车信息司机已拒绝，请选择处理方式")
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.VISIBLE)
                .setLeftButton("取消订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dahuCancelOrder();
                    }
                })
                .setRightButton("修改订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmOrder();
                    }
                })
                .create();
        simpleDialog.show();
    }

    /**
     * 确认订单界面
     */
    private void confirmOrder() {
        // Rebuilds the order from the cached reservation, order detail and driver order, so all
        // three must have arrived. Note the sources: the mark and truck count (preorder ton) come
        // from the driver order, while phone, load info and unload info come from the order
        // detail.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setReceiveinfo_id(reservationInfo.getReceiveinfo_id());
        orderInfo.setMineid(reservationInfo.getMineid());
        orderInfo.setBmixid(reservationInfo.getBmixid());
        orderInfo.is_video = reservationInfo.getIs_video();
        orderInfo.setName(reservationInfo.getMinename());
        orderInfo.setMine_address(reservationInfo.getMine_address());
        orderInfo.setBmixname(reservationInfo.getBmixname());
        orderInfo.setBmix_address(reservationInfo.getBmix_address());
        orderInfo.setPhone(orderdetailInfo.getPhone());
        orderInfo.setMark(driverorderInfo.getMark());
        orderInfo.setLoadinfo(orderdetailInfo.getLoadinfo());
        orderInfo.setUnloadinfo(orderdetailInfo.getUnloadinfo());
        orderInfo.setLoad_timeup(reservationInfo.getLoad_timeup());
        orderInfo.setLoad_timeend(reservationInfo.getLoad_timeend());
        orderInfo.setUnload_timeup(reservationInfo.getUnload_timeup());
        orderInfo.setUnload_timeend(reservationInfo.getUnload_timeend());
        orderInfo.setShow_load_timeup(show_load_timeup);
        orderInfo.setShow_unload_timeup(show_unload_timeup);
        orderInfo.setTrucknum(driverorderInfo.getPreorder_ton());
        orderInfo.setBangdan_info(reservationInfo.getBangdan_info());
        orderInfo.setDiff_limit(reservationInfo.getDiff_limit());
        // The form gets a list with a single detail entry. That entry mixes the species name and
        // truck type from the order detail with the species id, costs, tonnage and per-mine price
        // from the reservation.
        List<OrderInfo.OrderdetailBean> orderdetail = new ArrayList<>();
        OrderInfo.OrderdetailBean orderdetailBean = new OrderInfo.OrderdetailBean();
        orderdetailBean.setMineral_species(orderdetailInfo.getMineral_species());
        orderdetailBean.setMineral_species_id(reservationInfo.getMineral_species_id());
        orderdetailBean.setTrans_cost(reservationInfo.getTrans_cost());
        orderdetailBean.setTon_num(reservationInfo.getTon_num());
        orderdetailBean.setTruck_type(orderdetailInfo.getTruck_type());
        orderdetailBean.setTransprice_per_mine(reservationInfo.getTransprice_per_mine());
        orderdetail.add(orderdetailBean);
        orderInfo.setOrderdetail(orderdetail);

        // operate_type 2 is sent together with the old dahu order id and the driver preorder id.
        // The receiving screen uses them to tell this flow from a new order.
        Intent intent = new Intent(this, CreatePreorderFindCarActivity.class);
        intent.putExtra("driver_preorderid", driverPreorderid);
        intent.putExtra("operate_type", 2);
        intent.putExtra("old_dahuorderid", dahuOrderId);
        intent.putExtra("type", type);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("reseller_id", reseller_id);
        intent.putExtra("mineral_species_id", mineral_species_id);
        intent.putExtra("hasPreorderSpecies", hasPreorderSpecies);
        startActivity(intent);
    }

    /**
     *  请求预约单详情
     */
    private void requestOrderDetail() {
        // The loading dialog is shown before enqueueing and dismissed in both callbacks, so every
        // result closes it.
        showLoadingDialog();
        Api.getDefault(5).requestDahuPreorderDetail(
                SLBAppCache.getInstance().getUserId(),
                id)
                .enqueue(new BaseCallBack<BaseRespose<DahuPreorderDetailBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<DahuPreorderDetailBean>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("请求失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<DahuPreorderDetailBean>> call, final BaseRespose<DahuPreorderDetailBean> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        // Here errid 402 is checked only inside a successful response. It sets the
                        // flag and skips rendering, leaving onMessageEvent to repeat the request.
                        if (response.success()) {
                            if (response.errid == 402) {
                                //未登录
                                detailChangeToken = true;
                                return;
                            }
                            detailChangeToken = false;
                            // A success without data leaves the screen unchanged.
                            if (response.data != null) {
                                returnData(response.data);
                            }
                        }
                        else {
                            // On failure the server message is shown and the screen keeps its old
                            // content.
                            ToastUitl.showLong(response.message);
                        }
                    }
                });
    }

    /**
     * 达人调度_取消订单
     */
    private void dahuCancelOrder() {
        // Sends the order detail id cached by returnData as a string. On success it shows the
        // server message and finishes this screen.
        showLoadingDialog();
        Api.getDefault(5).dahuCancelOrder(
                SLBAppCache.getInstance().getUserId(),
                String.valueOf(dahuOrderId))
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("处理失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, final BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            showLongToast("处理失败,请重试!");
                            return;
                        }
                        // Unlike the detail request, errid 402 is checked before success() here.
                        // The flag tells onMessageEvent to send the cancel again.
                        if (response.errid == 402) {
                            //未登录
                            cancelChangeToken = true;
                            return;
                        }
                        cancelChangeToken = false;
                        if (response.success()) {
                            showLongToast(response.message);
                            finish();
                        }
                        else {
                            showLongToast(response.message);
                        }
                    }
                });
    }

    private void initStoneInfo(List<StoneInfo> stoneInfos) {

        if (stoneInfos != null && stoneInfos.size() != 0) {
            Map<String, Integer> map = new HashMap<>();
            for (StoneInfo info : stoneInfos) {
                String name = info.getMineral_species();
                if (map.containsKey(name)) {
                    if (map.get(name) != 1) {
                        continue;
                    }
                    map.put(info.getMineral_species(), info.getOpen_status());
                }
                else {
                    map.put(info.getMineral_species(), info.getOpen_status());
                }

                if (!TextUtils.isEmpty(loadinfo) && !TextUtils.isEmpty(info.getName()) && !loadinfo.equals(info.getName())) {
                    showLongToast("分销商“" + loadinfo + "”已不存在，请重新下单");
                    hasPreorderSpecies = false;
                    confirmOrder();
                    return;
                }
            }
            if (!map.containsKey(mineral_species)) {
                showLongToast("该石料不存在");
                hasPreorderSpecies = false;
            }
            else if (map.get(mineral_species) == 1) {
                showLongToast("您的订单“" + mineral_species + "”规格已售罄");
                hasPreorderSpecies = false;
            }
        }
        else {
            showLongToast("该料场无石料可买!");
            hasPreorderSpecies = false;
        }
        confirmOrder();
    }

    /**
     * 获取料场的石料
     */
    private void loadStoneInfo() {
        if (TextUtils.isEmpty(mineid)) {
            return;
        }
        showLoadingDialog();
        HashMap<String, String> p = new HashMap<>();
        p.put("mod", "order");
        p.put("act", "ltstone");
        p.put("id", mineid);
        if (!TextUtils.isEmpty(reseller_id)) {
            p.put("reseller_id", reseller_id);
        }
        if (!TextUtils.isEmpty(mineral_species_id)) {
            p.put("mineral_species_id", mineral_species_id);
        }
        Api.getDefaultHost().getStonesByMine(p)
                .enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissLoadingDialog();
                        showLongToast("获取石料信息失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, final BaseRespose<List<StoneInfo>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            showLongToast("获取石料信息失败!");
                            return;
                        }
                        if (!response.success()) {
                            showLongToast("获取石料信息失败!");
                            return;
                        }
                        initStoneInfo(response.data);
                    }
                });
    }

    /**
     * Runs on the main thread. It acts only on token-change events whose message contains this
     * class's full name. If both flags are set, both calls are repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (detailChangeToken) {
                    requestOrderDetail();
                }
                if (cancelChangeToken) {
                    dahuCancelOrder();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to views after the screen is gone.
        // Unregistering from the EventBus ends event delivery, and an exception from it is caught
        // and not rethrown.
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
}
