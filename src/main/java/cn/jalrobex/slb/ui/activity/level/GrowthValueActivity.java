/*
 * Lists a user's growth-value records for a month range, requesting pages of 20 and loading more
 * as the list scrolls. initView sets both ends of the range to the current month and loads page 1.
 * Tapping the date label runs two pickers in turn: timePickerType routes the first pick to the
 * start month and the second pick to the end month. After validation, the list reloads from page
 * 1. The adapter's refresh flag tells updateListView whether a response replaces the rows or is
 * appended to them. Pull-to-refresh, and an EventBus token-change event naming this class, also
 * reload from page 1.
 */
package cn.jalrobex.slb.ui.activity.level;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.RankListInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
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

public class GrowthValueActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.layout_bar)
    RelativeLayout layoutBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    private GrowthValueAdapter adapter;
    private List<RankListInfo.RankList> datas = new ArrayList<>();
    /**
     * Page number sent as pgnow; it starts at 1, and updateListView advances it only after a full
     * page of 20 arrives.
     */
    private int mStartPage = 1;
    /**
     * Set to 0 when the label is tapped, set to 1 once a start month is picked, and reset to 0
     * when the end month is picked.
     */
    private int timePickerType = 0;//timePickerType 0 开始时间 1结束时间
    /**
     * Request values and range checks use this month-only format, while the label uses
     * showDateFormat.
     */
    private String dateFormat = "yyyy-MM";
    private String showDateFormat = "yyyy年MM月";
    /**
     * Start and end months sent in the request; initView sets both to the current month.
     */
    private String up_date;
    private String end_date;
    private String showStartUptime;//显示开始时间
    private String showStartEndtime;//显示结束时间
    /**
     * Set to false when a load-more request starts and back to true on any response or failure, so
     * only one load-more runs at a time.
     */
    private boolean isLoadMore = true;//是否允许加载更多


    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive events; onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_growth_value;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "成长值", "", null);
        layoutBar.setBackgroundColor(getResources().getColor(R.color.colors_5C533F));
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setImageResource(R.mipmap.btn_title_white);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter is built on datas after clearing it, so the list starts empty.
        datas.clear();
        adapter = new GrowthValueAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        // Start and end are the same current month, so the first request covers just this month.
        String currentDay = TimeUtil.getCurrentDay(dateFormat);
        String s = TimeUtil.getCurrentDay(showDateFormat);
        up_date = currentDay;
        end_date = currentDay;
        tvDate.setText(s + "  至  " + s);
        requestRanklist();
    }


    @OnClick({R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                //弹出开始时间选择框
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
        }
    }

    private void showTimePickerView(String title) {
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));


        // A single callback serves both pickers; it branches on timePickerType to decide whether
        // the picked month is the start or the end.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (0 == timePickerType) {
                    up_date = com.jalrobex.common.commonutils.TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = com.jalrobex.common.commonutils.TimeUtil.getFormatTime(showDateFormat, date);
                    // The type is flipped before the second picker opens, so that picker's
                    // selection takes the end branch.
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    end_date = com.jalrobex.common.commonutils.TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = com.jalrobex.common.commonutils.TimeUtil.getFormatTime(showDateFormat, date);
                    // The label is updated before validation, so an invalid range is still shown,
                    // but no request is made.
                    tvDate.setText(showStartUptime + "  至  " + showStartEndtime);
                    if (!validateForm()) {
                        return;
                    }
                    // Load-more is re-enabled because an earlier short page may have disabled it,
                    // and the refresh flag makes the response replace the list.
                    mIrc.setLoadMoreEnabled(true);
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestRanklist();
                }

            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false);//是否显示为对话框样式
        TimePickerView build = builder.build();
        build.show();
    }

    //开始时间不能大于当前日期
    private boolean isStartTimeLimit() {
        // Both values are parsed with the same month format, so a start in the current month
        // passes and only a later month fails.
        String currentDay = com.jalrobex.common.commonutils.TimeUtil.getCurrentDay(dateFormat);
        long currentDays = com.jalrobex.common.commonutils.TimeUtil.getStringToDate(currentDay, dateFormat);
        long startDay = com.jalrobex.common.commonutils.TimeUtil.getStringToDate(up_date, dateFormat);
        return startDay <= currentDays;
    }

    //开始时间不能大于结束时间
    private boolean isTimeLimit() {
        // A start month equal to the end month is allowed.
        long start_days = com.jalrobex.common.commonutils.TimeUtil.getStringToDate(up_date, dateFormat);
        long end_days = com.jalrobex.common.commonutils.TimeUtil.getStringToDate(end_date, dateFormat);
        return start_days <= end_days;
    }

    /**
     * The checks run in this order, and only the first failure is toasted: empty start, start
     * after the current month, empty end, start after end.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(up_date)) {
            ToastUitl.showLong("请选择时间上限");
            return false;
        } else if (!isStartTimeLimit()) {
            ToastUitl.showLong("开始时间不能大于当前时间");
            return false;
        } else if (TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择时间下限");
            return false;
        } else if (!isTimeLimit()) {
            ToastUitl.showLong("开始时间不能大于结束时间");
            return false;
        }

        return true;
    }


    public void updateListView(RankListInfo userInfos) {
        // A null body is ignored; note that tvRank is set from now_rank before the mIrc check.
        if (userInfos == null) {
            return;
        }
        tvRank.setText(userInfos.getNow_rank());
        List<RankListInfo.RankList> userList = userInfos.getList();
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        // An empty or null page clears the rows only on a refresh or on page 1; on a load-more,
        // the existing rows are kept.
        if ((userList == null || userList.size() == 0)) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();
            }
        }

        if (adapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }

        if (userList != null) {
            // A full page means more may follow. For example, 20 rows on page 1 move mStartPage to
            // 2, while 7 rows keep the page number and turn load-more off with an end footer.
            if (userList.size() >= 20) {//如果不足20条，说明没有更多数据
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // A refresh replaces every row, and a load-more appends to the rows already shown.
            if (adapter.getPageBean().isRefresh()) {
                //刷新
                mIrc.setRefreshing(false);
                adapter.replaceAll(userList);
            } else {
                //加载更多
                adapter.addAll(userList);
            }
        } else {
            // A missing list always clears the adapter, whatever the refresh flag says.
            adapter.clear();
        }
    }

    /**
     * The pgcount of 20 must match the 20-row threshold in updateListView, or paging stops too
     * early or too late.
     */
    private void requestRanklist() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        // An empty start or end is left out of the request rather than being sent blank.
        if (!TextUtils.isEmpty(up_date)) {
            requestMap.put("start", up_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            requestMap.put("end", end_date);
        }
        requestMap.put("pgnow", mStartPage + "");
        requestMap.put("pgcount", "20");

        showLoadingDialog();
        // The call is asynchronous; both callbacks hide the loading dialog and restore isLoadMore.
        Api.getDefault(5).requestRanklist(requestMap).enqueue(new BaseCallBack<BaseRespose<RankListInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<RankListInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure, the rows and mStartPage are kept; only the refresh spinner and the
                // footer are reset.
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<RankListInfo>> call, BaseRespose<RankListInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null or unsuccessful response returns without changing the list or the page
                // number.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                updateListView(response.data);
            }
        });

    }


    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Clearing the refresh flag makes the response append, and mStartPage already holds
            // the next page from the previous full page.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestRanklist();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }


    private void refreshList() {
        // Load-more is re-enabled, the spinner is shown, and the refresh flag and page 1 are set,
        // so the response replaces the whole list.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);

        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestRanklist();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only token-change events whose message contains this activity's class name trigger a
        // reload.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initPresenter, so the activity stops receiving
        // events after it is destroyed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }
}
