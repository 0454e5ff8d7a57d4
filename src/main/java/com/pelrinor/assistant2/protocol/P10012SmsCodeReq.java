/*
 * Requests a verification code for a mobile number, sending with it the device hash that
 * DeviceUtils computes from the given Context.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;

import com.pelrinor.assistant2.util.DeviceUtils;

/**
 * 请求验证码的 Request 对象
 */
public class P10012SmsCodeReq implements Request
{
    private int protocol = 10012;
    private String deviceid;
    private String mobile;

    public P10012SmsCodeReq(Context context, String mobile)
    {
        deviceid = DeviceUtils.getDeviceHash(context);
        this.mobile = mobile;
    }
}
