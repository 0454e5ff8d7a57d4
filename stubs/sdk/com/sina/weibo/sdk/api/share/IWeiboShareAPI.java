// Stand-in for the old Weibo share SDK's API object
// (com.sina.weibo.sdk.api.share.IWeiboShareAPI), a jar no package registry serves. Only what the
// app calls:
//   registerApp()                                          registers the app,
//   handleWeiboResponse(Intent, IWeiboHandler.Response)    hands a returned intent to the
//                                                          response handler,
//   isWeiboAppInstalled()                                  whether the Weibo app is installed,
//   isWeiboAppSupportAPI()                                 whether the installed Weibo app
//                                                          supports this share,
//   sendRequest(Activity, SendMultiMessageToWeiboRequest)  sends a share request.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
