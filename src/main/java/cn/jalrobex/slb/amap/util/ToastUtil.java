package cn.jalrobex.slb.amap.util;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/**
 * 地图相关提示
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a failed map search: its result code, with a word for the network case.
     */
    public static void showerror(Context context, int rCode) {
        // Every code other than the network one reads 搜索失败, but the number is always shown.
        String reason = rCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION ? "网络异常" : "搜索失败";
        Toast.makeText(context, reason + "(" + rCode + ")", Toast.LENGTH_LONG).show();
    }
}
