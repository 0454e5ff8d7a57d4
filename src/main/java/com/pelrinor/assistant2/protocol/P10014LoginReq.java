/*
 * Login request pairing mobile number and password with the device hash that DeviceUtils computes
 * at construction.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;

import com.pelrinor.assistant2.util.DeviceUtils;

/**
 * 登录的 Request 对象
 */
public class P10014LoginReq implements Request
{
    private int protocol = 10014;
    private String deviceid;
    private String mobile;
    private String password;

    public P10014LoginReq(Context context, String mobile, String password)
    {
        // The hash is taken once here, so it reflects the device as it was when the request was
        // built.
        deviceid = DeviceUtils.getDeviceHash(context);
        this.mobile = mobile;
        this.password = password;
    }
}
