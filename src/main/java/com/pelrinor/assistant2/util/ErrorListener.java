/*
 * Volley error callback for one ApiRequest: it logs the error with an empty tag and passes the
 * VolleyError to that request's onError.
 */
package com.pelrinor.assistant2.util;

import android.util.Log;

import com.android.volley.VolleyError;
import com.pelrinor.assistant2.api.ApiRequest;

/**
 * 请求失败
 */
class ErrorListener implements com.android.volley.Response.ErrorListener {
    final RequestManager manager;
    final ApiRequest request;

    ErrorListener(RequestManager manager, ApiRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError err) {
        Log.e("", err.getMessage(), err);
        request.onError(err);
    }
}
