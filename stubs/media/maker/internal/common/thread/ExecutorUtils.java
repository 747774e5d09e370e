/* Stand-in for the media maker SDK's thread pools: plain ThreadPoolExecutors of the asked sizes. */
package media.maker.internal.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
    public static ExecutorService createLoadExecutor(int core, int max) {
        return create(core, max, "mm-load");
    }

    public static ExecutorService createSaveExecutor(int core, int max) {
        return create(core, max, "mm-save");
    }

    private static ExecutorService create(int core, int max, String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, Math.max(core, max), 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> {
                    Thread thread = new Thread(r, name);
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
