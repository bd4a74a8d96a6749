/*
 * Lets the user pick a location: it gets one device fix from the AMap location client, drops a
 * marker there, and lists points of interest within 1500 metres of it, optionally filtered by a
 * typed keyword, in a list paged by 20. Tapping a row returns that place's address, coordinates
 * and province, city and district to the caller as the activity result. The shared fields lat, lon
 * and cityName hold the search centre and city. A location fix, a camera stop after panning, or a
 * city chosen in the picker and geocoded sets them, and searchPoi reads them. POI results come
 * back on onPoiSearched and go through a Handler message to updateListView. The cameraMove flag
 * and the adapter's refresh flag must be set before a search starts, so that its result replaces
 * the list and recentres the map.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.PublishNewsActivity;
import cn.jalrobex.slb.ui.adapter.RegisterMinerListAdapter;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays several roles: load-more source for the list, LocationSource that the map drives through
 * activate and deactivate, receiver of location fixes, map click listener (an empty one) and POI
 * search listener.
 */
public class RegisterLocationAddressActivity extends BaseActivity implements OnLoadMoreListener,
        LocationSource, AMapLocationListener, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    /**
     * Passed to the adapter when it is built. Row clicks read places from it by position, and
     * setStartPage clears it before each first-page search.
     */
    private List<PoiItem> poiList = new ArrayList<>();
    private RegisterMinerListAdapter minerListAdapter;
    AMap mAMap;
    /**
     * 定位参数
     */
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private OnLocationChangedListener mListener;
    /**
     * Built in initView. onPoiSearched posts message 0 to it, so the stored result reaches
     * updateListView through the handler.
     */
    private Handler myHandler;
    /**
     * The latest POI page, written in onPoiSearched and read when the handler processes message 0.
     */
    private ArrayList<PoiItem> result;
    /**
     * The single marker on the map; addMark removes it before placing a new one.
     */
    private Marker marker;
    private MarkerOptions markerOption = null;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    //开始页面
    private int mStartPage = 1;
    //经纬度
    private LatLng latlng;
    //经纬度
    private double lat;
    private double lon;
    private CityPicker cityPicker;
    private ProvinceInfo mProvinceInfo;

    private CityInfo mCityInfo;
    private String address;
    /**
     * City that restricts POI queries. It comes from the location fix or from the city picker.
     */
    private String cityName;
    private GeocodeSearch geocoderSearch;
    private MyLocationStyle myLocationStyle;

    /**
     * 是否搜索了地址
     */
    boolean isPoiSearched = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_location_address;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The dialog is closed in onLocationChanged, whether the fix succeeds or not.
        showLoadingDialog();
        setToolBarInfo(true, "定位地址", null, null);
        // Privacy consent is reported to the map SDK before the map view is created below.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        // Gives the top area half the screen height; for example, on a 1920-pixel-high screen it
        // becomes 960 pixels.
        ViewGroup.LayoutParams layoutParams = llTop.getLayoutParams();
        layoutParams.height = DisplayUtil.getScreenHeight(this) / 2;
        llTop.setLayoutParams(layoutParams);
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 is the only message sent to this handler, from onPoiSearched.
                if (msg.what == 0) {
                    updateListView(result);
                }
            }
        };

        if (poiList != null) {
            poiList.clear();
        }
        // isRecyclerViewScrollingEnabled later swaps in its own layout managers during each
        // search.
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        minerListAdapter = new RegisterMinerListAdapter(this, poiList);
        mIrc.setAdapter(minerListAdapter);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));
        minerListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Packs the tapped place under the keys location, longitude, latitude, prov, city
                // and area, then returns RESULT_OK and closes.
                Intent intent = new Intent();
                intent.putExtra("location", poiList.get(position).getSnippet());
                intent.putExtra("longitude", poiList.get(position).getLatLonPoint().getLongitude());
                intent.putExtra("latitude", poiList.get(position).getLatLonPoint().getLatitude());
                intent.putExtra("prov", poiList.get(position).getProvinceName());
                intent.putExtra("city", poiList.get(position).getCityName());
                intent.putExtra("area", poiList.get(position).getAdName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Must run before getMap; it is given no saved-state bundle.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        // setUpMap registers this activity as the location source first, so that activate can
        // store the map's listener before a fix reaches onLocationChanged, which calls that
        // listener without a null check.
        setUpMap();
        startLocation();

        // The keyboard search action runs the same search as the icon, but without its empty-text
        // check, so an empty keyword is still searched.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(v);
                // Refresh makes the coming result replace the list rather than append to it, and
                // cameraMove lets its first hit recentre the map.
                minerListAdapter.getPageBean().setRefresh(true);
                cameraMove = true;
                setStartPage();
                return true;
            }
            return false;
        });
    }

    /**
     * Starts a fresh search: page 1, an emptied list, and the trimmed keyword around the current
     * lat/lon. addMark, the geocode callback and both search actions call it.
     */
    private void setStartPage() {
        mStartPage = 1;
        if (poiList != null) {
            poiList.clear();
        }
        searchPoi(editText.getText().toString().trim());
    }

    /**
     * Replaces the marker with one at latLng, makes that point the search centre and starts a
     * page-1 search. title and argets are only written onto the marker.
     */
    private void addMark(LatLng latLng, String title, String argets) {
        //清除上一次
        if (marker != null) {
            marker.remove();
        }
        markerOption = new MarkerOptions();
        markerOption.draggable(true);//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_redmarker)));
        // The options carry no position; setPosition places the marker right after it is added.
        marker = mAMap.addMarker(markerOption);
        marker.setPosition(latLng);
        marker.setTitle(title);

        marker.setSnippet(argets);
        this.lat = latLng.latitude;
        this.lon = latLng.longitude;
        // Every marker placement, whether from a fix or a camera stop, re-runs the nearby search.
        setStartPage();
    }

    @OnClick({R.id.image_search, R.id.txt_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                // An empty trimmed keyword only shows a toast, and no search is made.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUitl.showLong("请输入名称");
                } else {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(view);
                    minerListAdapter.getPageBean().setRefresh(true);
                    cameraMove = true;
                    setStartPage();
                }
                break;
            case R.id.txt_address:
                showCityPicker();
                break;
        }
    }

    /**
     * 更新列表
     *
     * @param poiItems pois ret
     */
    public void updateListView(List<PoiItem> poiItems) {
        if (mIrc == null) return;
        // An empty result clears the list and shows the empty tip only when refreshing or on page
        // 1. An empty later page keeps the rows already shown and only switches the footer to the
        // end state below.
        if ((poiItems == null || poiItems.size() == 0) && (minerListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            minerListAdapter.clear();
        }

        if (poiItems != null && poiItems.size() > 0) {
            //当搜索城市、地址或移动地图的第一页的时候 移动摄像机
            if (cameraMove && mStartPage == 1) {
                cameraMove(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
            }
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            //如果返回的数量不少于20  设置footview为gone
            if (poiItems.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreEnabled(true);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

            } else {
                // Load more is switched off here and turned back on by the next full page.
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            //刷新
            if (minerListAdapter.getPageBean().isRefresh()) {
                minerListAdapter.replaceAll(poiItems);
            } else {
                //加载更多
                minerListAdapter.addAll(poiItems);
            }
        } else {
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    /**
     * 搜索地点
     */
    private void searchPoi(String Key) {
        // Each call builds a new query and PoiSearch object for the current keyword, city and
        // page, with a page size of 20.
        isPoiSearched = true;
        query = new PoiSearch.Query(Key, "", cityName);
        //类型为空 所以  属于该城市的 所有POI 都能搜
        query.setPageSize(20);
        query.setPageNum(mStartPage);
        //构造 PoiSearch 对象，并设置监听。
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        //以当前经纬度为中心点  范围搜索
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1500));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();
        // List scrolling stays off until onPoiSearched turns it back on, which it does whatever
        // the result code.
        isRecyclerViewScrollingEnabled(false);
    }

    /**
     * 记录recyclerView的滚动状态 以区分会一直滚动
     */
    private void isRecyclerViewScrollingEnabled(boolean b) {
        mIrc.setNestedScrollingEnabled(b);
        if (b) {
            mIrc.setLayoutManager(linearLayoutManagerTrue);
        } else {
            mIrc.setLayoutManager(linearLayoutManagerFalse);
        }
    }

    private LinearLayoutManager linearLayoutManagerFalse = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    };
    private LinearLayoutManager linearLayoutManagerTrue = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }
    };

    /**
     * 移动摄像头
     *
     * @param lat latitude
     * @param lon longitude
     */
    private void cameraMove(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        //定义CameraPosition，参数依次为目标位置的经纬度、缩放级别、倾斜角度、旋转角度。
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 15, 0, 30));
        mAMap.moveCamera(mUpdate);
    }

    private void setUpMap() {
        mAMap.setOnMapClickListener(this);// 对amap添加地图点击监听器
        // 设置定位监听
        mAMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        setLocationStye();
        // Zoom 16 is applied before the one-time locate mode takes the view to the fix.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));//缩放等级
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        mAMap.setMyLocationEnabled(true);
        //定位一次，且将视角移动到地图中心点
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Cleared on every stop, so only the first camera movement after a search counts
                // as search-driven.
                cameraMove = false;
                // The first stop with no earlier point places the marker at the camera target and
                // searches there.
                if (latlng == null) {
                    latlng = cameraPosition.target;
                    addMark(latlng, "", "");
                } else {
                    double latitude = latlng.latitude;
                    double longitude = latlng.longitude;
                    // The marker is re-placed and the search re-run only when both latitude and
                    // longitude differ from latlng.
                    if (latitude != cameraPosition.target.latitude && longitude != cameraPosition.target.longitude) {
                        latlng = cameraPosition.target;
                        addMark(latlng, "", "");
                    }
                }
            }
        });
    }

    /**
     * True while the next page-1 result should move the camera to its first place.
     */
    private boolean cameraMove = false;

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Reverse-geocodes within a 500-metre radius. It relies on geocoderSearch, which is created
     * only inside getLatlon, and the result goes to the listener set there.
     */
    public void getAddress(final LatLng latlng) {
        LatLonPoint point = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /**
     * 以城市名搜索经纬度
     *
     * @param addressString 城市名
     */
    private void getLatlon(final String addressString) {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The reverse-geocode result is only logged; addressName is computed but not used.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = result.getRegeocodeAddress().getFormatAddress();
                        Log.e("逆地理编码回调  得到的地址：", result.getRegeocodeAddress().getCity());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                        lat = geocodeAddress.getLatLonPoint().getLatitude();
                        lon = geocodeAddress.getLatLonPoint().getLongitude();
                        String code = geocodeAddress.getAdcode();//获取区域编码
                        setStartPage();
                    } else {
                        ToastUitl.showLong("地址名出错");
                    }
                }
            }
        });
        // The geocode result updates lat/lon only asynchronously, and the search starts once it
        // arrives.
        GeocodeQuery query = new GeocodeQuery(addressString.trim(), "29");

        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求

    }


    /**
     * Sets a custom location icon and makes the accuracy circle invisible: alpha 0 for both the
     * stroke and the fill, and a stroke width of 0.
     */
    private void setLocationStye() {
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_mylocation));//设置定位的图标
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 显示定位蓝点
        myLocationStyle.showMyLocation(true);
        // 自定义精度范围的圆形边框填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        mAMap.setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);

    }

    private void showCityPicker() {
        // Earlier picks preselect the picker; empty strings are used when nothing has been picked.
        String pro = mProvinceInfo != null ? mProvinceInfo.provinceName : "";
        String city = mCityInfo != null ? mCityInfo.cityName : "";
        cityPicker = new CityPicker.Builder(this)

                .onlyShowProvinceAndCity(true)
                .province(pro)
                .city(city)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                mProvinceInfo = province;
                mCityInfo = city;
                txtAddress.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);
                // When the chosen city name is the literal "不限", the province name becomes the
                // search city; otherwise the city name is used.
                cityName = !TextUtils.isEmpty(mCityInfo.cityName) && "不限".equals(mCityInfo.cityName) ?
                        mProvinceInfo.provinceName : mCityInfo.cityName;
                // Geocoding is asynchronous, so setting cameraMove and refresh after this call
                // still comes before its callback runs setStartPage.
                getLatlon(cityName);//城市名转换经纬度
                cameraMove = true;//控制摄像机移动
                minerListAdapter.getPageBean().setRefresh(true);
            }

            @Override
            public void onCancel() {
            }

        });

        cityPicker.show();
    }

    /**
     * Only coarse-location permission is checked. If it is missing, a dialog that cannot be
     * cancelled asks for coarse and fine permission through its button; otherwise the SDK starts
     * at once.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(RegisterLocationAddressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SimpleDialog simpleDialog = new SimpleDialog.Builder(RegisterLocationAddressActivity.this)
                    .setCancelOnTouchOutside(false)
                    .setCloseViewVisibility(View.GONE)
                    .setLeftButton("", null)
                    .setMessage("石料帮需要申请定位权限用来获取您的定位地址,如您已拒绝,请手动授予权限")
                    .setRightButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            ActivityCompat.requestPermissions(RegisterLocationAddressActivity.this,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                    PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For this request code the location SDK is started whatever the grant results are.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    /**
     * The null guard keeps repeated calls from creating a second client. If the constructor
     * throws, the exception is printed and the client stays null, so a later call tries again.
     */
    private void initLocationSDK() {
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                // Together with setOnceLocation below, this makes the client deliver one fix and
                // then stop.
                mLocationOption.setOnceLocationLatest(true);//是否等待wifi刷新，默认为false.如果设置为true,会等待wifi刷新，有可能会等待3s。
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 仅当设置为true时才生效.设置为true时onLocationChanged方法会在单次定位完成后被调用。反之，为false时，定时定位到达后触发onLocationChanged
                mLocationOption.setOnceLocation(true);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);

                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        mLocationOption = null;
    }

    //生命周期方法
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            deactivate();
        }
        mAMap.clear();
        mMapView.onPause();
        mMapView.onDestroy();
        // Drops any queued message 0, so a late POI result does not reach updateListView after
        // destruction.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored, apart from the dialog being dismissed.
        if (amapLocation != null) {
            // Error code 0 means success. The fix then sets the search centre, the city, the
            // stored address and the province·city header text.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + amapLocation.toStr());
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                address = amapLocation.getAddress();
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                String adCode = amapLocation.getAdCode();
                String cityCode = amapLocation.getCityCode();//城市编码
                cityName = amapLocation.getCity();
                txtAddress.setText(amapLocation.getProvince() + "·" + cityName);


                latlng = new LatLng(lat, lon);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Places the marker at the fix, which also starts the page-1 nearby search.
                addMark(latlng, "", "");


            } else {
                // On failure the error is logged and shown as a toast, and the permission check
                // runs again.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                ToastUitl.showLong("定位失败,请打开定位开关");
                startLocation();
            }
        }
        // Dismissed on every callback, so the loading dialog closes even when the fix fails.
        dismissLoadingDialog();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's listener, which onLocationChanged uses to draw the location dot.
        mListener = listener;

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        minerListAdapter.getPageBean().setRefresh(false);
        mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        searchPoi(editText.getText().toString().trim());

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            mIrc.setVisibility(View.VISIBLE);
            result = poiResult.getPois();
            myHandler.sendEmptyMessage(0);
        } else {
            mIrc.setVisibility(View.GONE);
        }
        isRecyclerViewScrollingEnabled(true);
    }
}
