/*
 * Holds one zone entry: an ordering index, the zone name, an image URL, an availability date
 * string, a type and a subscription timestamp. Each setter stores its value as given, with no
 * validation.
 */
package com.pelrinor.assistant2.model;

public class ZoneItem {

    /**
     * 序号
     */
    private int index;

    /**
     * 所属专区名称
     */
    private String name;

    /**
     * 表示所属专区的图片网络路径
     */
    private String imgUrl;

    /**
     * 可用时间
     */
    private String date;

    /**
     * 类型
     */
    private String type;

    /**
     * 订阅时间
     */
    private long timestamp;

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
     * 设置所属专区名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 取得所属专区名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置表示所属专区的图片网络路径
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 取得表示所属专区的图片网络路径
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置可用时间
     */
    public void setDate(String date) {
        // The date stays free text and is never parsed, so getDate returns whatever format the
        // caller supplied.
        this.date = date;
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
     * 设置类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置订阅时间
     */
    public void setTimestamp(long timestamp) {
        // The timestamp is kept as a long exactly as passed; this class does not fix its unit.
        this.timestamp = timestamp;
    }
}
