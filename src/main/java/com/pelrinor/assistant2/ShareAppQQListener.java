/*
 * Receives share results from the share SDK for the share-app screen. An error toasts the SDK's
 * error code, message and detail, and a cancel toasts a fixed text. On completion the result is
 * cast to JSONObject and handed to doComplete, which does nothing in this class.
 */
package com.pelrinor.assistant2;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ share result listener for share app screen.
 */
class ShareAppQQListener implements IUiListener {

    final ShareAppActivity activity;

    ShareAppQQListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        doComplete((JSONObject) o);
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(activity.getApplicationContext(), "onError:" + "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
    }

    protected void doComplete(JSONObject response) {

    }
}
