/*
 * Builds a lowercase device identifier by hashing the Android ID, the telephony device ID and the
 * Wi-Fi MAC address together, with "unknown" in place of each part that is missing.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 获取设备唯一的id
 */
public class DeviceUtils {

    public static String getDeviceHash(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (null == androidId) androidId = "unknown";
        String deviceId = tm.getDeviceId() == null ? "unknown" : tm.getDeviceId();
        String mac = "unknown";
        // The address is read whether Wi-Fi is on or off; the user's Wi-Fi state is left alone.
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo != null) {
            mac = wifiInfo.getMacAddress();
        }

        // The three parts are joined with no separator, so a null MAC from getMacAddress enters
        // the text as "null". If HashUtil gives null, the method returns "unknown" instead of a
        // lowercased hash.
        String hash = HashUtil.hash(androidId + deviceId + mac);
        if (null != hash) hash = hash.toLowerCase();
        else hash = "unknown";
        return hash;
    }

}
