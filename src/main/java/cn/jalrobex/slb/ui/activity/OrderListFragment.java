/*
 * Shows a paged list of orders loaded from the server and opens a detail screen when a row is
 * tapped. Refresh, resume and search all restart at page 1 and mark the adapter's page state as a
 * refresh, while load-more marks it as an append. requestOrderLst builds the query from the shared
 * requestMap and mStartPage. Its callback merges the two order lists from the response and passes
 * them to returnCardListData, which chooses between replacing and appending and decides whether
 * more pages remain. The isLoadMore flag blocks a second load-more until the current request
 * answers.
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

public class OrderListFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Handed to the adapter at construction; the click handler reads the tapped row from this list
     * by position.
     */
    private List<OrderBean.DahuOrderBean> datas = new ArrayList<>();
    /**
     * Sent as coststatus unless it equals "0".
     */
    private String orderState;
    private OrderListAdapter orderListAdapter;
    /**
     * 1-based page number sent as pgnow; it moves on only after a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    HashMap<String, String> requestMap = new HashMap<>();
    /**
     * Set to false when a load-more request starts and back to true on any response or failure, so
     * at most one load-more runs at a time.
     */
    private boolean isLoadMore = true;
    List<OrderBean.DahuOrderBean> dahuOrderList;
    List<OrderBean.DahuOrderBean> roleOrderList;
    View searchBar;
    private EditText mEditSearch;
    /**
     * Both the server action sent with each request and the key that picks the detail mode for a
     * tapped order.
     */
    private String act;



    @Override
    public void initPresenter() {
        // The fragment must be created with arguments; ORDER_STATE and ACT are read from them.
        orderState = getArguments().getString("ORDER_STATE");

        act=getArguments().getString("ACT");
        // Requests send the cached user's id, so without a cached user the host activity is
        // closed.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderListAdapter(getContext(), datas,act);
        irc.setAdapter(orderListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 10, 10));
        setItemDecoration();
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                OrderBean.DahuOrderBean dahuOrderBean = datas.get(position);
                intent.putExtra("ORDER_ID", dahuOrderBean.getOrderno());
                // Each level is checked for null and emptiness, and only the first detail and its
                // first car are read; drivingorderid is added only when non-empty, so the detail
                // screen may not receive it.
                if(dahuOrderBean.getOrderdetail()!=null&&dahuOrderBean.getOrderdetail().size()>0){
                    OrderBean.DahuOrderBean.OrderdetailBean detailBean = dahuOrderBean.getOrderdetail().get(0);

                    if(detailBean!=null){

                        List<CarOrderInfo> car_detail = detailBean.getCar_detail();
                        if(car_detail!=null&&car_detail.size()>0){
                            CarOrderInfo carOrderInfo = car_detail.get(0);
                            if(carOrderInfo!=null){
                                if(StringUtils.isNotEmpty(carOrderInfo.getDrivingOrderId())){
                                    intent.putExtra("drivingorderid",carOrderInfo.getDrivingOrderId());
                                }

                            }
                        }

                    }

                }
                // Maps ltpdo to pdodetail, ltorder to podetail and ltpono to ponodetail; any other
                // act sends no ACT extra.
                if(act.equals("ltpdo")){
                    intent.putExtra("ACT","pdodetail");
                }else if(act.equals("ltorder")){
                    intent.putExtra("ACT","podetail");
                }else if (act.equals("ltpono")){
                    intent.putExtra("ACT","ponodetail");
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    private void setItemDecoration() {
    }


    /**
     * Applies one page of results; the early return covers responses that arrive after the views
     * were unbound. Example: a refresh that returns 20 rows moves mStartPage from 1 to 2, hides
     * the footer and replaces the list; a load-more that returns 7 rows disables load-more, shows
     * THE_END and appends them.
     */
    public void returnCardListData(List<OrderBean.DahuOrderBean> cardItemList) {
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " "
                + (cardItemList == null || (cardItemList.size() == 0)) + " cardItemList=" + cardItemList);
        // A null or empty result clears the list only on a refresh or the first page; an empty
        // load-more page keeps the rows already shown.
        if ((cardItemList == null || (cardItemList.size() == 0)) && (orderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            orderListAdapter.clear();
        }
        if (cardItemList != null) {
            // A full page (20 items) means more may follow
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag set by the caller decides between replacing and appending.
            if (orderListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                orderListAdapter.replaceAll(cardItemList);
            } else {
                orderListAdapter.addAll(cardItemList);
            }
        } else {
            // A null list comes from an unsuccessful response: paging stops and the refresh
            // spinner is cleared.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Setting the flag before the request makes the callback replace the list instead of
        // appending to it.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }

    /**
     * requestMap is a field reused across calls, so each put overwrites the value from the
     * previous request. pgcount 20 matches the full-page threshold in returnCardListData.
     */
    private void requestOrderLst() {
        requestMap.put("mod", "dahu");
        requestMap.put("act", act);
        if (!"0".equals(orderState)) {
            requestMap.put("coststatus", orderState);
        }
        requestMap.put("pgnow", String.valueOf(mStartPage));
        requestMap.put("pgcount", "20");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Logger.d("request=" + requestMap);

        // The call runs asynchronously, so the callbacks below can fire after the view is gone.
        Api.getDefaultHost()
                .getDahuOrderList(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<OrderBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<OrderBean>> call, Throwable e) {
                        super.onFailure(call, e);
                        // Re-enabled on failure so the user can retry load-more.
                        isLoadMore = true;
                        // irc is null once the views are unbound, so the error UI is skipped then.
                        if (irc != null) {
                            showErrorTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<OrderBean>> call, BaseRespose<OrderBean> respose) {
                        super.onBaseResponse(call, respose);
                        isLoadMore = true;
                        // A null response leaves the list and the refresh state as they are.
                        if (respose == null) {
                            return;
                        }
                        if (respose.success()) {
                            OrderBean data = respose.data;

                            if (data != null) {
                                // The order counts go to the host only when it is an
                                // OrderListActivity.
                                if (getActivity() instanceof OrderListActivity) {
                                    ((OrderListActivity) getActivity()).showOrderMsg(data.qb, data.dzf, data.shz,data.ywz,data.jxz);
                                }
                                // Dahu orders come first, then role orders, in a new list; if both
                                // are missing the list is empty, and returnCardListData treats it
                                // as the last page.
                                dahuOrderList = data.getDahuOrder();
                                roleOrderList = data.getRoleOrder();
                                List<OrderBean.DahuOrderBean> orderBeanList=new ArrayList<>();
                                if(dahuOrderList !=null)
                                   if(dahuOrderList.size()>0)
                                      orderBeanList.addAll(dahuOrderList);
                                if(roleOrderList !=null)
                                    if(roleOrderList.size()>0)
                                    orderBeanList.addAll(roleOrderList);
                                returnCardListData(orderBeanList);
                            }

                        } else {
                            // An unsuccessful response takes the null path in returnCardListData.
                            returnCardListData(null);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignores the callback while an earlier load-more is still waiting for its response.
        if (isLoadMore) {
            // Marks the request as an append, so returnCardListData adds rows and keeps mStartPage
            // as the next page.
            orderListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderLst();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first time the fragment is shown.
        orderListAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        requestOrderLst();
    }


    public void showLoading(String loadtip) {
        // The full-screen loading tip appears only for a refresh while the list is empty.
        if (orderListAdapter.getPageBean().isRefresh() && orderListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {

        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    public void showErrorTip(String statusMsg) {
        Logger.d("showErrorTip:" + statusMsg);
        // On a refresh the error tip replaces the list only when it has no rows; on load-more only
        // the footer shows the error.
        if (orderListAdapter.getPageBean().isRefresh()) {

            if (orderListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(statusMsg);
            }
            irc.setRefreshing(false);

        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_search) {
            searchCardByKeyWords(mEditSearch.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Restarts from page 1 as a refresh, with the same request parameters as onRefresh.
     */
    private void searchCardByKeyWords(String toString) {
        orderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderLst();
    }
}
