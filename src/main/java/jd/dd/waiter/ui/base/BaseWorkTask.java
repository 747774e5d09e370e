/*
 * Base for background jobs that run on a shared thread dispatcher and report back on the main
 * thread. A subclass starts work in startWorkById and submits it with execute. It then calls
 * TaskFinish or TaskDelayFinish, which post a Message whose what is the id and whose obj is the
 * result list. The main-thread handler hands that message to the listener set by setListener,
 * which is held only weakly, and logs instead when no listener is set or the listener has been
 * collected.
 */
package jd.dd.waiter.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 描述：异步逻辑操作的基类，耗时操作需要开启异步<br/><br/>
 */
public abstract class BaseWorkTask {
    protected Context mContext;
    private WeakReference<BaseWorkInterface> mReference;

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReference == null) {
                LogUtils.e("mReference is empty" + BaseWorkTask.this.hashCode());
                return;
            }
            BaseWorkInterface bwi = mReference.get();
            if (bwi != null) {
                // msg.obj may be null when no results were passed.
                bwi.onTaskFinish(msg.what, (ArrayList) msg.obj);
            } else {
                LogUtils.e("mListener is empty" + BaseWorkTask.this.hashCode());
            }
        }
    };

    public BaseWorkTask(Context context) {
        // Only the application context is kept, so the task holds no reference to a passed-in
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 设置监听器
     *
     * @param bwi 用于回调的接口
     */
    public void setListener(BaseWorkInterface bwi) {
        // A weak reference lets the listener be collected while work is pending; results that
        // arrive after that are logged and dropped.
        this.mReference = new WeakReference<BaseWorkInterface>(bwi);
    }

    /**
     * 提供子类实现的，用于开启异步执行耗时操作的入口方法
     *
     * @param funcId 可用于根据id做多种情况的处理
     * @param objs   可用于传递多种类型、任意多的数据
     */
    public abstract void startWorkById(int funcId, Object... objs);

    /**
     * 提交执行任务
     *
     * @param run
     */
    public void execute(Runnable run) {
        DDThreadFactory.obtainThreadDispatcher().execute(run);
    }

    /**
     * 用于通知Activity进行主线程的UI操作
     * 需在子类实现的startWorkById方法内部调用，通知到Activity在onTaskFinish方法内执行UI操作
     *
     * @param calledId 可用于根据id执行onTaskFinish方法内的多种情况
     * @param args     可用于传递从startWorkById方法内部获取的任何数据，以通知到onTaskFinish方法
     */
    protected void TaskFinish(int calledId, Object... args) {
        ArrayList objs = null;
        // No arguments give a null list, not an empty one; for example, TaskFinish(3, "a", 5)
        // delivers id 3 with the list [a, 5].
        if (args != null && args.length > 0) {
            objs = new ArrayList();
            for (Object o : args) {
                objs.add(o);
            }
        }
        Message msg = Message.obtain();
        msg.what = calledId;
        msg.obj = objs;
        mHandler.sendMessage(msg);
    }

    /**
     * Passes the given list through unchanged, so the listener receives that same list object.
     */
    protected void TaskFinish(int calledId, ArrayList<Object> args) {
        Message msg = new Message();
        msg.what = calledId;
        msg.obj = args;
        mHandler.sendMessage(msg);
    }

    /**
     * 用于通知Activity进行主线程的UI操作
     * 需在子类实现的startWorkById方法内部调用，通知到Activity在onTaskFinish方法内执行UI操作
     *
     * @param calledId 可用于根据id执行onTaskFinish方法内的多种情况
     * @param delay    延迟多少毫秒执行
     * @param args     可用于传递从startWorkById方法内部获取的任何数据，以通知到onTaskFinish方法
     */
    protected void TaskDelayFinish(int calledId, long delay, Object... args) {
        ArrayList objs = null;
        if (args != null && args.length > 0) {
            objs = new ArrayList();
            for (Object o : args) {
                objs.add(o);
            }
        }
        Message msg = new Message();
        msg.what = calledId;
        msg.obj = objs;
        // delay is in milliseconds, measured from this call; the listener is resolved only when
        // the message is handled.
        mHandler.sendMessageDelayed(msg, delay);
    }

    protected void TaskDelayFinish(int calledId, long delay, ArrayList<Object> args) {
        Message msg = new Message();
        msg.what = calledId;
        msg.obj = args;
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * 描述：用于回调的接口<br/><br/>
     */
    public static interface BaseWorkInterface {
        /**
         * 用于接收异步任务执行完之后通知的主线程中的Activity进行UI操作
         *
         * @param calledId 可用于根据id执行onTaskFinish方法内的多种情况
         * @param objects  可用于接收从异步方法中传递回来的任何数据，以通知到onTaskFinish方法
         */
        public void onTaskFinish(int calledId, ArrayList<Object> objects);

    }
}
