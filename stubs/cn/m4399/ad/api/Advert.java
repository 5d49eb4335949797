// Stand-in for the platform's ad SDK (not rebuilt): show() plays the video through.
package cn.m4399.ad.api;

import android.app.Activity;
import android.util.Log;

public class Advert {
    private final String unitId;

    Advert(String unitId) {
        this.unitId = unitId;
    }

    public void show(Activity activity, VideoAdListener listener) {
        Log.i("Advert", "show " + unitId);
        listener.onAdImpressed();
        listener.onVideoPlayStart();
        listener.onVideoPlayCompleted();
        listener.onAdDismissed();
    }
}
