// Stand-in for the ad SDK's ads (not rebuilt): logs each ad it is asked to show.
package com.manlgame.sdk.adinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MlyADCallback;

public class MlyAd {
    public static void init(Activity activity, int type, int count, MlyADCallback callback) {
        Log.i("MlyAd", "show ad type=" + type + " count=" + count);
    }
}
