// Stand-in for the old Weibo share SDK's response to a share
// (com.sina.weibo.sdk.api.share.BaseResponse), a jar no package registry serves. Only the field
// the app reads: errCode = the error code (0 = success).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;

    public BaseResponse(int errCode) {
        this.errCode = errCode;
    }
}
