// Stand-in for the old Weibo share SDK's factory (com.sina.weibo.sdk.api.share.WeiboShareSDK), a
// jar no package registry serves: WeiboShareSDK.createWeiboAPI(Context, appKey) creates the API
// object. That object acts as if the Weibo app were installed and supported the share: it
// accepts every request and keeps the last one in lastRequest (with its app key in
// lastAppKey) for tests to read. A returned intent carrying the int extra EXTRA_ERR_CODE is
// handed to the response handler as a response with that error code; other intents are not.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {

    /** The int extra of an intent that handleWeiboResponse turns into a response (0 = success). */
    public static final String EXTRA_ERR_CODE = "stand_in.weibo.err_code";

    /** The last share request handed over, or null. */
    public static volatile SendMultiMessageToWeiboRequest lastRequest;

    /** The app key of the API object that took the last share request, or null. */
    public static volatile String lastAppKey;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final String appKey;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            handler.onResponse(new BaseResponse(intent.getIntExtra(EXTRA_ERR_CODE, 0)));
            return true;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (request == null) {
                return false;
            }
            lastRequest = request;
            lastAppKey = appKey;
            return true;
        }
    }
}
