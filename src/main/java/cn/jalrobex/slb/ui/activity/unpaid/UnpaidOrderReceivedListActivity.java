/*
 * Shows the driver's unpaid orders as a paged, pull-to-refresh list under the offline-orders
 * title. requestNotificationMessage fetches page mStartPage in pages of 20 rows and passes a
 * successful result to returnListData. That method replaces the rows on refresh and appends them
 * on load-more, and it advances the page only after a full page. Resume and pull-to-refresh
 * restart at page 1, while load-more keeps the current page and is gated by isLoadMore until the
 * pending request finishes.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.AroundOrderListByTAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UnpaidOrderReceivedListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;


    /**
     * Page to request next; returnListData increments it after each full page of 20.
     */
    private int mStartPage = 1;//开始请求的角标

    private AroundOrderListByTAdapter adapter;


    private List<AroundOrder> datas = new ArrayList<>();


    /**
     * Cleared by onLoadMore and set back to true in both callbacks, so only one load-more request
     * is in flight at a time.
     */
    private boolean isLoadMore = true;//是否可以加载更多

    @Override
    public void initView() {
        setToolBarInfo(true,"线下订单",null,null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AroundOrderListByTAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, 10));

        // The page is also reset in onResume, which makes the first request.
        mStartPage = 1;

    }


    public void returnListData( List<AroundOrder> cardItemList) {
        if (recyclerView == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // On an empty refresh or empty first page, the spinner stops and the list is cleared; this
        // screen has no separate empty view.
        if ((cardItemList == null || cardItemList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            recyclerView.setRefreshing(false);
            adapter.clear();
        }

        // A null list leaves the rows, the footer and load-more as they were.
        if (cardItemList != null) {
            //判断是否有下一页
            if (cardItemList.size() >= 20) {
                mStartPage++;
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {//没有更多了
                recyclerView.setLoadMoreEnabled(false);
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag set by refresh and resume replaces the rows; the flag cleared by
            // onLoadMore appends them.
            if (adapter.getPageBean().isRefresh()) {
                recyclerView.setRefreshing(false);
                adapter.replaceAll(cardItemList);
            } else {
                adapter.addAll(cardItemList);
            }
        }

    }

    private void driverJiedan(){
    }

    /**
     * 获取司机未付款订单列表
     * userid
     * pgnow
     * pgcount
     */
    private void requestNotificationMessage() {
        showLoadingDialog();
        // This local map shadows the datas field inside the method and holds only the request
        // parameters.
        HashMap<String, String> datas = new HashMap<>();
        datas.put("userid", SLBAppCache.getInstance().getUserId());
        datas.put("pgnow", "" + mStartPage);
        datas.put("pgcount", "20");
        Api.getDefault(5).getdriverUnpaidOrderlist(datas).enqueue(new BaseCallBack<BaseRespose<List<AroundOrder>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AroundOrder>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                // recyclerView is null after the bindings are cleared, so the views are touched
                // only while bound.
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AroundOrder>>> call, BaseRespose<List<AroundOrder>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null response shows a generic retry toast and an unsuccessful one shows the
                // server's message; in both cases the rows stay unchanged.
                if (response == null) {//数据返回错误
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (response.success()) {
                    returnListData(response.data);
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onLoadMore(View view) {
        // The refresh flag is cleared so the next page is appended, and the gate stays closed
        // until a callback reopens it.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestNotificationMessage();
        }
    }

    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshing(true);
        mStartPage = 1;
        recyclerView.setRefreshing(true);
        requestNotificationMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the refresh flag set, so the list is replaced with
        // current data.
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestNotificationMessage();
    }

}
