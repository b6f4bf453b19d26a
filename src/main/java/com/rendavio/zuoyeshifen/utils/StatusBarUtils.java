/*
 * Sets the status bar's background from a colour resource, switches its text between dark and
 * light, and reads its height from the platform's status_bar_height dimension.
 */
package com.rendavio.zuoyeshifen.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色、字体颜色和高度
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorId) {
        // The status bar colour set on the next line shows only when the window draws the system
        // bar backgrounds, which this flag turns on.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * @param dark true 状态栏字体为深色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the dimension is not found, the id is 0 and the height returned is 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
