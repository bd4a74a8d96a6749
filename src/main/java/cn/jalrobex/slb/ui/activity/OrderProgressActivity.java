/*
 * Shows the signed-in user's in-progress orders as a list with pull-to-refresh and load-more, and
 * opens a detail screen chosen by the tapped order's type fields. onStart, onRefresh and
 * onLoadMore each set the adapter's page-bean refresh flag and the page counter, then call
 * requestOrderProgressList. Its callback hands the page to returnListData, which reads that same
 * flag to decide whether to replace or append rows, and which advances mStartPage. isLoadMore is
 * cleared when a load-more request starts and set again in both callbacks, so reaching the end of
 * the list cannot start a second load-more while one is pending.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.OrderPrdgressBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.fleet.OrderDetailByFleetActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByReceiverActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceDriverActivity;
import cn.jalrobex.slb.ui.adapter.OrderProgressListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 进行中订单
 */

public class OrderProgressActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 1-based page number sent to the server. It is reset to 1 on start and on refresh, and only
     * returnListData advances it, when a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private OrderProgressListAdapter adapter;
    /**
     * The list handed to the adapter when it is built; the success callback later reassigns this
     * field to the response's list before passing that list on.
     */
    private List<OrderPrdgressBean> data = new ArrayList<>();
    /**
     * Gate for onLoadMore: true while no load-more request is in flight.
     */
    private boolean isLoadMore = true;

    private String act;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_progress_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Records the same screen-view event three ways: through the analytics SDK, through
        // ApiRequest with event id 22, and through RequestUtils with event_id "22" and type "1".
        MobclickAgent.onEvent(this, "OrderProgressActivity");
        ApiRequest.requestBuriedPoint(22,"");
        HashMap<String, String> buriedPointParams = new HashMap<>();
        buriedPointParams.put("type", "1");
        buriedPointParams.put("event_id", "22");
        RequestUtils.getInstance().addRecord(buriedPointParams);
        setToolBarInfo(true,"进行中订单",null,null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderProgressListAdapter(this, data);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Both gestures start enabled. returnListData turns load-more off once a short page marks
        // the end, and onRefresh turns it on again.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                // Uses the clicked item passed by the adapter, which holds every page shown.
                OrderPrdgressBean bean = (OrderPrdgressBean) object;
                if (bean == null) {
                    return;
                }
                int order_type = bean.getOrder_type();
                int type = bean.getType();
                int fixed_trace = bean.getFixed_trace();
                // The type checks run before any order_type check. So a bean with type 4 and
                // order_type 3 opens the fleet detail, not the price detail.
                if (5 == type) {
                    startTraceDetailActivity(bean, PriceOrderDetailByReceiverTraceDriverActivity.class);
                    return;
                } else if (4 == type) {
                    Intent intent = new Intent(OrderProgressActivity.this, OrderDetailByFleetActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderno());
                    intent.putExtra("orderType", order_type);
                    OrderProgressActivity.this.startActivity(intent);
                    return;
                }
                // For order_type 3, a fixed_trace of 0 opens the plain receiver detail, where
                // orderxh carries the driving order id. Any other value opens the trace detail,
                // which gets the bean's own orderxh.
                if (3 == order_type) {
                    if (fixed_trace == 0) {
                        Intent intent = new Intent(OrderProgressActivity.this, PriceOrderDetailByReceiverActivity.class);
                        intent.putExtra("orderno", bean.getOrderno());
                        intent.putExtra("orderxh", bean.getDrivingOrderId());
                        OrderProgressActivity.this.startActivity(intent);
                    } else {
                        startTraceDetailActivity(bean, PriceOrderDetailByReceiverTraceActivity.class);
                    }

                } else {
                    // All remaining orders share one detail screen. Type 0 or 2 adds both ACT
                    // extras, type 1 adds only ACT, and any other type adds neither.
                    Intent intent = new Intent(OrderProgressActivity.this, OrderDetailByTActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderno());
                    if (type == 0 || 2 == type) {
                        intent.putExtra("ACT", "podetail");
                        intent.putExtra("ACT_DRIVER", "driver_received_po");

                    } else if (1 == type) {
                        intent.putExtra("ACT", "ponodetail");
                    }
                    // Here the driving order id is forwarded only when it is non-empty; otherwise
                    // the extra is left out.
                    if (!TextUtils.isEmpty(bean.getDrivingOrderId())) {
                        intent.putExtra("drivingorderid", bean.getDrivingOrderId());
                    }
                    // unpaid_order is put only for order_type 4 and is left unset for every other
                    // order type.
                    if (4 == order_type) {
                        intent.putExtra("unpaid_order", true);
                    }
                    OrderProgressActivity.this.startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                return false;
            }
        });
    }

    /**
     * Used by the type 5 branch and the traced order_type 3 branch. Unlike the plain detail path,
     * it always puts drivingorderid, even when that value is null or empty.
     */
    private void startTraceDetailActivity(OrderPrdgressBean bean, Class<?> activityClass) {
        Intent intent = new Intent(OrderProgressActivity.this, activityClass);
        intent.putExtra("orderno", bean.getOrderno());
        intent.putExtra("orderxh", bean.getOrderxh());
        intent.putExtra("drivingorderid", bean.getDrivingOrderId());
        startActivity(intent);
    }

    /**
     * Runs each time the screen becomes visible, including on return from a detail screen. The
     * list is therefore reloaded from page 1 and replaced rather than appended.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        requestOrderProgressList();
    }

    /**
     * Fetches page mStartPage with a fixed page size of "20", which matches the threshold in
     * returnListData. Without a cached user id it shows a toast and returns before the loading
     * dialog or the request.
     */
    private void requestOrderProgressList() {
        if (StringUtils.isEmpty(SLBAppCache.getInstance().getUserId())) {
            ToastUitl.showLong("用户id不能为空");
            return;
        }
        showLoadingDialog();
        Api.getDefault(5).reqOrderInprogressList(SLBAppCache.getInstance().getUserId(), "" + mStartPage, "20").enqueue(new BaseCallBack<BaseRespose<List<OrderPrdgressBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderPrdgressBean>>> call, Throwable e) {
                // On a transport failure the page counter is unchanged, so the next refresh or
                // load-more asks for the same page again.
                super.onFailure(call, e);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                ToastUitl.showLong("请求失败,请稍后重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderPrdgressBean>>> call, BaseRespose<List<OrderPrdgressBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // isLoadMore is reset before the null check, so a null body still reopens
                // load-more.
                isLoadMore = true;
                if (response == null) {
                    ToastUitl.showLong("接口请求失败,请稍后重试");
                    return;
                }
                // An unsuccessful response is treated like an empty page: passing null clears the
                // list only when it answers a refresh or page 1.
                if (response.success()) {
                    data = response.data;
                    returnListData(data);
                } else {
                    returnListData(null);
                }

            }
        });
    }


    /**
     * Applies one page to the list. Worked case: page 1 returns 20 rows, so mStartPage becomes 2
     * and the rows replace the list. The next load-more returns 7 rows, which are appended;
     * load-more is then disabled and the footer shows the end.
     */
    public void returnListData(List<OrderPrdgressBean> list) {
        // irc is set to null when the view binding is cleared, so a response arriving after that
        // is dropped.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (list == null || list.size() == 0) + " cardItemList=" + list);
        // An empty or null result clears the list only when it answers a refresh or page 1. On a
        // later page, the rows already shown stay.
        if ((list == null || list.size() == 0)
                && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            adapter.clear();
        }
        if (list != null) {
            // A page of 20 or more rows means more may follow; fewer means this was the last page.
            if (list.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag was set by whichever of onStart, onRefresh or onLoadMore started
            // this request.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(list);
            } else {
                adapter.addAll(list);
            }
        }
    }

    @Override
    public void onLoadMore(View view) {
        // Ignored while a previous load-more is pending; both callbacks set the flag back to true.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderProgressList();
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 and re-enables load-more, which a short page may have
     * turned off.
     */
    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderProgressList();
    }
}
