/*
 * Points the app's server setting at an address where nothing listens and checks how
 * OkhttpMananger reports the failure. It checks the report first through a callback and then
 * through the login screen's toast. The after hook clears the setting so later tests use the
 * default server again.
 */
package com.rendavio.zuoyeshifen.okhttp;

import static com.rendavio.zuoyeshifen.Screens.type;
import static com.rendavio.zuoyeshifen.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import com.rendavio.apiserver.ApiServer;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The setting that points the app at a server: with nothing listening there, a request's failure
 * reaches the caller as ExceptionHandler's text and the screen as its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class OkhttpManangerTest {

    @After
    public void clearSetting() {
        // System properties last for the whole JVM, so leaving this set would send later tests to
        // the dead address.
        System.clearProperty("zuoyeshifen.server");
    }

    @Test
    public void anUnreachableServerReachesTheScreen() throws Exception {
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        System.setProperty("zuoyeshifen.server", gone.root());

        AtomicReference<String> failure = new AtomicReference<>();
        OkhttpMananger.getInstance().get("http://api.example/prod-api/app/info/list", null, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String e) {
                failure.set(e);
            }

            @Override
            public void onSuccess(String json) {
                // An unexpected success is also recorded, with a prefix, so it ends the wait and
                // shows what came back in the failed assertion.
                failure.set("answered: " + json);
            }
        });
        // The callback may arrive on another thread, so the reference is polled until either
        // branch sets it.
        waitFor(() -> failure.get() != null);
        assertEquals("端口错误，连接服务器失败", failure.get());

        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.etPhone, "nobody");
        type(login, R.id.etPassword, "secret1");
        login.findViewById(R.id.qrb_login).performClick();
        // The screen shows its own shorter failure text, not the message the callback received.
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
