/*
 * Stores saved game zones in the myzones table as Article objects. saveZone replaces a row,
 * getZones lists the rows of a group, isCollected tests whether a row exists and deleteZone
 * removes one. Each call opens its own DbHelper, calls reset() before building its statement and
 * closes the helper afterwards. A row is identified by id together with type, and type holds the
 * Article's article field.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.database.Cursor;

import com.pelrinor.assistant2.model.Article;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 游戏专区相关数据库接口
 */
public class ZoneDao
{
    /**
     * type must be non-null. "我的专区" selects only that group, and any other value selects every
     * other group, newest createtime first.
     */
    public static List<Article> getZones(Context context, String type)
    {
        List<Article> list = new ArrayList<Article>();
        DbHelper db = DbHelper.newInstance(context);
        db.reset();
        String sql = "select * from myzones";
        if (type.equals("我的专区"))
            sql += " where type='我的专区'";
        else
            sql += " where type<>'我的专区'";
        sql += "  order by createtime desc";
        Cursor cursor = db.query(sql);
        if (cursor.moveToFirst())
        {
            do
            {
                Article article = new Article();
                // Columns map to shifted setters (article to setDate, type to setArticle, par1 to
                // setType, par2 to setPar1, par3 to setPar2). This is the exact inverse of
                // saveZone, so a saved Article reads back with the same fields.
                article.setIndex(db.getInt(cursor, "id"));
                article.setTitle(db.getString(cursor, "name"));
                article.setDate(db.getString(cursor, "article"));
                article.setImgUrl(db.getString(cursor, "imgurl"));
                article.setTimestamp(db.getLong(cursor, "date"));
                article.setArticle(db.getString(cursor, "type"));
                article.setType(db.getString(cursor, "par1"));
                article.setPar1(db.getString(cursor, "par2"));
                article.setPar2(db.getString(cursor, "par3"));
                list.add(article);
            } while (cursor.moveToNext());
        }
        db.close();
        return list;
    }

    public static void saveZone(Context context, Article zone)
    {
        // Deleting the row with the same id and type first makes saving a replace. The fresh
        // createtime moves a re-saved zone to the top of the getZones order.
        deleteZone(context, zone.getIndex() + "", zone.getArticle());
        DbHelper db = DbHelper.newInstance(context);
        db.reset();
        db.addValue("id", zone.getIndex());
        db.addValue("name", zone.getTitle());
        db.addValue("article", zone.getDate());
        db.addValue("createtime", new Date().getTime());
        db.addValue("date", zone.getTimestamp());
        db.addValue("imgurl", zone.getImgUrl());
        db.addValue("type", zone.getArticle());
        db.addValue("par1", zone.getType());
        db.addValue("par2", zone.getPar1());
        db.addValue("par3", zone.getPar2());
        db.insert("myzones");
        db.close();
    }

    public static boolean isCollected(Context context, String id, String type)
    {
        DbHelper db = DbHelper.newInstance(context);
        db.reset();
        String sql = "select * from myzones where id=? and type=?";
        Cursor cursor = db.queryWithArgs(sql, new String[]{ id, type });
        boolean result = cursor.getCount() > 0;
        db.close();
        return result;
    }

    public static void deleteZone(Context context, String id, String type)
    {
        DbHelper db = DbHelper.newInstance(context);
        db.reset();
        db.whereClause = "id=? and type=?";
        // The conditions are added in the order id, then type, which matches the order of the ?
        // marks in whereClause.
        db.addCondition("id", id);
        db.addCondition("type", type);
        db.delete("myzones");
        db.close();
    }
}
