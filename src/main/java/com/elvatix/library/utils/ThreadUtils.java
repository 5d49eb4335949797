/*
 * Queues a runnable on the main looper, to run after the work already queued there.
 */
package com.elvatix.library.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
