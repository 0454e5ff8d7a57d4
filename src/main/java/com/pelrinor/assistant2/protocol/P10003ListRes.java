/*
 * Holds one page of articles with paging counters; callers read items by position, with indexes
 * from 0 to getDataSize() - 1.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 响应文章列表的Response对象
 */
public class P10003ListRes extends Response{
    /**
     * Compared with page to decide whether more pages remain.
     */
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    /**
     * 是否还能获取下一页内容
     * @return
     */
    public boolean canGetMore()
    {
        // True while the current page is below total; e.g. page 2 with total 3 gives true and page
        // 3 gives false, so total is treated as a page count.
        return page < total;
    }

    // ------ 数据封装域 ------

    public int getDataSize()
    {
        return datas.size();
    }

    /**
     * 用户访问共用的图片和内容主机IP
     * @return
     */
    public String getHost()
    {
        return host;
    }

    /**
     * 文章 ID
     * @param index
     * @return
     */
    public int getId(int index)
    {
        return datas.get(index).id;
    }

    /**
     * 文章 标题
     * @param index
     * @return
     */
    public String getName(int index)
    {
        return datas.get(index).name;
    }

    /**
     * 文章展示图片
     * @param index
     * @return
     */
    public String getIcon(int index)
    {
        return datas.get(index).icon;
    }

    /**
     * 阅读数量
     * @param index
     * @return
     */
    public int getReadCount(int index)
    {
        // num holds the read count of the article at that index.
        return datas.get(index).num;
    }

    /**
     * data子域结构的封装实体类
     */
    class Data implements Serializable {
        int id;
        String name;
        String icon;
        int num;
    }
}
