package com.pelrinor.assistant2.util;

import android.util.Log;

import com.a.a.aa;
import com.pelrinor.assistant2.api.ApiRequest;

/**
 * 请求失败
 */
class ErrorListener implements com.a.a.u {
    final RequestManager manager;
    final ApiRequest request;

    ErrorListener(RequestManager manager, ApiRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void a(aa err) {
        // Logged with an empty tag before the request's onError receives it.
        Log.e("", err.getMessage(), err);
        request.onError(err);
    }
}
