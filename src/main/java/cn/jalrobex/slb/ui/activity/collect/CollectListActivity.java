/*
 * Shows the user's collected items in two tabs, one per list type, after first trying to get a
 * single device location. initView calls startLocation, which either builds the tabs at once (GPS
 * provider off or coarse-location permission missing) or starts the AMap client. In that case the
 * location callback, or a failed client setup, builds them. Fragments receive the latitude and
 * longitude held at creation as arguments, so they carry coordinates only when a fix arrived
 * first. The tab bar and the ViewPager are kept in step through each other's listeners.
 */
package cn.jalrobex.slb.ui.activity.collect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TabEntity;
import cn.jalrobex.slb.bean.UploadLocationInfo;
import cn.jalrobex.slb.ui.activity.PublishNewsActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragmentAdapter;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectListActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.progressBar)
    ProgressBar ProgressBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

    /**
     * Pager pages in tab order: index 0 holds the type-1 fragment and index 1 holds the type-2
     * fragment.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();
    List<String> channelNames = new ArrayList<>();
    CollectListFragment mineListFragment;
    CollectListFragment bMixListFragment;

    /**
     * Both stay null until a successful fix, so fragments built without one get null coordinate
     * arguments.
     */
    private String latitude;//纬度
    private String longitude;//经度
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    public void initView() {
        // Fragments are not built here; startLocation decides when initFragment runs.
        setToolBarInfo(true,"我的收藏",null,null);
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Titles map by index onto the fragment list: the first title goes with type 1 and the second
     * with type 2. channelNames is reset on each call, while mNewsFragmentList and mTabEntities
     * are appended to.
     */
    private void initFragment() {
        channelNames.clear();
        channelNames.add("砂石料场");
        channelNames.add("企业名录");

        mineListFragment = createMessageListFragments(1);
        mNewsFragmentList.add(mineListFragment);

        bMixListFragment = createMessageListFragments(2);
        mNewsFragmentList.add(bMixListFragment);

        for (int i = 0; i < channelNames.size(); i++) {
            mTabEntities.add(new TabEntity(channelNames.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.notifyDataSetChanged();
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
        viewPager.setAdapter(fragmentAdapter);
        mTabLayout.setIconVisible(false);
        mTabLayout.setTextsize(15f);
        // Selecting a tab moves the pager, and swiping the pager selects the tab in
        // onPageSelected, so either control keeps the other in sync.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout.setCurrentTab(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                // Runs on page changes only, not for the page shown first.
                initListView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initListView() {
        hideSoftInput();
        // Page 0 refreshes the type-1 fragment with type 1; any other index refreshes the type-2
        // fragment with type 2.
        if (viewPager.getCurrentItem() == 0) {
            mineListFragment.updateFragmentType(1);
        } else {
            bMixListFragment.updateFragmentType(2);
        }
    }

    /**
     * The latitude and longitude fields are read when this is called, so calling it before a
     * successful onLocationChanged stores nulls under those keys.
     */
    private CollectListFragment createMessageListFragments(int type) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void startLocation() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With the GPS provider off, no fix is attempted and the tabs are built straight away
        // without coordinates.
        if (!gps) {
            initFragment();
        } else {
            ProgressBar.setVisibility(View.VISIBLE);
            // Without coarse-location permission the tabs are built at once; with it, building
            // waits for onLocationChanged.
            if (ContextCompat.checkSelfPermission(CollectListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                initFragment();
            } else {
                initLocationSDK();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled, and initLocationSDK runs without reading
        // grantResults.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    private void initLocationSDK() {
        // The null check keeps one client per activity, so a repeat call does not start a second
        // request.
        if (mlocationClient == null) {
            try {
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //获取最近3s内精度最高的一次定位结果：
                mLocationOption.setOnceLocationLatest(true);
                //设置定位模式为低功耗模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //只定位一次
                mLocationOption.setOnceLocation(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            } catch (Exception e) {
                // When setup throws, no location callback follows, so the fragments are built
                // here without coordinates.
                e.printStackTrace();
                ProgressBar.setVisibility(View.GONE);
                initFragment();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The bar is hidden on every callback, whether it reports success or an error.
        ProgressBar.setVisibility(View.GONE);
        if (aMapLocation != null) {
            // An error code of 0 is the AMap success case. For any other code the coordinates keep
            // their previous values, and the tabs are still built below.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Logger.d("位置结果:" + aMapLocation.toStr());
                //获取纬度
                latitude = aMapLocation.getLatitude() + "";
                //获取经度
                longitude = aMapLocation.getLongitude() + "";
                if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude)) return;
                // Publishes the fix on the default EventBus as an EVENT_UPLOAD_LOCATION message.
                // The fragments get the same values through their arguments.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPLOAD_LOCATION,
                        new UploadLocationInfo(latitude, longitude)));
            } else {
                //定位失败
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }

        }
        // Reached after success, after an error and for a null location, so the tabs appear once
        // the callback fires.
        initFragment();
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Stops the one-shot request and releases the client; the field itself is not reset to
        // null.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client with the activity; deactivate then stops and releases it as
        // well.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            deactivate();
        }
    }

}
