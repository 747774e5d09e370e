/*
 * Scheduled job that, each time it runs, sends a heartbeat broadcast tagged "JobService" and then
 * finishes straight away.
 */
package jd.dd.platform;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import jd.dd.network.tcp.heartbeat.HeartBroadcastReceiver;

public class RemoteJobService extends JobService {

    private static final String TAG = "RemoteJobService";


    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, "onStartJobService");
        Intent intent = HeartBroadcastReceiver.getIntent(getApplicationContext(),"JobService");
        sendBroadcast(intent);
        // Returning false tells JobScheduler the work is already done, so no jobFinished call is
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the system does not reschedule the job when it is stopped early.
        return false;
    }
}
