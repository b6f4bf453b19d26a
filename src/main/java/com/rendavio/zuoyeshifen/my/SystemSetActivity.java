/*
 * Settings screen built on BaseActivity: getLayoutId supplies the layout, initView does all the
 * setup, and initData is empty. initGroupListView builds a QMUI group list with a password section
 * and a service section. A login section with logout and account cancellation is added only when
 * Global.loginState is true while the list is being built. One shared click listener tells rows
 * apart by their displayed text and opens web pages, other screens or a toast. Logout clears the
 * login state in memory and in preferences, then finishes every task of the app.
 */
package com.rendavio.zuoyeshifen.my;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.WebActivity;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;
import com.rendavio.zuoyeshifen.my.set.CancelUserActivity;
import com.rendavio.zuoyeshifen.my.set.ResetPasswordActivity;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.utils.VersionCodeUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.List;

public class SystemSetActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    ImageView iv_add;

    private QMUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(SystemSetActivity.this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_title.setText("系统设置");
        // The add icon from the shared header has no use here.
        iv_add.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initGroupListView();
    }

    @Override
    protected void initData() {

    }


    /**
     * removeAllViews clears any earlier rows first, so calling this again rebuilds the list
     * instead of adding duplicate sections.
     */
    private void initGroupListView() {
        mGroupListView = findViewById(R.id.groupListView);
        mGroupListView.removeAllViews();

        // All rows take their height from the theme attribute qmui_list_item_height.
        int height = QMUIResHelper.getAttrDimen(SystemSetActivity.this, R.attr.qmui_list_item_height);
        QMUICommonListItemView itemResetPassword = mGroupListView.createItemView(null, "重置密码", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemService = mGroupListView.createItemView(null, "服务协议", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemPrivacy = mGroupListView.createItemView(null, "隐私政策", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemAbout = mGroupListView.createItemView(null, "关于我们", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        // Only this row has detail text: the app's version name from VersionCodeUtil.
        QMUICommonListItemView itemVersion = mGroupListView.createItemView(null, "当前版本", VersionCodeUtil.getVersionNameUtil(getApplicationContext()), QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemLogout = mGroupListView.createItemView(null, "退出登录", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemCancelUser = mGroupListView.createItemView(null, "注销用户", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);

        // Rows are matched by label, so every literal below must equal the text passed to
        // createItemView above. If a label is renamed in only one place, taps on that row silently
        // do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof guard keeps the cast safe if the listener is attached to any
                // other view.
                if (v instanceof QMUICommonListItemView) {
                    CharSequence text = ((QMUICommonListItemView) v).getText();
                    if ("服务协议".equals(text)) {
                        // Each of the three document rows opens WebActivity with the same "sort"
                        // value and its own title and page URL.
                        Intent intent = new Intent(SystemSetActivity.this, WebActivity.class);
                        intent.putExtra("sort", "service");
                        intent.putExtra("title", "服务协议");
                        intent.putExtra("url", "http://www.vendor.example/zysf/xieyi.html");
                        startActivity(intent);
                    } else if ("隐私政策".equals(text)) {
                        Intent intent = new Intent(SystemSetActivity.this, WebActivity.class);
                        intent.putExtra("sort", "service");
                        intent.putExtra("title", "隐私政策");
                        intent.putExtra("url", "http://www.vendor.example/zysf/yinsi.html");
                        startActivity(intent);
                    } else if ("关于我们".equals(text)) {
                        Intent intent = new Intent(SystemSetActivity.this, WebActivity.class);
                        intent.putExtra("sort", "service");
                        intent.putExtra("title", "关于我们");
                        intent.putExtra("url", "http://www.vendor.example/zysf/index.html");
                        startActivity(intent);
                    } else if ("重置密码".equals(text)) {
                        Intent intent = new Intent(SystemSetActivity.this, ResetPasswordActivity.class);
                        // Resetting the password needs a logged-in user, so logged-out users are
                        // sent to PasswordLoginActivity instead.
                        if (!Global.loginState) {
                            intent = new Intent(SystemSetActivity.this, PasswordLoginActivity.class);
                        }
                        startActivity(intent);
                    } else if ("退出登录".equals(text)) {
                        exitAPP();
                    } else if ("当前版本".equals(text)) {
                        // No version check is made; tapping this row always shows the same toast.
                        Toast.makeText(getApplicationContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    } else if ("注销用户".equals(text)) {
                        Intent intent = new Intent(SystemSetActivity.this, CancelUserActivity.class);
                        startActivity(intent);
                    }
                }
            }
        };

        // Every section uses a 20dp-wide left icon and a 16dp left inset for the separators
        // between its rows.
        int leftIconSize = QMUIDisplayHelper.dp2px(this, 20);
        QMUIGroupListView.newSection(this)
                .setTitle("密码")
                .setLeftIconSize(leftIconSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(itemResetPassword, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                .addTo(mGroupListView);
        QMUIGroupListView.newSection(this)
                .setTitle("服务")
                .setLeftIconSize(leftIconSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(itemService, onClickListener)
                .addItemView(itemPrivacy, onClickListener)
                .addItemView(itemAbout, onClickListener)
                .addItemView(itemVersion, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                .addTo(mGroupListView);
        // Global.loginState is read only here, while the list is built. A change in login state
        // while the screen is open does not add or remove this section until the list is rebuilt.
        if (Global.loginState) {
            QMUIGroupListView.newSection(this)
                    .setTitle("登录")
                    .setLeftIconSize(leftIconSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .addItemView(itemLogout, onClickListener)
                    .addItemView(itemCancelUser, onClickListener)
                    .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                    .addTo(mGroupListView);
        }
    }

    /**
     * Logout clears both the in-memory Global fields and their persisted copies, so a later launch
     * also starts logged out. Finishing every app task then closes the app entirely instead of
     * going back to a login screen.
     */
    private void exitAPP() {
        Global.loginState = false;
        PreferenceUtils.putBoolean("loginState", Global.loginState);
        Global.userId = "";
        PreferenceUtils.putString("userId", Global.userId);
        ActivityManager manager = (ActivityManager)
                getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // ActivityManager.getAppTasks returns only the tasks that belong to this app.
        List<ActivityManager.AppTask> appTaskList = manager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
    }
}
