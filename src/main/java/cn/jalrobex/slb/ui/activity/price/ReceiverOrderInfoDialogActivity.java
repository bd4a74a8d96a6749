/*
 * Collects the tonnage and the trip count for taking a priced order and sends them to the server.
 * onCreate binds the views, registers with EventBus and reads the order number, dispatch flag,
 * push flag and trace mode from the launching Intent. The next button checks the input and sends
 * the receive request, and on success opens the matching order detail screen. A token-change event
 * that names this class sends the request again, and onDestroy unregisters from EventBus.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceActivity;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ReceiverOrderInfoDialogActivity extends FragmentActivity {

    @BindView(R.id.tv_fixed_max_load)
    TextView tvFixedMaxLoad;
    @BindView(R.id.edit_tonnum)
    EditText editTonnum;
    @BindView(R.id.edit_truck_num)
    EditText editTruckNum;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String is_dispatch;
    private String orderno;
    /**
     * Read from the "fixedTrace" extra with a default of 0; it is sent as fixed_trace and, when it
     * is 1, selects the trace variant of the detail screen.
     */
    private int fixedTrace;
    /**
     * When true, a rejected request also closes this screen with RESULT_OK so the caller can
     * react.
     */
    private boolean isPushOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_receiver_order_info__dialog);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // A registration failure is caught, so the screen still opens, but token-change retries
        // will then not arrive.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        orderno = getIntent().getStringExtra("orderno");
        is_dispatch = getIntent().getStringExtra("is_dispatch");
        isPushOrder = getIntent().getBooleanExtra("isPushOrder",false);
        fixedTrace = getIntent().getIntExtra("fixedTrace",0);

        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        // The limit hint is shown only when a user is cached and has a non-empty max load;
        // otherwise the layout's own text stays.
        if (curUserInfo != null && !TextUtils.isEmpty(curUserInfo.getFixed_max_load())){
            tvFixedMaxLoad.setText("注：接单吨数最多不超过"+curUserInfo.getFixed_max_load()+"吨，且不可大于剩余可接吨数，" +
                    "接单车次请根据您的接单车辆合理填写。");
        }
    }

    /**
     * Both ids share this handler; the switch acts on the clicked view's id, and any id not listed
     * does nothing.
     */
    @OnClick({R.id.btn_next, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                receiveOrderRequest();
                break;
            case R.id.image_close:
                finish();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: order number, then
     * tonnage, then trip count. The input is only trimmed, not checked as a number, before it is
     * sent.
     */
    private void receiveOrderRequest() {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        String tonnum = editTonnum.getText().toString().trim();
        if (TextUtils.isEmpty(tonnum)) {
            ToastUitl.showLong("请填写接单吨数");
            return;
        }
        String truckNum = editTruckNum.getText().toString().trim();
        if (TextUtils.isEmpty(truckNum)) {
            ToastUitl.showLong("请填写接单车次");
            return;
        }
       
        HashMap<String, String> map = new HashMap<>();
        // mod and act select the server action; userid is read from the app cache each time the
        // request is built.
        map.put("mod", "fixed");
        map.put("act", "jd");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("tonnum", tonnum);
        map.put("truck_num",truckNum);
        map.put("fixed_trace",String.valueOf(fixedTrace));
        // is_dispatch is sent only when the Intent supplied a non-empty value.
        if (!TextUtils.isEmpty(is_dispatch)) {
            map.put("is_dispatch", is_dispatch);
        }
        Call<BaseRespose<CreateOrderResponse>> call = Api.getDefaultHost().receivePriceOrder(map);
        // The super calls run BaseCallBack's shared handling before the toasts specific to this
        // screen.
        call.enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {


            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> respose) {
                super.onBaseResponse(call, respose);

                if (respose == null) {
                    ToastUitl.showLong("调用接口服务器返回失败,请重新尝试!");
                    return;
                }

                // Outcomes are checked in order: a null body, then a non-success flag, then errid
                // 402, which ends quietly with no toast, then missing data. Navigation happens
                // only after all four checks pass.
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    if (isPushOrder){
                        setResult(RESULT_OK);
                        finish();
                    }
                    return;
                }
                if (respose.errid == 402) {
                    return;
                }
                if (respose.data == null) {
                    ToastUitl.showLong("返回数据为空!");
                    return;
                }
                ToastUitl.showLong(respose.message);
                //跳转到订单详情
                if (1 == fixedTrace){
                    startDetailActivity(respose.data, PriceOrderDetailByReceiverTraceActivity.class);
                }else{
                    startDetailActivity(respose.data, PriceOrderDetailByReceiverActivity.class);
                }

            }
        });
    }


    private void startDetailActivity(CreateOrderResponse orderInfo, Class<?> clazz) {
        Intent detailIntent = new Intent(ReceiverOrderInfoDialogActivity.this, clazz);
        detailIntent.putExtra("orderno", orderInfo.orderno);
        detailIntent.putExtra("orderxh", orderInfo.orderxh);
        detailIntent.putExtra("drivingorderid", orderInfo.drivingOrderId);
        // Every detail launch from this screen carries homeActivity set to true.
        detailIntent.putExtra("homeActivity", true);
        startActivity(detailIntent);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN &&
                event.message.contains(this.getClass().getName())) {
            receiveOrderRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initView; a failure here, for example when
            // registration had failed, is caught.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
