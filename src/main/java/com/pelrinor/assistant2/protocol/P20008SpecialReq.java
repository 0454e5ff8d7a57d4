/*
 * Requests page 1 of a list with thirty rows; id is left at 0.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 请求应用列表的 Request 对象
 */
public class P20008SpecialReq
{
    private int protocol = 20008;
    private int rows = 30;
    private int page = 1;
    private int id;
}
