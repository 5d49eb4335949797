/*
 * Checks the rewarded video adapter's callback sequences under Robolectric: a full preload and
 * show, a show before any ad has loaded, and a failed load.
 */
package com.elvatix.adunion.rewarded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvatix.adunion.core.data.PlatformData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdapterTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity, adapter and
     * listener.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RewardedVideoAdapter adapter = new RewardedVideoAdapter();
    private final RecordingListener listener = new RecordingListener();

    static PlatformData position(String positionId) {
        PlatformData data = new PlatformData();
        data.positionId = positionId;
        return data;
    }

    @Test
    public void preloadShowAndReload() {
        PlatformData data = position("unit-7");

        adapter.preloadVideoAd(activity, data, listener);
        adapter.show(activity, data);
        // Runs the callbacks posted to the main looper before the calls are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // After the ad closes, the adapter is expected to preload again, hence the second
        // "loaded".
        assertEquals(Arrays.asList("loaded", "show", "complete", "closed", "loaded"), listener.calls);
        // The first StatReporter line records the request for this position with type 5.
        assertEquals("ad request position=unit-7 type=5", ShadowLog.getLogsForTag("StatReporter").get(0).msg);
    }

    @Test
    public void showBeforeLoadFails() {
        // An empty position id makes the preload fail, so nothing is ready to show; the clear
        // drops that failure so only the show's outcome is compared.
        adapter.preloadVideoAd(activity, position(""), listener);
        listener.calls.clear();

        adapter.show(activity, position(""));

        assertEquals(Collections.singletonList("failed: AD not ready now!"), listener.calls);
    }

    @Test
    public void failedLoadReachesListener() {
        adapter.preloadVideoAd(activity, position(""), listener);

        assertEquals(Collections.singletonList("failed: no unit id"), listener.calls);
    }
}
