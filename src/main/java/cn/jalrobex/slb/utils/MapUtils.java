/*
 * Hands a route to an installed navigation app. Each open method first checks whether its app
 * package is installed, then starts an ACTION_VIEW intent with that app's route URI scheme. The
 * destination comes from the given latitude, longitude and name, and the start is labelled "my
 * location". Each returns true once the intent is started and false without starting anything when
 * the app is missing, so callers can try another app. The name and coordinates are inserted into
 * the URI by plain string concatenation.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class MapUtils {

    /**
     * 跳转到高德地图导航界面
     * @param context    上下文对象
     * @param latitude   目的地纬度
     * @param longitude  目的地经度
     * @param locationName   定位名称
     * @return    是否安装了应用程序
     */
    public static boolean openGaoDeMap(Context context, double latitude, double longitude,String locationName){
        boolean flag;
        // com.autonavi.minimap is the AMap package; the intent is also bound to it with
        // setPackage.
        if (checkMapAppsIsExist(context, "com.autonavi.minimap")){
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            //将功能Scheme以URI的方式传入data，包含来源应用名称、终点纬度、经度和终点名称
            Uri uri = Uri.parse("androidamap://route?sourceApplication="+"示例应用"+"&sname="+"我的位置"+
                    "&dlat="+ latitude +"&dlon="+ longitude +"&dname="+ locationName +"&dev=0&m=0&t=0");
            intent.setData(uri);
            context.startActivity(intent); //启动调用
            flag = true;
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * 跳转到腾讯地图导航界面
     * @param context    上下文对象
     * @param latitude   目的地纬度
     * @param longitude  目的地经度
     * @param locationName   定位名称
     * @return    是否安装了应用程序
     */
    public static boolean openTencent(Context context, double latitude, double longitude, String locationName) {
        boolean flag;
        // Unlike the AMap case, no package is set, so the qqmap scheme alone picks the handling
        // app.
        if (checkMapAppsIsExist(context, "com.tencent.map")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // tocoord joins latitude then longitude with a comma, for example
            // "tocoord=30.5,114.3".
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from="+"我的位置"+"&fromcoord=0,0&to="
                    + locationName +"&tocoord="+ latitude +","+ longitude +"&policy=0&referer=myapp"));
            context.startActivity(intent); //启动调用
            flag = true;
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * 跳转到百度地图导航界面
     * @param context    上下文对象
     * @param latitude   目的地纬度
     * @param longitude  目的地经度
     * @param locationName   定位名称
     * @return    是否安装了应用程序
     */
    public static boolean openBaiduMap(Context context, double latitude, double longitude, String locationName){
        boolean flag;
        if (checkMapAppsIsExist(context, "com.baidu.BaiduMap")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The destination packs the name and coordinates into one value separated by "|", for
            // example "name:Home|latlng:30.5,114.3", with driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?origin=" +"我的位置"+"&destination=" +"name:"+locationName+
                    "|latlng:"+latitude+","+longitude+"&mode="+
                      "driving"+  //驾车
                    "&sy="+ (0)+"" +
                    "&index=" +(0)+"" +
                    "&target=" +(1)+""));
            context.startActivity(intent); //启动调用

            flag = true;
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * 监测手机上是否安装想要打开app
     * @param context 上下文对象
     * @param packageName    想要打开app的包名
     * @return    安装状态
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the catch leaves
            // packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

}
