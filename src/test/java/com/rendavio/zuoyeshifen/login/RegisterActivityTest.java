/*
 * Drives the register screen reached from the login screen against ServerBase's server.
 * tryRegister fills the three fields and presses the button, so each refusal leaves its toast as
 * the latest one for the assertion that follows. A success finishes the screen and sets the global
 * login state, the stored user id, the password and the token. The second test registers the id
 * first through the helper and expects the screen to stay open with a failure toast.
 */
package com.rendavio.zuoyeshifen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register from the login screen. A bad id, a short password or an unequal confirmation is
 * refused; a new id is created on the server and logged in; an existing id is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerBase {

    /**
     * Each test builds this before it calls tryRegister, which uses it for every field and for the
     * click.
     */
    private RegisterActivity register;

    private void tryRegister(String userId, String password, String again) {
        type(register, R.id.etPhone, userId);
        type(register, R.id.etPassword, password);
        type(register, R.id.etPassword2, again);
        register.findViewById(R.id.qrb_login).performClick();
    }

    @Test
    public void registersANewIdAndLogsIn() {
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        // The id has three characters, which fits the length, yet it is refused, so the rule
        // limits which characters are allowed and not only how many.
        tryRegister("新用户", "secret1", "secret1");
        assertEquals("用户名为2-20位字符或数字", ShadowToast.getTextOfLatestToast());
        // Three characters falls short of the six-character minimum.
        tryRegister("reg01", "123", "123");
        assertEquals("密码最少为6位", ShadowToast.getTextOfLatestToast());
        tryRegister("reg01", "secret1", "secret2");
        assertEquals("密码与确认密码不同", ShadowToast.getTextOfLatestToast());

        tryRegister("reg01", "secret1", "secret1");
        // Registration is answered asynchronously, so the test waits for the screen to finish
        // before it checks the stored login.
        waitFor(register::isFinishing);
        assertTrue(Global.loginState);
        assertEquals("reg01", PreferenceUtils.getString("userId", ""));
        // Seven characters were typed but the stored password has 32, so the plain text is not
        // what is kept.
        assertEquals(32, Global.tbUser.getPassword().length());
        assertFalse(Global.token.isEmpty());
    }

    @Test
    public void anExistingIdIsRefused() {
        register("reg02", "secret1");
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tryRegister("reg02", "secret2", "secret2");
        // Only the server knows the id is taken, so the failure toast is awaited rather than
        // asserted at once.
        waitFor(() -> "注册失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
