/*
 * Shows a paged, pull-to-refresh list of unpaid orders filtered by the state passed in the
 * fragment arguments, and opens a detail screen for a tapped order. Every load goes through
 * requestOrderLst, which asks for page mStartPage with 20 rows and hands a successful result to
 * returnListData. That method replaces or appends rows depending on the adapter's refresh flag,
 * and it advances mStartPage only when a full page arrived. Refresh, resume, a tap on the empty
 * view and a token-change event all restart at page 1 with the refresh flag set, while load-more
 * clears the flag. The isLoadMore flag blocks a second load-more until the pending request
 * answers.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UnpaidOrderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;

    /**
     * Holds the ORDER_STATE argument, which is sent as the coststatus filter on every request.
     */
    private String orderState;

    private UnpaidOrderListAdapter orderListAdapter;
    /**
     * Page number for the next request. It is 1 after any reset, and returnListData increments it
     * after each full page of 20.
     */
    private int mStartPage = 1;//开始请求的角标

    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();

    /**
     * False while a load-more request is pending, so repeated scroll-end callbacks do not send
     * duplicate requests; both callback paths set it back to true.
     */
    private boolean isLoadMore = true;//是否可以加载更多

    @Override
    public void initPresenter() {
        // getArguments() must be non-null here, so the fragment has to be created with an argument
        // bundle.
        orderState = getArguments().getString("ORDER_STATE");//获取列表类型
        // A registration error is caught so view setup still runs; the matching unregister is in
        // onDestroy.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new UnpaidOrderListAdapter(getContext(), datas);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getContext(), UnpaidOrderDetailActivity.class);
                // The clicked order is looked up in datas by the reported position. The detail
                // screen receives the order number and, when present, the driving order id of the
                // first car in the first order detail.
                OrderBean.DahuOrderBean orderBean = datas.get(position);
                intent.putExtra("ORDER_ID", orderBean.getOrderno());
                // Each level is checked for null or emptiness, so an order without details or cars
                // still opens, only without the drivingorderid extra.
                if (orderBean.getOrderdetail() != null && orderBean.getOrderdetail().size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean = orderBean.getOrderdetail().get(0);
                    if (orderdetailBean != null) {
                        List<CarOrderInfo> carInfoList = orderdetailBean.getCar_detail();
                        if (carInfoList != null && carInfoList.size() > 0) {
                            CarOrderInfo carOrderInfo = carInfoList.get(0);
                            if (carOrderInfo != null && StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId())) {
                                intent.putExtra("drivingorderid", carOrderInfo.getDrivingOrderId());
                            }
                        }
                    }
                }
                intent.putExtra("ACT", "podetail");
                //线下欠款订单页进入托运详情页的标志
                intent.putExtra("unpaid_order",true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Tapping the empty-state view reloads from page 1, which works as a retry.
        linearLayoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshOrderList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化页面数据
        orderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestOrderLst();
    }

    //刷新订单列表数据
    public void refreshOrderList() {
        orderListAdapter.getPageBean().setRefresh(true);
        // Load-more is re-enabled because returnListData disables it once the last page has
        // arrived.
        irc.setLoadMoreEnabled(true);
        mStartPage = 1;//初始化页码
        irc.setRefreshing(true);
        requestOrderLst();
    }


    /**
     * 请求订单列表
     */
    private void requestOrderLst() {
        // The page size is fixed at 20 and must match the threshold in returnListData that decides
        // whether another page exists.
        showLoadingDialog();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("userid", SLBAppCache.getInstance().getUserId());
        parmas.put("coststatus", orderState);
        parmas.put("pgnow", String.valueOf(mStartPage));
        parmas.put("pgcount", "20");
        Api.getDefault(5).requestUnpaidOrderList(parmas).enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable t) {
                // On failure the dialog, spinner and footer are stopped and load-more is unlocked;
                // the rows already shown stay.
                super.onFailure(call, t);
                dismissLoadingDialog();
                stopLoadingViews();
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null or unsuccessful response stops the loading views and leaves the list as
                // it is.
                if (response == null) {
                    stopLoadingViews();
                    return;//数据返回错误
                }

                if (response.success()) {
                    returnListData(response.data);
                } else {
                    stopLoadingViews();
                }
            }
        });
    }


    private void stopLoadingViews() {
        // irc is null once the view bindings are cleared, so a response that arrives after that
        // does nothing.
        if (irc == null) return;
        irc.setRefreshing(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    public void returnListData(List<OrderBean.DahuOrderBean> cardItemList) {
        if (irc == null) return;
        linearLayoutNoData.setVisibility(View.GONE);
        Logger.d("returnListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty result clears the list and shows the empty view only for a refresh or page 1;
        // an empty load-more page keeps the existing rows.
        if ((cardItemList == null || cardItemList.size() == 0) && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            orderListAdapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }

        // A null list ends paging: load-more is disabled, the footer shows the end and the spinner
        // stops.
        if (cardItemList == null) {
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        } else {
            //判断是否有下一页
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {//没有更多了
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag is set by refresh and resume, so the rows are replaced; onLoadMore
            // clears it, so the rows are appended.
            if (orderListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        }

    }

    @Override
    public void onLoadMore(View view) {
        if (isLoadMore) {
            // The refresh flag is cleared before the request so the response is appended.
            // isLoadMore is cleared to block repeats until a callback resets it.
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }

    @Override
    public void onRefresh() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only token-change events are handled; they reload the list from page 1 on the main
        // thread, and other codes are ignored.
        switch (msg.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                refreshOrderList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering here pairs with the registration in initPresenter; an exception is
            // caught so the destroy path still completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_new;
    }
}
