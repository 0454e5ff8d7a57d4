/*
 * Converts request JSON into the text sent in the URL and converts reply text back. encode
 * Base64-encodes the input with '=' changed to '|', puts a PaddingUtils prefix before it and the
 * random digit r1 after it. It then Base64-encodes that string again and wraps it with the digit
 * r2 in front and more padding behind. decode reads those digits to strip both layers.
 */
package com.pelrinor.assistant2.util;

import android.util.Base64;

/**
 * 请求通讯数据变换工具类
 */
public class PayloadCodec {

    /**
     * 编码
     *
     * @param request 请求数据
     * @return 编码后的通讯数据
     */
    public static String encode(String request) {
        String base64 = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP).replace('=', '|');
        int r1 = RandomUtils.randomNonZero(9);
        String padding = PaddingUtils.pad(r1, base64);
        String raw = padding + base64 + r1;
        base64 = Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP).replace('=', '|');
        int r2 = RandomUtils.randomNonZero(9);
        String result = r2 + base64 + PaddingUtils.pad(r2, raw);
        return result;
    }

    /**
     * 解码
     *
     * @param data 通讯数据
     * @return 解码后的字符串
     */
    public static String decode(String data) {
        char ch1 = data.charAt(0);
        // Example: a reply starting with "3" loses its first character and last three, the middle
        // is Base64-decoded, and the inner string's final digit, say 2, then drops that digit and
        // the first two characters before the second decode.
        int round2 = Character.getNumericValue(ch1);
        data = data.substring(1, data.length() - round2);
        byte[] rawBytes = Base64.decode(data.replace('|', '='), Base64.DEFAULT);
        String raw = new String(rawBytes);
        char ch2 = raw.charAt(raw.length() - 1);
        int round1 = Character.getNumericValue(ch2);
        raw = raw.substring(round1, raw.length() - 1);
        byte[] bts = Base64.decode(raw.replace('|', '='), Base64.DEFAULT);
        String result = new String(bts);
        return result;
    }
}
