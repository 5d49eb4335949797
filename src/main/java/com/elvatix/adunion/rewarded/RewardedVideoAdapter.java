/*
 * Wraps a third-party rewarded video loader behind the adapter interface and forwards each load
 * and playback event to the inherited adListener. preloadVideoAd builds the loader once and starts
 * a load. The loader's callback stores the ready advert, which show then plays. When the video is
 * dismissed, the stored advert is cleared and a new load starts on the main thread, so a later
 * show only succeeds after that reload finishes.
 */
package com.elvatix.adunion.rewarded;

import android.app.Activity;

import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdLoader;
import cn.m4399.ad.api.Advert;
import cn.m4399.ad.api.VideoAdListener;

import com.elvatix.adunion.common.ErrorMessages;
import com.elvatix.adunion.core.data.PlatformData;
import com.elvatix.adunion.core.stat.StatReporter;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.library.utils.ClassUtils;
import com.elvatix.library.utils.LogUtils;
import com.elvatix.library.utils.ThreadUtils;

 public class RewardedVideoAdapter extends AbsVideoAdapter {

     /**
      * Checked by name before any loader call, so a build without the SDK reports a failure
      * instead of crashing on a missing class.
      */
     public static final String CLASS_NAME = "cn.m4399.ad.api.AdLoader";

     private AdLoader adLoader;

     private Advert advert;

     @Override
     public void preloadVideoAd(final Activity activity, final PlatformData data, OnAuVideoAdListener listener) {

         // Listener and platform data are set before the class check so that even the early
         // failure reaches the caller's listener.
         adListener.setListener(listener);
         adListener.setPlatformData(data);

          if(ClassUtils.isClassNotExists(CLASS_NAME)){
             adListener.onVideoAdFailed(ErrorMessages.getPlatformNoAd(""));
             return;
         }

         // The loader is built only on the first call and reused afterwards. The unit id therefore
         // comes from the first call's data, and later positionId values are not applied.
         if(adLoader == null){
             adLoader = new AdLoader()
                     .withPrototype(new AbsRewardedVideoAd.Prototype()
                             .withUnitId(data.positionId))
                     .withListener(new AdLoader.Listener() {
                           public void onAdLoaded(Advert rewardedVideoAdvert) {
                               // Kept until dismissal; show depends on this being non-null.
                               advert = rewardedVideoAdvert;
                               adListener.onVideoAdLoaded();
                           }

                           public void onAdLoadFailed(String reason) {
                               LogUtils.i("Media4399VideoAd", reason);
                               adListener.onVideoAdFailed(reason);
                           }
                     });
         }
         adLoader.load();
     }

      @Override
     public void show(final Activity activity, final PlatformData data) {
         // Covers calls made before the first load finishes, and calls made after a dismissal
         // while the reload is still pending.
         if(advert == null){
             adListener.onVideoAdFailed("AD not ready now!");//AD 未准备就绪
             return;
         }
         advert.show(activity, new VideoAdListener() {

             @Override
             public void onAdImpressed() {
                 super.onAdImpressed();
                 adListener.onVideoAdShow();
             }

             @Override
             public void onAdDismissed() { //视频关闭
                 super.onAdDismissed();
                 adListener.onVideoAdClosed();
                 // Cleared before reloading so the same advert cannot be shown twice.
                 advert = null;
                 // 回到主线程重新请求广告
                 ThreadUtils.runOnMainThread(new Runnable() {
                     @Override
                     public void run() {
                         // adLoader is non-null here because show only gets past its null check
                         // after a loader callback has set advert. The stat call records this
                         // reload request for the same platform data.
                         adLoader.load();
                         StatReporter.statAdRequestEvent(data, "5");
                     }
                 });
             }

             public void onAdClicked() {
                 adListener.onVideoAdClicked();
             }

             @Override
             public void onAdError(String errorMsg) {
                 super.onAdError(errorMsg);
                 adListener.onVideoAdFailed(errorMsg);
             }

             @Override
             public void onVideoPlayStart() {
                 super.onVideoPlayStart();
             }

             @Override
             public void onVideoPlayCompleted() {
                 super.onVideoPlayCompleted();
                 adListener.onVideoAdComplete();
             }
         });
     }

 }
