/*
 * Requests the first page of app categories, thirty rows per page.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求应用分类列表的 Request 对象
 */
public class P20003AppCategoryReq
{
    private int protocol = 20003;
    private int rows = 30;
    private int page = 1;
}
