package jd.dd.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.processor.ReadStatusUpdateTask;

/**
 * The highest message mid that another client of the same account marked read, per chat thread.
 * Messages at or below it arrive already read.
 */
public class ReadStatusUtil {

    private static final Map<ReadStatusUpdateTask.ChatThreadInfo, Long> MAX_MIDS = new ConcurrentHashMap<>();

    public static long getMaxMid(ReadStatusUpdateTask.ChatThreadInfo info) {
        if (info == null) {
            return -1;
        }
        Long mid = MAX_MIDS.get(info);
        return mid == null ? -1 : mid;
    }

    /**
     * Keeps the larger of the stored and the given mid.
     */
    public static synchronized void setMaxMid(ReadStatusUpdateTask.ChatThreadInfo info, long mid) {
        if (info == null) {
            return;
        }
        Long old = MAX_MIDS.get(info);
        if (old == null || mid > old) {
            MAX_MIDS.put(info, mid);
        }
    }
}
