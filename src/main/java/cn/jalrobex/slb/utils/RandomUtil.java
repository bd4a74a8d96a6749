/*
 * Builds random strings of letters and digits: each character is drawn uniformly from the
 * 62-character alphabet by one SecureRandom shared by all calls.
 */
package cn.jalrobex.slb.utils;

import java.security.SecureRandom;

/**
 * Random strings.
 */
public class RandomUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length random letters and digits, e.g. getStringRandom(4) -> "a7Qz". */
    public static String getStringRandom(int length) {
        // Zero gives an empty string; a negative length makes this StringBuilder constructor
        // throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
