package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtil {

    private static final String KEY_LAST_VERSION_CODE = "LAST_VERSION_CODE";

    /**
     * The installed version as the integer the server compares with its version_int (the
     * version code); 0 if unknown.
     */
    public static int getVersionName(Context context) {
        // Gives 0 when the package info can't be read. compareVerSionCode never treats 0 as newer.
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True the first time the app starts in a version newer than the one last seen (the welcome
     * guide is shown then); the version is remembered, so later calls give false.
     */
    public static boolean compareVerSionCode(Context context) {
        long current = getVersionName(context);
        // The first run reads the default 0, so any real version code counts as newer.
        long last = SpUtils.getLong(context, KEY_LAST_VERSION_CODE, 0);
        // Only an upgrade counts. Installing an older version gives false and keeps the higher
        // stored code.
        if (current > last) {
            SpUtils.putLong(context, KEY_LAST_VERSION_CODE, current);
            return true;
        }
        return false;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
