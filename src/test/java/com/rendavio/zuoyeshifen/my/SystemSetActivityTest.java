/*
 * Builds the settings screen with and without a login and checks which activity each list entry
 * starts. The opens helper clicks an entry found by its text and returns the class of the activity
 * started next, so each call takes one started intent in order. The logged-in test then clicks
 * 退出登录 and reruns the application's onCreate before it checks the global login state and the open
 * tasks.
 */
package com.rendavio.zuoyeshifen.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;
import com.rendavio.zuoyeshifen.my.set.CancelUserActivity;
import com.rendavio.zuoyeshifen.my.set.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 系统设置 shows the version name; logged out, 重置密码 opens the login and there is no
 * 退出登录; logged in, 重置密码 opens the reset screen, 注销用户 the cancel screen, and 退出登录
 * clears the stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest extends ServerBase {

    /**
     * Each test builds this before it uses opens.
     */
    private SystemSetActivity set;

    /**
     * Reads the next started activity right after the click, so an entry that starts nothing
     * leaves a null intent here.
     */
    private String opens(String entry) {
        item(set.findViewById(R.id.groupListView), entry).performClick();
        return shadowOf(set).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOut() {
        set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        View root = set.findViewById(R.id.groupListView);
        // The version shows as the entry's detail text, not as its title.
        assertEquals("1.0.0", ((QMUICommonListItemView) item(root, "当前版本")).getDetailText().toString());
        assertEquals(PasswordLoginActivity.class.getName(), opens("重置密码"));
        // Without a login the entry is not in the list at all, so looking it up by its text gives
        // null.
        assertNull(item(root, "退出登录"));
    }

    @Test
    public void loggedIn() {
        register("set01", "secret1");
        set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        assertEquals(ResetPasswordActivity.class.getName(), opens("重置密码"));
        assertEquals(CancelUserActivity.class.getName(), opens("注销用户"));

        item(set.findViewById(R.id.groupListView), "退出登录").performClick();
        // the next start of the app is logged out
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(Global.loginState);
        assertEquals("", Global.userId);
        ActivityManager manager = (ActivityManager) set.getSystemService(Context.ACTIVITY_SERVICE);
        // No app tasks remain, so logging out also closed the screens that were open.
        assertEquals(0, manager.getAppTasks().size());
    }
}
