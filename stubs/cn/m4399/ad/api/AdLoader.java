// Stand-in for the platform's ad SDK (not rebuilt): load() hands on an Advert, or fails on an empty unit id.
package cn.m4399.ad.api;

import android.util.Log;

import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;

public class AdLoader {
    private AbsRewardedVideoAd.Prototype prototype;
    private Listener listener;

    public interface Listener {
        void onAdLoaded(Advert advert);

        void onAdLoadFailed(String reason);
    }

    public AdLoader withPrototype(AbsRewardedVideoAd.Prototype prototype) {
        this.prototype = prototype;
        return this;
    }

    public AdLoader withListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void load() {
        String unitId = prototype.getUnitId();
        Log.i("AdLoader", "load " + unitId);
        if (unitId == null || unitId.isEmpty()) {
            listener.onAdLoadFailed("no unit id");
        } else {
            listener.onAdLoaded(new Advert(unitId));
        }
    }
}
