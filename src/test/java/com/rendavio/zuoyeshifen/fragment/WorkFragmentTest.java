package com.rendavio.zuoyeshifen.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.Screens;
import com.rendavio.zuoyeshifen.adapter.WorkAdapter;
import com.rendavio.zuoyeshifen.adapter.WorkDiffCallback;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TaskSortHelper;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

/**
 * The 作业 page lists the stored tasks with their sort, child, planned and real time and
 * status, and shows a task assigned meanwhile when it comes back into view.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest extends Screens {

    @Test
    public void listsTheStoredTasks() {
        Context app = RuntimeEnvironment.getApplication();
        TaskSortHelper.addTaskSort(app, "数学");
        WorkerHelper.addWorker(app, "二宝", "");
        // 15 is the planned time in minutes, shown below as 计划：15分钟.
        assignHomework(0, 0, "口算二十道", "15", "1");
        // a finished task: status and real time come in through sync
        SQLDao dao = SQLDao.Create(app);
        // The first page of up to ten tasks, which holds only the one assigned above.
        TbTask done = dao.getTask("", 1, 10).get(0);
        // Status 2 shows as 已完成.
        done.setStatus(2L);
        // 750 seconds shows as 12分钟30秒: 750 = 12 × 60 + 30.
        done.setRealTime(750L);
        dao.updateTask(done);

        // The controller is kept so the test can later take the activity out of view and back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = listOf(main, WorkFragment.class);
        assertEquals("数学", text(list, 0, R.id.tv_sort));
        assertEquals("二宝", text(list, 0, R.id.tv_nikename));
        assertEquals("描述：口算二十道", text(list, 0, R.id.tv_content));
        assertEquals("计划：15分钟", text(list, 0, R.id.tv_time));
        assertEquals("实际：12分钟30秒", text(list, 0, R.id.tv_realtime));
        assertEquals("已完成", text(list, 0, R.id.tv_status));
        // a task that begins is a changed row, though it had no begin time before
        TbTask begun = dao.getTask("", 1, 10).get(0);
        begun.setRealBeginTime(new Date());
        assertFalse(new WorkDiffCallback().areContentsTheSame(done, begun));

        // assigned from the button, the new task is on top once the page shows again
        main.findViewById(R.id.a_fab).performClick();
        controller.pause().stop();
        pause(1100);
        assignHomework(0, 0, "读英语", "10", "1");
        // Coming back into view reloads the list, which then holds the task assigned meanwhile.
        controller.restart().start().resume();
        // Idling lets the reload queued by the resume finish before the rows are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("描述：读英语", text(list, 0, R.id.tv_content));
        assertEquals("未开始", text(list, 0, R.id.tv_status));
        // The older task moves down to index 1.
        assertEquals("口算二十道", ((WorkAdapter) list.getAdapter()).getData().get(1).getTaskContent());
    }
}
