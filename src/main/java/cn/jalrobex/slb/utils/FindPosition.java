/*
 * Looks up a driver's position on the server by driver id and car plate. If the reply succeeds
 * with non-empty latitude and longitude, it opens MapViewActivity with those coordinates and the
 * plate; otherwise it shows a toast. The context is kept in a static field so the asynchronous
 * callback can reach it when it calls gotoMapPage.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.Intent;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

public class FindPosition {
    /**
     * Shared between getDriverLocation and the callback's gotoMapPage; each call overwrites it, so
     * a reply opens the map from the most recent caller's context.
     */
    private static Context mContext;

    public static void getDriverLocation(Context context, String driverId, String carPlate) {
        mContext = context;
        HashMap<String, String> map = new HashMap<>();
        map.put("driverid", driverId);
        // The mod and act pairs select the server operation; driverid and car_plate are its
        // arguments.
        map.put("mod", "member");
        map.put("act", "find_position");
        map.put("car_plate", carPlate);
        Api.getDefaultHost().getDriverLocation(map).enqueue(new BaseCallBack<BaseRespose<DriverLocation>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverLocation>> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverLocation>> call, BaseRespose<DriverLocation> respose) {
                super.onBaseResponse(call, respose);
                if (respose.success() && respose.data != null) {
                    // The coordinates arrive as strings and are passed on unparsed, so only
                    // emptiness is checked here.
                    if (!StringUtils.isEmpty(respose.data.latitude) && !StringUtils.isEmpty(respose.data.longitude)) {
                        gotoMapPage(respose.data.latitude, respose.data.longitude, carPlate);
                    } else {
                        ToastUitl.showLong("获取司机位置失败!");
                    }
                } else {
                    // A failed or data-less reply shows the server's own message.
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * The lat, lon and carPlate extras carry the strings exactly as the server returned them.
     */
    private static void gotoMapPage(String lat, String lon, String carPlate) {
        Intent intent = new Intent(mContext, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("carPlate", carPlate);
        mContext.startActivity(intent);
    }
}
