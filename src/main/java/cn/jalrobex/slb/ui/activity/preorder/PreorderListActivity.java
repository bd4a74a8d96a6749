/*
 * Screen that lists the user's preorders in two tabs, one for each order state. initView builds
 * one PreorderListFragment per entry of getState and gives each its state key as an argument. It
 * adds the matching label as a tab title, so list index i is both tab i and pager page i. A
 * CommonTabLayout and a ViewPager share these lists and update each other: choosing a tab moves
 * the pager, and swiping the pager selects the tab.
 */
package cn.jalrobex.slb.ui.activity.preorder;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PreorderListActivity extends BaseActivity {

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

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    // Reports an analytics event whose id is the activity's class name.
    MobclickAgent.onEvent(this, "PreorderListActivity");
    txtTitle.setText("我的预约单");

    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    List<String> mTitles = new ArrayList<>();
    // getState really returns a LinkedHashMap, so iterating its keys follows insertion order and
    // the tabs come out as "1" then "2".
    HashMap<String, String> orderStateMap = getState();
    Set<String> stateKeys = orderStateMap.keySet();
    // Fragments and titles are appended in the same loop, which keeps the two lists the same
    // length and in the same order for the adapter.
    for (String orderState : stateKeys) {
      mNewsFragmentList.add(createOrderListFragments(orderState));
      mTitles.add(orderStateMap.get(orderState));
    }

    for (int i = 0; i < mTitles.size(); i++) {
      // The icon resources are 0 because icons are turned off below.
      mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
    }

    mTabLayout.setTabData(mTabEntities);
    fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList,
        mTitles);
    viewPager.setAdapter(fragmentAdapter);

    mTabLayout.setIconVisible(false);
    mTabLayout.setTextsize(17);

    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Selecting a tab moves the pager; the page listener below does the reverse, so either
        // control keeps the other in step.
        viewPager.setCurrentItem(position);
      }

      @Override public void onTabReselect(int position) {

      }
    });

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override public void onPageSelected(int i) {
        mTabLayout.setCurrentTab(i);
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_list_new;
  }

  private PreorderListFragment createOrderListFragments(String orderState) {
    PreorderListFragment itemFragment = new PreorderListFragment();
    Bundle args = new Bundle();
    // The fragment reads its state under the key "ORDER_STATE", for example "2" for the second
    // tab.
    args.putString("ORDER_STATE", orderState);
    itemFragment.setArguments(args);
    return itemFragment;
  }


  /**
   * Keys are the state codes passed to fragments and values are the tab labels; adding an entry
   * adds a tab and a fragment.
   */
  public LinkedHashMap<String, String> getState() {
    LinkedHashMap<String, String> orderStateMap = new LinkedHashMap<>();
    orderStateMap.put("1", "进行中");
    orderStateMap.put("2", "已完成");

    return orderStateMap;
  }

}
