package jd.dd.statistics.base;

/**
 * Ids of the timed operations (ids of 1000 and up are chat-analysis ones).
 */
public final class STTimeTrackerID {
    public static final int LOGIN = 1;
    public static final int LOGIN_AUTH = 2;

    private STTimeTrackerID() {
    }
}
