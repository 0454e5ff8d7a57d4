/*
 * Carries the data for one list entry. It holds display fields (index, title, summary, url), two
 * independent flags for highlight and favourite, a refresh timestamp, and integer status, count
 * and total values. It is a plain mutable holder: each setter stores its argument as given and
 * each getter returns the field, with no validation or derived state.
 */
package com.pelrinor.assistant2.model;

/**
 * 列表条目信息
 */
public class ItemInfo {

    /**
     * 序号
     */
    private int index;

    /**
     * 标题
     */
    private String title;

    /**
     * 摘要
     */
    private String summary;

    /**
     * url
     */
    private String url;

    /**
     * 高亮标识
     */
    private boolean enabled;

    /**
     * 刷新时间
     */
    private long timestamp;

    /**
     * 条数
     */
    private int count;

    /**
     * 状态
     */
    private int status;

    /**
     * 总量
     */
    private int total;

    /**
     * 收藏标识
     */
    private boolean selected;

    /**
     * 设置序号
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 取得序号
     */
    public int getIndex() {
        return index;
    }

    /**
     * 设置用于展示的标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 取得用于展示的标题
     */
    public String getTitle() {
        return title;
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

    /**
     * 设置刷新时间
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 取得刷新时间
     */
    public long getTimestamp() {
        return timestamp;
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
     * 设置是否启用高亮
     *
     * @param enabled true-高亮；
     *                false-不高亮
     */
    public void setEnabled(boolean enabled) {
        // The highlight flag is separate from the favourite flag in selected; setting one leaves
        // the other untouched, and both start as false.
        this.enabled = enabled;
    }

    /**
     * 取得是否启用高亮
     *
     * @return true-高亮；
     * false-不高亮
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置状态
     */
    public void setStatus(int status) {
        // Status is kept as a raw int with no range check and is 0 until set.
        this.status = status;
    }

    /**
     * 取得状态
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 设置总量
     */
    public void setTotal(int total) {
        // total and count are stored independently, and nothing here keeps count within total.
        this.total = total;
    }

    /**
     * 设置数量
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 是否被收藏
     *
     * @return true-收藏，false-不收藏
     */
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * 设置收藏标识 true-收藏 false-不收藏
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
