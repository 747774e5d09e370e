/*
 * Wraps a main-looper Handler whose messages reach the callback through a weak reference, and the
 * send, post and remove methods forward straight to that handler. Posted runnables do not pass
 * through the callback, so they run even after it is gone.
 */
package jd.dd.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that reaches its callback through a weak reference, so a pending message
 * does not keep a screen alive. The owner keeps the callback referenced (as a field).
 */
public class WeakHandler {

    /**
     * This strong reference ties the callback's life to this object, while ExecHandler sees only
     * the weak one. Once this WeakHandler is unreachable, the callback can be collected despite
     * pending messages.
     */
    private final Handler.Callback mCallback;
    private final Handler mHandler;

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mHandler = new ExecHandler(Looper.getMainLooper(), new WeakReference<Handler.Callback>(callback));
    }

    public boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    public boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // A null referent means the callback was collected, and the message is then dropped
            // without notice.
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
