/*
 * Builds one new task-sort record with a freshly generated id, the given name and default
 * bookkeeping values, then passes it to SQLDao to be stored. The returned boolean is the result
 * SQLDao gives back.
 */
package com.rendavio.zuoyeshifen.sqlLiteHelper;

import android.content.Context;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

public class TaskSortHelper {

    public static boolean addTaskSort(Context context,  String sortName){
        //增加默认内容
        TbTaskSort tbTaskSort=new TbTaskSort();
        // Each call generates a new id, so adding the same name twice creates two separate sorts.
        tbTaskSort.setTaskSortId(SequentialUuidHexGenerator.generate(""));
        tbTaskSort.setTaskSortName(sortName);
        tbTaskSort.setOrderNum(1);
        tbTaskSort.setSyncFlag(0);
        // Each timestamp comes from its own DateFormat.getDate() call, so the values can differ
        // slightly if the clock ticks between calls.
        tbTaskSort.setSyncTime(DateFormat.getDate());
        tbTaskSort.setCreateBy(Global.userId);
        tbTaskSort.setCreateTime(DateFormat.getDate());
        tbTaskSort.setUpdateBy(Global.userId);
        tbTaskSort.setUpdateTime(DateFormat.getDate());
        tbTaskSort.setDelFlag(0);
        tbTaskSort.setStatus(0L);


        return SQLDao.Create(context).addTaskSort(tbTaskSort);
    }
}
