/*
 * Shows a paged list of balance changes for one account, filtered by year, month and an optional
 * change type. initView sets the current month and sends the first page request, then fetches the
 * filter types. The date picker, the drawer's confirm button, pull-to-refresh and load-more each
 * reset or advance mStartPage and call requestAuthChangeList, whose callback feeds updateListView
 * and the two summary totals. The grid selection writes selListType and selListName, which the
 * next request reads. A response with errid 402 sets a flag instead of updating, and an
 * EVENT_CHANGE_TOKEN event naming this class later repeats the flagged request.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.OrderFilterGridAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Serves as its own pull-to-refresh and load-more listener for the recycler view; both are
 * registered in initView.
 */
public class CmBillListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.tv_outcome)
    TextView tvOutcome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.action_select)
    TextView actionSelect;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.filter_grid_view)
    GridView filterGridView;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;

    /**
     * Read from the launching intent and sent with every list and type request as mineid and
     * account_id.
     */
    private String mineid;
    private String accountId;


    /**
     * Page number sent as pgnow; it is reset to 1 for any fresh query and is only incremented in
     * updateListView after a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    private CmBillListAdapter adapter;
    /**
     * Row list handed to the adapter at construction; the item click handler reads the tapped row
     * from it by position.
     */
    private List<AccountBalanceInfo.AccountBalanceData> datas = new ArrayList<>();
    /**
     * year and month are the query period, sent as strings; getCalendar leaves the month unpadded
     * (March gives "3") while the picker gives two digits ("03").
     */
    private String year;
    private String month;
    /**
     * Type and label of the selected filter entry; selListType stays null until the type list
     * loads, and the request sends no type key while it is empty.
     */
    private String selListType;
    private String selListName;


    /**
     * Set when the last list response carried errid 402, so onMessageEvent knows to repeat the
     * list request; any other successful response clears it.
     */
    private boolean authChangeListChangeToken = false;
    /**
     * Gate that lets only one load-more request run at a time; onLoadMore closes it and both
     * response callbacks reopen it.
     */
    private boolean isLoadMore = true;

    /**
     * Same role as authChangeListChangeToken, but for the filter type request in getListType.
     */
    private boolean typeChangeToken = false;


    /**
     * The ids must be in place before initView, whose first requests send them; registering with
     * EventBus lets onMessageEvent receive token events until onDestroy unregisters.
     */
    @Override
    public void initPresenter() {
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "额度账单", null, null);
        // getCalendar sets year and month to today's and already starts the first page request.
        getCalendar();
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new CmBillListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);
        // Opens CmBillDetailActivity for the tapped row, passing it as the detailInfo extra; long
        // clicks are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                AccountBalanceInfo.AccountBalanceData accountBalanceData = datas.get(i);
                Intent intent = new Intent(CmBillListActivity.this, CmBillDetailActivity.class);
                intent.putExtra("detailInfo", accountBalanceData);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        // Loads the filter types for the drawer; a successful result builds the grid in
        // initfilterData.
        getListType();
    }

    /**
     * Zeroes both summary totals before a new query, so the previous query's totals are not shown
     * while the request runs.
     */
    private void initData() {
        tvOutcome.setText("减少：¥0");
        tvIncome.setText("增加：¥0");
    }

    private void getCalendar() {
        Calendar c = Calendar.getInstance();
        int yearInt = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January yields 0 and the +1 gives the 1 to 12 value the
        // request sends.
        int monthInt = c.get(Calendar.MONTH) + 1;
        year = String.valueOf(yearInt);
        month = String.valueOf(monthInt);
        tvYear.setText(year);
        tvMonth.setText(month);
        mStartPage = 1;
        requestAuthChangeList();
    }



    /**
     * Builds the drawer grid from the server's filter types and preselects the first entry; an
     * empty or null list leaves the drawer without a grid. Each tap clears every entry's isSelect
     * before marking the tapped one, so exactly one stays selected. Tapping or resetting only
     * changes selListType and selListName, and nothing is requested until confirm.
     */
    private void initfilterData(List<OrderListFilterInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        OrderFilterGridAdapter gridAdapter = new OrderFilterGridAdapter(this, list);
        filterGridView.setAdapter(gridAdapter);
        selFilterListAll(list, gridAdapter);
        filterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                setListInitState(list);
                OrderListFilterInfo orderListFilterInfo = list.get(position);
                selItemGrid(orderListFilterInfo, gridAdapter);
            }
        });
        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setListInitState(list);
                selFilterListAll(list, gridAdapter);
            }
        });

        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the chosen filter: closes the drawer, zeroes the totals, shows the
                // chosen name on the action view and requests page 1 with the refresh flag set, so
                // updateListView replaces the rows instead of appending.
                drawerLayout.closeDrawers();
                initData();
                actionSelect.setText(selListName);
                adapter.getPageBean().setRefresh(true);
                mIrc.setLoadMoreEnabled(true);
                mStartPage = 1;
                requestAuthChangeList();
            }
        });
    }

    /**
     * The first entry is the default choice; the list must be non-empty, which initfilterData
     * checks before calling this.
     */
    private void selFilterListAll(List<OrderListFilterInfo> list, OrderFilterGridAdapter gridAdapter) {
        OrderListFilterInfo orderListFilterInfo = list.get(0);
        selItemGrid(orderListFilterInfo, gridAdapter);
    }

    /**
     * Marks the entry selected and copies its name and type into the fields the next request
     * reads; it does not clear other entries, so callers run setListInitState first.
     */
    private void selItemGrid(OrderListFilterInfo orderListFilterInfo, OrderFilterGridAdapter gridAdapter) {
        if (orderListFilterInfo == null) {
            return;
        }
        orderListFilterInfo.isSelect = true;
        selListName = orderListFilterInfo.getName();
        selListType = orderListFilterInfo.getType();
        gridAdapter.notifyDataSetChanged();
    }

    private void setListInitState(List<OrderListFilterInfo> list) {
        for (OrderListFilterInfo orderListFilterInfo : list
        ) {
            orderListFilterInfo.isSelect = false;
        }
    }


    @OnClick({R.id.ll_date_select, R.id.action_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date_select:
                // The picker range ends at today, so later months can't be chosen; setType shows
                // only the year and month columns.
                final Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                final Calendar endDate = null;

                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The choice is formatted as a four-digit year and a two-digit month, so a
                        // date in March gives "03".
                        year = TimeUtil.getFormatTime("yyyy", date);
                        month = TimeUtil.getFormatTime("MM", date);
                        tvYear.setText(year);
                        tvMonth.setText(month);
                        // Clears the rows and totals, re-enables load-more and requests page 1 for
                        // the chosen month.
                        initData();
                        if (adapter != null) {
                            adapter.clear();
                        }
                        mIrc.setLoadMoreEnabled(true);
                        mStartPage = 1;
                        requestAuthChangeList();

                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .isDialog(false)//是否显示为对话框样式
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setRangDate(endDate, selectedDate)
                        .build();
                pvTime.show();
                break;
            case R.id.action_select:
                // Opens the filter drawer from the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Applies one page of results. An empty or null page on a refresh or on page 1 shows the empty
     * tip and clears the rows. A page of 20 or more may have a successor, so mStartPage advances;
     * a shorter page disables load-more and shows the end footer. For example, page 1 with 20 rows
     * moves mStartPage to 2, and a load-more that returns 7 rows appends them and stops further
     * loading. The adapter's refresh flag picks replacing or appending.
     */
    public void updateListView(List<AccountBalanceInfo.AccountBalanceData> userList) {
        // mIrc is null once unbind has cleared the bindings, so a response arriving after that is
        // ignored.
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        if ((userList == null || userList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            adapter.clear();
        }
        if (userList != null) {
            if (userList.size() >= 20) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(userList);
            } else {
                adapter.addAll(userList);
            }
        } else {
            // A null page, as passed after a failed response, ends load-more and the refresh
            // spinner without adding rows.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    /**
     * 授权变更记录
     */
    private void requestAuthChangeList() {
        showLoadingDialog();
        // The query combines user, account ids, period, optional type and page; pgcount 20 matches
        // the full-page threshold in updateListView.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mineid", mineid);
        map.put("account_id", accountId);
        map.put("year", year);
        map.put("month", month);
        if (!TextUtils.isEmpty(selListType)) {
            map.put("type", selListType);
        }
        map.put("pgnow", "" + mStartPage);
        map.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).getAuthChangeList(map).enqueue(new BaseCallBack<BaseRespose<AccountBalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<AccountBalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // A network failure leaves the list rows as they were. The load-more gate is
                // reopened and the refresh spinner and loading footer are reset.
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AccountBalanceInfo>> call, BaseRespose<AccountBalanceInfo> baseResponse) {
                super.onBaseResponse(call, baseResponse);
                dismissLoadingDialog();
                isLoadMore = true;
                // A failed response passes null to updateListView, which ends loading and clears
                // the rows on page 1 or a refresh; a server message is shown as a toast first.
                if (baseResponse == null || !baseResponse.success()) {
                    if (baseResponse != null && !TextUtils.isEmpty(baseResponse.message)) {
                        showLongToast(baseResponse.message);
                    }
                    updateListView(null);
                } else {
                    // errid 402 on a successful response is recorded and the method returns
                    // without touching rows or totals; onMessageEvent later repeats the request
                    // through refreshList.
                    if (baseResponse.errid == 402) {
                        authChangeListChangeToken = true;
                        return;
                    } else {
                        authChangeListChangeToken = false;
                    }
                    updateListView(baseResponse.data.getList());
                    // The totals come from the same response as the page, so each page fetch
                    // rewrites them.
                    tvOutcome.setText("减少：¥" + baseResponse.data.getOutcome());
                    tvIncome.setText("增加：¥" + baseResponse.data.getIncome());
                }
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestAuthChangeList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Pull-to-refresh and the token retry both restart from page 1 with load-more re-enabled and
     * the spinner shown; updateListView or the failure callback stops the spinner.
     */
    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestAuthChangeList();
    }


    /**
     * Failures are ignored and the drawer keeps whatever grid it had; errid 402 sets
     * typeChangeToken and stops, otherwise a successful list goes to initfilterData.
     */
    private void getListType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mineid", mineid);
        map.put("account_id", accountId);
        Api.getDefault(5).getDealerListType(map).enqueue(new BaseCallBack<BaseRespose<List<OrderListFilterInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderListFilterInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderListFilterInfo>>> call, BaseRespose<List<OrderListFilterInfo>> baseResponse) {
                super.onBaseResponse(call, baseResponse);
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.errid == 402) {
                    typeChangeToken = true;
                    return;
                } else {
                    typeChangeToken = false;
                }
                if (baseResponse.success()) {
                    List<OrderListFilterInfo> list = baseResponse.data;
                    initfilterData(list);
                }
            }
        });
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (authChangeListChangeToken) {
                    refreshList();
                }
                if (typeChangeToken) {
                    getListType();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_account_balance_list;
    }
}
