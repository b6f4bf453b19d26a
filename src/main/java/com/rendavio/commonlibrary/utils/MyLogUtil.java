/*
 * Passes an error message and its tag straight to the Android error log.
 */
package com.rendavio.commonlibrary.utils;

import android.util.Log;

public class MyLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
