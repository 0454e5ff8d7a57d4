/*
 * Holds game directory entries, each with an id, name and dir plus an article title, summary and
 * add time, all read by index.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏目录对应的 Response 对象
 */
public class P10015GameListRes extends Response
{
    private int total;
    private int page;
    private int records;
    private int count;
    private String host;
    private List<Data> datas;

    /**
     * datas must be present in the response; each getter below requires 0 <= index < this size.
     */
    public int getDataSize()
    {
        return datas.size();
    }

    public String getName(int index)
    {
        return datas.get(index).name;
    }

    public String getDir(int index)
    {
        return datas.get(index).dir;
    }

    public int getId(int index)
    {
        return datas.get(index).id;
    }

    public String getHost()
    {
        return host;
    }

    public String getArticleTitle(int index)
    {
        return datas.get(index).title;
    }

    public String getSummary(int index)
    {
        return datas.get(index).summary;
    }

    /**
     * Returns the entry's raw addtime value as a long, with no unit conversion done here.
     */
    public long getArticleAddTime(int index)
    {
        return datas.get(index).addtime;
    }

    class Data implements Serializable
    {
        int id;
        String name, dir, title, summary;
        long addtime;
    }
}
