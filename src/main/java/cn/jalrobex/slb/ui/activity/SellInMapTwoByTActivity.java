/*
 * Shows one stone yard's orders on a map for a driver, loads the orders near the device, and lets
 * the driver take one. Control starts in initView, which sets up the map and calls startLocation.
 * Once permission is granted, a one-shot location fix reaches onLocationChanged, which stores
 * lat/lon and calls requestOrderList. The response picks the yard at the intent's "index".
 * showOrderInfo then fills the destination list and builds one card per order detail through
 * addStoneLayout, while drawRouteSearch asks for a driving route that onDriveRouteSearched draws.
 * Shared fields such as type, driverOrderItem, curDriverOrderInfo and the route end point carry
 * the current selection between these steps, so each step assumes the earlier ones have already
 * run.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.amap.util.AMapUtil;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.MineDetailData;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.price.PriceReceiveOrderActivity;
import cn.jalrobex.slb.ui.adapter.AroundOrderLabelListAdapter;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.DrivingRouteOverLay;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.ShareWXUtils;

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
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.weight.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * The activity is its own listener for location, the map's location source, route search and
 * geocoding. The geofence, map-click and info-window callbacks do nothing useful here: they either
 * do nothing or return null.
 */
public class SellInMapTwoByTActivity extends BaseActivity implements GeoFenceListener, AMap.OnMapClickListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter
{
    /**
     * Read from the intent in initPresenter and passed unchanged to the confirm page in
     * startOrderConfirmActivity.
     */
    private String carPlate;
    /**
     * Decides which price block each card shows ("8" hides it) and which share setup shareOrder
     * applies ("0", "2" or "4"; any other value hides the share icon).
     */
    private String showType;
    private String available_order;
    /**
     * Starts as the intent's "type" but is overwritten by the first order detail's type in
     * showOrderInfo. The value "3" marks a fixed-price order: it skips the route search, shows the
     * count-down, and sends taking the order through requestQdPageByPrice.
     */
    private String type;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_length)
    TextView txtLength;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.image_left)
    ImageView leftView;
    @BindView(R.id.image_right)
    ImageView rightView;

    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.relative_layout_two)
    RelativeLayout relativeLayoutTwo;
    @BindView(R.id.relative_layout_available_order)
    RelativeLayout relativeLayoutAvailableOrder;
    @BindView(R.id.view_available_order)
    View viewAvailableOrder;
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;

    /**
     * Truck-type filter sent with the nearby-orders request, and handed back to the caller when
     * the back icon is pressed.
     */
    private String selTruckType;
    private boolean isAllTruckType;

    AMap mAMap;
    private MarkerOptions markerOption = null;
    /**
     * Markers placed by addMark. showMinerLocation removes and destroys them all before placing
     * new ones.
     */
    private List<Marker> markerList = new ArrayList<Marker>();

    private BMixListAdapter simpleAdapter;
    /**
     * The destination order currently shown. Cards, the list highlight and the share data all read
     * it, so it must be set before addStoneLayout or shareOrder runs.
     */
    private DriverOrderItem driverOrderItem;
    DriveRouteResult mDriveRouteResult;
    RouteSearch routeSearch;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    GeocodeSearch geocoderSearch=null;
    private String address="";
    /**
     * Device longitude from the last good fix. Zero means "no fix yet", and requestOrderList
     * refuses to run while it or lat is zero.
     */
    private double lon=0;
    private double lat=0;
    /**
     * Route start, taken from the yard's real coordinates in requestOrderList. It stays the same
     * when the driver picks another destination.
     */
    double startLat;//起点纬度
    double startLon;//起点经度
    /**
     * Route end and the end marker's position. It is first set from the yard's first order, then
     * from the destination the driver taps.
     */
    double endLat;//终点纬度
    double endLon;//终点经度
    /**
     * Request code shared by the permission request and onActivityResult. Either path ends in
     * initLocationSDK.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    /**
     * Mirrors whether the destination list is visible. The "more" button toggles it, and selecting
     * an item or resetting clears it.
     */
    private boolean showBMix=false;
    /**
     * Position of the shown destination in curDriverOrderInfo.orderlist. onMessageEvent uses it to
     * pick which order a share event is recorded against.
     */
    private int curOrderIndex=0;

    DrivingRouteOverLay drivingRouteOverlay;
    DriverOrderInfo curDriverOrderInfo;
    List<DriverOrderInfo> driverOrderInfos;
    private int index;
    /**
     * Holds only the count-down view of the most recently added card, because each addStoneLayout
     * call reassigns it. onDestroy cancels that one view's timer.
     */
    private CountDownView countDownView;
    private List<DriverOrderItem.OrderdetailBean> orderdetail;
    MyLocationStyle myLocationStyle;
    /**
     * Mine locations of the current yard. When this list is non-empty, it replaces the single
     * start name with one row per mine and adds one start marker per mine.
     */
    private List<MineDetailData> mineDetailList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sellin_map;
    }

    /**
     * Only reads the launch extras. The "index" extra, which picks the yard, is read later in
     * requestOrderList.
     */
    @Override
    public void initPresenter() {
        carPlate = getIntent().getStringExtra("carPlate");
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");
        available_order = getIntent().getStringExtra("available_order");
        selTruckType = getIntent().getStringExtra("truck_type");
        isAllTruckType = getIntent().getBooleanExtra("isAllTruckType", false);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "我要拉货", null, null);
        // Returns the current truck-type filter to the caller as a RESULT_OK result, so the caller
        // can keep the filter the user had.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("truck_type", selTruckType);
                intent.putExtra("isAllTruckType", isAllTruckType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("订单列表");
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellInMapTwoByTActivity.this, AroundOrderListByTActivity.class);
                intent.putExtra("truck_type", selTruckType);
                intent.putExtra("isAllTruckType", isAllTruckType);
                startActivity(intent);
            }
        });

        relativeLayoutTwo.setVisibility(View.VISIBLE);
        relativeLayoutAvailableOrder.setVisibility(View.GONE);
        viewAvailableOrder.setVisibility(View.GONE);
        findViewById(R.id.img_publish_appointment).setVisibility(View.GONE);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The MapView must get onCreate before getMap returns a usable AMap. setUpMap must run
        // before startLocation so that the location source is registered when the first fix
        // arrives.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        setUpMap();
        markerOption = new MarkerOptions().draggable(true);
        startLocation();

        simpleAdapter = new BMixListAdapter(this, R.layout.activity_map_bmix_item);
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.setAdapter(simpleAdapter);
        // Tapping a destination makes it current: the list is hidden, the route end moves to that
        // destination's coordinates, the route is redrawn from the same start, and the cards are
        // rebuilt from its order details. The notify call repaints the list so the new choice is
        // highlighted in red.
        simpleAdapter.setOnItemClickListener(new OnItemClickListener<DriverOrderItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, DriverOrderItem item, int position) {
                listView.setVisibility(View.GONE);
                showBMix = false;
                curOrderIndex = position;
                driverOrderItem = simpleAdapter.get(position);
                endLat = StringUtils.parseDouble(driverOrderItem.getB_latitude());
                endLon = StringUtils.parseDouble(driverOrderItem.getB_longitude());
                txtEnd.setText(driverOrderItem.getBmixname());

                drawRouteSearch(startLat, startLon, endLat, endLon);
                simpleAdapter.notifyDataSetChanged();

                showDriverDetailOrder();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, DriverOrderItem item, int position) {
                return false;
            }
        });
        listView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        // The destination list only opens once a yard has loaded and the list has items; otherwise
        // a toast asks the user to pick a stone yard first.
        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Refresh clears every piece of selection state first, so stale cards and list items do
        // not show while the new request is in flight.
        findViewById(R.id.btn_refrush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOrderView();
                requestOrderList();
            }
        });
    }

    /**
     * No route is drawn for fixed-price orders (type "3"). In that case no loading dialog is shown
     * either, because only onDriveRouteSearched dismisses it.
     */
    private void drawRouteSearch(double startLat, double startLon, double endLat, double endLon) {
        if (!TextUtils.isEmpty(type)) {
            if ("3".equals(type)) {
                return;
            }
        }
        showLoadingDialog();

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat, startLon), new LatLonPoint(endLat, endLon));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点， // 第二个参数表示驾车模式， // 第三个参数表示途经点， // 第四个参数表示避让区域， // 第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * When the current destination has no details, a toast is shown and the existing cards are
     * left in place. Otherwise the card row is cleared and refilled with one card per detail, in
     * list order.
     */
    private void showDriverDetailOrder() {
        final List<DriverOrderItem.OrderdetailBean> orderlit =  driverOrderItem.getOrderdetail();
        int count = orderlit == null ? 0 : driverOrderItem.getOrderdetail().size();
        if (count == 0) {
            ToastUitl.showLong("没有订单信息!");
            return;
        }

        layoutRoot.removeAllViews();
        for (int i = 0; i < count; i++) {
            DriverOrderItem.OrderdetailBean billAllInfo = driverOrderItem.getOrderdetail().get(i);
            addStoneLayout(billAllInfo);
        }
    }

    /**
     * Puts the screen back to its empty state: prompt text in the start field, no current yard or
     * destination, an empty and hidden list, and no cards.
     */
    private void initOrderView() {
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
     * Without a fix (lat or lon still zero), this restarts location instead of sending the
     * request. The next onLocationChanged calls this method again, so the request goes out once a
     * fix with non-zero coordinates has been stored.
     */
    private void requestOrderList() {
        if (lat == 0 || lon == 0) {
            ToastUitl.showLong("正在获取经纬度中....");
            startLocation();
            return;
        }

        showLoadingDialog();
        // Required fields are position and user id. available_order and truck_type are sent only
        // when they are non-empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", "" + lat);
        params.put("longitude", "" + lon);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(available_order)){
            params.put("available_order", available_order);
        }
        if (!TextUtils.isEmpty(selTruckType)) {
            params.put("truck_type", selTruckType);
        }

        Api.getDefault(5).requestLtnearMap(params).enqueue(new BaseCallBack<BaseRespose<List<DriverOrderInfo>>>() {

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

                driverOrderInfos = response.data;
                if (driverOrderInfos == null || driverOrderInfos.size() == 0) {
                    ToastUitl.showLong("您的附近没有料场订单信息!");
                    return;
                }

                // The launching screen chooses the yard by its position in the returned list. For
                // example, index 2 with only two yards returned is out of range and only shows a
                // toast.
                index = getIntent().getIntExtra("index", 0);
                if (index < 0 || index >= driverOrderInfos.size()) {
                    ToastUitl.showLong("该石料厂没有订单!");
                    return;
                }
                curDriverOrderInfo = driverOrderInfos.get(index);
                if (curDriverOrderInfo == null ) {
                    ToastUitl.showLong("该石料厂没有订单!");
                    return;
                }

                if (curDriverOrderInfo.orderlist == null || curDriverOrderInfo.orderlist.size() == 0) {
                    ToastUitl.showLong("该石料厂没有发单!");
                    return;
                }

                // Coordinates come as strings and are parsed here. The first order's destination
                // is used as the initial route end, matching the first order that showOrderInfo
                // displays.
                startLat = StringUtils.parseDouble(curDriverOrderInfo.real_latitude);
                startLon = StringUtils.parseDouble(curDriverOrderInfo.real_longitude);
                endLat = StringUtils.parseDouble(curDriverOrderInfo.orderlist.get(0).getB_latitude());
                endLon = StringUtils.parseDouble(curDriverOrderInfo.orderlist.get(0).getB_longitude());

                // showOrderInfo runs before drawRouteSearch because it overwrites type from the
                // first order detail, and drawRouteSearch skips fixed-price ("3") orders based on
                // that value.
                showOrderInfo();
                drawRouteSearch(startLat, startLon, endLat, endLon);
            }
        });
    }

    /**
     * Called only from showOrderInfo, so picking another destination redraws the route but leaves
     * these markers where they were. Failures while removing a marker or the overlay are caught
     * one at a time, so one bad marker does not stop the rest from being cleared.
     */
    private void showMinerLocation() {
        //初始化,清除地图上的标记和路线
        for (Marker marker : markerList) {
            try {
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            } catch (Exception e) {
                e.fillInStackTrace();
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
        //石料厂位置
        for (int i = 0; i < mineDetailList.size(); i++) {
            MineDetailData data = mineDetailList.get(i);
            // A mine with a zero latitude or longitude (for example an unparsed or missing value)
            // gets no marker.
            float mineLat = StringUtils.parseFloat(data.getLatitude());
            float mineLon = StringUtils.parseFloat(data.getLongitude());
            if (mineLat != 0 && mineLon != 0) {
                addMark(new LatLng(mineLat, mineLon), true);
            }
        }
        //卸货地位置
        if (endLat != 0 && endLon != 0) {
            addMark(new LatLng(endLat, endLon), false);
        }
    }

    /**
     * Chooses between two ways of showing the start. With mine details, one row per mine name plus
     * map markers is shown; without them, the yard's single minename is shown in txtStart. The
     * destination list is then refilled and the first order is made current.
     */
    private void showOrderInfo() {
        if (curDriverOrderInfo == null) {
            ToastUitl.showLong("获取订单详情失败!");
            return;
        }
        mineDetailList = curDriverOrderInfo.mine_detail;
        if (mineDetailList != null && mineDetailList.size() > 0) {
            getMineName(mineDetailList);
            txtStart.setVisibility(View.GONE);
            llMinename.setVisibility(View.VISIBLE);
            showMinerLocation();
        } else {
            txtStart.setText(curDriverOrderInfo.minename);
            txtStart.setVisibility(View.VISIBLE);
            llMinename.setVisibility(View.GONE);
        }

        simpleAdapter.clear();
        simpleAdapter.addAll(curDriverOrderInfo.orderlist);
        simpleAdapter.notifyDataSetChanged();

        //显示第一条订单详情title
        curOrderIndex = 0;
        // Relies on requestOrderList having already rejected an empty orderlist, so index 0 exists
        // here.
        driverOrderItem = curDriverOrderInfo.orderlist.get(curOrderIndex);
        orderdetail = driverOrderItem.getOrderdetail();
        if (orderdetail != null && orderdetail.size() > 0) {
            type = orderdetail.get(0).getType();
        }

        txtEnd.setText(curDriverOrderInfo.orderlist.get(curOrderIndex).getBmixname());
        showDriverDetailOrder();
    }

    /**
     * Builds one name row per mine with the go-to-map icon hidden. The container is cleared first,
     * so calling it again replaces rows rather than appending to them.
     */
    private void getMineName(List<MineDetailData> mineList) {
        llMinename.removeAllViews();
        if (curDriverOrderInfo == null) {
            return;
        }

        if (mineList != null && mineList.size() != 0) {
            for (MineDetailData data : mineList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
                TextView textView = view.findViewById(R.id.textView);
                ImageView imageView = view.findViewById(R.id.image_gomap);
                imageView.setVisibility(View.GONE);

                textView.setTextColor(getResources().getColor(R.color.title_color));
                textView.setText(data.getName());
                llMinename.addView(view);
            }
        }
    }

    //添加石料
    private void addStoneLayout(final DriverOrderItem.OrderdetailBean bean) {
        // Builds one order card and appends it to the horizontally scrolling row. Each card is set
        // to the full screen width, so the cards page side by side.
        LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_map_orderitem_byt, null);

        TextView txtStoneName = (TextView) itemView.findViewById(R.id.txt_stonename);
        TextView txtBMixName = (TextView) itemView.findViewById(R.id.txt_bmixname);
        TextView txtPhone = (TextView) itemView.findViewById(R.id.txt_phone);//联系人电话
        countDownView = itemView.findViewById(R.id.view_count_down);
        ImageView txtShare = itemView.findViewById(R.id.txt_share);
        TextView txtProgress = itemView.findViewById(R.id.txt_progress);
        TextView txtCarType = itemView.findViewById(R.id.txt_cartype);//车型
        TextView txtCarNums = itemView.findViewById(R.id.txt_carnums);//吨数
        TextView txtTransCost = itemView.findViewById(R.id.txt_transcost);//运费 /吨
        TextView tvOldTransPrice = itemView.findViewById(R.id.tv_old_transprice);
        LinearLayout layoutPrice = itemView.findViewById(R.id.linear_layout_price);
        TextView txtMark = itemView.findViewById(R.id.txt_mark);//备注
        TextView txtTimes = itemView.findViewById(R.id.txt_tonnumber);//共..吨
        final TextView tvPrice = itemView.findViewById(R.id.text_price);
        final TextView tvOldPriceRed = itemView.findViewById(R.id.text_red);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress_bar_h);
        Button submitButton = itemView.findViewById(R.id.btn_submit);

        txtStoneName.setText(bean.getMineral_species());
        // The destination name comes from the shared driverOrderItem, not from the detail bean, so
        // it must already point at the order that owns this detail.
        txtBMixName.setText("卸货地名称:" + driverOrderItem.getBmixname());

        Double totalTNumber = StringUtils.parseDouble(bean.getTon_num());
        Double remainTNumber = bean.getRemain_ton();
        // Progress is the received share of the total. For example, total 30 t with 12 t remaining
        // gives 18 t received, 18/30 = 0.6, and a progress of 60. A zero total leaves progress at
        // 0, so there is no division by zero.
        Double receivedTNumber = ArithUtil.sub(totalTNumber, remainTNumber);

        int progress = 0;
        float progressFloat = 0;
        if (totalTNumber != 0.0 && totalTNumber != remainTNumber) {
            progressFloat = (float) ArithUtil.div(receivedTNumber.doubleValue(), totalTNumber.doubleValue());
            progress = (int) (progressFloat * 100);
        }
        Logger.d("remainTNumber="+remainTNumber+" totalTNumber="+totalTNumber+" progressFloat="+progressFloat+" progress="+progress);
        progressBar.setProgress(progress);
        txtProgress.setText("已接:" + receivedTNumber + "吨");
        txtTimes.setText("共:" + totalTNumber + "吨");

        txtPhone.setText(bean.getPhone());
        txtPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //车型
        String carType = bean.getTruck_type();
        if (TextUtils.isEmpty(carType)) {
            carType = "无";
        }
        String[] arrayCarType = carType.split(",");
        if (arrayCarType != null && arrayCarType.length > 0) {
            String carTypeString = "";
            for (int i = 0; i < arrayCarType.length; i++) {
                if (i % 2 == 0) {
                    carTypeString += (arrayCarType[i] + " ");
                } else {
                    carTypeString += (arrayCarType[i] + "\n");
                }
            }
            txtCarType.setText(carTypeString);
        } else {
            txtCarType.setText(bean.getTruck_type());
        }
        //可接吨数
        txtCarNums.setText("可接:" + bean.getRemain_ton() + "吨");
        //运费
        txtTransCost.setText(bean.getTransprice_per_mine());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(SellInMapTwoByTActivity.this).setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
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
                } else {
                    gotoConfirOrderPage(bean.getOrderno());
                }
            }
        });

        // Default price block: the count-down is hidden, and the unit price with its red old price
        // is shown unless showType is "8".
        countDownView.setVisibility(View.GONE);
        layoutPrice.setVisibility(View.VISIBLE);
        if ("8".equals(showType)) {
            layoutPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("单价：");
            tvOldPriceRed.setVisibility(View.VISIBLE);
        }
        // Stored here because shareOrder, called at the end of this method, appends it to the
        // share path when showType is "4".
        fixedTrace = bean.getFixed_trace();
        //判断是否显示包干
        if (!TextUtils.isEmpty(type)) {
            if ("3".equals(type)) {
                //倒计时
                countDownView.setVisibility(View.VISIBLE);
                // The deadline is pay_time (seconds) plus deadline hours × 3600, converted to
                // milliseconds. For example, a deadline of 2 adds 7200 s. If that moment has
                // already passed, the count-down is 0.
                long payTimelong = curDriverOrderInfo.pay_time;
                long count = curDriverOrderInfo.deadline * 60L * 60L;//小时转成秒
                long payTime = payTimelong + count;
                payTime = payTime * 1000;//秒转成毫秒
                long countDown = 0;
                if (payTime != 0) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (payTime > now) {
                        countDown = payTime - now;
                    }
                    countDownView.setCountDown(new WeakReference<CountDownView>(countDownView), countDown);
                    countDownView.setTextSize(11);
                    countDownView.setTextColor("#E61515");
                    countDownView.setBackground(R.drawable.bg_rectangle_radius2_ffebe5);
                }
                tvPrice.setText("包干单价（料费+运费）：");
                tvOldPriceRed.setVisibility(View.GONE);
                getOldPrice(tvOldTransPrice, bean.getOld_transprice());
                // For fixed-price orders, hide_price "0" shows the price block and "1" hides it.
                // Any other value keeps the visibility set above.
                String isHidePrice = curDriverOrderInfo.hide_price;
                if ("0".equals(isHidePrice)) {
                    layoutPrice.setVisibility(View.VISIBLE);
                } else if ("1".equals(isHidePrice)) {
                    layoutPrice.setVisibility(View.GONE);
                }
            }
        }

        // Activity orders show the struck-through old freight price, even when they are not
        // fixed-price orders.
        if (bean.isIs_activity()) {
            getOldPrice(tvOldTransPrice, bean.getOld_transprice());
        }

        horizontalScrollView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = ScreenUtil.getScreenWidth(this);
        layoutRoot.addView(itemView, params);
        layoutRoot.invalidate();

        // Share data and labels are held in activity-level fields and the single label
        // RecyclerView, so the last card built decides what is shared and which labels are shown.
        shareOrder(txtShare);
        getLabelList(bean.getLabel_list());
    }

    /**
     * The old price is shown only when it is non-empty and numerically non-zero.
     * BigDecimal.compareTo ignores scale, so "0.00" counts as zero and stays hidden. Otherwise it
     * is shown struck through as a per-ton price.
     */
    private void getOldPrice(TextView tvTextOldPrice, String oldPriceValue) {
        tvTextOldPrice.setVisibility(View.GONE);
        if (TextUtils.isEmpty(oldPriceValue)) {
            return;
        }
        if (new BigDecimal(oldPriceValue).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        tvTextOldPrice.setVisibility(View.VISIBLE);
        tvTextOldPrice.setText("¥" + oldPriceValue + "/吨");
        tvTextOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setCarTypeView(final TagFlowLayout txtCarTypes , String[] tagList) {
        if (tagList == null || tagList.length == 0) {
            return;
        }

        TagAdapter tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                tv.setText(s);

                tv.setTextColor(Color.parseColor("#FF999999"));
                tv.setWidth(DisplayUtil.dip2px(110));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(tagAdapter);
    }

    /**
     * The selected destination is drawn in red. Items are matched by list position via indexOf, so
     * when driverOrderItem is null (index -1) no row is highlighted.
     */
    class BMixListAdapter extends CommonRecycleViewAdapter<DriverOrderItem> {

        public BMixListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolderHelper holderHelper, DriverOrderItem item) {
            holderHelper.setText(R.id.txt_bmix, "目的地:" + item.getBmixname());
            if (simpleAdapter.getAll().indexOf(item) == simpleAdapter.getAll().indexOf(driverOrderItem)) {
                holderHelper.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.red));
            } else {
                holderHelper.setTextColor(R.id.txt_bmix, getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Builds the mini-program page path from the first detail's order number, showType and user
     * id. showType "0" and "2" share the plain background with the yard name as start. "4" uses
     * the price background, adds fixedTrace, and uses the first mine's name as start.
     */
    private void shareOrder(ImageView txtShare) {
        if (TextUtils.isEmpty(showType)) {
            return;
        }
        if (driverOrderItem == null) {
            return;
        }
        if (driverOrderItem.getOrderdetail() == null || driverOrderItem.getOrderdetail().size() == 0) {
            return;
        }
        sharePath = "/pages/order/joinOrder/joinOrder?orderno=" + driverOrderItem.getOrderdetail().get(0).getOrderno() +
                "&type=" + this.showType + "&userid=" + SLBAppCache.getInstance().getUserId();

        if ("0".equals(showType)) {
            txtShare.setVisibility(View.VISIBLE);
            shareBackgroundResid = R.mipmap.image_mini_program;
            shareStartPoi = curDriverOrderInfo.minename;
        }  else if ("2".equals(showType)) {
            txtShare.setVisibility(View.VISIBLE);
            shareBackgroundResid = R.mipmap.image_mini_program;
            shareStartPoi = curDriverOrderInfo.minename;
        } else if ("4".equals(showType)) {
            txtShare.setVisibility(View.VISIBLE);
            shareBackgroundResid = R.mipmap.image_mini_program_price;
            sharePath = sharePath + "&fixedTrace=" + fixedTrace;
            if (mineDetailList != null && mineDetailList.size() > 0) {
                if (mineDetailList.get(0) != null) {
                    shareStartPoi = mineDetailList.get(0).getName();
                }
            }
        } else {
            txtShare.setVisibility(View.GONE);
        }
        // On tap, a share event is logged, an image is composed from start, destination and
        // freight price, and the page path is shared through ShareWXUtils.
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequest.requestBuriedPoint(8,"");

                final ShareOrderInfo item = new ShareOrderInfo();
                item.setStart_poi(shareStartPoi);
                item.setEnd_poi(driverOrderItem.getBmixname());
                item.setTransprice_per_mine(driverOrderItem.getOrderdetail().get(0).getTransprice_per_mine());

                //1拼装图片
                Bitmap shareBitmap = ShareWXUtils.getShareBitmap(SellInMapTwoByTActivity.this, item, shareBackgroundResid);

                //2调用微信小程序
                ShareWXUtils.shareMiniProgram(SellInMapTwoByTActivity.this, sharePath, "", shareBitmap);
            }
        });
    }

    private String sharePath;
    private String shareStartPoi;
    private int shareBackgroundResid;
    private int fixedTrace;

    /**
     * After a share completes, the first order detail of the currently shown destination is
     * recorded. The guards return quietly when no yard, destination or detail is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.code){
            case MessageEvent.EVENT_WXSHARE:
                if (curDriverOrderInfo == null || curDriverOrderInfo.orderlist == null
                        || curDriverOrderInfo.orderlist.size() <= 0) {
                    return;
                }
                if (curDriverOrderInfo.orderlist.get(curOrderIndex) == null) {
                    return;
                }
                List<DriverOrderItem.OrderdetailBean> orderdetail = curDriverOrderInfo.orderlist.get(curOrderIndex).getOrderdetail();
                if (orderdetail == null || orderdetail.size() == 0)
                    return;
                ApiRequest.requestInsertRanks(orderdetail.get(0).getOrderno());
                break;
        }
    }

    /**
     * A new horizontal layout manager and adapter are set on every call, replacing the previous
     * labels. An empty or null list hides the row.
     */
    private void getLabelList(List<LabelList> labelLists) {
        if (labelLists == null || labelLists.size() == 0) {
            rlLabel.setVisibility(View.GONE);
            return;
        }
        rlLabel.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLabel.setLayoutManager(linearLayoutManager);
        AroundOrderLabelListAdapter aroundOrderLabelListAdapter = new AroundOrderLabelListAdapter(labelLists);
        rlLabel.setAdapter(aroundOrderLabelListAdapter);
    }

    /**
     * 进入确认页
     */
    private void gotoConfirOrderPage(String orderNo) {
        // 验证操作
        if (!isValidateDialog()) {
            return;
        }

        //包干
        if (!TextUtils.isEmpty(type) && "3".equals(type)) {
            requestQdPageByPrice(orderNo);
        } else {
            if (!SLBAppCache.getInstance().isDriver()) {
                ToastUitl.showLong("只有司机用户才可以接单");
                return;
            }
            requestQdPage(orderNo);
        }

    }

    /**
     * Returns true when the user is verified. For unverified or in-progress states it opens the
     * certification dialog with a matching title and returns false. Any other state is let
     * through.
     */
    private boolean isValidateDialog() {
        if (SLBAppCache.getInstance().checkHasValidate()){
            return true;
        }

        Intent intent = new Intent(SellInMapTwoByTActivity.this, CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        } else if (SLBAppCache.getInstance().checkVerifying()) {
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 comes from startOrderConfirmActivity. A successful confirm clears the
        // cards and reloads the nearby orders so that the taken order's numbers are refreshed.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            layoutRoot.removeAllViews();
            layoutRoot.invalidate();
            requestOrderList();
        } else if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which corresponds to the coarse-location permission in
        // the requested pair.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocationSDK();
        }
    }

    /**
     * Without coarse-location permission, a dialog that cannot be dismissed explains why location
     * is needed, and its only button launches the system request. The result then arrives in
     * onRequestPermissionsResult.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SimpleDialog simpleDialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setCloseViewVisibility(View.GONE).setLeftButton("", null)
                    .setMessage("石料帮需要申请定位权限用来获取周边订单信息,如您已拒绝,请手动授予权限").setRightButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(SellInMapTwoByTActivity.this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, WRITE_COARSE_LOCATION_REQUEST_CODE);
                }
            }).create();
            simpleDialog.setCancelable(false);
            simpleDialog.setCanceledOnTouchOutside(false);
            simpleDialog.show();
            return;
        }
        initLocationSDK();
    }

    /**
     * Registering this activity as the location source makes the map call activate, which supplies
     * mListener for drawing the location dot.
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);
        // 设置定位监听
        mAMap.setLocationSource(this);
        setLocationStye();
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(7));
        mAMap.setMyLocationEnabled(true);
    }

    private void setLocationStye() {
        myLocationStyle = myLocationStyle == null ? new MyLocationStyle() : myLocationStyle;
        // 自定义定位图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mylocation));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0.0f);
        // 显示定位蓝点
        myLocationStyle.showMyLocation(true);
        // 自定义精度范围的圆形边框的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //设置定位蓝点的Style
        mAMap.setMyLocationStyle(myLocationStyle);
        // 显示定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the map is destroyed. mMapView and mAMap are
        // nulled afterwards, and addMark checks mAMap for null before using it.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mAMap.clear();
        mMapView.onPause();
        mMapView.onDestroy();
        mMapView = null;
        mAMap = null;
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    // 在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    // 在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle oustate) {
        super.onSaveInstanceState(oustate);
    // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (oustate)，保存地图当前的状态
        mMapView.onSaveInstanceState(oustate);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        dismissLoadingDialog();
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

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // mListener is null until the map calls activate, and a fix that arrives before then does
        // not update lat/lon.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + aMapLocation.toStr());
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                address = aMapLocation.getAddress();
                lat = aMapLocation.getLatitude();
                lon = aMapLocation.getLongitude();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
        // Runs after every fix, including a failed one. A failed fix leaves lat/lon at zero, so
        // requestOrderList starts location again rather than sending a request.
        requestOrderList();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * 初始化定位
     */
    private void initLocationSDK() {
        // The client is created only once. A second call while it exists starts location on it
        // again, so a fresh one-shot fix follows.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(this);
                //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置只定位一次
                mLocationOption.setOnceLocation(true);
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
        // Stops and destroys the client and drops the reference, so the next initLocationSDK call
        // builds a fresh client instead of reusing this one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Start markers use the start icon and the end marker uses the end icon. The (0,0) anchor
     * places the icon's top-left corner on the coordinate. Markers are kept in markerList so
     * showMinerLocation can remove them later.
     */
    private void addMark(final LatLng lat, boolean isStart) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (isStart) {
            markerOptions.position(lat).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start_price)));
        } else {
            markerOptions.position(lat).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end_price)));
        }
        if(mAMap==null){
            return;
        }
        Marker marker =  mAMap.addMarker(markerOptions);

        marker.setAnchor(0,0);
        marker.setTitle("");
        markerList.add(marker);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the success code this class checks for both geocoding and route searches. Only
        // then is the formatted address stored.
        if (rCode == 1000) {
            address=result.getRegeocodeAddress().getFormatAddress();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rcode) {
        // Dismisses the dialog shown by drawRouteSearch on every outcome.
        dismissLoadingDialog();
        if (rcode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn. The old overlay is removed before the
                    // new one is built, so only one route is visible at a time.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if(drivingRouteOverlay != null){
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = null;
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//是否隐藏转弯的节点图标
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    // The distance is truncated to whole meters before formatting. For example,
                    // 12345.6 becomes 12345.
                    int dis = (int) drivePath.getDistance();
                    txtLength.setText("路线长度" + AMapUtil.getFriendlyLength(dis));

                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, "没有结果");
                }
            } else {
                ToastUtil.show(mContext, "没有结果");
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), rcode);
        }

    }

    /**
     * For normal orders, the order number and user id are sent. A successful response with data
     * opens OrderConfirmByTActivity with the returned order detail.
     */
    private void requestQdPage(String orderno) {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("userid", SLBAppCache.getInstance().getUserId());

        showLoadingDialog();
        Api.getDefault(5).requestQdPage(map).enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("抢单失败!");
            }
            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                DriverOrderItem.OrderdetailBean orderdetailBean = response.data;
                if (orderdetailBean == null) {
                    ToastUitl.showLong("暂无抢单数据");
                    return;
                }
                startOrderConfirmActivity(OrderConfirmByTActivity.class, orderdetailBean);
            }
        });
    }

    /**
     * Fixed-price orders use the "fixed_qd" action and open PriceReceiveOrderActivity. A network
     * failure only reports itself; the screen stays.
     */
    private void requestQdPageByPrice(String orderno) {
        // The request sends the action and module pair along with the order number, but unlike
        // requestQdPage it sends no user id.
        showLoadingDialog();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "fixed_qd");
        map.put("mod", "fixed");
        map.put("orderno", orderno);
        Api.getDefaultHost().getQdDetailByPrice(map).enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                DriverOrderItem.OrderdetailBean orderdetailBean = response.data;
                if (orderdetailBean == null) {
                    ToastUitl.showLong("暂无抢单数据");
                    return;
                }
                startOrderConfirmActivity(PriceReceiveOrderActivity.class, orderdetailBean);
            }
        });
    }

    /**
     * 打开确认订单页面
     * @param targetClass
     */
    private void startOrderConfirmActivity(Class<?> targetClass, DriverOrderItem.OrderdetailBean orderdetailBean) {
        // Request code 101 is what onActivityResult watches for to reload the orders after the
        // confirm page returns RESULT_OK.
        Intent intent = new Intent(SellInMapTwoByTActivity.this, targetClass);
        intent.putExtra("orderdetailBean", orderdetailBean);
        intent.putExtra("carPlate", carPlate);
        intent.putExtra("is_dispatch","3");
        startActivityForResult(intent, 101);
    }
}
