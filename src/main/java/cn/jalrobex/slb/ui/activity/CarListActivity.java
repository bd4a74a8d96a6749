/*
 * Shows the car management screen as two tabs over a ViewPager, each page a CarListFragment. Each
 * fragment receives a "TYPE" argument equal to its tab index, "0" or "1". initView() sets up the
 * toolbar, whose right button opens AddCarActivity, and then builds the tabs and pages. Listeners
 * on both sides keep the selected tab and the visible page in step.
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
import java.util.HashMap;
import java.util.List;

public class CarListActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private BaseFragmentAdapter fragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;

    HashMap<String, String> paramMap = new HashMap<>();
    List<Fragment> mNewsFragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The toolbar's right-hand button is labelled with the given text, and its click listener
        // opens AddCarActivity.
        setToolBarInfo(true, "车辆管理", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddCarActivity.class);
            }
        });
        initFragment();
    }

    private void initFragment() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("空闲中");
        mTitles.add("拉货中");

        // The loop index serves as both the tab position and the fragment's TYPE, so the first
        // tab's list is queried with status "0" and the second with "1". CarListFragment shows its
        // empty-car prompt only for "0".
        for (int i = 0; i < mTitles.size(); i++) {
            mNewsFragmentList.add(createMessageListFragments(String.valueOf(i)));
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }

        // The tab data comes from the same titles list as the adapter, so tab i always matches
        // page i.
        mTabLayout.setTabData(mTabEntities);

        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),mNewsFragmentList, mTitles);
        viewPager.setAdapter(fragmentAdapter);

        // The tabs show text only, with the icon slots hidden, because each TabEntity is built
        // with zero icon values.
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15);

        //点击
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置滑动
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
     * The type string travels in the fragment's arguments under "TYPE", which CarListFragment
     * reads back in initPresenter().
     */
    private CarListFragment createMessageListFragments(String type) {
        CarListFragment listFragment = new CarListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }
}
