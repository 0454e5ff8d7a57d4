// Stand-in for the old Weibo share SDK's multi-part message
// (com.sina.weibo.sdk.api.WeiboMultiMessage), a jar no package registry serves. Only the two
// parts the app fills: textObject = the text part, mediaObject = the media (web page) part.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public WebpageObject mediaObject;
}
