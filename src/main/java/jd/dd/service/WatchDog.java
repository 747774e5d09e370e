/*
 * Checks every 60 seconds whether each known waiter's local state matches the state stored for its
 * key in ServiceManager. When they differ and the stored state is positive, it asks FlavorsManager
 * to log that waiter in with the stored state. watch posts the first delayed message, and each
 * handled message runs the check and posts the next one, so the loop keeps itself going.
 */
package jd.dd.service;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

public class WatchDog {


    private Handler mHandler;
    private final int DELAY_MILLS = 60 * 1000;

    private static final String TAG = WatchDog.class.getSimpleName();

    private WatchDog() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // and the checks run on that thread.
        mHandler = new WatchHandler();
    }

    private static class SingletonClassInstance {

        private static final WatchDog instance = new WatchDog();

    }

    public static WatchDog getInstance() {

        return SingletonClassInstance.instance;
    }


    /**
     * Each call adds another self-repeating chain of messages, so calling it twice makes the check
     * run twice per minute.
     */
    public void watch() {
        LogUtils.e(TAG, "start watching");
        Message msg = Message.obtain();
        mHandler.sendMessageDelayed(msg, DELAY_MILLS);
    }


    private class WatchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkTcpState();
            sendMessageDelayed(Message.obtain(), DELAY_MILLS);
        }

        private void checkTcpState() {
            LogUtils.e(TAG, "checkTcpState ");
            Map<String, Waiter> tempMap = WaiterManager.getInstance().getWaiters();
            for (Waiter waiter : tempMap.values()) {

                String myKey = waiter.getMyKey();
                int serviceState = ServiceManager.getInstance().getCustomerDBState(myKey);
                State waiterState = waiter.getState();
                // Waiters with no state are skipped, after their stored state has already been
                // read.
                if (waiterState == null) {
                    continue;
                }
                if (waiterState.getState() != (serviceState)) {

                    // A stored state of 0 or below never triggers a login.
                    if (serviceState > 0) {

                        FlavorsManager.getInstance().triggerLogin(waiter, serviceState);
                    }
                }
            }
        }
    }
}
