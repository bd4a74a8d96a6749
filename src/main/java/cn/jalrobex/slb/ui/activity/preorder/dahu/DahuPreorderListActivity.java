/*
 * Shows a tabbed screen of pre-order lists, with one DahuPreorderListFragment per order state and
 * a tab strip kept in step with a ViewPager. initView reads the state map from getState, then
 * creates one fragment for each key and one tab titled with each value, in map order. It links the
 * two widgets with listeners, so selecting a tab moves the pager and swiping the pager moves the
 * tab highlight. It also records an analytics event each time initView runs.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DahuPreorderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.spinner_order)
    MaterialSpinner spinnerOrder;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    private BaseFragmentAdapter fragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mNewsFragmentList = new ArrayList<>();

    /**
     * Left empty because this screen creates no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_new;
    }

    @Override
    public void initView() {
        // Reports the screen to Umeng analytics under an event id equal to the class name.
        MobclickAgent.onEvent(this, "DahuPreorderListActivity");

        txtTitle.setText("我的预约单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> mTitles = new ArrayList<>();
        LinkedHashMap<String, String> state = getState();
        // getState returns a LinkedHashMap, so keys come out in insertion order and the fragment,
        // title and tab indexes line up: position 0 is key "1" and position 1 is key "2".
        for (String key : state.keySet()) {
            mNewsFragmentList.add(createOrderListFragments(key));
            mTitles.add(state.get(key));
        }
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        // The adapter receives the same fragment and title lists, so pager page i shows the
        // fragment built for tab i.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, mTitles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(17);
        // Tab selection and page changes each update the other widget, which keeps them in sync
        // both ways; reselecting the current tab does nothing.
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
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * The state key reaches the fragment as the ORDER_STATE string argument, for example "1" for
     * the first tab.
     */
    private DahuPreorderListFragment createOrderListFragments(String orderState) {
        DahuPreorderListFragment fragment = new DahuPreorderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adding an entry here adds a tab and a fragment with no other change, because initView loops
     * over this map.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
        orderMap.put("1", "进行中");
        orderMap.put("2", "已完成");
        return orderMap;
    }
}
