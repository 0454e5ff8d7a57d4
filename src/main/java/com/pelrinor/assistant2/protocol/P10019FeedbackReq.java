/*
 * Sends feedback text together with the mobile number and the device hash from DeviceUtils, all
 * fixed at construction under protocol 10019.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;

import com.pelrinor.assistant2.util.DeviceUtils;

/**
 * 反馈意见的 Request 对象
 */
public class P10019FeedbackReq implements Request
{
    private int protocol = 10019;
    private String deviceid;
    private String mobile;
    private String content;

    public P10019FeedbackReq(Context context, String mobile, String content)
    {
        deviceid = DeviceUtils.getDeviceHash(context);
        this.mobile = mobile;
        this.content = content;
    }
}
