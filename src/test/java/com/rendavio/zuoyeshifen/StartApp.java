package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a phone would (not a test; run it by name, see README): the
 * API server replacement first (ServerBase), AppApplication and the launcher SplashActivity, 同意 in
 * the first-run dialog, which fills the server's defaults, then MainActivity.
 * Prints the texts each tab shows and saves a picture of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerBase {

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is the one a phone's launcher would send to the
        // splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds lets the splash animation and delay run out, so the first-run dialog is
        // showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        System.out.println("== " + text(dialog.findViewById(R.id.tv_title)) + ": " + text(dialog.findViewById(R.id.tv_ok)));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Wait until the server's defaults are stored, so the tabs show them.
        waitFor(() -> !SQLDao.Create(app).getTaskSort().isEmpty());

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the start, so MainActivity is built here from the splash's
        // recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.a_viewpager);
        View decor = main.getWindow().getDecorView();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            // False switches the page at once, without scrolling.
            pager.setCurrentItem(tab, false);
            // Two seconds lets the new page load its data and lay out before it is read and drawn.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== tab " + tab);
            printTexts(decor);
            // The decor must already be laid out: a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // The drawing lands in the bitmap because of the class's NATIVE graphics mode.
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and target/ must exist or
            // FileOutputStream throws.
            String file = "target/tab-" + tab + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void printTexts(View view) {
        // only what is on the screen: the pager keeps its neighbour pages beside it
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, so blank labels print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + text((TextView) view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first in child order, so the lines come out in the order the views are laid
            // out.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
