/*
 * Exposes three methods to JavaScript running in an AgentWeb WebView: the current user id, the
 * login token and a fixed API base address. The user id and address are returned to any page. The
 * token is returned only when the WebView's current URL points into the app's bundled assets;
 * otherwise the method returns an empty string.
 */
package com.rendavio.zuoyeshifen.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.rendavio.zuoyeshifen.config.Global;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public class AndroidInterfaceWeb {
    private ArrayList<String> listPhotoPath;

    private AgentWeb agent;
    private Context context;
    private Activity activity;

    public AndroidInterfaceWeb(AgentWeb agent, Context context, Activity activity) {
        this.agent = agent;
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public String jsMethodUserId() {
        return Global.userId;
    }

    @JavascriptInterface
    public String jsMethodToken() {
        //只交给应用自带的页面
        return isOwnPage() ? Global.token : "";
    }

    @JavascriptInterface
    public String jsMethodUrl() {
        return "https://api.example/prod-api";
    }

    /**
     * 当前页面是否为应用自带的页面（WebView 只能在主线程读取地址）
     */
    private boolean isOwnPage() {
        // JavaScript interface calls arrive on a background thread. The URL read is therefore
        // wrapped in a FutureTask, posted to the UI thread, and url.get() blocks until that task
        // has run.
        FutureTask<String> url = new FutureTask<>(() -> agent.getWebCreator().getWebView().getUrl());
        activity.runOnUiThread(url);
        try {
            // String.valueOf turns a null URL into "null", which fails the prefix test. Any
            // exception from the task also yields false, so the token is withheld.
            return String.valueOf(url.get()).startsWith("file:///android_asset/");
        } catch (Exception e) {
            return false;
        }
    }

}
