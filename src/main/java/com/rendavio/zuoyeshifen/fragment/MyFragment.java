/*
 * Shows the user's profile tab: a nickname and avatar at the top and a grouped list of settings
 * rows built by initGroupListView. While Global.loginState is false, tapping the avatar or
 * nickname opens PasswordLoginActivity, and onResume writes Global.userId into the nickname once
 * the user is logged in. One click listener serves every list row and picks what to open from the
 * row's title text, so the titles given to createItemView must match the strings the listener
 * compares against. The sync row runs both sync directions in place and updates its own detail
 * text instead of opening a screen.
 */
package com.rendavio.zuoyeshifen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.WebActivity;
import com.rendavio.zuoyeshifen.activity.AwardExchangeActivity;
import com.rendavio.zuoyeshifen.base.BaseFragment;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.login.LoginHelper;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;
import com.rendavio.zuoyeshifen.my.PersonalActivity;
import com.rendavio.zuoyeshifen.my.SystemSetActivity;
import com.rendavio.zuoyeshifen.my.TaskSortActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class MyFragment extends BaseFragment  {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";    
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    private TextView tv_nick;
    private QMUIRadiusImageView iv_head;
    private QMUIGroupListView mGroupListView;

    private String mParam1;
    private String mParam2;

    /**
     * Factory that stores both strings in the fragment's argument Bundle under ARG_PARAM1 and
     * ARG_PARAM2 via setArguments, which keeps them when the system recreates the fragment.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
         // tv_nick is kept in a field because onResume writes the user id into it later.
         tv_nick = view.findViewById(R.id.tv_nick);

        mGroupListView = view.findViewById(R.id.groupListView);
        initGroupListView();

        iv_head = view.findViewById(R.id.iv_head);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-out user is sent to the login screen; for a logged-in user the tap
                // does nothing.
                if (!Global.loginState){
                    Intent intent = new Intent(getContext(), PasswordLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        tv_nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the avatar: the nickname is a login shortcut only while logged out.
                if (!Global.loginState){
                    Intent intent = new Intent(getContext(), PasswordLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back to the foreground, for example after returning
        // from PasswordLoginActivity, so a fresh login shows the user id; while logged out the
        // current text is left unchanged.
        if (Global.loginState) {
            tv_nick.setText(Global.userId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * 根据列表的构造，初始化列表的内容和相应的点击事件
     */
    private void initGroupListView() {


        // Row height comes from the theme attribute qmui_list_item_height, so every row created
        // below shares one themed height.
        int height = QMUIResHelper.getAttrDimen(getContext(), R.attr.qmui_list_item_height);
        // HORIZONTAL puts the detail text beside the title; Global.lastSyncTime is read once here
        // and changes on screen only when the click handler sets it again after a sync.
        QMUICommonListItemView itemSync = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_yun), "数据云同步", Global.lastSyncTime, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_persion), "个人信息", null, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        // The title string given here is also the key the shared click listener matches on, so
        // renaming a row means changing both places.
        QMUICommonListItemView itemTaskSort = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_work), "作业分类设置", null, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemAwardSort = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_jiangli), "奖励分类设置", null, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_jianyi), "建议反馈", null, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);
        QMUICommonListItemView itemSystemSet = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.iv_set), "系统设置", null, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height);


        // 需要给每个 item 都加上点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the cast below, since the listener receives a plain View.
                if (v instanceof QMUICommonListItemView) {

                    CharSequence text = ((QMUICommonListItemView) v).getText();
                    // PersonalActivity is the default target, so a row whose title matches none of
                    // the branches below opens it.
                    Intent i = new Intent(getContext(), PersonalActivity.class);
                    if ("数据云同步".equals(text)) {
                        if (Global.loginState) {
                            try {
                                // Pulls remote data into local storage first, then pushes local
                                // data up, then shows Global.lastSyncTime as the row's detail; the
                                // return skips startActivity so no screen opens.
                                LoginHelper.getInstance(getContext()).SyncRemoteToLocalData();
                                LoginHelper.getInstance(getContext()).SyncLocalToRemoteData();
                                ((QMUICommonListItemView)v).setDetailText(Global.lastSyncTime);
                                return;
                            } catch (Exception e) {
                                // An exception from either step is logged and shown as a toast; if
                                // the remote-to-local step throws, the local-to-remote step never
                                // runs.
                                Log.e("appapplication-sync", e.toString());
                                ToastUtil.showToast(getContext(), "同步失败，请稍后再试！");
                                return;
                            }
                        } else {
                            // A logged-out user tapping sync is sent to log in instead of syncing.
                            i = new Intent(getContext(), PasswordLoginActivity.class);
                        }

                    } else if ("个人信息".equals(text)) {
                        // Personal information needs a login, as sync does.
                        if (Global.loginState) {
                            i = new Intent(getContext(), PersonalActivity.class);
                        } else {
                            i = new Intent(getContext(), PasswordLoginActivity.class);
                        }

                    } else if ("作业分类设置".equals(text)) {
                        // The category and settings rows open their screens whatever the login
                        // state.
                        i = new Intent(getContext(), TaskSortActivity.class);
                    } else if ("奖励分类设置".equals(text)) {
                        i = new Intent(getContext(), AwardExchangeActivity.class);
                    } else if ("建议反馈".equals(text)) {
                        i = new Intent(getContext(), WebActivity.class);
                        // WebActivity gets a sort key, a page title and a page bundled in the
                        // app's assets to load.
                        i.putExtra("sort", "service");
                        i.putExtra("title", "建议反馈");
                        i.putExtra("url", "file:///android_asset/html/help.html");
                    } else if ("系统设置".equals(text)) {
                        i = new Intent(getContext(), SystemSetActivity.class);
                    }
                    // Each branch that did not return reaches here with i set, so one activity
                    // starts per tap.
                    startActivity(i);
                }
            }
        };

        // 20dp converted to pixels sets the left icon width; the icon height wraps its content.
        int size = QMUIDisplayHelper.dp2px(getContext(), 20);
        // The first section holds the sync, homework-category and reward-category rows, all
        // sharing one listener; middle separators are inset 16dp on the left and 0 on the right.
        QMUIGroupListView.newSection(getContext())
                .setTitle("我的信息")
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(itemSync, onClickListener)
                .addItemView(itemTaskSort, onClickListener)
                .addItemView(itemAwardSort, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0)
                .addTo(mGroupListView);

        // The second section holds only the system settings row, with the same icon size and
        // separator inset.
        QMUIGroupListView.newSection(getContext())
                .setTitle("设置")
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(itemSystemSet, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0)
                .addTo(mGroupListView);

    }


}
