/*
 * Reads and writes single values in the private SharedPreferences file "app", opening it again on
 * every call. Each getter has an overload with an explicit default. The short forms default to ""
 * for strings, false for booleans and -1 for ints and longs, so a stored -1 reads the same as a
 * missing key. Writers use commit, which writes synchronously on the calling thread; its result is
 * ignored.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *                       缓存工具类
 */
public class SpUtils {

    /**
     * Every method shares this one file, so a key must keep one value type: reading a key stored
     * as another type throws ClassCastException.
     */
    private static final String spFileName = "app";


    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static String getString(Context context, String key,
                                   String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * defValue is unboxed for the SharedPreferences call, so passing null throws
     * NullPointerException.
     */
    public static Boolean getBoolean(Context context, String key,
                                     Boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * value is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
