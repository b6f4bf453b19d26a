/*
 * Turns a server response string into TbInfo entities with fastjson. get reads a single object
 * from the data field, and gets reads a list from the rows field; both do so only when the
 * response code is 200.
 */
package com.rendavio.zuoyeshifen.jsontoentity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rendavio.zuoyeshifen.entity.TbInfo;

import java.util.ArrayList;
import java.util.List;

public class JsonToInfo {
    /**
     * Returns null for any code other than 200, or when data cannot be bound to TbInfo. The
     * envelope parse and the code lookup sit outside the try, so a body that is not a JSON object,
     * or one that lacks code, throws to the caller.
     */
    public static TbInfo get(String result){
        JSONObject jsonObject = JSONObject.parseObject(result);
        int code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        if (code == 200) {
            try {
                TbInfo infoSingle = JSON.parseObject(data, TbInfo.class);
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
     * Never returns null once the code has been read. A non-200 code, a bind error or a null parse
     * result each yield an empty list.
     */
    public static List <TbInfo> gets(String result){
        List<TbInfo> list = new ArrayList<TbInfo>();
        JSONObject jsonObject = JSONObject.parseObject(result);
        int code = jsonObject.getInteger("code");
        String data = jsonObject.getString("rows");
        if (code == 200) {
            try {
                list = JSON.parseArray(data, TbInfo.class);
                return list != null ? list : new ArrayList<TbInfo>();
            } catch (Exception e) {
                list = new ArrayList<TbInfo>();
                Log.d("JSONTOINFO",e.getMessage());
                return list;

            }
        } else {
            return list;
        }
    }
}
