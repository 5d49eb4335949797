/*
 * Runs a rewarded video preload and show, then a preload that fails, printing the log lines and
 * callbacks.
 */
package com.elvatix.adunion.rewarded;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Preloads and shows a rewarded video, then preloads one with no position id; prints each callback. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoExample {

    @Test
    public void run() {
        // Echoes Android log lines, StatReporter's among them, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RewardedVideoAdapter adapter = new RewardedVideoAdapter();
        adapter.preloadVideoAd(activity, RewardedVideoAdapterTest.position("rewarded-1"), new RecordingListener());
        adapter.show(activity, RewardedVideoAdapterTest.position("rewarded-1"));
        // Runs the main-thread posts so the queued callbacks print before the second adapter
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        // An empty position id makes this preload report a failure to its own listener.
        new RewardedVideoAdapter().preloadVideoAd(activity, RewardedVideoAdapterTest.position(""), new RecordingListener());
    }
}
