package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import com.rendavio.apiserver.ApiServer;
import com.rendavio.zuoyeshifen.login.RegisterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests whose jobs talk to the server: starts the API server replacement (stubs/) and
 * points the app at it before the app starts, as the README's start command does.
 */
public abstract class ServerBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        System.setProperty("zuoyeshifen.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("zuoyeshifen.server");
    }

    /** runs the main looper until the condition holds: answers come in on the network's threads */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            pause(20);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** registers a new user on the register screen, which logs it in */
    public static void register(String userId, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etPhone, userId);
        type(register, R.id.etPassword, password);
        type(register, R.id.etPassword2, password);
        register.findViewById(R.id.qrb_login).performClick();
        waitFor(register::isFinishing);
        // the login's first sync has reached the server; give the answer time to be stored
        waitFor(() -> server.rows(userId) != null);
        pause(200);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** the item of a QMUIGroupListView that shows this text */
    public static QMUICommonListItemView item(View view, String text) {
        if (view instanceof QMUICommonListItemView && text.equals(((QMUICommonListItemView) view).getText().toString())) {
            return (QMUICommonListItemView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            QMUICommonListItemView found = item(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
