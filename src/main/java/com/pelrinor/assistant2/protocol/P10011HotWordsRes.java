/*
 * Holds a list of hot words read by index; only the name of each entry is exposed.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 响应热词列表的Response对象
 */
public class P10011HotWordsRes extends Response{
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    /**
     * 获取data域中数据数量
     * @return
     */
    public int getDataSize()
    {
        // Throws NullPointerException if the response had no datas; valid indexes for getName run
        // from 0 to this size minus 1.
        return datas.size();
    }

    /**
     * 获取热词
     * @param index
     * @return
     */
    public String getName(int index)
    {
        return datas.get(index).name;
    }

    /**
     * 数据域的实体结构数据类型
     */
    class Data implements Serializable {
        int id;
        String name;
    }
}
