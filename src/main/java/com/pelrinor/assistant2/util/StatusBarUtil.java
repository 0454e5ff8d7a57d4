/*
 * Asks the window for dark status bar icons by calling a method named romUI_setDarkStatusIcon,
 * looked up by reflection on android.view.Window, and returns false when the method is missing or
 * the call throws.
 */
package com.pelrinor.assistant2.util;

import android.view.Window;

import java.lang.reflect.Method;

/**
 * 屏幕状态栏颜色工具类
 */
public class StatusBarUtil {

    /**
     * 兼容浅颜色状态栏字体显示方法
     *
     * @param window Window
     * @return true-设置成功， false-设置失败
     */
    public static boolean setLightStatusBar(Window window) {
        try {
            Class windowClass = Class.forName("android.view.Window");
            Method method = windowClass.getMethod("romUI_setDarkStatusIcon", boolean.class);
            method.invoke(window, true);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
