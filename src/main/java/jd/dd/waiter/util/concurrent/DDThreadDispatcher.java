/*
 * Provides one process-wide dispatcher, created lazily through a holder class, that runs short
 * tasks on a shared pool and exposes three single-thread executors for database work. execute
 * wraps each task so it can run under a caller-chosen thread name, and falls back to a fresh
 * thread if the pool refuses it. Each database executor has one fixed-named thread, so work
 * submitted to it runs one task at a time in submission order.
 */
package jd.dd.waiter.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jd.dd.waiter.util.LogUtils;

/**
 * <p/>
 * 封装的Executors 主要用于 execute 简单的runnable任务
 * <p/>
 */
public final class DDThreadDispatcher {
    private static final class InstanceHolder {
        /**
         * The JVM initializes this holder on the first getInstance call, giving lazy, thread-safe
         * creation without locking.
         */
        static final DDThreadDispatcher INSTANCE = new DDThreadDispatcher();
    }

    protected static DDThreadDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ThreadPoolExecutor executorService;

    private ExecutorService globalDataBaseExecutor;// 数据库读写的线程池

    private ExecutorService globalChatDBExecutor; // chatMessage读写

    private ExecutorService globalContactDBExecutor; // contactUser读写

    private DDThreadDispatcher() {
        // Core size equals max size and the queue is unbounded, so at most 64 threads run and
        // further tasks wait in the queue rather than being rejected.
        executorService = new ThreadPoolExecutor(64, 64, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), obtainThreadFactory("DDThread Dispatcher", false));
        // Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
        executorService.allowCoreThreadTimeOut(true);

        // 数据库读写的单线程池，各自使用固定的线程名
        globalDataBaseExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-lastMessage");
            }
        });
        globalChatDBExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-chatMessage");
            }
        });
        globalContactDBExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-contactUser");
            }
        });
    }

    public void execute(Runnable task) {
        execute(task, "");
    }

    public void execute(Runnable task, String threadName) {
        try {
            executorService.execute(new LightTask(task, threadName));
        } catch (Exception e) {
            LogUtils.e("ERROR:DDThreadDispatcher execute 失败！启动一个新线程执行。");
            try {
                // The fallback runs the bare task, so the requested thread name is not applied.
                new Thread(task).start();
            } catch (Exception ne) {
                LogUtils.e("ERROR:DDThreadDispatcher execute new Thread() 执行失败！");
            }
        }
    }

    /**
     * @return 返回线程池 {@link ThreadPoolExecutor}
     */
    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executorService;
    }

    /**
     * Static and shared by every factory this class makes; it numbers dispatcher threads "DDThread
     * Dispatcher-0", "DDThread Dispatcher-1" and so on.
     */
    private static long mThreadIndex = 0;

    private ThreadFactory obtainThreadFactory(final String name, final boolean daemon) {

        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + (mThreadIndex++));
                t.setDaemon(daemon);
                return t;
            }
        };
    }

    /**
     * lastMessage写表和加表工作队列
     */
    public ExecutorService getGlobalDataBaseExecutor() {
        return globalDataBaseExecutor;
    }

    /**
     * chatMessage写表和加表工作队列
     */
    public ExecutorService getGlobalChatDBExecutor() {
        return globalChatDBExecutor;
    }
    /**
     * contactUser写表和加表工作队列
     */
    public ExecutorService getGlobalContactDBExecutor() {
        return globalContactDBExecutor;
    }

    private static class LightTask implements Runnable {
        private Runnable realTask;
        private String name;

        public LightTask(Runnable r, String n) {
            this.realTask = r;
            this.name = n;
        }

        @Override
        public final void run() {
            String oldName = Thread.currentThread().getName();
            // A null or empty name keeps the thread's current name.
            if (null != name && name.length() != 0) {
                Thread.currentThread().setName(name);
            }
            try {
                realTask.run();
            } finally {
                // Restores the pooled thread's name so one task's name does not carry over to the
                // next task run on that thread.
                Thread.currentThread().setName(oldName);
            }
        }
    }
}
