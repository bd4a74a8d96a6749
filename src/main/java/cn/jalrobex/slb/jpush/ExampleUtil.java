package cn.jalrobex.slb.jpush;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 极光推送工具
 */
public class ExampleUtil {

    /**
     * The app's version name, as uploaded with the device info; "Unknown" when it can't be read.
     */
    public static String GetVersion(Context context) {
        try {
            // Looks up this app's own package, only for its version name.
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package may declare no version name; that case also gives "Unknown".
            return manager.versionName == null ? "Unknown" : manager.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}
