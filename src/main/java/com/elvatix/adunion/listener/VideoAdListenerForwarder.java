/*
 * Relays each video ad callback from an adapter to a listener that must be set first.
 */
package com.elvatix.adunion.listener;

import com.elvatix.adunion.core.data.PlatformData;

/** Passes an adapter's callbacks on to the caller's listener. */
public class VideoAdListenerForwarder implements OnAuVideoAdListener {

    /**
     * The caller's listener; every callback calls it directly, so a callback that fires before
     * setListener has run hits a null listener.
     */
    private OnAuVideoAdListener listener;
    private PlatformData platformData;

    /**
     * Replaces any earlier listener; later callbacks go only to the new one.
     */
    public void setListener(OnAuVideoAdListener listener) {
        this.listener = listener;
    }

    public void setPlatformData(PlatformData platformData) {
        this.platformData = platformData;
    }

    @Override
    public void onVideoAdLoaded() {
        // Each callback passes its call and arguments straight through, unchanged.
        listener.onVideoAdLoaded();
    }

    @Override
    public void onVideoAdFailed(String message) {
        listener.onVideoAdFailed(message);
    }

    @Override
    public void onVideoAdShow() {
        listener.onVideoAdShow();
    }

    @Override
    public void onVideoAdClicked() {
        listener.onVideoAdClicked();
    }

    @Override
    public void onVideoAdClosed() {
        listener.onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete() {
        listener.onVideoAdComplete();
    }
}
