/*
 * Holds one page of game categories; callers read each entry's id and name by its position in
 * datas.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 响应游戏分类列表的Response对象
 */
public class P10002GameCategoryRes extends Response{
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    /**
     * datas is read without a null check, so the response must contain it; the index getters need
     * 0 <= index < this size.
     */
    public int getDataSize()
    {
        return datas.size();
    }

    public int getId(int index)
    {
        return datas.get(index).id;
    }

    public String getName(int index)
    {
        return datas.get(index).name;
    }

    /**
     * data 数据域的结构封装实体类
     */
    class Data implements Serializable {
        int id;
        String icon;
        String name;
        String times;
    }
}
