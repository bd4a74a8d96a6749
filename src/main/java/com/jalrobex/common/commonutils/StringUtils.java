/*
 * Null-tolerant string helpers: a blank test that treats whitespace-only text as empty, number
 * parsers that return zero instead of throwing, a joiner that turns a map into key=value pairs,
 * and a masking helper. Every parser first checks isEmpty, so null, "" and "   " all give zero.
 */
package com.jalrobex.common.commonutils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**************************************************************************
 * Overview：String辅助工具类
 **************************************************************************/
public class StringUtils {

    /**
     * For example, "  " gives false because it is trimmed before the emptiness check, while " a "
     * gives true.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !TextUtils.isEmpty(str.trim());
    }

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    /**
     * Integer parser
     *
     * @param val
     * @return int Integer
     */
    public static int parseInt(String val) {
        if (isEmpty(val))
            return 0;
        // Text that FormatUtil.isNumeric rejects also yields 0, so 0 cannot be told apart from a
        // genuine "0".
        if (!FormatUtil.isNumeric(val))
            return 0;
        return Integer.parseInt(val);
    }

    /**
     * Float parser
     *
     * @param val
     * @return float
     */
    public static float parseFloat(String val) {
        if (isEmpty(val))
            return 0.0f;
        // Unparseable text such as "abc" returns 0.0f instead of throwing, and the same pattern is
        // used for double and long below.
        try {
            return Float.parseFloat(val);
        } catch (Exception e) {
            e.fillInStackTrace();
            return 0.0f;
        }
    }

    /**
     * double parser
     *
     * @param val
     * @return double
     */
    public static double parseDouble(String val) {
        if (isEmpty(val))
            return 0.0d;
        try {
            return Double.parseDouble(val);
        } catch (Exception e) {
            e.fillInStackTrace();
            return 0.0d;
        }
    }

    /**
     * long parser
     *
     * @param val
     * @return long
     */
    public static long parseLong(String val) {
        if (isEmpty(val))
            return 0L;
        try {
            return Long.parseLong(val);
        } catch (Exception e) {
            e.fillInStackTrace();
            return 0L;
        }
    }

    /**
     * 将HashMap<String,String>参数转化为字符串参数
     *
     * @param param
     * @return
     */
    public static String getParam(HashMap<String, String> param) {
        StringBuffer parambuf = new StringBuffer();
        if (param == null) {
            return "";
        } else {
            // Pairs follow HashMap iteration order rather than insertion order, and keys and
            // values are not URL-encoded. A null value is written as the text "null".
            Set<String> keys = param.keySet();
            Iterator<String> it = keys.iterator();
            int i = 0;
            int size = keys.size();
            while (it.hasNext()) {
                String akey = it.next();
                String avalue = param.get(akey);
                // Only the first pair has no leading "&". For example, the map {a=1, b=2} gives
                // "a=1&b=2" in whichever order the map iterates.
                if (i == 0) {
                    parambuf.append(akey + "=" + avalue);
                } else {
                    parambuf.append("&" + akey + "=" + avalue);
                }
                i++;
            }

            return parambuf.toString();
        }
    }

    /**
     * 将首尾保留部分之间的字符替换为*
     *
     * @param original 原本数据
     * @param length   前面留多少字符
     * @param lastNum  后面留多少字符
     * @return
     */
    public static String maskString(String original, int length, int lastNum) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        // For example, maskString("13812345678", 3, 4) has length 11, which is more than 7, so
        // charNum is 4 and the result is "138****5678". Text no longer than length + lastNum is
        // returned unmasked.
        if (original.length() > (length + lastNum)) {
            int charNum = original.length() - (length + lastNum);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < charNum; i++) {
                sb.append("*");
            }
            return original.substring(0, length) + sb + original.substring(original.length() - lastNum);
        } else {
            return original;
        }
    }

}
