/*
 * Lowercases Build.MANUFACTURER and Build.BRAND, treating null as empty, and returns the first
 * maker tag that either one matches.
 */
package cn.jalrobex.slb.utils;

import android.os.Build;

/**
 * The phone's maker, for the few places where picking photos differs per maker.
 */
public class PhoneConstant {

    /** "isMeizu", "isXiaomi", "isHuawei", "isOppo", "isVivo" or "isOther". */
    public static String checkPhoneFirm() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        // These are substring checks in a fixed order, and the first match wins. For example, a
        // Redmi brand gives isXiaomi and an Honor brand gives isHuawei.
        if (manufacturer.contains("meizu") || brand.contains("meizu")) {
            return "isMeizu";
        } else if (manufacturer.contains("xiaomi") || brand.contains("xiaomi") || brand.contains("redmi")) {
            return "isXiaomi";
        } else if (manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor")) {
            return "isHuawei";
        } else if (manufacturer.contains("oppo") || brand.contains("oppo")) {
            return "isOppo";
        } else if (manufacturer.contains("vivo") || brand.contains("vivo")) {
            return "isVivo";
        }
        return "isOther";
    }
}
