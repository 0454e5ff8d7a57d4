/*
 * Holds one brief list entry: an ordering index, a title, a request path and a summary, each set
 * and read through a plain setter and getter with no checks.
 */
package com.pelrinor.assistant2.model;

/**
 * The strings start as null and the index as 0 until set, and values are stored exactly as passed.
 */
public class ItemBrief {

    /**
     * 序号
     */
    private int index;

    /**
     * 标题
     */
    private String title;

    /**
     * 请求路径
     */
    private String url;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 设置排列序号
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 取得排列序号
     */
    public int getIndex() {
        return index;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 取得标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置请求路径
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 取得请求路径
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置摘要
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 取得摘要
     */
    public String getSummary() {
        return summary;
    }
}
