package com.weltetia.sdk.lib.puppetlayout.view.ui.builder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown on the main thread: onTick every interval with the time left (returning false stops
 * the ticks), onFinish when it reaches 0. The countdown is tagged with what (a phase code), which
 * reset and cancel name.
 */
public abstract class CountdownTimer {

    private long stopTimeInFuture;
    private long interval;
    private int what;
    private boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (cancelled || msg.what != what) {
                    return;
                }
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish(what);
                } else if (onTick(left, what)) {
                    sendMessageDelayed(obtainMessage(what), Math.min(interval, left));
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long interval, int what) {
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        this.interval = interval;
        this.what = what;
    }

    /** Told of the time left every interval; false stops the ticks. */
    public abstract boolean onTick(long millisecond, int what);

    public abstract void onFinish(int what);

    public synchronized CountdownTimer start() {
        cancelled = false;
        handler.sendMessage(handler.obtainMessage(what));
        return this;
    }

    /** Counts down millisInFuture from now, ticking every interval, under the phase what. */
    public synchronized void reset(long millisInFuture, long interval, int what) {
        handler.removeMessages(this.what);
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        this.interval = interval;
        this.what = what;
        start();
    }

    /** Stops the countdown of phase what. */
    public synchronized void cancel(int what) {
        handler.removeMessages(what);
        if (what == this.what) {
            cancelled = true;
        }
    }
}
