/*
 * Shows a paged list of account balance records for a chosen year, month and instType, fetched 20
 * at a time with pgnow taken from mStartPage. onResume, pull-to-refresh and date or token events
 * restart at page 1 with the adapter's refresh flag set, so the response replaces the rows.
 * Load-more clears that flag so the next page is appended. Each successful response also posts the
 * income and outcome totals on the EventBus as EVENT_BILL_REQUEST_DATE. The fragment registers for
 * events in initPresenter and unregisters in onDestroyView.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.SpUtils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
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

public class BillListFragment  extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView mIrc;

    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    /**
     * Page number sent as pgnow. It starts at 1 and advances in updateListView only after a full
     * page of 20 rows arrives.
     */
    private int mStartPage = 1;
    private BillListAdapter adapter;
    private List<AccountBalanceInfo.AccountBalanceData> datas = new ArrayList<>();
    /**
     * The same object is reused for every successful response to carry the totals to subscribers.
     */
    private AccountBalanceInfo info = new AccountBalanceInfo();
    /**
     * Stops onLoadMore from starting a second request while one is running. It is cleared when a
     * load-more request starts and set again by either callback.
     */
    private boolean isLoadMore = true;
    /**
     * Year and month filters, read from SEL_YEAR and SEL_MONTH in onResume or replaced by an
     * EVENT_BILL_LIST_DATE event.
     */
    private String year;
    private String month;
    private String instType;

    @Override
    public void initPresenter() {
        try {
            // Registration can throw, for example when the subscriber is already registered; the
            // error is swallowed so setup goes on.
            EventBus.getDefault().register(this);
        } catch (Exception e){
            e.fillInStackTrace();
        }
        // The fragment needs a TYPE argument; if getArguments returns null, this line throws.
        instType = getArguments().getString("TYPE");

    }

    @Override
    public void onResume() {
        // The filters are reloaded on every resume, so a date saved under these keys elsewhere
        // takes effect when the fragment comes back.
        year = SpUtils.getString(getActivity(), "SEL_YEAR");
        month = SpUtils.getString(getActivity(), "SEL_MONTH");
        mStartPage = 1;
        // This request sets the refresh flag, so the response replaces the rows.
        adapter.getPageBean().setRefresh(true);
        requestAccountBalanceList();
        super.onResume();
    }

    @Override
    public void initView() {
        mIrc.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        adapter = new BillListAdapter(getContext(), datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), BillDetailActivity.class);
                String id = adapter.get(position).getId();
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutResource(){
        return R.layout.fragment_account_balance_list;
    }



    public void updateListView(List<AccountBalanceInfo.AccountBalanceData> userList) {
        if (mIrc == null) {
            return;
        }

        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0)
                + " userList=" + userList);

        // An empty page clears the list and shows the empty tip only on a refresh or on page 1; an
        // empty load-more page leaves the existing rows in place.
        if (userList == null || userList.size() == 0) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                adapter.clear();
            }
        }
        if (userList != null) {
            // A page of 20 or more rows means more may follow, so the page counter advances and
            // load-more stays on. A shorter page, such as 7 rows or an empty one, turns load-more
            // off and shows the end footer.
            if (userList.size() >= 20) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // On a refresh the rows are replaced and the spinner stops; otherwise the page is
            // appended.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(userList);
            } else {
                adapter.addAll(userList);
            }
        } else {
            // A null list, as when the response has no balance_detail, ends paging and stops the
            // spinner.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }

    }


    /**
     * Builds the query from the current filters and mStartPage, so callers must set mStartPage and
     * the refresh flag before calling.
     */
    private void requestAccountBalanceList(){
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "account_balance");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("year", year);
        params.put("month", month);
        params.put("inst_type", "" + instType);
        params.put("pgnow", "" + mStartPage);
        params.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefaultHost().getAccountBalanceList(params).enqueue(new BaseCallBack<BaseRespose<AccountBalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<AccountBalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure the list stays as it was; only the spinner and the footer are reset,
                // so the user can try again.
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
                List<AccountBalanceInfo.AccountBalanceData> temps = new ArrayList<>();
                if(response.success()){
                    // A success with no data returns before updateListView, so neither the list
                    // nor the refresh spinner is touched.
                    if(response.data == null){
                        return;
                    }
                    temps = response.data.getBalance_detail();
                    info.setOutcome(response.data.getOutcome());
                    info.setIncome(response.data.getIncome());
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BILL_REQUEST_DATE, info));
                }else{
                    // On a failed response temps is still the empty list, so updateListView treats
                    // it as an empty page.
                    if(!TextUtils.isEmpty(response.message)){
                        showLongToast(response.message);
                    }
                }
                updateListView(temps);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if(isLoadMore) {
            // Clearing the refresh flag makes updateListView append the next page instead of
            // replacing the rows.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestAccountBalanceList();
        }
    }

    @Override
    public void onRefresh() {
        refreshOrderList();
    }

    /**
     * Turns load-more back on, since a short page may have disabled it, and restarts from page 1.
     */
    private void refreshOrderList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestAccountBalanceList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // A date event with a null payload still refreshes, keeping the old year and month.
        if(msg.code == MessageEvent.EVENT_BILL_LIST_DATE){
            AccountBalanceInfo info = (AccountBalanceInfo) msg.data;
            if(info != null){
                year = info.getYear();
                month = info.getMonth();
            }
            refreshOrderList();
        }else if(msg.code == MessageEvent.EVENT_CHANGE_TOKEN){
            // A token change refreshes only when the message contains this class's name.
            if(msg.message.contains(getClass().getName())){
                refreshOrderList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registration in initPresenter; any exception here is ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception e){
            e.fillInStackTrace();
        }
    }
}
