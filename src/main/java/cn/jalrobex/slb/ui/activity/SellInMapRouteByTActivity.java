/*
 * Shows a driving route between two coordinates on an AMap map and also shows the device's own
 * position. initPresenter reads the coordinates from intent extras. initView then prepares the
 * RouteSearch, makes this activity the map's location source and starts an asynchronous drive
 * query, whose answer arrives in onDriveRouteSearched and is drawn there. Location runs on its
 * own: startLocation either asks for permission through a dialog or starts a one-shot
 * AMapLocationClient. onLocationChanged forwards each fix to the listener the map handed over in
 * activate, and the lifecycle overrides pass every event on to the MapView and release the
 * location client.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.ui.weight.DrivingRouteOverLay;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;

public class SellInMapRouteByTActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * Filled by the companion binder, which looks up R.id.map in the content view.
     */
    @BindView(R.id.map)
    MapView mMapView;
    private AMap mAMap;
    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged forwards fixes
     * only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily by initLocationSDK. Null means there is no client, which is the guard against
     * building a second one, and deactivate sets it back to null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;
    private RouteSearch routeSearch;
    /**
     * latm/lngm are the route's start and latb/lngb its destination, in the order drawRouteSearch
     * passes them to FromAndTo.
     */
    private double latm;
    private double lngm;
    private double latb;
    private double lngb;

    @Override
    public void initPresenter() {
        // A missing extra reads as 0, so an absent coordinate becomes 0 instead of failing.
        latm = getIntent().getDoubleExtra("latm", 0);
        lngm = getIntent().getDoubleExtra("lngm", 0);
        latb = getIntent().getDoubleExtra("latb", 0);
        lngb = getIntent().getDoubleExtra("lngb", 0);

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "路线查看", null, null);
        // The search and its listener must exist before drawRouteSearch at the end of this method,
        // because results come back through onDriveRouteSearched on this object.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // MapView.onCreate has to run before getMap returns a usable map; passing null restores no
        // saved map state.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        setUpMap();
        // Location and the route query are started independently, and neither waits for the other.
        startLocation();
        drawRouteSearch(latm, lngm, latb, lngb);
    }


    private void drawRouteSearch(double latm, double lngm, double latb, double lngb) {
        // The loading dialog stays up until onDriveRouteSearched dismisses it, whether the search
        // succeeds or fails.
        showLoadingDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(latm, lngm), new LatLonPoint(latb, lngb));
        // Mode 0 with null pass-through points, null avoid polygons and an empty avoid-road name.
        // The call returns at once and the result comes back through the listener.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with this request code re-runs initLocationSDK without re-checking the
        // permission; the null guard there keeps any existing client.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the coarse permission is checked, although the dialog requests both coarse and
        // fine. Location starts only when coarse is granted.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocationSDK();
        }
    }

    /**
     * One request code ties the permission request in startLocation to both result callbacks
     * above.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    private void startLocation() {
        // Without coarse permission, a dialog explains why location is needed, and the system
        // request is made only when its right button is pressed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//权限没有打开
            SimpleDialog simpleDialog = new SimpleDialog.Builder(this)
                    .setCancelOnTouchOutside(false)
                    .setCloseViewVisibility(View.GONE)
                    .setLeftButton("", null)
                    .setMessage("石料帮需要申请定位权限用来获取周边订单信息,如您已拒绝,请手动授予权限")
                    .setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Location starts from onRequestPermissionsResult once the coarse
                            // permission is granted.
                            ActivityCompat.requestPermissions(SellInMapRouteByTActivity.this, new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION},
                                    WRITE_COARSE_LOCATION_REQUEST_CODE);
                        }
                    }).create();
            // Setting these flags on the built dialog as well means a back press or an outside
            // touch cannot dismiss it before the user answers.
            simpleDialog.setCancelable(false);
            simpleDialog.setCanceledOnTouchOutside(false);
            simpleDialog.show();
        } else {
            initLocationSDK();//初始化高德地图SDK
        }
    }


    private void initLocationSDK() {
        // startLocation, onActivityResult and onRequestPermissionsResult can all reach this
        // method, so the guard keeps a single client.
        if (mlocationClient == null) {
            try {
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位一次
                mLocationOption.setOnceLocation(true);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();//启动定位
            } catch (Exception e) {
                // A failure to build or start the client is only printed, and the map then shows
                // no own position.
                e.printStackTrace();
            }
        }
    }

    private void setUpMap() {
        // Registering this activity as the location source makes the map call activate with the
        // listener that onLocationChanged feeds.
        mAMap.setLocationSource(this);// 设置定位监听
        setLocationStye();
        // Zoom 7 is only the starting view; zoomToSpan in onDriveRouteSearched later frames the
        // camera around the route.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(7));
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    private void setLocationStye() {
        // The style object is created once and reused on later calls.
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mylocation));// 设置小蓝点的图标
        // Alpha 0 makes the accuracy circle's border, and its fill below, fully transparent, so
        // only the icon is visible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// //设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);//设置圆形的边框粗细
        myLocationStyle.showMyLocation(true);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。

    }


    //在onResume()方法里调用mMapView.onResume()方法
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
    }

    //在onPause()方法里调用mMapView. onPause()方法
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        mMapView.onPause();
    }

    //在onDestroy()方法里调用mMapView.onDestroy()方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released first; then the overlays are cleared, the map view is
        // paused and destroyed, and both map references are set to null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mAMap.clear();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onPause();
        mMapView.onDestroy();
        mMapView = null;
        mAMap = null;
    }

    //必须在onSaveInstanceState()方法里调用mMapView. onSaveInstanceState (Bundle outState)方法
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive before activate or after deactivate are dropped.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示位置信息
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                ToastUitl.showLong("定位失败,请重新进入该页面!");
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this after setMyLocationEnabled(true) in setUpMap.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and set to null, so a later initLocationSDK builds a
        // fresh one.
        mListener = null;
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Latest successful search result; only its first path is drawn.
     */
    DriveRouteResult mDriveRouteResult;
    /**
     * Overlay currently on the map, replaced on each successful search.
     */
    DrivingRouteOverLay drivingRouteOverlay;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        //解析result获取规划信息
        dismissLoadingDialog();
        // The loading dialog opened in drawRouteSearch is closed before any branch runs. A code
        // other than success goes to ToastUtil.showerror unchanged.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // Any earlier overlay is removed first, so repeated searches do not stack
                    // routes on the map.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = null;
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // Node icons are hidden, and the route is drawn as a single-colour line.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits, replacing the zoom 7 set in
                    // setUpMap.
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, "没有结果");
                }
            } else {
                ToastUtil.show(mContext, "没有结果");
            }
        } else {
            ToastUtil.showerror(getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sellin_route_map;
    }

    /**
     * This activity issues only drive queries, so the bus, ride and walk callbacks required by
     * OnRouteSearchListener stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
