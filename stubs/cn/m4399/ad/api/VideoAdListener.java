// Stand-in for the platform's ad SDK (not rebuilt): the video's callbacks.
package cn.m4399.ad.api;

public abstract class VideoAdListener {
    public void onAdImpressed() {
    }

    public void onAdDismissed() {
    }

    public void onAdClicked() {
    }

    public void onAdError(String errorMsg) {
    }

    public void onVideoPlayStart() {
    }

    public void onVideoPlayCompleted() {
    }
}
