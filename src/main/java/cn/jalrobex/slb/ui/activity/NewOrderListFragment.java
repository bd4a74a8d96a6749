/*
 * Shows one paged list of orders, chosen by the act and order state read from the fragment
 * arguments, with pull-to-refresh, load-more and item clicks that open order details. Every reload
 * path puts the adapter's page bean in refresh (replace) or append mode, then calls
 * requestOrderLst. That method builds the query from act, state and mStartPage and sends it
 * asynchronously. The response goes to returnCardListData, which replaces or appends rows and
 * advances the page after a full page of 20. The isLoadMore flag stops load-more from sending a
 * second request before the first callback returns.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.OrderListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class NewOrderListFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Handed to the adapter when it is built; item clicks index into it by adapter position, so it
     * must stay aligned with the rows shown.
     */
    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();
    /**
     * Page number sent as pgnow; every refresh path resets it to 1, and it advances only when a
     * response fills a page.
     */
    private int mStartPage = 1;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private OrderListAdapter orderListAdapter;
    private EditText mEditSearch;
    View searchBar;
    /**
     * Holds the data of the last successful response.
     */
    List<OrderBean.DahuOrderBean> oderList;
    private String orderState;
    HashMap<String, String> requestMap = new HashMap<>();
    private String act;
    /**
     * True when no load-more request is pending; onLoadMore clears it and both network callbacks
     * set it back, so a failed request does not block later loads.
     */
    private boolean isLoadMore = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_new;
    }

    @Override
    public void initPresenter() {
        // getArguments() must be non-null here or this throws NullPointerException; a missing
        // ORDER_STATE or ACT key leaves that field null.
        orderState = getArguments().getString("ORDER_STATE");
        Logger.d("NewOrderListFragment orderState=" + orderState);
        act = getArguments().getString("ACT");
        // Finishing the activity does not return early, so the rest of setup still runs even with
        // no current user.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("setUserVisibleHint " + act + " isVisibleToUser=" + isVisibleToUser);
    }

    /**
     * Switches this list to another act and reloads page 1 in replace mode; load-more is
     * re-enabled because an earlier short page may have turned it off.
     */
    public void updateAct(String act) {
        Logger.d("updateAct " + act);
        this.act = act;
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderLst();
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets act as it is at this point; updateAct changes only this fragment's
        // field.
        orderListAdapter = new OrderListAdapter(getContext(), datas, act);
        orderListAdapter.setNewOrderListFragment(this);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        setItemDecoration();
        mStartPage = 1;


        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Car-order lists ignore item clicks entirely; act must be non-null here because
                // equals is called on it.
                if (act.equals("car_order_slb") || "car_order_other".equals(act)) {
                    return;
                }

                if (datas.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // A drivingorderid extra is added only when the first detail's first car record
                // has a non-empty id; a null or empty value at any step just skips it.
                if (datas.get(position).getOrderdetail() != null && datas.get(position).getOrderdetail().size() > 0) {
                    OrderBean.DahuOrderBean.OrderdetailBean bean = datas.get(position).getOrderdetail().get(0);
                    if (bean != null) {
                        List<CarOrderInfo> car_detail = bean.getCar_detail();
                        if (car_detail != null && car_detail.size() > 0) {
                            CarOrderInfo info = car_detail.get(0);
                            if (info != null && StringUtils.isNotEmpty(info.getDrivingOrderId())) {
                                intent.putExtra("drivingorderid", info.getDrivingOrderId());
                            }
                        }
                    }
                }
                intent.putExtra("ORDER_ID", datas.get(position).getOrderno());
                // type matters only for bmix_related: "0" opens podetail, "1" ponodetail and "2"
                // pdodetail; any other type, or an act not listed, starts the activity with no ACT
                // extra.
                String type = datas.get(position).type;
                if (act.equals("ltpdo") || act.equals("mine_received_pdo")) {
                    intent.putExtra("ACT", "pdodetail");
                } else if (act.equals("driver_received_po") || act.equals("mine_received_po")) {
                    intent.putExtra("ACT", "podetail");
                } else if (act.equals("driver_placed") || act.equals("driver_received_pono") || act.equals("mine_received_pono")) {
                    intent.putExtra("ACT", "ponodetail");
                } else if (act.equals("bmix_related")) {
                    if ("0".equals(type)) {
                        intent.putExtra("ACT", "podetail");
                    } else  if ("1".equals(type)){
                        intent.putExtra("ACT", "ponodetail");
                    } else  if ("2".equals(type)){
                        intent.putExtra("ACT", "pdodetail");
                    }
                } else if (act.equals("mine_placed")) {
                    intent.putExtra("ACT", "pdodetail");
                } else if (act.equals("car_order_slb") || "car_order_other".equals(act)) {
                    if ("0".equals(type)) {
                        intent.putExtra("ACT", "podetail");
                    } else  if ("1".equals(type)){
                        intent.putExtra("ACT", "ponodetail");
                    } else  if ("2".equals(type)){
                        intent.putExtra("ACT", "pdodetail");
                    }
                }

                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }

    /**
     * Applies one response to the list. A null or empty result in refresh mode, or on page 1,
     * clears the list. A result of 20 or more rows advances the page and hides the footer; fewer
     * rows turn load-more off and show the end. For example, a refresh returning 20 rows moves
     * mStartPage from 1 to 2 and replaces the list; a later load-more returning 7 rows appends
     * them and stops further loading.
     */
    public void returnCardListData(List<OrderBean.DahuOrderBean> cardItemList) {
        // irc is null once the view binding has been released, so late responses are dropped here.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage
                + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        if ((cardItemList == null || cardItemList.size() == 0)
                && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            orderListAdapter.clear();
        }
        // An empty list still reaches this point and, being shorter than 20, turns load-more off;
        // a null list on a later page in append mode changes nothing.
        if (cardItemList != null) {
            // a full page means there may be more to load
            if (cardItemList.size() >= 20) {
                mStartPage++;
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
        }
    }

    private void setItemDecoration() {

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

    /**
     * requestMap is reused across calls and cleared at the start of each one, so only the keys
     * for the current act and state are sent.
     */
    private void requestOrderLst() {
        requestMap.clear();
        // Car-order acts use the mine module and always send coststatus, even when the state is
        // "0".
        if ("car_order_slb".equals(act) || "car_order_other".equals(act)) {
            requestMap.put("mod", "mine");
            requestMap.put("act", act);
            requestMap.put("coststatus", orderState);
        } else {
            requestMap.put("mod", "orderlt");
            requestMap.put("act", act);
            if ("driver_placed".equals(act) ||
                    "mine_placed".equals(act) ||
                    "mine_received_po".equals(act) ||
                    "mine_received_pdo".equals(act) ||
                    "mine_received_pono".equals(act) ||
                    "bmix_related".equals(act)) {
                // For these acts a state of "0" sends no cost-status filter at all.
                if (!"0".equals(orderState)) {
                    requestMap.put("coststatus", orderState);
                }
            } else if ("driver_received_po".equals(act)) {
                // driver_received_po filters on finish_status and sends it whatever the state is.
                requestMap.put("finish_status", orderState);
            } else {
                // All other acts filter on status, again leaving it out for "0".
                if (!"0".equals(orderState)) {
                    requestMap.put("status", orderState);
                }
            }
        }
        requestMap.put("pgnow", String.valueOf(mStartPage));
        // A page size of 20 is the same count returnCardListData uses to decide whether another
        // page may exist.
        requestMap.put("pgcount", "20");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Logger.d("request=" + requestMap);

        // The call is asynchronous; its callbacks may arrive after the view is gone, which the irc
        // null checks cover.
        Api.getDefaultHost().getOrderList(requestMap).enqueue(new BaseCallBack<BaseRespose<List<OrderBean.DahuOrderBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, Throwable t) {
                super.onFailure(call, t);
                // Re-arms load-more even on failure, and stops the refresh indicator and hides the
                // footer if the view still exists.
                isLoadMore = true;
                if (irc != null) {
                    irc.setRefreshing(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderBean.DahuOrderBean>>> call, BaseRespose<List<OrderBean.DahuOrderBean>> response) {
                super.onBaseResponse(call, response);
                isLoadMore = true;
                // A null response makes no change to the list.
                if (response == null) {
                    return;
                }
                if (response.success()) {
                    oderList = response.data;
                    returnCardListData(oderList);
                } else {
                    // An unsuccessful response is treated as no data, so in refresh mode it clears
                    // the list.
                    returnCardListData(null);
                }
            }
        });

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Does nothing while a load-more request is pending; otherwise switches the adapter to
        // append mode and requests the current mStartPage.
        if (isLoadMore) {
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }

    /**
     * Public entry point for reloading page 1 in replace mode, using the same steps as onRefresh.
     */
    public void refreshOrderList() {
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 as a refresh, so the page replaces the current list.
        orderListAdapter.getPageBean().setRefresh(true);
        // Unlike onRefresh, this reload does not show the pull indicator.
        irc.setLoadMoreEnabled(true);
        mStartPage = 1;
        requestOrderLst();
    }

    /**
     * Shows the full-screen loading tip only for a refresh with no rows yet, so appending to or
     * reloading a filled list keeps the rows visible.
     */
    public void showLoading(String msg) {
        if (orderListAdapter.getPageBean().isRefresh() && orderListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * In refresh mode the pull indicator stops, and the error tip shows only when the list is
     * empty; in append mode the footer shows the error instead.
     */
    public void showErrorTip(String msg) {
        Logger.d("showErrorTip:" + msg);
        if (orderListAdapter.getPageBean().isRefresh()) {
            if (orderListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }

            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only clicks on the image_search view start a search; other ids are ignored.
        if (i == R.id.image_search) {
            searchCardByKeyWords(mEditSearch.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads page 1 in replace mode, using the request built by requestOrderLst.
     */
    private void searchCardByKeyWords(String key) {
        orderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }
}
