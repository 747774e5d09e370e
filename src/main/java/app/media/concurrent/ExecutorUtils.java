package app.media.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Thread pools of the media picker (daemon threads; idle core threads time out). */
public class ExecutorUtils {
    public static ExecutorService newExecutor(int core, int max) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, Math.max(core, max), 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> {
                    Thread thread = new Thread(r, "media-picker");
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
