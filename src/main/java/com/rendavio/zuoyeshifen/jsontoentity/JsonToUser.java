/*
 * Converts server responses into TbUser objects. get binds the data field to one user and gets
 * binds the rows field to a list, each only when the code is 200.
 */
package com.rendavio.zuoyeshifen.jsontoentity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rendavio.zuoyeshifen.entity.TbUser;

import java.util.ArrayList;
import java.util.List;

public class JsonToUser {
    /**
     * The login and user-detail callbacks treat a null result here as a failure. Null comes back
     * for any non-200 code, or for a data field that will not bind.
     */
    public static TbUser get(String result){
        JSONObject jsonObject = JSONObject.parseObject(result);
        int code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        if (code == 200) {
            try {
                TbUser infoSingle = JSON.parseObject(data, TbUser.class);
                return infoSingle;
            } catch (Exception e) {
                Log.d("JSONTOINFO",e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }
    /**
     * Unlike the single-object case, a bind error returns null while a non-200 code returns an
     * empty list, so callers must handle both outcomes.
     */
    public static List <TbUser> gets(String result){
        List<TbUser> list = new ArrayList<TbUser>();
        JSONObject jsonObject = JSONObject.parseObject(result);
         int code = jsonObject.getInteger("code");
        String data = jsonObject.getString("rows");
        if (code == 200) {
            try {

                list = JSON.parseArray(data, TbUser.class);
                return list;
            } catch (Exception e) {
                list = null;
                Log.d("JSONTOINFO",e.getMessage());
                return null;
            }
        } else {
            return list;
        }
    }

}
