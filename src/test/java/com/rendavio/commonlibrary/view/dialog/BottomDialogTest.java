/*
 * Drives BottomDialog through three showings on one activity. With a title, clicking an item
 * passes its zero-based index and its text to the listener and dismisses the dialog. With the
 * title hidden, cancel dismisses without a callback. Data set while the dialog shows can be
 * clicked at once.
 */
package com.rendavio.commonlibrary.view.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rendavio.commonlibrary.R;
import com.rendavio.zuoyeshifen.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * BottomDialog shows its title and items; a click hands back the index and text and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogTest {

    @Test
    public void handsBackTheClickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setTitle("选择孩子");
        dialog.setData(Arrays.asList("大宝", "二宝"));
        AtomicReference<String> picked = new AtomicReference<>();
        // The listener records index and text together, for example "1 二宝" for the second item.
        dialog.setOnItemClickListener((index, item) -> picked.set(index + " " + item));
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling the main looper runs any work the show posted before the content is read.
        shadowOf(getMainLooper()).idle();

        View content = dialog.getContentView();
        assertEquals("选择孩子", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        Screens.clickText(content, "二宝");
        assertEquals("1 二宝", picked.get());
        assertFalse(dialog.isShowing());

        dialog.isHasTitle(false);
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertEquals(View.GONE, content.findViewById(R.id.tv_title).getVisibility());
        content.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel leaves the earlier pick in place, which shows that it did not call the listener.
        assertTrue(picked.get().startsWith("1"));

        // new data while it shows
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(getMainLooper()).idle();
        // Replacing the data while the dialog shows must refresh its rows, so the third item
        // appears and reports index 2.
        dialog.setData(Arrays.asList("大宝", "二宝", "三宝"));
        shadowOf(getMainLooper()).idle();
        Screens.clickText(content, "三宝");
        assertEquals("2 三宝", picked.get());
    }
}
