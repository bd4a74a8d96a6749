/*
 * Finds the device location, loads nearby quarry sites with open transport orders from the server,
 * and shows them as markers on an AMap map so a driver can pick one and accept an order. The chain
 * runs startLocation, then a permission check, then initLocationSDK; the single fix reaches
 * onLocationChanged, which stores lat and lon and calls requestOrderList. showMinerLocation then
 * replaces the markers and tags each one with its index in driverOrderInfos. Tapping a marker
 * selects curDriverOrderInfo, fills the destination list and order cards through showOrderInfo,
 * and starts an asynchronous drive route search that onDriveRouteSearched draws. Picking another
 * destination reuses the stored start point with a new end point and rebuilds the cards. Each
 * card's button opens OrderConfirmActivity, and a successful result reloads the orders.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.DrivingRouteOverLay;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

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
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.weight.ScreenUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Registers itself for map clicks, location source, location updates, geocode, route search and
 * geofence callbacks; several of these callbacks have empty bodies.
 */
public class SellInMapActivity extends BaseActivity implements GeoFenceListener, AMap.OnMapClickListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter {

    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Obtained from mMapView in initView; every map call depends on that having run first.
     */
    AMap mAMap;

    GeocodeSearch geocoderSearch = null;
    MyLocationStyle myLocationStyle;

    @BindView(R.id.list_view)
    IRecyclerView listView;
    /**
     * Holds the destination orders of the selected site; showOrderInfo replaces its contents and
     * initOrderView empties it.
     */
    private BMixListAdapter simpleAdapter;
    private List<String> bmixList = new ArrayList<>();

    /**
     * The map supplies this in activate and clears it in deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private LatLng centerLatLng = null;
    private BitmapDescriptor ICON_YELLOW = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    private BitmapDescriptor ICON_RED = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    private MarkerOptions markerOption = null;
    /**
     * Last successful server list of sites; each marker's object is an index into this list.
     */
    List<DriverOrderInfo> driverOrderInfos;
    /**
     * Markers currently on the map, so showMinerLocation can remove them before drawing a new set.
     */
    private List<Marker> markerList = new ArrayList<Marker>();
    RouteSearch routeSearch;
    DrivingRouteOverLay drivingRouteOverlay;
    DriveRouteResult mDriveRouteResult;

    private String address = "";
    /**
     * A value of zero for lat or lon is read as no fix yet; requestOrderList refuses to query
     * until both are non-zero.
     */
    private double lon = 0;
    private double lat = 0;
    /**
     * Route endpoints: the start is the selected site and the end is the chosen destination; the
     * start is kept when only the destination changes.
     */
    double startLon;
    double startLat;
    double endLon;
    double endLat;
    /**
     * Site of the last tapped marker; initOrderView resets it to null.
     */
    DriverOrderInfo curDriverOrderInfo;
    /**
     * Whether the destination list is showing; txtMore toggles it and choosing an item clears it.
     */
    private boolean showBMix = false;
    /**
     * Position of the selected destination: showOrderInfo sets it to 0 and the list click sets it
     * to the tapped row.
     */
    private int curOrderIndex = 0;

    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.image_left)
    ImageView leftView;
    @BindView(R.id.image_right)
    ImageView rightView;

    @BindView(R.id.txt_more)
    TextView txtMore;

    /**
     * Holds one order card per order detail of driverOrderItem, inside the horizontal scroll view.
     */
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.scroll_view)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    /**
     * Destination order whose details are on screen; it also sets the red row in the list and is
     * sent to OrderConfirmActivity.
     */
    private DriverOrderItem driverOrderItem;


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sellin_map;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener set here receives the result of every drawRouteSearch call in
        // onDriveRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        mMapView.onCreate(null);// 此方法必须重写
        mAMap = mMapView.getMap();

        // setUpMap needs mAMap, so it must follow getMap.
        setUpMap();

        markerOption = new MarkerOptions().draggable(true);
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Logger.d("onMarkerClick " + marker.getObject());
                if (marker.getObject() == null) return false;
                int index = StringUtils.parseInt(marker.getObject().toString());
                // The marker's object is the index into driverOrderInfos set in addMark. A refresh
                // that returns no list keeps the old markers, so a tag outside the current list is
                // treated as a site without orders.
                if (driverOrderInfos == null || index >= driverOrderInfos.size()) {
                    ToastUitl.showLong("该石料厂没有订单!");
                    return true;
                }
                curDriverOrderInfo = driverOrderInfos.get(index);
                if (curDriverOrderInfo == null) {
                    ToastUitl.showLong("该石料厂没有订单!");
                    return true;
                }
                // The site exists but lists no destinations, so the tap is consumed with a message
                // and no route is searched.
                if (curDriverOrderInfo.orderlist == null || curDriverOrderInfo.orderlist.size() == 0) {
                    ToastUitl.showLong("该石料厂没有发单!");
                    return true;
                }
                // The route starts at the site and, by default, ends at its first destination;
                // these four fields stay set for later destination changes.
                startLat = StringUtils.parseDouble(curDriverOrderInfo.latitude);
                startLon = StringUtils.parseDouble(curDriverOrderInfo.longitude);
                endLat = StringUtils.parseDouble(curDriverOrderInfo.orderlist.get(0).getB_latitude());
                endLon = StringUtils.parseDouble(curDriverOrderInfo.orderlist.get(0).getB_longitude());
                // The list and cards fill at once, while the route search result arrives later
                // through onDriveRouteSearched.
                showOrderInfo();
                drawRouteSearch(startLat, startLon, endLat, endLon);
                // Returning true consumes the tap, so AMap does not also run its default marker
                // handling.
                return true;
            }
        });


        startLocation();

        simpleAdapter = new BMixListAdapter(this, R.layout.activity_map_bmix_item);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.setAdapter(simpleAdapter);
        simpleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Picking a destination hides the list, moves the end point, redraws the route
                // from the same start and rebuilds the cards.
                listView.setVisibility(View.GONE);
                showBMix = false;
                curOrderIndex = position;
                driverOrderItem = (DriverOrderItem) simpleAdapter.get(position);
                endLat = StringUtils.parseDouble(driverOrderItem.getB_latitude());
                endLon = StringUtils.parseDouble(driverOrderItem.getB_longitude());
                txtEnd.setText(driverOrderItem.getBmixname());
                drawRouteSearch(startLat, startLon, endLat, endLon);
                // Runs after driverOrderItem changes so that convert moves the red highlight to
                // the new row.
                simpleAdapter.notifyDataSetChanged();
                showDriverDetailOrder();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        listView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list can only be toggled once a site with destinations is selected.
                if (simpleAdapter.getItemCount() == 0 || curDriverOrderInfo == null) {
                    ToastUitl.showLong("请选择石料厂!");
                    return;
                }
                if (showBMix) {
                    showBMix = false;
                    listView.setVisibility(View.GONE);
                } else {
                    showBMix = true;
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.btn_refrush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection and cards are cleared first; the markers stay until a successful
                // response makes showMinerLocation replace them.
                initOrderView();
                requestOrderList();
            }
        });
    }

    private void drawRouteSearch(double startLat, double startLon, double endLat, double endLon) {
        // The loading dialog stays up until onDriveRouteSearched dismisses it, on success or
        // error.
        showLoadingDialog();
        LatLonPoint fromLatLonPoint = new LatLonPoint(startLat, startLon);
        LatLonPoint toLatLonPoint = new LatLonPoint(endLat, endLon);
        // Coordinates go in as latitude then longitude, matching the argument order of this
        // method.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                fromLatLonPoint, toLatLonPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，
        // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");
        // Asynchronous; the result comes back to onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Needs driverOrderItem to be non-null, because it is dereferenced at once; with three
     * details, three screen-wide cards are added.
     */
    private void showDriverDetailOrder() {
        // A null detail list counts as zero, and the existing cards are removed when there is
        // nothing to show.
        int orderDetailCount = driverOrderItem.getOrderdetail() == null ? 0 : driverOrderItem.getOrderdetail().size();
        if (orderDetailCount == 0) {
            layoutRoot.removeAllViews();
            ToastUitl.showLong("没有订单信息!");
            return;
        }
        layoutRoot.removeAllViews();
        for (int i = 0; i < orderDetailCount; i++) {
            DriverOrderItem.OrderdetailBean orderdetailBean = driverOrderItem.getOrderdetail().get(i);
            addStoneLayout(orderdetailBean);
        }

    }

    private void clearRouteSearch() {

    }

    /**
     * Returns the screen to its start state: arrows hidden, the prompt text restored, no site or
     * destination chosen, list hidden and cards removed.
     */
    private void initOrderView() {
        leftView.setVisibility(View.INVISIBLE);
        rightView.setVisibility(View.INVISIBLE);

        txtStart.setText("点击橙色图标选择发货地");
        txtEnd.setText("");
        driverOrderItem = null;
        curDriverOrderInfo = null;
        simpleAdapter.clear();
        simpleAdapter.notifyDataSetChanged();
        showBMix = false;
        listView.setVisibility(View.GONE);
        layoutRoot.removeAllViews();
        layoutRoot.invalidate();
    }

    /**
     * Example: before the first fix lat is 0, so the user is told to wait and location restarts;
     * the next successful fix calls this method again from onLocationChanged.
     */
    private void requestOrderList() {
        if (lat == 0 || lon == 0) {
            ToastUitl.showLong("正在获取经纬度中....");
            startLocation();
            return;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Query fields for nearby driving orders; the user id comes from the app cache.
        map.put("mod", "drivingorder");
        map.put("act", "ltnear");
        map.put("latitude", "" + lat);
        map.put("longitude", "" + lon);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // The loading dialog is dismissed in both the failure and response callbacks.
        Api.getDefaultHost().getDriverOrderList(map).enqueue(new BaseCallBack<BaseRespose<List<DriverOrderInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DriverOrderInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取料场订单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverOrderInfo>>> call, BaseRespose<List<DriverOrderInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                // The list is replaced even when it comes back empty, while the old markers stay
                // on the map.
                driverOrderInfos = response.data;
                if (driverOrderInfos == null || driverOrderInfos.size() == 0) {
                    ToastUitl.showLong("您的附近没有料场订单信息!");
                    return;
                }
                showMinerLocation();

            }
        });
    }

    /**
     * 显示矿山信息
     */
    private void showMinerLocation() {
        // Each removal is wrapped on its own, so an exception on one marker does not stop the rest
        // from being removed.
        for (Marker marker : markerList) {
            if (marker != null) {
                try {
                    marker.remove();
                    marker.destroy();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }

        markerList.clear();

        // The drawn route belongs to the old selection, so it is removed along with the markers.
        try {
            if (drivingRouteOverlay != null) {
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay = null;
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // The loop index is the marker tag, so tags match list positions even when sites are
        // skipped; for example, if site 1 has no coordinates, site 2 is still tagged 2.
        for (int i = 0; i < driverOrderInfos.size(); i++) {
            DriverOrderInfo info = driverOrderInfos.get(i);
            float lat = StringUtils.parseFloat(info.latitude);
            float lon = StringUtils.parseFloat(info.longitude);
            // A site whose parsed latitude or longitude is zero gets no marker.
            if (lat == 0 || lon == 0) {
                continue;
            }
            addMark(new LatLng(lat, lon), i, info.minename, info.carnum);
        }
    }

    /**
     * 显示订单详情
     */
    private void showOrderInfo() {
        // The marker click has already checked that orderlist is non-empty, which the get(0) below
        // relies on.
        if (curDriverOrderInfo == null) {
            ToastUitl.showLong("获取订单详情失败!");
            return;
        }
        txtStart.setText(curDriverOrderInfo.minename);
        simpleAdapter.clear();
        simpleAdapter.addAll(curDriverOrderInfo.orderlist);
        simpleAdapter.notifyDataSetChanged();
        // Starts from the first destination, the same one whose coordinates the marker click used
        // as the end point.
        curOrderIndex = 0;
        driverOrderItem = curDriverOrderInfo.orderlist.get(curOrderIndex);
        txtEnd.setText(curDriverOrderInfo.orderlist.get(curOrderIndex).getBmixname());

        showDriverDetailOrder();
    }

    private void addStoneLayout(DriverOrderItem.OrderdetailBean orderdetailBean) {
        // The arrows appear once any card is added; initOrderView hides them again.
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        LinearLayout stoneLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_map_orderitem, null);

        TextView txt_stonename = stoneLayout.findViewById(R.id.txt_stonename);
        TextView txt_bmixname = stoneLayout.findViewById(R.id.txt_bmixname);
        TextView txt_phone = stoneLayout.findViewById(R.id.txt_phone);
        TextView txt_cartype = stoneLayout.findViewById(R.id.txt_cartype);
        TextView txt_carnums = stoneLayout.findViewById(R.id.txt_carnums);
        TextView txt_transcost = stoneLayout.findViewById(R.id.txt_transcost);
        TextView txt_mark = stoneLayout.findViewById(R.id.txt_mark);

        Button btn_submit = stoneLayout.findViewById(R.id.btn_submit);

        txt_stonename.setText(orderdetailBean.getMineral_species());
        txt_bmixname.setText("卸货地名称:" + driverOrderItem.getBmixname());
        txt_phone.setText(orderdetailBean.getPhone());

        String cartype = orderdetailBean.getTruck_type();
        List<String> list = new ArrayList<>();
        // Truck types are comma-separated and printed two per line; for example, "A,B,C" becomes
        // "A B", a line break, then "C ".
        String[] type = cartype.split(",");
        if (type != null && type.length > 0) {
            String carlist = "";
            for (int i = 0; i < type.length; i++) {
                if (i % 2 == 0) {
                    carlist += type[i] + " ";
                } else {
                    carlist += type[i] + "\n";
                }
            }
            txt_cartype.setText(carlist);
        } else {
            txt_cartype.setText(orderdetailBean.getTruck_type());
        }
        txt_carnums.setText(String.valueOf(orderdetailBean.getRemain_carNum()));

        txt_transcost.setText(orderdetailBean.getTransprice_per_mine());

        // Captured per card, so each card's button submits its own order number.
        String orderXH = orderdetailBean.getOrder_xh();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: guest, driver under review, review failed, no destination
                // selected, then user type; the first that fails shows its message and stops.
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(SellInMapActivity.this).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logging in opens the login screen and finishes every activity that
                            // AppManager tracks.
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                if (SLBAppCache.getInstance().driverReView()) {
                    ToastUitl.showLong("司机信息审核中");
                    return;
                }
                if (SLBAppCache.getInstance().driverSHFaild()) {
                    ToastUitl.showLong("司机审核失败，请重新上传认证信息");
                    return;
                }
                if (driverOrderItem == null) {
                    ToastUitl.showLong("获取订单信息失败!");
                    return;
                }
                if (!SLBAppCache.getInstance().getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
                    ToastUitl.showLong("您不能进行拉货操作!");
                    return;
                }

                Intent intent = new Intent(SellInMapActivity.this, OrderConfirmActivity.class);
                // These objects go into the Intent through the Serializable or Parcelable putExtra
                // overloads, so their classes must implement one of them.
                intent.putExtra("driverOrderItem", driverOrderItem);
                intent.putExtra("orderdetailBean", orderdetailBean);
                intent.putExtra("curDriverOrderInfo", curDriverOrderInfo);
                intent.putExtra("orderXH", orderXH);
                // Request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
        horizontalScrollView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each card is as wide as the screen, so the horizontal scroll shows one card at a time.
        params.width = ScreenUtil.getScreenWidth(this);
        layoutRoot.addView(stoneLayout, params);
        layoutRoot.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed order, the cards are cleared and the nearby list is fetched again.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            layoutRoot.removeAllViews();
            layoutRoot.invalidate();
            requestOrderList();
        }
    }

    //    定位权限申请
    private void startLocation() {
        // Only coarse location is requested; if it is not granted yet, onRequestPermissionsResult
        // starts locating once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // The request code is a constant shared with PublishNewsActivity, and
            // onRequestPermissionsResult checks for it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is denied nothing starts, so lat and lon stay 0 and requestOrderList keeps
        // refusing to query.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocationSDK();
        }
    }

    private void setUpMap() {
        // Registering this as location source makes the map call activate with the listener that
        // onLocationChanged forwards fixes to.
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this);// 设置定位监听
        setLocationStye();
        // Starts at zoom level 7 until a route overlay zooms to its own span.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(7));
        // Turning on the location layer is what makes the map call activate.
        mAMap.setMyLocationEnabled(true);
    }

    private void setLocationStye() {
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
        }
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.icon_mylocation));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置是否显示定位小蓝点
        myLocationStyle.showMyLocation(true);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // With zero-alpha stroke and fill, the accuracy circle is invisible and only the icon
        // shows.
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置显示默认定位按钮
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and location client are released after the activity's own teardown.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode,
                                         String customId) {
        // On success, the created fences are kept in fenceList; the local Message holds the
        // outcome, what 0 with customId or what 1 with the error code.
        dismissLoadingDialog();
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {// 判断围栏是否创建成功
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;
        } else {// 围栏添加失败
            msg.arg1 = errorCode;
            msg.what = 1;
        }
    }

    /**
     * 当地图上有任何tap和click事件都会回调这里
     */
    @Override
    public void onMapClick(LatLng arg0) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a valid fix; any other code only shows a message and logs the
        // error.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + amapLocation.toStr());
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                address = amapLocation.getAddress();
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                // Each successful fix starts an order request; with one-shot mode, each start of
                // the client gives one fix.
                requestOrderList();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                // The message asks the user to re-enter the page, because a failed one-shot fix
                // does not retry by itself.
                ToastUitl.showLong("定位失败,请重新进入该页面!");
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // This only stores the listener; the location client is started separately through
        // startLocation.
        mListener = listener;
    }

    //初始化高德定位
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private void initLocationSDK() {
        //初始化定位
        if (mlocationClient == null) {
            try {
                // The client is created once and started again on later calls; deactivate sets it
                // to null so a later startLocation builds a new one.
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置定位高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // One fix per start, so requestOrderList restarts location when it has no
                // coordinates.
                mLocationOption.setOnceLocation(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // An existing client is reused; starting it again requests another single fix.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The map calls this when the location layer is turned off; destroying the client and
        // clearing the field makes the next initLocationSDK build a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Written only by onGeoFenceCreateFinished on a successful fence creation.
     */
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        return null;
    }

    /**
     * The icon is drawn from a view showing the car count; anchor 0,0 puts the icon's top-left
     * corner at the site, and the tag is the list index used by the marker click.
     */
    private void addMark(LatLng lng, int tag, String title, String num) {
        MarkerOptions markerOption = new MarkerOptions().
                position(lng).
                icon(BitmapDescriptorFactory.fromView(getMyView(num, "")));
        Marker marker = mAMap.addMarker(markerOption);
        marker.setAnchor(0, 0);
        marker.setObject(tag);
        marker.setTitle(title);
        markerList.add(marker);
    }

    /**
     * The content text goes into a title view that is made invisible, so only the car count shows
     * on the marker.
     */
    protected View getMyView(String carnum, String content) {
        View myView = getLayoutInflater().inflate(
                R.layout.view_location, null);
        TextView txt = myView.findViewById(R.id.marker_tv_val);
        TextView txt_title = myView.findViewById(R.id.txt_title);
        txt.setText(carnum);
        txt_title.setVisibility(View.INVISIBLE);
        txt_title.setText(content);
        return myView;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is AMap's success code; only then is the reverse-geocoded address stored.
        if (i == 1000) {
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        dismissLoadingDialog();
        // On 1000, only the first returned path is drawn.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // The previous route is removed so that only one route is on the map at a
                    // time.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = null;
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera to fit the whole route.
                    drivingRouteOverlay.zoomToSpan();
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    ToastUtil.show(mContext, "没有结果");
                }
            } else {
                ToastUtil.show(mContext, "没有结果");
            }
        } else {
            // Any other code is handed to ToastUtil.showerror to show a message.
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Lists the selected site's destinations and colours the selected one red.
     */
    class BMixListAdapter extends CommonRecycleViewAdapter<DriverOrderItem> {

        public BMixListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolderHelper holder, DriverOrderItem driverOrderItem) {
            holder.setText(R.id.txt_bmix, "目的地:" + driverOrderItem.getBmixname());
            // Matches by list position: with driverOrderItem at index 2, row 2 is red; if it is
            // null or not in the list, indexOf gives -1 and every row is black.
            if (simpleAdapter.getAll().indexOf(driverOrderItem) == simpleAdapter.getAll().indexOf(SellInMapActivity.this.driverOrderItem)) {
                holder.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.red));
            } else {
                holder.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.black));
            }
        }
    }
}
