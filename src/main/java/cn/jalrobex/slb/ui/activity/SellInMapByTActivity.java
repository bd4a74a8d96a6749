/*
 * Shows drivers a map of nearby loading sites with open hauling orders, lets them filter by truck
 * type, inspect a site's destinations and order details, and open order confirmation. Every order
 * request waits for a position: startLocation asks for permission, initLocationSDK starts a
 * one-shot location request, and onLocationChanged stores lat/lon and calls requestMapList.
 * requestMapList draws one marker per returned site through showMinerLocation and addMark. Tapping
 * a marker either toggles an info window built by getInfoWindow or opens SellInMapTwoByTActivity,
 * and the tapped marker is redrawn highlighted through getMyView. The truck types loaded by
 * requestTruckTypelist fill the switch popup, whose choice sets selTruckType and available_order
 * for the next request, and EventBus messages can set the same filter.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.MapOrderInfo;
import cn.jalrobex.slb.bean.TruckTypeBean;
import cn.jalrobex.slb.bean.UploadLocationInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.preorder.DriverSendPreorderActivity;
import cn.jalrobex.slb.ui.adapter.OrderListMoreAdapter;
import cn.jalrobex.slb.ui.weight.DrivingRouteOverLay;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.ui.weight.PopWindow;
import cn.jalrobex.slb.ui.weight.RelationAccountDialog;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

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
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.weight.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 司机卖货--手机端
 */
public class SellInMapByTActivity extends BaseActivity implements GeoFenceListener, AMap.OnMapClickListener,
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener,
        AMap.InfoWindowAdapter {
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    @BindView(R.id.map)
    MapView mMapView;//地图对象
    @BindView(R.id.switch_btn)
    SwitchCompat switchBtn;
    @BindView(R.id.text_explain)
    TextView textExplain;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.image_left)
    ImageView leftView;//左右滑动箭头
    @BindView(R.id.image_right)
    ImageView rightView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.img_publish_appointment)
    ImageView imgPublishAppointment;         //司机发布预约单
    @BindView(R.id.tv_title_available_order)
    TextView tvTitleAvailableOrder;
    @BindView(R.id.view_available_order)
    View viewAvailableOrder;
    @BindView(R.id.relative_layout_available_order)
    RelativeLayout relativeLayoutAvailableOrder;
    @BindView(R.id.relative_layout_two)
    RelativeLayout relativeLayoutTwo;
    /**
     * mAMap is taken from mMapView in initView and set to null in onDestroy; addMark checks it so
     * late network responses draw nothing.
     */
    AMap mAMap;//地图对象

    RouteSearch routeSearch;
    private BMixListAdapter simpleAdapter;
    GeocodeSearch geocoderSearch = null;
    private List<String> bmixList = new ArrayList<>();
    private LatLng centerLatLng = null;
    private BitmapDescriptor ICON_YELLOW = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    private BitmapDescriptor ICON_RED = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    private Marker centerMarker;//中心点位图
    private MarkerOptions markerOption = null;
    /**
     * address holds the address of the last successful location result, or a formatted address
     * from a reverse-geocode result.
     */
    private String address = "";

    /**
     * Request code for the system location settings screen, opened from the location-failure
     * dialog; onActivityResult takes no action for it.
     */
    public static final int REQUEST_LOCATION = 99;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * lon and lat hold the last successful position; 0 means no position yet, and while either is
     * 0 the order requests start locating instead of running.
     */
    private double lon = 0;
    private double lat = 0;
    /**
     * showBMix mirrors whether the destination list is visible, so the "more" button can toggle it
     * and a list pick or a reset can close it.
     */
    private boolean showBMix = false;
    /**
     * driverOrderItem is the selected destination; the detail cards, list highlighting and confirm
     * page all read it, and initOrderView sets it back to null.
     */
    private DriverOrderItem driverOrderItem;
    private String available_order = "0";            //可接订单 1是0否
    private List<DriverCarInfo> carInfoList;         //车型list
    /**
     * Filled by requestTruckTypelist with allTruckType at index 0 followed by one truck type per
     * car; it backs both truck-type popups.
     */
    private List<String> carTypeItemList = new ArrayList<>();
    private String allTruckType = "全部车型";
    /**
     * When true, selTruckType holds every car's type joined by commas rather than one chosen type;
     * it is forwarded to the order list and second map screens.
     */
    private boolean isAllTruckType = false;
    /**
     * Request code for the runtime location permission prompt; both onRequestPermissionsResult and
     * onActivityResult start the location SDK when it comes back.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    /**
     * Position of the selected destination in the adapter; showOrderInfo resets it to 0 and a list
     * click sets it to the clicked row.
     */
    private int curOrderIndex = 0;
    //当前地图数组
    List<GeoFence> fenceList = new ArrayList<GeoFence>();
    /**
     * Caches the info window view returned by getInfoWindow; it is replaced by a freshly inflated
     * layout for show types "1" and "3".
     */
    View view = null;
    private ItemPopupSlide mPricePopup;
    /**
     * The last tapped marker; the next tap uses it to hide its info window and redraw its icon
     * without the highlight background.
     */
    private Marker curShowWindowMarker;
    DriverOrderInfo curDriverOrderInfo;
    /**
     * Latest site list from the server; the index stored in each marker's MapOrderInfo is a
     * position in this list.
     */
    List<DriverOrderInfo> driverOrderInfos;
    /**
     * Tracks every marker added by addMark so showMinerLocation can remove them all before drawing
     * a new result.
     */
    private List<Marker> markerList = new ArrayList<>();
    private String carPlate;                        //车牌

    @Override
    public void initPresenter() {
        // carPlate comes from the starting intent and is forwarded to SellInMapTwoByTActivity when
        // a marker is tapped.
        carPlate = getIntent().getStringExtra("carPlate");

        try {
            // EventBus register throws if this instance is already registered; the exception is
            // caught so setup continues, and onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sellin_map;
    }

    @Override
    public void initView() {
        // Records an analytics event keyed by this screen's class name each time the view is set
        // up.
        MobclickAgent.onEvent(this, "SellInMapByTActivity");
        setToolBarInfo(true, "我要拉货", null, null);

        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("订单列表");
        actionFourth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order-list screen receives the current truck-type filter so it shows the
                // same subset of orders as the map.
                Intent intent = new Intent(SellInMapByTActivity.this, AroundOrderListByTActivity.class);
                intent.putExtra("truck_type", selTruckType);
                intent.putExtra("isAllTruckType", isAllTruckType);
                startActivity(intent);
            }
        });

        // This screen always shows the available-order filter row and hides the alternate header
        // row.
        viewAvailableOrder.setVisibility(View.VISIBLE);
        relativeLayoutAvailableOrder.setVisibility(View.VISIBLE);
        relativeLayoutTwo.setVisibility(View.GONE);

        // Route and geocode searches run asynchronously; their results come back through this
        // activity's OnRouteSearchListener and OnGeocodeSearchListener callbacks.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The MapView needs onCreate before getMap is used; null is passed, so no saved map state
        // is restored.
        mMapView.onCreate(null);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态
        // 初始化地图控制器对象

        mAMap = mMapView.getMap();
        //获取地图 的UI设置 用于管理地图上的内建控件
        setUpMap();
        // markerOption holds draggable default options; addMark builds its own local MarkerOptions
        // instead of using this field.
        markerOption = new MarkerOptions().draggable(true);//返回一个标记选项，以定义新标记的设置。
        //设置Marker覆盖物的View
        mAMap.setInfoWindowAdapter(this);

        //设置点击事件
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                Logger.d("onMarkerClick " + marker.getObject());
                // Markers without a MapOrderInfo object return false, so the map applies its
                // default marker handling.
                if (marker.getObject() == null) {
                    return false;
                }
                MapOrderInfo mapOrderInfo = (MapOrderInfo) marker.getObject();
                final int index = mapOrderInfo.getIndex();
                final String show_type = mapOrderInfo.getShow_type();
                // Before handling the new tap, the previous marker is restored: its info window is
                // hidden and its icon is rebuilt by getMyView with the highlight background off.
                if (curShowWindowMarker != null) {
                    curShowWindowMarker.hideInfoWindow();
                    //顶部备注取消置红
                    MapOrderInfo curOrderInfo = (MapOrderInfo) curShowWindowMarker.getObject();
                    MarkerOptions newMarkerOptions = new MarkerOptions();
                    newMarkerOptions.icon(BitmapDescriptorFactory.fromView(getMyView(curOrderInfo.getMine_ton_num(), false, curOrderInfo.getShow_type())));//替换成View视图
                    curShowWindowMarker.setMarkerOptions(newMarkerOptions);

                }
                if (!TextUtils.isEmpty(show_type)) {
                    // Types "1" and "3" have info windows (an order summary or a pause reason from
                    // getInfoWindow), so the tap toggles the window. Every other type opens the
                    // second map screen with the marker's list index and the current filters.
                    if ("1".equals(show_type) || "3".equals(show_type)) {

                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                        } else {
                            marker.showInfoWindow();
                        }
                    } else {
                        Intent mIntent = new Intent(SellInMapByTActivity.this, SellInMapTwoByTActivity.class);
                        mIntent.putExtra("index", index);
                        mIntent.putExtra("carPlate", carPlate);
                        mIntent.putExtra("showType", show_type);
                        mIntent.putExtra("type", mapOrderInfo.getType());
                        mIntent.putExtra("available_order", available_order);
                        mIntent.putExtra("truck_type", selTruckType);
                        mIntent.putExtra("isAllTruckType", isAllTruckType);
                        startActivity(mIntent);
                    }
                    //选中备注高亮
                    MarkerOptions newMarkerOptions = new MarkerOptions();
                    // The tapped marker gets the white-background icon. This happens only when
                    // show_type is non-empty, but curShowWindowMarker is updated either way.
                    newMarkerOptions.icon(BitmapDescriptorFactory.fromView(getMyView(mapOrderInfo.getMine_ton_num(), true, show_type)));//替换成View视图
                    marker.setMarkerOptions(newMarkerOptions);
                }

                curShowWindowMarker = marker;
                // Returning true tells AMap the tap is consumed, so it does not run its own
                // info-window or camera handling.
                return true;
            }
        });
        // Starts the permission check and then a single location request; its callback loads the
        // map orders.
        startLocation();
        simpleAdapter = new BMixListAdapter(SellInMapByTActivity.this, R.layout.activity_map_bmix_item);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        //加载数据
        listView.setAdapter(simpleAdapter);
        simpleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Choosing a destination closes the list, records the choice, and requests a
                // driving route from the loading-site coordinates in startLat/startLon to the
                // destination.
                listView.setVisibility(View.GONE);
                showBMix = false;
                curOrderIndex = position;
                driverOrderItem = simpleAdapter.get(position);

                endLat = StringUtils.parseDouble(driverOrderItem.getB_latitude());
                endLon = StringUtils.parseDouble(driverOrderItem.getB_longitude());
                txtEnd.setText(driverOrderItem.getBmixname());
                drawRouteSearch(startLat, startLon, endLat, endLon);
                // Rebinding the whole list makes convert colour the new selection red and all
                // other rows black.
                simpleAdapter.notifyDataSetChanged();
                showDriverDetailOrder();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        listView.addItemDecoration(new RecycleViewDivider(SellInMapByTActivity.this, LinearLayoutManager.VERTICAL, 0, 0));
        //更多
        txtMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list toggles only after a site's orders are loaded; with an empty adapter or
                // no current site, a toast asks the user to pick a site first.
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

        //刷新
        findViewById(R.id.btn_refrush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh clears the selected site, destination list and cards before reloading
                // markers, so old details never sit beside new markers.
                initOrderView();
                requestMapList();
            }
        });
        // Only drivers see the first-run guide and the button for publishing a preorder; that
        // button is gated by identity verification.
        if (SLBAppCache.getInstance().isDriver()) {//是司机才显示
            showGuide();
            imgPublishAppointment.setVisibility(View.VISIBLE);
            imgPublishAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isValidateDialog()) {
                        return;
                    }
                    startActivity(DriverSendPreorderActivity.class);
                }
            });
        } else {
            imgPublishAppointment.setVisibility(View.GONE);
        }

        textExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellInMapByTActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example//admin99/ltnear_illustration/orderDescription.html");
                intent.putExtra("title", "接单说明");
                startActivity(intent);
            }
        });
        requestTruckTypelist();
    }

    //不是认证状态，且身份证认证不通过
    private boolean isValidateDialog() {
        // Returns true when the user is verified. Unverified or verifying users get the
        // certification dialog with a matching title, and false is returned. Any other state falls
        // through to true with no dialog.
        if (SLBAppCache.getInstance().checkHasValidate()) {//认证
            return true;
        }
        Intent intent = new Intent(SellInMapByTActivity.this, CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {//未认证
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        } else if (SLBAppCache.getInstance().checkVerifying()) {//验证中
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;
    }

    //    车型筛选
    private String selTruckType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only EVENT_DATA_TRUCKTYPE_LIST events are handled, and they must carry a TruckTypeBean;
        // events with other codes are ignored.
        if (event.code == MessageEvent.EVENT_DATA_TRUCKTYPE_LIST) {
            TruckTypeBean truckTypeBean = (TruckTypeBean) event.data;
            if (truckTypeBean == null) {
                return;
            }
            selTruckType = truckTypeBean.getSelTruckType();
            isAllTruckType = truckTypeBean.isAllTruckType();
            // An empty selection clears the filter and reloads at once. A non-empty one only
            // updates the title, the switch and available_order; the reload then happens in
            // onResume, which reloads whenever the switch is checked.
            if (TextUtils.isEmpty(selTruckType)) {
                switchBtn.setChecked(false);
                initAvailableOrder();
            } else {
                tvTitleAvailableOrder.setText(selTruckType);
                if (isAllTruckType) {
                    tvTitleAvailableOrder.setText(allTruckType);
                }
                available_order = "1";
                switchBtn.setChecked(true);
            }
        }
    }

    //可接订单点击事件
    private void setSwitchChecked() {
        // For non-drivers the filter row is hidden and no click listener is attached to the
        // switch.
        if (!SLBAppCache.getInstance().isDriver()) {//货主不显示该模块
            tvTitleAvailableOrder.setVisibility(View.GONE);
            switchBtn.setVisibility(View.GONE);
            return;
        } else {
            tvTitleAvailableOrder.setVisibility(View.VISIBLE);
            switchBtn.setVisibility(View.VISIBLE);
        }

        // SwitchCompat toggles before onClick runs, so isChecked here is the new state. Turning
        // the switch on is undone at once and the popup opens, so it becomes checked only when a
        // type is picked. Turning it off clears the filter, reloads the markers and resets the
        // selected site.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchBtn.isChecked()) {
                    switchBtn.setChecked(false);
                    showCarPopWindow();
                } else {
                    //过滤车型，显示全部
                    initAvailableOrder();
                    initOrderView();
                }
            }
        });
    }

    /**
     * Clears the truck-type filter, restores the default title, sets available_order back to "0",
     * and reloads the markers with no truck_type parameter.
     */
    private void initAvailableOrder() {
        selTruckType = "";
        isAllTruckType = false;

        tvTitleAvailableOrder.setText("筛选可接订单");
        available_order = "0";
        requestMapList();
    }

    /**
     * Joins every car's truck_type with commas in list order; for types "A" and "B" the result is
     * "A,B". A null or empty car list gives "", which requestLtnearMap treats as no filter.
     */
    private String selAllTruckType() {  //拼接全部车型
        if (carInfoList == null || carInfoList.size() == 0) {
            return "";
        }
        StringBuffer truckType = new StringBuffer();
        for (DriverCarInfo carInfo : carInfoList) {
            String truck_type = carInfo.truck_type;
            if (truckType.length() > 0) {
                truckType.append(",");
            }
            truckType.append(truck_type);
        }

        return truckType.toString();
    }

    /**
     * Shows the truck-type list as a dropdown near the switch and dims the window behind it to
     * half opacity until it is dismissed.
     */
    private void showCarPopWindow() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_bg_order_more, null, false);
        final PopupWindow mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.BLACK);
        OrderListMoreAdapter orderListMoreAdapter = new OrderListMoreAdapter(mContext, carTypeItemList);
        orderListMoreAdapter.setBlackBg(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderListMoreAdapter);
        orderListMoreAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Each list entry equal to the clicked type applies the filter and sends a
                // request, so a type listed twice sends two requests.
                String carType = carTypeItemList.get(position);
                for (String pos_carType : carTypeItemList) {
                    if (carType.equals(pos_carType)) {
                        switchBtn.setChecked(true);
                        available_order = "1";
                        selTruckType = pos_carType;
                        // The title is set before selTruckType is replaced, so choosing "all"
                        // shows the allTruckType label while the request sends the joined list.
                        tvTitleAvailableOrder.setText(selTruckType);
                        isAllTruckType = false;
                        if (allTruckType.equals(selTruckType)) {
                            isAllTruckType = true;
                            selTruckType = selAllTruckType();
                        }
                        requestLtnearMap();
                    }
                }

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        int[] pos = PopWindow.calculatePopWindowPos(switchBtn, view);
        pos[0] = pos[0] - 20;
        // The popup is placed at the right edge, inset by 10 dp, at the vertical position computed
        // from the switch.
        mPopupWindow.showAtLocation(switchBtn, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dip2px(10), pos[1]);
        mPopupWindow.setOutsideTouchable(true);
        //设置透明的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(dw);
        // The dismiss listener below restores full opacity, however the popup gets closed.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the window's alpha attribute, from 0 (transparent) to 1 (opaque); mContext must be a
     * BaseActivity or the cast fails.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Offers the same truck-type choice as a sliding popup. A pick applies the filter exactly as
     * showCarPopWindow does, then the popup is dismissed.
     */
    private void showCarDialog() {
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

        mPricePopup = new ItemPopupSlide(this,
                new OnSelectListener() {
                    @Override
                    public void onSelectItem(String editStart) {
                        String carType = editStart;
                        for (String pos_carType : carTypeItemList) {
                            if (carType.equals(pos_carType)) {
                                switchBtn.setChecked(true);
                                available_order = "1";
                                selTruckType = pos_carType;
                                tvTitleAvailableOrder.setText(selTruckType);
                                isAllTruckType = false;
                                if (allTruckType.equals(selTruckType)) {
                                    isAllTruckType = true;
                                    selTruckType = selAllTruckType();
                                }
                                requestLtnearMap();
                            }
                        }
                        mPricePopup.dismiss();
                    }
                }, "");
        mPricePopup.setBackgroundBlack(500);
        mPricePopup.setDate(carTypeItemList);
        mPricePopup.setWidth(500);
        mPricePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Fractions are relative to the popup's own size, so it slides in from one full width and
        // height up-left of its place and leaves the same way.
        Animation showAnimation = createTranslateAnimation(-1f, 0, -1f, 0);
        Animation dismissAnimation = createTranslateAnimation(0f, -1f, 0f, -1f);
        mPricePopup.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        mPricePopup.setShowAnimation(showAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(switchBtn);
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        // Each slide lasts 500 ms and slows down toward its end.
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }


    /**
     * 路径规划
     */
    private void drawRouteSearch(double startLat, double startLon, double endLat, double endLon) {
        // The loading dialog stays up until onDriveRouteSearched runs; that callback dismisses it
        // first.
        showLoadingDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat, startLon),
                new LatLonPoint(endLat, endLon));
        // Uses the default single-route driving strategy with no waypoints, no avoid areas and no
        // avoid road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);//異步路径規划驾车模式查询

    }

    /**
     * 显示当前卸货地的订单详情
     */
    private void showDriverDetailOrder() {
        // driverOrderItem must be non-null here. A null detail list counts as empty: a toast is
        // shown and the previous cards stay, because the views are removed only after this check.
        int size = 0;
        if (driverOrderItem.getOrderdetail() == null) {
            size = 0;
        } else {
            size = driverOrderItem.getOrderdetail().size();
        }

        if (size == 0) {

            ToastUitl.showLong("没有订单信息!");
            return;
        }

        // Cards are rebuilt from scratch, one per order detail, in list order.
        layoutRoot.removeAllViews();
        for (int i = 0; i < size; i++) {
            DriverOrderItem.OrderdetailBean orderdetailBean = driverOrderItem.getOrderdetail().get(i);
            //添加订单详情控件
            addStoneLayout(orderdetailBean);
        }

    }

    /**
     * Returns the bottom panel to its no-site state: arrows hidden, prompt text shown, selection
     * cleared, destination list emptied and closed, and all cards removed.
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

    //对接后台接口 获取地图订单列表
    private void requestMapList() {
        // The refresh button, the location callback, onResume and the confirm-page result all come
        // through here, so every reload uses requestLtnearMap and its truck-type filter.
        requestLtnearMap();
    }

    private void requestOrderList() {
        // Same position gate as requestLtnearMap: with no position yet it restarts locating, and
        // the location callback loads again.
        if (lat != 0 && lon != 0) {
            showLoadingDialog();
            HashMap<String, String> mapParam = new HashMap<>();
            // This variant uses the default host with mod/act routing and sends no truck_type
            // filter.
            mapParam.put("mod", "driver_ton");
            mapParam.put("act", "ltnear");
            mapParam.put("latitude", "" + lat);
            mapParam.put("longitude", "" + lon);
            mapParam.put("userid", SLBAppCache.getInstance().getUserId());
            mapParam.put("available_order", available_order);
            Api.getDefaultHost().getDriverOrderList(mapParam).enqueue(new BaseCallBack<BaseRespose<List<DriverOrderInfo>>>() {
                @Override
                public void onFailure(Call<BaseRespose<List<DriverOrderInfo>>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUitl.showLong("获取料场订单失败!");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose<List<DriverOrderInfo>>> call, BaseRespose<List<DriverOrderInfo>> baseBean) {
                    super.onBaseResponse(call, baseBean);
                    dismissLoadingDialog();
                    if (!baseBean.success()) {
                        ToastUitl.showLong(baseBean.message);
                    }
                    driverOrderInfos = baseBean.data;
                    showMinerLocation();
                }
            });
        } else {
            ToastUitl.showLong("正在获取经纬度中....");
            startLocation();
        }
    }

    private void requestLtnearMap() {
        // A 0 latitude or longitude counts as no position. The request is skipped and
        // startLocation is called instead; its successful callback calls requestMapList again.
        if (lat != 0 && lon != 0) {
            showLoadingDialog();
            HashMap<String, String> mapParam = new HashMap<>();
            mapParam.put("latitude", "" + lat);
            mapParam.put("longitude", "" + lon);
            mapParam.put("userid", SLBAppCache.getInstance().getUserId());
            mapParam.put("available_order", available_order);
            // truck_type is added only when a filter is set, so an empty selTruckType requests all
            // truck types.
            if (!TextUtils.isEmpty(selTruckType)) {
                mapParam.put("truck_type", selTruckType);
            }
            Api.getDefault(5).requestLtnearMap(mapParam).enqueue(new BaseCallBack<BaseRespose<List<DriverOrderInfo>>>() {
                @Override
                public void onFailure(Call<BaseRespose<List<DriverOrderInfo>>> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
                    ToastUitl.showLong("获取料场订单失败!");
                }

                @Override
                public void onBaseResponse(Call<BaseRespose<List<DriverOrderInfo>>> call, BaseRespose<List<DriverOrderInfo>> baseBean) {
                    super.onBaseResponse(call, baseBean);
                    dismissLoadingDialog();
                    // A non-success response still replaces driverOrderInfos and redraws, so with
                    // null data the map is cleared of markers and the route.
                    if (!baseBean.success()) {
                        ToastUitl.showLong(baseBean.message);
                    }
                    driverOrderInfos = baseBean.data;
                    showMinerLocation();
                }
            });
        } else {
            ToastUitl.showLong("正在获取经纬度中....");
            startLocation();
        }
    }

    private void showMinerLocation() {
        // Old markers and the route overlay are removed first, so the map shows only the latest
        // response; removal errors are caught so one marker's failure does not stop the rest.
        for (Marker marker : markerList) {
            if (marker != null) {
                try {
                    marker.remove();//从地图上移除标记
                    marker.destroy();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
        markerList.clear();
        try {
            if (drivingRouteOverlay != null) {
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay = null;
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // A null or empty list leaves the map without markers after clearing.
        if (driverOrderInfos == null || driverOrderInfos.size() == 0) {
            return;
        }

        for (int j = 0; j < driverOrderInfos.size(); j++) {
            DriverOrderInfo driverOrderInfo = driverOrderInfos.get(j);
            // These locals shadow the device-position fields; they hold the site's coordinates
            // parsed as floats.
            float lat = StringUtils.parseFloat(driverOrderInfo.latitude);
            float lon = StringUtils.parseFloat(driverOrderInfo.longitude);
            String type = driverOrderInfo.type;

            // Sites with a zero coordinate get no marker but keep their position j, so marker
            // indices stay aligned with driverOrderInfos; with only sites 0 and 2 valid, the
            // markers carry indices 0 and 2.
            if (lat == 0 || lon == 0) {
                continue;
            }
            addMark(new LatLng(lat, lon), j, driverOrderInfo.minename, driverOrderInfo.mine_ton_num, driverOrderInfo.total_ton_num, type,
                    driverOrderInfo.show_type, driverOrderInfo.pause_reason);
        }
    }

    private void showOrderInfo() {
        // Fills the destination list from the current site and preselects entry 0; orderlist must
        // hold at least one item, or get(0) throws.
        if (curDriverOrderInfo == null) {
            ToastUitl.showLong("获取订单详情失败!");
            return;
        }
        txtStart.setText(curDriverOrderInfo.minename);
        simpleAdapter.clear();
        simpleAdapter.addAll(curDriverOrderInfo.orderlist);
        simpleAdapter.notifyDataSetChanged();

        curOrderIndex = 0;
        driverOrderItem = curDriverOrderInfo.orderlist.get(curOrderIndex);
        txtEnd.setText(curDriverOrderInfo.orderlist.get(curOrderIndex).getBmixname());
        showDriverDetailOrder();
    }

    /**
     * @param orderdetailBean 订单详情
     */
    private void addStoneLayout(final DriverOrderItem.OrderdetailBean orderdetailBean) {
        // The arrows are shown as soon as any card is added, as a hint that the cards scroll
        // sideways.
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_map_orderitem_byt, null);

        TextView txtStoneName = (TextView) itemLayout.findViewById(R.id.txt_stonename);
        TextView txtBmixName = (TextView) itemLayout.findViewById(R.id.txt_bmixname);
        TextView txtPhone = (TextView) itemLayout.findViewById(R.id.txt_phone);
        TextView txtProgress = (TextView) itemLayout.findViewById(R.id.txt_progress);
        TextView txtCarType = (TextView) itemLayout.findViewById(R.id.txt_cartype);
        TextView txtCarNums = (TextView) itemLayout.findViewById(R.id.txt_carnums);
        TextView txtTransCost = (TextView) itemLayout.findViewById(R.id.txt_transcost);
        TextView txtMark = (TextView) itemLayout.findViewById(R.id.txt_mark);
        TextView txtTonNumber = (TextView) itemLayout.findViewById(R.id.txt_tonnumber);
        ProgressBar progressBar = (ProgressBar) itemLayout.findViewById(R.id.progress_bar_h);
        Button btnSubmit = (Button) itemLayout.findViewById(R.id.btn_submit);


        txtStoneName.setText(orderdetailBean.getMineral_species());
        txtBmixName.setText("卸货地名称:" + driverOrderItem.getBmixname());

        // Progress is finished over total tonnage: with total 100 and remaining 25, finished is
        // 75, the ratio is 0.75, and both the bar and the label show 75. A total of 0 leaves
        // progress at 0.
        Double totalTonNumber = StringUtils.parseDouble(orderdetailBean.getTon_num());
        Double remainTonNumber = orderdetailBean.getRemain_ton();
        Double finishedNumber = ArithUtil.sub(totalTonNumber, remainTonNumber);
        int progress = 0;
        float progressFloat = 0;
        if (totalTonNumber != 0 && totalTonNumber != remainTonNumber) {
            progressFloat = (float) ArithUtil.div(finishedNumber, totalTonNumber);
            progress = (int) (progressFloat * 100);
        }
        Logger.d("remainTNumber=" + remainTonNumber + " totalTNumber=" + totalTonNumber + " progressFloat=" + progressFloat + " progress=" + progress);
        progressBar.setProgress(progress);
        txtProgress.setText("已接:" + progress + "% ");

        txtTonNumber.setText("一共:" + totalTonNumber + "吨");
        txtPhone.setText(orderdetailBean.getPhone());
        // Truck types are laid out two per line: "A,B,C" becomes "A B\nC ", with a space after
        // even-position entries and a newline after odd ones.
        String[] truckTypeArr = orderdetailBean.getTruck_type().split(",");//对车型置换空格处理
        if (truckTypeArr != null && truckTypeArr.length > 0) {
            String newTruckType = "";
            for (int i = 0; i < truckTypeArr.length; i++) {
                if (i % 2 == 0) {
                    newTruckType = newTruckType + truckTypeArr[i] + " ";
                } else {
                    newTruckType = newTruckType + truckTypeArr[i] + "\n";
                }
            }
            txtCarType.setText(newTruckType);
        } else {
            txtCarType.setText(orderdetailBean.getTruck_type());
        }
        txtCarNums.setText("剩余可接量" + orderdetailBean.getRemain_ton() + "吨");
        txtTransCost.setText(orderdetailBean.getTransprice_per_mine());

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guests get a login prompt instead. Going to login finishes every activity
                // tracked by AppManager, so this screen closes too.
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(SellInMapByTActivity.this).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setRightButton("去登录", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                gotoConfirOrderPage(orderdetailBean, orderdetailBean.getOrder_xh());
            }
        });
        horizontalScrollView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each card is as wide as the screen, so the horizontal scroll view shows one order detail
        // at a time.
        lp.width = ScreenUtil.getScreenWidth(this);
        layoutRoot.addView(itemLayout, lp);
        layoutRoot.invalidate();
    }

    private void gotoConfirOrderPage(DriverOrderItem.OrderdetailBean orderDetail, String orderXH) {
        // The selected destination, detail and site go to the confirm screen as extras; request
        // code 101 lets onActivityResult reload when the screen returns RESULT_OK.
        Intent intent = new Intent(SellInMapByTActivity.this, OrderConfirmByTActivity.class);
        intent.putExtra("driverOrderItem", driverOrderItem);
        intent.putExtra("orderdetailBean", orderDetail);
        intent.putExtra("curDriverOrderInfo", curDriverOrderInfo);
        intent.putExtra("orderXH", orderXH);
        startActivityForResult(intent, 101);
    }

    /**
     * Loads the user's cars and picks the next step. in_order "1" shows the server message; no
     * cars opens the add-car dialog. A single car is confirmed through choseCarRuequest when its
     * status is "0", or a toast is shown when it is "1". Several cars open the confirm page
     * directly.
     */
    private void getDriverCarCount(final DriverOrderItem.OrderdetailBean orderDetail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "plate_choose");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> baseBean) {
                super.onBaseResponse(call, baseBean);
                // A null body or missing data ends silently, while a non-success response shows
                // the server message.
                if (baseBean == null) return;
                if (!baseBean.success()) {
                    showLongToast(baseBean.message);
                    return;
                }
                if (baseBean.data == null) return;

                if ("1".equals(baseBean.data.getIn_order())) {
                    showLongToast(baseBean.message);
                    return;
                }

                if (baseBean.data.getArray() == null || baseBean.data.getArray().size() == 0) {
                    startActivity(AddCarDialogActivity.class); // 用户没有车辆信息,则跳转添加车辆信息页面
                } else if (baseBean.data.getArray().size() == 1) { // 只有一个车辆
                    if (baseBean.data.getArray().get(0) == null) {
                        ToastUitl.showLong("获取车辆信息失败");
                        return;
                    }
                    DriverCarInfo driverCarInfo = baseBean.data.getArray().get(0);
                    if ("0".equals(driverCarInfo.status)) { // 0:未拉货
                        choseCarRuequest(driverCarInfo.car_plate, orderDetail);
                    } else if ("1".equals(driverCarInfo.status)) { // 1:正在拉货
                        ToastUitl.showLong("当前车牌正在拉货中");
                    }
                } else {
                    boolean hasFreeCar = false;
                    for (DriverCarInfo carInfo : baseBean.data.getArray()) {
                        if (StringUtils.isNotEmpty(carInfo.status) && "0".equals(carInfo.status)) {
                            hasFreeCar = true;//有闲置车
                        }
                    }
                    if (hasFreeCar) {
                        gotoConfirOrderPage(orderDetail, orderDetail.getOrder_xh());
                    } else {
                        gotoConfirOrderPage(orderDetail, orderDetail.getOrder_xh());//编辑拉货
                    }
                }
            }
        });
    }

    /**
     * Shows the car picker only for a non-empty list; selecting any car opens the confirm page for
     * the given detail.
     */
    private void showCarChooseDialog(final List<DriverCarInfo> driverCarInfoList, final DriverOrderItem.OrderdetailBean orderDetail) {
        if (driverCarInfoList == null || driverCarInfoList.size() == 0) return;
        new SelectCarDialog.Builder(this).setCarList(driverCarInfoList).setRightButton("", new OnDriverSelectListener() {
            @Override
            public void onSelectDriver(DriverCarInfo driverCarInfo, boolean isDriver, String orderId) {
                gotoConfirOrderPage(orderDetail, orderDetail.getOrder_xh());
            }

            @Override
            public void onSelectCarInfo(String carInfo) {

            }
        }).create().show();

    }

    /**
     * Sends the chosen plate with the confirm_choose action. On success the confirm page opens;
     * otherwise the server message or a retry toast is shown.
     */
    private void choseCarRuequest(final String car_plate, final DriverOrderItem.OrderdetailBean orderDetail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("car_plate", car_plate);
        params.put("mod", "car");
        params.put("act", "confirm_choose");

        Call<BaseRespose> baseResposeCall = Api.getHost().editCarInfo(params);
        baseResposeCall.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("选择车辆失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseBean) {
                super.onBaseResponse(call, baseBean);
                dismissLoadingDialog();
                if (baseBean == null) {
                    ToastUitl.showLong("选择车辆失败,请重试");
                    return;
                }

                if (baseBean.success()) {
                    gotoConfirOrderPage(orderDetail, orderDetail.getOrder_xh());
                } else {
                    showLongToast(baseBean.message);
                }
            }
        });
    }

    /**
     * Fetches the driver's car info behind a loading dialog that both callbacks dismiss; a
     * non-success response shows the server message.
     */
    private void requestCarInfo(final boolean isGotoDetail, final DriverOrderItem.OrderdetailBean orderdetailBean, final String orderXH) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "driver");
        params.put("act", "carinfo");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(params).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("网络异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> baseBean) {
                super.onBaseResponse(call, baseBean);
                dismissLoadingDialog();
                if (baseBean == null) {
                    ToastUitl.showLong("网络异常,请重试!");
                    return;
                } else if (baseBean.success()) {
                    if (isGotoDetail) {
                        if (driverOrderItem == null) {
                            ToastUitl.showLong("获取订单信息失败!");
                            return;
                        }
                    }
                } else {
                    ToastUitl.showLong(baseBean.message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed order (RESULT_OK for request 101) clears the cards and reloads the markers,
        // so the map shows the site's updated capacity.
        if (requestCode == 101 && resultCode == RESULT_OK) { // 重单
            layoutRoot.removeAllViews();
            layoutRoot.invalidate();
            requestMapList();
        } else if (requestCode == 101 && resultCode == 1) {
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
        } else if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // Coming back from a request under the permission code starts the location SDK again.
            initLocationSDK();
        }
    }

    private void startLocation() {
        // Without PERMISSION_GRANTED, an explanation dialog that
        // cannot be cancelled asks the user before the system permission prompt for coarse and
        // fine location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The dialog cannot be closed with back or by touching outside it; its only action
            // launches the runtime request, whose result lands in onRequestPermissionsResult.
            SimpleDialog simpleDialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setCloseViewVisibility(View.GONE).setLeftButton("", null).
                    setMessage("石料帮需要申请定位权限用来获取周边订单信息,如您已拒绝,请手动授予权限").setRightButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(SellInMapByTActivity.this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
                }
            }).create();
            simpleDialog.setCancelable(false);
            simpleDialog.setCanceledOnTouchOutside(false);
            simpleDialog.show();
        } else {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK is started after the prompt whatever the user chose.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Setting this activity as the location source makes AMap call activate with the listener
        // that onLocationChanged passes positions to.
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this);// 设置定位监听
        // The map starts at zoom level 7; a route result later zooms to fit with zoomToSpan.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(7));//设置地图级别
        mAMap.setMyLocationEnabled(true);
        setLocationStye();
    }

    MyLocationStyle myLocationStyle;

    private void setLocationStye() {//自定义定位蓝点图标
        // The style object is created once and reused if this method runs again.
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mylocation));// 自定义定位蓝点图标
        // Transparent stroke and fill with zero width hide the accuracy circle, leaving only the
        // custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeWidth(0);  // 自定义精度范围的圆形边框宽度
        myLocationStyle.showMyLocation(true);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        // Shows the built-in my-location button and hides the compass.
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//是否显示定位按钮
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.getUiSettings().setZoomPosition(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the map; mMapView and mAMap are then set to null,
        // and addMark checks mAMap so late responses draw nothing.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

        mAMap.clear();
        mMapView.onPause();
        mMapView.onDestroy();
        mMapView = null;
        mAMap = null;
        // Balances the register call in initPresenter, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Reloads on every return while a truck-type filter is on, which also applies filters that
        // arrived through onMessageEvent.
        if (switchBtn.isChecked()) {
            requestMapList();
        }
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
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        dismissLoadingDialog();
        Message msg = Message.obtain();
        // On success the new fences replace fenceList and the message records the custom id; on
        // failure it records the error code.
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;

        } else {
            msg.arg1 = errorCode;
            msg.what = 1;

        }
    }

    // 地图点击监听
    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the empty map closes the last marker's info window; its highlighted icon stays
        // until another marker is tapped.
        if (curShowWindowMarker != null) {
            curShowWindowMarker.hideInfoWindow();
        }
    }

    // 当定位结果返回时
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Results are ignored until activate has supplied the map's listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == (AMapLocation.LOCATION_SUCCESS)) {
                Logger.d("位置结果:" + amapLocation.toStr());
                // Passing the result on moves the map's location dot. The position is then stored,
                // posted as an upload event, and used to reload the markers.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                address = amapLocation.getAddress();
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPLOAD_LOCATION, new UploadLocationInfo(String.valueOf(lat), String.valueOf(lon))));

                requestMapList();
            } else {
                // On failure the error is logged and a dialog offers the system location settings,
                // opened under REQUEST_LOCATION.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);

                new RelationAccountDialog.Builder(this).setTitle("打开定位开关")
                        .setContent("定位服务未开启,请进入系统设置>权限管理>定位服中打开开关,并允许石料帮使用定位服务")
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setRightButton("立即设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, REQUEST_LOCATION);
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // AMap calls activate when the location layer is enabled; the listener is kept for
        // onLocationChanged.
        mListener = listener;
    }

    /**
     * The client is created only once; later calls start location again on it. deactivate nulls
     * it, so the next call builds a new client. Location runs only once, so locating again
     * requires a new client or another start call.
     */
    private void initLocationSDK() {
        if (mlocationClient == null) {
            try {
                // If the constructor throws, mlocationClient stays null and the next call builds
                // it again.
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                // 设置定位监听
                mlocationClient.setLocationListener(this);
                // 设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位参数

                // 设置为单次定位
                mLocationOption.setOnceLocation(true);

                // Options must be set before startLocation; with once-location on, each start
                // delivers a single onLocationChanged callback.
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late results. The client is
        // stopped, destroyed and set to null, so initLocationSDK builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * @param mineName  石料厂名字
     * @param show_type 前台显示方式
     */

    private void addMark(LatLng latLng, int index, String mineName, String mineTonNum, String totalTonNum, String type, String show_type, String
            pause_reason) {
        // The icon is a view rendered by getMyView that shows the site's tonnage and a
        // type-specific image, without the highlight background.
        MarkerOptions markerOption = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(getMyView(mineTonNum, false, show_type)));//替换成View视图
        // After onDestroy mAMap is null, so the marker is skipped.
        if (mAMap == null) {
            return;
        }
        Marker marker = mAMap.addMarker(markerOption);//此处是绘制点标记
        // The tap handler, getInfoWindow and setViewContent read this MapOrderInfo back from the
        // marker, including its index into driverOrderInfos.
        MapOrderInfo mapOrderInfo = new MapOrderInfo();
        mapOrderInfo.setIndex(index);
        mapOrderInfo.setType(type);
        mapOrderInfo.setMine_ton_num(mineTonNum);
        mapOrderInfo.setTotal_ton_num(totalTonNum);
        mapOrderInfo.setShow_type(show_type);
        mapOrderInfo.setPause_reason(pause_reason);
        mapOrderInfo.setMinename(mineName);

        marker.setObject(mapOrderInfo);
        marker.setTitle(mineName);
        markerList.add(marker);//点标记图加载列表中
    }

    /**
     * 自定义View并且绑定数据方法
     */
    protected View getMyView(String minTNum, boolean isShowBackGround, String show_type) {
        // A fresh view is inflated on each call, because BitmapDescriptorFactory.fromView renders
        // it to a bitmap for one marker.
        View view = getLayoutInflater().inflate(R.layout.view_location_byt, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        ImageView imageStopOrder = view.findViewById(R.id.img_stop_order);
        TextView txtVal = (TextView) view.findViewById(R.id.marker_tv_val);
        TextView tvTitle = (TextView) view.findViewById(R.id.txt_title);//显示吨数
        // The white rounded background marks the tapped marker; unselected markers pass false.
        if (isShowBackGround) {
            view.setBackgroundResource(R.drawable.item_bg_white_radius1);
        }
        // show_type picks the icon. For "1", "6", "7" and "8" the value label is hidden; "3" shows
        // a stop icon, the pause label and the stop overlay; "4", "5" and any other value,
        // including null, keep the label visible.
        if ("1".equals(show_type)) {//灰色图标
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_location_gray));
            txtVal.setVisibility(View.GONE);
        } else if ("3".equals(show_type)) { //暂停订单
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_stop));
            txtVal.setText("暂停");
            txtVal.setVisibility(View.VISIBLE);
            imageStopOrder.setVisibility(View.VISIBLE);
        } else if ("4".equals(show_type)) {//价格面议
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_price));
            txtVal.setVisibility(View.VISIBLE);
        } else if ("5".equals(show_type)) {//预约单
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_preorder));
            txtVal.setVisibility(View.VISIBLE);
        } else if ("6".equals(show_type)) {//星星单
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_star));
            txtVal.setVisibility(View.GONE);
        } else if ("7".equals(show_type)) {//活动单
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_activity));
            txtVal.setVisibility(View.GONE);
        } else if ("8".equals(show_type)) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_unpaid));
            txtVal.setVisibility(View.GONE);
        } else { //普通单
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_location));
            txtVal.setVisibility(View.VISIBLE);
        }
        // The title always shows the tonnage followed by the tonne unit, including for paused or
        // grey markers.
        tvTitle.setText(minTNum + "吨");

        return view;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is AMap's success code; on any other code, address keeps its value from the last
        // location result.
        if (rCode == 1000) {
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        }
    }

    /**
     * Keeps the last successful drive search result, whose first path is drawn.
     */
    DriveRouteResult mDriveRouteResult;

    /**
     * 路径规划
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        dismissLoadingDialog();
        // Only the first path is drawn. A successful search with an empty path list draws nothing,
        // and a null result or null path list shows a no-result toast.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {

                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // The previous route is removed before the new overlay is built, so the map
                    // holds at most one route.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }

                    drivingRouteOverlay = null;
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);

                    // Node markers and traffic colours are off, so one plain line is drawn;
                    // zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, "没有结果");
                }

            } else {
                ToastUtil.show(mContext, "没有结果");
            }
        } else {
            // Any other result code goes to ToastUtil.showerror with the application context.
            ToastUtil.showerror(this.getApplicationContext(), rCode);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The route currently drawn; showMinerLocation and onDriveRouteSearched remove it before
     * replacing it.
     */
    DrivingRouteOverLay drivingRouteOverlay;
    /**
     * startLat/startLon are read as the route origin when a destination is picked; endLat/endLon
     * are set from the picked destination's coordinates.
     */
    double startLat;
    double startLon;//拉货地经纬度
    double endLat;
    double endLon;//卸货地经纬度


    @Override
    public View getInfoWindow(Marker marker) {
        // The first call inflates the order layout. Types other than "1" and "3" get back whatever
        // view was built last.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.view_location_byt_order, null);
        }
        MapOrderInfo mapOrderInfo = (MapOrderInfo) marker.getObject();
        if (mapOrderInfo != null) {
            String show_type = mapOrderInfo.getShow_type();
            if (!TextUtils.isEmpty(show_type)) {
                if ("1".equals(show_type)) {
                    view = LayoutInflater.from(this).inflate(R.layout.view_location_byt_order, null);
                    setViewContent(view, mapOrderInfo);
                } else if ("3".equals(show_type)) {//暂停
                    view = LayoutInflater.from(this).inflate(R.layout.view_location_byt_stop_order, null);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    String pause_reason = mapOrderInfo.getPause_reason();
                    tv_content.setText(pause_reason);
                }
            }
        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // AMap uses the view from getInfoWindow, so no separate contents view is built.
        return null;
    }

    private void setViewContent(View view, MapOrderInfo mapOrderInfo) {
        // Shows the site name and the total tonnage, while the marker icon shows the mine tonnage.
        String totalTonNum = mapOrderInfo.getTotal_ton_num();

        TextView tv_delivery_yard = (TextView) view.findViewById(R.id.tv_delivery_yard);
        TextView tv_tonnage = (TextView) view.findViewById(R.id.tv_tonnage);

        tv_delivery_yard.setText(mapOrderInfo.getMinename());
        tv_tonnage.setText(totalTonNum + "吨");
    }

    /**
     * 显示引导页
     */
    public void showGuide() {
        // The stored flag limits the guide to the first visit; alwaysShow(true) turns off the
        // library's own once-only check, so the flag alone limits it.
        boolean isFirst = SpUtils.getBoolean(this, "FIRST_OPEN_SELLIN_MAP");
        if (!isFirst) {
            NewbieGuide.with(this)
                    .setLabel("guide1")//设置引导层标示区分不同引导层，必传！否则报错
                    .alwaysShow(true)//true为每次进来都显示引导层，false为仅显示一次引导层(默认)
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLight(imgPublishAppointment, HighLight.Shape.CIRCLE, 0, 25,null)
                            .setLayoutRes(R.layout.guide_sellin_map_dialog,R.id.tv_close))
                    .show();
            // The flag is written right after the guide is shown, so leaving mid-guide still
            // counts as seen.
            SpUtils.putBoolean(this,"FIRST_OPEN_SELLIN_MAP",true);
        }
    }

    //  车型列表接口
    private void requestTruckTypelist() {
        String useId = SLBAppCache.getInstance().getUserId();
        // Without a user id no request is sent, the popup lists stay empty, and setSwitchChecked
        // never runs.
        if (TextUtils.isEmpty(useId)) {
            return;
        }
        Api.getDefault(5).requestTruckTypelist(useId).enqueue(new BaseCallBack<BaseRespose<List<DriverCarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DriverCarInfo>>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverCarInfo>>> call, BaseRespose<List<DriverCarInfo>> baseBean) {
                super.onBaseResponse(call, baseBean);
                dismissLoadingDialog();

                if (baseBean == null) {
                    return;
                }
                if (!baseBean.success()) {
                    return;
                }

                // Old lists are cleared before the response is used. The popup always lists
                // allTruckType first: cars "A" and "B" give the all-types label, "A", "B".
                if (carInfoList != null) {
                    carInfoList.clear();
                }
                if (carTypeItemList != null) {
                    carTypeItemList.clear();
                }
                carInfoList = baseBean.data;             //车型list
                for (DriverCarInfo carInfo : carInfoList) {
                    carTypeItemList.add(carInfo.truck_type);
                }
                carTypeItemList.add(0, allTruckType);


                // The switch's visibility and click handling are set up only after the types load
                // successfully.
                setSwitchChecked();
            }
        });
    }

    private void clearRouteSearch() {
    }


    /**
     * Each row shows the destination label plus the name, in red when it is the selected
     * driverOrderItem.
     */
    class BMixListAdapter extends CommonRecycleViewAdapter<DriverOrderItem> {
        public BMixListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolderHelper helper, DriverOrderItem orderItem) {
            helper.setText(R.id.txt_bmix, "目的地:" + orderItem.getBmixname());
            // Rows are compared by index in the adapter list. indexOf of a null or absent
            // driverOrderItem is -1, which matches no row, so all rows are black.
            if (simpleAdapter.getAll().indexOf(orderItem) == simpleAdapter.getAll().indexOf(driverOrderItem)) {
                helper.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.red));
            } else {
                helper.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.black));
            }
        }

    }
}
