package jd.dd.statistics.base;

/**
 * The steps of a timed operation: begin, pause/resume, segment marks, end or discard.
 */
public interface STITimeTracker {
    void onTrackBegin();

    void onTrackPause();

    void onTrackResume();

    void onTrackSegment();

    void onTrackEnd();

    void onTrackDiscarded();
}
