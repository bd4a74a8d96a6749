/*
 * Shows a paged list of nearby orders that the user pulls to refresh, fetched from the server and
 * filtered by order type, device location, chosen province and city, and a search key. initView
 * wires the list and every filter control, then starts a one-shot location request; the location
 * callback issues the first fetch whether the fix succeeds or fails. Every fetch goes through
 * requestTeacherList, which builds paramMap from shared fields (type, lat, lon, mProvinceInfo,
 * mCityInfo, mStartPage) and hands the reply to updateListView. Each filter change resets
 * mStartPage to 1 and flags the adapter's page bean as a refresh, while load-more clears that flag
 * so results are appended instead of replacing the list.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.AroundOrderListAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.lljjcoder.citylist.bean.CityInfoBean;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AroundOrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,LocationSource, AMapLocationListener {
    /**
     * Request code whose OK result carries a CityInfoBean under the "cityinfo" extra, which is
     * only logged.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Request code whose OK result reloads the list from page 1.
     */
    public static final int REQUEST_ADDTEACHER = 102;
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.txt_addressinfo)
    TextView txtAddressInfo;
    private AroundOrderListAdapter aroundOrderListAdapter;
    /**
     * Backing list handed to the adapter when it is created; initView clears it first.
     */
    private List<AroundOrder> datas = new ArrayList<>();
    /**
     * Page number sent as pgnow; every refresh-style action resets it to 1, and updateListView
     * advances it only after a full page of 20 arrives.
     */
    private int mStartPage = 1;
    HashMap<String, String> requestMap = new HashMap<>();
    private Spinner provinceSpinner, citySpinner, countySpinner;
    ArrayAdapter<String> provinceAdapter = null, cityAdapter = null, countyAdapter = null;
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    private String[] mProvinceDatas;
    private String[] mCityDatas;
    /**
     * Static, so the last province index picked in the spinner carries over to later instances of
     * this activity.
     */
    private static int provincePosition = 26;
    private static int cityPosition = 0;
    private Map<String, String[]> mAreaDatasMap = new HashMap<>();
    private JSONObject mJsonObj;
    private String address, lat, lon;
    CityPicker cityPicker;
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    @BindView(R.id.layout_rzhy)
    LinearLayout layoutRZHY;
    @BindView(R.id.txt_rzhy_title)
    TextView txtRzhyTitle;
    @BindView(R.id.txt_rzhy_desc)
    TextView txtRzhyDesc;
    @BindView(R.id.layout_frzhy)
    LinearLayout layoutFRZHY;
    @BindView(R.id.txt_frzhy_title)
    TextView txtFrzhyTitle;
    @BindView(R.id.txt_frzhy_desc)
    TextView txtFrzhyDesc;
    /**
     * Picks the endpoint's act value and decides whether userid is sent.
     */
    private int type = 0;//0: 认证货源 1:非认证货源
    /**
     * Reused by every request and cleared at the start of each, so a filter from an earlier call
     * never leaks into the next.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Lets only one load-more request run at a time: onLoadMore clears it, and any reply or
     * failure sets it back.
     */
    private boolean isLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_around_order_list;
    }

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.spinner_poitype)
    Spinner spinner;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;


    /**
     * Builds the query for the current page. Optional filters are added only when set: lat and lon
     * when non-empty, province and city when picked with an id above 0, and userid only for type 0
     * with a stored user id. A non-empty search key adds location plus location_type, which is the
     * spinner position. Page size is fixed at 20, matching the full-page threshold in
     * updateListView.
     */
    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        if (type == 0) {
            paramMap.put("mod", "drivingorder");
            paramMap.put("act", "ltnear_list");
        } else {
            paramMap.put("mod", "order");
            paramMap.put("act", "unverified_pdo_list");
        }
        if (StringUtils.isNotEmpty(lat)) {
            paramMap.put("latitude", lat);
        }
        if (StringUtils.isNotEmpty(lon)) {
            paramMap.put("longitude", lon);
        }
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            paramMap.put("provno", "" + mProvinceInfo.id);
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", "" + mCityInfo.id);
        }
        if (type == 0 && StringUtils.isNotEmpty(SLBAppCache.getInstance().getUserId())) {
            paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        }
        String searchKey = editText.getText().toString();
        if (!StringUtils.isEmpty(searchKey)) {
            paramMap.put("location", searchKey);
            // This local shadows the type field; it holds the spinner index, not the order type.
            int type = spinner.getSelectedItemPosition();
            paramMap.put("location_type", String.valueOf(type));
        }
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefaultHost().getAroundOrderList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<AroundOrder>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AroundOrder>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Reopens the load-more gate so a later scroll can try again.
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AroundOrder>>> call, BaseRespose<List<AroundOrder>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                // A non-success reply shows its message and leaves the list and the page number
                // untouched.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                updateListView(respose.data);
            }
        });
    }

    /**
     * Applies one page of results. On a refresh the page replaces the adapter's contents;
     * otherwise it is appended. Example: 20 items on page 1 replace the list, move mStartPage to 2
     * and keep load-more on. Then 7 items on page 2 are appended, load-more is disabled and the
     * footer shows THE_END.
     */
    public void updateListView(List<AroundOrder> returnCardListData) {
        if (mIrc == null) {
            return;
        }
        //返回的数据为空 认为是最后一次请求
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (returnCardListData == null || returnCardListData.size() == 0) + " userList=" + returnCardListData);
        // A null or empty page on a refresh or on page 1 first marks the tip empty and clears the
        // adapter.
        if (returnCardListData == null || returnCardListData.size() == 0) {
            if (aroundOrderListAdapter.getPageBean().isRefresh() || mStartPage == 1) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                aroundOrderListAdapter.clear();
            }
        }
        if (aroundOrderListAdapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }

        if (returnCardListData != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            // A full page of 20 means more may follow, so the next page number is prepared. A
            // shorter page ends paging until a refresh re-enables load-more.
            if (returnCardListData.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (aroundOrderListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                aroundOrderListAdapter.replaceAll(returnCardListData);
            } else {
                aroundOrderListAdapter.addAll(returnCardListData);
            }
        } else if (aroundOrderListAdapter.getPageBean().isRefresh() || mStartPage == 1) {
            //清空数据
            aroundOrderListAdapter.clear();
        }
    }

    /**
     * The search, type and picker handlers repeat the same reset: re-enable load-more, flag the
     * page bean as a refresh and set mStartPage to 1 before requesting, so the reply replaces the
     * list rather than appending to it.
     */
    @Override
    public void initView() {
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtTitle.setText("我要拉货");
        startLocation();
        mIrc.setLayoutManager(new FullyLinearLayoutManager(AroundOrderListActivity.this));
        datas.clear();
        aroundOrderListAdapter = new AroundOrderListAdapter(this, datas);
        mIrc.setAdapter(aroundOrderListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        RecycleViewDivider decoration = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0);
        mIrc.addItemDecoration(decoration);
        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    aroundOrderListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestTeacherList();
                    return true;
                }
                return false;
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }

        });
        layoutRZHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching type also informs the adapter, then swaps the selected and unselected
                // backgrounds and text colours between the two tabs.
                type = 0;
                aroundOrderListAdapter.setOrderType(type);
                layoutRZHY.setBackgroundResource(R.mipmap.wylh_bg_select);
                txtRzhyTitle.setTextColor(Color.BLACK);
                txtRzhyDesc.setTextColor(Color.BLACK);
                layoutFRZHY.setBackgroundResource(R.mipmap.wylh_bg_unselect);
                txtFrzhyTitle.setTextColor(Color.WHITE);
                txtFrzhyDesc.setTextColor(Color.WHITE);
                mIrc.setLoadMoreEnabled(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });
        layoutFRZHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                aroundOrderListAdapter.setOrderType(type);
                layoutFRZHY.setBackgroundResource(R.mipmap.wylh_bg_select);
                txtFrzhyTitle.setTextColor(Color.BLACK);
                txtFrzhyDesc.setTextColor(Color.BLACK);
                layoutRZHY.setBackgroundResource(R.mipmap.wylh_bg_unselect);
                txtRzhyTitle.setTextColor(Color.WHITE);
                txtRzhyDesc.setTextColor(Color.WHITE);
                mIrc.setLoadMoreEnabled(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        // The picker is built once and reused, so its listener and starting province are set only
        // on the first open.
        if (cityPicker == null) {
            cityPicker = new CityPicker.Builder(this)
                    .onlyShowProvinceAndCity(true).province("陕西省").build();

            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                    mProvinceInfo = province;
                    mCityInfo = city;
                    // The chosen province and city are kept and sent as provno and cityno on every
                    // later request until the user picks again.
                    txtAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);
                    mIrc.setRefreshing(true);
                    aroundOrderListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestTeacherList();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        cityPicker.show();
    }

    /**
     * Pull-to-refresh entry point; it performs the same page-1 reset as the search and filter
     * handlers.
     */
    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        aroundOrderListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestTeacherList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored while an earlier request is pending, so repeated footer triggers do not fetch
        // the same page twice.
        if (isLoadMore) {
            // Clearing the refresh flag makes updateListView append this page instead of replacing
            // the list.
            aroundOrderListAdapter.getPageBean().setRefresh(false);
            // start to load more
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestTeacherList();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen reloads the list
        // from page 1.
        if (requestCode == REQUEST_ADDTEACHER && resultCode == RESULT_OK) {
            mStartPage = 1;
            aroundOrderListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            CityInfoBean cityInfoBean = (CityInfoBean) data.getSerializableExtra("cityinfo");
            if (cityInfoBean != null) {
                Logger.d("选中:" + cityInfoBean.getName() + ":" + cityInfoBean.getId());
            }
        } else if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts whether or not the permission was granted. A failed fix still loads
        // the list from onLocationChanged, just without coordinates.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    /**
     * When coarse location is not yet granted, asks for coarse and fine together, and
     * onRequestPermissionsResult later starts the client. Otherwise the client starts at once.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else {
            initLocationSDK();
        }
    }

    /**
     * Fills the three spinners from the arrays and maps built by initDatas, so initJsonData and
     * then initDatas must run first or mProvinceDatas is null. The initial selection is province
     * index 26, its first city, and that city's first county. Choosing a province swaps in a new
     * city adapter and records mCityDatas and provincePosition.
     */
    private void setSpinner() {
        provinceSpinner = (Spinner) findViewById(R.id.spin_province);
        citySpinner = (Spinner) findViewById(R.id.spin_city);
        countySpinner = (Spinner) findViewById(R.id.spin_county);
        //选省
        provinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mProvinceDatas);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setSelection(26, true);//默认选中陕西
        //选市
        cityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mCitisDatasMap
                .get(mProvinceDatas[26]));
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0, true);
        //选县
        countyAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mAreaDatasMap
                .get(mCitisDatasMap.get(mProvinceDatas[26])[0]));
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0, true);

        provinceSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        mCityDatas = mCitisDatasMap.get(mProvinceDatas[position]);
                        cityAdapter = new ArrayAdapter<String>(
                                AroundOrderListActivity.this,
                                android.R.layout.simple_spinner_item, mCitisDatasMap
                                .get(mProvinceDatas[position]));
                        citySpinner.setAdapter(cityAdapter);
                        provincePosition = position;
                        Logger.d("选中省:" + mProvinceDatas[provincePosition]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        citySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        cityPosition = position;
                        // Checked because a province without a "c" array has no entry in
                        // mCitisDatasMap, which leaves mCityDatas null.
                        if (mCityDatas != null && mCityDatas.length > 0) {
                            Logger.d("选中市:" + mCityDatas[cityPosition]);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        countySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /*-------------------------------解析json方法-------------------------------------*/
    private void initJsonData() {
        // Reads assets/city.json through the class loader in 1 KB chunks and parses the text into
        // mJsonObj. On an I/O or parse error, only a stack trace is printed and mJsonObj is not
        // assigned.
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getClass().getClassLoader().getResourceAsStream(
                    "assets/city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf8"));
            }
            is.close();
            mJsonObj = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * {"p":"省份名字",
     * "c":[
     * {"n":"城市名字",
     * "a":[
     * {"s":"县城名字"}
     * ]
     * }
     * ]
     * }
     */
    private void initDatas() {
        // Walks citylist and fills mProvinceDatas in order, mCitisDatasMap from each province name
        // to its city names, and mAreaDatasMap from each city name to its county names. A province
        // with no "c" array keeps its name but gets no map entry. A city with no "a" array keeps
        // its name in the city array but gets no county entry. Because mAreaDatasMap is keyed by
        // city name alone, two same-named cities in different provinces end up with the later
        // one's counties.
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            mProvinceDatas = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("p");// 省名字
                mProvinceDatas[i] = province;
                JSONArray jsonCs = null;
                try {
                    /**
                     * Throws JSONException if the mapping doesn't exist or is
                     * not a JSONArray.
                     */
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    continue;
                }

                String[] mCityNames = new String[jsonCs.length()];
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    String city = jsonCity.getString("n");// 市名字
                    mCityNames[j] = city;
                    JSONArray jsonAreas = null;
                    try {
                    /**
                     * Throws JSONException if the mapping doesn't exist or is
                     * not a JSONArray.
                     */
                        jsonAreas = jsonCity.getJSONArray("a");
                    } catch (Exception e) {
                        continue;
                    }

                    String[] mAreasName = new String[jsonAreas.length()];// 当前市的所有区名字
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        String area = jsonAreas.getJSONObject(k).getString("s");// 区域的名称
                        mAreasName[k] = area;

                    }

                    mAreaDatasMap.put(city, mAreasName);
                }
                mCitisDatasMap.put(province, mCityNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parsed tree is dropped once the arrays and maps are built, so initJsonData must run
        // again before any later call.
        mJsonObj = null;
    }

    private void initLocationSDK() {
        // Created only once. deactivate sets the client to null, after which a later call builds a
        // new one.
        if (mlocationClient == null) {
            try {
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(this);
                //优先返回最近的精确定位结果
                mLocationOption.setOnceLocationLatest(true);
                //低功耗定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //只定位一次
                mLocationOption.setOnceLocation(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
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
        // Stops and destroys the client and clears the map listener. A second call only clears the
        // fields, since the client is already null.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the activity goes away.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            deactivate();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix. Its latitude and longitude are stored as
            // strings and sent with this and every later request.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + aMapLocation.toStr());
                address = aMapLocation.getAddress();
                lat = "" + aMapLocation.getLatitude();
                lon = "" + aMapLocation.getLongitude();
                requestTeacherList();
            } else {
                //定位失败
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                // A failed fix still triggers the first load, without coordinates unless an
                // earlier fix set them.
                requestTeacherList();
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * LocationSource hook that stores the listener, which deactivate later clears.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }
}
