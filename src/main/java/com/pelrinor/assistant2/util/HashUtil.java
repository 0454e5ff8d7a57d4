/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as uppercase hex.
 */
package com.pelrinor.assistant2.util;

import java.security.MessageDigest;

/**
 * 散列工具类
 */
public class HashUtil {

    /**
     * MD5散列
     *
     * @param s 原始字符串
     * @return 32位十六进制字符串，失败时为null
     */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff lifts the signed byte to 0–255 so %02X prints two digits, e.g. -1 gives
                // FF; 16 bytes give 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
