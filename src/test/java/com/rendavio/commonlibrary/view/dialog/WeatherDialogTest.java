/*
 * Shows WeatherDialog with a TextView to fill and checks its list: it has twelve entries and the
 * first is 晴, and a click on 多云 writes that text into the TextView and dismisses the dialog.
 */
package com.rendavio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.commonlibrary.R;
import com.rendavio.zuoyeshifen.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeatherDialog offers twelve weathers; a click writes the chosen one into the TextView and
 * closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDialogTest {

    @Test
    public void writesTheChosenWeather() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView weather = new TextView(activity);
        // The dialog is given the TextView that receives the chosen weather.
        WeatherDialog dialog = new WeatherDialog(activity, weather);
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView list = dialog.getContentView().findViewById(R.id.rv_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Screens.text idles the looper for a short time so the row is laid out before its title
        // is read.
        assertEquals("晴", Screens.text(list, 0, R.id.tv_title));

        Screens.clickText(list, "多云");
        assertEquals("多云", weather.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
