/*
 * Hosts the monthly balance statement: a year and month header, income and outcome totals, and
 * three tabs whose pages are BillListFragment instances. getState supplies the tab keys "-1", "0"
 * and "1" in order. Each key becomes a fragment's TYPE argument and each value becomes its tab
 * title. The chosen year and month are saved under SEL_YEAR and SEL_MONTH at start-up, on every
 * tab or page change, and after each date pick. A date pick also posts EVENT_BILL_LIST_DATE with
 * the new values. The totals are filled in from EVENT_BILL_REQUEST_DATE events received on the
 * main thread.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.utils.SpUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户余额-明细
 */
public class BillListActivity extends BaseActivity {

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_outcome)
    TextView tvOutcome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    /**
     * Start-up stores the month unpadded from Calendar, for example "3", while a picker choice
     * stores it with two digits, for example "03".
     */
    private String month, year;

    private BaseFragmentAdapter fragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mNewsFragmentList = new ArrayList<>();

    @Override
    public void initPresenter() {
        // A failed registration is caught so the screen still opens, but the totals would then
        // never be filled in from events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        // getCalendar saves the current year and month before it builds the tabs, so the stored
        // values exist before any fragment is created.
        setToolBarInfo(true, "零钱明细", null, null);
        getCalendar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance_list;
    }

    private void initTabLayoutView() {
        List<String> titles = new ArrayList<>();
        HashMap<String, String> stateMap = getState();
        // stateMap is a LinkedHashMap, so keys come out in insertion order and fragment i always
        // lines up with title i.
        for (String key : stateMap.keySet()) {
            mNewsFragmentList.add(createListByFragments(key));
            titles.add(stateMap.get(key));
        }
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        // The adapter gets the same fragment list and titles, so a page index and a tab index
        // refer to the same entry.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(17);

        // The tab and pager listeners keep each other in sync: a tab tap moves the pager and a
        // swipe moves the tab. Both re-save the selected year and month first.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SpUtils.putString(BillListActivity.this, "SEL_YEAR", year);
                SpUtils.putString(BillListActivity.this, "SEL_MONTH", month);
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
                SpUtils.putString(BillListActivity.this, "SEL_YEAR", year);
                SpUtils.putString(BillListActivity.this, "SEL_MONTH", month);
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void getCalendar() {
        //获取当前年月
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        year = String.valueOf(currentYear);
        month = String.valueOf(currentMonth);
        tvYear.setText(year);
        tvMonth.setText(month);
        SpUtils.putString(this, "SEL_YEAR", year);
        SpUtils.putString(this, "SEL_MONTH", month);
        initTabLayoutView();
    }

    @OnClick({R.id.ll_date_select})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_date_select) {
            // Today's date becomes the upper bound of the picker's range, so later months cannot
            // be chosen; no start date is passed.
            Calendar selectedDate = Calendar.getInstance();
            int currentYear = selectedDate.get(Calendar.YEAR);
            int currentMonth = selectedDate.get(Calendar.MONTH);
            int currentDay = selectedDate.get(Calendar.DAY_OF_MONTH);
            selectedDate.set(currentYear, currentMonth, currentDay);
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    year = TimeUtil.getFormatTime("yyyy", date);
                    month = TimeUtil.getFormatTime("MM", date);
                    tvYear.setText(year);
                    tvMonth.setText(month);
                    // The totals are reset to 0 until a new EVENT_BILL_REQUEST_DATE supplies them
                    // for the chosen month.
                    tvOutcome.setText("支出：" + 0);
                    tvIncome.setText("收入：" + 0);
                    AccountBalanceInfo info = new AccountBalanceInfo();
                    info.setYear(year);
                    info.setMonth(month);
                    // The year and month go out as strings inside an AccountBalanceInfo, formatted
                    // with "yyyy" and "MM", so March is sent as "03".
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_BILL_LIST_DATE, info));
                    SpUtils.putString(BillListActivity.this, "SEL_YEAR", year);
                    SpUtils.putString(BillListActivity.this, "SEL_MONTH", month);
                }
            }).setType(new boolean[]{true, true, false, false, false, false}).setOutSideCancelable(false)
                    .isCyclic(false).setRangDate(null, selectedDate).isDialog(false).build();
            pvTime.show();
        }
    }

    /**
     * 创建个list fragment
     */
    private BillListFragment createListByFragments(String state) {
        // The tab key reaches the fragment as its TYPE argument.
        BillListFragment fragment = new BillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returned as a LinkedHashMap so the tab order is fixed: "-1" first, then "0", then "1".
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("-1", "全部");
        map.put("0", "通联");
        map.put("1", "平安");
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other event code is ignored, as is an event whose data is null.
        if (event.code == MessageEvent.EVENT_BILL_REQUEST_DATE) {
            AccountBalanceInfo info = (AccountBalanceInfo) event.data;
            if (info != null) {
                tvOutcome.setText("支出：" + info.getOutcome());
                tvIncome.setText("收入：" + info.getIncome());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops the event subscription from reaching this destroyed screen;
            // failures are caught so destruction completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
