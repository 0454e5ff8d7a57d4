/*
 * Turns a millisecond timestamp into a Chinese "time ago" label. It takes the whole seconds
 * between now and the timestamp and uses integer division into seconds, minutes, hours, days,
 * 30-day months or 360-day years.
 */
package com.pelrinor.assistant2.util;

/**
 * 时间格式化工具类
 */
public class TimeFormatter {

    /**
     * 格式化时间
     *
     * @param longTime 毫秒时间戳
     * @return 格式化后的时间
     */
    public static String formatTimeAgo(long longTime) {
        String format = "";

        // 当前时间
        long nowTime = System.currentTimeMillis();
        // 相差秒数
        long diff = (nowTime - longTime) / 1000;

        // A timestamp in the future gives a negative diff, which falls into this first branch, for
        // example "-5秒前".
        if (diff < 60) {    //60秒内 显示：N秒前
            format = diff + "秒前";
        } else if (diff < 60 * 60) {    // 60分钟内为：N分钟前
            format = (diff / 60) + "分钟前";
        } else if (diff < 60 * 60 * 24) {    // 24小时内为：N小时前
            format = (diff / 3600) + "小时前";
        } else if (diff < 60 * 60 * 24 * 30) {  // 30天内为：N天前
            // Example: 90000 seconds passes the 86400 hour limit, so it shows 90000/86400 = 1 as
            // "1天前".
            format = (diff / (3600 * 24)) + "天前";
        } else if (diff < 60 * 60 * 24 * 30 * 12) { //12个月内为：N个月前
            format = (diff / (3600 * 24 * 30)) + "个月前";
        } else {  // 超过12个月则：N年前
            format = (diff / (3600 * 24 * 30 * 12)) + "年前";
        }
        return format;
    }
}
