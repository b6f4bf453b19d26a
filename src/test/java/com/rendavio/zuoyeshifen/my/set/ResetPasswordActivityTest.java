/*
 * Registers a user, drives the reset password screen through its refusals and a successful reset,
 * then logs in with the new password to prove the server kept it. tryReset fills the old, new and
 * repeated fields and presses verify. logIn builds a fresh login screen and waits for it to
 * finish. The second test replaces the global token before the screen is built, expects the server
 * to refuse the reset, and then logs in with the unchanged old password.
 */
package com.rendavio.zuoyeshifen.my.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;
import com.rendavio.zuoyeshifen.my.SystemSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reset the password from 系统设置. A wrong old password, an empty or unequal new one is
 * refused; else the server keeps the new password. A call with a forged sign is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends ServerBase {

    private ResetPasswordActivity reset;

    private void tryReset(String old, String password, String again) {
        type(reset, R.id.etOldPassword, old);
        type(reset, R.id.etNewPassword, password);
        type(reset, R.id.etRePassword, again);
        reset.findViewById(R.id.qrb_Verify).performClick();
    }

    /**
     * Returns once the login screen finishes, and that finish is the sign that the server accepted
     * the pair.
     */
    private static void logIn(String userId, String password) {
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.etPhone, userId);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.qrb_login).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void theServerKeepsTheNewPassword() {
        register("reset01", "secret1");
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        item(set.findViewById(R.id.groupListView), "重置密码").performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();

        tryReset("secret2", "newpass1", "newpass1");
        // Asserted with no wait, so a wrong old password is caught within the click, before any
        // request goes out.
        assertEquals("请输入正确的原密码", ShadowToast.getTextOfLatestToast());
        // Empty new fields have their own check ahead of the equality check, which two empty
        // strings would pass.
        tryReset("secret1", "", "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        tryReset("secret1", "newpass1", "newpass2");
        assertEquals("密码要输入一致", ShadowToast.getTextOfLatestToast());
        tryReset("secret1", "newpass1", "newpass1");
        // Only this case goes to the server, so its toast is awaited.
        waitFor(() -> "重置成功".equals(ShadowToast.getTextOfLatestToast()));

        logIn("reset01", "newpass1");
        // Logging in with newpass1 and getting the id back shows that the server, not just the
        // screen, holds the new password.
        assertEquals("reset01", Global.userId);
    }

    @Test
    public void aForgedSignIsRefused() {
        register("reset02", "secret1");
        // The token is replaced after registering, so the request is signed with a value the
        // server never issued.
        Global.token = "forged";
        reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        tryReset("secret1", "newpass1", "newpass1");
        waitFor(() -> "重置失败".equals(ShadowToast.getTextOfLatestToast()));

        // The old password still logs in, showing that the refused reset changed nothing on the
        // server.
        logIn("reset02", "secret1");
    }
}
