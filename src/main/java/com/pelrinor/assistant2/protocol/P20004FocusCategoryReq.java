/*
 * Requests the first page of focus categories, thirty rows per page.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求焦点应用分类列表的 Request 对象
 */
public class P20004FocusCategoryReq
{
    private int protocol = 20004;
    private int rows = 30;
    private int page = 1;
}
