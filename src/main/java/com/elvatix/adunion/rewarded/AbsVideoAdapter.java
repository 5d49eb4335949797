/*
 * Base for video ad adapters: preload with a caller's listener, then show.
 */
package com.elvatix.adunion.rewarded;

import android.app.Activity;

import com.elvatix.adunion.core.data.PlatformData;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.listener.VideoAdListenerForwarder;

public abstract class AbsVideoAdapter {

    /**
     * One forwarder per adapter, created with it, that subclasses can route their callbacks
     * through.
     */
    protected final VideoAdListenerForwarder adListener = new VideoAdListenerForwarder();

    public abstract void preloadVideoAd(Activity activity, PlatformData data, OnAuVideoAdListener listener);

    public abstract void show(Activity activity, PlatformData data);
}
