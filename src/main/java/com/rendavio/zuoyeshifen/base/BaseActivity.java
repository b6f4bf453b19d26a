/*
 * Base for screens. onCreate sets the layout from getLayoutId, then calls initView and then
 * initData, so initData can use views that initView found. setBackGroundLevel sets the window
 * alpha, from 0 (transparent) to 1 (opaque).
 */
package com.rendavio.zuoyeshifen.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 为当前activity绑定视图
     *
     * @return 视图资源
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * Runs once per onCreate, after initView.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * 改变背景透明度
     */
    public void setBackGroundLevel(float level) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);
    }
}
