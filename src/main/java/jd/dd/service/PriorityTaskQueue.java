/*
 * Serializes background tasks. Each accepted task is recorded in a bounded queue of at most 64
 * entries and handed to a single-thread executor, so tasks run one at a time in the order they
 * were appended. A task stays recorded from append until its run ends and it calls onFinish. While
 * it is recorded, it blocks other tasks with the same id and any task of lower priority.
 */
package jd.dd.service;

import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jd.dd.waiter.util.LogUtils;

public class  PriorityTaskQueue implements RunnableTask.TaskListener {


    private static volatile PriorityTaskQueue mInstance;

    private static final int MAX_TASK_SIZE = 64;

    /**
     * Holds tasks that are pending or running for the duplicate and priority checks; the executor
     * keeps its own queue of runnables.
     */
    private Queue<RunnableTask> runningQueue;

    private ExecutorService sTaskRunner;

    /**
     * Double-checked locking on the volatile field creates the single instance once, even when the
     * first calls are concurrent.
     */
    public static PriorityTaskQueue getInstance() {
        if (mInstance == null) {
            synchronized (PriorityTaskQueue.class) {
                if (mInstance == null) {
                    mInstance = new PriorityTaskQueue();
                }
            }
        }
        return mInstance;
    }

    private PriorityTaskQueue() {
        runningQueue = new ArrayBlockingQueue<>(MAX_TASK_SIZE);
        sTaskRunner = Executors.newSingleThreadExecutor();
    }


    public synchronized boolean append(RunnableTask task) {
        if (task == null) {
            LogUtils.log("=DD=", "PriorityTaskQueue ignore ，task is null.");
            return false;
        }
        if (runningQueue == null) {
            runningQueue = new ArrayBlockingQueue<>(MAX_TASK_SIZE);
        }

        LogUtils.log("=DD=", "PriorityTaskQueue. append begin," + runningQueue.size() + " :" + task.toString());

        // accept must scan the queue before this task is added; otherwise the task would match its
        // own id and be refused.
        boolean result = accept(task);

        if (!result) {
            return false;
        }
        task.setListener(this);

        // ArrayBlockingQueue.add throws IllegalStateException when all 64 slots are taken, so in
        // that case the task is never executed.
        runningQueue.add(task);


        sTaskRunner.execute(task);

        LogUtils.log("=DD=", "PriorityTaskQueue. append result," + task.toString());
        return true;
    }


    protected boolean accept(RunnableTask task) {
        if (TextUtils.isEmpty(task.getId())) {
            LogUtils.log("=DD=", "PriorityTaskQueue ignore ，task empty id.");
            return false;
        }

        // The scan stops at the first queued task that decides. For example, with a LogoutCommand
        // of priority 2 queued, a ReleaseCommand of priority 1 is refused, and a second
        // LogoutCommand for the same key has equal priority but the same id, so it is refused too.
        for (RunnableTask runnableTask : runningQueue) {
            if (runnableTask.getPriority() > task.getPriority()) {
                LogUtils.log("=DD=", "PriorityTaskQueue ignore low priority task :" + task.toString());
                return false;
            } else if (TextUtils.equals(runnableTask.getId(), task.getId())) {
                //相同的id
                LogUtils.log("=DD=", "PriorityTaskQueue had a same id task, :" + task.toString());
                return false;
            }
        }
        return true;
    }


    @Override
    public void onFinish(RunnableTask task) {
        if (runningQueue != null && task != null) {
            // Called from the task's run on the executor thread; removing the task lets one with
            // the same id, or a lower priority, be appended again.
            task.setListener(null);
            runningQueue.remove(task);
            LogUtils.log("=DD=", "PriorityTaskQueue. remove ," + runningQueue.size() + " :" + task.toString());
        }
    }
}
