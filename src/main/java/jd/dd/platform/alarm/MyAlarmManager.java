/*
 * Lazily created singleton that drives the heartbeat through AlarmManager. Its alarm broadcasts a
 * HeartBroadcastReceiver intent tagged "AlarmManager". fire() rearms a one-shot exact wakeup alarm
 * 30 s ahead on API 19 and above. Below API 19 it starts one repeating 30 s alarm, and only the
 * first time. The AlarmManager service and the PendingIntent are both cached in fields and created
 * on first use. releaseResource() cancels the alarm and clears both caches, so the next fire()
 * starts fresh. On devices that TelephoneUtils reports as Huawei, no alarm is ever set.
 */
package jd.dd.platform.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import jd.dd.DDApp;
import jd.dd.network.tcp.heartbeat.HeartBroadcastReceiver;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.util.LogUtils;

public class MyAlarmManager {
    private AlarmManager mAlarmManager;
    /**
     * Non-null once an alarm has been armed, and on API below 19 it also serves as the flag that
     * the repeating alarm is already running.
     */
    private PendingIntent mPendingIntent;
    private static volatile MyAlarmManager kMyAlarmManager;
    private Context mContext;
    private static final String TAG = MyAlarmManager.class.getSimpleName();
    private final int INTERVAL = 30 * 1000;//30s设置一次alarm


    private MyAlarmManager() {
        mContext = DDApp.getApplication();
    }

    public static MyAlarmManager getInstance() {
        if (kMyAlarmManager == null) {
            synchronized (MyAlarmManager.class) {
                if (kMyAlarmManager == null) {
                    kMyAlarmManager = new MyAlarmManager();
                }
            }
        }
        return kMyAlarmManager;
    }

    /**
     * Created once and reused. Request code 0 with FLAG_UPDATE_CURRENT makes any existing matching
     * broadcast PendingIntent take the new extras, instead of a second one being created.
     */
    private PendingIntent getPendingIntent() {
        if (mPendingIntent == null) {
            Intent intent = HeartBroadcastReceiver.getIntent(mContext, "AlarmManager");
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return mPendingIntent;

    }



    /**
     * 让alarm重新计时
     */
    public void fire() {
        try {
            // On devices where isHuaWeiOS() is true, fire() only logs and returns.
            if (TelephoneUtils.isHuaWeiOS()) {
                //华为手机
                LogUtils.e(TAG, "huawei device,ignore heartbeat alarm");
                return;
            }
            realFire();
        } catch (Throwable e) {
            LogUtils.e(e.toString());
        }
    }


    private void realFire() {
        if (null == mContext) {
            return;
        }
        LogUtils.d(TAG, "realFire() ");
        if (null == mAlarmManager) {
            mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
        if (null == mAlarmManager) {
            return;
        }

        // On API 23 and above, setExactAndAllowWhileIdle is used, which lets the alarm fire during
        // Doze. The earlier alarm is cancelled first, so each call restarts the countdown. For
        // example, calls at t=0 and t=10 s lead to a single broadcast at t=40 s.
        if (Build.VERSION.SDK_INT >= 23) {
            if (null != mPendingIntent) {
                mAlarmManager.cancel(mPendingIntent);
            }
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, getPendingIntent());
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (null != mPendingIntent) {
                mAlarmManager.cancel(mPendingIntent);
            }

            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, getPendingIntent());


        } else {
            //必须判断是否开启了定时任务，否则会重复开启一堆定时任务
            if (null != mPendingIntent) {
                //不能重复调用setRepeating
                return;
            }
            // The first broadcast comes immediately, then one every 30 s, until releaseResource()
            // cancels it.
            mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), INTERVAL, getPendingIntent());
        }

    }

    /**
     * Clearing mPendingIntent makes the next fire() build a new intent and, on API below 19, start
     * the repeating alarm again.
     */
    public void releaseResource() {
        if (null != mAlarmManager && null != mPendingIntent) {
            mAlarmManager.cancel(mPendingIntent);
        }
        mPendingIntent = null;
        mAlarmManager = null;
    }


}
