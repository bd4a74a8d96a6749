/*
 * Order confirmation list with two tabs, "待确认" and "已确认". Each tab is backed by a
 * MineOrderListFragment whose ORDER_STATE argument is its index, 0 or 1. The fragments sit in a
 * ViewPager, and a tab listener plus a page listener keep the tab bar and the pager on the same
 * position in both directions.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认销售单列表
 */

public class ConfirmOrderListActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    /**
     * One entry per title, filled in initView before setTabData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept in the same order as the titles, so position n shows title n and ORDER_STATE n.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();


    @Override
    public void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        setToolBarInfo(true, "确认订单", null, null);


        List<String> titles = new ArrayList<>();
        titles.add("待确认");
        titles.add("已确认");

        // Icon resources are 0 because icons are hidden below with setIconVisible(false).
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        // State 0 matches the first title and state 1 the second; changing one order without the
        // other mismatches the tabs and the lists.
        MineOrderListFragment fragment0 = createOrderListFragments(0);
        mNewsFragmentList.add(fragment0);
        MineOrderListFragment fragment1 = createOrderListFragments(1);
        mNewsFragmentList.add(fragment1);

        // The adapter receives fragments and titles in the same index order.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, titles);

        viewPager.setAdapter(fragmentAdapter);


        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15);
        // Tapping a tab moves the pager; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping moves the tab indicator, completing the two-way sync with the tab listener
        // above.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Creates a fresh fragment whose argument bundle carries the state under the key
     * "ORDER_STATE". The fragment reads it from there.
     */
    private MineOrderListFragment createOrderListFragments(int param) {


        MineOrderListFragment fragment = new MineOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_STATE", param);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_confirm;
    }


    @Override
    public void initPresenter() {

    }
}
