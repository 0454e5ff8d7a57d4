// Stand-in for the QQ open SDK's entry object (com.tencent.tauth.Tencent), a vendor jar no
// package registry serves. Only what the app calls:
//   Tencent.createInstance(String appId, Context)        creates the instance,
//   shareToQQ(Activity, Bundle, IUiListener)             shares to QQ,
//   onActivityResult(int requestCode, int resultCode, Intent data)  takes an activity result.
// It acts as if QQ were installed: a share is accepted, kept in lastShareParams (a copy of the
// Bundle, with the app id in lastAppId, for tests to read) and reported to the listener as
// complete, at once, with an empty JSONObject.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    /** The parameters of the last share request handed over (a copy), or null. */
    public static volatile Bundle lastShareParams;

    /** The app id of the instance that took the last share request, or null. */
    public static volatile String lastAppId;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params == null ? new Bundle() : new Bundle(params);
        lastAppId = appId;
        if (listener != null) {
            listener.onComplete(new JSONObject());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are reported when the share is accepted, so nothing comes back this way.
    }
}
