/*
 * Shows unpaid-order statistics for a user-chosen time range and exports them as a spreadsheet.
 * Tapping either date label opens two pickers in turn: start time, then end time. After
 * validation, a summary request fills the total-weight label and then chains into a list request,
 * whose rows reach the adapter through updateListView. Pull-to-refresh and load-more reuse the
 * list request, and isLoadMore keeps load-more requests from overlapping. Export sends a check
 * request before downloading the file. A reply with errid 402 sets a flag, and an EventBus
 * token-change event naming this class replays that request.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DahuCollectData;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.CensusOrderAdapter;
import cn.jalrobex.slb.utils.ExcelDownloadUtil;
import cn.jalrobex.slb.utils.PermissionsUtils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UnpaidCollectDataActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.txt_bangzhong)
    TextView txtLoadInfo;

    /**
     * Initial row list handed to the adapter in initView.
     */
    private List<DahuCollectData> datas = new ArrayList<>();
    /**
     * Page counter: onRefresh resets it to 1, and updateListView advances it whenever a page of 20
     * or more rows arrives.
     */
    private int mStartPage = 1;
    private String orderType = "0";
    private CensusOrderAdapter censusOrderAdapter;
    private BroadcastReceiver receiver;
    /**
     * Which picker step is open: 0 picks the start time, 1 picks the end time. onViewClicked
     * resets it to 0, so an abandoned sequence restarts from the start.
     */
    private int timePickerType = 0;
    /**
     * Format of the times sent to the server and compared in the validation checks; showDateFormat
     * is used only for the two labels.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "yyyy年MM月dd日 HH:mm";
    private String up_date;
    private String end_date;
    /**
     * Set when the summary reply carries errid 402; onMessageEvent then reruns
     * requestDataCollectionAll.
     */
    private boolean collectionAllChangeToken = false;
    /**
     * Guard for onLoadMore: it is cleared when a load-more starts and set back to true by both
     * callbacks of both query requests, so only one load-more runs at a time.
     */
    private boolean isLoadMore = true;
    private String showStartUptime;
    private String showStartEndtime;
    /**
     * Same role as collectionAllChangeToken, but for the export check request; onMessageEvent then
     * reruns requestDownloadData.
     */
    private boolean downloadChangeToken = false;

    @Override
    public void initPresenter() {
        setToolBarInfo(true, "数据统计", null, null);
        // Shows the export icon in the toolbar's third action slot; its click starts the export in
        // onViewClicked.
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_export1);
        try {
            // Registration lets onMessageEvent receive token-change events; onDestroy undoes it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    public void initView() {
        irc.setLayoutManager(new LinearLayoutManager(this));
        censusOrderAdapter = new CensusOrderAdapter(this, datas, orderType);
        censusOrderAdapter.setUnpaidOrder(true);
        irc.setAdapter(censusOrderAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Load-more starts off and only onRefresh switches it on; updateListView switches it off
        // again when a page has fewer than 20 rows.
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(true);
        irc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, 0));
    }

    private void initDate() {
        up_date = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMDHM);
        end_date = up_date;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cersus_unpaid_order;
    }

    @OnClick({R.id.action_third, R.id.tv_up_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_third:
                // Export writes a file, so it stops with a toast when read/write permission is
                // missing.
                if (!PermissionsUtils.isReadWritePermissions(this)) {
                    ToastUitl.showLong("请允许下载权限!");
                    return;
                }
                requestDownloadData();
                break;
            case R.id.tv_up_date:
            case R.id.tv_end_date:
                //选择日期
                timePickerType = 0;
                // Both labels start the same two-step sequence; the start picker's callback opens
                // the end picker.
                showTimePickerView("开始时间");
                break;
        }
    }


    /**
     * 依次选择开始时间和结束时间，选完后查询统计数据
     *
     * @param type 选择器标题
     */
    private void showTimePickerView(String type) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY),
                selectedDate.get(Calendar.MINUTE));
        // Each selection is formatted twice: with dateFormat for requests and with showDateFormat
        // for the labels.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerType == 0) {
                    up_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    // Moving to step 1 before reopening makes the same listener treat the next
                    // selection as the end time.
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    end_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    // The labels are updated once both times are picked, even if validation then
                    // fails.
                    tvUpDate.setText(showStartUptime);
                    tvEndDate.setText(showStartEndtime);
                    // validateForm shows its own toast on failure, and no query is sent.
                    if (!validateForm()) {
                        return;
                    }
                    requestDataCollectionAll();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(type)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * The current time is also parsed through dateFormat, so both sides are cut to the minute; a
     * start in the current minute still passes.
     */
    private boolean isStartTimeLimit() {
        long current = TimeUtil.getStringToDate(TimeUtil.getCurrentDay(dateFormat), dateFormat);
        long startTime = TimeUtil.getStringToDate(up_date, dateFormat);
        //开始时间不能晚于当前时间
        return startTime <= current;
    }

    /**
     * Strict comparison: an equal start and end, e.g. 09:00 and 09:00 on the same day, fail
     * validation.
     */
    private boolean isTimeLimit() {
        long upDate = TimeUtil.getStringToDate(up_date, dateFormat);
        long endDate = TimeUtil.getStringToDate(end_date, dateFormat);
        return upDate < endDate;
    }

    /**
     * Checks in order that the start is set, the start is not in the future, the end is set, and
     * the start is before the end; the first failure shows a toast and returns false.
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

    /**
     * Applies one page of list rows. A null or empty list clears the adapter when the page bean is
     * in refresh mode or mStartPage is 1; a null list stops there.
     */
    public void updateListView(List<DahuCollectData> cardItemList) {
        // Returns early once unbind has set irc to null.
        if (irc == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        //====================================首次加载和刷新====================================
        if ((cardItemList == null || cardItemList.size() == 0)) {
            if (censusOrderAdapter.getPageBean().isRefresh() || mStartPage == 1) {
                irc.setRefreshing(false);
                censusOrderAdapter.clear();
            }
        }
        //====================================显示数据====================================
        if (cardItemList != null) {
            // 20 rows count as a full page: 20 rows advance mStartPage and hide the footer, while
            // 7 rows disable load-more and show the end footer.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            //更新第一次和下拉刷新
            if (censusOrderAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                censusOrderAdapter.replaceAll(cardItemList);
            } else {//更新压拉加载更多
                censusOrderAdapter.addAll(cardItemList);
            }

        }

    }


    /**
     * Summary query for the chosen range. On success it fills the total-weight label and then
     * calls requestDataCollection, so the list is fetched after the total.
     */
    private void requestDataCollectionAll() {
        HashMap<String,String> params = new HashMap<>();
        params.clear();
        params.put("userid", SLBAppCache.getInstance().getUserId());

        // Each date is added only when it is set.
        if(!TextUtils.isEmpty(up_date)){
            params.put("up_date", up_date);
        }
        if(!TextUtils.isEmpty(end_date)){
            params.put("end_date", end_date);
        }
        showLoadingDialog();
        Call<BaseRespose<DahuCollectData>> call = Api.getDefault(5).getDataCollectionAllByUnpaid(params);
        call.enqueue(new BaseCallBack<BaseRespose<DahuCollectData>>() {
            @Override
            public void onFailure(Call<BaseRespose<DahuCollectData>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DahuCollectData>> call, BaseRespose<DahuCollectData> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                irc.setRefreshing(false);
                // The adapter is emptied before the reply is checked, so a null or unsuccessful
                // reply leaves the list empty.
                censusOrderAdapter.clear();
                if(response == null){
                    return;
                }
                if (!response.success()) {
                    return;
                }
                // Reached only when success() is true; errid 402 records the flag for
                // onMessageEvent and skips the list request.
                if(response.errid == 402){
                    collectionAllChangeToken = true;
                    return;
                }
                collectionAllChangeToken = false;
                if(response.data != null){
                    txtLoadInfo.setText("装货磅重总计:" + response.data.getAll_tons() + "吨");
                }
                requestDataCollection();
            }
        });
    }

    /**
     * List query for the chosen range, also sent by onRefresh and onLoadMore; the rows go through
     * updateListView.
     */
    private void requestDataCollection() {
        HashMap<String,String> params = new HashMap<>();
        params.clear();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("up_date", up_date);
        params.put("end_date", end_date);
        showLoadingDialog();
        Call<BaseRespose<List<DahuCollectData>>> call = Api.getDefault(5).getDataCollectionByUnpaid(params);
        call.enqueue(new BaseCallBack<BaseRespose<List<DahuCollectData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DahuCollectData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                // irc is null-checked because the views may already be unbound when the failure
                // arrives.
                if (irc != null) {
                    irc.setRefreshing(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DahuCollectData>>> call, BaseRespose<List<DahuCollectData>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                irc.setRefreshing(false);
                // Cleared before the reply is checked; updateListView then replaces or appends on
                // this empty adapter.
                censusOrderAdapter.clear();
                if(response == null){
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
    public void onLoadMore(View view) {
        // Ignores the call while a query is pending, as isLoadMore tracks.
        if(isLoadMore){
            isLoadMore = false;
            // Clearing the refresh flag makes updateListView append instead of replace.
            censusOrderAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            requestDataCollection();
        }
    }

    @Override
    public void onRefresh() {
        //重置加载
        censusOrderAdapter.getPageBean().setRefresh(true);
        // Resets paging and re-enables load-more before reloading; the refresh flag set above
        // makes updateListView replace the rows.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);

        requestDataCollection();

    }

    /**
     * Export step one: a check request with is_check=1 for the chosen range. downloadOrderData
     * runs when the check succeeds or when the request fails at the network level.
     */
    private void requestDownloadData() {
        //数据校验
        if (TextUtils.isEmpty(up_date) || TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择时间");
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.clear();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("up_date", up_date);
        params.put("end_date", end_date);
        params.put("is_check","1");
        showLoadingDialog();
        Call<BaseRespose> call = Api.getDefault(5).getExportByUnpaid(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                // A failed check request still goes on to the download.
                downloadOrderData();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if(response == null){
                    return;
                }
                if (!response.success()) {
                    // A non-success reply shows the server's message and stops the export.
                    ToastUitl.showShort(response.message);
                    return;
                }
                if(response.errid == 402){
                    downloadChangeToken = true;
                    return;
                }
                downloadChangeToken = false;
                downloadOrderData();
            }
        });

    }

    /**
     * Downloads the export as an .xlsx file named after the current time in milliseconds, so
     * repeated exports get distinct names; the loading dialog closes on success or failure.
     */
    public void downloadOrderData() {
        showLoadingDialog();
        // The dates are encoded for the query. dateFormat includes a space ("yyyy-MM-dd HH:mm"),
        // which must not appear in the URL as is.
        String url = "https://export-service.example/api/export/unpaid?up_date=" + Uri.encode(up_date) + "&end_date=" + Uri.encode(end_date) + "&userid="
                + Uri.encode(SLBAppCache.getInstance().getUserId());
        ExcelDownloadUtil.builder().setContext(this).setDownloadUrl(url)
                .setFileName(System.currentTimeMillis() + ".xlsx")
                .setLister(new ExcelDownloadUtil.ExcelDownloadlister() {
                    @Override
                    public void success() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void failure() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void getReceiver(BroadcastReceiver mreceiver) {
                        // Kept so onDestroy can unregister the broadcast receiver that the
                        // download utility hands back.
                        receiver = mreceiver;
                    }
                }).downloadExcel();

    }

    //通知刷新数据源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reacts only to token-change events whose message contains this class's full name. It
        // then replays each request whose flag a 402 reply set, and both may run.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            if (collectionAllChangeToken) {
                requestDataCollectionAll();
            }
            if (downloadChangeToken) {
                requestDownloadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is swallowed here.
        try {
            if (receiver != null) unregisterReceiver(receiver);
            EventBus.getDefault().unregister(this);
        } catch (IllegalArgumentException e) {

        }

    }
}
