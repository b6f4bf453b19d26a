/*
 * Copies the saved login state from preferences into Global when the process starts. On a first
 * login with no stored uuid, it stores a newly generated one, then logs the start.
 */
package com.rendavio.zuoyeshifen;

import android.app.Application;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.okhttp.UserLogHelper;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences must be initialised before the reads below, which all go through
        // PreferenceUtils.
        PreferenceUtils.init(this, "zuoyeshifen");
        // 读取本地保存的登录状态
        Global.firstLogin = PreferenceUtils.getBoolean("firstLogin", true);
        Global.loginState = PreferenceUtils.getBoolean("loginState", false);
        Global.userId = PreferenceUtils.getString("userId", "");
        Global.lastSyncTime = PreferenceUtils.getString("lastSyncTime", "1900-01-01 00:00:00");
        Global.token = PreferenceUtils.getString("token", "");
        // A uuid is generated only when firstLogin is true and none is stored yet, so an existing
        // one is never replaced.
        if (Global.firstLogin && "".equals(PreferenceUtils.getString("uuid", ""))) {
            PreferenceUtils.putString("uuid", SequentialUuidHexGenerator.generate(""));
        }
        UserLogHelper.addLog("AppApplication");
    }
}
