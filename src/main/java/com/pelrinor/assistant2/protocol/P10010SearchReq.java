/*
 * Search request for page 1 with thirty rows per page; setKeyword returns this so it can be
 * chained.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求搜索结果的 Request 对象
 */
public class P10010SearchReq implements Request
{
    private int protocol = 10010;
    private int rows = 30;
    private int page = 1;
    private String keyword;

    public P10010SearchReq setKeyword(String keyword)
    {
        this.keyword = keyword;
        return this;
    }
}
