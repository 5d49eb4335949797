// Stand-in for the pay SDK's callback (not rebuilt).
package com.mly.listener;

public interface ISDKCallback {
    void onSuccess(String s);

    void onFail(String s);
}
