/*
 * Checks whether an app is installed by asking PackageManager for its package info; null or empty
 * input gives false without asking.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
