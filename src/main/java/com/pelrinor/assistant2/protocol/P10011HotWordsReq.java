/*
 * Requests the first nine hot words on page 1.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求热词列表的Request对象
 */
public class P10011HotWordsReq implements Request
{
    private int protocol = 10011;
    private int rows = 9;
    private int page = 1;
}
