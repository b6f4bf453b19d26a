/*
 * Tries the 布置作业 screen opened from MainActivity's floating button. A task sort and then a child
 * are added between attempts, so each required field is refused in turn. Finally the stored task
 * and its task-worker link are read back through SQLDao.
 */
package com.rendavio.zuoyeshifen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.Screens;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.entity.TbTaskWorker;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TaskSortHelper;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * MainActivity's button opens 布置作业, which stores a task for a child; a missing field is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SetWorkActivityTest extends Screens {

    @Test
    public void storesATaskForAChild() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.a_fab).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetWorkActivity.class.getName(), next.getComponent().getClassName());

        // nothing to choose from yet
        assignHomework(0, 0, "背古诗", "20", "2");
        // With no task sort stored, the sort is refused before any typed field is looked at; the
        // child comes next.
        assertEquals("请选择作业分类！", ShadowToast.getTextOfLatestToast());
        Context app = RuntimeEnvironment.getApplication();
        TaskSortHelper.addTaskSort(app, "语文");
        assignHomework(0, 0, "背古诗", "20", "2");
        assertEquals("请选择孩子！", ShadowToast.getTextOfLatestToast());
        WorkerHelper.addWorker(app, "大宝", "");
        // Once a sort and a child exist, the text fields are checked in this order: content, plan
        // time, then stars.
        assignHomework(0, 0, "", "20", "2");
        assertEquals("作业内容不能为空！", ShadowToast.getTextOfLatestToast());
        assignHomework(0, 0, "背古诗", "", "2");
        assertEquals("计划时间不能为空！", ShadowToast.getTextOfLatestToast());
        SetWorkActivity refused = assignHomework(0, 0, "背古诗", "20", "");
        assertEquals("星星数量不能为空！", ShadowToast.getTextOfLatestToast());
        // A refused entry keeps the screen open; only the complete attempt below finishes it.
        assertFalse(refused.isFinishing());

        assertTrue(assignHomework(0, 0, "背古诗", "20", "2").isFinishing());
        SQLDao dao = SQLDao.Create(app);
        TbWorker child = dao.getWorker().get(0);
        // Tasks are looked up by the child's id, and exactly one is expected, since every refused
        // attempt stored nothing.
        List<TbTask> tasks = dao.getTask(" where c.worker_id='" + child.getWorkerId() + "'", 1, 10);
        assertEquals(1, tasks.size());
        TbTask task = tasks.get(0);
        assertEquals("语文", task.getTaskSortName());
        assertEquals("背古诗", task.getTaskContent());
        // The plan time is typed in minutes and stored in seconds: 20 × 60 = 1200.
        assertEquals(1200L, task.getPlanTime().longValue());
        assertEquals(2L, task.getStars().longValue());
        // A new task starts with status 0 and sync flag 0, so it is waiting for the next cloud
        // sync.
        assertEquals(0L, task.getStatus().longValue());
        assertEquals(0, task.getSyncFlag().intValue());
        // The task reaches the child through a TbTaskWorker row found by the task id.
        List<TbTaskWorker> links = dao.getTaskWorker(" where a.task_id='" + task.getTaskId() + "'", 1, 10);
        assertEquals(child.getWorkerId(), links.get(0).getWorkerId());
    }
}
