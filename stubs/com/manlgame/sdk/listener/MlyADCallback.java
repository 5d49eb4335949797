// Stand-in for the ad SDK's ad callback (not rebuilt).
package com.manlgame.sdk.listener;

public interface MlyADCallback {
    void onSuccess(String s);

    void onFail(String s);

    void onClick();
}
