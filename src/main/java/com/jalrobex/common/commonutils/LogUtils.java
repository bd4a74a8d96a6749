/*
 * Debug logging under one fixed tag, gated by a mutable global switch.
 */
package com.jalrobex.common.commonutils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {
    public static final String TAG = "LogUtils";
    public static boolean DEBUG_ENABLE = true;

    public static void logd(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        if (DEBUG_ENABLE) Log.d(TAG, String.valueOf(message));
    }

    public static void loge(String message) {
        if (DEBUG_ENABLE) Log.e(TAG, String.valueOf(message));
    }
}
