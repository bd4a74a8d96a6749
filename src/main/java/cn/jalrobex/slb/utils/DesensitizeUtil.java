/*
 * Masks names and IDs by overwriting characters with '*'; null or empty input returns an empty
 * string.
 */
package cn.jalrobex.slb.utils;

import android.text.TextUtils;

/**
 * 脱敏
 * 根据index位置和展示的范围脱敏
 */
public class DesensitizeUtil {

    /**
     * 姓名脱敏规则：除最后一位外，其余所有位脱敏
     *
     * @param content 姓名
     * @return 脱敏后的姓名，为空时返回空字符串
     */
    public static String desensitizeName(String content) {
        if (!TextUtils.isEmpty(content)) {
            char[] chars = content.toCharArray();
            // The loop stops before the last index, so "张三丰" becomes "**丰" and a one-character
            // name is unchanged.
            for (int i = 0; i < chars.length - 1; i++) {
                chars[i] = '*';
            }
            return String.valueOf(chars);
        }
        return "";
    }

    public static String desensitizeId(String content, int index, int length) {
        if (index >= length) {
            throw new RuntimeException("index can not be bigger than length");
        }
        if (!TextUtils.isEmpty(content)) {
            char[] chars = content.toCharArray();
            // Masks length characters starting at index, capped at the string end: ("13812345678",
            // 3, 4) gives "138****5678".
            for (int i = index; i < Math.min(index + length, chars.length); i++) {
                chars[i] = '*';
            }
            return String.valueOf(chars);
        }
        return "";
    }


}
