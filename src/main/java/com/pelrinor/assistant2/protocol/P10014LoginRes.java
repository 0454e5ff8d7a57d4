/*
 * Adds two reply fields to Response, read only through getters with no setters.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 登录的 Response 对象
 */
public class P10014LoginRes extends Response{
    private String icon; // 头像路径，服务器根目录下
    private String nickname;

    public String getIcon()
    {
        return icon;
    }

    public String getNickname()
    {
        return nickname;
    }
}
