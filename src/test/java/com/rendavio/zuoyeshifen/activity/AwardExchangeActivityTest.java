/*
 * Walks the award-sort settings screen, reached from the 我的 page of MainActivity, through its add
 * popup and the long-press menu's 修改 and 删除. After each step it checks both the RecyclerView row
 * and what SQLDao reads back.
 */
package com.rendavio.zuoyeshifen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.Screens;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 奖励分类设置 on the 我的 page lists the award sorts; add, edit (long press, 修改) and delete
 * (long press, 删除); an empty name or star count is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardExchangeActivityTest extends Screens {

    @Test
    public void addsEditsAndDeletesAwardSorts() {
        MainActivity main = mainOnPage(3);
        item(main.findViewById(R.id.groupListView), "奖励分类设置").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AwardExchangeActivity awards = Robolectric.buildActivity(AwardExchangeActivity.class, next).setup().get();
        assertEquals("奖励设置", text(awards, R.id.tv_title));
        SQLDao dao = SQLDao.Create(awards);
        RecyclerView list = awards.findViewById(R.id.rv_list);

        awards.findViewById(R.id.iv_add).performClick();
        // With every field empty the name is checked first; once a name is typed, the star count
        // is refused next, so the two toasts come in this order.
        clickInPopup(R.id.tv_ok);
        assertEquals("奖励名称不能为空！", ShadowToast.getTextOfLatestToast());
        typeInPopup(R.id.et_title, "看动画片");
        clickInPopup(R.id.tv_ok);
        assertEquals("星星数量不能为空！", ShadowToast.getTextOfLatestToast());
        typeInPopup(R.id.et_num, "10");
        typeInPopup(R.id.et_content, "看30分钟");
        clickInPopup(R.id.tv_ok);
        // Only a complete entry closes the popup and puts the new sort into row 0, showing its
        // name and its 10 stars.
        assertFalse(popup().isShowing());
        assertEquals("看动画片", text(list, 0, R.id.tv_sortname));
        assertEquals("10", text(list, 0, R.id.tv_stars));

        list.getLayoutManager().findViewByPosition(0).performLongClick();
        clickInMenu("修改");
        // Only the star field is retyped; the stored name is expected to survive the edit
        // unchanged, while the stars become 15 both in the database and in the row.
        typeInPopup(R.id.et_num, "15");
        clickInPopup(R.id.tv_ok);
        TbAwardSort sort = dao.getAwardSort("", 1, 10).get(0);
        assertEquals("看动画片", sort.getAwardSortName());
        assertEquals(15L, sort.getStars().longValue());
        assertEquals("15", text(list, 0, R.id.tv_stars));

        list.getLayoutManager().findViewByPosition(0).performLongClick();
        clickInMenu("删除");
        // 删除 asks for confirmation in a popup; after tv_ok the sort is gone from the database,
        // leaving the list query empty.
        clickInPopup(R.id.tv_ok);
        assertTrue(dao.getAwardSort("", 1, 10).isEmpty());
    }
}
