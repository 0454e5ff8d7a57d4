// Stand-in for the old Weibo share SDK's response to a share (BaseResponse), a jar no package
// registry serves, under the obfuscated name `c` the app uses. Only the field the app reads:
// b = the error code (0 = success).
package com.sina.weibo.sdk.api.a;

public class c {

    public int b;

    public c(int errCode) {
        this.b = errCode;
    }
}
