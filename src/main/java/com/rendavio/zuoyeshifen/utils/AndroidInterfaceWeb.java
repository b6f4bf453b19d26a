package com.rendavio.zuoyeshifen.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.rendavio.zuoyeshifen.config.Global;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;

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
        return Global.token;
    }

    @JavascriptInterface
    public String jsMethodUrl() {
        return "http://api.example/prod-api";
    }

}
