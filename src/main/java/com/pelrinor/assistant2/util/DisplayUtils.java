/*
 * Converts density-independent sizes to whole pixels.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;

/**
 * 显示尺寸工具类
 */
public class DisplayUtils {

    /**
     * dp转换为px
     */
    public static int dipToPx(Context context, float dip) {
        // +0.5 rounds: 3dp at density 1.5 is 4.5, giving 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
