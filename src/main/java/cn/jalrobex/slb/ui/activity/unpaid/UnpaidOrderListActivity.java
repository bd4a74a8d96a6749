/*
 * Shows the user's own placed orders as two swipeable pages, each an UnpaidOrderListFragment that
 * is told which status code to list. initView relies on can_unpaid having been read from the
 * intent by initPresenter, and uses it to show or hide the bottom bar. It then builds the pages
 * and tab titles from getState in one pass, so page i and tab i refer to the same status. Tab taps
 * move the pager, and swipes move the selected tab. The toolbar icons open car management and
 * statistics, and the create-order entry opens order creation marked as an unpaid order.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.ui.activity.CreateOrderFindCarByTActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/*** 我下的单列表*/
public class UnpaidOrderListActivity extends BaseActivity {
    /*** 车辆管理*/
    @BindView(R.id.action_third)
    ImageView actionThird;
    /*** 统计*/
    @BindView(R.id.action_five)
    ImageView actionFive;
    /**
     * These view fields are filled in by UnpaidOrderListActivity_ViewBinding. They are null before
     * binding and after unbind.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;

    /**
     * mTabEntities, mNewsFragmentList and the local titles list are appended in the same order in
     * initView, and their indexes must stay aligned.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * A value of 1 shows the bottom create-order bar. Any other value hides it, including the
     * default 0 used when the extra is absent.
     */
    private int can_unpaid;

    @Override
    public void initPresenter() {
        // A missing "can_unpaid" extra reads as 0, so the bottom bar stays hidden unless the
        // caller passes 1.
        can_unpaid = getIntent().getIntExtra("can_unpaid", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_order_list;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "我下的单", null, null);
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_add_car);
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.mipmap.icon_tongji1);
        // Runs after can_unpaid has been read, since initLayout decides the bottom bar's
        // visibility from it.
        initLayout();

        List<String> titles = new ArrayList<>();
        // Declared as HashMap, but getState returns a LinkedHashMap, so keySet iterates in
        // insertion order. "200" becomes page 0 and "400" becomes page 1. With a plain HashMap the
        // page order would not be guaranteed.
        HashMap<String, String> status = getState();
        Set<String> strings = status.keySet();
        for (String str : strings) {
            mNewsFragmentList.add(createOrderListFragment(str));
            titles.add(status.get(str));
        }

        for (int i = 0; i < titles.size(); i++) {
            // Built from titles in the same order as the fragments, so tab i is labelled with the
            // status of page i.
            mTabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(17);

        // A tab tap sets the pager's page, and the page listener below sets the tab in return,
        // keeping the two in step in both directions.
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
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initLayout() {
        // Only an exact 1 counts. For example, 0 or 2 both reach the else branch and remove the
        // bar from the layout.
        if (1 == can_unpaid) {
            linearLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            linearLayoutBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.action_third, R.id.action_five, R.id.txt_create_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_third://车辆管理
                startActivity(UnpaidCarManageActivity.class);
                break;
            case R.id.action_five://统计
                startActivity(UnpaidCollectDataActivity.class);
                break;
            case R.id.txt_create_order://我要发单
                // An explicit Intent is built here, instead of the startActivity(Class) form used
                // above, because an extra has to ride along with it.
                Intent intent = new Intent(this, CreateOrderFindCarByTActivity.class);
                intent.putExtra("unpaid_order", true);
                startActivity(intent);
                break;
        }

    }

    /**
     * Passes the status code, such as "200", under the ORDER_STATE key, for the fragment to read
     * from its arguments.
     */
    private UnpaidOrderListFragment createOrderListFragment(String status) {
        UnpaidOrderListFragment fragment = new UnpaidOrderListFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATE", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps each status code to its tab title. Insertion order sets the page order, so adding or
     * reordering entries here changes which page comes first.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> status = new LinkedHashMap<>();
        status.put("200", "进行中");
        status.put("400", "已完成");
        return status;
    }

}
