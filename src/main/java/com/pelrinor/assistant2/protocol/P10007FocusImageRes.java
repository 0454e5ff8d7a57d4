/*
 * Holds a page of focus images; each entry's id, title, summary and image path are read by index,
 * with host returned on its own by getHost.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 响应焦点图片的Response对象
 */
public class P10007FocusImageRes extends Response{
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    /**
     * datas must be present in the response; each index getter below requires 0 <= index < this
     * size.
     */
    public int getDataSize()
    {
        return datas.size();
    }

    public int getId(int index)
    {
        return datas.get(index).id;
    }

    public String getImgUrl(int index)
    {
        return datas.get(index).images;
    }

    public String getTitle(int index)
    {
        return datas.get(index).title;
    }

    public String getSummary(int index)
    {
        return datas.get(index).summary;
    }

    public String getHost()
    {
        return host;
    }

    /**
     * data 数据域的结构封装实体类
     */
    class Data implements Serializable {
        int id;
        String title, images, summary;
    }
}
