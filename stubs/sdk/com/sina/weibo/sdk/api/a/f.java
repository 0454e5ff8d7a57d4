// Stand-in for the old Weibo share SDK's response handler (IWeiboHandler.Response), a jar no
// package registry serves, under the obfuscated name `f` the app implements: a(c) receives the
// response to a share.
package com.sina.weibo.sdk.api.a;

public interface f {

    void a(c response);
}
