/*
 * Reuses the find-car order form for a repeat order. It reads which earlier order to copy from the
 * intent, fetches that order's detail with the same act and order number, and hands the result to
 * the parent form through its orderInfo field. The detail request runs once after the form is
 * built. It runs again only through the change-token event, when the earlier try got a 402.
 */
package cn.jalrobex.slb.ui.activity.again;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CreateOrderFindCarByTActivity;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 再来一单 for a find-car order: the order lists pass the earlier order ("ACT", "ORDER_ID",
 * "drivingorderid"); its detail is loaded and fills the find-car form, which then works as a new
 * order.
 */
public class AgainCreateOrderFindCarByTActivity extends CreateOrderFindCarByTActivity {

    private String act;
    private String curOrderId;
    private String drivingorderid;
    /**
     * Set by a 402 on the detail request, and cleared by any other answer that gets past the
     * success check.
     */
    private boolean orderDetailChangeToken = false;

    @Override
    public void initPresenter() {
        super.initPresenter();
        act = getIntent().getStringExtra("ACT");
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        // Assigned after the parent's initPresenter has run, so this is the value in effect
        // afterwards.
        operate_type = 2;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarInfo(true, "再来一单", null, null);
        // Called after super.initView so the form views exist before the copied order fills them.
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "order_ton");
        paramMap.put("act", act);
        paramMap.put("orderno", curOrderId);
        // drivingorderid is sent only when the caller passed a non-empty one.
        if (StringUtils.isNotEmpty(drivingorderid)) {
            paramMap.put("drivingorderid", drivingorderid);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getOrderDetail(paramMap).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("获取订单信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null || !response.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (402 == response.errid) {
                    orderDetailChangeToken = true;
                    return;
                }
                orderDetailChangeToken = false;
                // A success without data ends quietly: the dialog is already closed and the form
                // keeps its blank state.
                if (response.data == null) {
                    return;
                }
                // orderInfo must be assigned first, because initOrderInfo takes no argument and
                // works from this parent field.
                orderInfo = response.data;
                initOrderInfo();
                getAddressReceiverInfo();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The parent's handler runs first so its own token resends still happen; this one adds the
        // detail reload.
        super.onMessageEvent(event);
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && orderDetailChangeToken) {
            loadOrderInfo();
        }
    }
}
