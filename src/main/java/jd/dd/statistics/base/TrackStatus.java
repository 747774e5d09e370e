package jd.dd.statistics.base;

/**
 * States of an STTimeTracker, by value (names for the log).
 */
public final class TrackStatus {
    public static final byte NONE = 10;
    public static final byte TRACKING = 11;
    public static final byte PAUSED = 12;
    public static final byte ENDED = 13;

    private TrackStatus() {
    }
}
