package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J1: first run shows the agreement dialog; 同意 opens MainActivity, 暂不使用 closes, later runs go
 * straight to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** starts the splash screen and waits out its animation and delay */
    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private PopupWindow dialog() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void agreeingOpensMainAndLaterRunsSkipTheDialog() {
        SplashActivity splash = start();
        PopupWindow dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());

        dialog.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the next start of the app reads that the agreement was given
        RuntimeEnvironment.getApplication().onCreate();
        SplashActivity later = start();
        assertSame(dialog, dialog());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = start();
        dialog().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(dialog().isShowing());
    }
}
