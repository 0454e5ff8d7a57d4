/*
 * Article list request whose filters and paging are set by chained setters that change this
 * instance.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求文章列表的 Request 对象
 */
public class P10005ListReq implements Request
{
    private int protocol = 10005;
    private int rows = 12;
    private int page = 1;
    /**
     * type holds the sort order and is set through setOrder; setType writes infotype instead.
     */
    private String type = "addtime";
    private int infotype;
    private int game;
    private int column;
    private int special;

    public P10005ListReq nextPage()
    {
        this.page += 1;
        return this;
    }

    public P10005ListReq prePage()
    {
        this.page -= 1;
        return this;
    }

    /**
     * reset returns page to 1 and sets rows to 30, while a new request starts with 12 rows, so a
     * reset request asks for more items per page.
     */
    public P10005ListReq reset()
    {
        this.page = 1;
        this.rows = 30;
        return this;
    }

    public P10005ListReq setType(int type)
    {
        this.infotype = type;
        return this;
    }

    public P10005ListReq setOrder(String order)
    {
        this.type = order;
        return this;
    }

    /**
     * setGame returns nothing, so it cannot sit inside a setter chain.
     */
    public void setGame(int game_type)
    {
        this.game = game_type;
    }

    public P10005ListReq setRows(int count)
    {
        this.rows = count;
        return this;
    }
}
