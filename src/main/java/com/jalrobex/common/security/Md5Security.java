/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes.
 */
package com.jalrobex.common.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Security {

    /**
     * 32位小写十六进制的MD5；null 按空串处理
     */
    public static String getMD5(String str) {
        if (str == null) str = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xFF;
                // Integer.toHexString drops leading zeros, so bytes below 0x10 get a '0' pad: 0x0A
                // becomes "0a", keeping every byte at two characters and the result at 32.
                if (v < 0x10) sb.append('0');
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
