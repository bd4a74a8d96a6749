/*
 * Hosts the received-order screen with the same tab-and-pager setup, using
 * PriceOrderListReceiverFragment pages and act "received_order". getReceivedOrder walks getState
 * in insertion order to build four tabs, and each tab index matches the pager page and that
 * child's ORDER_STATE key. Tapping a tab moves the pager, and swiping moves the tab. showOrderMsg
 * badges the four tabs in that same index order.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PriceOrderListMainReceivedFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Passed to each child page as ACT.
     */
    private String act = "received_order";
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_list_price;
    }

    @Override
    public void initView() {
        getReceivedOrder();
    }

    private void getReceivedOrder() {
        List<String> titleList = new ArrayList<>();
        LinkedHashMap<String, String> orderState = getState();
        // Insertion order makes index 1 the "0"/进行中 page and index 3 the "2"/已完成 page; the tabs
        // follow titleList in the same order.
        for (String state : orderState.keySet()) {
            PriceOrderListReceiverFragment priceOrderListFragment = createOrderListByTFragments(state);
            mNewsFragmentList.add(priceOrderListFragment);
            String title = orderState.get(state);
            titleList.add(title);
        }
        for (int i = 0; i < titleList.size(); i++) {
            mTabEntities.add(new TabEntity(titleList.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);

        // The pager adapter gets the same title list, so its page titles match the tab labels.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(),
                mNewsFragmentList, titleList);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(13);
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

    private PriceOrderListReceiverFragment createOrderListByTFragments(String state) {
        PriceOrderListReceiverFragment priceOrderListFragment = new PriceOrderListReceiverFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACT", act);
        bundle.putString("ORDER_STATE", state);
        priceOrderListFragment.setArguments(bundle);//传递参数
        return priceOrderListFragment;
    }


    /**
     * Four entries mean showOrderMsg takes four counts; adding a state needs a matching count
     * parameter there.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
        orderMap.put("", "全部");
        orderMap.put("0", "进行中");
        orderMap.put("1", "审核中");
        orderMap.put("2", "已完成");
        return orderMap;
    }

    /**
     * A positive count shows a badge at the default position, since no margin is set here; zero or
     * less hides it. For example, (0,2,0,0) badges only 进行中 with 2.
     */
    public void showOrderMsg(int count0, int count1, int count2, int count3) {
        if (count0 > 0) {
            mTabLayout.showMsg(0, count0);
        } else {
            mTabLayout.hideMsg(0);
        }
        if (count1 > 0) {
            mTabLayout.showMsg(1, count1);
        } else {
            mTabLayout.hideMsg(1);
        }
        if (count2 > 0) {
            mTabLayout.showMsg(2, count2);
        } else {
            mTabLayout.hideMsg(2);
        }
        if (count3 > 0) {
            mTabLayout.showMsg(3, count3);
        } else {
            mTabLayout.hideMsg(3);
        }
    }


    @Override
    public void initPresenter() {

    }
}
