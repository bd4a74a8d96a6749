/*
 * Validates strings against two precompiled regex patterns; null input returns false before any
 * matching.
 */
package com.jalrobex.common.commonutils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class FormatUtil {

    /**
     * Compiled once and reused by every call; matches() requires the whole input to fit the
     * pattern.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Needs at least one ASCII digit, so an empty string fails.
     */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /**
     * 手机号：1 开头、第二位 3-9、共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) return false;
        return MOBILE.matcher(mobiles).matches();
    }

    /**
     * 是否全部为数字（不含符号与小数点）；空串与 null 为 false
     */
    public static boolean isNumeric(String str) {
        if (str == null) return false;
        return NUMERIC.matcher(str).matches();
    }
}
