package com.rendavio.zuoyeshifen;

import com.rendavio.apiserver.ApiServer;
import com.rendavio.zuoyeshifen.login.RegisterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * Base of the tests whose jobs talk to the server: starts the API server replacement (stubs/) and
 * points the app at it before the app starts, as the README's start command does.
 */
public abstract class ServerBase extends Screens {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server must be running before any test in the class starts the app, because the app
        // reads the address from this property.
        server = ApiServer.start(0);
        System.setProperty("zuoyeshifen.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that a later test class without a server does not point the app at this
        // stopped one.
        System.clearProperty("zuoyeshifen.server");
    }

    /** registers a new user on the register screen, which logs it in */
    public static void register(String userId, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etPhone, userId);
        type(register, R.id.etPassword, password);
        type(register, R.id.etPassword2, password);
        register.findViewById(R.id.qrb_login).performClick();
        // The register screen closes itself once registration and login are done. Only after that
        // are the server's rows for the user looked for.
        waitFor(register::isFinishing);
        // the login's first sync has reached the server; give the answer time to be stored
        waitFor(() -> server.rows(userId) != null);
        pause(200);
    }
}
