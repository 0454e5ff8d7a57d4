/*
 * Carries the client version to ask, under protocol 10001, whether an update is available.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 向服务器查询更新地址的 Request 对象
 */
public class P10001UpdateReq implements Request
{
    private int protocol = 10001;
    private String version;

    public P10001UpdateReq(String version)
    {
        this.version = version;
    }
}
