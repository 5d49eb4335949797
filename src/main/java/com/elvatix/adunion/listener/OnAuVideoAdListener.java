/*
 * Callbacks a video ad adapter makes as its ad loads, fails, shows, is clicked, closes and
 * completes.
 */
package com.elvatix.adunion.listener;

public interface OnAuVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdFailed(String message);

    void onVideoAdShow();

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
