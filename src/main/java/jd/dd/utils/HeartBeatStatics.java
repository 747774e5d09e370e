/*
 * Keeps a process-wide log of connection-related events (connect and login failures, manual
 * offline, network loss, screen off, app going to background) and persists it as JSON under the
 * "tcp.fail.reason" preference, with the last domain and connected time. Each record() appends an
 * Action, trims the list and rewrites the stored snapshot through writeLog(); beat() only
 * refreshes it. reportSuccess() sends the stored snapshot through StaticUtil.staticTcpActions,
 * clears it and starts a new connected period. init() must run before any recording, since it
 * creates the action list and registers the screen, activity and network listeners that feed it.
 */
package jd.dd.utils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.platform.NetworkListener;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

/**
 * 客服心跳统计工具类
 */
public class HeartBeatStatics implements NetworkListener {
    /**
     * volatile so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HeartBeatStatics INSTANCE;

    private static String TAG = HeartBeatStatics.class.getSimpleName();
    private static final int MAX_ACTION_SIZE = 50;

    private List<Action> mActions;
    /**
     * Start of the current connected period in ms; 0 means not connected, which stops writeLog
     * from updating liveTime.
     */
    private long mLastConnectTime;
    private ScreenBroadcastReceiver mScreenReceiver;
    private boolean isBackground;
    private Application.ActivityLifecycleCallbacks mCallbacks;

    private HeartBeatStatics() {
    }

    public static HeartBeatStatics getInstance() {
        if (INSTANCE == null) {
            synchronized (HeartBeatStatics.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HeartBeatStatics();
                }
            }

        }
        return INSTANCE;
    }

    public void init(Context context) {
        if (null == context) {
            return;
        }
        // Synchronized list, since events arrive from the receiver, lifecycle callbacks, network
        // listener and callers.
        mActions = Collections.synchronizedList(new ArrayList<Action>());
        registerScreenListener(context);
        registerApplicationCallback(context);
        registerNetMonitor();
    }

    private void registerScreenListener(Context context) {
        mScreenReceiver = new ScreenBroadcastReceiver();

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(mScreenReceiver, screenFilter);
    }

    private void registerNetMonitor() {
        DDApp.getDDApp().getConnectivityStateListener().addNetworkListener(this);
    }

    private void registerApplicationCallback(Context context) {
        Application application = (Application) context.getApplicationContext();
        // Dropping earlier callbacks keeps a repeated init from counting activities twice.
        if (mCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        mCallbacks = new AppCallback();
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public void beat() {
        // Rewrites the snapshot with the current live time and the stored domain, adding no
        // action.
        writeLog(null);
    }

    private void report() {
        String preference = AppPreference.getString(
                DDApp.getApplication(),
                "tcp.fail.reason");
        // With nothing stored nothing is sent, and the in-memory list is not reset.
        if (TextUtils.isEmpty(preference)) {
            return;
        }
        LogUtils.e(TAG, "report()" + preference);
        Gson gson = new Gson();
        PreferEntity entity = gson.fromJson(preference, PreferEntity.class);
        Map<String, String> map = new HashMap<>();
        map.put("domain", entity.getDomain());
        map.put("sdkVersion", entity.getSdkVersion());
        List<Action> actions = entity.getActions();
        if (actions != null) {
            map.put("actions", new Gson().toJson(actions));
        }
        // liveTime is in whole seconds, as computed in writeLog.
        map.put("liveTime", String.valueOf(entity.getLiveTime()));
        StaticUtil.staticTcpActions(map);
        // Clears actions and the stored preference and stamps a new connected period.
        reset();
    }

    public void recordFail(String domain) {
        record(Action.FAIL, domain);
        // Recording before zeroing lets the snapshot keep how long the ended connection lasted.
        mLastConnectTime = 0;
    }

    public void recordLoginFail(String domain) {
        record(Action.LOGIN_FAIL, domain);
        mLastConnectTime = 0;
    }

    public void recordManualOffline() {
        record(Action.MANUAL_OFFLINE, null);
        mLastConnectTime = 0;
    }

    public void reportSuccess() {
        report();
        // Also stamps the time when report() returned early with nothing stored.
        mLastConnectTime = System.currentTimeMillis();
    }


    private void writeLog(String domain) {
        String preference = AppPreference.getString(
                DDApp.getApplication(),
                "tcp.fail.reason");
        try {
            Gson gson = new Gson();
            PreferEntity entity = gson.fromJson(preference, PreferEntity.class);
            // An empty or missing preference parses to null, so a fresh entity is started.
            if (null == entity) {
                entity = new PreferEntity();
            }
            if (!TextUtils.isEmpty(domain)) {
                entity.domain = domain;
            }

            // Example: connected at T and written at T + 90,500 ms gives liveTime 90.
            if (mLastConnectTime > 0) {
                long liveTime = (System.currentTimeMillis() - mLastConnectTime) / 1000;
                entity.liveTime = liveTime;
            }

            // The stored action list is replaced by a copy of the in-memory list.
            entity.actions = new ArrayList<Action>(mActions);
            entity.sdkVersion = "1.0.20";
            preference = gson.toJson(entity);
            AppPreference.putString(
                    DDApp.getApplication(),
                    "tcp.fail.reason",
                    preference);
        } catch (Throwable e) {
            // Any parse or write error leaves the stored preference as it was.
            e.printStackTrace();
        }
    }

    private void reset() {
        mActions.clear();
        mLastConnectTime = System.currentTimeMillis();
        AppPreference.putString(DDApp.getApplication(), "tcp.fail.reason", "");
    }

    private void record(int actionType, String domain) {
        Action action = new Action(actionType);
        mActions.add(action);
        // Example: the 51st action triggers trimming, removing the oldest 26 so the newest 25
        // remain.
        if (mActions.size() > MAX_ACTION_SIZE) {
            synchronized (this) {
                while (mActions.size() > MAX_ACTION_SIZE / 2)
                    mActions.remove(0);
            }
        }
        writeLog(domain);
    }

    @Override
    public void onNetworkStateChanged(boolean networkAvailable) {
        // Only loss of network is logged; regaining it records nothing.
        if (!networkAvailable) {
            record(Action.NET_OFFLINE, null);
        }
    }

    /**
     * Shape of the stored JSON; Gson reads and writes its private fields directly.
     */
    private class PreferEntity implements Serializable {
        private String domain;
        private String reason;
        private List<Action> actions;
        private long liveTime;
        private String sdkVersion;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public long getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(long liveTime) {
            this.liveTime = liveTime;
        }

        public List<Action> getActions() {
            return actions;
        }

        public void setActions(List<Action> actions) {
            this.actions = actions;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

    }


    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only screen-off is recorded; screen-on and user-present arrive but do nothing.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                record(Action.SCREEN_OFF, null);
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

            }
        }

    }

    private class AppCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Activities started but not yet stopped, across the whole app.
         */
        private int activityCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            changeBackground();
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            changeBackground();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        private void changeBackground() {
            // Example: one activity started then stopped takes the count 1 → 0 and records
            // BACKGROUND; starting again clears isBackground without recording.
            isBackground = (activityCount <= 0);
            if (isBackground) {
                record(Action.BACKGROUND, null);
            }
        }
    }

    private class Action implements Serializable {

        /**
         * Codes stored as numbers in the JSON, together with the creation time in ms.
         */
        static final int NORMAL = 0;
        static final int LOGIN_FAIL = 1;
        static final int NET_OFFLINE = 2;
        static final int BACKGROUND = 3;
        static final int SCREEN_OFF = 5;
        static final int MANUAL_OFFLINE = 6;
        static final int FAIL = 7;

        private long timestamp;
        private int action;

        Action(int action) {
            this.action = action;
            timestamp = System.currentTimeMillis();
        }
    }

}
