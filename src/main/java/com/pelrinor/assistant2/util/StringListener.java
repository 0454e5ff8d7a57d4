/*
 * Volley success callback for one ApiRequest: it sends an empty body to onError, strips a leading
 * byte order mark and hands the rest to parseResponse.
 */
package com.pelrinor.assistant2.util;

import com.pelrinor.assistant2.api.ApiRequest;

class StringListener implements com.android.volley.Response.Listener<String> {

    final RequestManager manager;
    
    final ApiRequest request;

    StringListener(RequestManager manager, ApiRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        // An empty body holds no reply to decode, so the request fails.
        if (response.isEmpty()) {
            request.onError(new com.android.volley.VolleyError("empty response"));
            return;
        }
        // 去除BOM头（字节顺序标识）
        char first = response.charAt(0);
        // 65279 is U+FEFF, the byte order mark; left in place, it would be the first character,
        // which PayloadCodec.decode reads as its count digit.
        if (65279 == first) {
            response = response.substring(1);
        }
        // 对返回字符串进行解析
        request.parseResponse(response);
    }
}
