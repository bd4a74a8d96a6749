/*
 * Shows order statistics in four tabbed pages, one per order category, with the tab strip and the
 * ViewPager kept on the same index. A two-step picker collects a start and an end time, checks
 * them, and passes the range to the page on screen. The toolbar export button hands off to that
 * same page once storage permission is granted. The page on screen is tracked in curFragment and
 * is the only page that receives range changes and export requests. Visits are logged as a start
 * record in initView and an end record with the elapsed seconds in onStop.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.ui.weight.calendar.SelectTimePopupWindow;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.PermissionsUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.ScreenUtil;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CensurOrderListActivity extends BaseActivity {

    public static final int REQUEST_ADDTEACHER = 102;

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.txt_ordertitle)
    TextView txtOrderDate;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    HashMap<String, String> paramMap = new HashMap<>();
    BaseFragmentAdapter fragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SelectTimePopupWindow popupWindow;
    Calendar calendar = null;
    private String orderDate;
    private String orderDateTemp;
    private String orderDownloadDate;
    /**
     * Page on screen: set to page 0 at the end of initView and replaced on every page change.
     * Export taps and new time ranges go only to this page.
     */
    private CensusOrderListFragment curFragment;

    DatePickerDialog datePickerDialog;

    /**
     * Start and end of the chosen range, both in dateFormat ("yyyy-MM-dd HH:mm"). Both stay null
     * until the picker completes once, and are passed to fragments even while null.
     */
    private String up_date;
    private String end_date;

    /**
     * Stage of the two-step picker: 0 means the next choice is the start time and 1 means it is
     * the end time. The picker callback switches between them.
     */
    private int timePickerType = 0;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    private String showStartUptime;
    private String showStartEndtime;

    /**
     * Set in every onResume, so onStop measures only the time since the latest resume.
     */
    private long startTime;

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long endTime = System.currentTimeMillis();
        // Truncated to whole seconds, so 95,400 ms of visible time is reported as 95.
        long duration = TimeUnit.MILLISECONDS.toSeconds(endTime - startTime);
        // This local map hides the paramMap field. Type "2" marks the end of the visit and pairs
        // with the type "1" record for event 31 sent from initView.
        HashMap paramMap = new HashMap();
        paramMap.put("type", "2");// 结束
        paramMap.put("event_id", "31");
        paramMap.put("parameter_id", "");
        paramMap.put("duration", duration + "");
        RequestUtils.getInstance().addRecord(paramMap);
    }
    @Override
    public void initView() {
        ApiRequest.requestBuriedPoint(31, "");
        // 开始页统计 采集数据
        HashMap paramMap = new HashMap();
        paramMap.put("type", "1");// 开始
        paramMap.put("event_id", "31");
        RequestUtils.getInstance().addRecord(paramMap);
        setToolBarInfo(true, "数据统计", null, null);
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_export1);
        actionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read/write permission the user only gets a toast and no export is
                // requested.
                if (!PermissionsUtils.isReadWritePermissions(CensurOrderListActivity.this)) {
                    ToastUitl.showLong("请允许下载权限!");
                    return;
                }
                curFragment.requestExportDownload();
            }
        });
        calendar = Calendar.getInstance();
        // The same current date is kept in three shapes: compact digits (returned by
        // getOrderDate), a display form with year/month/day characters, and a dash-separated form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        orderDate = formatter.format(new Date());
        formatter = new SimpleDateFormat("yyyy年MM月dd日");
        orderDateTemp = formatter.format(new Date());
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        orderDownloadDate = formatter.format(new Date());
        TimeUtil.getCurrentDay(TimeUtil.dateFormatYMDHM);
        // LinkedHashMap keeps insertion order, so key "0" becomes page 0 and tab 0, and so on.
        // Each key is also passed to its fragment as the ACT argument.
        LinkedHashMap<String, String> channels = new LinkedHashMap<>();
        channels.put("0", "我没车");
        channels.put("1", "我有车");
        channels.put("2", "我要找车");
        channels.put("3", "包干订单");
        List<String> channelNames = new ArrayList<>();
        List<Fragment> vpFragments = new ArrayList<>();
        for (String key : channels.keySet()) {
            vpFragments.add(createOrderListByTFragments(key));
            channelNames.add(channels.get(key));
        }
        // One tab entity per name, in the same order as the pages, with no icons (resource ids 0).
        for (int i = 0; i < channelNames.size(); i++) {
            mTabEntities.add(new TabEntity(channelNames.get(i), 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        Logger.d("channelNames ：" + channelNames.size());
        Logger.d("mTabEntities ：" + mTabEntities.size());

        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), vpFragments, channelNames);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(14);
        // Tab taps move the pager, and page changes below move the tab, so the two indices stay
        // equal in both directions.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
                // The cast holds because every page was built by createOrderListByTFragments.
                // Re-sending the current range makes a newly shown page use the range picked on
                // another page, including null values if nothing was picked yet.
                curFragment = (CensusOrderListFragment) fragmentAdapter.getItem(i);
                curFragment.updateOrderDate(up_date, end_date);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        txtOrderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker in whatever stage timePickerType is currently in. Unlike the
                // date labels, this does not reset the stage to 0.
                showTimePickerView("开始时间");
            }
        });
        // onPageSelected is not called for the page shown first, so page 0 is assigned here
        // directly.
        curFragment = (CensusOrderListFragment) fragmentAdapter.getItem(0);
    }

    public String getOrderDate() {
        return orderDate;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cersus_order_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_end_date, R.id.tv_up_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up_date:
                // Both labels restart at the start stage, so the range is always picked as start,
                // then end.
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
            case R.id.tv_end_date:
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
        }
    }

    /**
     * 选择时间
     *
     * @param title 选择时间
     */
    private void showTimePickerView(String title) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        //时间选择器
        new TimePickerBuilder(CensurOrderListActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The first choice stores the start and immediately reopens the picker for the
                // end. The second choice stores the end, resets the stage and updates both labels.
                // The range reaches the fragment only if validateForm passes, but the labels show
                // the chosen times either way.
                if (timePickerType == 0) {
                    up_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    showTimePickerView("结束时间");
                } else if (1 == timePickerType) {
                    timePickerType = 0;
                    end_date = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    tvUpDate.setText(showStartUptime);
                    tvEndDate.setText(showStartEndtime);
                    if (!validateForm()) {
                        return;
                    } else {
                        curFragment.updateOrderDate(up_date, end_date);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setSubmitText("确定").setCancelText("取消").setTitleText(title).setOutSideCancelable(false)
                .isCyclic(false).setRangDate(null, null).isDialog(false).build().show();
    }

    /**
     * dateFormat is used for the stored and compared values; showDateFormat is used only for the
     * two labels.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "yyyy年MM月dd日 HH:mm";


    /**
     * Now is formatted and re-parsed with minute precision, so both sides are whole minutes. A
     * start in the current minute passes; a start one minute later fails.
     */
    private boolean isStartTimeLimit() {
        long currentTime = TimeUtil.getStringToDate(TimeUtil.getCurrentDay(dateFormat), dateFormat);
        long upTime = TimeUtil.getStringToDate(up_date, dateFormat);
        if (upTime <= currentTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Strict comparison: a start of 10:00 with an end of 10:00 returns false, while an end of
     * 10:01 returns true.
     */
    private boolean isTimeLimit() {
        long upTime = TimeUtil.getStringToDate(up_date, dateFormat);
        long endTime = TimeUtil.getStringToDate(end_date, dateFormat);
        if (upTime < endTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order (start present, start not after now, end present, end strictly after
     * start). The first failure shows its toast and returns false.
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

    private void showSelDateDialog() {
        if (popupWindow == null) {
            popupWindow = new SelectTimePopupWindow(this);
        }
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.showWindow(relativeLayout);
        popupWindow.setOnSubmitDismissListener(new SelectTimePopupWindow.setOnSubmitDismissListener() {
            @Override
            public void confirmOrder(String up_date, String end_date) {
                CensurOrderListActivity.this.up_date = up_date;
                CensurOrderListActivity.this.end_date = end_date;
                txtOrderDate.setText(CensurOrderListActivity.this.up_date + "至" + CensurOrderListActivity.this.end_date);
                curFragment.updateOrderDate(up_date, end_date);
            }
        });
    }

    int seleYear = 0;
    int seleMonth = 0;
    int seleDay = 0;

    private void showDateDialog() {
        Logger.d(seleYear + "_" + seleMonth + "_" + seleDay);
        if (seleYear == 0 || seleMonth == 0 || seleDay == 0) {
            seleYear = calendar.get(Calendar.YEAR);
            seleMonth = calendar.get(Calendar.MONTH) + 1;
            seleDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    seleMonth = (month + 1);
                    seleDay = dayOfMonth;
                    seleYear = year;
                    orderDate = "" + year;
                    orderDateTemp = "" + year + "年";
                    orderDownloadDate = "" + year;

                    if (seleMonth >= 10) {
                        orderDate += seleMonth;
                        orderDateTemp += (seleMonth + "月");
                        orderDownloadDate += "-" + seleMonth;
                    } else {
                        orderDate += 0;
                        orderDate += seleMonth;
                        orderDateTemp += 0;
                        orderDateTemp += (seleMonth + "月");
                        orderDownloadDate += "-" + 0 + seleMonth;
                    }
                    if (seleDay >= 10) {
                        orderDate += seleDay;
                        orderDateTemp += seleDay + "日";
                        orderDownloadDate += "-" + seleDay;
                    } else {
                        orderDate += 0;
                        orderDate += seleDay;
                        orderDateTemp += 0;
                        orderDateTemp += seleDay + "日";
                        orderDownloadDate += "-" + 0 + seleDay;
                    }
                    txtOrderDate.setText(orderDate);
                    Logger.d("updateOrderDate=" + curFragment.getOrderType());
                    curFragment.updateOrderDate(up_date, end_date);

                }
            }, seleYear, seleMonth, seleDay);

        }
        datePickerDialog.setTitle("请选择订单时间");
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.updateDate(seleYear, seleMonth - 1, seleDay);
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called from initView before any range has been picked, so every page is created with null
     * up_date and end_date. An empty key leaves the bundle empty, with no ACT entry.
     */
    private CensusOrderListFragment createOrderListByTFragments(String act) {
        CensusOrderListFragment fragment = new CensusOrderListFragment();
        Bundle bundle = new Bundle();
        if (StringUtils.isNotEmpty(act)) {
            bundle.putString("ACT", act);
            bundle.putString("up_date", up_date);
            bundle.putString("end_date", end_date);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
