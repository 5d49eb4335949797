// Stand-in for the pay SDK (not rebuilt): logs what it is asked; every pay answers unpaid.
package com.mly;

import android.app.Activity;
import android.util.Log;

import com.mly.listener.ISDKCallback;

public class SDK {
    private static final String TAG = "SDK";
    private static int extraValue;

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void init(Activity activity, ISDKCallback callback) {
        Log.i(TAG, "init");
        callback.onSuccess("init");
    }

    /** The switch the SDK's server sends; 0 unless a test sets it. */
    public static int getExtraValue() {
        Log.i(TAG, "getExtraValue " + extraValue);
        return extraValue;
    }

    public static void setExtraValue(int value) {
        extraValue = value;
    }

    public static void startPay(int amount, ISDKCallback callback) {
        Log.i(TAG, "startPay " + amount);
        callback.onFail("unpaid");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
