/*
 * Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper that no registry reachable here
 * serves. A real android.webkit.WebView shown in a parent, with only the calls the app makes:
 * with(activity).setAgentWebParent(parent, params).createAgentWeb(), go(url),
 * getJsInterfaceHolder().addJavaObject(name, object), getWebCreator().getWebView() and back().
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView mWebView;

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private AgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
        mWebView = new WebView(activity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // links open inside this WebView
        mWebView.setWebViewClient(new WebViewClient());
        parent.addView(mWebView, params);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // The object is added without any check here, unlike AgentWeb, which throws when
                // the object has no method marked @JavascriptInterface.
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    /**
     * @return true when the page went back, false when there is no page to go back to
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(activity, parent, params);
        }
    }
}
