/*
 * Builds the device registration request in one constructor pass: it reads identifiers from
 * TelephonyManager, WifiManager and Settings.Secure, package data from PackageManager, and model
 * and serial from Build, then stores each in a field. Android ID, IMEI, MAC, phone number and
 * ICCID become the text unknown when the system returns null. The device hash is computed from
 * android ID, IMEI and MAC joined in that order. Nothing is shared between instances, and the only
 * requirement is a valid Context at construction.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;
import com.pelrinor.assistant2.util.AppInfoUtils;
import com.pelrinor.assistant2.util.HashUtil;
import com.pelrinor.assistant2.util.StorageUtils;

/**
 * 向服务器注册设备的 Request 对象
 */
public class P10000InstallReq implements Request
{
    /**
     * Fixed protocol code carried by every instance to mark this message as registration.
     */
    private int protocol = 10000;

    /**
     * Serialized under the key package, which is a Java keyword and so cannot be the field name.
     */
    @SerializedName("package")
    private String apppackage;
    private String imei;
    private String msisdn;
    private String mac;
    private String iccid;
    private String disk;

    /**
     * Android手机参数：
     * 1、Android_id；手机imei；wifi mac
     * 由 android_id+imei+mac 计算出的哈希值（小写）
     */
    private String deviceid;

    private String itime;
    private String version;
    private String channel;
    private String ptype;
    private String sno;
    private int flag;
    private String reason;

    public P10000InstallReq(Context context)
    {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String mAndroidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if(mAndroidId == null)
            mAndroidId = "unknown";
        // 设备参数
        apppackage = context.getPackageName();
        imei = mTelephonyManager.getDeviceId();
        if(imei == null) imei = "unknown";

        // Wifi MAC地址（Wifi 关闭时照样读取，不改动 Wifi 状态）
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        if (mWifiInfo != null) mac = mWifiInfo.getMacAddress();
        if (mac == null) mac = "unknown"; // 获取MAC地址失败

        // Changing this order changes deviceid for the same device; e.g. android ID a1, IMEI 35
        // and MAC 02:00 join to a13502:00 before hashing.
        String originID = mAndroidId + imei + mac;
        deviceid = HashUtil.hash(originID);
        // Lower-casing keeps deviceid the same whatever case HashUtil returns; a null hash becomes
        // unknown instead.
        if (deviceid != null) deviceid = deviceid.toLowerCase();
        else deviceid = "unknown";

        disk = StorageUtils.getTotalStorageSize(context);
        version = AppInfoUtils.getVersionName(context);
        ptype = android.os.Build.MODEL; // 获取设备型号
        sno = android.os.Build.SERIAL;  // 获取序列号

        msisdn = mTelephonyManager.getLine1Number();  // 获取本机号码
        if (msisdn == null) msisdn = "unknown";

        iccid = mTelephonyManager.getSimSerialNumber(); // 获取SIM卡的ICCID
        if (iccid == null) iccid = "unknown";

        try
        {
            // firstInstallTime is milliseconds since the epoch, stored as text; if the package
            // lookup fails, itime stays null.
            itime = String.valueOf(context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e)
        {
        }
        flag = 1;
        reason = "";

        // 获取渠道号
        ApplicationInfo ai = null;
        try
        {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent, so channel is then the text 0;
            // adding an empty string turns the number into text.
            channel = ai.metaData.getInt("TD_CHANNEL_ID") + "";
        } catch (PackageManager.NameNotFoundException e)
        {
        }
    }
}
