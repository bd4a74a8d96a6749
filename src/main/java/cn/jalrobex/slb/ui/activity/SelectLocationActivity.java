/*
 * Lets the user pick a place on an AMap map and returns its latitude, longitude and address to the
 * calling activity. initView sets up reverse geocoding, the map and the toolbar, then starts a
 * one-shot location fix once coarse location permission is held. That fix fills both address
 * labels and the shared lat, lon and address fields. Each map tap moves a single marker,
 * overwrites lat and lon, and starts an asynchronous reverse geocode whose result replaces
 * address. The toolbar's confirm action hands back whatever those three fields hold at that moment
 * through setResult and closes the screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrobex.common.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements GeoFenceListener, AMap.OnMapClickListener,
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Created in initView; onMapClick sends reverse-geocode queries through it, and the results
     * arrive in onRegeocodeSearched.
     */
    GeocodeSearch geocoderSearch = null;
    /**
     * 地图对象
     */
    AMap mAMap;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    /**
     * Last tapped point; null until the first map click.
     */
    private LatLng centerLatLng = null;
    /**
     * The one marker reused for every tap; addCenterMarker creates it lazily and afterwards only
     * moves it.
     */
    private Marker centerMarker;
    private BitmapDescriptor ICON_YELLOW = BitmapDescriptorFactory.defaultMarker(60.0F);
    private BitmapDescriptor ICON_RED = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    /**
     * Options used to create centerMarker; built in initView and read only on the first tap, since
     * later taps move the existing marker.
     */
    private MarkerOptions markerOption = null;
    private List<Marker> markerList = new ArrayList<>();
    //定位器
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Callback supplied by the map in activate and cleared in deactivate; onLocationChanged
     * forwards fixes through it to draw the my-location dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * address, lon and lat are the values returned to the caller; they stay empty strings until a
     * location fix or a tap fills them.
     */
    private String address = "";
    private String lon = "";
    private String lat = "";
    //添加围栏数组
    List<GeoFence> fenceList = new ArrayList<>();
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_selectlocation)
    TextView txtSelectLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public void initView() {
        showLongToast("点击地图选择位置!");
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Passing null gives the map no saved state to restore, so what onSaveInstanceState writes
        // is not read back here.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        //地图缩放
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
        setUpMap();
        setToolBarInfo(true, "选择位置", "确定", view -> onClick());
        // markerOption must exist before the first tap, because addCenterMarker passes it to
        // addMarker.
        markerOption = new MarkerOptions().draggable(true);
        //开启定位
        startLocation();
    }
    /**
     * Starts the location SDK only when coarse location is already granted. Otherwise it
     * requests the permission, and onRequestPermissionsResult starts the SDK once it is granted.
     */
    private  void startLocation(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request code is shared with PublishNewsActivity; onRequestPermissionsResult
            // matches the same constant to recognise this request.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else {
            //执行操作
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request starts location; on denial nothing runs, the labels stay
        // unset and the user can still pick a point by tapping.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocationSDK();
        }
    }
    /**
     * 设置amap对象
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);// 对amap添加点击地图事件监听器
        // Registering this activity as the location source makes the map call activate once
        // my-location is enabled below, which is how mListener gets set.
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_mylocation));// 设置小蓝点的图标
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may be null if permission was never granted or if deactivate already released
        // it.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Markers are cleared while the map still exists, then the view is paused and destroyed;
        // the fields are nulled afterwards, so no callback may use mAMap or mMapView after this
        // point.
        mAMap.clear();
        mMapView.onPause();
        mMapView.onDestroy();
        mMapView = null;
        mAMap = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        Message msg = Message.obtain();
        if (errorCode == 0) {
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
    }

    /**
     * 点击地图
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // The icon matters only when addCenterMarker first creates the marker; later taps reuse
        // that marker.
        markerOption.icon(ICON_RED);
        centerLatLng = latLng;
        //标记点击的位置
        addCenterMarker(centerLatLng);
        // Coordinates are stored as text by concatenation, e.g. a tap at 31.23, 121.47 gives lat
        // "31.23" and lon "121.47".
        lat = centerLatLng.latitude + "";
        lon = centerLatLng.longitude + "";
        LatLonPoint latLonPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
        // The query asks for the address within a radius of 30 around the point; the answer
        // arrives later in onRegeocodeSearched, so address lags behind lat and lon until then.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 30, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 定位改变回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until activate has supplied mListener, so an early fix shows no dot
        // and updates no fields.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + amapLocation.toStr());
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Both labels start as the device's own address, so confirming without tapping
                // returns the current location.
                address = amapLocation.getAddress();
                txtLocation.setText("当前位置:" + amapLocation.getAddress());
                txtSelectLocation.setText("选择位置:" + amapLocation.getAddress());
                lat = amapLocation.getLatitude() + "";
                lon = amapLocation.getLongitude() + "";
            } else {
                // A failed fix is only logged; lat, lon and address keep their earlier values.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's callback only; the location client itself is started from
        // startLocation, not here.
        mListener = listener;
    }

    /**
     * 初始化定位
     */
    private void initLocationSDK() {
        // The null check stops a second client from being created if this runs again; deactivate
        // nulls the field so a later call can build a fresh one.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                // 设置定位监听
                mlocationClient.setLocationListener(this);
                // 设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位一次
                mLocationOption.setOnceLocation(true);
                // With once-location set, the client reports a single fix, so onLocationChanged
                // normally fires once per start.
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                // Any setup failure is only printed; the screen then works by tapping alone.
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener first makes onLocationChanged drop any fix that still arrives.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // This handler treats result code 1000 as success; any other code shows a failure message
        // and leaves address at its previous value.
        if (i == 1000) {// 解析成功
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            txtSelectLocation.setText("选择位置:" + address);
        } else {// 解析失败
            txtSelectLocation.setText("获取结果失败!");
        }
    }

    /**
     * 增加标记
     */
    private void addCenterMarker(LatLng centerLatLng) {
        // Creates the marker on the first call only; afterwards the same marker is moved, so the
        // map shows at most one selection marker.
        if (null == centerMarker) {
            centerMarker = mAMap.addMarker(markerOption);
        }
        centerMarker.setPosition(centerLatLng);
        markerList.add(centerMarker);
    }

    @Override
    public void initPresenter() {

    }

    // 返回选中的位置
    private void onClick() {
        // All extras are strings; the caller must parse lat and lon itself and gets empty strings
        // if there was neither a fix nor a tap.
        Intent intent = new Intent();
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
