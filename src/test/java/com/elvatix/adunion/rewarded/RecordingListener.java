/*
 * Records the name of each video ad callback in order, so tests can compare the exact sequence.
 */
package com.elvatix.adunion.rewarded;

import com.elvatix.adunion.listener.OnAuVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/** A caller's listener: records and prints each callback it gets. */
class RecordingListener implements OnAuVideoAdListener {

    /**
     * Callback names in arrival order; a failure adds its message after "failed: ".
     */
    final List<String> calls = new ArrayList<>();

    /**
     * Also prints each call, so the example runs show the callbacks on the console.
     */
    private void record(String call) {
        calls.add(call);
        System.out.println("callback " + call);
    }

    @Override
    public void onVideoAdLoaded() {
        record("loaded");
    }

    @Override
    public void onVideoAdFailed(String message) {
        // For example, a missing unit id is recorded as "failed: no unit id".
        record("failed: " + message);
    }

    @Override
    public void onVideoAdShow() {
        record("show");
    }

    @Override
    public void onVideoAdClicked() {
        record("clicked");
    }

    @Override
    public void onVideoAdClosed() {
        record("closed");
    }

    @Override
    public void onVideoAdComplete() {
        record("complete");
    }
}
