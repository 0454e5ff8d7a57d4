// Stand-in for the old Weibo share SDK's share request (SendMultiMessageToWeiboRequest), a jar
// no package registry serves, under the obfuscated name `i` the app uses. Only the fields the
// app sets: a = the transaction id, b = the message.
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.h;

public class i {

    public String a;
    public h b;
}
