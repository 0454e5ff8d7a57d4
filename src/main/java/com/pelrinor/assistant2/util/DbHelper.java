/*
 * Wraps one SQLite database file opened through the Context. It offers raw queries, single or
 * batched writes, and a small builder for insert, delete and create-table statements. The builder
 * state is shared: addValue and addCondition append ColumnValue pairs to instance lists, insert,
 * createTable and delete read them, and reset clears them, so callers reset before each new
 * statement. Every write goes through executeBatch, which runs its statements in one transaction
 * under a static lock. The open handle and the latest query cursor are cached in fields and
 * released together by close.
 */
package com.pelrinor.assistant2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 本地数据库（SQLite）帮助类
 */
@SuppressLint("SdCardPath")
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Static file name used both by the SQLiteOpenHelper constructor and by openDatabase, so every
     * instance works on the same file.
     */
    private static String dbName = "database.db";

    /**
     * Cached handle, opened lazily by each query and write method when it is null or closed, and
     * released by close.
     */
    private SQLiteDatabase database;

    /**
     * Cursor from the most recent query or queryWithArgs call; close closes only the cursor held
     * here, so callers close earlier cursors themselves.
     */
    private Cursor cursor;

    /**
     * Text placed after "where" by delete; it must hold one ? for each added condition, in
     * addCondition order, because condition values are bound by position.
     */
    public String whereClause = "";

    public String sortOrder = "";
    // 写锁
    public static String dbLock = "dblock";

    // 数据值
    private ArrayList<ColumnValue> columns = new ArrayList<ColumnValue>();

    // 查询条件
    private ArrayList<ColumnValue> conditions = new ArrayList<ColumnValue>();

    // 批量操作的SQL语句
    private List<String> sqlStatements = new ArrayList<String>();

    // 批量操作的参数值集合
    private List<String[]> argsLists = new ArrayList<String[]>();

    // 上下文
    private Context context;

    /**
     * Same as the constructor: each call gives a new helper with its own cached handle and builder
     * lists.
     */
    public static DbHelper newInstance(Context context) {
        return new DbHelper(context);
    }

    /**
     * 构造函数
     */
    public DbHelper(Context context) {
        // Version 1 is passed and onCreate and onUpgrade are empty, so tables come from
        // createTable and addColumnIfMissing instead.
        super(context, dbName, null, 1);
        this.context = context;
    }


    /**
     * 运行查询
     *
     * @param sql 查询语句
     * @param args 参数值
     */
    public Cursor queryWithArgs(String sql, String[] args) {
        // Reopens only when there is no handle or it was closed; if openDatabase returns null, the
        // method returns null instead of a cursor.
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        if (database != null) {
            cursor = database.rawQuery(sql, args);
        }
        return database != null ? cursor : null;
    }


    public Cursor query(String sql) {
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        if (database != null) {
            // An empty argument array means the SQL must contain no ? placeholders.
            cursor = database.rawQuery(sql, new String[0]);
        }
        return database != null ? cursor : null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldver, int newver) {

    }

    @Override
    public void close() {
        // The cursor is closed before the database. SQLite and illegal-state exceptions from
        // either step are swallowed, so close can run repeatedly or after a partial failure.
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        } catch (SQLiteException e) {
        } catch (IllegalStateException ex) {
        }
        try {
            if (database != null && database.isOpen()) {
                database.close();
                // Clearing the field makes the next query or write open a fresh handle.
                database = null;
            }
        } catch (SQLiteException e) {
        } catch (IllegalStateException ex) {
        }
    }

    /**
     * 检查表是否存在
     */
    public boolean tableExists(String tablename) {
        boolean exists = false;
        if (tablename != null) {
            try {
                // Counts sqlite_master entries of type table or view with the trimmed name, so a
                // view of that name also counts as existing; the name is bound as an argument
                // rather than spliced into the SQL.
                Cursor cursor = queryWithArgs("select count(*) as c from Sqlite_master  where type in('table','view') and name = ? ",
                        new String[]{tablename.trim()});
                // count(*) yields one row, so the loop reads a single count. Any failure,
                // including a null cursor when the database cannot be opened, lands in the catch
                // and leaves the result false.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        exists = true;
                        break;
                    }
                }
                cursor.close();
                // This local cursor shadows the field, so nulling it leaves the field pointing at
                // the now-closed cursor, which close then skips through its isClosed check.
                cursor = null;
            } catch (Exception e) {
            }
        }
        return exists;
    }

    /**
     * 打开数据库，不存在时创建
     */
    public SQLiteDatabase openDatabase() {
        SQLiteDatabase database = null;
        try {
            // Opens or creates the named file in the app's private database directory; a SQLite or
            // illegal-state failure yields null, which each caller checks for.
            database = context.openOrCreateDatabase(dbName,
                    SQLiteDatabase.CREATE_IF_NECESSARY, null);
        } catch (SQLiteException e) {
        } catch (IllegalStateException ex) {
        }
        return database;
    }

    public String getString(Cursor cursor, String column) {
        // Gives an empty string both for a missing column and for SQL NULL, so callers cannot tell
        // those apart from a stored empty string.
        String value = "";
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            value = cursor.getString(index);
        }
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * 对数据库执行insert/update/delete
     */
    public void execSQL(String sql) {
        // Wraps the statement as a one-element batch with an empty argument array, so it still
        // runs inside executeBatch's transaction and lock.
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        if (database != null) {
            List<String> statements = new ArrayList<String>();
            List<String[]> args = new ArrayList<String[]>();
            statements.add(sql);
            args.add(new String[0]);
            executeBatch(statements, args);
        }
    }

    /**
     * 对数据库执行insert/update/delete
     */
    public void execSQLWithArgs(String sql, String[] args) {
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        if (database != null) {
            List<String> statements = new ArrayList<String>();
            List<String[]> batchArgs = new ArrayList<String[]>();
            statements.add(sql);
            // The caller's argument array becomes the only entry of the batch's argument list,
            // matched to the single statement by position.
            batchArgs.add(args);
            executeBatch(statements, batchArgs);
        }
    }

    public int getInt(Cursor cursor, String column) {
        String value = "0";
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            value = cursor.getString(index);
        }
        // A missing column, NULL or empty text gives 0; other text is parsed, so "42" gives 42
        // while "4.5" or an out-of-range number throws NumberFormatException.
        return Integer.valueOf(TextUtils.isEmpty(value) ? "0" : value);
    }

    public long getLong(Cursor cursor, String column) {
        String value = "0";
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            value = cursor.getString(index);
        }
        // Same rules as getInt over the long range, so "3000000000" parses here but would throw in
        // getInt.
        return Long.valueOf(TextUtils.isEmpty(value) ? "0" : value);
    }

    /**
     * 重设状态
     */
    public void reset() {
        // Must run before building each new statement, because insert, delete and createTable use
        // whatever pairs are still in the lists.
        columns.clear();
        conditions.clear();
        whereClause = "";
        sortOrder = "";
    }

    /**
     * 创建插入语句
     */
    public void insert(String tablename) {
        ArrayList<String> args = new ArrayList<String>();
        // Builds one placeholder per added value and binds the values in addValue order; for
        // example, id=1 and name=x give insert into t(id,name)values(?,?) with arguments
        // ["1","x"]. At least one value must be added first, or the trimming below yields text
        // that is not valid SQL.
        String sql = "insert into " + tablename + "(";
        String values = "values(";
        for (ColumnValue cv : columns) {
            sql += cv.column + ",";
            values += "?,";
            args.add(cv.value);
        }
        sql = sql.substring(0, sql.length() - 1) + ")";
        values = values.substring(0, values.length() - 1) + ")";
        sql += values;
        execSQLWithArgs(sql, args.toArray(new String[args.size()]));
    }

    /**
     * 添加新值，不能对已有项再次赋值，否则会报错。
     */
    public void addValue(String column, Object value) {
        // A repeated name is only reported: the exception is created, caught and printed on the
        // spot, and the pair is still appended below.
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).column.equals(column)) {
                try {
                    throw new Exception(column + "不能重复赋值!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // ColumnValue stores value.toString(), so a null value throws here and any other object is
        // bound as its string form, for example 3 becomes "3".
        columns.add(new ColumnValue(this, column, value));
    }


    /**
     * 添加查询条件
     *
     * @param column 列名称
     * @param value  值
     */
    public void addCondition(String column, Object value) {
        // Same duplicate handling as addValue. Only the values are used later; the column names
        // never enter the SQL, whose condition text comes from whereClause.
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i).column.equals(column)) {
                try {
                    throw new Exception("条件参数名\"" + column + "\"不能重复赋值!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        conditions.add(new ColumnValue(this, column, value));
    }

    /**
     * 创建表
     */
    public void createTable(String name) {
        // Skips the statement when a table or view with this name already exists, so columns added
        // to an existing table must go through addColumnIfMissing.
        if (!tableExists(name)) {
            String sql = "CREATE TABLE IF NOT EXISTS " + name + "(";
            for (ColumnValue cv : columns) {
                // Names are lowercased, and each value picks the column type: "int" gives INTEGER,
                // "float" gives FLOAT and anything else gives TEXT, all with NOCASE collation. For
                // example, id="string" and n="int" give CREATE TABLE IF NOT EXISTS t(id TEXT
                // COLLATE NOCASE,n INTEGER COLLATE NOCASE).
                String column = cv.column.toLowerCase(java.util.Locale
                        .ROOT);
                if (cv.value.equals("int")) {
                    sql += column + " INTEGER COLLATE NOCASE";
                } else if (cv.value.equals("float")) {
                    sql += column + " FLOAT COLLATE NOCASE";
                } else {
                    sql += column + " TEXT COLLATE NOCASE";
                }
                sql += ",";
            }
            // Drops the trailing comma; this needs at least one column in the list, since
            // otherwise it removes the opening parenthesis and the statement fails when run.
            sql = sql.substring(0, sql.length() - 1);
            sql += ")";
            execSQL(sql);
        }
    }

    /**
     * 增加字段（先检查当前表是否含有类状的字段，若没有则增加,否则不增加）
     *
     * @param tablename  表名
     * @param columnName 字段名称
     * @param flag       字段类型（string,int ,float）
     */

    public void addColumnIfMissing(String tablename, String columnName,
                                   String flag) {
        // The existence check uses the name as passed, while the column that gets added uses the
        // lowercased name.
        boolean exists = hasColumn(tablename, columnName);

        try {
            // Any failure, including a missing table or a null flag, is swallowed, so the method
            // returns normally whether or not the column was added.
            if (!exists) {
                columnName = columnName.toLowerCase(java.util.Locale
                        .ROOT);
                String type = "TEXT";
                // The flag maps the same way as createTable's values: "int" to INTEGER, "float" to
                // FLOAT and anything else to TEXT.
                if (flag.equals("int")) {
                    type = "INTEGER";
                } else if (flag.equals("float")) {
                    type = "FLOAT";
                }
                String sql = " ALTER TABLE " + tablename + " ADD COLUMN " + columnName
                        + " " + type + "  NULL COLLATE NOCASE";
                execSQL(sql);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 检查表里是否有此列
     */
    public boolean hasColumn(String tablename, String columnName) {
        boolean found = false;
        Cursor cursor = null;
        try {
            // "where 1=0" returns no rows but still exposes the table's columns, so the cursor is
            // used only for its column list.
            String sql = "SELECT * FROM " + tablename + " where 1=0";
            cursor = query(sql);
            // If the table does not exist, query throws, the catch swallows it and the result
            // stays false.
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                found = true;
            }
        } catch (Exception ex) {
        } finally {
            // This closes the same cursor the field holds, so a later close skips it as already
            // closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return found;
    }

    /**
     * 删除操作
     */
    public void delete(String tablename) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "delete from " + tablename;
        // With conditions, " where " plus whereClause is appended and the values bind in
        // addCondition order; with none, whereClause is ignored and every row is deleted. For
        // example, whereClause "id=?" with id=5 gives delete from t where id=? bound to ["5"].
        if (conditions.size() > 0) {
            sql += " where " + whereClause;
        }
        for (ColumnValue cv : conditions) {
            args.add(cv.value);
        }
        if (conditions.size() > 0) {
            execSQLWithArgs(sql, args.toArray(new String[args.size()]));
        } else {
            execSQL(sql);
        }
    }

    /**
     * 执行一组批量操作
     */
    public void executeBatch(List<String> sqlStatements, List<String[]> argsLists) {
        // An empty batch returns before any database is opened.
        if (sqlStatements.size() == 0) {
            return;
        }
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        if (database != null) {
            // dbLock is one static string, so batches from all DbHelper instances in the process
            // run one at a time; queries do not take this lock.
            synchronized (dbLock) { // 锁
                // 存在参数
                if (argsLists != null) {
                    // As below, a failing statement ends the loop, endTransaction rolls back the
                    // whole batch and the exception reaches the caller.
                    database.beginTransaction();
                    try {
                        Iterator<String> iterator = sqlStatements.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            String sql = iterator.next();
                            // 根据sql的顺序取对应的参数
                            String[] argsList = argsLists.get(index);
                            database.execSQL(sql, argsList);
                            index++;
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } else { // 不存在参数
                    // Here too a failing statement ends the loop. endTransaction then rolls back the
                    // whole batch, and the exception reaches the caller.
                    database.beginTransaction();
                    try {
                        for (String sql : sqlStatements) {
                            // This branch handles a null argsLists and runs each statement without
                            // bound arguments.
                            database.execSQL(sql);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        }
    }

}
