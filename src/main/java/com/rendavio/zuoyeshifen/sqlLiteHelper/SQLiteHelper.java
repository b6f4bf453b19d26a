/*
 * Creates a local SQLite database with seven tables and offers generic table-name-based read,
 * insert, update and delete calls over it. When the database file is first opened and does not
 * exist yet, onCreate runs one CREATE TABLE statement per table; onUpgrade leaves the schema
 * alone. Each table ends with the same sync_flag, sync_time, create/update by and time columns. No
 * table declares a primary key or constraint, so rows with duplicate ids are accepted. The query
 * methods return open Cursors that the caller closes. The write methods turn a String map into
 * ContentValues and take raw SQL conditions.
 */
package com.rendavio.zuoyeshifen.sqlLiteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

public class SQLiteHelper extends SQLiteOpenHelper{

    /**
     * Changing this name makes the helper open or create a different, empty database file rather
     * than renaming the existing one.
     */
    private static final String DATABASE_NAME ="zuoyeshifen.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value sends
     * existing installs to onUpgrade, not onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The file is not opened here; the first getReadableDatabase or getWritableDatabase call opens
     * it and runs onCreate if needed.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The "if not exists" clause makes each statement a no-op when the table is already there,
        // so rerunning onCreate does not fail.
        String sql_tb_worker="CREATE TABLE if not exists tb_worker("
                + "worker_id VARCHAR(40), "
                + "bind_user_id VARCHAR(40), "
                + "parent_user_id VARCHAR(40), "
                + "nike_name VARCHAR(255), "
                + "headImg VARCHAR(255), "
                + "stars INTEGER, "
                + "currect_stars INTEGER, "
                + "work_times INTEGER, "
                + "last_work_time VARCHAR(40), "
                + "order_num INTEGER, "
                + "del_flag INTEGER, "
                + "status INTEGER, "
                + "sync_flag INTEGER, "
                + "sync_time VARCHAR(40), "
                + "create_by VARCHAR(40), "
                + "create_time VARCHAR(40), "
                + "update_by  VARCHAR(40), "
                + "update_time  VARCHAR(40))";

        String sql_tb_task="CREATE TABLE if not exists tb_task("
                + " task_id VARCHAR(40), "
                + " task_sort_id VARCHAR(40), "
                + " task_content text, "
                + " task_img text, "
                + " plan_time INTEGER, "
                + " real_time INTEGER, "
                + " plan_begin_time VARCHAR(40), "
                + " real_begin_time VARCHAR(40), "
                + " last_begin_time VARCHAR(40), "
                + " real_end_time  VARCHAR(40), "
                + " stop_times INTEGER, "
                + " stop_total INTEGER, "
                + " stars INTEGER, "
                + " real_stars INTEGER, "
                + " del_flag INTEGER, "
                + " status INTEGER, "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        String sql_tb_task_sort="CREATE TABLE if not exists tb_task_sort("
                + " task_sort_id VARCHAR(40), "
                + " task_sort_name VARCHAR(255), "
                + " order_num INTEGER, "
                + " del_flag INTEGER, "
                + " status  INTEGER, "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        String sql_tb_task_worker="CREATE TABLE if not exists tb_task_worker("
                + " oid VARCHAR(40), "
                + " task_id VARCHAR(40), "
                + " worker_id VARCHAR(40), "
                + " real_time INTEGER, "
                + " real_begin_time VARCHAR(40), "
                + " real_end_time VARCHAR(40), "
                + " stop_times INTEGER, "
                + " stop_total INTEGER, "
                + " real_stars INTEGER, "
                + " del_flag INTEGER, "
                + " status INTEGER, "
                + " summary text, "
                + " summary_img text, "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        String sql_tb_award_sort="CREATE TABLE if not exists tb_award_sort("
                + " award_sort_id VARCHAR(40), "
                + " award_sort_name  VARCHAR(255), "
                + " stars INTEGER, "
                + " del_flag INTEGER, "
                + " status INTEGER, "
                + " award_content text, "
                + " award_img VARCHAR(255), "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        String sql_tb_award_exchange="CREATE TABLE if not exists tb_award_exchange("
                + " oid VARCHAR(40), "
                + " award_sort_id  VARCHAR(40), "
                + " worker_id VARCHAR(40), "
                + " stars INTEGER, "
                + " use_flag INTEGER, "
                + " use_time VARCHAR(40), "
                + " use_img VARCHAR(255), "
                + " status INTEGER, "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        String sql_tb_star="CREATE TABLE if not exists tb_star("
                + " oid VARCHAR(40), "
                + " sort  VARCHAR(40), "
                + " title VARCHAR(255), "
                + " worker_id VARCHAR(40), "
                + " task_id VARCHAR(40), "
                + " stars INTEGER, "
                + " status INTEGER, "
                + " sync_flag INTEGER, "
                + " sync_time VARCHAR(40), "
                + " create_by VARCHAR(40), "
                + " create_time VARCHAR(40), "
                + " update_by  VARCHAR(40), "
                + " update_time  VARCHAR(40))";

        // No table references another, so the order of these statements has no effect on the
        // result.
        db.execSQL(sql_tb_worker);
        db.execSQL(sql_tb_task);
        db.execSQL(sql_tb_task_sort);
        db.execSQL(sql_tb_task_worker);
        db.execSQL(sql_tb_award_sort);
        db.execSQL(sql_tb_award_exchange);
        db.execSQL(sql_tb_star);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns every column and row of the table, sorted by create_time descending; because that
     * column is VARCHAR, the sort compares text, not dates.
     */
    public Cursor select(String tablename){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(tablename, null, null, null, null, null, "create_time desc");
        return cursor;
    }

    public Cursor query_select(String tablename, String orderby, String asc, String where, int pageindex, int pagesize) {
        // Pages are 1-based: pageindex 3 with pagesize 10 gives (3 - 1) * 10 = 20, so rows 21 to
        // 30 are returned. The product is computed in int before it is widened to long.
        long offsize = (pageindex - 1) * pagesize;
        SQLiteDatabase db = this.getReadableDatabase();
        // The where text is appended straight after the table name, so it must carry its own
        // leading space and WHERE keyword, such as " where del_flag=0", or be "" for no filter.
        // asc is placed after the order column as the sort direction.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tablename + where +  " order by "  + orderby + " " + asc + " limit " + pagesize + " offset " + offsize, null);
        return cursor;
    }

    public Cursor query_selectSQL(String sql, int pageindex, int pagesize) {
        long offsize = (pageindex - 1) * pagesize;
        SQLiteDatabase db = this.getReadableDatabase();
        // The paging clause is appended to the caller's full statement, so sql must not already
        // end in its own LIMIT. The offset works the same way as in query_select.
        Cursor cursor = db.rawQuery(sql + " limit " + pagesize + " offset " + offsize , null);
        return cursor;
    }

    public Cursor query_selectSQL(String sql) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Runs the statement exactly as given, with no bound arguments.
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }


    /**
     * Every value is put as a String; SQLite's column affinity converts numeric text for the
     * INTEGER columns. Returns the new row id, or -1 if SQLiteDatabase.insert reports an error.
     */
    public long insert(String tablename, Map<String, String> map){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        long row = db.insert(tablename, null,cv);
        return row;
    }


    public Integer delete(String tablename, String where){
        SQLiteDatabase db=this.getWritableDatabase();
        // where is a raw SQL condition without bound arguments; passing null deletes every row.
        // Returns the number of rows removed.
        Integer row = db.delete(tablename, where, null);
        return row;
    }

    public Integer update(String tablename, Map<String, String> map, String where){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        // Sets each map entry as a String column value on the rows that match where; a null where
        // updates every row. Returns the number of rows changed.
        Integer row = db.update(tablename, cv, where, null);
        return row;
    }

}
