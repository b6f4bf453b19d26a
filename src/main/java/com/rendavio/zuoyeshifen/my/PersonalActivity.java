/*
 * Profile screen that shows the signed-in user's id, from Global.userId, as its user name text. It
 * uses the shared toolbar: the title is set, the add icon is hidden and the back icon finishes the
 * activity. The text is set once in initData, so it does not change while the screen stays open.
 */
package com.rendavio.zuoyeshifen.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;

/**
 * 个人信息：登录的用户
 */
public class PersonalActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title, tv_nick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_nick = findViewById(R.id.tv_nick);
        tv_title.setText("个人信息");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tv_nick.setText("用户名：" + Global.userId);
    }
}
