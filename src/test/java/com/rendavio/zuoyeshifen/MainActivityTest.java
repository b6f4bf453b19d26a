package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The four pages and the bottom bar stay in step, the middle item is skipped, and the title
 * and the add button follow the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagesBottomBarTitleAndAddButtonStayInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.a_viewpager);
        BottomNavigationViewEx bnve = main.findViewById(R.id.bnve);
        TextView title = main.findViewById(R.id.tv_title);
        View add = main.findViewById(R.id.iv_add);

        // Pages 0..3 match bottom items 0, 1, 3 and 4. Item 2 only holds the place of the add
        // button.
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("人员", title.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(1, bnve.getCurrentItem());

        // 发现 is the third page but the fourth item: the middle add item is skipped
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("发现", title.getText().toString());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(3, bnve.getCurrentItem());

        // a click on the bottom bar turns the page
        bnve.findViewById(R.id.i_my).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // The last page is item 4.
        assertEquals(4, bnve.getCurrentItem());
        // The title is hidden on the last page.
        assertEquals(View.GONE, title.getVisibility());

        bnve.findViewById(R.id.i_work).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("作业", title.getText().toString());

        // the middle item only holds the place of the add button
        bnve.findViewById(R.id.i_add).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, bnve.getCurrentItem());
        // Clicking the add item turns no page and does not finish the activity.
        assertFalse(main.isFinishing());
    }
}
