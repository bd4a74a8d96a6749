/*
 * Shows a tonnage summary and a per-record list for a chosen start and end time, and exports the
 * same range as a spreadsheet. Intent extras put the screen in one of two modes: mine-field mode
 * adds a mine filter and the mine export, and business-mix mode uses the business-mix export. A
 * two-step time picker fills up_date and end_date. These are validated and then used by
 * requestTeacherList, and the list request, both export checks and downloadOrderData all read
 * these fields plus mineid. Each export first calls a check endpoint and on success hands a built
 * URL to ExcelDownloadUtil, whose receiver is kept so onDestroy can unregister it.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CensucBean;
import cn.jalrobex.slb.bean.HumingBean;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderSummarizeInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.TodayOrderListAdapter;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.calendar.SelectTimePopupWindow;
import cn.jalrobex.slb.utils.ExcelDownloadUtil;
import cn.jalrobex.slb.utils.PermissionsUtils;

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
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.weight.ScreenUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Pull-to-refresh and load-more both reload the whole summary, because the request carries no page
 * offset.
 */
public class TodayOrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.txt_minename)
    MarqueeTextView editMinename;
    @BindView(R.id.action_third)
    ImageView actionThird;
    /**
     * Backing list passed to the adapter when it is built; initView clears it first so the adapter
     * starts empty.
     */
    private List<HumingBean> datas = new ArrayList<>();
    private TodayOrderListAdapter newsListAdapter;
    DatePickerDialog datePickerDialog;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_ordertitle)
    TextView txtOrderDate;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.layout_sel_mine)
    RelativeLayout layoutSelMine;
    @BindView(R.id.layout_search_mine)
    LinearLayout layoutearchMine;


    private SelectTimePopupWindow popupWindow;
    HashMap<String, String> requestMap = new HashMap<>();
    /**
     * Reused for every summary request and cleared at the start of each one, so optional keys from
     * an earlier call (dates, mineid) never carry into the next.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Range bounds in yyyy-MM-dd HH:mm form, written by the time picker or the popup. They are
     * sent raw as request and download parameters and parsed back by the validators; they stay
     * empty until the user picks, and the exports reject that.
     */
    private String up_date, end_date;
    /**
     * orderDate, orderDateTemp and orderDownloadDate hold one day in three formats (compact
     * digits, Chinese label, dashed); mineid is a comma-separated list of selected mine ids, null
     * when no mine is selected.
     */
    private String orderDate, orderDateTemp, orderDownloadDate, mineid;
    /**
     * Mode flags from the MineField and BusinessMix extras; they decide which search controls show
     * and which export runs.
     */
    private boolean isMineField = false;
    private boolean isBusinessMix = false;
    /**
     * Snapshot of the time initView ran, used only to seed the date dialog's default day.
     */
    Calendar calendar = null;
    private int timePickerType = 0;//时间选择器 0:选择开始时间   1:选择结束时间
    /**
     * Receiver handed back by ExcelDownloadUtil during a download, kept so onDestroy can
     * unregister it.
     */
    private BroadcastReceiver receiver;
    /**
     * Format for values sent to the server and parsed by the validators; minute precision,
     * matching the picker, which hides seconds.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "yyyy年MM月dd日 HH:mm";
    private String showStartEndtime;//显示拉运结束时间
    private String showStartUptime;//显示拉运开始时间
    /**
     * Export file name, set from the mine check response or generated from the current millisecond
     * count in downloadOrderData.
     */
    private String fileName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_order_list;
    }

    @Override
    public void initPresenter() {
        // Both flags default to false when the extra is absent; initView and the export branch
        // read them.
        isMineField = getIntent().getBooleanExtra("MineField", false);
        isBusinessMix = getIntent().getBooleanExtra("BusinessMix", false);
        // Any exception from registration is caught, and the screen carries on without the event
        // subscription.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 请求订单汇总列表数据
     */
    private void requestTeacherList() {
        // The total is reset to 0 under a role-specific label (unload weight for business users,
        // load weight for miners, hidden otherwise) before the request, so a failed call does not
        // leave an old total on screen.
        if (SLBAppCache.getInstance().isBusiness()) {
            txtTonNumber.setText(Html.fromHtml("卸货磅重总计：<font color='#E61515'>0</font>吨"));
        } else if (SLBAppCache.getInstance().isMiner()) {
            txtTonNumber.setText(Html.fromHtml("装货磅重总计：<font color='#E61515'>0</font>吨"));
        } else {
            txtTonNumber.setVisibility(View.GONE);
        }
        showLoadingDialog();
        paramMap.clear();
        // mod and act select the summary action; dates and mineid are added only when non-empty,
        // so the first load on entry asks the server with no range.
        paramMap.put("mod", "dahu_ton");
        paramMap.put("act", "data_collection");
        if (!TextUtils.isEmpty(up_date)) {
            paramMap.put("up_date", up_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            paramMap.put("end_date", end_date);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            paramMap.put("mineid", mineid);
        }
        showLoadingDialog();
        Api.getDefaultHost().getTodayOrder(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<CensucBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CensucBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CensucBean>> call, BaseRespose<CensucBean> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        // A failed result shows the message and empties the list; a successful
                        // response with null data keeps the reset total of 0 and the old list.
                        if (!baseRespose.success()) {
                            showLongToast(baseRespose.message);
                            newsListAdapter.clear();
                            return;
                        }
                        if (baseRespose.data == null) {
                            return;
                        }
                        // Same role split as above, now with toady_total_load from the response;
                        // e.g. 35.5 shows 卸货磅重总计：35.5吨 with the number in red for a business user.
                        if (SLBAppCache.getInstance().isBusiness()) {
                            txtTonNumber.setText(Html.fromHtml("卸货磅重总计：<font color='#E61515'>" + baseRespose.data.toady_total_load + "</font>吨"));
                        } else if (SLBAppCache.getInstance().isMiner()) {
                            txtTonNumber.setText(Html.fromHtml("装货磅重总计：<font color='#E61515'>" + baseRespose.data.toady_total_load + "</font>吨"));
                        } else {
                            txtTonNumber.setVisibility(View.GONE);
                        }
                        updateListView(baseRespose.data.hmlist);
                    }
                });
    }


    public void updateListView(List<HumingBean> list) {
        // Network callbacks can arrive late, so a null recycler field ends the update without
        // touching any views.
        if (mIrc == null) {
            return;
        }
        // The refresh flag is set by onRefresh and by the add-teacher result; when it is set the
        // pull spinner is stopped. The list is then replaced, never appended.
        if (newsListAdapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }
        newsListAdapter.replaceAll(list);
    }

    /**
     * Request codes for startActivityForResult: REQUEST_LC is the mine selector opened from
     * layout_sel_mine, and REQUEST_ADDTEACHER is handled in onActivityResult by a plain reload.
     */
    public static final int REQUEST_LC = 101;
    public static final int REQUEST_ADDTEACHER = 102;
    /**
     * Mines chosen in the selector; passed back in as the preselection and rebuilt from each
     * result.
     */
    private List<Miner> selMinerList = new ArrayList<>();

    @Override
    public void initView() {
        setToolBarInfo(true, "数据统计", null, null);
        // The third toolbar action is the export button; without read/write storage permission it
        // only shows a toast and nothing is requested.
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_export1);
        actionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionsUtils.isReadWritePermissions(TodayOrderListActivity.this)) {
                    ToastUitl.showLong("请允许下载权限!");
                    return;
                }
                requestDownloadData();
            }
        });
        // The mine search bar is shown only in mine-field mode.
        if (isMineField) {
            layoutearchMine.setVisibility(View.VISIBLE);
            layoutSelMine.setBackgroundResource(R.mipmap.bg_search_box);
        } else {
            layoutearchMine.setVisibility(View.GONE);
        }
        calendar = Calendar.getInstance();
        // The three order date strings start at today, in the formats yyyyMMdd, yyyy年MM月dd日 and
        // yyyy-MM-dd.
        orderDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        orderDateTemp = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        orderDownloadDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TimeUtil.getCurrentDay(TimeUtil.dateFormatYMDHM);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        mIrc.setLayoutManager(linearLayoutManager);
        mIrc.setRefreshEnabled(true);
        // Load-more starts off; onRefresh turns it on.
        mIrc.setLoadMoreEnabled(false);
        datas.clear();
        newsListAdapter = new TodayOrderListAdapter(this, datas);
        mIrc.setAdapter(newsListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        // The first summary load runs here, with no date range yet because up_date and end_date
        // are still null.
        if (newsListAdapter.getSize() <= 0) {
            requestTeacherList();
        }
        // Tapping the title opens the same picker but does not reset timePickerType, so it
        // continues whichever step is pending.
        txtOrderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView("开始时间");
            }
        });
    }

    @OnClick({R.id.layout_sel_mine, R.id.tv_end_date, R.id.tv_up_date})
    public void onViewClicked(View view) {
        // Both date labels start the same flow: timePickerType is reset to 0 so picking begins
        // with the start time and then chains to the end time.
        switch (view.getId()) {
            case R.id.layout_sel_mine:
                // Opens the mine selector with the current selection; the chosen list returns
                // under the Miner extra to onActivityResult.
                Intent intent = new Intent(this, SelecMinerActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("selMinerList", (Serializable) selMinerList);
                intent.putExtra("isMine", true);
                startActivityForResult(intent, REQUEST_LC);
                break;
            case R.id.tv_up_date://开始时间
            case R.id.tv_end_date://结束时间
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
        }
    }

    private void requestDownloadData() {
        // The two flags are checked independently, so with both set both exports run.
        if (isMineField) {
            //矿区跟单
            exportByMine();
        }
        if (isBusinessMix) {
            //混修跟单
            exportByBusinessMix();
        }
    }

    /**
     * 导出数据--矿区调单
     */
    private void exportByMine() {
        // Exports need a full range. The mine export first calls the check endpoint, which returns
        // the file name, and starts the download only on success.
        if (TextUtils.isEmpty(up_date) || TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择时间");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("up_date", up_date);
        params.put("end_date", end_date);
        // The filter key here is mine_id, while the summary request uses mineid.
        if (!TextUtils.isEmpty(mineid)) {
            params.put("mine_id", mineid);
        }
        showLoadingDialog();
        Api.getDefault(5).getExportByMineFieldCheck(params)
                .enqueue(new BaseCallBack<BaseRespose<OrderSummarizeInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<OrderSummarizeInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("获取数据失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<OrderSummarizeInfo>> call, BaseRespose<OrderSummarizeInfo> baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        if (baseRespose == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }
                        if (!baseRespose.success()) {
                            if (!TextUtils.isEmpty(baseRespose.message)) {
                                showLongToast(baseRespose.message);
                            }
                            return;
                        }
                        // Colons are replaced because they are not allowed in file names on common
                        // Android storage; for example, 09:30 in a name becomes 09_30. A null name
                        // is left for downloadOrderData to replace with a timestamp.
                        fileName = baseRespose.data == null ? null : baseRespose.data.getFile_name();
                        if (!TextUtils.isEmpty(fileName) && fileName.contains(":")) {
                            fileName = fileName.replace(":", "_");
                        }
                        downloadOrderData();
                    }
                });
    }

    /**
     * 导出数据--混装汇总
     */
    private void exportByBusinessMix() {
        // Same range requirement as the mine export; the request carries export=1 and is_check=1
        // along with the range, and no file name is read from the reply.
        if (TextUtils.isEmpty(up_date) || TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择时间");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("up_date", up_date);
        params.put("end_date", end_date);
        params.put("export", "1");
        params.put("is_check", "1");
        showLoadingDialog();
        Api.getDefault(5).getExportByBusinessMix(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        downloadOrderData();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        // A null body ends silently here, unlike in the mine export, and a failed
                        // result shows the server message as a short toast.
                        if (baseRespose == null) {
                            return;
                        }
                        if (!baseRespose.success()) {
                            ToastUitl.showShort(baseRespose.message);
                            return;
                        }
                        downloadOrderData();
                    }
                });
    }

    public void downloadOrderData() {
        // The dialog shown here is closed by the listener's success or failure callback.
        showLoadingDialog();
        String downloadUrl = null;
        // Mine-field mode keeps the server-supplied name when present and otherwise falls back to
        // the current millisecond count plus .xlsx; business-mix mode always uses a fresh name
        // built that way.
        if (isMineField) {
            //矿区跟单
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".xlsx";
            }
            downloadUrl = "https://orders.example/api/export/orderMineField?";
        } else if (isBusinessMix) {
            //获取混装汇总图表
            fileName = System.currentTimeMillis() + ".xlsx";
            downloadUrl = "https://orders.example/api/export/orderBusinessMix?";
        }
        //传入参数
        downloadUrl += "up_date=" + up_date + "&end_date=" + end_date + "&userid=" + SLBAppCache.getInstance().getUserId() + "&export=1";
        // The query repeats the check request's range and user with export=1, and the mine filter
        // is added only in mine-field mode.
        if (isMineField && !TextUtils.isEmpty(mineid)) {
            downloadUrl += "&mine_id=" + mineid;
        }
        ExcelDownloadUtil.builder().setContext(this).setDownloadUrl(downloadUrl)
                .setFileName(fileName).setLister(new ExcelDownloadUtil.ExcelDownloadlister() {
            @Override
            public void success() {
                dismissLoadingDialog();
            }

            @Override
            public void failure() {
                dismissLoadingDialog();
            }

            @Override
            public void getReceiver(BroadcastReceiver receiver) {
                // Stored so that onDestroy can unregister the receiver.
                TodayOrderListActivity.this.receiver = receiver;
            }
        }).downloadExcel();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 99 is handled here; when its first permission is granted, the export
        // is started.
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                requestDownloadData();
            }
        }
    }


    private void showTimePickerView(String title) {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        // Two-stage picker: step 0 stores the start time and opens a second picker for the end
        // time; step 1 stores the end, resets to step 0, shows both labels and reloads only if
        // validateForm passes.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (timePickerType == 0) {
                    // 拉运开始时间。
                    up_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    //  拉运结束时间。
                    end_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    tvUpDate.setText(showStartUptime);
                    tvEndDate.setText(showStartEndtime);
                    // When validation fails, the picked values stay in up_date and end_date and on
                    // the labels; only the reload is skipped.
                    if (validateForm() == false) return;
                    requestTeacherList();
                }
            }
        });
        //年月日时分秒 的显示与否，不设置则默认全部显示
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false);//是否显示为对话框样式
        // Each call builds a fresh picker with seconds hidden, matching dateFormat's minute
        // precision; no range limit is set, so future times can be picked and are then caught by
        // validateForm.
        timePickerBuilder.build().show();
    }

    /**
     * Compares the start with now, truncated to the minute by formatting and reparsing with
     * dateFormat; a start in the current minute passes, and one a minute later fails.
     */
    private boolean isStartTimeLimit() {
        String dateStr = TimeUtil.getCurrentDay(dateFormat);
        long nowDate = TimeUtil.getStringToDate(dateStr, dateFormat);
        long upDate = TimeUtil.getStringToDate(up_date, dateFormat);
        if (upDate > nowDate) {
            return false;
        }
        return true;
    }

    private boolean isTimeLimit() {
        // Both bounds are parsed to milliseconds and equal values fail, so 08:00 to 08:00 on the
        // same day is rejected while 08:00 to 08:01 passes.
        long startDate = TimeUtil.getStringToDate(up_date, dateFormat);
        long endDate = TimeUtil.getStringToDate(end_date, dateFormat);
        if (startDate >= endDate) {
            return false;
        }
        return true;
    }

    private boolean validateForm() {
        // Checks run in order (start present, start not after now, end present, end after start),
        // and the first failure shows a toast and stops.
        if (TextUtils.isEmpty(up_date)) {
            ToastUitl.showLong("请选择出发时间上限");
            return false;
        }
        if (isStartTimeLimit() == false) {
            ToastUitl.showLong("开始时间不能大于当前时间");
            return false;
        }
        if (TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择出发时间下限");
            return false;
        }
        if (isTimeLimit() == false) {
            ToastUitl.showLong("开始时间不能大于结束时间");
            return false;
        }
        return true;
    }

    private void showSelDateDialog() {
        // The popup is built once and reused; its confirm callback sets both bounds directly,
        // without validateForm, and shows them joined by 至 before reloading.
        if (popupWindow == null) {
            popupWindow = new SelectTimePopupWindow(this);
        }
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.showWindow(linearLayout);
        popupWindow.setOnSubmitDismissListener(new SelectTimePopupWindow.setOnSubmitDismissListener() {
            @Override
            public void confirmOrder(String up_dateTemp, String end_dateTemp) {
                up_date = up_dateTemp;
                end_date = end_dateTemp;
                txtOrderDate.setText(up_date + "至" + end_date);
                requestTeacherList();
            }
        });
    }

    /**
     * Last day picked in showDateDialog, with a 1-based month; zero in any field means nothing has
     * been picked yet, so the calendar snapshot is used.
     */
    int seleYear = 0;
    int seleMonth = 0;
    int seleDay = 0;

    private void showDateDialog() {
        if (seleYear == 0 || seleMonth == 0 || seleDay == 0) {
            seleYear = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so 1 is added; e.g. MONTH 2 becomes seleMonth 3.
            seleMonth = calendar.get(Calendar.MONTH) + 1;
            seleDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (datePickerDialog == null) {
            // The dialog is built once. The constructor gets the 1-based month, but updateDate
            // below passes seleMonth - 1 before every show, and that sets the month shown.
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    seleMonth = monthOfYear + 1;
                    seleDay = dayOfMonth;
                    seleYear = year;
                    orderDate = year + "";
                    orderDateTemp = year + "年";
                    orderDownloadDate = year + "";
                    // Months and days under 10 get a leading zero; e.g. month 3 and day 7 give
                    // orderDate ending 0307, orderDateTemp ending 03月07日 and orderDownloadDate
                    // ending -03-07.
                    if (seleMonth >= 10) {
                        orderDate += seleMonth;
                        orderDateTemp += seleMonth + "月";
                        orderDownloadDate += "-" + seleMonth;
                    } else {
                        orderDate += "0" + seleMonth;
                        orderDateTemp += "0" + seleMonth + "月";
                        orderDownloadDate += "-0" + seleMonth;
                    }
                    if (seleDay >= 10) {
                        orderDate += seleDay;
                        orderDateTemp += seleDay + "日";
                        orderDownloadDate += "-" + seleDay;
                    } else {
                        orderDate += "0" + seleDay;
                        orderDateTemp += "0" + seleDay + "日";
                        orderDownloadDate += "-0" + seleDay;
                    }
                    txtOrderDate.setText(orderDateTemp);
                    requestTeacherList();
                }
            }, seleYear, seleMonth, seleDay);
        }
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.setTitle("请选择订单时间");
        datePickerDialog.updateDate(seleYear, seleMonth - 1, seleDay);
        datePickerDialog.show();
    }

    @Override
    public void onRefresh() {
        // Pulling turns load-more on and marks the page bean as a refresh, so updateListView stops
        // the spinner when data arrives.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        newsListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Load-more clears the refresh flag and shows the loading footer, then reloads the same
        // full summary, which replaces the list.
        newsListAdapter.getPageBean().setRefresh(false);
        mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        requestTeacherList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An add-teacher result just reloads as a refresh.
        if (requestCode == REQUEST_ADDTEACHER && resultCode == RESULT_OK) {
            newsListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        } else if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            // The returned list becomes the new selection. A null or empty list clears the mine
            // filter, and otherwise the ids are joined with commas, e.g. ids 3 and 8 give mineid
            // 3,8.
            List<Miner> minerList = (List<Miner>) data.getSerializableExtra("Miner");
            selMinerList = minerList;
            if (selMinerList == null || selMinerList.size() == 0) {
                mineid = null;
            } else {
                StringBuffer mineIdStr = new StringBuffer();
                for (Miner miner : selMinerList) {
                    if (mineIdStr.length() > 0) {
                        mineIdStr.append(",");
                    }
                    mineIdStr.append(miner.getId());
                }
                mineid = mineIdStr.toString();
            }
            requestTeacherList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only when the token-change event's message contains this class's full name, so
        // events meant for other screens are ignored.
        String className = getClass().getName();
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(className)) {
            requestTeacherList();
        }
    }

    private Set<String> selMinerNameList = new HashSet<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If unregisterReceiver throws, the catch stops it from crashing destroy, but the EventBus
        // unregister that follows is then skipped.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            EventBus.getDefault().unregister(this);
        } catch (IllegalArgumentException e) {
        }
    }
}
