/*
 * Shows one preorder's details to a driver and lets the driver accept or reject it. The order
 * arrives as an intent extra and is rendered by loadData. The two bottom buttons set type to "1"
 * or "2" before starting a request chain. Rejecting fetches reasons, shows them in a popup and
 * submits through driverConfirmOrder. Accepting first checks the driver's certification and car
 * list, picks or asks for an idle car, confirms that car, and then submits through the same
 * driverConfirmOrder. Each request that gets errid 402 sets its own flag, and an EventBus
 * change-token event naming this class replays every flagged request.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.PreorderOrderBean;
import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.AddCarDialogActivity;
import cn.jalrobex.slb.ui.activity.CarAddOwnerActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.ScreenUtil;
import com.rey.material.app.DialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DriverPreorderOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.txt_start)
    MarqueeTextView txtStart;
    @BindView(R.id.txt_end)
    MarqueeTextView txtEnd;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    @BindView(R.id.tv_mineral_species)
    TextView tvMineralSpecies;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_unloadinfo)
    TextView tvUnloadinfo;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.image_gomap)
    ImageView imageGomap;

    /**
     * The bangcha row and its label start hidden and are shown by loadData only when the order's
     * diff_limit is a positive number.
     */
    @BindView(R.id.tv_bangcha)
    TextView tvBangcha;
    @BindView(R.id.layout_bangcha)
    RelativeLayout layoutBangcha;
    @BindView(R.id.textView_bangcha)
    TextView textViewBangcha;

    /**
     * Order shown on screen; null when the intent carried no orderInfo extra, in which case
     * loadData and both map buttons do nothing.
     */
    private PreorderOrderBean.OrderList orderInfo;
    /**
     * Built on the first reject tap and reused for later ones.
     */
    private RejectReasonPopupWindow popupWindow;
    /**
     * Set by the popup's submit callback; driverConfirmOrder refuses to send a rejection while it
     * is empty.
     */
    private String reason;
    /**
     * "1" after the submit button and "2" after the reject button; driverConfirmOrder sends it and
     * uses it to decide whether a reason is required.
     */
    private String type;
    /**
     * Taken from the intent's orderId extra, 0 when absent, and sent as "id".
     */
    private int orderId;
    /**
     * Copied from the order bean's own id in loadData and sent alongside orderId.
     */
    private int dahu_orderid;

    /**
     * Each flag is set when its request's reply carries errid 402 and cleared once a later reply
     * passes that check without 402; onMessageEvent replays the request for every flag still set.
     */
    private boolean rejectChangeToken = false;//拒单token
    private boolean confirmChangeToken = false;
    private boolean carListChangeToken = false;
    private boolean choseCarChangeToken = false;
    /**
     * Car the driver ends up with: the only car in the single-car path, or the one tapped in the
     * selection dialog.
     */
    private DriverCarInfo selDriverCarInfo;
    private SelectCarDialog selectCarDialog;
    /**
     * Last list passed to getCarChoose, kept so onMessageEvent can rebuild the selection dialog
     * from it.
     */
    private List<DriverCarInfo> driverCarInfos;
    /**
     * Set only in the single-car path and read by choseCarRuequest, including when that request is
     * replayed.
     */
    private String carPlate;
    /**
     * Plate last reported by the dialog's onSelectCarInfo; handed back to a rebuilt dialog through
     * isChangeToken.
     */
    private String selectCarPlate;//sel_car_plate

    @Override
    public void initPresenter() {
        // Both extras are read before the view is built; the cast expects the extra to have been
        // put as a PreorderOrderBean.OrderList.
        orderInfo = (PreorderOrderBean.OrderList) getIntent().getSerializableExtra("orderInfo");
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_preorder_order_confirm;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单信息", null, null);
        try {
            // Registered here and unregistered in onDestroy so onMessageEvent only runs while the
            // screen exists; any exception from registering is swallowed and the screen still
            // loads.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        loadData();
    }

    private void loadData() {
        // Without an order nothing is rendered and the views keep their layout defaults.
        if (orderInfo == null) return;
        int status = orderInfo.getStatus();
        // Status 1 shows the accept/reject bar and status 2 hides it; any other value leaves the
        // bar as the layout set it.
        if (1 == status) {//待确认 可以拒绝接单
            linearLayoutBottom.setVisibility(View.VISIBLE);
        } else if (2 == status) {//已确认,不显示拒绝按钮
            linearLayoutBottom.setVisibility(View.GONE);
        }

        txtStart.setText(orderInfo.getMinename());
        txtEnd.setText(orderInfo.getBmixname());
        tvLoadTime.setText("装货时间：" + TimeUtil.getShowDateFormat(orderInfo.getLoad_timeup(), "") + "至" + TimeUtil.getShowDateFormat(orderInfo.getLoad_timeend(), ""));
        tvUnloadTime.setText("卸货时间：" + TimeUtil.getShowDateFormat(orderInfo.getUnload_timeup(), "") + "至" + TimeUtil.getShowDateFormat(orderInfo.getUnload_timeend(), ""));
        txtPrice.setText(orderInfo.getTransprice_per_mine());
        tvDatetime.setText(orderInfo.getDatetime());
        tvMineralSpecies.setText(orderInfo.getMineral_species());
        tvPhone.setText(orderInfo.getPhone());
        tvUnloadinfo.setText(orderInfo.getUnloadinfo());
        tvMark.setText(orderInfo.getMark());

        // Hidden first, then shown only for a positive diff_limit: "1.5" compares above zero and
        // shows "1.5吨", while "0", "0.00" or "-2" keep the row hidden, since compareTo ignores
        // scale.
        layoutBangcha.setVisibility(View.GONE);
        textViewBangcha.setVisibility(View.GONE);
        String diff_limit = orderInfo.getDiff_limit();
        if (StringUtils.isNotEmpty(diff_limit)) {
            BigDecimal bignum = new BigDecimal(diff_limit);
            if (bignum.compareTo(BigDecimal.ZERO) > 0) {
                layoutBangcha.setVisibility(View.VISIBLE);
                textViewBangcha.setVisibility(View.VISIBLE);
                tvBangcha.setText(orderInfo.getDiff_limit() + "吨");
            }
        }

        // truck_type is a comma-separated list, so "A,B" becomes two tags; split keeps inner empty
        // entries such as in "A,,B" but drops trailing ones.
        String[] strArr = orderInfo.getTruck_type().split(",");
        setCarTypeView(strArr);
        // Stored separately because driverConfirmOrder sends it as dahu_orderid next to the
        // intent's orderId.
        dahu_orderid = orderInfo.getId();
    }

    private void setCarTypeView(String[] carTypes) {
        // With no entries no adapter is set, so the layout keeps whatever tags it already had.
        if (carTypes == null || carTypes.length == 0) return;
        TagAdapter tagAdapter = new TagAdapter<String>(carTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false because the returned view is handed back to the
                // adapter rather than added here.
                TextView tv = (TextView) LayoutInflater.from(DriverPreorderOrderConfirmActivity.this).inflate(
                        R.layout.layout_cartype, txtCarTypes, false);
                tv.setText(s);
                tv.setTextColor(Color.parseColor("#FF999999"));
                // A fixed 110 dp converted to pixels gives every tag the same width.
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
        txtCarTypes.setAdapter(tagAdapter);
    }

    @OnClick({R.id.btn_reject, R.id.btn_submit, R.id.image_gomap, R.id.image_gomap_fa})
    public void onViewClicked(View view) {
        // type is stored before either chain starts because driverConfirmOrder, reached at the end
        // of both, reads it.
        switch (view.getId()) {
            case R.id.btn_reject:
                type = "2";
                requestRejectReason();
                break;
            case R.id.btn_submit:
                type = "1";
                checkDriverState();
                break;
            // image_gomap opens the destination, the bmix coordinates shown in txtEnd, and
            // image_gomap_fa the origin, the mine shown in txtStart; the coordinates are passed on
            // as strings.
            case R.id.image_gomap:
                if (orderInfo == null) return;
                startMapView(orderInfo.getBmix_lat(), orderInfo.getBmix_log(), orderInfo.getBmixname());
                break;
            case R.id.image_gomap_fa:
                if (orderInfo == null) return;
                startMapView(orderInfo.getMine_lat(), orderInfo.getMine_log(), orderInfo.getMinename());
                break;
            default:
                break;
        }
    }

    private void startMapView(String lat, String lon, String address) {
        Intent intent = new Intent(DriverPreorderOrderConfirmActivity.this, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    private void showReasonInfo(List<RejectReasonBean> list) {
        // The popup is built once; its width is reset to the screen width on every show.
        if (popupWindow == null) {
            popupWindow = new RejectReasonPopupWindow(this);
        }
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.showWindow(list, relativeLayout);
        popupWindow.setOnSubmitDismissListener(new RejectReasonPopupWindow.setOnSubmitDismissListener() {
            @Override
            public void confirmOrder(String reason) {
                // Stored on the activity because driverConfirmOrder reads the reason field rather
                // than taking a parameter.
                DriverPreorderOrderConfirmActivity.this.reason = reason;
                driverConfirmOrder();
            }
        });
    }

    /**
     * 拒绝接单
     */
    private void requestRejectReason() {
        // The loading dialog is dismissed at the start of both callbacks, so every reply or
        // failure closes it.
        showLoadingDialog();
        Call<BaseRespose<List<RejectReasonBean>>> call = Api.getDefault(5).requestRejectReason();
        call.enqueue(new BaseCallBack<BaseRespose<List<RejectReasonBean>>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<List<RejectReasonBean>>> call, BaseRespose<List<RejectReasonBean>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null body just returns; a 402 errid is only looked at once success() is true,
                // and then flags the request for replay instead of showing reasons.
                if (respose == null) return;
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    rejectChangeToken = true;
                    return;
                }
                rejectChangeToken = false;
                if (respose.data != null) {
                    showReasonInfo(respose.data);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<List<RejectReasonBean>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("请求失败,请重试!");
            }
        });
    }

    private void driverConfirmOrder() {
        // Serves both accept and reject; a reject with no reason stops with a toast before the
        // loading dialog or any request.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("type", type);
        if ("2".equals(type)) {
            if (TextUtils.isEmpty(reason)) {
                ToastUitl.showLong("请选择拒绝原因");
                return;
            }
            map.put("reason", reason);
        }
        // Both ids are sent as strings, so a missing orderId extra is sent as "0".
        map.put("id", String.valueOf(orderId));
        map.put("dahu_orderid", String.valueOf(dahu_orderid));
        showLoadingDialog();
        Call<BaseRespose> call = Api.getDefault(5).driverConfirmOrder(map);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showLongToast("处理失败,请重试!");
                    return;
                }
                // Here 402 is checked before success(), so a 402 reply is flagged for replay
                // whatever its success state.
                if (respose.errid == 402) {
                    confirmChangeToken = true;
                    return;
                }
                confirmChangeToken = false;
                // Both outcomes show the server message; only success closes the screen.
                if (respose.success()) {
                    showLongToast(respose.message);
                    finish();
                } else {
                    showLongToast(respose.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("处理失败,请重试!");
            }
        });
    }

    /**
     * 接受订单
     */
    private void checkDriverState() {
        // Asks the car/plate_choose endpoint for the driver's state and cars; unlike the other
        // requests this one shows no loading dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "plate_choose");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<CarPlateInfo>> call = Api.getDefaultHost().getCarList(map);
        call.enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) return;
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    carListChangeToken = true;
                    return;
                }
                carListChangeToken = false;
                if (respose.data == null) return;
                // user_status gates acceptance: 1 opens ID card certification, 2 driver
                // certification, 3 asks the driver to add a car, 4 opens the ID card dialog only
                // when SLBAppCache.checkNoValidate() is true; each of these ends the chain, while
                // any other or empty value falls through to the order and car checks.
                if (StringUtils.isNotEmpty(respose.data.getUser_status())) {
                    if ("1".equals(respose.data.getUser_status())) {
                        Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if ("2".equals(respose.data.getUser_status())) {
                        Intent intent = new Intent(mContext, CertificationDriverDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if ("3".equals(respose.data.getUser_status())) {
                        // Only the negative-action callback opens AddCarActivity, flagged with
                        // fromLaucher true; the positive and neutral callbacks do nothing.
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
                    }
                    if ("4".equals(respose.data.getUser_status())) {
                        Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
                        if (SLBAppCache.getInstance().checkNoValidate()) {
                            intent.putExtra("title", "未认证");
                            startActivity(intent);
                        }
                        return;
                    }
                }

                // in_order "1" stops acceptance and shows the server's message.
                if ("1".equals(respose.data.getIn_order())) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // With no cars the driver is sent to add one; otherwise the list goes to
                // getCarChoose.
                if (respose.data.getArray() == null || respose.data.getArray().size() == 0) {
                    Intent intent = new Intent(mContext, AddCarDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                getCarChoose(respose.data.getArray());
            }

            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 获取车辆选择
     */
    private void getCarChoose(List<DriverCarInfo> array) {
        // Stored before the size check so onMessageEvent can rebuild the dialog from the same
        // list.
        driverCarInfos = array;
        boolean hasIdleCar = false;
        if (array == null ||array.size()<=0) return;
        // One car is used directly when its status is "0"; status "1" only shows a toast. With
        // several cars the dialog opens if at least one has status "0": statuses ["1","0"] open
        // it, ["1","1"] only toast.
        if (array.size() == 1) {
            //如果只有一辆可用车辆
            selDriverCarInfo = array.get(0);
            if (selDriverCarInfo == null) {
                ToastUitl.showLong("获取车辆信息失败");
                return;
            }
            if ("0".equals(selDriverCarInfo.status)) {
                // The plate is kept in a field so choseCarRuequest, and a replay of it, can
                // confirm it before the order is submitted.
                carPlate = array.get(0).car_plate;
                choseCarRuequest();
            } else if ("1".equals(selDriverCarInfo.status)) {
                ToastUitl.showLong("当前车牌正在拉货中");
            }

        } else {
            //有多辆可用车辆
            for (DriverCarInfo carInfo : array) {
                if (StringUtils.isNotEmpty(carInfo.status)) {
                    if ("0".equals(carInfo.status)) {
                        hasIdleCar = true;
                    }
                }
            }
            if (hasIdleCar) {
                showCarChooseDialog(array);
            } else {
                ToastUitl.showLong("当前车牌正在拉货中");
            }
        }
    }

    private void showCarChooseDialog(List<DriverCarInfo> array) {
        if (array == null || array.size() == 0) return;
        selectCarDialog = new SelectCarDialog.Builder(DriverPreorderOrderConfirmActivity.this)
                .setCarList(array)
                .setRightButton("", new OnDriverSelectListener() {
                    @Override
                    public void onSelectDriver(final DriverCarInfo driverCarInfo, boolean hasowner, String msg) {
                        // hasowner true shows the add-owner prompt with the dialog's message;
                        // otherwise the car is recorded and the order submitted 500 ms later.
                        if (hasowner) {
                            confirmAddOwner(msg, driverCarInfo.car_plate);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop body runs exactly once, assigning the tapped car
                                    // before driverConfirmOrder is called.
                                    for (int i = 0; i < 1; i++) {
                                        selDriverCarInfo = driverCarInfo;
                                    }
                                    driverConfirmOrder();
                                }
                            }, 500);
                        }
                    }

                    // Only records the plate; the order is submitted from onSelectDriver.
                    @Override
                    public void onSelectCarInfo(String car_plate) {
                        selectCarPlate = car_plate;
                    }
                }).create();
        selectCarDialog.show();
    }

    /**
     * 司机选择车辆
     */
    private void choseCarRuequest() {
        // Requires carPlate from the single-car path; without it nothing is sent.
        if (TextUtils.isEmpty(carPlate)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", carPlate);
        map.put("mod", "car");
        map.put("act", "confirm_choose");
        // Uses Api.getHost() and a BaseResposePlateChoose reply, whose has_owner field decides
        // what happens on failure.
        Call<BaseResposePlateChoose> call = Api.getHost().selCarInfo(map);
        call.enqueue(new BaseCallBack<BaseResposePlateChoose>() {
            @Override
            public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose choose) {
                super.onBaseResponse(call, choose);
                if (choose == null) {
                    ToastUitl.showLong("请求失败,请重试");
                    return;
                }
                if (choose.errid == 402) {
                    choseCarChangeToken = true;
                    return;
                }
                choseCarChangeToken = false;
                // Success submits the order; on failure the add-owner prompt appears only when
                // has_owner is false, otherwise nothing is shown.
                if (choose.success()) {
                    driverConfirmOrder();
                } else {
                    if (!choose.has_owner) {
                        confirmAddOwner(choose.message, carPlate);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResposePlateChoose> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("请求失败,请重试");
            }
        });
    }

    /**
     * 如果需要添加挂靠关系,弹窗提示
     */
    private void confirmAddOwner(String message, final String car_plate) {
        // The left button's listener is empty; the right one opens CarAddOwnerActivity for the
        // given plate.
        new SimpleDialog.Builder(this)
                .setMessage(message)
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DriverPreorderOrderConfirmActivity.this, CarAddOwnerActivity.class);
                        intent.putExtra("car_plate", car_plate);
                        startActivity(intent);
                    }
                })
                .create()
                .show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only change-token events are handled; the message text says which screen or dialog they
        // concern.
        if (event.code != MessageEvent.EVENT_CHANGE_TOKEN) return;
        String message = event.message;
        // A message containing this class's full name replays every flagged request, so several
        // can run together when more than one flag is set.
        if (message.contains(getClass().getName())) {
            if (rejectChangeToken) {
                requestRejectReason();
            }
            if (confirmChangeToken) {
                driverConfirmOrder();
            }
            if (carListChangeToken) {
                checkDriverState();
            }
            if (choseCarChangeToken) {
                choseCarRuequest();
            }
        } else if (message.contains("SelectCarDialog")) {
            if (driverCarInfos == null || driverCarInfos.size() == 0) return;
            if (SelectCarDialog.selectCarChangeToken) {
                selectCarDialog = new SelectCarDialog.Builder(DriverPreorderOrderConfirmActivity.this)
                        .setCarList(driverCarInfos)
                        .setRightButton("", new OnDriverSelectListener() {
                            @Override
                            public void onSelectDriver(final DriverCarInfo driverCarInfo, boolean hasowner, String msg) {
                                if (hasowner) {
                                    confirmAddOwner(msg, driverCarInfo.car_plate);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i < 1; i++) {
                                                selDriverCarInfo = driverCarInfo;
                                            }
                                            driverConfirmOrder();
                                        }
                                    }, 500);
                                }
                            }

                            @Override
                            public void onSelectCarInfo(String car_plate) {
                                selectCarPlate = car_plate;
                            }
                        }).isChangeToken(selectCarPlate).create();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters what initView registered; any exception is swallowed.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
