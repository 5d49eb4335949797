// Stand-in for the ad SDK's init callback (not rebuilt).
package com.manlgame.sdk.listener;

public interface MSDKCallback {
    void onSuccess(String s);

    void onFail(String s);
}
