/*
 * Sends one activity log entry to the server, signed with an MD5 of the user id, the current time
 * and Global.registerSign.
 */
package com.rendavio.zuoyeshifen.okhttp;

import com.alibaba.fastjson.JSON;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.utils.Md5;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;
import com.rendavio.zuoyeshifen.utils.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 用户操作日志
 */
public class UserLogHelper {
    public static void addLog(String type) {
        // Both ids come from preferences with an empty default, so a missing user id still
        // produces a signed request containing "".
        String userId= PreferenceUtils.getString("userId","");
        String deviceId=PreferenceUtils.getString("uuid","");
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The parts are joined with no separator. The millisecond timestamp also goes in the body,
        // so the signed string can be rebuilt from the sent fields.
        String unSign=userId+timeStamp+ Global.registerSign;
        String signed=Md5.stringToMD5(unSign);
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("timeStamp", timeStamp);
        map.put("sign", signed);
        map.put("deviceId", deviceId);
        map.put("logType", type);

        // Uses the overload without login headers. Both callbacks ignore their result, so the
        // caller learns nothing about success or failure.
        OkhttpMananger.getInstance().postJson("https://api.example/prod-api/app/userlog/add", JSON.toJSONString(map), new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
