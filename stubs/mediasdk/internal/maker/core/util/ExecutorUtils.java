/* Stand-in for the media SDK's thread pool helper: a plain ThreadPoolExecutor of the asked sizes. */
package mediasdk.internal.maker.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
    public static ExecutorService newThreadPool(int core, int max) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, Math.max(core, max), 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> {
                    Thread thread = new Thread(r, "mm-prop");
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
