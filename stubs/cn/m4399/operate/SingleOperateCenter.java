// Stand-in for the platform's operate centre, its sign-in and recharge (not rebuilt): logs what it is asked.
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
    private static final String TAG = "SingleOperateCenter";
    private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();

    public interface SingleRechargeListener {
        boolean notifyDeliverGoods(boolean success, RechargeOrder order);

        void onRechargeFinished(boolean success, String message);
    }

    public static SingleOperateCenter getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, SingleRechargeListener listener) {
        OperateCenterConfig config = OperateCenterConfig.current;
        Log.i(TAG, "init orientation=" + config.orientation + " game=" + config.gameName + " listener=" + (listener != null));
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
