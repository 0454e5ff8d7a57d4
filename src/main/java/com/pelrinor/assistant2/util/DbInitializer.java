/*
 * Builds the local tables through one DbHelper. It creates myzones with nine text columns, adds a
 * createtime column to myzones when it lacks one, creates hotwords with word and createtime
 * columns, and then closes the helper. Each step starts with reset so no pairs carry over from the
 * step before.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;

/**
 * 初始化数据表
 */
public class DbInitializer {

    /**
     * 初始化表
     */
    public static void createTables(Context context) {
        DbHelper db = new DbHelper(context);

        // 我的专区
        db.reset();
        db.addValue("id", "string");
        db.addValue("name", "string");
        db.addValue("imgUrl", "string");
        db.addValue("article", "string");
        db.addValue("date", "string");
        db.addValue("type", "string");
        db.addValue("par1", "string");
        db.addValue("par2", "string");
        db.addValue("par3", "string");
        // createTable skips a table that already exists, so repeated calls leave an existing
        // myzones unchanged.
        db.createTable("myzones");

        // 添加一列
        db.reset();
        // createtime is not in the list above, so this adds it to a freshly created table as well
        // as to an existing one that lacks it.
        db.addColumnIfMissing("myzones", "createtime", "string");

        // 搜索热词表
        db.reset();
        db.addValue("word", "string");
        db.addValue("createtime", "string");
        db.createTable("hotwords");

        db.close();
    }
}
