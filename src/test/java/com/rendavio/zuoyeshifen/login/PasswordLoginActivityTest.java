package com.rendavio.zuoyeshifen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in from 我的. A bad user id or a short password is refused, a wrong password says so,
 * a right one stores the login and syncs the rows kept before it, and the server's rows changed
 * since the phone's last sync.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest extends ServerBase {

    private PasswordLoginActivity login;

    /**
     * Fills both fields and taps login. The checks on the phone answer at once with a toast, and
     * the server's answer comes later.
     */
    private void tryLogin(String userId, String password) {
        type(login, R.id.etPhone, userId);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.qrb_login).performClick();
    }

    @Test
    public void logsInFromMyPageAndSyncs() {
        register("login01", "secret1");
        // logged out, a child is added on the phone, which has not synced yet
        Global.loginState = false;
        Global.userId = "";
        PreferenceUtils.putBoolean("loginState", false);
        // A last sync this far back makes every server row count as changed since.
        PreferenceUtils.putString("lastSyncTime", "1900-01-01 00:00:00");
        WorkerHelper.addWorker(RuntimeEnvironment.getApplication(), "小红", "");

        // Page 3 is 我的. Logged out, its nickname opens the login.
        MainActivity main = mainOnPage(3);
        main.findViewById(R.id.tv_nick).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        login = Robolectric.buildActivity(PasswordLoginActivity.class, next).setup().get();

        // One character is below the 2 to 20 range.
        tryLogin("a", "secret1");
        assertEquals("用户名为2-20位字符或数字", ShadowToast.getTextOfLatestToast());
        // Five characters are one short of six.
        tryLogin("login01", "12345");
        assertEquals("密码最少为6位", ShadowToast.getTextOfLatestToast());
        tryLogin("login01", "secret2");
        // A wrong password is refused by the server, so the toast is awaited and the screen stays
        // open.
        waitFor(() -> "登录失败,用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        tryLogin("login01", "secret1");
        waitFor(login::isFinishing);
        assertTrue(PreferenceUtils.getBoolean("loginState", false));
        assertEquals("login01", PreferenceUtils.getString("userId", ""));
        assertEquals("login01", Global.userId);
        SQLDao dao = SQLDao.Create(login);
        // After login the unsynced child is pushed up. The wait ends once no row is left unsynced.
        waitFor(() -> dao.getWorkerUnSync().isEmpty());
        String workerId = dao.getWorker().get(0).getWorkerId();
        assertEquals("小红", server.rows("login01").get("tbWorkers").get(workerId).getString("nikeName"));

        // the login on another phone that has not synced brings the child down
        waitFor(() -> !"1900-01-01 00:00:00".equals(PreferenceUtils.getString("lastSyncTime", "")));
        // Deleting the child and resetting the sync time makes this phone act as a second phone
        // that has never synced.
        dao.deleteWorker(dao.getWorkerById(workerId));
        PreferenceUtils.putString("lastSyncTime", "1900-01-01 00:00:00");
        login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        tryLogin("login01", "secret1");
        waitFor(() -> "小红".equals(dao.getWorkerById(workerId).getNikeName()));
    }

}
