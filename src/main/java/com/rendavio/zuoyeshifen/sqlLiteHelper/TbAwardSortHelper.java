package com.rendavio.zuoyeshifen.sqlLiteHelper;

import android.content.Context;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

public class TbAwardSortHelper {
    /**
     * Creates one award-sort record from the given name, star cost and content, fills the
     * remaining fields with defaults and stores it through SQLDao. It returns SQLDao's result, and
     * stars is passed through unchanged.
     */
    public static boolean addAwardSort(Context context,  String sortName,Long stars, String awardContent){
        TbAwardSort tbAwardSort=new TbAwardSort();
        tbAwardSort.setAwardSortId(SequentialUuidHexGenerator.generate(""));
        tbAwardSort.setAwardSortName(sortName);
        tbAwardSort.setAwardContent(awardContent);
        // New award sorts start with an empty image string, not null.
        tbAwardSort.setAwardImg("");
        tbAwardSort.setStars(stars);

        // The sync, create and update fields are stamped from the current time and Global.userId
        // in the same way as the task-sort and worker helpers.
        tbAwardSort.setSyncFlag(0);
        tbAwardSort.setSyncTime(DateFormat.getDate());
        tbAwardSort.setCreateBy(Global.userId);
        tbAwardSort.setCreateTime(DateFormat.getDate());
        tbAwardSort.setUpdateBy(Global.userId);
        tbAwardSort.setUpdateTime(DateFormat.getDate());
        tbAwardSort.setDelFlag(0);
        tbAwardSort.setStatus(0L);


        return SQLDao.Create(context).addAwardSort(tbAwardSort);
    }
}
