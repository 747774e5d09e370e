/*
 * Base class for tasks run through PriorityTaskQueue. Subclasses supply execute and cancel, plus
 * an id and a priority that the queue uses to reject duplicates and lower-priority work. run calls
 * execute and then reports completion to the listener the queue sets, even when execute throws.
 */
package jd.dd.service;

import android.content.Intent;

import java.io.Serializable;
import jd.dd.network.tcp.TcpConstant;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;

/**
 * <pre>
 * 详细描述：如果是队列形式执行任务，请继承该类
 * </pre>
 */
public abstract class RunnableTask implements Runnable {

    public static interface TaskListener {
        void onFinish(RunnableTask task);
    }

    protected static final int LOW = 1;

    protected static final int HIGH = 2;

    /**
     * 用于标记和识别任务，如果识别到重复的包不需要重复执行。
     */
    private String id;

    /**
     * Stays 0 when a subclass never calls setPriority, which ranks below LOW.
     */
    private int priority;

    private TaskListener mTaskListener;

    /**
     * 执行任务
     */
    protected abstract void execute();

    /**
     * 取消任务
     */
    protected abstract void cancel();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    protected void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.log("=DD=", "RunnableTask.execute() cause error " + e.getMessage());
        } finally {
            if (mTaskListener != null) {
                mTaskListener.onFinish(this);
            }
        }
    }

    /**
     * Non-null extras must be Serializable, or the cast throws ClassCastException; null ones are
     * left out of the intent.
     */
    protected void sendExBroadcastCommand(int command, Object obj1, Object obj2) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", command);
        if (obj1 != null) {
            intent.putExtra("obj1", (Serializable) obj1);
        }
        if (obj2 != null) {
            intent.putExtra("obj2", (Serializable) obj2);
        }

        AppConfig.getInst().sendExBroadcast(intent);
    }

    @Override
    public String toString() {
        return "RunnableTask{" +
                "id='" + id + '\'' +
                ", priority=" + priority +
                '}';
    }

    public void setListener(TaskListener listener) {
        this.mTaskListener = listener;
    }
}
