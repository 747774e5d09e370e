package jd.dd.waiter.v2.data.task;

/**
 * Told when the reply timers tick, so the chat list redraws them.
 */
public interface ReplyTimingObserver {
    void notifyTiming();
}
