/*
 * Registration request carrying mobile number, password, a random value and the device hash; the
 * constructor also reads the channel ID from the app's manifest metadata.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pelrinor.assistant2.util.DeviceUtils;

/**
 * 注册成为用户的 Request 对象
 */
public class P10013RegisterReq implements Request
{
    private int protocol = 10013;
    private String deviceid;
    private String mobile;
    private String password;
    private String random;
    private String channel;

    public P10013RegisterReq(Context context, String mobile, String password,
                             String random)
    {
        deviceid = DeviceUtils.getDeviceHash(context);
        this.mobile = mobile;
        this.password = password;
        this.random = random;

        // 获取渠道号
        ApplicationInfo ai = null;
        try
        {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // getInt yields 0 when TD_CHANNEL_ID is missing, and if the package lookup fails,
            // channel stays null; the install request reads the channel the same way, so both
            // report the same value.
            channel = ai.metaData.getInt(
                    "TD_CHANNEL_ID") + "";
        } catch (PackageManager.NameNotFoundException e)
        {
        }

    }
}
