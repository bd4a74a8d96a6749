/*
 * Coupon centre screen with a tab bar over a ViewPager holding one CouponFragment per entry of
 * getState. The map keys become each fragment's coupon status and the values become the tab
 * titles. Listeners on the tab bar and the pager keep the selected tab and the visible page in
 * step. Events 21 and 22 posted by the fragments hide or show the app bar. Two text views open the
 * invalid-coupon list and a rules page in a web view.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.MessageEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_invalid_coupon)
    TextView tvInvalidCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.app_bar)
    LinearLayout appBar;

    private BaseFragmentAdapter fragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void initView() {
        setToolBarInfo(true, "礼券中心", null, null);
        initTab();
        tvInvalidCoupon.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // CouponFragment posts 21 when a refresh or first page comes back empty and 22 otherwise,
        // so whichever fragment posted last decides the app bar's visibility.
        if ((event.code == 21)) {
            appBar.setVisibility(View.GONE);
        } else if ((event.code == 22)) {
            appBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化Tab
     */
    private void initTab() {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();

        // LinkedHashMap keeps insertion order, so fragment i, title i and tab i line up; the
        // single entry yields one tab.
        LinkedHashMap<String, String> state = getState();
        for (String key : state.keySet()) {
            mFragments.add(createOrderListByTFragments(key));
            mTitles.add(state.get(key));
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        // A tab click moves the pager, and the page listener below moves the tab back when the
        // user swipes.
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

    /**
     * 创建礼券列表页面
     */
    private CouponFragment createOrderListByTFragments(String state) {
        // The status travels in the arguments bundle under "COUPON_STATE", which CouponFragment
        // reads in initPresenter and requires.
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COUPON_STATE", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keys are the status values each fragment sends to the server, and values are the tab titles;
     * add an entry here to add a tab.
     */
    public LinkedHashMap<String, String> getState() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("1", "料费券");
        return map;
    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; other views registered here would fall through with no
        // action.
        switch (v.getId()) {
            case R.id.tv_invalid_coupon:
                startActivity(InvalidCouponListActivity.class);
                break;
            case R.id.tv_coupon:
                Intent intent = new Intent(this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example/admin99/coupon.html");
                intent.putExtra("title", "优惠券使用规则");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }
}
