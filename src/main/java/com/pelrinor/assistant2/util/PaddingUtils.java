package com.pelrinor.assistant2.util;

import java.util.Random;

/**
 * 填充字符工具类
 */
public class PaddingUtils {

    /**
     * 取得填充字符串
     *
     * @param n   填充字符数
     * @param src 取字符的字符串
     * @return 从src中随机取出的n个字符
     */
    public static String pad(int n, String src) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(src.charAt(random.nextInt(src.length())));
        }
        return sb.toString();
    }
}
