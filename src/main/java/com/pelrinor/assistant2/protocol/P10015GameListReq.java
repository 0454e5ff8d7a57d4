/*
 * Requests the game directory, optionally filtered by keyword; setKeyword returns this for
 * chaining.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 游戏目录对应的 Request 对象
 */
public class P10015GameListReq implements Request
{
    private int protocol = 10015;
    private String keyword;

    public P10015GameListReq setKeyword(String keyword)
    {
        this.keyword = keyword;
        return this;
    }
}
