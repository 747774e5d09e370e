/*
 * Wraps a Handler on the main looper whose handleMessage forwards to the given callback through a
 * weak reference; the send and remove methods pass straight through to that Handler.
 */
package jd.dd.waiter.ui.quickreplay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message does not keep the
 * quick-reply popup alive.
 */
public class WeakHandler {
    private final Handler mHandler;

    public WeakHandler(Handler.Callback callback) {
        final WeakReference<Handler.Callback> ref = new WeakReference<>(callback);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Handler.Callback cb = ref.get();
                // Once the callback has been collected, messages still arrive but are dropped, so
                // the caller must keep its own strong reference for as long as it wants them
                // handled.
                if (cb != null) cb.handleMessage(msg);
            }
        };
    }

    public boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }
}
