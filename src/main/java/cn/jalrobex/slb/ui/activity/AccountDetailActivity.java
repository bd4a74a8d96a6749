/*
 * Shows the user's balance detail as a paged list with pull-to-refresh and load-more. Each request
 * rebuilds a shared parameter map from mStartPage with a page size of 20. updateListView then uses
 * the page size to decide whether more pages exist, and the adapter's refresh flag to decide
 * whether to replace or append rows. onRefresh sets that flag and resets to page 1, while
 * onLoadMore clears it and asks for the page already advanced by the last full response.
 * isLoadMore keeps load-more from sending a second request while one is pending.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountDetail;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.AccountDetailListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class AccountDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    public static final int REQUEST_ADDTEACHER = 102;
    private List<AccountDetail> datas = new ArrayList<>();
    private AccountDetailListAdapter accountDetailListAdapter;
    /**
     * Next page to request, starting at 1; it is advanced only when a full page of 20 rows
     * arrives.
     */
    private int mStartPage = 1;
    /**
     * Reused for every request and cleared first, so no parameter from an earlier call remains.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * False only while a load-more request is pending; every response or failure sets it back to
     * true.
     */
    private boolean isLoadMore = true;

    /**
     * 零钱明细
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 我的零钱明细列表
     */
    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "member");
        paramMap.put("act", "acount_balance_detail");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("pgnow", mStartPage + "");
        // The page size of 20 must match the threshold in updateListView that decides whether
        // another page exists.
        paramMap.put("pgcount", 20 + "");
        showLoadingDialog();
        Api.getDefaultHost().getBalanceInfoDetail(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<List<AccountDetail>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<AccountDetail>>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        // On failure the spinner and footer stop while the rows and page number
                        // stay unchanged, so the same page is requested next time.
                        dismissLoadingDialog();
                        if (mIrc != null) {
                            mIrc.setRefreshing(false);
                            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        }
                        isLoadMore = true;
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<AccountDetail>>> call,
                                               BaseRespose<List<AccountDetail>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        isLoadMore = true;
                        // A server error shows its message and keeps the current rows and page.
                        if (!respose.success()) {
                            showLongToast(respose.message);
                            if (mIrc != null) {
                                mIrc.setRefreshing(false);
                                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            }
                            return;
                        }
                        updateListView(respose.data);
                    }
                });

    }

    public void updateListView(List<AccountDetail> datas) {
        if (mIrc == null) return;// activity销毁时
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (datas == null || datas.size() == 0) + " userList=" + datas);
        // The empty tip shows only for an empty first page or a refresh. An empty later page
        // leaves the list alone.
        if ((datas == null || datas.size() == 0) && (accountDetailListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            accountDetailListAdapter.clear();
        }
        if (datas != null) {
            // A full page means another may follow: 20 rows move mStartPage from 1 to 2. Fewer
            // rows, say 7, disable load-more and show the end footer until a refresh enables it
            // again.
            if (datas.size() >= 20) {
                mStartPage++;
                // 还有更多数据，隐藏加载状态
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {  // 说明没有更多数据
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag, set by onRefresh or onLoadMore, decides between replacing the rows
            // and appending them.
            if (accountDetailListAdapter.getPageBean().isRefresh()) { // 如果是刷新，替换所有
                mIrc.setRefreshing(false);
                accountDetailListAdapter.replaceAll(datas);
            } else { // 不是刷新，直接添加
                accountDetailListAdapter.addAll(datas);
            }
        } else {
            // A null list stops both indicators; on a refresh it also empties the list, while a
            // load-more keeps what is shown.
            mIrc.setRefreshing(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (accountDetailListAdapter.getPageBean().isRefresh()) {
                accountDetailListAdapter.clear();
            }
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "零钱明细", null, null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        // The shared list is emptied before the adapter gets it, so the size check below sees zero
        // and loads page 1.
        datas.clear();
        accountDetailListAdapter = new AccountDetailListAdapter(this, datas);
        mIrc.setAdapter(accountDetailListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        if (accountDetailListAdapter.getSize() <= 0) {
            mStartPage = 1;
            requestTeacherList();
        }
        accountDetailListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because an earlier short page may have turned it off.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        accountDetailListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while a previous load-more is pending; the page sent is the one updateListView
        // last advanced to.
        if (isLoadMore) {
            accountDetailListAdapter.getPageBean().setRefresh(false);                  // 不是刷新状态
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestTeacherList();

        }
    }
}
