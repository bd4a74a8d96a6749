/*
 * Shows one order state's placed fixed-price orders as a paged list, fetching 20 rows per request
 * and feeding them to a pull-to-refresh, load-more list. Resume, pull-to-refresh and a matching
 * token-change event each reset to page 1 and mark the adapter's page bean as a refresh, so the
 * next result replaces the rows; load-more marks it as an append. Each successful response also
 * passes per-status counts to a parent PriceOrderListMainPlacedFragment. Tapping a row opens its
 * detail screen, and the row's repeat button opens a repeat-order screen.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.bean.PriceOrderListResponse;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderBigBusByTActivity;
import cn.jalrobex.slb.ui.activity.again.AgainCreateOrderByTActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PriceOrderListPlacedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private PriceOrderListAdapter orderListAdapter;
    private List<PriceOrderListResponse.OrderListBean> datas = new ArrayList<>();
    /**
     * 1-based page number sent as "pgnow"; it goes up only when a full page of 20 comes back.
     */
    private int mStartPage = 1;
    private String orderState;
    private String selOrderno;
    private String drivingorderid = "";
    private String act;
    private String type;
    private List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initPresenter() {

        // "ORDER_STATE" "0" means no status filter in requests, and "ACT" is sent as the request's
        // "act" value and given to the adapter.
        orderState = getArguments().getString("ORDER_STATE");
        act = getArguments().getString("ACT");
        // Without a cached user the request would carry no user id, so the host activity is closed
        // instead.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }

        // Exceptions from registering are swallowed; the matching unregister happens in onDestroy.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new PriceOrderListAdapter(getContext(), datas, act);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        orderListAdapter.setOnItemClickListener(new OnItemClickListener<PriceOrderListResponse.OrderListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PriceOrderListResponse.OrderListBean item, int position) {
                // The row is looked up by position in this fragment's list rather than taken from
                // the callback's item.
                PriceOrderListResponse.OrderListBean bean = datas.get(position);
                if (null == bean) return;
                Intent intent = new Intent(getContext(), PriceOrderDetailByPlacedActivity.class);
                intent.putExtra("ORDER_ID", bean.getOrderno());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PriceOrderListResponse.OrderListBean item, int position) {
                return false;
            }
        });

        setAgainOrder();
    }

    private void setAgainOrder() {
        orderListAdapter.setOnItemAgainOrderClickListener(new PriceOrderListAdapter.OnItemAgainOrderClickListener() {
            @Override
            public void onClickAgainOrder(int pos) {
                //控制跳转再来一单
                Intent intent = new Intent(getContext(), AgainPriceOrderActivity.class);
                intent.putExtra("ORDER_ID", datas.get(pos).getOrderno());
                startActivity(intent);
            }

            @Override
            public void onClickMore(int position, String orderno, String drivingorderid) {
            }
        });
    }

    private void initStoneInfo(List<StoneInfo> stoneInfos) {
        if ((stoneInfos == null || stoneInfos.size() == 0)) {
            showLongToast("该料场无石料可买!");
            return;
        }
        List<OrderBean.DahuOrderBean.OrderdetailBean> ssOrders = new ArrayList<>();

        // Collapses stone entries to one open status per mineral species: the first entry is kept,
        // and a later duplicate replaces it only while the stored value is 1. So statuses 1, 0, 1
        // for one species end as 0, and a species stays 1 only if every entry is 1.
        Map<String, Integer> mapStatus = new HashMap<>();
        for (StoneInfo stoneInfo : stoneInfos) {
            String mineralSpecies = stoneInfo.getMineral_species();
            if (mapStatus.containsKey(mineralSpecies)) {
                if (mapStatus.get(mineralSpecies) != 1) {
                    continue;
                }
            }
            mapStatus.put(stoneInfo.getMineral_species(), stoneInfo.getOpen_status());
        }

        // Each species in the order must exist in the mine's list and must not have status 1,
        // which is reported as sold out; the first failing species stops the flow with a toast.
        for (OrderBean.DahuOrderBean.OrderdetailBean orderdetailBean : orderdetailList) {
            String mineralSpecies = orderdetailBean.getMineral_species();
            if (!mapStatus.containsKey(mineralSpecies)) {
                showLongToast("该石料不存在");
                return;
            }
            if (mapStatus.get(mineralSpecies) == 1) {
                showLongToast("您的订单“" + mineralSpecies + "”规格已售罄");
                return;
            }
        }
        // A type of "0" or "1" picks the repeat-order screen; any other value starts nothing.
        if ("0".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderByTActivity.class, "podetail");
        } else if ("1".equals(type)) {
            startCreateOrderActivity(AgainCreateOrderBigBusByTActivity.class, "ponodetail");
        }
    }

    private void startCreateOrderActivity(Class<?> tarClass, String activity) {
        Intent intent = new Intent(getContext(), tarClass);
        intent.putExtra("ACT", activity);
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        startActivity(intent);
    }


    public void returnCardListData(List<PriceOrderListResponse.OrderListBean> cardItemList) {
        if (irc == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty or null result clears the rows only on a refresh or on the first page, so an
        // empty later page keeps what is already shown.
        if ((cardItemList == null || cardItemList.size() == 0)
                && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            orderListAdapter.clear();
        }
        if (null != cardItemList) {
            // A full page means more may follow: with 20 rows on page 1 the next request asks for
            // page 2, while 7 rows turn load-more off and show the end footer.
            if (cardItemList.size() >= 20) {
                this.mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (orderListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        } else {
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    public void refreshOrderList() {
        // Same reset as onRefresh, called from the token-change event.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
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

    private void loadStoneInfo(String minerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltstone");
        map.put("id", minerId);
        // The stone list is checked by initStoneInfo, and any failure or unsuccessful response
        // only shows a toast.
        Api.getDefaultHost().getStonesByMine(map)
                .enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                        showLongToast("获取石料信息失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                        super.onBaseResponse(call, response);
                        if (null == response) {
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
     * Guards against overlapping load-more requests; it is cleared when one starts and set again
     * when its response or failure arrives.
     */
    private boolean isLoadMore = true;
    /**
     * The map is a reused field, so each request overwrites the same keys.
     */
    HashMap<String, String> requestMap = new HashMap<>();
    private List<PriceOrderListResponse.OrderListBean> orderlist = new ArrayList<>();

    private void requestOrderLst() {
        requestMap.put("mod", "fixed");
        requestMap.put("act", act);
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!"0".equals(orderState)) {
            requestMap.put("status", orderState);
        }
        requestMap.put("pgnow", "" + mStartPage);
        requestMap.put("pgcount", "20");
        Logger.d("request=" + requestMap);
        Api.getDefaultHost().getPlacedOrderList(requestMap).enqueue(new BaseCallBack<BaseRespose<PriceOrderListResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Re-enables load-more even after a failure; the view may already be unbound by
                // the time the callback runs, hence the null check.
                isLoadMore = true;
                if (irc == null) return;
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderListResponse>> call, BaseRespose<PriceOrderListResponse> response) {
                super.onBaseResponse(call, response);
                isLoadMore = true;
                // A null response or null data returns without touching the list or the spinner.
                if (null == response) return;
                if (!response.success()) {
                    returnCardListData(null);
                    return;
                }
                if (response.data == null) return;
                PriceOrderListResponse responseData = response.data;
                // The counts go to the parent only when this fragment is hosted inside
                // PriceOrderListMainPlacedFragment.
                if (getParentFragment() instanceof PriceOrderListMainPlacedFragment) {
                    ((PriceOrderListMainPlacedFragment) getParentFragment()).showOrderMsg(
                            responseData.qb,
                            responseData.shz,
                            responseData.dzf,
                            responseData.jxz,
                            responseData.ywz
                    );
                }
                orderlist = responseData.getOrderlist();
                returnCardListData(orderlist);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while an earlier page request is still pending.
        if (isLoadMore) {
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the fragment resumes, so returning from a
        // detail or repeat-order screen shows current data.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderLst();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Only events whose message contains this class's fully qualified name trigger a
            // reload, so other screens can be targeted by name.
            if (event.message.contains(this.getClass().getName())) {
                refreshOrderList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
