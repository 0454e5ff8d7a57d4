/*
 * Holds one item's image set and builds absolute addresses by joining host with each relative
 * path.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 响应文章内容的Response对象
 */
public class P10006ImageSetRes extends Response{
    private String host;
    private Data datas;

    /**
     * 获取文章的ID
     * @return
     */
    public int getId()
    {
        return datas.id;
    }

    public String[] getImgSet()
    {
        String[] urls = null;

        // 获取组图数量动态初始化url数组
        int size = datas.content.length;
        urls = new String[size];
        for(int i = 0; i < size; i++)
            urls[i] = "http://" + host + datas.content[i];
        return urls;
    }

    /**
     * 获取文章里面的组图数量
     * @return
     */
    public int getImgSetCount()
    {
        return datas.content.length;
    }

    /**
     * datas数据域结构的封装实体类
     */
    class Data{
        int id;
        String[] content;
        String title;
    }
}
