// Stand-in for the old Weibo share SDK's multi-part message (WeiboMultiMessage), a jar no
// package registry serves, under the obfuscated name `h` the app uses. Only the two parts the
// app fills: a = the text part, c = the media (web page) part.
package com.sina.weibo.sdk.api;

public class h {

    public TextObject a;
    public WebpageObject c;
}
