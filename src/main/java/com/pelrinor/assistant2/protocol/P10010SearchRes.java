package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 响应搜索结果的Response对象
 */
public class P10010SearchRes extends Response{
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
        // True while the current page is below total. For example, page 2 of total 3 gives true
        // and page 3 gives false.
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
     * 获取文章发表时间的时间戳
     * @param index
     * @return
     */
    public long getDate(int index)
    {
        // addtime is held in a long and returned unchanged.
        return datas.get(index).addtime;
    }

    /**
     * 文章 标题
     * @param index
     * @return
     */
    public String getTitle(int index)
    {
        return datas.get(index).title;
    }

    /**
     * 文章展示图片
     * @param index
     * @return
     */
    public String getImgUrl(int index)
    {
        // images is returned as received; the host from getHost is not prepended here.
        return datas.get(index).images;
    }

    /**
     * 阅读数量
     * @param index
     * @return
     */
    public int getReadCount(int index)
    {
        return datas.get(index).num;
    }

    /**
     * 文章摘要
     * @param index
     * @return
     */
    public String getSummary(int index)
    {
        return datas.get(index).summary;
    }

    /**
     * 文章相关的游戏
     * @param index
     * @return
     */
    public int getGame(int index)
    {
        return datas.get(index).game;
    }

    /**
     * data子域结构的封装实体类
     */
    class Data implements Serializable {
        /**
         * Field names must match the JSON keys of each result item. columns, special and infotype
         * are parsed but have no getter.
         */
        int id, columns, special, num, infotype, game;
        long addtime;
        String title, summary, images;
    }
}
