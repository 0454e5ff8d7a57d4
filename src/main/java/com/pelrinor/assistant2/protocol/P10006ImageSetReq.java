/*
 * Asks, with protocol 10006, for the image set of one item; the no-argument constructor leaves id
 * at 0.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求文章内容的Request对象
 */
public class P10006ImageSetReq implements Request{
    private int protocol = 10006;
    private int id;

    public  P10006ImageSetReq()
    {

    }

    public P10006ImageSetReq(int id)
    {
        this.id = id;
    }
}
