/*
 * Requests three focus images from page 1 of type 1, optionally limited to one game through
 * setGame.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求焦点图片的 Request 对象
 */
public class P10007FocusImageReq implements Request
{
    private int protocol = 10007;
    private int rows = 3;
    private int page = 1;
    private int typeid = 1;
    private int game;

    public void setGame(int game)
    {
        this.game = game;
    }
}
