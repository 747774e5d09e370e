/*
 * Runs database work on one background thread per account. post and postDelayed format the login
 * name, selectThread finds or creates a daemon, lowest-priority thread keyed by that name, and the
 * thread's handler queues the runnable on its looper. The lazily created singleton owns the thread
 * map, which is guarded by selectThread's lock. OnDatabaseOperationRunnable splits a job into a
 * background step and a success callback on the main thread.
 */
package jd.dd.contentproviders.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 数据操作类,可以使用此类在每个账号各自的后台线程中处理数据
 */
public class ContentDatabaseManager {


    /**
     * Thread that owns a looper; mLooper is published under the thread's own monitor so that other
     * threads can wait for it.
     */
    class DatabaseHandlerThread extends Thread {

        private LooperHandler mLooperHandler;

        private Looper mLooper;

        private final Context mContext;

        public DatabaseHandlerThread(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            Looper.prepare();
            // The handler is built after prepare() so that it binds to this thread's looper. It is
            // assigned before mLooper is published, so any caller that returns from getLooper also
            // sees it.
            mLooperHandler = new LooperHandler(mContext);
            synchronized (this) {
                mLooper = Looper.myLooper();
                notifyAll();
            }
            // loop() runs the queued runnables until the looper quits; nothing after it runs
            // before then.
            Looper.loop();
        }

        /**
         * Blocks the caller until run() has stored the looper; an interrupt is printed and the
         * wait resumes, so the method does not return early with null.
         */
        public Looper getLooper() {
            synchronized (this) {
                while (mLooper == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return mLooper;
        }

        public Handler getHandler() {
            // A thread that selectThread takes from threadMap may not have run prepare() yet:
            // wait for the looper, after which the handler is set.
            getLooper();
            return mLooperHandler;
        }
    }

    /**
     * Built without a looper argument, so it attaches to the looper of the thread that constructs
     * it, which here is the database thread.
     */
    static class LooperHandler extends Handler {
        final Context mContext;

        public LooperHandler(Context context) {
            mContext = context;
        }
    }

    private volatile static ContentDatabaseManager mInstance;

    /**
     * Maps the formatted login name to its thread; it is read and written only inside synchronized
     * selectThread.
     */
    private Map<String, DatabaseHandlerThread> threadMap = new HashMap<String, DatabaseHandlerThread>();

    private ContentDatabaseManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static ContentDatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (ContentDatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new ContentDatabaseManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The login name is passed through LogicUtils.getFormattedMyPin first, so the formatted value
     * is both the map key and the thread name.
     */
    private Handler getHandler(final String loginName) {
        return selectThread(LogicUtils.getFormattedMyPin(loginName), DDApp.getApplication()).getHandler();
    }


    /**
     * The first call for an account can block until that account's thread has its looper; if no
     * handler is obtained, the runnable is dropped silently.
     */
    public void post(final String loginName, Runnable runnable) {
        final Handler handler = getHandler(loginName);
        if (handler == null) {
            return;
        }
        handler.post(runnable);
    }

    public void postDelayed(final String loginName, Runnable runnable, int delayed) {
        final Handler handler = getHandler(loginName);
        if (handler == null) {
            return;
        }
        // Handler.postDelayed takes the delay in milliseconds; the int is widened to long.
        handler.postDelayed(runnable, delayed);
    }

    /**
     * Being synchronized on the manager, two callers with the same name cannot start two threads.
     * A new thread is started, stored and its looper awaited before returning, so the caller can
     * post to it at once.
     */
    private synchronized DatabaseHandlerThread selectThread(String user_name,
                                               Context context) {
        if (threadMap.containsKey(user_name)) {
            return threadMap.get(user_name);
        } else {
            DatabaseHandlerThread thread = new DatabaseHandlerThread(context);
            thread.setName(user_name);
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
            threadMap.put(user_name, thread);
            synchronized (this) {
                while (thread.getLooper() == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return thread;
        }
    }


    /**
     * 数据库操作异步回调
     */
    public static abstract class OnDatabaseOperationRunnable<T> implements Runnable {
        public OnDatabaseOperationRunnable() {
        }

        protected String TAG = "OnDatabaseOperationRunnable";

        /**
         * done on work thread
         *
         */
        public abstract T doInBackground() throws Exception;

        /**
         * 完成回调 done on ui thread.
         */
        public abstract void onSuccess(T rows);

        /**
         * Called on the thread that ran run(), not on the UI thread; by default it only logs the
         * exception under TAG.
         */
        public void onOperationFailed(Exception e) {
            LogUtils.e(TAG,e.toString());
        }

        /**
         * Carries the background result to the main thread; the value is set before the runnable
         * is posted.
         */
        static class UiRunnableImpl<T> implements Runnable {
            OnDatabaseOperationRunnable<T> mDbRunnable;
            private T mValue;

            UiRunnableImpl(OnDatabaseOperationRunnable<T> dbRunnable) {
                mDbRunnable = dbRunnable;
            }

            public void setValue(T value) {
                mValue = value;
            }

            @Override
            public void run() {
                mDbRunnable.onSuccess(mValue);
            }
        }

        /**
         * Bound to the main looper, so onSuccess runs on the UI thread whichever thread executed
         * run().
         */
        private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
        /**
         * There is one per instance, so running the same instance again before the main thread
         * handles the first post replaces the stored value.
         */
        UiRunnableImpl<T> mUiRunnable = new UiRunnableImpl<T>(this);

        /**
         * Trace: doInBackground returns rows, the rows are stored, then posted, and the UI thread
         * calls onSuccess(rows). If doInBackground throws, nothing is posted and onOperationFailed
         * gets the exception. Exceptions from onSuccess occur on the main thread, outside this
         * try.
         */
        public void run() {
            try {
                T value = doInBackground();
                mUiRunnable.setValue(value);
                UI_HANDLER.post(mUiRunnable);
            } catch (Exception e) {
                e.printStackTrace();
                onOperationFailed(e);
            }
        }
    }
}
