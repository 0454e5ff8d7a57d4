/*
 * Changes the nickname for a mobile number; the constructor computes the device hash from
 * DeviceUtils and sends it along with the new name.
 */
package com.pelrinor.assistant2.protocol;

import android.content.Context;

import com.pelrinor.assistant2.util.DeviceUtils;

/**
 * 修改用户昵称的 Request 对象
 */
public class P10021NicknameReq implements Request
{
    private int protocol = 10021;
    private String deviceid;
    private String mobile;
    private String nickname;

    public P10021NicknameReq(Context context, String mobile, String nickname)
    {
        deviceid = DeviceUtils.getDeviceHash(context);
        this.mobile = mobile;
        this.nickname = nickname;
    }
}
