/*
 * Builds the points screen around one Calendar, month, which the month arrows move and every
 * request and fragment reads as a yyyy-MM string. initView creates the two list fragments with the
 * starting month in their arguments, links the tab labels and the pager to each other, then
 * requests the total and the month's counts. Moving the month pushes the new string to each
 * fragment and requests the counts again, while the total is fetched only once.
 */
package cn.jalrobex.slb.ui.activity.integral;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.IntegralInfo;
import cn.jalrobex.slb.bean.IntegralNumInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.BaseRespose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * 我的积分: the user's points, and for a chosen month (the current one first) the points earned
 * and spent with their histories in two tabs (IntegralListFragment TYPE "0" and "1").
 */
public class InregralMainActivity extends BaseActivity {

    @BindView(R.id.tv_integral_total)
    TextView tvIntegralTotal;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_prev_month)
    TextView tvPrevMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    @BindView(R.id.tv_tab_income)
    TextView tvTabIncome;
    @BindView(R.id.tv_tab_expend)
    TextView tvTabExpend;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * A fixed locale keeps the output to a four-digit year, a dash and a two-digit month, the form
     * sent to the server and to the fragments.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Starts at the moment the activity is created and is the only record of the chosen month;
     * changeMonth replaces it only when the move stays at or before now.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Kept alongside the adapter's list so changeMonth can reach each fragment through its
     * concrete type.
     */
    private final List<IntegralListFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inregral_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "我的积分", null, null);
        String date = monthFormat.format(month.getTime());
        tvMonth.setText(date);
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String[] tabTitles = {"收入", "支出"};
        for (int i = 0; i < tabTitles.length; i++) {
            IntegralListFragment fragment = new IntegralListFragment();
            Bundle bundle = new Bundle();
            // TYPE is the tab index as text: "0" for income and "1" for spending, in the order of
            // tabTitles.
            bundle.putString("TYPE", String.valueOf(i));
            // "DTAE" is the key IntegralListFragment reads.
            bundle.putString("DTAE", date);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            list.add(fragment);
            titles.add(tabTitles[i]);
        }
        // Page order follows list, so page 0 is income and page 1 is spending; selectTab and the
        // tab clicks rely on these indices.
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), list, titles));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tvTabIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvTabExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvPrevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        tvNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        // The first tab's colours are set here directly rather than waiting for a page change.
        selectTab(0);
        requestIntegral();
        requestMonthNum(date);
    }

    private void selectTab(int position) {
        // The selected tab is orange and the other grey; a position other than 0 or 1 leaves both
        // grey.
        tvTabIncome.setTextColor(position == 0 ? Color.parseColor("#FFAE05") : Color.parseColor("#666666"));
        tvTabExpend.setTextColor(position == 1 ? Color.parseColor("#FFAE05") : Color.parseColor("#666666"));
    }

    /**
     * Moves the month by the given number of months; months after the current one are not shown.
     */
    private void changeMonth(int delta) {
        // Working on a clone means a rejected move leaves month untouched.
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, delta);
        // The check compares against the present moment. From the starting month, +1 lands after
        // now and is refused, while -1 followed by +1 lands before now and returns to the current
        // month.
        if (next.after(Calendar.getInstance())) {
            return;
        }
        month.setTime(next.getTime());
        String date = monthFormat.format(month.getTime());
        tvMonth.setText(date);
        for (IntegralListFragment fragment : fragments) {
            // A fragment that is not yet attached cannot refresh, so the new month goes into its
            // arguments under the same key instead.
            if (fragment.isAdded()) {
                fragment.updateDataByTime(date);
            } else if (fragment.getArguments() != null) {
                fragment.getArguments().putString("DTAE", date);
            }
        }
        // The total points do not depend on the month, so only the monthly counts are fetched
        // again.
        requestMonthNum(date);
    }

    /**
     * Holds the request fields both calls share: module integral, the given action, and the user
     * id from the app cache.
     */
    private HashMap<String, String> integralParams(String act) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "integral");
        params.put("act", act);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        return params;
    }

    private void requestIntegral() {
        // Called once from initView; if the call fails or the data is missing, the total keeps its
        // layout text.
        Api.getHost().getIntegral(integralParams("integral")).enqueue(new BaseCallBack<BaseRespose<IntegralInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<IntegralInfo>> call, BaseRespose<IntegralInfo> response) {
                super.onBaseResponse(call, response);
                if (response != null && response.success() && response.data != null) {
                    tvIntegralTotal.setText(response.data.getIntegral());
                }
            }
        });
    }

    private void requestMonthNum(String date) {
        HashMap<String, String> params = integralParams("inte_num");
        // This is the same month string shown in tvMonth and passed to the fragments.
        params.put("date", date);
        Api.getHost().getIntegralDetailNum(params).enqueue(new BaseCallBack<BaseRespose<IntegralNumInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<IntegralNumInfo>> call, BaseRespose<IntegralNumInfo> response) {
                super.onBaseResponse(call, response);
                if (response != null && response.success() && response.data != null) {
                    // The count is appended after the tab label, so each tab reads as its label, a
                    // space, and the month's figure.
                    tvTabIncome.setText("收入 " + response.data.getIncome());
                    tvTabExpend.setText("支出 " + response.data.getExpend());
                }
            }
        });
    }
}
