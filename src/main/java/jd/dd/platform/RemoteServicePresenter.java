/*
 * Process-wide singleton that arms heartbeat timers. Calling schedule() always resets the
 * MyAlarmManager alarm, and on API 21 and above it also queues a JobScheduler job for
 * RemoteJobService. That job is set to run about 30 seconds later and then send the heartbeat
 * broadcast. The context is the application object taken from DDApp. The JobScheduler system
 * service is looked up once, in the constructor, and only on API 21 and above. On older devices
 * mJobScheduler stays null and only the alarm path runs.
 */
package jd.dd.platform;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import jd.dd.DDApp;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.waiter.util.LogUtils;

public class RemoteServicePresenter {
    private static final String TAG = "RemoteServicePresenter";

    /**
     * Volatile together with the double null check in getInstance means only one instance is
     * built, even when the first calls happen on several threads.
     */
    private static volatile RemoteServicePresenter instance;

    public static RemoteServicePresenter getInstance() {
        if (instance == null) {
            synchronized (RemoteServicePresenter.class) {
                if (instance == null) {
                    instance = new RemoteServicePresenter();
                }
            }
        }
        return instance;
    }

    public Context context;
    private JobScheduler mJobScheduler;

    /**
     * Fixed job id: scheduling again with the same id replaces the job that is still pending,
     * instead of adding a second one.
     */
    private static final int ID_JOB_SCHEDULER = 100;
    /**
     * 30 seconds, used as the minimum latency, the override deadline and the initial backoff.
     */
    private static final long MS_OFFSET = 30 * 1000;

    private RemoteServicePresenter() {
        LogUtils.i(TAG, "----------> RemoteServicePresenter()");
        context = DDApp.getApplication();
        // JobScheduler first exists in API 21, LOLLIPOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
    }

    /**
     * Schedules the heartbeat with
     * AlarmManager
     * JobScheduler
     */

    public void schedule() {
        LogUtils.i(TAG, "----------> startWork()");
        // The alarm is reset before the job is queued, and on API below 21 the alarm is the only
        // trigger.
        MyAlarmManager.getInstance().fire();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobScheduler();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void startJobScheduler() {
        if (mJobScheduler == null) {
            LogUtils.e(TAG, "ERROR: RemoteServicePresenter -----》 startJobScheduler  mJobScheduler == null ");
            return;
        }

        LogUtils.d(TAG, "RemoteServicePresenter -----》 startJobScheduler ");
        ComponentName name = new ComponentName(context.getPackageName(), RemoteJobService.class.getName());
        JobInfo.Builder builder = new JobInfo.Builder(ID_JOB_SCHEDULER, name);
        // NETWORK_TYPE_NONE puts no network condition on the job, so it can run while the device
        // is offline.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        // With the minimum latency and the override deadline both at 30 s, the job runs about 30 s
        // after scheduling, whatever the charging or idle state.
        builder.setOverrideDeadline(MS_OFFSET);
        builder.setMinimumLatency(MS_OFFSET);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // Backoff only applies if the job asks to be retried, and RemoteJobService.onStopJob
        // returns false, so it does not.
        builder.setBackoffCriteria(MS_OFFSET, JobInfo.BACKOFF_POLICY_LINEAR);
        JobInfo info = builder.build();
        try {
            // The returned code is JobScheduler.RESULT_SUCCESS or RESULT_FAILURE; it is only
            // logged.
            int code = mJobScheduler.schedule(info);
            LogUtils.d("心跳", "RemoteServicePresenter -----》 startJobScheduler   code: " + code);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
