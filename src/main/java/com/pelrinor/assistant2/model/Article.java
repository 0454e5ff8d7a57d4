package com.pelrinor.assistant2.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing fields changes the computed one. Files
 * written before such a change no longer load, and SerialStore.readObject then returns null.
 */
public class Article implements Serializable {

    /**
     * 序号
     */
    private int index;

    /**
     * 标题
     */
    private String title = "";

    /**
     * 表示文章中图片的网络路径
     */
    private String imgUrl = "";

    /**
     * 可用时间
     */
    private String date = "";

    /**
     * 文章正文
     */
    private String article = "";

    /**
     * 类型
     */
    private String type = "";

    /**
     * 第一参数
     */
    private String par1 = "";

    /**
     * 第二参数
     */
    private String par2 = "";

    /**
     * 订阅时间
     */
    private long timestamp;

    /**
     * 取得类型
     *
     * @return 类型
     */
    public String getType() {
        // Every string field starts as "", so a getter returns null only after a setter was given
        // null.
        return type;
    }

    /**
     * 设置序号
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置订阅时间
     */
    public void setTimestamp(long timestamp) {
        // Stays 0 until set; no unit is fixed here.
        this.timestamp = timestamp;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置第一参数
     *
     * @param par1 第一参数
     */
    public void setPar1(String par1) {
        // par1 and par2 carry no meaning in this class; callers decide how to use them.
        this.par1 = par1;
    }

    /**
     * 取得第一参数
     *
     * @return 第一参数
     */
    public String getPar1() {
        return par1;
    }

    /**
     * 设置第二参数
     *
     * @param par2 第二参数
     */
    public void setPar2(String par2) {
        this.par2 = par2;
    }

    /**
     * 取得第二参数
     *
     * @return 第二参数
     */
    public String getPar2() {
        return par2;
    }

    /**
     * 取得序号
     */
    public int getIndex() {
        return index;
    }

    /**
     * 取得标题
     *
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 取得文章中图片的网络url
     *
     * @return 图片url
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置文章中图片的网络url
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 取得可用时间
     *
     * @return 可用时间
     */
    public String getDate() {
        return date;
    }

    /**
     * 设置可用时间
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 取得文章正文
     *
     * @return 正文
     */
    public String getArticle() {
        return article;
    }

    /**
     * 设置文章正文
     */
    public void setArticle(String article) {
        this.article = article;
    }

    /**
     * 取得订阅时间
     */
    public long getTimestamp() {
        return timestamp;
    }
}
