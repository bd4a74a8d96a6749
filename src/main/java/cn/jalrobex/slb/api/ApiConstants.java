package cn.jalrobex.slb.api;

import android.text.TextUtils;

/**
 * Server environment and image address helpers. Images are served by the same server as the
 * API, under its base address.
 */
public class ApiConstants {
    /** Environment names; the one in force is read from the system property "slb.env". */
    public static final String ENV_RELEASE = "release";
    public static final String ENV_CESHI = "ceshi";
    public static final String ENV_CS = "cs";
    public static final String ENV_DEV = "dev";
    public static final String ENV_PROPERTY = "slb.env";

    public static String getEnv() {
        String env = System.getProperty(ENV_PROPERTY);
        // An unset or empty property means release.
        return TextUtils.isEmpty(env) ? ENV_RELEASE : env;
    }

    /** 测试环境 */
    public static boolean isCeShiEnv() {
        return ENV_CESHI.equals(getEnv());
    }

    /** 预发布环境 */
    public static boolean isCsEnv() {
        return ENV_CS.equals(getEnv());
    }

    /** 市场部环境 */
    public static boolean isDevEnv() {
        return ENV_DEV.equals(getEnv());
    }

    /**
     * Full address of an image the server stores: a full http(s) address is kept, a relative
     * path is joined to the server's base address; empty stays empty.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = Api.getBaseUrl();
        return path.startsWith("/") ? base + path.substring(1) : base + path;
    }

    /** Images of the older pages, stored on the same server. */
    public static String getOldImageUrl(String path) {
        return getImageUrl(path);
    }
}
