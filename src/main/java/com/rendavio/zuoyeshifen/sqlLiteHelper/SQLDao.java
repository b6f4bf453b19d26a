/*
 * Maps seven SQLite tables to entity objects and back through one SQLiteHelper per instance:
 * workers, tasks, task sorts, task-worker links, award sorts, award exchanges and star records.
 * Reads pass a SQL string to query_selectSQL and copy each cursor row, column by column, into a
 * new entity. Writes build an ordered map from column name to text, hand it to insert or update,
 * and turn the helper's numeric result into a Boolean. Dates are written as text through
 * DateFormat.DateToString and read back through StringToDate. Rows carry a sync_flag, and
 * Global.userId scopes several queries and the bulk marking of rows as synced.
 */
package com.rendavio.zuoyeshifen.sqlLiteHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.rendavio.zuoyeshifen.entity.TbStar;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.entity.TbTaskWorker;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.utils.DateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods share no state except the helper built in the constructor and the global user id read at
 * call time.
 */
public class SQLDao {
    /**
     * Created once in the constructor and used by every query, insert, update and delete below.
     */
    private SQLiteHelper helper;
    private Context context;

    /**
     * The helper is built here at once, so the context must be usable when the DAO is constructed.
     */
    public SQLDao(Context context) {
        this.context = context;
        helper = new SQLiteHelper(context);
    }

    /**
     * Same as calling the constructor: each call returns a new DAO with its own new helper, not a
     * shared one.
     */
    public static SQLDao Create(Context mContext) {
        SQLDao dao = new SQLDao(mContext);
        return dao;
    }

    /**
     * Turns any value into a single-quoted SQL literal. String.valueOf first turns null into the
     * text null. DatabaseUtils.sqlEscapeString then wraps the result in quotes and doubles any
     * inner quote, so O'Neil becomes 'O''Neil' and a null id matches only the literal text null.
     * Every id and user id joined into a WHERE clause in this class goes through this.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Marks pending rows in all seven tables as synced. A row qualifies when its sync_flag is 0
     * and its update_by is either empty or the current user. Each such row gets sync_flag 1,
     * update_by set to the current user and a fresh update_time, so rows that had an empty
     * update_by now name the current user. The helper's results are not checked, and the method
     * returns true whatever they are.
     */
    public boolean updateUnSync() {
        Map<String, String> values = new HashMap<>();
        values.put("sync_flag", "1");
        values.put("update_by", Global.userId);
        values.put("update_time", DateFormat.format());
        // This filter is the same one getWorkerUnSync and getTaskSortUnSync read with, so the rows
        // they return are the rows this call turns to sync_flag 1. Every table listed below must
        // have sync_flag, update_by and update_time columns.
        String where = " sync_flag=0 and (update_by='' or update_by=" + quote(Global.userId) + ")";
        // Each table is updated by a separate helper call, and this method opens no transaction
        // around them, so tables are marked one by one in the order written here.
        helper.update("tb_worker", values, where);
        helper.update("tb_task", values, where);
        helper.update("tb_task_sort", values, where);
        helper.update("tb_task_worker", values, where);
        helper.update("tb_award_sort", values, where);
        helper.update("tb_award_exchange", values, where);
        helper.update("tb_star", values, where);
        return true;
    }

    /**
     * Lists the workers whose update_by equals the current user, asking the helper for page 1 with
     * page size 1000. Rows with an empty update_by are not returned here, even though updateUnSync
     * treats them as the current user's.
     */
    public List<TbWorker> getWorker() {
        Cursor c = helper.query_selectSQL("select * from tb_worker where update_by=" + quote(Global.userId), 1, 1000);
        List<TbWorker> items = new ArrayList<>();
        // moveToNext starts before the first row, so the loop visits each returned row once, and
        // an empty result gives an empty list rather than null.
        while (c.moveToNext()) {
            TbWorker item = new TbWorker();
            // getColumnIndex looks each column up by name, so the query must expose these exact
            // names. A missing column gives index -1, and the get call that follows fails.
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setBindUserId(c.getString(c.getColumnIndex("bind_user_id")));
            item.setParentUserId(c.getString(c.getColumnIndex("parent_user_id")));
            item.setNikeName(c.getString(c.getColumnIndex("nike_name")));
            item.setHeadimg(c.getString(c.getColumnIndex("headImg")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setCurrectStars(c.getLong(c.getColumnIndex("currect_stars")));
            item.setWorkTimes(c.getLong(c.getColumnIndex("work_times")));
            // Dates are stored as text and parsed back with DateFormat.StringToDate, the reverse
            // of the DateToString calls used when writing.
            item.setLastWorkTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("last_work_time"))));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        // The cursor is closed before returning, so the list holds only copied values and no
        // cursor outlives the call.
        c.close();
        return items;
    }

    /**
     * Returns the workers that the next updateUnSync call will mark: sync_flag 0 and update_by
     * empty or the current user. These must be read before updateUnSync runs, because afterwards
     * the same rows no longer match this filter.
     */
    public List<TbWorker> getWorkerUnSync() {
        Cursor c = helper.query_selectSQL("select * from tb_worker where sync_flag=0 and (update_by='' or update_by=" + quote(Global.userId) + ")", 1, 1000);
        List<TbWorker> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbWorker item = new TbWorker();
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setBindUserId(c.getString(c.getColumnIndex("bind_user_id")));
            item.setParentUserId(c.getString(c.getColumnIndex("parent_user_id")));
            item.setNikeName(c.getString(c.getColumnIndex("nike_name")));
            item.setHeadimg(c.getString(c.getColumnIndex("headImg")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setCurrectStars(c.getLong(c.getColumnIndex("currect_stars")));
            item.setWorkTimes(c.getLong(c.getColumnIndex("work_times")));
            item.setLastWorkTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("last_work_time"))));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Looks up one worker by id, asking the helper for page 1 with size 1. When no row matches,
     * the loop never runs and the caller gets a freshly constructed TbWorker with no setter
     * called, never null, so a miss cannot be detected with a null check on the result.
     */
    public TbWorker getWorkerById(String workerId) {
        Cursor c = helper.query_selectSQL("select * from tb_worker where worker_id=" + quote(workerId), 1, 1);
        TbWorker item = new TbWorker();
        // If more than one row came back, each would overwrite the fields of the same object and
        // the last row would win.
        while (c.moveToNext()) {
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setBindUserId(c.getString(c.getColumnIndex("bind_user_id")));
            item.setParentUserId(c.getString(c.getColumnIndex("parent_user_id")));
            item.setNikeName(c.getString(c.getColumnIndex("nike_name")));
            item.setHeadimg(c.getString(c.getColumnIndex("headImg")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setCurrectStars(c.getLong(c.getColumnIndex("currect_stars")));
            item.setWorkTimes(c.getLong(c.getColumnIndex("work_times")));
            item.setLastWorkTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("last_work_time"))));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
        }
        c.close();
        return item;
    }

    /**
     * Inserts a worker with every column, including its id, which the caller must set because
     * nothing here generates one. Numbers are stored as their decimal text through String.valueOf,
     * so stars 5 is stored as "5".
     */
    public Boolean addWorker(TbWorker entity) {
        // LinkedHashMap keeps insertion order, so the helper receives the columns in the exact
        // order they are put here.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("worker_id", entity.getWorkerId());
        values.put("bind_user_id", entity.getBindUserId());
        values.put("parent_user_id", entity.getParentUserId());
        values.put("nike_name", entity.getNikeName());
        values.put("headImg", entity.getHeadimg());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("currect_stars", String.valueOf(entity.getCurrectStars()));
        values.put("work_times", String.valueOf(entity.getWorkTimes()));
        // DateToString is called even when a date is null; what it returns for null is decided by
        // DateFormat. Only sync_time is guarded below.
        values.put("last_work_time", DateFormat.DateToString(entity.getLastWorkTime()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("order_num", String.valueOf(entity.getOrderNum()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        // sync_time is added only when it is present, so a null sync time leaves the key out of
        // the map rather than passing on a converted null.
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        // Success means the helper's insert result is above zero; zero or a negative value gives
        // false.
        if (helper.insert("tb_worker", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites every changeable worker column in the row whose worker_id matches the entity's id.
     * worker_id, create_by and create_time are not in the map, so the row keeps its key and its
     * creation data. Returns false when the helper's update result is zero or less.
     */
    public Boolean updateWorker(TbWorker entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("bind_user_id", entity.getBindUserId());
        values.put("parent_user_id", entity.getParentUserId());
        values.put("nike_name", entity.getNikeName());
        values.put("headImg", entity.getHeadimg());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("currect_stars", String.valueOf(entity.getCurrectStars()));
        values.put("work_times", String.valueOf(entity.getWorkTimes()));
        values.put("last_work_time", DateFormat.DateToString(entity.getLastWorkTime()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("order_num", String.valueOf(entity.getOrderNum()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        // The key goes through quote, so an id containing a quote character still matches
        // literally.
        if (helper.update("tb_worker", values, " worker_id=" + quote(entity.getWorkerId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Deletes by worker_id only; the entity's other fields are ignored. Rows in tb_task_worker
     * that refer to this worker are not touched here. Because getTask and getTaskWorker use inner
     * joins on the worker, those link rows drop out of both results once the worker is gone.
     */
    public Boolean deleteWorker(TbWorker entity) {
        if (helper.delete("tb_worker", " worker_id=" + quote(entity.getWorkerId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Lists tasks joined with their sort, their worker links and each linked worker. The base SQL
     * ends with a space, and the caller's clause is appended as given, so where may be empty or
     * may hold WHERE, ORDER BY or similar text. Inner joins drop any task that lacks a sort, a
     * link row or a worker. A task linked to two workers comes back twice, once per worker.
     */
    public List<TbTask> getTask(String where, int pageindex, int pagesize) {
        // Only worker_id, real_stars, summary and summary_img come from the link row c. real_time,
        // real_begin_time, real_end_time, stop_times and stop_total are read from the task row a,
        // even though tb_task_worker has columns with the same names.
        String sql = "select a.task_id, a.task_sort_id, a.task_content, a.task_img, a.plan_time, a.real_time,a.plan_begin_time, a.real_begin_time, a.real_end_time, a.stop_times, a.stop_total,a.last_begin_time,a.stars, a.del_flag, a.status, a.create_by, a.create_time, a.update_by, a.update_time,a.sync_flag,a.sync_time,b.task_sort_name,c.worker_id,c.real_stars,c.summary,c.summary_img,d.nike_name,d.headImg from tb_task a join tb_task_sort b on a.task_sort_id=b.task_sort_id join tb_task_worker c on a.task_id=c.task_id join tb_worker d on c.worker_id=d.worker_id ";
        sql += where;
        // pageindex and pagesize are passed to the helper as given; the other reads in this class
        // ask for page 1.
        Cursor c = helper.query_selectSQL(sql, pageindex, pagesize);
        List<TbTask> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTask item = new TbTask();
            item.setTaskId(c.getString(c.getColumnIndex("task_id")));
            item.setTaskSortId(c.getString(c.getColumnIndex("task_sort_id")));
            item.setTaskContent(c.getString(c.getColumnIndex("task_content")));
            item.setTaskImg(c.getString(c.getColumnIndex("task_img")));
            item.setPlanTime(c.getLong(c.getColumnIndex("plan_time")));
            item.setRealTime(c.getLong(c.getColumnIndex("real_time")));
            item.setPlanBeginTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("plan_begin_time"))));
            item.setRealBeginTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("real_begin_time"))));
            item.setRealEndTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("real_end_time"))));
            item.setStopTimes(c.getLong(c.getColumnIndex("stop_times")));
            item.setStopTotal(c.getLong(c.getColumnIndex("stop_total")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setLastBeginTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("last_begin_time"))));
            // task_sort_name, worker_id, summary, summary_img, nike_name and headImg come from the
            // joined tables; addTask and updateTask do not write any of them to tb_task.
            item.setTaskSortName(c.getString(c.getColumnIndex("task_sort_name")));
            item.setRealStars(c.getLong(c.getColumnIndex("real_stars")));
            item.setSummary(c.getString(c.getColumnIndex("summary")));
            item.setSummaryImg(c.getString(c.getColumnIndex("summary_img")));
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setNikeName(c.getString(c.getColumnIndex("nike_name")));
            item.setHeadimg(c.getString(c.getColumnIndex("headImg")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts the task row alone. The task appears in getTask only once its task_sort_id names an
     * existing sort and a tb_task_worker row for it has been added with addTaskWorker, because the
     * inner joins need both.
     */
    public Boolean addTask(TbTask entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("task_id", entity.getTaskId());
        values.put("task_sort_id", entity.getTaskSortId());
        values.put("task_content", entity.getTaskContent());
        values.put("task_img", entity.getTaskImg());
        values.put("plan_time", String.valueOf(entity.getPlanTime()));
        values.put("real_time", String.valueOf(entity.getRealTime()));
        values.put("plan_begin_time", DateFormat.DateToString(entity.getPlanBeginTime()));
        values.put("real_begin_time", DateFormat.DateToString(entity.getRealBeginTime()));
        values.put("real_end_time", DateFormat.DateToString(entity.getRealEndTime()));
        values.put("stop_times", String.valueOf(entity.getStopTimes()));
        values.put("stop_total", String.valueOf(entity.getStopTotal()));
        values.put("last_begin_time", DateFormat.DateToString((entity.getLastBeginTime())));
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("real_stars", String.valueOf(entity.getRealStars()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_task", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Unlike updateWorker, this map also rewrites task_id, create_by and create_time. The entity
     * must therefore carry its original creation data, or those columns are overwritten with
     * whatever it holds. The WHERE uses the same task_id that is put in the map, so this call
     * cannot change a task's id.
     */
    public Boolean updateTask(TbTask entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("task_id", entity.getTaskId());
        values.put("task_sort_id", entity.getTaskSortId());
        values.put("task_content", entity.getTaskContent());
        values.put("task_img", entity.getTaskImg());
        values.put("plan_time", String.valueOf(entity.getPlanTime()));
        values.put("real_time", String.valueOf(entity.getRealTime()));
        values.put("plan_begin_time", DateFormat.DateToString(entity.getPlanBeginTime()));
        values.put("real_begin_time", DateFormat.DateToString(entity.getRealBeginTime()));
        values.put("real_end_time", DateFormat.DateToString(entity.getRealEndTime()));
        values.put("stop_times", String.valueOf(entity.getStopTimes()));
        values.put("stop_total", String.valueOf(entity.getStopTotal()));
        values.put("last_begin_time", DateFormat.DateToString((entity.getLastBeginTime())));
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("real_stars", String.valueOf(entity.getRealStars()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        // A result of zero or less from the helper, as when no row has this task_id, gives false.
        if (helper.update("tb_task", values, " task_id=" + quote(entity.getTaskId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Removes only the tb_task row; link rows in tb_task_worker and star rows in tb_star with this
     * task_id are left in place by this method.
     */
    public Boolean deleteTask(TbTask entity) {
        if (helper.delete("tb_task", " task_id=" + quote(entity.getTaskId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Lists the current user's task sorts in order_num order, asking for page 1 with size 100.
     * Rows with an empty update_by are not returned.
     */
    public List<TbTaskSort> getTaskSort() {
        Cursor c = helper.query_selectSQL("select * from tb_task_sort where update_by=" + quote(Global.userId) + " order by order_num", 1, 100);
        List<TbTaskSort> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTaskSort item = new TbTaskSort();
            item.setTaskSortId(c.getString(c.getColumnIndex("task_sort_id")));
            item.setTaskSortName(c.getString(c.getColumnIndex("task_sort_name")));
            item.setOrderNum(c.getInt(c.getColumnIndex("order_num")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Uses the same filter as updateUnSync, so it reads exactly the sorts that the next
     * updateUnSync call will mark as synced.
     */
    public List<TbTaskSort> getTaskSortUnSync() {
        Cursor c = helper.query_selectSQL("select * from tb_task_sort  where sync_flag=0 and (update_by='' or update_by=" + quote(Global.userId) + ")", 1, 1000);
        List<TbTaskSort> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTaskSort item = new TbTaskSort();
            item.setTaskSortId(c.getString(c.getColumnIndex("task_sort_id")));
            item.setTaskSortName(c.getString(c.getColumnIndex("task_sort_name")));
            item.setOrderNum(c.getInt(c.getColumnIndex("order_num")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Runs a complete SELECT supplied by the caller, page 1 with size 1000, and maps each row to a
     * task sort. The statement must return every column read below, from task_sort_id to
     * sync_flag, under those names, or getColumnIndex gives -1 and the read fails.
     */
    public List<TbTaskSort> getTaskSortWhere(String sql) {
        Cursor c = helper.query_selectSQL(sql, 1, 1000);
        List<TbTaskSort> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTaskSort item = new TbTaskSort();
            item.setTaskSortId(c.getString(c.getColumnIndex("task_sort_id")));
            item.setTaskSortName(c.getString(c.getColumnIndex("task_sort_name")));
            item.setOrderNum(c.getInt(c.getColumnIndex("order_num")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts a task sort under an id the caller chooses; its order_num decides where it appears
     * in getTaskSort.
     */
    public Boolean addTaskSort(TbTaskSort entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("task_sort_id", entity.getTaskSortId());
        values.put("task_sort_name", entity.getTaskSortName());
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("order_num", String.valueOf(entity.getOrderNum()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_task_sort", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites every column, including task_sort_id and the creation data, in the row whose
     * task_sort_id matches the entity's.
     */
    public Boolean updateTaskSort(TbTaskSort entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("task_sort_id", entity.getTaskSortId());
        values.put("task_sort_name", entity.getTaskSortName());
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("order_num", String.valueOf(entity.getOrderNum()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.update("tb_task_sort", values, " task_sort_id=" + quote(entity.getTaskSortId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Deletes the sort row only. Tasks that still point at it drop out of getTask and
     * getAnalysisByTaskSort, whose inner joins need a matching sort; getAnalysisByPlantime does
     * not join sorts and still counts them.
     */
    public Boolean deleteTaskSort(TbTaskSort entity) {
        if (helper.delete("tb_task_sort", " task_sort_id=" + quote(entity.getTaskSortId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Lists task-worker link rows joined with the worker's name and head image. The base SQL ends
     * right after worker_id with no trailing space, so any clause must start with a space, for
     * example " where a.task_id='x'", or the words run together. A column name found in both
     * tables, such as del_flag, needs its a. or b. prefix, because SQLite rejects an unqualified
     * ambiguous name.
     */
    public List<TbTaskWorker> getTaskWorker(String where, int pageindex, int pagesize) {
        String sql = "select a.oid, a.task_id, a.worker_id, a.real_time, a.real_begin_time,a.real_end_time, a.stop_times, a.stop_total, a.del_flag, a.status, a.summary,a.summary_img, a.create_by, a.create_time, a.update_by, a.update_time,a.real_stars,a.sync_flag,a.sync_time,b.nike_name,b.headImg from tb_task_worker a join tb_worker b on a.worker_id=b.worker_id";
        sql += where;
        // pageindex and pagesize go to the helper as given.
        Cursor c = helper.query_selectSQL(sql, pageindex, pagesize);
        List<TbTaskWorker> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTaskWorker item = new TbTaskWorker();
            item.setOid(c.getString(c.getColumnIndex("oid")));
            item.setTaskId(c.getString(c.getColumnIndex("task_id")));
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setRealTime(c.getLong(c.getColumnIndex("real_time")));
            item.setRealBeginTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("real_begin_time"))));
            item.setRealEndTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("real_end_time"))));
            item.setStopTimes(c.getLong(c.getColumnIndex("stop_times")));
            item.setStopTotal(c.getLong(c.getColumnIndex("stop_total")));
            item.setRealStars(c.getLong(c.getColumnIndex("real_stars")));
            item.setSummary(c.getString(c.getColumnIndex("summary")));
            item.setSummaryImg(c.getString(c.getColumnIndex("summary_img")));
            item.setNikeName(c.getString(c.getColumnIndex("nike_name")));
            item.setHeadimg(c.getString(c.getColumnIndex("headImg")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts a link between a task and a worker under the caller's oid. getTask returns one extra
     * result row for each additional link to the same task.
     */
    public Boolean addTaskWorker(TbTaskWorker entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("task_id", entity.getTaskId());
        values.put("worker_id", entity.getWorkerId());
        values.put("real_time", String.valueOf(entity.getRealTime()));
        values.put("real_begin_time", DateFormat.DateToString(entity.getRealBeginTime()));
        values.put("real_end_time", DateFormat.DateToString(entity.getRealEndTime()));
        values.put("stop_times", String.valueOf(entity.getStopTimes()));
        values.put("stop_total", String.valueOf(entity.getStopTotal()));
        values.put("real_stars", String.valueOf(entity.getRealStars()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("summary", entity.getSummary());
        values.put("summary_img", entity.getSummaryImg());
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_task_worker", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites all columns in the row whose oid matches the entity's. The oid put in the map is
     * the same value, so it stays unchanged.
     */
    public Boolean updateTaskWorker(TbTaskWorker entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("task_id", entity.getTaskId());
        values.put("worker_id", entity.getWorkerId());
        values.put("real_time", String.valueOf(entity.getRealTime()));
        values.put("real_begin_time", DateFormat.DateToString(entity.getRealBeginTime()));
        values.put("real_end_time", DateFormat.DateToString(entity.getRealEndTime()));
        values.put("stop_times", String.valueOf(entity.getStopTimes()));
        values.put("stop_total", String.valueOf(entity.getStopTotal()));
        values.put("real_stars", String.valueOf(entity.getRealStars()));
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("summary", entity.getSummary());
        values.put("summary_img", entity.getSummaryImg());
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        // Matched by oid alone, so several links between the same task and worker are updated one
        // at a time.
        if (helper.update("tb_task_worker", values, " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Deletes one link row by oid; the task and worker rows are kept.
     */
    public Boolean deleteTaskWorker(TbTaskWorker entity) {
        if (helper.delete("tb_task_worker", " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Prepends select * from tb_award_sort and a space, so the parameter named sql is only a
     * suffix, such as a WHERE or ORDER BY clause, and is empty to list every row.
     */
    public List<TbAwardSort> getAwardSort(String sql, int pageindex, int pagesize) {
        sql = "select * from tb_award_sort " + sql;
        Cursor c = helper.query_selectSQL(sql, pageindex, pagesize);
        List<TbAwardSort> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbAwardSort item = new TbAwardSort();
            item.setAwardSortId(c.getString(c.getColumnIndex("award_sort_id")));
            item.setAwardSortName(c.getString(c.getColumnIndex("award_sort_name")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setAwardContent(c.getString(c.getColumnIndex("award_content")));
            item.setAwardImg(c.getString(c.getColumnIndex("award_img")));
            item.setDelFlag(c.getInt(c.getColumnIndex("del_flag")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts an award sort under the caller's id. Its stars value belongs to the sort itself;
     * exchanges keep their own stars column.
     */
    public Boolean addAwardSort(TbAwardSort entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("award_sort_id", entity.getAwardSortId());
        values.put("award_sort_name", entity.getAwardSortName());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("award_content", entity.getAwardContent());
        values.put("award_img", entity.getAwardImg());
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_award_sort", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites every column, including the id and creation data, in the row whose award_sort_id
     * matches the entity's.
     */
    public Boolean updateAwardSort(TbAwardSort entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("award_sort_id", entity.getAwardSortId());
        values.put("award_sort_name", entity.getAwardSortName());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("award_content", entity.getAwardContent());
        values.put("award_img", entity.getAwardImg());
        values.put("del_flag", String.valueOf(entity.getDelFlag()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.update("tb_award_sort", values, " award_sort_id=" + quote(entity.getAwardSortId())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Once a sort is deleted, every exchange that refers to it drops out of getAwardExchange,
     * which inner-joins on award_sort_id.
     */
    public Boolean deleteAwardSort(TbAwardSort entity) {
        if (helper.delete("tb_award_sort", " award_sort_id=" + quote(entity.getAwardSortId())) > 0)
            return true;
        else
            return false;
    }


    /**
     * Lists award exchanges with the name, content and image of their award sort. a.* supplies
     * every exchange column; only the three named sort columns come from b. The clause is appended
     * after a trailing space and may be empty or begin with WHERE, ORDER BY or similar. Exchanges
     * whose award_sort_id has no matching sort are dropped by the inner join.
     */
    public List<TbAwardExchange> getAwardExchange(String where, int pageindex, int pagesize) {
        String sql = "select a.*,b.award_sort_name,b.award_content,b.award_img from tb_award_exchange a join tb_award_sort b on a.award_sort_id=b.award_sort_id ";
        sql += where;
        Cursor c = helper.query_selectSQL(sql, pageindex, pagesize);
        List<TbAwardExchange> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbAwardExchange item = new TbAwardExchange();
            item.setOid(c.getString(c.getColumnIndex("oid")));
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setAwardSortId(c.getString(c.getColumnIndex("award_sort_id")));
            // stars here is the exchange's own column from a.*; the sort's stars is not in the
            // SELECT.
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setUseFlag(c.getInt(c.getColumnIndex("use_flag")));
            item.setUseTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("use_time"))));
            item.setUseImg(c.getString(c.getColumnIndex("use_img")));
            item.setAwardContent(c.getString(c.getColumnIndex("award_content")));
            item.setAwardImg(c.getString(c.getColumnIndex("award_img")));
            item.setAwardSortName(c.getString(c.getColumnIndex("award_sort_name")));
            item.setAwardContent(c.getString(c.getColumnIndex("award_content")));
            item.setAwardImg(c.getString(c.getColumnIndex("award_img")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts an exchange record under the caller's oid. No del_flag column is written here,
     * unlike for workers, tasks and sorts.
     */
    public Boolean addAwardExchange(TbAwardExchange entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("award_sort_id", entity.getAwardSortId());
        values.put("worker_id", entity.getWorkerId());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("use_flag", String.valueOf(entity.getUseFlag()));
        values.put("use_time", DateFormat.DateToString(entity.getUseTime()));
        values.put("use_img", entity.getUseImg());
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_award_exchange", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites every column, including use_flag, use_time and use_img, in the exchange whose oid
     * matches the entity's.
     */
    public Boolean updateAwardExchange(TbAwardExchange entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("award_sort_id", entity.getAwardSortId());
        values.put("worker_id", entity.getWorkerId());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("use_flag", String.valueOf(entity.getUseFlag()));
        values.put("use_time", DateFormat.DateToString(entity.getUseTime()));
        values.put("use_img", entity.getUseImg());
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        // Returns false when the helper's result is zero or less.
        if (helper.update("tb_award_exchange", values, " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Deletes by oid alone and leaves the award sort untouched.
     */
    public Boolean deleteAwardExchange(TbAwardExchange entity) {
        if (helper.delete("tb_award_exchange", " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Same pattern as getAwardSort: sql is the suffix placed after select * from tb_star and a
     * space, and it is empty to list every record.
     */
    public List<TbStar> getStar(String sql, int pageindex, int pagesize) {
        sql = "select * from tb_star " + sql;
        Cursor c = helper.query_selectSQL(sql, pageindex, pagesize);
        List<TbStar> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbStar item = new TbStar();
            item.setOid(c.getString(c.getColumnIndex("oid")));
            item.setSort(c.getString(c.getColumnIndex("sort")));
            item.setTitle(c.getString(c.getColumnIndex("title")));
            item.setTaskId(c.getString(c.getColumnIndex("task_id")));
            item.setWorkerId(c.getString(c.getColumnIndex("worker_id")));
            item.setStars(c.getLong(c.getColumnIndex("stars")));
            item.setStatus(c.getLong(c.getColumnIndex("status")));
            item.setCreateBy(c.getString(c.getColumnIndex("create_by")));
            item.setCreateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("create_time"))));
            item.setUpdateBy(c.getString(c.getColumnIndex("update_by")));
            item.setUpdateTime(DateFormat.StringToDate(c.getString(c.getColumnIndex("update_time"))));
            item.setSyncFlag(c.getInt(c.getColumnIndex("sync_flag")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Inserts one star record. Its task_id ties it to a task, so updateStarByTaskId can reach it
     * later.
     */
    public Boolean addStar(TbStar entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("sort", entity.getSort());
        values.put("title", entity.getTitle());
        values.put("task_id", entity.getTaskId());
        values.put("worker_id", entity.getWorkerId());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.insert("tb_star", values) > 0)
            return true;
        else
            return false;
    }

    /**
     * Rewrites every column in the star record whose oid matches the entity's.
     */
    public Boolean updateStar(TbStar entity) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("oid", entity.getOid());
        values.put("sort", entity.getSort());
        values.put("title", entity.getTitle());
        values.put("task_id", entity.getTaskId());
        values.put("worker_id", entity.getWorkerId());
        values.put("stars", String.valueOf(entity.getStars()));
        values.put("status", String.valueOf(entity.getStatus()));
        values.put("create_by", entity.getCreateBy());
        values.put("create_time", DateFormat.DateToString(entity.getCreateTime()));
        values.put("update_by", entity.getUpdateBy());
        values.put("update_time", DateFormat.DateToString(entity.getUpdateTime()));
        values.put("sync_flag", String.valueOf(entity.getSyncFlag()));
        if (entity.getSyncTime() != null) {
            values.put("sync_time", DateFormat.DateToString(entity.getSyncTime()));
        }
        if (helper.update("tb_star", values, " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Sets stars on every tb_star row with this task_id, so two records for one task both receive
     * starNumber. Only the stars column changes; sync_flag and update_time keep their values, so a
     * row that already had sync_flag 1 does not match updateUnSync's sync_flag=0 filter after
     * this. Returns false when the helper's result is not above zero.
     */
    public Boolean updateStarByTaskId(String taskId,int starNumber) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("stars", String.valueOf(starNumber));
        if (helper.update("tb_star", values, " task_id=" + quote(taskId)) > 0)
            return true;
        else
            return false;
    }

    /**
     * Deletes one star record by oid; other records with the same task are kept.
     */
    public Boolean deleteStar(TbStar entity) {
        if (helper.delete("tb_star", " oid=" + quote(entity.getOid())) > 0)
            return true;
        else
            return false;
    }

    /**
     * Sums real_time by task sort name over the rows matched by the caller's clause, using the
     * helper's query_selectSQL overload that takes no paging arguments. The base SQL has no GROUP
     * BY. To get one row per sort, the clause must supply one, such as "where ... group by
     * b.task_sort_name". Without it, SQLite returns a single row with the total over all joined
     * rows and a task_sort_name taken from one of them.
     */
    public List<TbTask> getAnalysisByTaskSort(String where) {
        // The join with tb_task_worker counts a task once per link row, so a task with real_time
        // 40 linked to two workers adds 80 to its sort's total.
        String sql = "select b.task_sort_name,sum(a.real_time) 'real_time' from tb_task a join tb_task_sort b on a.task_sort_id=b.task_sort_id join tb_task_worker c on a.task_id=c.task_id ";
        sql += where;
        Cursor c = helper.query_selectSQL(sql);
        List<TbTask> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTask item = new TbTask();
            item.setTaskSortName(c.getString(c.getColumnIndex("task_sort_name")));
            // Only task_sort_name and realTime are filled on these TbTask objects, and realTime
            // holds the summed value.
            item.setRealTime(c.getLong(c.getColumnIndex("real_time")));
            items.add(item);
        }
        c.close();
        return items;
    }

    /**
     * Returns the planned and actual time totals for the matched tasks. Without a GROUP BY in the
     * clause it is a single aggregate row, and SQLite still returns that row when nothing matches,
     * with both sums NULL.
     */
    public List<TbTask> getAnalysisByPlantime(String where) {
        // Joining tb_task_worker lets the clause filter on c columns such as c.worker_id. The join
        // also repeats a task once per link row, so a task with plan_time 30 and real_time 25
        // linked to two workers adds 60 and 50.
        String sql = "select sum(a.plan_time) 'plan_time',sum(a.real_time) 'real_time' from tb_task a  join tb_task_worker c on a.task_id=c.task_id  ";
        sql += where;
        Cursor c = helper.query_selectSQL(sql);
        List<TbTask> items = new ArrayList<>();
        while (c.moveToNext()) {
            TbTask item = new TbTask();
            item.setPlanTime(c.getLong(c.getColumnIndex("plan_time")));
            // Each row becomes a TbTask with only planTime and realTime set, both holding sums
            // rather than a single task's values.
            item.setRealTime(c.getLong(c.getColumnIndex("real_time")));
            items.add(item);
        }
        c.close();
        return items;
    }
}
