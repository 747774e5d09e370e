/*
 * Gathers thread creation behind static methods: one hands out the shared DDThreadDispatcher, and
 * the rest build plain threads or pass their arguments straight to java.util.concurrent.Executors.
 */
package jd.dd.waiter.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * 封装的Executors 类，用于统一管理线程池
 * 
 */
public class DDThreadFactory {

    /**
     * Outside this package this is the route to the dispatcher, since getInstance is protected and
     * DDThreadDispatcher is final.
     */
    public static DDThreadDispatcher obtainThreadDispatcher() {
        return DDThreadDispatcher.getInstance();
    }

    public static Thread newThreadInstance(Runnable r) {
        return new Thread(r);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
        return Executors.newScheduledThreadPool(corePoolSize);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int poolSize, ThreadFactory factory) {
        return Executors.newScheduledThreadPool(poolSize, factory);
    }

    public static ExecutorService newSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
        return Executors.newSingleThreadExecutor(threadFactory);
    }

}
