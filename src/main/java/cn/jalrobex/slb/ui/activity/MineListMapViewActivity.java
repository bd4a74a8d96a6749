/*
 * Requests a one-shot location when the view is set up, then loads stockyards from the server and
 * draws each one with usable coordinates as a map marker that carries its id. The location
 * callback, or a failure to create the location client, triggers the request. lat and lon are
 * filled in before it only when a fix succeeded. A marker tap reads the id back and opens
 * MinerDetailNewActivity with it. The MapView's lifecycle calls are forwarded from the activity's
 * own, and the location client is stopped and released on destroy.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 砂石料场 on a map: every stockyard of the list, nearest first when the user's position is known,
 * as a marker; tapping a marker opens that stockyard.
 */
public class MineListMapViewActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.map)
    MapView mMapView;

    private AMap mAMap;
    private AMapLocationClient mlocationClient;
    /**
     * Position of a successful fix, as text. Both stay null when location fails, and requestMines
     * then leaves the coordinate parameters out.
     */
    private String lat;
    private String lon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list_map_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "砂石料场", null, null);
        // The MapView must get onCreate before getMap; passing null means no saved map state is
        // restored here.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Set by showMarkers to the stockyard id. A marker without one returns false,
                // which leaves the tap to the map's default handling.
                Object mineId = marker.getObject();
                if (mineId == null) {
                    return false;
                }
                Intent intent = new Intent(MineListMapViewActivity.this, MinerDetailNewActivity.class);
                intent.putExtra("mineId", String.valueOf(mineId));
                startActivity(intent);
                return true;
            }
        });
        startLocation();
    }

    private void startLocation() {
        try {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix only, so onLocationChanged fires once and the list is requested once from
            // this path.
            option.setOnceLocation(true);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(option);
            mlocationClient.startLocation();
        } catch (Exception e) {
            // Without a position the stockyards are loaded unsorted.
            requestMines();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is success; on any other result the list is still requested, just without
        // coordinates.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            lat = "" + amapLocation.getLatitude();
            lon = "" + amapLocation.getLongitude();
            // Centres on the user at zoom level 10; the markers are drawn later, when the list
            // arrives.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 10));
        }
        requestMines();
    }

    private void requestMines() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "mine");
        paramMap.put("act", "lt");
        if (lat != null && lon != null) {
            paramMap.put("latitude", lat);
            paramMap.put("longitude", lon);
        }
        paramMap.put("price_tag", "0");
        paramMap.put("pgnow", "1");
        // Only page 1 with up to 100 entries is requested; no further pages are fetched.
        paramMap.put("pgcount", "100");
        showLoadingDialog();
        Api.getDefaultHost().getMines(paramMap).enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A failed, empty or data-less answer leaves the map as it is, with no markers
                // added.
                if (response == null || !response.success() || response.data == null) {
                    return;
                }
                showMarkers(response.data);
            }
        });
    }

    private void showMarkers(List<Miner> miners) {
        // Removes markers from any earlier load before drawing, so they are not duplicated.
        mAMap.clear();
        for (Miner miner : miners) {
            if (miner == null) {
                continue;
            }
            // Only the pair 0,0 is skipped: latitude 0 with longitude 113.2 still gets a marker.
            double latitude = StringUtils.parseDouble(miner.getLatitude());
            double longitude = StringUtils.parseDouble(miner.getLongitude());
            // A stockyard without coordinates gets no marker.
            if (latitude == 0 && longitude == 0) {
                continue;
            }
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title(miner.getName()));
            // This id is what onMarkerClick turns into the "mineId" extra through String.valueOf.
            marker.setObject(miner.getId());
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the client before the map. The client is null if creating it threw.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        mMapView.onDestroy();
    }
}
