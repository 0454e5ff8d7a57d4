// Stand-in for the old Weibo share SDK's handler interfaces
// (com.sina.weibo.sdk.api.share.IWeiboHandler), a jar no package registry serves. Only the one
// the app implements: Response, whose onResponse(BaseResponse) receives the response to a share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {

        void onResponse(BaseResponse response);
    }
}
