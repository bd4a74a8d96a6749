/*
 * Shows a list of service notifications for the user id held in SLBAppCache, with pull-to-refresh,
 * pages of 20, and a tap on a row opening the detail screen. onResume, onRefresh and onLoadMore
 * each set the adapter's page bean refresh flag and mStartPage, then call
 * requestNotificationMessage. requestNotificationMessage sends the page request, and its callback
 * hands the items to returnListData. returnListData replaces the list when the refresh flag is
 * set, appends otherwise, and advances mStartPage only after a full page. isLoadMore lets only one
 * load-more request run at a time.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ServiceNotificationInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.ServiceNotificationListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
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

/**
 * description:服务通知
 */

public class ServiceNotificationListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Page number sent as pgnow, starting at 1; every refresh resets it, and returnListData raises
     * it by one after each full page.
     */
    private int mStartPage = 1;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private ServiceNotificationListAdapter adapter;
    /**
     * List given to the adapter's constructor; the item click handler reads ids from it by
     * position.
     */
    private List<ServiceNotificationInfo> notificationList = new ArrayList<>();
    /**
     * False while a load-more request is in flight, so repeated load-more triggers send only one
     * request; both request callbacks set it back to true.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "服务通知", null, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceNotificationListAdapter(this, notificationList);
        recyclerView.setAdapter(adapter);
        // Pulling down and reaching the end of the list call back into onRefresh and onLoadMore
        // below.
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, 10));
        mStartPage = 1;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                Intent intent = new Intent(ServiceNotificationListActivity.this, ServiceNotificationDetailActivity.class);
                // The clicked position indexes notificationList, and that item's id goes to the
                // detail screen as the notice_id extra.
                intent.putExtra("notice_id", notificationList.get(i).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 返回列表数据
     *
     * @param cardItemList 通知列表数据
     */
    public void returnListData(List<ServiceNotificationInfo> cardItemList) {
        // The callback runs after the network reply, by which time unbind may have set the view to
        // null; in that case the reply is dropped.
        if (recyclerView == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null ||
                cardItemList.size() == 0)
                + " cardItemList=" + cardItemList);
        // A null or empty page clears the list only for a refresh or for the first page; an empty
        // later page leaves the rows already shown.
        if ((cardItemList == null || cardItemList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            recyclerView.setRefreshing(false);
            adapter.clear();
        }
        if (cardItemList != null) {
            // A full page of 20 (the pgcount sent) means more may follow, so the next load-more
            // asks for the next page: after page 1 returns 20 items, mStartPage becomes 2. A
            // shorter page, including an empty one, ends paging until onRefresh turns load more
            // back on.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                recyclerView.setLoadMoreEnabled(false);
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // The flag set by onResume, onRefresh or onLoadMore decides whether this page replaces
            // the list or is appended to it.
            if (adapter.getPageBean().isRefresh()) {
                recyclerView.setRefreshing(false);
                adapter.replaceAll(cardItemList);
            } else {
                adapter.addAll(cardItemList);
            }
        }
    }

    /**
     * 服务器通知
     */
    private void requestNotificationMessage() {
        showLoadingDialog();
        HashMap<String, String> args = new HashMap<>();
        args.put("mod", "member");
        args.put("act", "mainpage_message");
        args.put("type", "4");
        args.put("userid", SLBAppCache.getInstance().getUserId());
        // pgcount must stay equal to the 20 that returnListData uses to detect a full page;
        // otherwise paging stops early or never ends.
        args.put("pgnow", "" + mStartPage);
        args.put("pgcount", "20");
        Api.getDefaultHost().getMainNotification(args).enqueue(new BaseCallBack<BaseRespose<List<ServiceNotificationInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<ServiceNotificationInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                stopLoadingViews();
                // Setting the flag back here lets the user retry load more after a failed request.
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<ServiceNotificationInfo>>> call, BaseRespose<List<ServiceNotificationInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null body and a reply whose success() is false both stop the spinners and
                // leave the list untouched; only the second shows the server's message.
                if (respose == null) {
                    stopLoadingViews();
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    stopLoadingViews();
                    showLongToast(respose.message);
                    return;
                }
                // Only a successful reply reaches the list; its data may be null, and
                // returnListData handles that case.
                returnListData(respose.data);
            }
        });
    }

    /**
     * Stops the refresh spinner and hides the load-more footer after a failed or unusable reply;
     * it does nothing once the view is unbound.
     */
    private void stopLoadingViews() {
        if (recyclerView == null) return;
        recyclerView.setRefreshing(false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while an earlier load-more request is still running.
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
        // A short page disables load more in returnListData, so each refresh turns it back on
        // before page 1 is fetched again.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshing(true);
        mStartPage = 1;
        recyclerView.setRefreshing(true);
        requestNotificationMessage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again every time the screen comes back, starting from page 1. The
        // refresh flag is set here, so the answer replaces the list.
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestNotificationMessage();
    }
}
