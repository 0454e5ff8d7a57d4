/*
 * Holds one page of focus categories, each entry carrying only an id and a name, along with paging
 * counters.
 */
package com.pelrinor.assistant2.protocol;

import java.util.List;

/**
 * 服务器返回的焦点应用分类列表的 Response 对象
 */
public class P20004FocusCategoryRes extends Response
{
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    class Data
    {
        int id;
        String name;
    }
}
