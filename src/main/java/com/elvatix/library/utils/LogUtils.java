/*
 * Writes info-level lines to the Android log under a given tag.
 */
package com.elvatix.library.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
