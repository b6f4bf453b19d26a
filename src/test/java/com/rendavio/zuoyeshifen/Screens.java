package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.rendavio.zuoyeshifen.activity.SetWorkActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests do on the screens as a user would: type, find an item, read a row, wait.
 */
public class Screens {

    /** runs the main looper until the condition holds: answers come in on the network's threads */
    public static void waitFor(BooleanSupplier condition) {
        // Gives the condition 10 seconds, then fails the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs what the network threads posted to the main looper. The sleep gives those
            // threads time to answer.
            shadowOf(getMainLooper()).idle();
            pause(20);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test.
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** MainActivity turned to one of its pages */
    public static MainActivity mainOnPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.a_viewpager)).setCurrentItem(page);
        // Lets the page change and its fragment's setup take effect.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** the list of one of MainActivity's pages */
    public static RecyclerView listOf(MainActivity main, Class<? extends Fragment> page) {
        // The first fragment of that class. get() throws when the page has none, and requireView()
        // throws when its view is not created.
        return main.getSupportFragmentManager().getFragments().stream().filter(page::isInstance)
                .findFirst().get().requireView().findViewById(R.id.rv_list);
    }

    /** the dialog last shown (the app's dialogs are popup windows) */
    public static PopupWindow popup() {
        // The latest popup window anywhere in the application, not only in one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** types into a view of the last popup */
    public static void typeInPopup(int id, String text) {
        ((EditText) popup().getContentView().findViewById(id)).setText(text);
    }

    public static void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        // Runs what the click posted before the test reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    /** the text of a view in a list's row */
    public static String text(RecyclerView list, int position, int id) {
        // Gives the list time to lay out its rows. A row that is not laid out has no view holder,
        // and the call throws NullPointerException.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the item of a QMUIGroupListView that shows this text */
    public static QMUICommonListItemView item(View view, String text) {
        // Depth first. The first match in child order wins.
        if (view instanceof QMUICommonListItemView && text.equals(((QMUICommonListItemView) view).getText().toString())) {
            return (QMUICommonListItemView) view;
        }
        // A view that is not a ViewGroup has no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            QMUICommonListItemView found = item(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** the view under this one that shows the text, or null */
    public static View withText(View view, String text) {
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** clicks what shows the text, as a finger would: the nearest clickable view around it */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        // Climbs to the nearest clickable ancestor. It throws when the text is not found or
        // nothing above it is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** picks an entry of the menu dialog last shown */
    public static void clickInMenu(String text) {
        // The latest Dialog, not a popup window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** assigns homework on SetWorkActivity; the task sort and the child by their place in the spinners */
    public static SetWorkActivity assignHomework(int sort, int worker, String content, String minutes, String stars) {
        SetWorkActivity set = Robolectric.buildActivity(SetWorkActivity.class).setup().get();
        for (int[] choice : new int[][]{{R.id.sp_sort, sort}, {R.id.sp_worker, worker}}) {
            Spinner spinner = set.findViewById(choice[0]);
            // A place past the spinner's items is skipped and leaves the default choice.
            if (choice[1] < spinner.getCount()) spinner.setSelection(choice[1]);
        }
        type(set, R.id.et_content, content);
        type(set, R.id.et_time, minutes);
        type(set, R.id.et_stars, stars);
        // Returns without idling the looper, so the caller waits for the save to finish.
        set.findViewById(R.id.qrb_save).performClick();
        return set;
    }
}
