/*
 * Wires a screen or context to two broadcast channels and to a list of HTTP tasks, and hands
 * incoming events to a BaseHelpInterface. Both constructors register the local "local.notify"
 * receiver and the service receiver at once, so a helper listens from creation until destroy()
 * unregisters them. Service broadcasts are split by action into received packets, sent packets and
 * commands before they reach the interface. Tasks added with addAutoFinishTasker are cancelled
 * together by cancelTasker, which destroy() runs first.
 */
package jd.dd.waiter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.platform.broadcast.BCServiceNotify;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LogUtils;

public class BaseHelper {
    /**
     * Tasks cancelled by cancelTasker; entries stay in the list after cancelling, and null entries
     * are skipped.
     */
    protected ArrayList<HttpTaskRunner> mTaskerList = new ArrayList<HttpTaskRunner>();

    // cancel task on dialog dismiss
    protected HttpTaskRunner mShutdownTaskOnDialogCancel;

    BaseHelpInterface mHelperInterface;
    Context mActivity;
    /**
     * Both receivers are built around this helper and are the objects registered and unregistered
     * below.
     */
    private BCLocaLightweight mNotifyDataChangedBroadcast;
    private BCServiceNotify mServiceNotifyBroadcast;

    public BaseHelper(Activity activity, BaseHelpInterface helpInterface) {
        mActivity = activity;
        mHelperInterface = helpInterface;
        mNotifyDataChangedBroadcast = new BCLocaLightweight(this);
        mServiceNotifyBroadcast = new BCServiceNotify(this);
        registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    /**
     * Same setup as the Activity constructor; in multi-process mode the receiver is registered on
     * whatever context is stored here.
     */
    public BaseHelper(Context context, BaseHelpInterface helpInterface) {
        mActivity = context;
        mHelperInterface = helpInterface;
        mNotifyDataChangedBroadcast = new BCLocaLightweight(this);
        mServiceNotifyBroadcast = new BCServiceNotify(this);
        registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    /**
     * Receivers are unregistered before mActivity and mHelperInterface are cleared, because the
     * multi-process unregister path calls through mActivity.
     */
    public void destroy() {
        cancelTasker();
        unregisterLocalNotifyReceiver();
        unregistServiceNotifyBroadcast();
        mActivity = null;
        mHelperInterface = null;
    }

    /**
     * 添加要自动取消执行的异步任务
     * 本对象的destroy()在onDestroy()中被调用时，会尝试将本对象添加的异步任务都取消
     * @param task
     */
    public void addAutoFinishTasker(HttpTaskRunner task) {
        mTaskerList.add(task);
    }

    public boolean removeAutoFinishTasker(HttpTaskRunner task) {
        return mTaskerList.remove(task);
    }

    public void cancelTasker() {
        try {
            // An exception thrown while cancelling stops the loop and is only printed.
            for (HttpTaskRunner task : mTaskerList) {
                if (task != null) {
                    task.cancel();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 绑定局部刷新通知
    public void registerLocalNotifyReceiver() {
        // Unregistering first keeps a repeated call from registering the same receiver twice;
        // failures in either step are ignored.
        unregisterLocalNotifyReceiver();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("local.notify");
            // The application context is used, so this registration does not depend on mActivity.
            LocalBroadcastManager lm = LocalBroadcastManager.getInstance(DDApp.getApplication());
            lm.registerReceiver(mNotifyDataChangedBroadcast, filter);
        } catch (Exception e) {
        }
    }

    /**
     * @see BCLocaLightweight
     */
    public void unregisterLocalNotifyReceiver() {
        try {
            LocalBroadcastManager.getInstance(DDApp.getApplication()).unregisterReceiver(mNotifyDataChangedBroadcast);
        } catch (Exception e) {
        }
    }

    public void onLocalLightweightNotify(Intent intent) {
        mHelperInterface.onLocalLightweightNotify(intent);
    }

    /**
     * 监听Service发来的广播
     */
    public void registServiceNotifyBroadcast() {
        unregistServiceNotifyBroadcast();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(TcpConstant.BROADCAST_SERVICE_COMMAND);
            filter.addAction(TcpConstant.BROADCAST_PACKET_RECEIVED);
            filter.addAction(TcpConstant.BROADCAST_PACKET_SENT);
            // In multi-process mode the receiver is registered on the stored context, where
            // broadcasts can come from another process; otherwise LocalBroadcastManager delivers
            // only broadcasts sent inside this process.
            if(AppConfig.Multiprocessing) {
                mActivity.registerReceiver(mServiceNotifyBroadcast, filter);
            }else{
                LocalBroadcastManager lm = LocalBroadcastManager.getInstance(DDApp.getApplication());
                lm.registerReceiver(mServiceNotifyBroadcast, filter);
            }
        } catch (Exception e) {
        }
    }

    public void unregistServiceNotifyBroadcast() {
        try {
            // Takes the same branch as registration, so the receiver is removed from the manager
            // it was added to; if none was registered, the exception is swallowed.
            if(AppConfig.Multiprocessing) {
                mActivity.unregisterReceiver(mServiceNotifyBroadcast);
            }else {
                LocalBroadcastManager.getInstance(DDApp.getApplication()).unregisterReceiver(mServiceNotifyBroadcast);
            }
        } catch (Exception e) {
        }
    }

    // 监听Service 发来的广播
    public void onServiceNotifyBroadcast(Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored; packet actions are forwarded only when a
        // BaseMessage extra is present.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(TcpConstant.BROADCAST_PACKET_RECEIVED)) {
                BaseMessage message = (BaseMessage) intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                if (message != null) {
                    mHelperInterface.onServiceReceivedPacket(message);
                }
            } else if (action.equals(TcpConstant.BROADCAST_PACKET_SENT)) {
                BaseMessage message = (BaseMessage) intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1);
                if (message != null) {
                    mHelperInterface.onServiceSentPacket(message);
                }
            } else if (action.equals(TcpConstant.BROADCAST_SERVICE_COMMAND)) {
                // what falls back to -1 when absent, and both object extras are passed as they
                // are, possibly null.
                int what = intent.getIntExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, -1);
                mHelperInterface.onServiceCommand(what, intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1),
                        intent.getSerializableExtra(TcpConstant.SERVICE_BROADCAST_OBJECT2));
            }
        }
    }

    public void onStop() {
        // Stores whether the app is in the foreground, then stores the current time unless the top
        // activity name is unknown or ends with UnlockGesturePasswordActivity.
        boolean isCurrentRunningForeground = ManifestUtils.isRunningForeground(DDApp.getApplication());
        AppPreference.putBoolean(DDApp.getApplication(), "isCurrentRunningForeground",
                isCurrentRunningForeground);
        String packageName = ManifestUtils.getPackageName(DDApp.getApplication());
        String topActivityName = ManifestUtils.getTopActivityName(DDApp.getApplication());
        LogUtils.d("----------------onStop--------topActivity = " + topActivityName);
        if (packageName != null && topActivityName != null && !topActivityName.endsWith("UnlockGesturePasswordActivity")) {
            AppPreference.putLong(DDApp.getApplication(), "currentTime", System.currentTimeMillis());
            LogUtils.d("----------------onStop---------");
        }
    }

    /**
     * Always returns false; the context argument is not read.
     */
    public boolean isShowGesture(Context context) {
        return false;
    }

    public void onResume() {
    }
}
