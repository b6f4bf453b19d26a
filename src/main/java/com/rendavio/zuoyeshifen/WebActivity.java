/*
 * Shows the shared toolbar with the title extra and a back button, then loads the url extra into
 * an AgentWeb view that fills fl_web. Pages get a JavaScript object named android, backed by
 * AndroidInterfaceWeb. The back key first walks back through the page history and leaves the
 * activity only when there is none.
 */
package com.rendavio.zuoyeshifen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.utils.AndroidInterfaceWeb;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;

/**
 * 网页：协议、隐私政策、关于我们、建议反馈
 * 参数 title 标题，url 地址，sort 种类
 */
public class WebActivity extends BaseActivity {
    /**
     * Created in initView; onBackPressed depends on it, which BaseActivity's onCreate order
     * guarantees.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        // The add icon of the shared toolbar has no role on this screen.
        findViewById(R.id.iv_add).setVisibility(View.GONE);
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout fl_web = findViewById(R.id.fl_web);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(fl_web, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .createAgentWeb();
        //页面中的js通过 android 对象读取用户信息
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterfaceWeb(mAgentWeb, this, this));
        mAgentWeb.go(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // back() returns false when the web view has no earlier page, and only then does the
        // activity close.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
