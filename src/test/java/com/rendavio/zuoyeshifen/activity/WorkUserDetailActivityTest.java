/*
 * Exercises WorkUserDetailActivity for the first of two children, whose total and current stars
 * both start at 10. Each test gets a fresh child and detail screen from openTheDetailOfAChild. It
 * then presses 加星 or 兑换 there, or opens one of the child's list entries through open(), which
 * checks the started screen and its workerId extra before building it. Only the hand-added stars
 * test uses the server replacement; it registers a user so that the cloud sync has somewhere to
 * send the row.
 */
package com.rendavio.zuoyeshifen.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.adapter.WorkAdapter;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.rendavio.zuoyeshifen.entity.TbStar;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TaskSortHelper;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TbAwardSortHelper;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * A child's detail: 加星 by hand (synced when logged in), 兑换 a reward, 我的奖励 and its
 * 使用, 作业记录, 加星记录, 作业分析.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkUserDetailActivityTest extends ServerBase {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own dao from these
     * initializers.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SQLDao dao = SQLDao.Create(app);
    private TbWorker child;
    private WorkUserDetailActivity detail;

    @Before
    public void openTheDetailOfAChild() {
        WorkerHelper.addWorker(app, "大宝", "");
        WorkerHelper.addWorker(app, "二宝", "");
        // The first worker returned is taken as the child under test; setting both counts to 10
        // gives the figures the star and reward tests compute from.
        child = dao.getWorker().get(0);
        child.setStars(10L);
        child.setCurrectStars(10L);
        dao.updateWorker(child);
        detail = Robolectric.buildActivity(WorkUserDetailActivity.class,
                new Intent(app, WorkUserDetailActivity.class).putExtra("workerId", child.getWorkerId())).setup().get();
    }

    /** opens an entry of the detail and the screen it starts */
    private <T extends Activity> T open(String entry, Class<T> screen) {
        item(detail.findViewById(R.id.groupListView), entry).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Every entry passes the child's workerId on, so the opened screen shows that child's
        // rows.
        assertEquals(child.getWorkerId(), next.getStringExtra("workerId"));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_list);
    }

    @Test
    public void addsStarsByHand() {
        // Registering logs in first, so the later 数据云同步 sends rows instead of opening the login
        // screen.
        register("stars01", "secret1");
        detail.findViewById(R.id.qrb_jx).performClick();
        clickInPopup(R.id.tv_ok);
        assertEquals("加星数量不能为空！", ShadowToast.getTextOfLatestToast());

        typeInPopup(R.id.et_num, "3");
        typeInPopup(R.id.et_content, "认真练字");
        clickInPopup(R.id.tv_ok);
        assertFalse(popup().isShowing());
        // Adding 3 raises both counts, shown as total/current: 10 + 3 = 13 on each side.
        assertEquals("13/13", text(detail, R.id.tv_stars));
        List<TbStar> stars = dao.getStar(" where worker_id='" + child.getWorkerId() + "'", 1, 10);
        assertEquals(1, stars.size());
        assertEquals("手动加星", stars.get(0).getSort());
        assertEquals("认真练字", stars.get(0).getTitle());
        assertEquals(3L, stars.get(0).getStars().longValue());

        // the next 数据云同步 sends it to the server and marks it synced
        String oid = stars.get(0).getOid();
        item(mainOnPage(3).findViewById(R.id.groupListView), "数据云同步").performClick();
        // The sync runs asynchronously, so the star row is polled until its flag is 1; the server
        // then holds it under the user, in tbStars, keyed by the row's oid.
        waitFor(() -> dao.getStar(" where oid='" + oid + "'", 1, 1).get(0).getSyncFlag() == 1);
        assertEquals("认真练字", server.rows("stars01").get("tbStars").get(oid).getString("title"));
    }

    @Test
    public void redeemsARewardOnlyWithEnoughStars() {
        // 去公园 costs 50, more than the child's 10 current stars; 零食 costs 4, which fits.
        TbAwardSortHelper.addAwardSort(app, "去公园", 50L, "周末去公园玩");
        TbAwardSortHelper.addAwardSort(app, "零食", 4L, "一样零食");
        detail.findViewById(R.id.qrb_dh).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        AwardExchangeActivity exchange = Robolectric.buildActivity(AwardExchangeActivity.class, next).setup().get();
        RecyclerView awards = list(exchange);
        assertEquals("去公园", text(awards, 0, R.id.tv_sortname));

        // held down, a row opens its 修改/删除 menu, not the exchange
        View row = awards.getLayoutManager().findViewByPosition(0);
        long down = SystemClock.uptimeMillis();
        // A down event, a second of looper time, then an up event with the same down time form a
        // hand-made long press; it must raise a dialog and no popup, so no exchange was started.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(popup());
        ShadowDialog.getLatestDialog().dismiss();

        awards.getLayoutManager().findViewByPosition(0).performClick();
        clickInPopup(R.id.tv_ok);
        // 50 stars against 10 current is refused with a toast, and no exchange row is stored.
        assertEquals("剩余星星数量不足！", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAwardExchange("", 1, 10).isEmpty());

        // The refused popup is dismissed by hand before the second row is tried.
        popup().dismiss();
        awards.getLayoutManager().findViewByPosition(1).performClick();
        clickInPopup(R.id.tv_ok);
        assertTrue(exchange.isFinishing());
        TbAwardExchange stored = dao.getAwardExchange(" where a.worker_id='" + child.getWorkerId() + "'", 1, 10).get(0);
        assertEquals("零食", stored.getAwardSortName());
        // A new exchange is stored unused, with use flag 0.
        assertEquals(0, stored.getUseFlag().intValue());
        // Redeeming spends only current stars, 10 − 4 = 6, while the total stays at 10.
        assertEquals(6L, dao.getWorkerById(child.getWorkerId()).getCurrectStars().longValue());
        assertEquals(10L, dao.getWorkerById(child.getWorkerId()).getStars().longValue());
    }

    @Test
    public void rewardRecordsAreUsed() {
        TbAwardSortHelper.addAwardSort(app, "零食", 4L, "一样零食");
        detail.findViewById(R.id.qrb_dh).performClick();
        AwardExchangeActivity exchange = Robolectric.buildActivity(AwardExchangeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        list(exchange).getLayoutManager().findViewByPosition(0).performClick();
        clickInPopup(R.id.tv_ok);

        AwardRecordActivity records = open("我的奖励", AwardRecordActivity.class);
        RecyclerView rows = list(records);
        assertEquals("零食", text(rows, 0, R.id.tv_sortname));
        View row = rows.getLayoutManager().findViewByPosition(0);
        // An unused reward shows its 使用 button; once 使用 is confirmed the flag becomes 1 and the
        // row shows the used mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.qrb_use).getVisibility());
        row.findViewById(R.id.qrb_use).performClick();
        clickInPopup(R.id.tv_ok);
        assertEquals(1, dao.getAwardExchange("", 1, 10).get(0).getUseFlag().intValue());
        text(rows, 0, R.id.tv_sortname);
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_use).getVisibility());
    }

    @Test
    public void homeworkRecordsShowTheChildsTasks() {
        TaskSortHelper.addTaskSort(app, "语文");
        assignHomework(0, 0, "背古诗", "20", "2");
        // The second index picks the child: 背古诗 goes to the first child and 写日记 to 二宝, so the
        // first child's record lists one task.
        assignHomework(0, 1, "写日记", "30", "3");
        WorkRecordActivity records = open("作业记录", WorkRecordActivity.class);
        assertEquals(1, ((WorkAdapter) list(records).getAdapter()).getData().size());
        assertEquals("描述：背古诗", text(list(records), 0, R.id.tv_content));
        assertEquals("大宝", text(list(records), 0, R.id.tv_nikename));
    }

    @Test
    public void starRecordsShowTheChildsStars() {
        detail.findViewById(R.id.qrb_jx).performClick();
        typeInPopup(R.id.et_num, "2");
        typeInPopup(R.id.et_content, "主动读书");
        clickInPopup(R.id.tv_ok);
        StarRecordActivity records = open("加星记录", StarRecordActivity.class);
        assertEquals("手动加星", text(list(records), 0, R.id.tv_sortname));
        assertEquals("主动读书", text(list(records), 0, R.id.tv_content));
        assertEquals("2", text(list(records), 0, R.id.tv_stars));
        String time = text(list(records), 0, R.id.tv_time);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void analysisSumsTheChildsTimes() {
        TaskSortHelper.addTaskSort(app, "语文");
        TaskSortHelper.addTaskSort(app, "数学");
        assignHomework(0, 0, "背古诗", "20", "2");
        // 口算 goes to both children, but only the first child's tasks are fetched and counted
        // below.
        assignHomework(1, 0, "口算", "10", "1");
        assignHomework(1, 1, "口算", "10", "1");
        // real times come in through sync
        for (TbTask task : dao.getTask(" where c.worker_id='" + child.getWorkerId() + "'", 1, 10)) {
            // Real times are in seconds: 1500 for 背古诗 and 480 for this child's 口算.
            task.setRealTime("背古诗".equals(task.getTaskContent()) ? 1500L : 480L);
            dao.updateTask(task);
        }
        WorkAnalysisActivity analysis = open("作业分析", WorkAnalysisActivity.class);
        String bySort = text(analysis, R.id.tv_sort);
        // Per sort in minutes: 语文 1500 / 60 = 25, 数学 480 / 60 = 8; the totals are planned 20 + 10
        // = 30 and real 25 + 8 = 33, without 二宝's 口算.
        assertTrue(bySort, bySort.contains("语文：25分钟"));
        assertTrue(bySort, bySort.contains("数学：8分钟"));
        assertEquals("计划用时与实际用时\n计划：30分钟\n实际：33分钟", text(analysis, R.id.tv_time));
    }
}
