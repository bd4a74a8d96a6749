package cn.jalrobex.slb.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.jalrobex.common.weight.Logger;

/**
 * 桌面图标角标: shows the unread push count on the launcher icon.
 */
public class AppShortCutUtil {
    private static final String TAG = "AppShortCutUtil";
    /** Launchers show at most two digits. */
    private static final int MAX_COUNT = 99;

    /**
     * Sets the badge to count (0 clears it). Huawei and Honor launchers take it through their
     * badge provider; other launchers through the badge update broadcast.
     */
    public static void setCount(int count, Context context) {
        // Clamps to 0..99. A negative count gives 0, which clears the badge, and 150 shows as 99.
        int badge = Math.max(0, Math.min(count, MAX_COUNT));
        // The badge is keyed by the class of the app's launcher activity. Without that activity
        // there is nothing to badge.
        String launcherClass = getLauncherClassName(context);
        if (launcherClass == null) {
            Logger.w(TAG, "no launcher activity, badge not set");
            return;
        }
        // Null-safe and lower-cased, so "HUAWEI" and "Honor" both match.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            setHuaweiBadge(context, launcherClass, badge);
        } else {
            // Launchers that don't listen for this broadcast ignore it, and no error comes back to
            // the app.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badge);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClass);
            context.sendBroadcast(intent);
        }
    }

    private static void setHuaweiBadge(Context context, String launcherClass, int badge) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcherClass);
        extra.putInt("badgenumber", badge);
        try {
            // Any failure of the provider call is logged and swallowed, so setCount never throws
            // from this path.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Launchers without the badge provider simply show no badge.
            Logger.w(TAG, "badge provider missing: " + e.getMessage());
        }
    }

    /**
     * Null when the package has no launch intent or the intent names no component.
     */
    private static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return null;
        }
        ComponentName component = launch.getComponent();
        return component == null ? null : component.getClassName();
    }
}
