/*
 * Requests the first page of game categories, thirty rows per page.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求游戏分类列表的Request对象
 */
public class P10002GameCategoryReq implements Request
{
    private int protocol = 10002;
    private int rows = 30;
    private int page = 1;
}
