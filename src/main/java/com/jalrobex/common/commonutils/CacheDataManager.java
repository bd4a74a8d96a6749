/*
 * Sums and deletes the app's internal cache folder and, when external storage is mounted, its
 * external cache folder, then formats byte counts for display. Sizes come from a recursive walk
 * that adds file lengths; clearing is a recursive delete that stops at the first failure.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录）的大小统计与清理
 */
public class CacheDataManager {

    /**
     * 缓存总大小的显示文本，如 "0.0Byte"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here, and getFolderSize counts null as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空内部与外部缓存目录下的内容
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty folder; the given folder is itself
     * deleted too, and the first false from any child stops the walk and is returned.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        return dir.delete();
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转显示文本
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024, and the first unit whose value falls below 1 sends back the
        // unit before it: 1,572,864 bytes is 1536 KB, then 1.5 MB, and 1.5/1024 < 1, so the result
        // is "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // size is a double, so 500 bytes prints as "500.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the decimal as printed before rounding half up to two places,
            // so 12.345 KB becomes "12.35KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
