/*
 * Pairs a column name with the string form of a value, which DbHelper uses as an insert value, a
 * delete argument or a column type name.
 */
package com.pelrinor.assistant2.util;

/**
 * 列名和数据值对
 */
public class ColumnValue {

    public String column;

    public String value;

    final DbHelper owner;

    public ColumnValue(DbHelper owner, String key, Object value) {
        this.owner = owner;
        this.column = key;
        // A null value throws NullPointerException here.
        this.value = value.toString();
    }
}
