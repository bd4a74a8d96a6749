/*
 * Shows a per-user order statistics screen: a summary card of totals, a paged order list and a
 * side drawer of filter options, all limited to a start and end time. Loading runs as a chain of
 * asynchronous requests. The filter request's callbacks start the card request, and the card
 * request's callbacks start the list request, so card and list still load when an earlier request
 * fails. The one exception is errid 402 on the filter request, which stops the chain until a
 * token-change event repeats it. The time range (up_date, end_date) and six comma-joined filter
 * fields are shared state that every request reads; the filter fields are rebuilt from allCacheMap
 * on each option toggle. Export checks storage permissions, asks the server for a file name, then
 * downloads a spreadsheet.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.OrderListFilter;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.bean.OrderSummarizeInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByPlacedActivity;
import cn.jalrobex.slb.ui.adapter.OrderFilterListAdapter;
import cn.jalrobex.slb.ui.adapter.OrderSummarizeListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ExcelDownloadUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as its own click, pull-to-refresh and load-more listener; the refresh and load-more flows
 * share mStartPage, isLoadMore and the adapter page bean's refresh flag to decide which page to
 * ask for and whether rows are replaced or appended.
 */
public class OrderSummarizeListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.irc_filter)
    IRecyclerView ircFilter;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.action_five)
    ImageView actionFive;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.tv_time_on)
    TextView tvTimeOn;
    @BindView(R.id.tv_time_off)
    TextView tvTimeOff;
    @BindView(R.id.tv_actually_paid)
    TextView tvActuallyPaid;
    @BindView(R.id.tv_material_cost)
    TextView tvMaterialCost;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_fixed_paid)
    TextView tvFixedPaid;
    @BindView(R.id.tv_prepay)
    TextView tvPrepay;
    @BindView(R.id.tv_load_ton)
    TextView tvLoadTon;
    @BindView(R.id.tv_unload_ton)
    TextView tvUnloadTon;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    private static int isExportDownload = 1;//是否下载文件 1:直接下载 0:获取信息
    private static int isExportList = 0;//是否下载文件 0:获取信息 1:直接下载

    private OrderSummarizeListAdapter adapter;
    /**
     * Set to "0", "1" or "2" in initPresenter from the act extra; stays empty when no act is
     * given.
     */
    private String type = "";
    /**
     * Next page number for the list request; refresh, filter and time changes reset it to 1, and
     * returnListData advances it only after a full 20-row page.
     */
    private int mStartPage = 1;
    /**
     * Backing list handed to the adapter; the item click handler reads rows from it by position.
     */
    private List<OrderSummarizeInfo> datas = new ArrayList<>();
    private String act;
    private String act_type;
    private OrderFilterListAdapter filterListAdapter;
    /**
     * Keys are the group title, "&&" and the option value (for example "规格&&A"), and the stored
     * value is the option value; a key being present is what marks that option as selected.
     */
    private Map<String, String> allCacheMap = new HashMap<>();//缓存所有选项条件
    /**
     * Start and end of the queried range in yyyy-MM-dd HH:mm, sent as time_on and time_off by
     * every request and by the export download.
     */
    private String up_date;
    private String end_date;
    private String showStartUptime;
    private String showStartEndtime;
    /**
     * Start time chosen in the first picker, held here so up_date only changes once an end time
     * has also been picked.
     */
    private String pendingUpDate;
    private int timePickerType = 0;//0:开始时间选择 1:结束时间选择
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "yyyy年MM月dd日 HH:mm";
    private DatePickerDialog datePickerDialog;
    /**
     * The selected day kept in three forms (yyyyMMdd, Chinese year-month-day, yyyy-MM-dd), seeded
     * with today in initView and rebuilt by the date dialog.
     */
    private String orderDate;
    private String orderDateTemp;
    private String orderDownloadDate;
    Calendar calendar = null;
    private String timeType;
    /**
     * Last date picked in the dialog with a 1-based month; 0 means nothing picked yet, so
     * showDateDialog seeds all three from calendar.
     */
    private int seleYear = 0;
    private int seleMonth = 0;
    private int seleDay = 0;
    /**
     * Export file name returned by the export check, with ':' replaced by '_'; downloadExcel falls
     * back to a timestamp name when it is empty.
     */
    private String fileName;
    /**
     * Each of these six holds the comma-joined values selected in one filter group, or is empty
     * when that group has none; getOrderParam fills them and the card and list requests send only
     * the non-empty ones.
     */
    private String orderType;//订单类型
    private String loadPlace;//装货地
    private String unloadPlace;//卸货地
    private String loadInfo;//装货户名
    private String unloadInfo;//卸货户名
    private String spec;//规格
    /**
     * Download-completion receiver handed back by the Excel download helper, kept so onDestroy can
     * unregister it.
     */
    private BroadcastReceiver receiver;
    /**
     * Set when the filter or export-check request returns errid 402, so onMessageEvent knows which
     * request to repeat; cleared by any other non-null response of that request.
     */
    private boolean filterChangeToken = false;
    private boolean exportChangeToken = false;
    /**
     * Guards onLoadMore against starting a second page request while one is in flight; onLoadMore
     * clears it and both list callbacks set it back.
     */
    private boolean isLoadMore = true;
    public static final int REQUEST_CODE_CONTACT = 99;
    /**
     * Set in onResume; onStop turns the gap into whole seconds for the duration record.
     */
    private long startTime;//记录打开页面 初始时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_summarize_list;
    }

    @Override
    public void initPresenter() {
        // Maps the caller's act extra to one of three detail kinds, and then the kind to the type
        // code "0" (podetail), "1" (ponodetail) or "2" (pdodetail).
        act = getIntent().getStringExtra("act");
        if (!TextUtils.isEmpty(act)) {
            if (act.equals("ltpdo") || act.equals("mine_received_pdo") || act.equals("mine_placed")) {
                act_type = "pdodetail";
            } else if (act.equals("driver_received_po") || act.equals("mine_received_po") || act.equals("ltorder")) {
                act_type = "podetail";
            } else if (act.equals("driver_placed") || act.equals("driver_received_pono") || act.equals("mine_received_pono") || act.equals("ltpono")) {
                act_type = "ponodetail";
            }
            if (act_type.equals("podetail")) {
                type = "0";
            } else if (act_type.equals("ponodetail")) {
                type = "1";
            } else if (act_type.equals("pdodetail")) {
                type = "2";
            }
        }
        // Registration lets onMessageEvent receive token-change events; an exception here is
        // swallowed and the screen still loads.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long leavePageTime = System.currentTimeMillis();
        // toSeconds truncates: a page resumed at 10,000 ms and stopped at 75,500 ms reports a
        // duration of 65 seconds.
        long second = TimeUnit.MILLISECONDS.toSeconds(leavePageTime - startTime);
        // Type "2" marks a duration record; the matching type "1" event record is sent once from
        // initView.
        HashMap map = new HashMap();
        map.put("type", "2");//1：事件记录  2:时间记录
        map.put("event_id", "31");//事件id
        map.put("parameter_id", "");//参数ID
        map.put("duration", second + "");//停留时间
        RequestUtils.getInstance().addRecord(map);
    }

    @Override
    public void initView() {
        // Reports the page-open event through two channels: a buried-point request and an event
        // record of type "1".
        ApiRequest.requestBuriedPoint(31, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");//1：事件记录  2:时间记录
        map.put("event_id", "31");//事件id
        RequestUtils.getInstance().addRecord(map);
        setToolBarInfo(true, "订单统计", null, null);
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.mipmap.icon_export1);
        actionFive.setOnClickListener(this);
        tvTimeOn.setOnClickListener(this);
        tvTimeOff.setOnClickListener(this);

        // The default range runs from the first day of the current month at 00:00 to the current
        // minute; the labels use the Chinese date format, while up_date and end_date use
        // yyyy-MM-dd HH:mm.
        tvTimeOn.setText(TimeUtil.getFirstDayOfMonth(TimeUtil.dateFormatYMDofChinese) + " 00:00");
        String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMofChinese);
        tvTimeOff.setText(currentDate);
        up_date = TimeUtil.getFirstDayOfMonth(TimeUtil.dateFormatYMD) + " 00:00";
        // end_date is made by parsing the displayed current time back and reformatting it, so the
        // label and the request value name the same minute.
        end_date = TimeUtil.formatData1(TimeUtil.dateFormatYMDHM, TimeUtil.getStringToDate(currentDate, TimeUtil.dateFormatYMDHMofChinese));

        // calendar and the three order date strings seed showDateDialog with today's date.
        calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        orderDate = sdf.format(new Date());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        orderDateTemp = sdf1.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        orderDownloadDate = sdf2.format(new Date());


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares datas, so replaceAll and addAll in returnListData change the same
        // list that the item clicks read.
        adapter = new OrderSummarizeListAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, 10));

        // Starts the load chain at page 1: filter options first, then the summary card, then the
        // first list page.
        mStartPage = 1;
        requestOrderSummarizeFilter();

        adapter.setOnItemClickListener(new OnItemClickListener<OrderSummarizeInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderSummarizeInfo o, int position) {
                // Reads the row from datas by position rather than using the passed item; rows of
                // type "3" open the price order detail and every other row opens the general order
                // detail.
                OrderSummarizeInfo orderSummarizeInfo = datas.get(position);
                if (orderSummarizeInfo == null) {
                    return;
                }
                String orderType = orderSummarizeInfo.getType();
                if (!TextUtils.isEmpty(orderType) && "3".equals(orderType)) {
                    startPriceOrderDetailActivity(datas.get(position).getOrderno());
                } else {
                    startOrderDetailActivity(orderSummarizeInfo);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderSummarizeInfo o, int position) {
                return false;
            }
        });

    }


    ///////////////////////////////////////////////////////////////////////////
    // 数据过滤
    ///////////////////////////////////////////////////////////////////////////
    private void initfilterData(final List<OrderListFilter> filterDatas) {
        // Null or empty groups return before the drawer list and its buttons are set up.
        if (filterDatas == null || filterDatas.size() == 0) {
            return;
        }
        // Re-marks each option from allCacheMap, so selections carry over when the filter list is
        // fetched again after a time change.
        for (OrderListFilter filter : filterDatas) {
            String main_title = filter.getTitle();
            List<OrderListFilterInfo> filterList = filter.getList();
            for (OrderListFilterInfo info : filterList) {
                boolean isExsist = isExsist(main_title, info.getValue());
                info.isSelect = isExsist;
            }
        }
        //加载过滤项目
        ircFilter.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each successful filter fetch, and the reset and confirm
        // listeners are attached again with the new group list.
        filterListAdapter = new OrderFilterListAdapter(this, filterDatas);
        ircFilter.setAdapter(filterListAdapter);
        ircFilter.setRefreshEnabled(false);
        ircFilter.setLoadMoreEnabled(false);
        // Each toggle rebuilds the filter fields and reloads the card and page 1 of the list
        // without a loading dialog; the list request follows from the card request's callbacks.
        filterListAdapter.setItemClickListener(new OrderFilterListAdapter.OnItemClickListener() {
            @Override
            public void onListClick(OrderListFilter entity, OrderListFilterInfo filterInfo) {
                String title = entity.getTitle();
                String value = filterInfo.getValue();
                setListClick(title, value);
                mStartPage = 1;
                requestOrderSummarizeAggregate(false);
            }
        });
        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResetFilter(filterDatas);
            }
        });
        // Confirm only closes the drawer, because the data has already been reloaded on each
        // toggle.
        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Called once per option tap; allCacheMap is the only record of what is selected, and the
     * adapter's isSelect flags are set from it when the drawer is rebuilt.
     */
    public void setListClick(String mainTitle, String subValue) {
        // Toggles the option: tapping value A under 装货地 adds the key "装货地&&A", and tapping it
        // again removes it.
        String key = mainTitle + "&&" + subValue;
        if (allCacheMap.containsKey(key)) {
            allCacheMap.remove(key);
        } else {
            allCacheMap.put(key, subValue);
        }
        // All six fields are cleared before the rebuild, so a group whose last option was removed
        // goes back to empty instead of keeping its old values.
        setResetParam();
        // The filter icon shows the selected state while at least one option is chosen and the
        // unselected state when none are.
        if (allCacheMap != null && allCacheMap.size() > 0) {
            imgFilter.setImageResource(R.mipmap.icon_advanced_screen_select1);
            getOrderParam();
        } else {
            imgFilter.setImageResource(R.mipmap.icon_advanced_screen_unselect1);
        }
    }

    /**
     * Groups the selected options by the title at the start of each key and joins each group's
     * values with commas. For example, keys "装货地&&A" and "装货地&&B" give loadPlace "A,B" or "B,A",
     * since HashMap iteration order is unspecified. Keys matching none of the six titles are
     * skipped, and groups with no selection keep the empty value set by setResetParam.
     */
    private void getOrderParam() {
        StringBuffer buffer1 = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        StringBuffer buffer3 = new StringBuffer();
        StringBuffer buffer4 = new StringBuffer();
        StringBuffer buffer5 = new StringBuffer();
        StringBuffer buffer6 = new StringBuffer();
        for (Map.Entry<String, String> entry : allCacheMap.entrySet()) {
            if (entry.getKey().startsWith("订单类型")) {
                if (buffer1.length() > 0) {
                    buffer1.append(",");
                }
                buffer1.append(entry.getValue());
                // The field is reassigned after every append, so it ends up holding the full
                // joined string for its group.
                orderType = buffer1.toString();
            } else if (entry.getKey().startsWith("装货地")) {
                if (buffer2.length() > 0) {
                    buffer2.append(",");
                }
                buffer2.append(entry.getValue());
                loadPlace = buffer2.toString();
            } else if (entry.getKey().startsWith("卸货地")) {
                if (buffer3.length() > 0) {
                    buffer3.append(",");
                }
                buffer3.append(entry.getValue());
                unloadPlace = buffer3.toString();
            } else if (entry.getKey().startsWith("装货户名")) {
                if (buffer4.length() > 0) {
                    buffer4.append(",");
                }
                buffer4.append(entry.getValue());
                loadInfo = buffer4.toString();
            } else if (entry.getKey().startsWith("卸货户名")) {
                if (buffer5.length() > 0) {
                    buffer5.append(",");
                }
                buffer5.append(entry.getValue());
                unloadInfo = buffer5.toString();
            } else if (entry.getKey().startsWith("规格")) {
                if (buffer6.length() > 0) {
                    buffer6.append(",");
                }
                buffer6.append(entry.getValue());
                spec = buffer6.toString();
            }
        }
    }

    /**
     * Selection test used while rebuilding the drawer; it must build the key the same way
     * setListClick does.
     */
    public Boolean isExsist(String mainTitle, String subValue) {
        String key = mainTitle + "&&" + subValue;
        return allCacheMap.containsKey(key);
    }

    /**
     * Clears every selection, un-ticks each option in place on the shared filter objects, redraws
     * the drawer and reloads the card and list from page 1 without a dialog.
     */
    public void setResetFilter(List<OrderListFilter> filterDatas) {
        allCacheMap.clear();
        imgFilter.setImageResource(R.mipmap.icon_advanced_screen_unselect1);
        for (OrderListFilter filter : filterDatas) {
            List<OrderListFilterInfo> filterList = filter.getList();
            for (OrderListFilterInfo info : filterList) {
                info.isSelect = false;
            }
        }
        filterListAdapter.notifyDataSetChanged();
        setResetParam();
        mStartPage = 1;
        requestOrderSummarizeAggregate(false);
    }

    /**
     * Empties all six filter fields; the card and list requests then omit those parameters.
     */
    private void setResetParam() {
        orderType = "";//订单类型
        loadPlace = "";//装货地
        unloadPlace = "";//卸货地
        loadInfo = "";//装货户名
        unloadInfo = "";//卸货户名
        spec = "";//规格
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击跳转
    ///////////////////////////////////////////////////////////////////////////
    private void startPriceOrderDetailActivity(String orderNo) {
        // Price orders are opened by order number alone.
        Intent intent = new Intent(this, PriceOrderDetailByPlacedActivity.class);
        intent.putExtra("ORDER_ID", orderNo);
        startActivity(intent);
    }

    /**
     * Opens the general order detail with the order number, plus the detail kind and preorder flag
     * taken from the row.
     */
    private void startOrderDetailActivity(OrderSummarizeInfo orderSummarizeInfo) {
        Intent intent = new Intent(this, OrderDetailByTActivity.class);
        intent.putExtra("ORDER_ID", orderSummarizeInfo.getOrderno());
        // Types "0", "1" and "2" map to the ACT values podetail, ponodetail and pdodetail; other
        // or empty types send no ACT.
        String typeTemp = orderSummarizeInfo.getType();
        if (!TextUtils.isEmpty(typeTemp)) {
            if ("0".equals(typeTemp)) {
                intent.putExtra("ACT", "podetail");
            } else if ("1".equals(typeTemp)) {
                intent.putExtra("ACT", "ponodetail");
            } else if ("2".equals(typeTemp)) {
                intent.putExtra("ACT", "pdodetail");
            }
        }
        // A dahu_driverpre of 1 adds isPreorder=true; any other value leaves that extra out.
        int isPreorder = orderSummarizeInfo.getDahu_driverpre();
        if (1 == isPreorder) {
            intent.putExtra("isPreorder", true);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_five:
                // Without both storage permissions the export stops here; once granted, the
                // permission callback calls downloadExcel directly, without the export check.
                if (!isStartPermissions()) {
                    break;
                }
                getOrderSummarizeListExportCheck();
                break;
            case R.id.tv_time_on:
            case R.id.tv_time_off:
                // Either time label starts the two-step picker at the start time; the end picker
                // is opened from the start picker's callback.
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
            case R.id.img_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a minute-precision picker titled with the given text; the picker's callback
     * reads timePickerType to know which end of the range it is choosing.
     */
    private void showTimePickerView(String title) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timePickerType drives a two-step flow. On 0 it stores the chosen start in
                // pendingUpDate and its label text, switches to 1 and opens the end picker. On 1
                // it commits both ends, updates the labels and, if the range is valid, reloads
                // everything from page 1.
                if (timePickerType == 0) {
                    pendingUpDate = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    // up_date changes only here, so dismissing the end picker without choosing
                    // leaves the previous range in effect.
                    up_date = pendingUpDate;
                    end_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    tvTimeOn.setText(showStartUptime);
                    tvTimeOff.setText(showStartEndtime);
                    // Validation runs after the fields and labels are set, so a rejected range
                    // stays shown and stored, but no request is sent.
                    boolean isValidate = validateForm();
                    if (!isValidate) {
                        return;
                    }
                    mStartPage = 1;
                    // A new range fetches the filter options again, and those callbacks reload the
                    // card and the list.
                    requestOrderSummarizeFilter();
                }
            }
        });
        // Shows year, month, day, hour and minute and hides seconds, matching the minute-precision
        // formats.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        TimePickerView pvTime = pickerBuilder.setType(type)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Returns false when the chosen start lies after the current minute.
     */
    private boolean isStartTimeLimit() {
        //判断开始时间是否大于当前时间
        long curTime = TimeUtil.getStringToDate(TimeUtil.getCurrentDay(dateFormat), dateFormat);
        long upTime = TimeUtil.getStringToDate(up_date, dateFormat);
        if (upTime > curTime) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the start is strictly earlier than the end.
     */
    private boolean isTimeLimit() {
        //开始时间大于结束时间
        long upTime = TimeUtil.getStringToDate(up_date, dateFormat);
        long endTime = TimeUtil.getStringToDate(end_date, dateFormat);
        // Equal times also fail: a start and an end both at 10:30 on the same day are rejected.
        if (upTime >= endTime) {
            return false;
        }
        return true;
    }

    /**
     * Checks in order that the start is present, the start is not after now, the end is present,
     * and the start is strictly before the end; the first failure shows its toast and returns
     * false.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(up_date)) {
            ToastUitl.showLong("请选择出发时间上限");
            return false;
        } else {
            //判断开始时间是否大于当前时间
            boolean startTimeLimit = isStartTimeLimit();
            if (!startTimeLimit) {
                ToastUitl.showLong("开始时间不能大于当前时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(end_date)) {
            ToastUitl.showLong("请选择出发时间下限");
            return false;
        } else {
            boolean timeLimit = isTimeLimit();
            if (!timeLimit) {
                ToastUitl.showLong("开始时间不能大于结束时间");
                return false;
            }
        }
        return true;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 弹出的日历控件呈现
    ///////////////////////////////////////////////////////////////////////////
    private void showDateDialog() {
        // Shows a day picker positioned on the last picked date, or on today when nothing has been
        // picked yet.
        Logger.d(seleYear + "_" + seleMonth + "_" + seleDay);
        // A 0 in any part means no earlier pick; calendar's 0-based month is stored 1-based.
        if (seleYear == 0 || seleMonth == 0 || seleDay == 0) {
            seleYear = calendar.get(Calendar.YEAR);
            seleMonth = calendar.get(Calendar.MONTH) + 1;//月份比实际月份减一
            seleDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Created once and reused; later calls only move it to the stored date.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Builds three zero-padded forms of the date: month index 2 and day 5 give
                    // orderDate yyyy0305, orderDateTemp yyyy年03月05日 and orderDownloadDate
                    // yyyy-03-05.
                    seleMonth = month + 1;
                    seleDay = dayOfMonth;
                    seleYear = year;
                    orderDate = year + "";//格式：yyyyMMdd
                    orderDateTemp = year + "年";
                    orderDownloadDate = year + "";//格式：yyyy-MM-dd
                    if (seleMonth >= 10) {
                        orderDate = orderDate + seleMonth;
                        orderDateTemp = orderDateTemp + seleMonth + "月";
                        orderDownloadDate = orderDownloadDate + "-" + seleMonth;
                    } else {
                        orderDate = orderDate + "0" + seleMonth;
                        orderDateTemp = orderDateTemp + "0" + seleMonth + "月";
                        orderDownloadDate = orderDownloadDate + "-0" + seleMonth;
                    }
                    if (seleDay >= 10) {
                        orderDate = orderDate + seleDay;
                        orderDateTemp = orderDateTemp + seleDay + "日";
                        orderDownloadDate = orderDownloadDate + "-" + seleDay;
                    } else {
                        orderDate = orderDate + "0" + seleDay;
                        orderDateTemp = orderDateTemp + "0" + seleDay + "日";
                        orderDownloadDate = orderDownloadDate + "-0" + seleDay;
                    }
                    String showDate = TimeUtil.getDateFormat(orderDate, "yyyyMMdd", "yyyy-MM-dd");
                    // A timeType of "0" writes the start label and "1" the end label; any other
                    // value only updates the stored date.
                    if ("0".equals(timeType)) {
                        tvTimeOn.setText(showDate);
                    } else if ("1".equals(timeType)) {
                        tvTimeOff.setText(showDate);
                    }
                    mStartPage = 1;
                }
            },
                    seleYear, seleMonth, seleDay);
        }
        datePickerDialog.setTitle("请选择订单时间");
        // Days after today cannot be picked; updateDate turns the stored 1-based month back into
        // the picker's 0-based index.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.updateDate(seleYear, seleMonth - 1, seleDay);
        datePickerDialog.show();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 获取筛选的数据
    ///////////////////////////////////////////////////////////////////////////
    private void requestOrderSummarizeFilter() {
        // This dialog is dismissed in both callbacks before the card request shows its own.
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());//用户id
        hashMap.put("time_on", up_date);//开始时间
        hashMap.put("time_off", end_date);//结束时间

        // On a network failure the card request still runs, so the screen shows data without
        // filter options.
        Api.getDefault(5).getOrderSummarizeFilter(hashMap).enqueue(new BaseCallBack<BaseRespose<List<OrderListFilter>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderListFilter>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                requestOrderSummarizeAggregate(true);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderListFilter>>> call, BaseRespose<List<OrderListFilter>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                } else if (response.errid == 402) {
                    filterChangeToken = true;
                    return;
                }
                filterChangeToken = false;
                // The card request starts before the success check, so a server error still loads
                // the card and list; only the drawer is left unbuilt.
                requestOrderSummarizeAggregate(true);
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        showLongToast(response.message);
                    }
                    return;
                }
                List<OrderListFilter> datas = response.data;
                initfilterData(datas);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 获取卡片的数据
    ///////////////////////////////////////////////////////////////////////////
    private void returnSummarizeData(OrderSummarizeInfo info) {
        // A null summary leaves the card showing its previous values.
        if (info == null) {
            return;
        }
        tvActuallyPaid.setText(info.getActually_paid());
        // Each of these three shows its label in the default colour followed by the value in
        // black, through Html.fromHtml.
        tvMaterialCost.setText(Html.fromHtml("实付料费" + "<font color='#000000'> " + info.getMaterial_cost() + "</font>"));
        tvFreight.setText(Html.fromHtml("实付运费" + "<font color='#000000'> " + info.getFreight() + "</font>"));
        tvFixedPaid.setText(Html.fromHtml("实付包干" + "<font color='#000000'> " + info.getFixed_paid() + "</font>"));
        tvPrepay.setText(info.getPrepay());
        tvLoadTon.setText(info.getLoad_ton());
        tvUnloadTon.setText(info.getUnload_ton());
    }

    /**
     * 获取卡片的数据
     *
     * @param isShowDialog 是否显示加载框
     */
    private void requestOrderSummarizeAggregate(boolean isShowDialog) {
        // New criteria restart the list: the refresh flag makes returnListData replace the rows,
        // and load-more is turned back on in case a short page turned it off.
        adapter.getPageBean().setRefresh(true);
        recyclerView.setLoadMoreEnabled(true);
        if (isShowDialog) {
            showLoadingDialog();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());//用户id
        hashMap.put("time_on", up_date);//开始时间
        hashMap.put("time_off", end_date);//结束时间
        if (!TextUtils.isEmpty(orderType)) {
            hashMap.put("order_type", orderType);
        }
        if (!TextUtils.isEmpty(loadPlace)) {
            hashMap.put("load_place", loadPlace);
        }
        if (!TextUtils.isEmpty(unloadPlace)) {
            hashMap.put("unload_place", unloadPlace);
        }
        if (!TextUtils.isEmpty(loadInfo)) {
            hashMap.put("load_info", loadInfo);
        }
        if (!TextUtils.isEmpty(unloadInfo)) {
            hashMap.put("unload_info", unloadInfo);
        }
        if (!TextUtils.isEmpty(spec)) {
            hashMap.put("spec", spec);
        }
        // Both callbacks start the list request with the same dialog flag before looking at the
        // response, so the list loads whether or not the card request succeeds.
        Api.getDefault(5).getOrderSummarizeAggregate(hashMap).enqueue(new BaseCallBack<BaseRespose<OrderSummarizeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderSummarizeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                requestOrderSummarize(isShowDialog);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderSummarizeInfo>> call, BaseRespose<OrderSummarizeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                requestOrderSummarize(isShowDialog);
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        showLongToast(response.message);
                    }
                    return;
                }
                OrderSummarizeInfo data = response.data;
                returnSummarizeData(data);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 导出检查
    ///////////////////////////////////////////////////////////////////////////
    private void getOrderSummarizeListExportCheck() {
        showLoadingDialog();
        // The check sends only the user and the time range; drawer filters are not included.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        hashMap.put("time_on", up_date);
        hashMap.put("time_off", end_date);
        Api.getDefault(5).getOrderSummarizeListExportCheck(hashMap)
                .enqueue(new BaseCallBack<BaseRespose<OrderSummarizeInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<OrderSummarizeInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("获取数据失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<OrderSummarizeInfo>> call, BaseRespose<OrderSummarizeInfo> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        } else if (response.errid == 402) {
                            // Flags the export check for a repeat by onMessageEvent after a token
                            // change.
                            exportChangeToken = true;
                            return;
                        }
                        exportChangeToken = false;
                        if (!response.success()) {
                            if (!TextUtils.isEmpty(response.message)) {
                                showLongToast(response.message);
                            }
                            return;
                        }
                        OrderSummarizeInfo info = response.data;
                        fileName = info.getFile_name();
                        // Colons are replaced with underscores: a name containing 10:30 becomes
                        // one containing 10_30.
                        if (!TextUtils.isEmpty(fileName) && fileName.contains(":")) {
                            fileName = fileName.replace(":", "_");
                        }
                        downloadExcel();
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取列表的数据
    ///////////////////////////////////////////////////////////////////////////
    private void requestOrderSummarize(boolean isShowDialog) {
        // Sends the same filter fields as the card request, plus is_export 0, the current page and
        // a page size of 20, which returnListData uses to detect the last page.
        if (isShowDialog) {
            showLoadingDialog();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());//用户id
        hashMap.put("time_on", up_date);//开始时间
        hashMap.put("time_off", end_date);//结束时间
        if (!TextUtils.isEmpty(orderType)) {
            hashMap.put("order_type", orderType);
        }
        if (!TextUtils.isEmpty(loadPlace)) {
            hashMap.put("load_place", loadPlace);
        }
        if (!TextUtils.isEmpty(unloadPlace)) {
            hashMap.put("unload_place", unloadPlace);
        }
        if (!TextUtils.isEmpty(loadInfo)) {
            hashMap.put("load_info", loadInfo);
        }
        if (!TextUtils.isEmpty(unloadInfo)) {
            hashMap.put("unload_info", unloadInfo);
        }
        if (!TextUtils.isEmpty(spec)) {
            hashMap.put("spec", spec);
        }
        hashMap.put("is_export", isExportList + "");//是否下载文件 1:直接下载 0:获取信息
        hashMap.put("page", mStartPage + "");
        hashMap.put("limit", "20");
        Api.getDefault(5).getOrderSummarizeList(hashMap).enqueue(new BaseCallBack<BaseRespose<List<OrderSummarizeInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<OrderSummarizeInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // isLoadMore is set back in both callbacks so load-more can fire again once this
                // request ends.
                isLoadMore = true;
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
                ToastUitl.showLong("获取数据失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<OrderSummarizeInfo>>> call, BaseRespose<List<OrderSummarizeInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        showLongToast(response.message);
                    }
                    // A server error empties the list instead of keeping the previous rows.
                    recyclerView.setRefreshing(false);
                    adapter.clear();
                    return;
                }
                List<OrderSummarizeInfo> datas = response.data;
                returnListData(datas);
            }
        });
    }

    /**
     * Decides between the no-data view and the rows, advances the page counter, and sets the
     * load-more footer.
     */
    private void returnListData(List<OrderSummarizeInfo> datas) {
        if (recyclerView == null) {
            return;
        }
        // Rows are shown when data came back, or on a load-more past page 1 even with no rows; an
        // empty refresh or page-1 result clears the list and shows the no-data view.
        if ((datas != null && datas.size() != 0) || (!adapter.getPageBean().isRefresh() && mStartPage != 1)) {
            llNoData.setVisibility(View.GONE);
        } else {
            recyclerView.setRefreshing(false);
            adapter.clear();
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        if (datas != null) {
            // A page of 20 rows (the limit) means more may exist, so the page advances; fewer
            // means this was the last page, so 7 rows turns load-more off and shows the end
            // footer.
            if (datas.size() >= 20) {
                mStartPage++;
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                recyclerView.setLoadMoreEnabled(false);
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // Refresh replaces the rows; load-more appends them. The refresh flag is set by
            // onRefresh, onLoadMore and the aggregate request that filter or time changes start.
            if (adapter.getPageBean().isRefresh()) {
                recyclerView.setRefreshing(false);
                adapter.replaceAll(datas);
            } else {
                adapter.addAll(datas);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Switches the page bean to append mode and shows the loading footer before the request.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderSummarize(true);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and turns load-more back on; it reloads only the list, not
        // the card or the filter options.
        adapter.getPageBean().setRefresh(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshing(true);
        mStartPage = 1;
        recyclerView.setRefreshing(true);
        requestOrderSummarize(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求成功后下载
    ///////////////////////////////////////////////////////////////////////////
    private void downloadExcel() {
        // Falls back to a name made from the current millisecond time when the export check gave
        // no name or was skipped.
        if (TextUtils.isEmpty(fileName)) {//时间戳+文件后缀
            fileName = System.currentTimeMillis() + ".xlsx";
        }
        showLoadingDialog();
        String userId = SLBAppCache.getInstance().getUserId();
        // The download address carries only the user id and the time range, in the yyyy-MM-dd
        // HH:mm form of up_date and end_date; the drawer filters are not part of it.
        String downloadPath = "https://orders.example/api/user/summarizeListExport" + "?&userid=" + userId
                + "&time_on=" + up_date + "&time_off=" + end_date;
        ExcelDownloadUtil.builder()
                .setContext(this)
                .setDownloadUrl(downloadPath)
                .setFileName(fileName)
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
                    public void getReceiver(BroadcastReceiver mReceiver) {
                        // Kept so onDestroy can unregister it.
                        receiver = mReceiver;
                    }
                })
                .downloadExcel();
    }

    /**
     * Returns true when storage access is already granted; otherwise it starts a permission
     * request and returns false.
     */
    private boolean isStartPermissions() {
        //判断版本是否在6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] kPermission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // At the first missing permission both are requested together and the click is
            // abandoned.
            for (int i = 0; i < kPermission.length; i++) {
                if (this.checkSelfPermission(kPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(kPermission, REQUEST_CODE_CONTACT);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, read storage, is checked before the download starts.
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 如果允许了权限申请
                downloadExcel();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 收到通知后判断啦
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Acts only on token-change events whose message contains this class's name; the filter
        // retry takes precedence when both flags are set.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (filterChangeToken) {
                    requestOrderSummarizeFilter();
                } else if (exportChangeToken) {
                    getOrderSummarizeListExportCheck();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is swallowed here, and when it is thrown the EventBus
        // unregister after it does not run.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            EventBus.getDefault().unregister(this);
        } catch (IllegalArgumentException e) {
        }
    }
}
