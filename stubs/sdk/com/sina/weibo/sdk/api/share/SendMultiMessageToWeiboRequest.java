// Stand-in for the old Weibo share SDK's share request
// (com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest), a jar no package registry
// serves. Only the fields the app sets: transaction = the transaction id, multiMessage = the
// message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public WeiboMultiMessage multiMessage;
}
