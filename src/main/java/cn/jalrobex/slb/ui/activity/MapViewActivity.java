/*
 * Shows one location on an AMap map view and lets the user start navigation to it in an external
 * map app. initPresenter copies the intent extras into fields, and initView must come after it
 * because updateClassInfo reads those fields. A non-empty carPlate selects vehicle mode: a rotated
 * truck marker with an info window that shows the plate, and the bottom panel hidden. Otherwise it
 * is mine mode: a location marker plus the name/address panel with a navigation button. Taps on
 * the marker, the info window or the button all go through openGaoDeMap with the same coordinates
 * and label.
 */
package cn.jalrobex.slb.ui.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.MapUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

/**
 * 定位矿信息或车辆信息
 */
public class MapViewActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.txt_minename)
    TextView txtMinename;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.btn_navigation)
    Button btnNavigation;
    @BindView(R.id.layout_bottom_navigation)
    LinearLayout layoutBottomNavigation;

    /**
     * Coordinates arrive as text; updateClassInfo parses them with Double.parseDouble, which
     * throws NumberFormatException on non-numeric input.
     */
    private String lat;
    private String lon;
    private String address;
    private String name;
    AMap mAMap;
    /**
     * Any non-empty value switches the screen into vehicle mode in both updateClassInfo and
     * addMark.
     */
    private String carPlate;//车牌号
    /**
     * Taken from the intent with a default of 0 and applied to the truck marker as 360 minus this
     * value.
     */
    private double rotateAngle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    public void initPresenter() {
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        carPlate = getIntent().getStringExtra("carPlate");
        rotateAngle = getIntent().getDoubleExtra("rotateAngle", 0);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "地图", null, null);
        //显示地图
        mMapView.onCreate(null);
        //初始化地图控制器对象
        mAMap = mMapView.getMap();
        updateClassInfo();
    }

    private void updateClassInfo() {
        // If either coordinate is empty the map is hidden and no marker or listeners are added,
        // but the bottom panel below is still configured.
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
            mMapView.setVisibility(View.GONE);
        } else {
            addMark(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), address);
        }

        // Mine mode shows the panel and hides each label whose text is empty; vehicle mode hides
        // the whole panel.
        if (TextUtils.isEmpty(carPlate)) {
            //这是矿信息
            layoutBottomNavigation.setVisibility(View.VISIBLE);
            txtMinename.setText(name);
            txtAddress.setText(address);
            txtMinename.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            txtAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        } else {
            //这是车辆信息
            layoutBottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标记属性
     */
    private void addMark(final LatLng latLng, final String name) {
        // Only one marker is ever added, at latLng, and its icon and behaviour depend on whether
        // carPlate is set.
        MarkerOptions markerOption = new MarkerOptions().draggable(true);
        Marker marker = mAMap.addMarker(markerOption);
        marker.setPosition(latLng);
        if (!TextUtils.isEmpty(carPlate)) {
            // Registering this activity as the adapter makes getInfoWindow supply the plate
            // bubble, and only in vehicle mode.
            mAMap.setInfoWindowAdapter(this);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_truck)));
            // For example, rotateAngle 90 gives a marker rotation of 270, and the default 0 gives
            // 360.
            marker.setRotateAngle((float) (360 - rotateAngle));
            mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    openGaoDeMap(latLng, name);
                }
            });
        } else {
            // In mine mode the navigation button is wired here, so it does nothing when the
            // coordinates were empty and addMark never ran.
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_location_navigation)));
            btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGaoDeMap(latLng, name);
                }
            });
        }
        // changeLatLng recentres the camera on the marker without changing the zoom level.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // Set in both modes; returning false leaves the event unconsumed, so the map's default
        // marker handling still runs after navigation is attempted.
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                openGaoDeMap(latLng, name);
                return false;
            }
        });
    }

    /**
     * 打开高德地图，失败时依次尝试百度地图和腾讯地图
     */
    private void openGaoDeMap(LatLng latLng, String address) {
        // Each helper returns whether it managed to open its app; the next one is tried only after
        // a false, so at most one app is opened.
        boolean isOpen = MapUtils.openGaoDeMap(MapViewActivity.this, latLng.latitude, latLng.longitude, address);
        if (!isOpen) {
            isOpen = MapUtils.openBaiduMap(MapViewActivity.this, latLng.latitude, latLng.longitude, address);
        }
        if (!isOpen) {
            isOpen = MapUtils.openTencent(MapViewActivity.this, latLng.latitude, latLng.longitude, address);
        }
        if (!isOpen) {
            ToastUitl.showLong("请安装第三方地图软件!");
        }
    }

    private View getMyView() {
        //这里获取到自定义的layout
        return getLayoutInflater().inflate(R.layout.view_location_by_driver, null);
    }

    /**
     * A new view is inflated on every call, and only the plate text is filled in; the marker
     * argument is not read.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // 选择加载那个布局，如果getInfoWindow()不为null，则使用getInfoWindow()加载的布局
        // 即如果getInfoWindow(marker)不为null，getInfoContents(marker)无效
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.view_location_by_driver, null);
        TextView tv_carPlate = (TextView) infoWindow.findViewById(R.id.tv_carPlate);
        tv_carPlate.setText(carPlate);
        // 加载完布局后，就加载数据了
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        //这里可以定制化你的信息窗口的内容
        return null;
    }

    @Override
    protected void onDestroy() {
        // Listeners and overlays are removed from the map controller before the MapView itself is
        // paused and destroyed.
        super.onDestroy();
        mAMap.setOnMarkerClickListener(null);
        mAMap.clear();
        mAMap = null;
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mMapView.onPause();

        mMapView.onDestroy();
        mMapView = null;
        if (mAMap != null) {
            mAMap = null;
        }
    }
}
