// Stand-in for the old Weibo share SDK's factory (WeiboShareSDK), a jar no package registry
// serves, under the obfuscated name `o` the app uses: o.a(Context, appKey) creates the API
// object. That object acts as if the Weibo app were installed and supported the share: it
// accepts every request and keeps the last one in lastRequest (with its app key in
// lastAppKey) for tests to read. A returned intent carrying the int extra EXTRA_ERR_CODE is
// handed to the response handler as a response with that error code; other intents are not.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class o {

    /** The int extra of an intent that a(Intent, f) turns into a response (0 = success). */
    public static final String EXTRA_ERR_CODE = "stand_in.weibo.err_code";

    /** The last share request handed over, or null. */
    public static volatile i lastRequest;

    /** The app key of the API object that took the last share request, or null. */
    public static volatile String lastAppKey;

    private o() {
    }

    public static g a(Context context, String appKey) {
        return new Api(appKey);
    }

    private static final class Api implements g {
        private final String appKey;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean c() {
            return true;
        }

        @Override
        public boolean a(Intent intent, f handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            handler.a(new c(intent.getIntExtra(EXTRA_ERR_CODE, 0)));
            return true;
        }

        @Override
        public boolean a() {
            return true;
        }

        @Override
        public boolean b() {
            return true;
        }

        @Override
        public boolean a(Activity activity, i request) {
            if (request == null) {
                return false;
            }
            lastRequest = request;
            lastAppKey = appKey;
            return true;
        }
    }
}
