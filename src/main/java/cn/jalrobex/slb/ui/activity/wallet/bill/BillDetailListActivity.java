/*
 * Shows a paged list of balance records, optionally narrowed by an id passed in the launching
 * intent, with income and outcome totals above it. initView builds the list and sends the first
 * request. Each request sends the user id, the optional id, the current page and a page size of
 * 20. Its response sets the totals and the toolbar title before updateListView merges the records.
 * Pull-to-refresh and a matching token-change event both restart from page 1 and replace the rows,
 * while load-more appends. Tapping a record opens BillDetailActivity with that record's id.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 账户余额-明细-列表
 */
public class BillDetailListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.tv_outcome)
    TextView tvOutcome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    /**
     * One-based page number sent as pgnow. It advances only after a full page of 20 arrives, and
     * refresh resets it to 1.
     */
    private int mStartPage = 1;
    /**
     * Optional filter read from the intent; when empty it is left out of the request.
     */
    private String id;

    private BillListAdapter adapter;
    /**
     * Handed to the adapter at construction; the rows are changed afterwards only through the
     * adapter's clear, replaceAll and addAll.
     */
    private List<AccountBalanceInfo.AccountBalanceData> datas = new ArrayList<>();

    @Override
    public void initPresenter() {
        // A failed registration is caught so the screen still opens, but it will then miss
        // token-change reloads.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new BillListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);
        // The position is looked up in the adapter, so the id comes from the record currently
        // shown in that row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(BillDetailListActivity.this, BillDetailActivity.class);
                intent.putExtra("id", adapter.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // First load, with mStartPage still 1.
        requestBalanceRelated();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance_detail_list;
    }


    /**
     * 是否允许加载更多（请求未返回前不重复加载）
     */
    private boolean isLoadMore = true;

    /**
     * Returns when mIrc is null, which covers a response that arrives after the views were
     * unbound.
     */
    public void updateListView(List<AccountBalanceInfo.AccountBalanceData> userAccountBalances) {
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userAccountBalances == null || userAccountBalances.size() == 0) + " userList=" + userAccountBalances);
        // A null or empty result shows the empty tip and clears old rows only on the first page or
        // a refresh. An empty load-more page keeps the rows already shown.
        if ((userAccountBalances == null || userAccountBalances.size() == 0)
                && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            adapter.clear();
        }

        if (userAccountBalances != null) {
            // Page size 20 decides paging. With 20 records on page 1, mStartPage becomes 2 and
            // load-more stays on. With 7, load-more is disabled and the footer shows the end until
            // a refresh turns it back on.
            if (userAccountBalances.size() >= 20) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false); // 禁用加载更多
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh replaces the rows and stops the spinner; a load-more appends to the rows.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(userAccountBalances);
            } else {
                adapter.addAll(userAccountBalances);
            }
        } else {
            // A null list is treated as the end of the data.
            mIrc.setLoadMoreEnabled(false); // 禁用加载更多
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // isLoadMore is false while a request is in flight, and both callbacks set it back to
        // true, so repeated scroll triggers send only one request.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestBalanceRelated();
        }
    }

    @Override
    public void onRefresh() {
        refreshOrderList();
    }

    private void refreshOrderList() {
        // Re-enables load-more, which an earlier short page may have switched off, before starting
        // again from page 1 in refresh mode.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestBalanceRelated();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's full name trigger a reload;
        // events aimed at other screens are ignored here.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            refreshOrderList();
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


    private void requestBalanceRelated() {
        showLoadingDialog();
        HashMap params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("pgnow", mStartPage + "");
        params.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).getBalanceRelated(params).enqueue(new BaseCallBack<BaseRespose<AccountBalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<AccountBalanceInfo>> call, Throwable error) {
                super.onFailure(call, error);
                dismissLoadingDialog();
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AccountBalanceInfo>> call, BaseRespose<AccountBalanceInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // Starts as an empty list, so a failed response still reaches updateListView and
                // shows the empty tip on page 1.
                List<AccountBalanceInfo.AccountBalanceData> list = new ArrayList<>();
                if (response.success()) {
                    // A success with no data returns before updateListView, leaving the list and
                    // any refresh spinner as they were.
                    if (response.data == null) {
                        return;
                    }
                    list = response.data.getBalance_detail();
                    tvOutcome.setText("支出：" + response.data.getOutcome());
                    tvIncome.setText("收入：" + response.data.getIncome());
                    // 设置标题
                    String orderno = response.data.getOrderno();

                    // The toolbar title is set to the order number from the response.
                    setToolBarInfo(true, orderno, null, null);
                } else if (!TextUtils.isEmpty(response.message)) {
                    showLongToast(response.message);
                }

                updateListView(list);
            }
        });
    }
}
