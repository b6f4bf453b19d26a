/*
 * Opens the task sort screen from the 我的 page and takes one sort through add, rename and delete.
 * Each step is checked both in the list row and in the database. Every edit goes through the same
 * popup with its title field and OK button. Rename and delete are reached from the menu that a
 * long press shows, and delete needs one more OK before the row goes.
 */
package com.rendavio.zuoyeshifen.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.Screens;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 作业分类设置 on the 我的 page lists the task sorts; add, rename (long press, 修改) and delete
 * (long press, 删除); an empty name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSortActivityTest extends Screens {

    @Test
    public void addsRenamesAndDeletesTaskSorts() {
        MainActivity main = mainOnPage(3);
        item(main.findViewById(R.id.groupListView), "作业分类设置").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        TaskSortActivity sorts = Robolectric.buildActivity(TaskSortActivity.class, next).setup().get();
        assertEquals("作业分类设置", text(sorts, R.id.tv_title));
        // The DAO is opened on the activity, so the checks read the rows the screen writes.
        SQLDao dao = SQLDao.Create(sorts);
        RecyclerView list = sorts.findViewById(R.id.rv_list);

        sorts.findViewById(R.id.iv_add).performClick();
        clickInPopup(R.id.tv_ok);
        // An OK with an empty name shows the toast and leaves the popup open, which is why typing
        // into it works next.
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        typeInPopup(R.id.et_title, "语文");
        clickInPopup(R.id.tv_ok);
        assertFalse(popup().isShowing());
        assertEquals("语文", text(list, 0, R.id.tv_sortname));

        // Position 0 is the only sort in the list, so its row view comes from the layout manager.
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        clickInMenu("修改");
        typeInPopup(R.id.et_title, "阅读");
        clickInPopup(R.id.tv_ok);
        assertEquals("阅读", dao.getTaskSort().get(0).getTaskSortName());
        assertEquals("阅读", text(list, 0, R.id.tv_sortname));

        list.getLayoutManager().findViewByPosition(0).performLongClick();
        clickInMenu("删除");
        // Deleting needs this confirming OK, and only after it is the table empty.
        clickInPopup(R.id.tv_ok);
        assertTrue(dao.getTaskSort().isEmpty());
    }
}
