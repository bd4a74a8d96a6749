/*
 * Shows a paged list of mineral price-change records. The list can be filtered by the mine,
 * account and mineral ids from the launching intent and by a start and end time the user picks.
 * Every load goes through requestMineralChangeRecord, which builds its query from shared fields
 * (ids, formatted dates, mStartPage) and passes the result to updateListView. The adapter's page
 * bean decides whether a result replaces the list (refresh) or is appended (load more), so
 * refreshList and onLoadMore set it before requesting. A token-change event that names this class
 * also triggers a refresh.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineralChangeRecordInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PriceRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Optional filters read from the intent; each is sent to the server only when non-empty.
     */
    private String mineid;
    private String accountId;
    private String mineralId;

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private PriceRecordAdapter adapter;
    /**
     * Page number sent as pgnow, reset to 1 on refresh; it is advanced only when a full page of
     * 20 rows arrives.
     */
    private int mStartPage = 1;

    private List<MineralChangeRecordInfo.ListData> datas = new ArrayList<>();

    @BindView(R.id.tv_mineral_species)
    TextView tvMineralSpecies;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Picked range in the request format, sent as start_time and end_time; both stay null until
     * the picker has run, so the first load has no time filter.
     */
    private String up_date, end_date;
    /**
     * The same picks, formatted for display in the two date labels.
     */
    private String showStartUptime, showStartEndtime;
    private int timePickerType = 0;//0 开始时间  1 结束时间
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "yyyy年MM月dd日 HH:mm";
    /**
     * Gate that lets only one load-more request run at a time; onLoadMore clears it and both
     * request callbacks set it again.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {
        // These ids must be read before requestMineralChangeRecord builds its parameters; the
        // EventBus registration lets onMessageEvent trigger refreshes and is undone in onDestroy.
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");
        mineralId = getIntent().getStringExtra("mineralId");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "变价记录", null, null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the datas list held by this activity.
        adapter = new PriceRecordAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        // The first load asks for page 1 with no time range.
        mStartPage = 1;
        requestMineralChangeRecord();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_record_list;
    }

    @OnClick({R.id.tv_end_date, R.id.tv_up_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end_date:
            // Either date label starts the same two-step pick, beginning with the start time, so
            // the range is always chosen as a pair.
            case R.id.tv_up_date:
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
        }
    }

    private void showTimePickerView(String title) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The first pick stores the start time, flips timePickerType and opens a second
                // picker for the end time; only the second pick can trigger a reload.
                if (timePickerType == 0) {
                    up_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    end_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    // Labels are updated before validation, so a rejected range still shows the
                    // picked values while the list keeps its old rows.
                    tvUpDate.setText(showStartUptime);
                    tvEndDate.setText(showStartEndtime);
                    if (!validateForm()) {
                        return;
                    }
                    refreshList();
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 年月日时分，不显示秒
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    /**
     * 开始时间不能大于当前时间
     */
    private boolean isStartTimeLimit() {
        // The current time is formatted to minutes and parsed back, so both sides have minute
        // resolution and a start inside the current minute passes.
        long onTime = TimeUtil.getStringToDate(TimeUtil.getCurrentDay(dateFormat), dateFormat);
        long selectTime = TimeUtil.getStringToDate(up_date, dateFormat);
        if (selectTime > onTime) {
            return false;
        }
        return true;
    }

    /**
     * 开始时间必须小于结束时间
     */
    private boolean isTimeLimit() {
        long upTime = TimeUtil.getStringToDate(up_date, dateFormat);
        long endTime = TimeUtil.getStringToDate(end_date, dateFormat);
        // Equal times are rejected: picking 10:30 for both start and end fails.
        if (upTime >= endTime) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure with one toast; on false the caller does
     * not reload the list.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(up_date)) {
            ToastUitl.showLong("请选择出发时间上限");
            return false;
        }

        if (!isStartTimeLimit()) {
            ToastUitl.showLong("开始时间不能大于当前时间");
            return false;
        }

        if (TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择出发时间下限");
            return false;
        }

        if (!isTimeLimit()) {
            ToastUitl.showLong("开始时间不能大于结束时间");
            return false;
        }
        return true;
    }

    private void requestMineralChangeRecord() {
        Map<String, Object> params = new HashMap<>();
        // userid and the page are always sent; every other key is added only when it has a
        // non-empty value.
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            params.put("mineid", mineid);
        }

        if (!TextUtils.isEmpty(accountId)) {
            params.put("account_id", accountId);
        }
        if (!TextUtils.isEmpty(mineralId)) {
            params.put("mineral_id", mineralId);
        }
        if (!TextUtils.isEmpty(up_date)) {
            params.put("start_time", up_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            params.put("end_time", end_date);
        }
        params.put("pgnow", mStartPage + "");
        params.put("pgcount", "20");
        Logger.d("request=" + params);
        // Both callbacks dismiss this dialog.
        showLoadingDialog();
        Api.getDefault(5).requestMineralChangeRecord(params).enqueue(new BaseCallBack<BaseRespose<MineralChangeRecordInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<MineralChangeRecordInfo>> call, Throwable t) {
                super.onFailure(call, t);
                irc.setRefreshing(false);
                // The load-more gate reopens whether the call failed or answered, so the same page
                // can be requested again.
                isLoadMore = true;
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<MineralChangeRecordInfo>> call, BaseRespose<MineralChangeRecordInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                // An unsuccessful answer only shows its message; the list and page number stay as
                // they were.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }

                if (respose.data != null) {
                    tvMineralSpecies.setText(respose.data.getMineral_species());
                    updateListView(respose.data.getList());
                } else {
                    // A missing data block is handled like an empty page.
                    updateListView(null);
                }
            }
        });
    }

    public void updateListView(List<MineralChangeRecordInfo.ListData> mListData) {
        // The binding's unbind sets irc to null; a response that arrives after that is dropped.
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (mListData == null || mListData.size() == 0) + " cardItemList=" + mListData);
        // An empty result on a refresh or on page 1 clears the list and stops the refresh spinner.
        if ((mListData == null || mListData.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            adapter.clear();
        }

        if (mListData != null) {
            // A full page of 20 rows means more may follow, so the page advances; a shorter page
            // ends paging. Example: a refresh gets 20 rows and mStartPage becomes 2. The next
            // load-more gets 7 rows, so load-more is disabled, the footer shows the end and the
            // list holds 27 rows.
            if (mListData.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // Refresh mode replaces the whole list; load-more mode appends to it.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(mListData);
            } else {
                adapter.addAll(mListData);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // The adapter switches to append mode before the next page is requested.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestMineralChangeRecord();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Refresh mode makes updateListView replace rows. Load-more is re-enabled here because a
        // short page disables it.
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestMineralChangeRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A refresh happens only when the token-change event's message contains this activity's
        // class name.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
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
