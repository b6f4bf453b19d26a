/*
 * Posts a Runnable to the main thread's queue through a handler bound to the main looper, so it
 * runs later and not during the call.
 */
package com.rendavio.zuoyeshifen.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行（网络回调里更新界面）
 */
public class ThreadUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        handler.post(runnable);
    }
}
