/*
 * Shows the logged-in user's price-marked purchase orders as a paged list, fetching 20 rows per
 * page from the order-list endpoint and passing them to PriceOrderListAdapter. The ACT and
 * ORDER_STATE arguments, read in initPresenter, go out with every request. mStartPage and the
 * adapter page bean's refresh flag decide whether a response replaces the list or is appended to
 * it. onResume, pull-to-refresh and a matching EventBus message each reset to page 1 and request
 * again, while onLoadMore asks for the next page behind the isLoadMore guard. Tapping a row opens
 * one of three detail screens, chosen from the row's driver order type and trace flag.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.text.TextUtils;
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
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceActivity;
import cn.jalrobex.slb.ui.activity.price.trace.PriceOrderDetailByReceiverTraceDriverActivity;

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

/**
 * 标记定价 购买订单函列表
 */
public class PriceOrderListReceiverFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private PriceOrderListAdapter orderListAdapter;
    private List<PriceOrderListResponse.OrderListBean> datas = new ArrayList<>();

    /**
     * 1-based page number sent as pgnow. It is reset to 1 on every refresh and moves forward only
     * when a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    private String selOrderno;
    private String act;
    private String type;
    private String drivingorderid = "";
    private String orderState;
    /**
     * Request parameters shared by all calls: requestOrderLst overwrites the keys in place each
     * time instead of building a new map.
     */
    HashMap<String, String> requestMap = new HashMap<String, String>();
    private List<PriceOrderListResponse.OrderListBean> orderlist = new ArrayList<>();
    private List<OrderBean.DahuOrderBean.OrderdetailBean> orderdetailList;
    /**
     * Stops load-more requests from overlapping. onLoadMore clears it, and either callback of
     * requestOrderLst sets it back to true.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {
        // Both values come from getArguments(), so the fragment must be created with a Bundle; a
        // null Bundle throws here.
        orderState = getArguments().getString("ORDER_STATE");
        act = getArguments().getString("ACT");
        // Finishing the host activity does not return from this method, so the EventBus
        // registration below still runs.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
        // EventBus throws if this subscriber is already registered. Swallowing the exception keeps
        // a repeated initPresenter from crashing.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // act goes to the adapter and is also sent as the request's act parameter, so both see the
        // same order category.
        orderListAdapter = new PriceOrderListAdapter(getContext(), datas, this.act);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                PriceOrderListResponse.OrderListBean item = datas.get(position);
                if (item == null) {
                    return;
                }
                // Driver order type 4 takes precedence: those rows open the driver trace screen
                // whatever fixed_trace holds. Otherwise fixed_trace 1 opens the trace screen and
                // any other value opens the plain receiver detail screen.
                if (4 == item.getDriver_ordertype()) {
                    startDetailActivity(item, PriceOrderDetailByReceiverTraceDriverActivity.class);
                } else {
                    if (1 == item.getFixed_trace()) {
                        startDetailActivity(item, PriceOrderDetailByReceiverTraceActivity.class);
                    } else {
                        startDetailActivity(item, PriceOrderDetailByReceiverActivity.class);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        setAgainOrder();
    }

    /**
     * Every detail screen gets the same three extras: orderno, orderxh and drivingorderid, all
     * read from the tapped row.
     */
    private void startDetailActivity(PriceOrderListResponse.OrderListBean item, Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("orderno", item.getOrderno());
        intent.putExtra("orderxh", item.getOrderxh());
        intent.putExtra("drivingorderid", item.getDrivingorderid());
        startActivity(intent);
    }

    /**
     * 再来一单按钮监听
     */
    private void setAgainOrder() {
        orderListAdapter.setOnItemAgainOrderClickListener(new PriceOrderListAdapter.OnItemAgainOrderClickListener() {
            @Override
            public void onClickAgainOrder(int position) {
            }

            @Override
            public void onClickMore(int position, String orderno, String storemineid) {
            }
        });
    }

    //根据石料情况提示是否可买
    private void initStoneInfo(List<StoneInfo> list) {
        if (list == null || list.size() == 0) {
            showLongToast("该料场无石料可买!");
        } else {
            // Maps species to open_status. A stored status of 1 can be overwritten by a later
            // entry of the same species; any other stored status is kept. With (A,1) then (A,0), A
            // ends at 0, and with (A,0) then (A,1) it also stays 0.
            Map<String, Integer> stoneInfos = new HashMap<>();
            for (StoneInfo info : list) {
                String type = info.getMineral_species();
                if (stoneInfos.containsKey(type)) {
                    if (stoneInfos.get(type) != 1) {
                        continue;
                    }
                }
                stoneInfos.put(info.getMineral_species(), info.getOpen_status());
            }
            // Each order detail is checked in turn. An unknown species shows a toast and ends the
            // method; the first species with status 1 shows a sold-out toast and stops the loop.
            for (OrderBean.DahuOrderBean.OrderdetailBean detailBean : orderdetailList) {
                String min = detailBean.getMineral_species();
                if (!stoneInfos.containsKey(min)) {
                    showLongToast("该石料不存在");
                    return;
                }
                if (stoneInfos.get(min) == 1) {
                    showLongToast("您的订单“" + min + "”规格已售罄");
                    break;
                }
            }
        }
    }

    /**
     * Sends the selected order number and drivingorderid to the target screen, together with the
     * given ACT value.
     */
    private void startCreateOrderActivity(Class<?> clazz, String act) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("ACT", act);
        intent.putExtra("ORDER_ID", selOrderno);
        intent.putExtra("drivingorderid", drivingorderid);
        startActivity(intent);
    }

    /**
     * 返回卡片数据
     *
     * @param cardItemList
     */
    public void returnCardListData(List<PriceOrderListResponse.OrderListBean> cardItemList) {
        // A response can arrive after unbind has set irc to null; the result is then dropped
        // instead of touching released views.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty result clears the list only on a refresh or on page 1, so an empty later page
        // leaves the rows already loaded in place.
        if ((cardItemList == null || cardItemList.size() == 0) && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            orderListAdapter.clear();
        }
        if (cardItemList != null) {
            // A page of 20 rows, the pgcount sent, means more may follow. For example, 20 rows on
            // page 1 move mStartPage to 2, while 7 rows turn off load-more and show the end
            // footer.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // In refresh mode the contents are replaced and the spinner stops; in load-more mode
            // the rows are appended.
            if (orderListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        } else {
            // A null list, which requestOrderLst passes on an unsuccessful response, ends paging
            // and stops the spinner.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshOrderList() {
        // Same steps as onRefresh; onMessageEvent calls it to reload when another screen asks.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    @Override
    public void onRefresh() {
        // The refresh flag makes returnCardListData replace rather than append. Load-more is
        // turned back on in case an earlier short page turned it off.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        // The page resets before the request because requestOrderLst reads mStartPage as pgnow.
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    private void loadStoneInfo(String selStoneMineid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltstone");
        params.put("id", selStoneMineid);
        // A null, failed or unsuccessful response shows the same toast; only a successful one
        // reaches initStoneInfo.
        Api.getDefaultHost().getStonesByMine(params).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                } else if (!response.success()) {
                    showLongToast("获取石料信息失败!");
                } else {
                    initStoneInfo(response.data);
                }
            }
        });
    }


    private void requestOrderLst() {
        // mod is always fixed. status is sent only when ORDER_STATE was supplied, and pgcount
        // matches the 20-row threshold in returnCardListData.
        requestMap.put("mod", "fixed");
        requestMap.put("act", act);
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(orderState)) {
            requestMap.put("status", orderState);
        }
        requestMap.put("pgnow", "" + mStartPage);
        requestMap.put("pgcount", "20");

        Logger.d("request=" + requestMap);
        Api.getDefaultHost().getPlacedOrderList(requestMap).enqueue(new BaseCallBack<BaseRespose<PriceOrderListResponse>>() {

            @Override
            public void onFailure(Call<BaseRespose<PriceOrderListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // The guard is released on both failure and response so load-more can fire again.
                // A failure stops the refresh spinner and hides the loading footer.
                isLoadMore = true;
                if (irc != null) {
                    irc.setRefreshing(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderListResponse>> call, BaseRespose<PriceOrderListResponse> response) {
                super.onBaseResponse(call, response);
                isLoadMore = true;
                // A null response leaves the list, the spinner and the footer as they are.
                if (response == null)
                    return;
                if (response.success()) {//有数据
                    PriceOrderListResponse data = response.data;
                    if (data != null) {
                        // The parent PriceOrderListMainReceivedFragment shows the counts per
                        // status tab; it is gone once this fragment is detached.
                        if (getParentFragment() instanceof PriceOrderListMainReceivedFragment) {
                            PriceOrderListMainReceivedFragment fragment = (PriceOrderListMainReceivedFragment) getParentFragment();
                            fragment.showOrderMsg(data.qb, data.jxz, data.shz, data.ywz);
                        }
                        // The whole list goes to returnCardListData; a null orderlist takes the
                        // same end-of-data path as an unsuccessful request.
                        orderlist = data.getOrderlist();
                        returnCardListData(orderlist);
                    }
                } else {
                    returnCardListData(null);
                }
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Only the first scroll-to-end while no request is pending starts one; later calls do
        // nothing until a callback resets the flag.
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
        // Every return to the foreground reloads page 1 and replaces the list, so changes made on
        // a detail screen show up.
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
        // Refreshes only for EVENT_CHANGE_TOKEN events whose message contains this class's name,
        // so a sender can target particular list screens.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {//刷新当前列表
            if (event.message.contains(getClass().getName())) {//刷新列表
                refreshOrderList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration swallows errors just as registration does, so a subscriber that was never
        // registered does not crash here.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
