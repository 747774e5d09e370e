/*
 * Runs Runnables after a delay. put wraps each one in a DelayTask holding an absolute
 * System.nanoTime deadline and adds it to a DelayQueue. A named thread, started by the
 * constructor, blocks in take until the earliest deadline has passed, then hands the Runnable to a
 * fixed pool of three threads. One shared instance is created when the class loads, so the thread
 * and pool stay alive until release clears pending tasks, shuts the pool and interrupts the loop.
 * removeTask cancels a pending task by Runnable equality.
 */
package jd.dd.network.tcp;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.waiter.util.LogUtils;

public class DelayTaskExecutor {

    private static final int DEFAULT_THREAD_NUM = 3;
    public static final String TAG = DelayTaskExecutor.class
            .getSimpleName();
    private static DelayTaskExecutor instance = new DelayTaskExecutor();

    /**
     * Set by release or by an interrupt of the loop thread; the loop checks it before each take,
     * so once it is set the queue is never drained again.
     */
    private AtomicBoolean isStop = new AtomicBoolean(false);

    private ExecutorService executor = Executors.newFixedThreadPool(DEFAULT_THREAD_NUM);

    private DelayQueue<DelayTaskExecutor.DelayTask<?>> delayQueue = new DelayQueue<DelayTaskExecutor.DelayTask<?>>();

    private Thread daemonThread = new Thread(new Runnable() {

        @Override
        public void run() {
            execute();
        }
    });

    private DelayTaskExecutor() {
        daemonThread.setName("DelayTaskExecutor");
        daemonThread.start();
    }

    public synchronized static DelayTaskExecutor getInstance() {
        return instance;
    }

    private void execute() {
        while (!isStop.get()) {
            int size = delayQueue.size();
            LogUtils.d(TAG, "当前延时任务数量:" + size);
            try {
                // take blocks until the head task's getDelay reaches zero or below. The Runnable
                // then runs on the pool, so a slow task does not hold up later deadlines.
                DelayTaskExecutor.DelayTask<?> delayTask = delayQueue.take();
                if (delayTask != null) {
                    Runnable command = delayTask.getTask();
                    if (command != null) {
                        executor.execute(command);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "executor has been interrupted.");
                // An interrupt ends the loop for good. release relies on this, because a thread
                // parked in take only notices isStop through the interrupt.
                isStop.set(true);
                break;
            }

        }
    }

    public void put(Runnable runnable, long delay, TimeUnit unit) {
        // The delay is converted to nanoseconds so it can be added to System.nanoTime; for
        // example, 2 SECONDS becomes 2,000,000,000. A zero or negative delay makes the task due at
        // once.
        long d = TimeUnit.NANOSECONDS.convert(delay, unit);
        DelayTaskExecutor.DelayTask<Runnable> task = new DelayTaskExecutor.DelayTask<Runnable>(d,
                runnable);
        delayQueue.put(task);
    }

    /**
     * DelayTask matches by its Runnable, so a task built around the same Runnable removes the
     * queued one. put() builds its task internally and does not return it.
     */
    public boolean removeTask(DelayTaskExecutor.DelayTask<?> task) {
        return delayQueue.remove(task);
    }

    public void release() {
        try {
            delayQueue.clear();
            // shutdown lets tasks already handed to the pool finish, but the pool accepts no new
            // ones afterwards.
            executor.shutdown();
            isStop.set(true);
            daemonThread.interrupt();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class DelayTask<T extends Runnable> implements Delayed {
        private final long time;
        private final T task;

        public DelayTask(long delay, T task) {
            // The deadline is fixed when the task is built, so the delay counts from construction
            // rather than from insertion into the queue.
            this.time = System.nanoTime() + delay;
            this.task = task;
        }

        /*
         * （非 Javadoc）
         * 
         * @see java.util.concurrent.Delayed#getDelay(java.util.concurrent.TimeUnit)
         */
        @Override
        public long getDelay(TimeUnit unit) {
            // The remaining time is recomputed on every call and goes negative after the deadline,
            // which DelayQueue treats as expired.
            return unit.convert(time - System.nanoTime(), TimeUnit.NANOSECONDS);
        }

        /*
         * （非 Javadoc）
         * 
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        @Override
        public int compareTo(Delayed other) {
            DelayTaskExecutor.DelayTask<?> otherTask = (DelayTaskExecutor.DelayTask<?>) other;
            // Orders tasks by deadline, earliest first. For example, a deadline 5 ns before the
            // other's gives a diff of -5 and returns -1. other is cast to DelayTask, which holds
            // for everything this queue contains.
            long diff = time - otherTask.time;
            if (diff > 0) {
                return 1;
            } else if (diff < 0) {
                return -1;
            } else {
                return 0;
            }
        }

        public T getTask() {
            return task;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DelayTaskExecutor.DelayTask)) {
                return false;
            }
            Object other = ((DelayTaskExecutor.DelayTask<?>) o).task;
            return task == null ? other == null : task.equals(other);
        }

        @Override
        public int hashCode() {
            // The hash comes from the wrapped Runnable only, matching equals, so two tasks around
            // the same Runnable collide as the removal rule needs.
            return task == null ? 0 : task.hashCode();
        }
    }

}
