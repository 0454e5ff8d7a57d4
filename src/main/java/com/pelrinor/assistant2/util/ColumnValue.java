package com.pelrinor.assistant2.util;

/**
 * 列名和数据值对
 */
public class ColumnValue {

    public String column;

    public String value;

    final DbHelper owner;

    public ColumnValue(DbHelper outer, String key, Object obj) {
        this.owner = outer;
        this.column = key;
        // A null obj throws NullPointerException here.
        this.value = obj.toString();
    }
}
