/*
 * Unity host activity that starts the SDKs and exposes ad, payment, toast and quit actions to game
 * code. onCreate makes a main-thread handler and starts a background thread that asks it every
 * minute to show ad type 3. It then requests phone-state and storage permissions ahead of the ad
 * SDK init, and separately initialises the payment SDK and operate center. The payment SDK's init
 * result sets the static isBlack flag, and onNextGame and revive start a payment only while that
 * flag is 0. Static mActivity is set in onCreate and used by every static helper, so none of them
 * may run before that.
 */
package com.ixbero.mori.m4399;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.manlgame.sdk.adinit.MlyAd;
import com.manlgame.sdk.listener.MSDKCallback;
import com.manlgame.sdk.listener.MlyADCallback;
import com.manlgame.sdk.sdkinit.MlySDK;
import com.mly.SDK;
import com.mly.listener.ISDKCallback;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Main extends UnityPlayerActivity {
    /**
     * Set once in onCreate. showAdd, showToast and QuiteGame use it without a null check.
     */
    public static Activity mActivity;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int REQ_PERMISSION_CODE = 1001;
    /**
     * Starts at 1, so no payment starts until the payment SDK init succeeds with an extra value
     * other than 1.
     */
    private static int isBlack = 1;
    private static String mCallback;
    private static String mCallbackMethodName;
    private Handler handler;
    private Thread adThread;
    private static SingleOperateCenter mOpeCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Created on the main thread in onCreate, so its messages are handled there; what 100
        // comes from the ad thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    showAdd(3);
                }
            }
        };
        // Started before any SDK init, so the first timed ad request fires about 60 seconds after
        // onCreate whether or not init has finished.
        startThread();
        /* 检查并请求权限 */
        checkAndRequestPermissions();
        initPaySDKAndOperateCenter();
    }

    // 检查并申请必要的权限
    private void checkAndRequestPermissions() {
        // Both permissions are requested if either one is missing. When both are already granted,
        // the ad SDK is initialised at once instead of waiting for the result callback.
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE) ||
                !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS, REQ_PERMISSION_CODE);
        } else {
            initSDK();
        }
    }
    private boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(Main.this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
    /* 处理权限请求结果的回调 */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The payment SDK sees the result first. The ad SDK is then initialised for this request
        // code whether the user granted or denied, because grantResults is not checked.
        com.mly.SDK.onRequestPermissionsResult(mActivity,requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION_CODE) {
            initSDK();
        }
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }
    private void initSDK() {
        MlySDK.setDebug(false);
        MlySDK.setYH("");
        MlySDK.init(mActivity, "YOUR_APP_ID", true, new MSDKCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });

    }
    private void initPaySDKAndOperateCenter() {
        com.mly.SDK.setDebug(false);
        com.mly.SDK.init(mActivity, new ISDKCallback() {
            @Override
            public void onSuccess(String s) {
                // Only an extra value of exactly 1 keeps isBlack at 1. Any other value, such as 0
                // or 2, enables the payment calls.
                if (com.mly.SDK.getExtraValue() == 1) {
                    isBlack = 1;
                }else {
                    isBlack = 0;
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
        mOpeCenter = SingleOperateCenter.getInstance();
        new OperateCenterConfig.Builder(this)
                .setDebugEnabled(true)//打印调试信息
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .setSupportExcess(true)
                .setGameKey("")//游戏key
                .setGameName("\u672b\u65e5\u673a\u7532\u98ce\u66b4\u4e4b\u9739\u96f3\u5bf9\u6218")//游戏名
                .build();
        mOpeCenter.init(mActivity, new SingleOperateCenter.SingleRechargeListener() {
            @Override
            public boolean notifyDeliverGoods(boolean success, final RechargeOrder order) {
                return false;
            }

            @Override
            public void onRechargeFinished(boolean success, final String message) {
            }
        });
    }
    private void startThread() {
        adThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops until interrupted. An interrupt during sleep, as sent by onDestroy, ends
                // the thread by returning.
                while (true) {
                    try {
                        Thread.sleep(1000 * 60);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Message what 100 makes the main-thread handler call showAdd(3).
                    handler.sendEmptyMessage(100);
                }
            }
        });
        adThread.start();
    }
    public void showAd(String adType) {
        // Maps string codes to SDK ad types: "1" gives 2, "2" gives 1 and "4" gives 4. Any other
        // string, including null, does nothing.
        if ("1".equals(adType)) {
            showAdd(2);
        }else if ("2".equals(adType)) {
            showAdd(1);
        }else if ("4".equals(adType)) {
            showAdd(4);

        }
    }

    public static void showAdd(final int type) {
        // A new main-looper handler lets this static method be called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MlyAd.init(mActivity,type, 1, new MlyADCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFail(String s) {

                    }

                    @Override
                    public void onClick() {

                    }
                });
            }
        });
    }
    public void onNextGame(String msg) {
        showToast(msg);
        // The toast is shown in every case. startPay(10) is posted only when isBlack is 0, and its
        // callbacks ignore the outcome.
        if (isBlack == 0) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    com.mly.SDK.startPay(10, new ISDKCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                }
            });
        }
    }
    public void tips(String msg) {
        showToast(msg);
        com.mly.SDK.getExtraValue();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the sleep loop of the timed ad thread started in onCreate.
        adThread.interrupt();
        com.mly.SDK.onDestroy();
    }
    public void revive(String cb, String cm, String tip) {
        // mCallback names the Unity object that receives the reply. mCallbackMethodName is stored,
        // but the reply always uses the method name "revive".
        mCallback = cb;
        mCallbackMethodName = cm;
        if (isBlack == 0) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    com.mly.SDK.startPay(10, new ISDKCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                }
            });
        }
        // Sent right away, before the posted payment has even run, so the game gets the revive
        // message whether or not a payment starts or succeeds.
        UnityPlayer.UnitySendMessage(mCallback, "revive", "revive");
    }
    public void QuiteGame(String msg) {
        // The activity is finished and the operate center destroyed before System.exit ends the
        // process.
        mActivity.finish();
        mOpeCenter.destroy();
        System.exit(0);
    }
    public static void showToast(final String content) {
        // Posted to the UI thread so the toast can be requested from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
