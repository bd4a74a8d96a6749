/*
 * Converts between dp and px using the app-wide display density, and reads the screen size in
 * pixels from a given context's display metrics.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalrobex.common.baseapp.BaseApplication;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DisplayUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(float dpValue) {
        final float scale = BaseApplication.getAppResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds a positive value to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp（四舍五入）
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getAppResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 gives about 10.18 + 0.5, truncated to
        // 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
