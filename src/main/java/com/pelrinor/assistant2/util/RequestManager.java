/*
 * Process-wide holder of one Volley request queue, created on the first getInstance call. send
 * turns an ApiRequest into a Volley StringRequest for its URL. StringListener routes the reply
 * back to that request and ErrorListener routes failures.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;

import com.pelrinor.assistant2.api.ApiRequest;

/**
 * 网络请求管理器
 */
public class RequestManager {

    private static RequestManager instance;

    private com.android.volley.RequestQueue requestQueue;

    /**
     * 构造函数
     */
    private RequestManager(Context context) {
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
    }

    /**
     * 取得请求管理器实例
     */
    public static RequestManager getInstance(Context context) {
        if (null == instance) {
            // The application context is used, so the queue does not hold on to whatever context
            // the first caller passed.
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 发送请求
     *
     * @param request 网络请求数据
     */
    public void send(ApiRequest request) {
        // The three-argument StringRequest issues a GET, so the whole encoded payload travels in
        // the URL that ApiRequest built.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                request.getUrl(),
                new StringListener(this, request),
                new ErrorListener(this, request));
        requestQueue.add(stringRequest);
    }
}
