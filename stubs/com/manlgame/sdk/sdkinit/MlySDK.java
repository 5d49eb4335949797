// Stand-in for the ad SDK's set-up (not rebuilt): logs what it is asked.
package com.manlgame.sdk.sdkinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MSDKCallback;

public class MlySDK {
    private static final String TAG = "MlySDK";

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void setYH(String yh) {
        Log.i(TAG, "setYH " + yh);
    }

    public static void init(Activity activity, String appId, boolean flag, MSDKCallback callback) {
        Log.i(TAG, "init " + appId + " " + flag);
        callback.onSuccess(appId);
    }
}
