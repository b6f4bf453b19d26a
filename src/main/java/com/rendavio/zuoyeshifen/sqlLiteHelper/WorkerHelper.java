/*
 * Creates one worker record under the current user, with the given nickname and head image, and
 * stores it through SQLDao. The id is newly generated, all star and work counters start at zero,
 * and the audit fields come from Global.userId and the current time. The method returns SQLDao's
 * boolean result.
 */
package com.rendavio.zuoyeshifen.sqlLiteHelper;

import android.content.Context;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

public class WorkerHelper {

    public static boolean addWorker(Context context, String nikeName, String headImg){
        //增加默认内容
        TbWorker worker=new TbWorker();
        worker.setWorkerId(SequentialUuidHexGenerator.generate(""));
        worker.setNikeName(nikeName);
        worker.setHeadimg(headImg);
        worker.setOrderNum(1);
        // A new worker is bound to no user (empty string); its parent is whichever user id Global
        // holds at the time of the call.
        worker.setBindUserId("");
        worker.setParentUserId(Global.userId);
        // Total stars, current stars and work count all start at zero for later updates to build
        // on.
        worker.setStars(0L);
        worker.setCurrectStars(0L);
        worker.setWorkTimes(0L);
        // The last work time is set to the creation time, because no work has been recorded yet.
        worker.setLastWorkTime(DateFormat.getDate());
        worker.setSyncFlag(0);
        worker.setSyncTime(DateFormat.getDate());
        worker.setCreateBy(Global.userId);
        worker.setCreateTime(DateFormat.getDate());
        worker.setUpdateBy(Global.userId);
        worker.setUpdateTime(DateFormat.getDate());
        worker.setDelFlag(0);
        worker.setStatus(0L);


        return SQLDao.Create(context).addWorker(worker);
    }
  }
