/*
 * Parses hex text into bytes, two digits at a time.
 */
package com.pelrinor.assistant2.util;

/**
 * 字节变换工具类
 */
public class ByteUtils {

    /**
     * 十六进制字符串转换为字节数组
     *
     * @param hex 十六进制字符串
     * @return 字节数组
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // E.g. "0aFF" gives 10 and -1; an odd last digit is dropped, and a non-hex pair throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
