package cn.jalrobex.slb.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionsUtils {

    /**
     * True when files may be read and written: always from Android 10 on (the app writes to its
     * own folders), before that only when both storage permissions are granted. Asks nothing.
     */
    public static boolean isReadWritePermissions(Context context) {
        // From Android 10 this returns true without checking any permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Both permissions must be granted, and either one denied gives false. Nothing is
        // requested here.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
