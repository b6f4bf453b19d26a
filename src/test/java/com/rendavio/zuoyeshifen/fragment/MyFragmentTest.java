package com.rendavio.zuoyeshifen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.login.PasswordLoginActivity;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 数据云同步 on the 我的 page. Logged in, the phone's unsynced rows go to the server and are
 * marked synced, and the server's rows newer than the last sync come down; logged out, it opens
 * the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends ServerBase {

    private MainActivity main;

    private View syncItem() {
        // Page 3 is 我的. main is kept so the logged-out test can read what it started.
        main = mainOnPage(3);
        return item(main.findViewById(R.id.groupListView), "数据云同步");
    }

    @Test
    public void cloudSyncSendsAndReceivesRows() {
        register("sync01", "secret1");
        Context app = RuntimeEnvironment.getApplication();
        WorkerHelper.addWorker(app, "小刚", "");
        SQLDao dao = SQLDao.Create(app);

        View sync = syncItem();
        // register logged the user in, so this click syncs instead of asking for a login.
        sync.performClick();
        waitFor(() -> dao.getWorkerUnSync().isEmpty());
        TbWorker worker = dao.getWorker().get(0);
        // The server keeps worker rows under tbWorkers by worker id.
        assertEquals("小刚", server.rows("sync01").get("tbWorkers").get(worker.getWorkerId()).getString("nikeName"));

        // a phone that has not synced since gets the server's rows
        dao.deleteWorker(worker);
        Global.lastSyncTime = "1900-01-01 00:00:00";
        sync.performClick();
        waitFor(() -> dao.getWorker().size() == 1);
        assertEquals("小刚", dao.getWorker().get(0).getNikeName());
        // Rows that come from the server are stored as already synced.
        assertEquals(1, dao.getWorker().get(0).getSyncFlag().intValue());
    }

    @Test
    public void cloudSyncAsksForALoginWhenLoggedOut() {
        // No register call here, so no user is logged in.
        syncItem().performClick();
        assertEquals(PasswordLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
