/*
 * Hosts the placed-order screen: a tab bar over a ViewPager with one PriceOrderListPlacedFragment
 * per order state. initView calls getPlacedOrder, which walks getState in insertion order and, for
 * each entry, creates a child fragment carrying act "placed_order" and the state key, collecting
 * the titles as it goes, so tab i and page i match. Selecting a tab moves the pager, and changing
 * the page moves the tab. showOrderMsg sets badge counts on the tabs in that same index order.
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

public class PriceOrderListMainPlacedFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    /**
     * Tab entities are built from the titles in the same order as mNewsFragmentList.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Passed to each child page as ACT, marking it as a placed-order list.
     */
    private String act = "placed_order";
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_list_price;
    }

    @Override
    public void initView() {
        getPlacedOrder();
    }

    private void getPlacedOrder() {

        List<String> titleList = new ArrayList<>();

        // 0： 全部 ， 900 ： 待审核,100 待支付, 200 ：进行中 , 400:已完成
        LinkedHashMap<String, String> orderState = getState();
        // LinkedHashMap keeps insertion order, so fragments and titles line up: index 0 is "0"/全部
        // and index 4 is "400"/已完成.
        for (String state : orderState.keySet()) {
            PriceOrderListPlacedFragment priceOrderListPlacedFragment = createOrderListByTFragments(state);
            mNewsFragmentList.add(priceOrderListPlacedFragment);
            String title = orderState.get(state);
            titleList.add(title);
        }
        for (int i = 0; i < titleList.size(); i++) {
            // Entities carry only titles; their icon ids are 0 and icons are hidden below.
            mTabEntities.add(new TabEntity(titleList.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(),
                mNewsFragmentList, titleList);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(13);
        // This listener and the page listener below keep the tab bar and pager in step in both
        // directions.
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

    private PriceOrderListPlacedFragment createOrderListByTFragments(String state) {
        PriceOrderListPlacedFragment priceOrderListPlacedFragment = new PriceOrderListPlacedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACT", act);
        // The map key, not the visible title, is passed as ORDER_STATE.
        bundle.putString("ORDER_STATE", state);
        priceOrderListPlacedFragment.setArguments(bundle);//传递参数
        return priceOrderListPlacedFragment;
    }


    /**
     * Key order sets the tab order, so reordering entries also changes which showOrderMsg count
     * lands on which tab.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
        orderMap.put("0", "全部");
        orderMap.put("900", "待审核");
        orderMap.put("100", "待支付");
        orderMap.put("200", "进行中");
        orderMap.put("400", "已完成");
        return orderMap;
    }

    /**
     * count0 to count4 go to tabs 0 to 4 in getState order; a positive count shows a badge offset
     * by (-10, -2), and zero or less hides it. For example, (3,0,0,1,0) badges 全部 with 3 and 进行中
     * with 1.
     */
    public void showOrderMsg(int count0, int count1, int count2, int count3, int count4) {
        if (count0 > 0) {
            mTabLayout.showMsg(0, count0);
            mTabLayout.setMsgMargin(0, -10, -2);
        } else {
            mTabLayout.hideMsg(0);
        }
        if (count1 > 0) {
            mTabLayout.showMsg(1, count1);
            mTabLayout.setMsgMargin(1, -10, -2);
        } else {
            mTabLayout.hideMsg(1);
        }
        if (count2 > 0) {
            mTabLayout.showMsg(2, count2);
            mTabLayout.setMsgMargin(2, -10, -2);
        } else {
            mTabLayout.hideMsg(2);
        }
        if (count3 > 0) {
            mTabLayout.showMsg(3, count3);
            mTabLayout.setMsgMargin(3, -10, -2);
        } else {
            mTabLayout.hideMsg(3);
        }
        if (count4 > 0) {
            mTabLayout.showMsg(4, count4);
            mTabLayout.setMsgMargin(4, -10, -2);
        } else {
            mTabLayout.hideMsg(4);
        }
    }

    @Override
    public void initPresenter() {

    }
}
