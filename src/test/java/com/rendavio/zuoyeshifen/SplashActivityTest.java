/*
 * Drives SplashActivity under Robolectric against the API server replacement that ServerBase
 * starts. The tests cover the first-run agreement popup, its accept and decline buttons, a back
 * press during the splash, the sync that a logged-in start runs, and the usage logs each start
 * sends. Most tests build the activity through start(), which advances the main looper so the
 * popup or the next activity exists before the assertions read them. The later-run and sync tests
 * rerun the application's onCreate to act as a fresh launch, while the stored preferences and
 * database are kept.
 */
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

import com.alibaba.fastjson.JSONObject;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * First run shows the agreement dialog; 同意 stores the server's defaults and opens MainActivity,
 * 暂不使用 closes, later runs go straight to MainActivity, a logged-in start syncs.
 * Every start sends its usage log entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerBase {

    /** starts the splash screen and waits out its animation and delay */
    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time runs the splash animation and its delayed step; the popup
        // and next-activity checks in every test depend on it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void agreeingOpensMainAndLaterRunsSkipTheDialog() {
        SplashActivity splash = start();
        PopupWindow dialog = popup();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());

        // Clicking 同意 starts MainActivity and finishes the splash at once, but the server defaults
        // are stored afterwards, so the database checks below must wait.
        dialog.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // 同意 stored the server's default children, task sorts and award sorts
        SQLDao dao = SQLDao.Create(splash);
        // Polls until all four task sorts are stored, since they arrive from the server
        // asynchronously; the worker and award-sort checks rely on this wait.
        waitFor(() -> dao.getTaskSort().size() == 4);
        assertEquals(Arrays.asList("大宝", "二宝"), dao.getWorker().stream().map(TbWorker::getNikeName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("语文", "数学", "英语", "阅读"), dao.getTaskSort().stream().map(TbTaskSort::getTaskSortName).collect(Collectors.toList()));
        assertEquals(3, dao.getAwardSort("", 1, 100).size());

        // the next start of the app reads that the agreement was given
        RuntimeEnvironment.getApplication().onCreate();
        SplashActivity later = start();
        // The latest popup is still the one from the first run, so the second start created no new
        // dialog and went straight to MainActivity.
        assertSame(dialog, popup());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = start();
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(popup().isShowing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before the looper is advanced, so neither the dialog nor the next screen
        // ever appears.
        splash.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(popup());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aLoggedInStartSyncs() {
        register("splash01", "secret1");
        // The new child is stored locally as unsynced, so exactly one row waits for the next sync.
        WorkerHelper.addWorker(RuntimeEnvironment.getApplication(), "小明", "");
        SQLDao dao = SQLDao.Create(RuntimeEnvironment.getApplication());
        assertEquals(1, dao.getWorkerUnSync().size());

        // Rerunning onCreate acts as a new launch with the login from register still stored; the
        // splash start then sends the pending row, after which its sync flag is 1.
        RuntimeEnvironment.getApplication().onCreate();
        start();
        waitFor(() -> dao.getWorkerUnSync().isEmpty());
        assertEquals(1, dao.getWorker().get(0).getSyncFlag().intValue());
    }

    @Test
    public void everyStartSendsItsUsageLog() {
        start();
        String deviceId = PreferenceUtils.getString("uuid", "");
        // Only the SplashActivity entry is waited for; the AppApplication entry from the
        // application start must then already be there, carrying the 32-character device id kept
        // under the uuid preference.
        waitFor(() -> server.logs().stream().anyMatch(log -> "SplashActivity".equals(log.getString("logType"))));
        JSONObject log = server.logs().stream().filter(l -> "AppApplication".equals(l.getString("logType"))).findFirst().get();
        assertEquals(deviceId, log.getString("deviceId"));
        assertEquals(32, deviceId.length());
    }
}
