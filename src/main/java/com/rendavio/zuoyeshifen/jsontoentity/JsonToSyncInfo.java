/*
 * Unwraps the data field of a server response into one SyncInfo with fastjson, for the sync calls
 * in LoginHelper.
 */
package com.rendavio.zuoyeshifen.jsontoentity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rendavio.zuoyeshifen.entity.SyncInfo;

public class JsonToSyncInfo {
    /**
     * Yields null when the code is not 200 or binding fails, so callers test for null before
     * reading any list.
     */
    public static SyncInfo get(String result){
        JSONObject jsonObject = JSONObject.parseObject(result);
        int code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        if (code == 200) {
            try {

                SyncInfo syncInfo = JSON.parseObject(data, SyncInfo.class);
                return syncInfo;
            } catch (Exception e) {
                Log.d("JSONTOINFO",e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

}
