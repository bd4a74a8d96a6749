/*
 * Lists the user's unavailable coupons (status "2") in pages of 20 with pull-to-refresh and
 * load-more. Refresh resets to page 1 and marks the adapter's page bean as a refresh, so results
 * replace the list. Load-more marks it as an append and blocks further load-more calls until the
 * current request finishes. Each response passes through returnListData, which updates the paging
 * state, the footer and the empty view. An EventBus token-change event aimed at this class
 * triggers a refresh.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvalidCouponListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    private CouponListAdapter adapter;

    private int mStartPage = 1;
    /**
     * Used both as the request's status filter and as the adapter's list type, where "2" selects
     * the unavailable layout and status stamps.
     */
    private String couponStatus = "2";
    private List<CouponListInfo> datas = new ArrayList<>();
    /**
     * Gate for onLoadMore: cleared when a load-more starts and set again when the request fails or
     * returns, so only one load-more runs at a time.
     */
    private boolean isLoadMore = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invalid_coupon_list;
    }

    @Override
    public void initPresenter() {
        try {
            // Registered here and unregistered in onDestroy; either call failing is swallowed.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "无效券", null, null);
        initList();
    }

    private void initList() {
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter(this, datas, couponStatus);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        requestListData();
    }

    private void requestListData() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Requests page mStartPage with 20 items. That size must match the full-page check in
        // returnListData.
        map.put("pgnow", String.valueOf(mStartPage));
        map.put("pgcount", "20");
        map.put("userid", userId);
        map.put("status", couponStatus);
        showLoadingDialog();
        Api.getDefault(5).requestCouponlist(map).enqueue(new BaseCallBack<BaseRespose<List<CouponListInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CouponListInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                isLoadMore = true;
                dismissLoadingDialog();
                irc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CouponListInfo>>> call, BaseRespose<List<CouponListInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null body returns without calling returnListData, so the refresh indicator and
                // footer stay as they were.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    returnListData(null);
                    return;
                }
                List<CouponListInfo> couponListInfoList = response.data;
                returnListData(couponListInfoList);
            }
        });

    }

    public void returnListData(List<CouponListInfo> couponListInfoList) {
        if (irc == null) {
            return;
        }
        // An empty or missing page clears the list and shows the no-data view only on a refresh or
        // the first page. An empty later page keeps the rows already loaded.
        if (couponListInfoList == null || couponListInfoList.size() == 0) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();
                layoutNoData.setVisibility(View.VISIBLE);
            }
        }

        if (couponListInfoList != null) {
            // A full page of 20 moves to the next page and hides the footer, while 7 items, for
            // example, means the last page, so load-more is disabled and the end footer shown.
            if (couponListInfoList.size() >= 20) {
                ++mStartPage;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag, set by refreshList or onLoadMore, decides between replacing the
            // rows, which also cancels their timers, and appending.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(couponListInfoList);
            } else {
                adapter.addAll(couponListInfoList);
            }

        } else {
            // A failed response (null list) ends paging and stops the refresh indicator.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Marks the next result as an append before requesting the page already advanced by
            // the previous response.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestListData();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Resets paging to page 1, re-enables load-more and hides the empty view before requesting, so
     * the response replaces the list.
     */
    private void refreshList() {
        layoutNoData.setVisibility(View.GONE);
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Refreshes only for token-change events whose message contains this class's name.
        if (msg.code == MessageEvent.EVENT_CHANGE_TOKEN && msg.message.contains(getClass().getName())) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
