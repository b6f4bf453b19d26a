/*
 * Runs the steps after a successful login and keeps the local SQLite data and the server in step.
 * LoginSuccessed saves the session to preferences and Global. It then requests rows changed on the
 * server, which are upserted locally, and uploads local rows still flagged as unsynced. Every
 * request is signed by getHeadMap from the Global user id and token, so those must be set first.
 * InitByAdmin copies shared sort records and workers into new local rows, and userDetail refreshes
 * Global.tbUser.
 */
package com.rendavio.zuoyeshifen.login;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.SyncInfo;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.rendavio.zuoyeshifen.entity.TbStar;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.entity.TbTaskWorker;
import com.rendavio.zuoyeshifen.entity.TbUser;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToSyncInfo;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToUser;
import com.rendavio.zuoyeshifen.okhttp.OkhttpMananger;
import com.rendavio.zuoyeshifen.okhttp.UrlUtils;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.Md5;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginHelper {
    /**
     * Overwritten on each getInstance call; nothing else in this class reads it.
     */
    private static LoginHelper ourInstance;
    /**
     * Passed to every SQLDao.Create call and to WorkerHelper.
     */
    private Context context;

    /**
     * Builds a new helper on every call instead of reusing ourInstance, so the caller's own
     * context is the one used.
     */
    public static LoginHelper getInstance(Context context){
        ourInstance = new LoginHelper(context);
        return ourInstance;
    }
    public LoginHelper(Context _context){
        context=_context;
    }

    /**
     * Writes the session to preferences first and then reads it back into Global, so Global holds
     * the same values that storage now holds.
     */
    public void LoginSuccessed(TbUser tbUser){
        PreferenceUtils.putString("oid",String.valueOf(tbUser.getOid()));
        PreferenceUtils.putString("userId",tbUser.getUserId());
        PreferenceUtils.putBoolean("loginState",true);
        PreferenceUtils.putString("token",tbUser.getToken());
        // A device that has never synced has no stored lastSyncTime, so this early default becomes
        // the updateTime sent by SyncRemoteToLocalData.
        Global.lastSyncTime = PreferenceUtils.getString("lastSyncTime", "1900-01-01 00:00:00");
        Global.loginState = PreferenceUtils.getBoolean("loginState", false);
        Global.userId= PreferenceUtils.getString("userId","");
        Global.token= PreferenceUtils.getString("token","");
        Global.tbUser = tbUser;
        // Download is requested before upload. A failure in either is only logged and does not
        // undo the session already saved above.
        try {
            SyncRemoteToLocalData();

            SyncLocalToRemoteData();

        }catch (Exception e)
        {
            Log.e("LoginHelper-Sync",e.toString());
        }
    }
    /**
     * Sends every local row still marked unsynced as one JSON SyncInfo body. Only a code of 200 in
     * the reply triggers updateSyncInfo. On a failure or any other code the rows are left
     * unchanged, and the same queries pick them up on the next call.
     */
    public void SyncLocalToRemoteData() {
        SyncInfo syncinfo = getSyncInfo();

        String url = "https://api.example/prod-api/app/sync/updateData";
        String jsonString =  JSON.toJSONString(syncinfo);
        Map<String, String> headMap = getHeadMap();
        // Headers carry userId, timeStamp and sign from getHeadMap.
        OkhttpMananger.getInstance().postJson(url, jsonString, headMap, new OkhttpMananger.MyCallBack() {
           @Override
            public void onFailure(final String e) {
            }

            @Override
            public void onSuccess(final String json) {
               if (JSON.parseObject(json).getIntValue("code") == 200) {
                   updateSyncInfo();
               }
            }
        });
    }

    /**
     * Asks the server for records created by this user and updated after Global.lastSyncTime, then
     * upserts each returned entity type into SQLite.
     */
    public void SyncRemoteToLocalData() {
        Map<String, String> getParMap = new HashMap<>();
        getParMap.put("createBy", Global.userId);
        getParMap.put("updateTime", Global.lastSyncTime);
        String url = UrlUtils.getUrl("https://api.example/prod-api/app/sync/unSyncList",getParMap);
        Map<String, String> headMap = getHeadMap();
        OkhttpMananger.getInstance().get(url, headMap,new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
            }

            @Override
            public void onSuccess(final String json) {
                // A null result, from a non-200 code or a bind error, skips all writes and leaves
                // lastSyncTime unchanged, so the same window is requested again next time.
                SyncInfo syncinfo = JsonToSyncInfo.get(json);
                if (syncinfo!=null) {
                    Log.d("LoginHelper-LocalData", json);
                    if (syncinfo.getTbWorkers() != null && syncinfo.getTbWorkers().size() > 0) {
                        for (TbWorker worker : syncinfo.getTbWorkers()) {
                            TbWorker tbWorker = SQLDao.Create(context).getWorkerById(worker.getWorkerId());

                            // Rows from the server are stored with syncFlag 1 and the current
                            // time. This keeps the unsynced queries in getSyncInfo, which select
                            // sync_flag=0, from sending them straight back.
                            worker.setSyncFlag(1);
                            worker.setSyncTime(DateFormat.getDate());
                            // An existing local worker with a non-null id is updated; otherwise
                            // the worker is inserted.
                            if (tbWorker != null && tbWorker.getWorkerId() != null) {
                                SQLDao.Create(context).updateWorker(worker);
                            } else {
                                SQLDao.Create(context).addWorker(worker);
                            }
                        }
                    }

                    if (syncinfo.getTbAwardExchanges() != null && syncinfo.getTbAwardExchanges().size() > 0) {
                        for (TbAwardExchange aw : syncinfo.getTbAwardExchanges()) {
                            aw.setSyncFlag(1);
                            aw.setSyncTime(DateFormat.getDate());
                            // Upsert by key: the lookup only decides between update and add, so
                            // any non-empty result counts as an existing row. Award exchanges and
                            // stars match on oid, and award sorts match on award_sort_id.
                            List<TbAwardExchange> tb = SQLDao.Create(context).getAwardExchange( " where a.oid='" + aw.getOid()+"' ", 1, 10);
                            if (tb != null && tb.size() != 0) {
                                SQLDao.Create(context).updateAwardExchange(aw);
                            } else {
                                SQLDao.Create(context).addAwardExchange(aw);
                            }
                        }
                    }
                    if (syncinfo.getTbAwardSorts() != null && syncinfo.getTbAwardSorts().size() > 0) {
                        for (TbAwardSort aw : syncinfo.getTbAwardSorts()) {
                            aw.setSyncFlag(1);
                            aw.setSyncTime(DateFormat.getDate());
                            List<TbAwardSort> tb = SQLDao.Create(context).getAwardSort(" where award_sort_id='" + aw.getAwardSortId()+"' ", 1, 10);
                            if (tb != null && tb.size() != 0) {
                                SQLDao.Create(context).updateAwardSort(aw);
                            } else {
                                SQLDao.Create(context).addAwardSort(aw);
                            }
                        }
                    }
                    if (syncinfo.getTbStars() != null && syncinfo.getTbStars().size() > 0) {
                        for (TbStar aw : syncinfo.getTbStars()) {
                            aw.setSyncFlag(1);
                            aw.setSyncTime(DateFormat.getDate());
                            List<TbStar> tb = SQLDao.Create(context).getStar( " where oid='" + aw.getOid()+"' ", 1, 10);
                            if (tb != null && tb.size() != 0) {
                                SQLDao.Create(context).updateStar(aw);
                            } else {
                                SQLDao.Create(context).addStar(aw);
                            }
                        }
                    }
                    if (syncinfo.getTbTasks() != null && syncinfo.getTbTasks().size() > 0) {
                        for (TbTask task : syncinfo.getTbTasks()) {
                            task.setSyncFlag(1);
                            task.setSyncTime(DateFormat.getDate());
                            // Tasks match on task_id and follow the same add-or-update rule.
                            List<TbTask> tb = SQLDao.Create(context).getTask( " where a.task_id='" + task.getTaskId()+"' ", 1, 1000);
                            if (tb != null && tb.size() != 0) {
                                SQLDao.Create(context).updateTask(task);
                            } else {
                                SQLDao.Create(context).addTask(task);
                            }
                        }
                    }
                    if (syncinfo.getTbTaskSorts() != null && syncinfo.getTbTaskSorts().size() > 0) {
                        for (TbTaskSort taskSort : syncinfo.getTbTaskSorts()) {
                            taskSort.setSyncFlag(1);
                            taskSort.setSyncTime(DateFormat.getDate());
                            // Task sorts are looked up with a full select statement rather than a
                            // where clause.
                            List<TbTaskSort> taskSorts = SQLDao.Create(context).getTaskSortWhere("select * from tb_task_sort where task_sort_id='" + taskSort.getTaskSortId()+"' ");
                            if (taskSorts != null && taskSorts.size() != 0) {
                                SQLDao.Create(context).updateTaskSort(taskSort);
                            } else {
                                SQLDao.Create(context).addTaskSort(taskSort);
                            }
                        }
                    }

                    if (syncinfo.getTbTaskWorkers() != null && syncinfo.getTbTaskWorkers().size() > 0) {
                        for (TbTaskWorker taskWorker : syncinfo.getTbTaskWorkers()) {
                            taskWorker.setSyncFlag(1);
                            taskWorker.setSyncTime(DateFormat.getDate());
                            // Task-worker links match on oid.
                            List<TbTaskWorker> taskWorkers = SQLDao.Create(context).getTaskWorker( " where a.oid='" + taskWorker.getOid()+"' ", 1, 10);
                            if (taskWorkers != null && taskWorkers.size() != 0) {
                                SQLDao.Create(context).updateTaskWorker(taskWorker);
                            } else {
                                SQLDao.Create(context).addTaskWorker(taskWorker);
                            }
                        }
                    }
                    // The new watermark is saved only after every list has been written. Global is
                    // then reloaded from preferences so the two agree.
                    PreferenceUtils.putString("lastSyncTime", DateFormat.format());
                    Global.lastSyncTime = PreferenceUtils.getString("lastSyncTime", "1900-01-01 00:00:00");
                }
            }
        });
    }
    /**
     * Fetches shared sort and worker records and copies them into this user's local data as new
     * rows. All three lists must be present in the reply, because they are iterated without null
     * checks.
     */
    public void InitByAdmin() {
        Map<String, String> getParMap = new HashMap<>();
        getParMap.put("createBy", Global.userId);
        getParMap.put("updateTime", Global.lastSyncTime);
        String url = UrlUtils.getUrl("https://api.example/prod-api/app/sync/initByAdmin",getParMap);
        Map<String, String> headMap = getHeadMap();
        OkhttpMananger.getInstance().get(url, headMap,new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
            }

            @Override
            public void onSuccess(final String json) {
                SyncInfo syncinfo = JsonToSyncInfo.get(json);
                if (syncinfo!=null) {
                    Log.d("LoginHelper-LocalData", json);

                    for (TbWorker worker : syncinfo.getTbWorkers()) {

                        // Only the nickname and head image are passed on; the rest of each server
                        // worker is not used.
                        WorkerHelper.addWorker(context, worker.getNikeName(), worker.getHeadimg());
                    }

                    for (TbAwardSort aw : syncinfo.getTbAwardSorts()) {
                        // A fresh id, syncFlag 0 and this user as updater make the copy a new
                        // local record. The award-sort query in getSyncInfo then selects it for
                        // upload.
                        aw.setAwardSortId(SequentialUuidHexGenerator.generate(""));
                        aw.setSyncFlag(0);
                        aw.setSyncTime(DateFormat.getDate());
                        aw.setCreateBy(Global.userId);
                        aw.setCreateTime(DateFormat.getDate());
                        aw.setUpdateBy(Global.userId);
                        aw.setUpdateTime(DateFormat.getDate());
                        SQLDao.Create(context).addAwardSort(aw);
                    }

                    for (TbTaskSort taskSort : syncinfo.getTbTaskSorts()) {
                        // Task sorts follow the same copy rule: a new id, syncFlag 0, and this
                        // user as creator and updater.
                        taskSort.setTaskSortId(SequentialUuidHexGenerator.generate(""));
                        taskSort.setSyncFlag(0);
                        taskSort.setSyncTime(DateFormat.getDate());
                        taskSort.setCreateBy(Global.userId);
                        taskSort.setCreateTime(DateFormat.getDate());
                        taskSort.setUpdateBy(Global.userId);
                        taskSort.setUpdateTime(DateFormat.getDate());
                        SQLDao.Create(context).addTaskSort(taskSort);
                    }

                }
            }
        });
    }
    /**
     * Reloads the current user's profile. Global.tbUser is replaced only when the reply parses to
     * a user, so a failure keeps the previous value.
     */
    public void userDetail() {
        Map<String, String> getParMap = new HashMap<>();
        getParMap.put("userId", Global.userId);

        String url = UrlUtils.getUrl("https://api.example/prod-api/app/user/userByUserId",getParMap);
        Map<String, String> headMap = getHeadMap();
        OkhttpMananger.getInstance().get(url, headMap,new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
            }

            @Override
            public void onSuccess(final String json) {
                TbUser tbUser = JsonToUser.get(json);
                if (tbUser!=null){
                    Global.tbUser = tbUser;
                }

            }
        });
    }
    /**
     * Signs each request: sign is the MD5 of the millisecond timestamp string joined directly with
     * Global.token. For example, timestamp 1000 and token abc give the MD5 of 1000abc. A fresh
     * timestamp is taken on every call, so each request builds its own map.
     */
    public Map<String, String> getHeadMap(){
        Map<String, String> headMap = new HashMap<>();
        headMap.put("userId", Global.userId);
        String time = String.valueOf(System.currentTimeMillis());
        headMap.put("timeStamp",time);
        String sign = Md5.stringToMD5(time+Global.token);
        headMap.put("sign",sign);
        return headMap;
    }

    /**
     * Collects unsynced rows for upload. Tasks, task workers, award exchanges, award sorts and
     * stars need sync_flag=0 and an updater that is empty or the current user. Workers and task
     * sorts come from SQLDao's own unsynced queries.
     */
    private SyncInfo getSyncInfo() {
        SyncInfo syncinfo = new SyncInfo();
        // Tables queried under the alias a use a.-prefixed columns; the award sort and star
        // queries use no alias.
        List<TbTask> tasks = SQLDao.Create(context).getTask( " where a.sync_flag=0 and (a.update_by='' or a.update_by='"+Global.userId+"') ", 1, 1000);
        syncinfo.setTbTasks(tasks);
        List<TbWorker> workers = SQLDao.Create(context).getWorkerUnSync();
        syncinfo.setTbWorkers(workers);

        List<TbTaskWorker> tbTaskWorkers = SQLDao.Create(context).getTaskWorker(" where a.sync_flag=0 and (a.update_by='' or a.update_by='"+Global.userId+"') ", 1, 1000);
        syncinfo.setTbTaskWorkers(tbTaskWorkers);

        List<TbTaskSort> tbTaskSorts = SQLDao.Create(context).getTaskSortUnSync();
        syncinfo.setTbTaskSorts(tbTaskSorts);
        List<TbAwardExchange> tbAwardExchanges = SQLDao.Create(context).getAwardExchange(" where a.sync_flag=0 and (a.update_by='' or a.update_by='"+Global.userId+"') ", 1, 1000);
        syncinfo.setTbAwardExchanges(tbAwardExchanges);

        List<TbAwardSort> tbAwardSorts = SQLDao.Create(context).getAwardSort(" where sync_flag=0 and (update_by='' or update_by='"+Global.userId+"') ", 1, 1000);
        syncinfo.setTbAwardSorts(tbAwardSorts);
        List<TbStar> tbStars = SQLDao.Create(context).getStar(" where sync_flag=0 and (update_by='' or update_by='"+Global.userId+"') ", 1, 1000);
        syncinfo.setTbStars(tbStars);

        return syncinfo;
    }

    /**
     * Called only after the server has accepted an upload.
     */
    private void updateSyncInfo() {
        SQLDao.Create(context).updateUnSync();
    }
}
