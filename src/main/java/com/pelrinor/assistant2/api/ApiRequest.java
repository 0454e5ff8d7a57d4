/*
 * Wraps one API call around a Gson-serialised request. The constructor turns the request into
 * JSON, passes it through PayloadCodec.encode and places the result in the data query parameter of
 * an HTTP URL. The host comes from the assistant2.api.host system property. A concrete subclass
 * fixes T and implements the callbacks: parseResponse decodes the reply, parses it into T and
 * hands it to onSuccess, while transport failures arrive through onError.
 */
package com.pelrinor.assistant2.api;

import com.google.gson.Gson;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.protocol.Response;
import com.pelrinor.assistant2.util.PayloadCodec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础网络请求。
 */
public abstract class ApiRequest<T extends Response> {

    /**
     * url
     */
    private String url;

    /**
     * gson解析器
     */
    private Gson gson = new Gson();

    /**
     * 构造函数
     *
     * @param request 请求数据
     */
    public ApiRequest(Request request) {
        // The host property is read once, when the request is built, so a later change affects
        // only requests built after it.
        url = "http://" + System.getProperty("assistant2.api.host", "203.0.113.1") + "/apis?data=" + PayloadCodec.encode(gson.toJson(request));
    }

    /**
     * 取得响应数据的类型
     */
    private Type getResponseType() {
        // The type argument is taken from this class's direct generic superclass, so a subclass
        // must extend ApiRequest<SomeResponse> itself; a raw subclass makes the cast to
        // ParameterizedType throw ClassCastException.
        return ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * 取得请求的url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 请求成功。
     *
     * @param response 解析后的响应数据
     */
    public abstract void onSuccess(T response);

    /**
     * 请求失败。
     *
     * @param e 错误信息
     */
    public abstract void onError(Exception e);

    /**
     * 对返回的通讯数据进行解码和解析。
     *
     * @param data 返回的通讯数据
     */
    public void parseResponse(String data) {
        String json = PayloadCodec.decode(data);
        T t = (T) gson.fromJson(json, getResponseType());
        onSuccess(t);
    }
}
