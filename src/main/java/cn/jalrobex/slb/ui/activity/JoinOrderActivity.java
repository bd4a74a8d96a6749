/*
 * Lets a user join an existing order with a six-character confirmation code. A finished code is
 * verified with the server, and the returned order number is kept in orderno. A join button then
 * checks the form, sets orderType (0 driver, 1 fleet) and fetches the user's car status. That
 * status leads to a certification screen, an add-car dialog or JdSelectCarActivity, whose chosen
 * plate comes back through onActivityResult and sends the join request. Each of the three requests
 * sets its own flag when the server answers with errid 402, and a token-change EventBus event
 * naming this class sends every flagged request again.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.fleet.JdSelectCarActivity;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.weight.OnInputListener;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class JoinOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the car-selection result.
     */
    private static final int RESULT_SELECT_CAR = 100;

    /**
     * Holds the last full six-character entry; it is sent by confirmationTorderno and read again
     * when that request is replayed.
     */
    private String confirmationCode;
    /**
     * Set only by a successful verification and cleared by a rejected one, so validateForm blocks
     * joining until the current code has been accepted.
     */
    private String orderno;//订单号
    /**
     * Set in onClick before each join attempt; it is sent as order_type and picks the detail
     * screen opened after joining.
     */
    private int orderType;//1, "联队加入", 0, "司机加入"
    /**
     * Filled from the car-selection result and sent as car_plate_id.
     */
    private String carPlateId;
    /**
     * Set when verification gets errid 402 and cleared by a later verified response; while true, a
     * token-change event reruns confirmationTorderno.
     */
    private boolean confirmationChangeToken = false;//验证订单
    /**
     * Same replay rule for joinOrderRequest.
     */
    private boolean joinChangeToken = false;//加入订单
    /**
     * Same replay rule for getDriverCarCount.
     */
    private boolean carListChangeToken = false;//获取车队信息

    @BindView(R.id.et_code)
    SplitEditTextView editTextCode;

    @BindView(R.id.btn_join_order)
    Button btnJoinOrder;

    @BindView(R.id.layout_fleet)
    LinearLayout layoutFleet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_order;
    }

    @Override
    public void initPresenter() {
        try {
            // Registration here pairs with unregister in onDestroy; any exception is caught so the
            // screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "加入订单", null, null);
        editTextCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String code) {
                // Only a complete six-character entry starts verification; shorter finished input
                // is ignored.
                if (code.length() == 6) {
                    confirmationCode = code;
                    confirmationTorderno();
                }
            }
        });
        showButtonView();
    }

    private void showButtonView() {
        UserInfo info = SLBAppCache.getInstance().getCurUserInfo();
        // A missing cached user counts as status 0. Only status 1 shows the fleet layout with
        // separate driver and fleet buttons; everything else shows the single join button.
        int fleetStatus = info != null ? info.getFleet_qd() : 0;
        if (fleetStatus == 1) {
            btnJoinOrder.setVisibility(View.GONE);
            layoutFleet.setVisibility(View.VISIBLE);
        } else {
            btnJoinOrder.setVisibility(View.VISIBLE);
            layoutFleet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The plain join button and the driver button both join as driver (0), and the fleet
        // button joins as fleet (1). orderType is set before validation so it is ready when the
        // car selection returns.
        switch (v.getId()) {
            case R.id.btn_join_order:
            case R.id.btn_join_order_driver:
                orderType = 0;
                if (!validateForm()) {
                    return;
                }
                getDriverCarCount();
                break;
            case R.id.btn_join_order_fleet:
                orderType = 1;
                if (!validateForm()) {
                    return;
                }
                getDriverCarCount();
                break;
        }
    }

    private boolean validateForm() {
        // Checks the code field first, then orderno. Six typed digits whose verification failed or
        // has not answered yet still stop here with the order-not-found message.
        if (StringUtils.isEmpty(editTextCode.getText().toString())) {
            ToastUitl.showLong("请输入验证码!");
            return false;
        }

        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("未找到订单!");
            return false;
        }
        return true;
    }

    /**
     * 跳转选择车辆页面
     */
    private void startJdSelectCarActivity() {
        // The selected plate comes back through onActivityResult under RESULT_SELECT_CAR.
        Intent intent = new Intent(this, JdSelectCarActivity.class);
        intent.putExtra("jdType", orderType);
        intent.putExtra("orderno", orderno);
        startActivityForResult(intent, RESULT_SELECT_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the car-selection request continues. An empty carPlateId shows a
        // prompt instead of sending the join request.
        if (resultCode == RESULT_OK && requestCode == RESULT_SELECT_CAR) {
            carPlateId = data.getStringExtra("carPlateId");
            if (TextUtils.isEmpty(carPlateId)) {
                ToastUitl.showLong("请选择车辆");
                return;
            }
            joinOrderRequest();
        }
    }


    /**
     * 验证订单
     */
    private void confirmationTorderno() {
        if (TextUtils.isEmpty(confirmationCode)) {
            ToastUitl.showLong("请输入验证码");
            return;
        }
        // The loading dialog shown here is dismissed in both callbacks.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("confirmationCode", confirmationCode);
        showLoadingDialog();
        Api.getDefault(5).confirmationTorderno(params).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                // A rejected code clears orderno, so an order verified earlier cannot be joined
                // after a later code fails.
                if (!response.success()) {
                    orderno = null;
                    ToastUitl.showLong(response.message);
                    return;
                }
                // Reached only for a response that reports success but carries errid 402; it stays
                // open for replay and does not update orderno.
                if (response.errid == 402) {  //token过期
                    confirmationChangeToken = true;
                    return;
                }
                confirmationChangeToken = false;
                OrderInfo data = response.data;
                if (data != null) {
                    orderno = data.getOrderno();
                }
            }
        });
    }

    /**
     * 订单加入 orderType 订单类型 0散户 1联队
     */
    private void joinOrderRequest() {
        // Sends the verified orderno, the order type as the text "0" or "1", and the selected
        // plate.
        HashMap<String, String> params = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("orderno", orderno);
        params.put("order_type", orderType + "");
        params.put("car_plate_id", carPlateId);

        showLoadingDialog();
        Api.getDefault(5).requestJoinOrder(params).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("加入失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("加入失败,请重试!");
                    return;
                }

                // Here errid 402 is checked before success(). It marks the join for replay and
                // shows no message.
                if (response.errid == 402) {  //token过期
                    joinChangeToken = true;
                    return;
                }

                joinChangeToken = false;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                //联队加入
                if (response.data != null && orderType == 1) {
                    Intent intent = new Intent(JoinOrderActivity.this, OrderDetailByFleetActivity.class);
                    intent.putExtra("ORDER_ID", response.data.getOrderno());
                    intent.putExtra("orderType", 1);
                    intent.putExtra("homeActivity", true);
                    startActivity(intent);
                    return;
                }

                //司机加入
                if (response.data != null) {
                    // For driver joins, the driving order id comes from the first car of the first
                    // order detail and is passed with the order number.
                    String ponum = response.data.getOrderno();
                    Intent intent = new Intent(JoinOrderActivity.this, OrderDetailByTActivity.class);
                    intent.putExtra("ORDER_ID", ponum);
                    intent.putExtra("ACT", "ponodetail");
                    OrderInfo orderInfo = response.data;
                    OrderInfo.OrderdetailBean orderDetail = orderInfo.getOrderdetail().get(0);
                    CarOrderInfo carOrderInfo = orderDetail.getCar_detail().get(0);
                    intent.putExtra("drivingorderid", carOrderInfo.getDrivingOrderId());
                    startActivity(intent);
                }

                // Reached after a driver join, or after a success response without data; either
                // way the screen closes.
                finish();
            }
        });
    }

    /**
     * 获取车辆列表
     */
    private void getDriverCarCount() {
        // Fetches the user's plate choices through the default host. No loading dialog is shown,
        // and user_status in the reply picks the next step.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "plate_choose");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure or an empty reply falls back to the car selection screen
                // instead of blocking the join.
                startJdSelectCarActivity();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {

                super.onBaseResponse(call, response);
                if (response == null) {
                    startJdSelectCarActivity();
                    return;
                }
                // An unsuccessful reply only shows the server message. The 402 check below
                // therefore applies only to replies that report success.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.errid == 402) {  //token过期
                    carListChangeToken = true;
                    return;
                }

                carListChangeToken = false;
                CarPlateInfo carPlateInfo = response.data;
                if (carPlateInfo == null) {
                    startJdSelectCarActivity();
                    return;
                }
                //按认证状态跳转,其他状态直接选择车辆
                if (StringUtils.isNotEmpty(carPlateInfo.getUser_status())) {
                    if ("1".equals(carPlateInfo.getUser_status())) {//ID未认证 去认证信息
                        Intent mIntent = new Intent(JoinOrderActivity.this, CertificationIDCardDialogActivity.class);
                        startActivity(mIntent);
                    } else if ("2".equals(carPlateInfo.getUser_status())) {//驾驶员未认证 去认证信息
                        Intent mIntent = new Intent(JoinOrderActivity.this, CertificationDriverDialogActivity.class);
                        startActivity(mIntent);
                    } else if ("3".equals(carPlateInfo.getUser_status())) {
                        new SimpleDialog.Builder(JoinOrderActivity.this)
                                .setMessage("请您先添加车辆")
                                .setLeftButton("我再想想", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setRightButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//跳转至添加车辆页面
                                        Intent mIntent = new Intent(JoinOrderActivity.this, AddCarActivity.class);
                                        startActivity(mIntent);
                                    }
                                })
                                .create()
                                .show();
                    } else if ("4".equals(carPlateInfo.getUser_status())) {//去认证信息
                        Intent mIntent = new Intent(JoinOrderActivity.this, CertificationIDCardDialogActivity.class);
                        // When checkNoValidate() is false, status "4" does nothing at all.
                        if (SLBAppCache.getInstance().checkNoValidate()) {
                            mIntent.putExtra("title", "未认证");
                            startActivity(mIntent);
                        }
                    } else {
                        startJdSelectCarActivity();
                    }
                } else {
                    startJdSelectCarActivity();
                }
            }
        });
    }

    /**
     * Runs on the main thread and only reacts to EVENT_CHANGE_TOKEN events whose message contains
     * this class's full name. Every flagged request is resent, so more than one can run from a
     * single event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            if (confirmationChangeToken) {
                confirmationTorderno();
            }
            if (joinChangeToken) {
                joinOrderRequest();
            }
            if (carListChangeToken) {
                getDriverCarCount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops token events reaching a destroyed activity; exceptions are
            // caught as in initPresenter.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
