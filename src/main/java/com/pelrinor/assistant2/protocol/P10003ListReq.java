/*
 * Article list request that walks pages by changing its own page counter.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求文章列表的Request对象
 */
public class P10003ListReq implements Request
{
    private int protocol = 10003;
    private int rows = 30;
    private int page = 1;

    /**
     * Each paging method changes this instance and returns it, so calls chain; e.g.
     * reset().nextPage() leaves page at 2.
     */
    public P10003ListReq nextPage()
    {
        this.page += 1;
        return this;
    }

    public P10003ListReq prePage()
    {
        this.page -= 1;
        return this;
    }

    public P10003ListReq reset()
    {
        this.page = 1;
        return this;
    }
}
