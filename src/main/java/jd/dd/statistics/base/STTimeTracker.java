/*
 * Measures elapsed time with SystemClock.elapsedRealtime through a small state machine kept in a
 * byte status. The running total lives in timeTrack. trackTime(boolean) adds the gap since
 * timeInitial when asked and always moves timeInitial to now. Segment calls record running totals,
 * and getSegments joins them with the final total.
 */
package jd.dd.statistics.base;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;

public class STTimeTracker  implements STITimeTracker {
	private String tag = "default";

	public STTimeTracker() {

	}

    public STTimeTracker(String tag) {
        this.tag = tag;
    }

	private void log(String info) {
		StackTraceElement[] stackTrace = Thread.getAllStackTraces().get(Thread.currentThread());
		if (null == stackTrace) return;

        int index = Math.min(stackTrace.length, 4);
		StackTraceElement traceElement = stackTrace[index];

        traceElement.getMethodName();
	}

    private long timeInitial = 0;
    private long timeTrack = 0;
    // 10 = none, 11 = tracking, 12 = paused, 13 = ended
    private byte mTrackStatus = 10;
	private List<Long> mSegmentList;

    /**
     * Example: begin at 1000 sets timeInitial to 1000. Pause at 1600 adds 600. Resume at 2000
     * moves timeInitial without adding. End at 2300 adds 300, for a total of 900.
     */
    private void trackTime(boolean update) {
        long timeCurrent = SystemClock.elapsedRealtime();

        if (update) {

            long delValue = timeCurrent - timeInitial;

            timeTrack += delValue;
        }

        timeInitial = timeCurrent;
    }

    /**
     * Only the status and start time are reset; timeTrack is kept, which is what isTrackEnd reads
     * after an end.
     */
    private void trackReset() {
        timeInitial = 0;
        mTrackStatus = 10;
    }

	@Override
	public void onTrackBegin() {
		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class));
		}

		// Restarting from any state other than 10 throws away earlier segments and the start time.
		// timeTrack is zeroed below in every case.
		if (mTrackStatus != 10) {
			if (null != mSegmentList) mSegmentList.clear();

	        trackReset();
		}

        mTrackStatus = 11;

        timeTrack = 0;
		if (null != mSegmentList) mSegmentList.clear();

        trackTime(false);
	}

	@Override
	public void onTrackPause() {
		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class));
		}

		// Only a running tracker can pause; in any other state this call does nothing.
		if (mTrackStatus != 11) return;

        mTrackStatus = 12;

		trackTime(true);

		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class) + ":" + trackTime());
		}
	}

	@Override
	public void onTrackResume() {
		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class));
		}

		if (mTrackStatus != 12) return;

        mTrackStatus = 11;

		// Moves timeInitial to now without adding, so the paused time is not counted.
		trackTime(false);
	}

	@Override
	public void onTrackSegment() {
		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class));
		}

		// Each segment stores the running total, not the interval. Segments at 300 and 800 ms
		// after begin store 300 and 800.
		if (mTrackStatus == 11) {
			if (null == mSegmentList) mSegmentList = new ArrayList<>();

			trackTime(true);

			mSegmentList.add(trackTime());
		}
	}

	@Override
	public void onTrackEnd() {
		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class));
		}

		if (mTrackStatus == 13 || mTrackStatus == 10) return;// repeat tracker

		// From paused, the time was already added at pause, so only a running tracker adds its
		// last interval.
		boolean tracking = mTrackStatus == 11;
        mTrackStatus = 13;

		trackTime(tracking);

		trackReset();

		if (STBuildConfig.DEV_LOG) {
			log(EnumUtils.getKeyAtValue(mTrackStatus, TrackStatus.class) + ":" + trackTime());
		}
	}

    @Override
    public void onTrackDiscarded() {
        if (STBuildConfig.DEV_LOG) {
            log("onTrackDiscarded");
        }
    }

	/**
	 * True only after an end with a positive total. A tracker that was never begun also has status
	 * 10, but its timeTrack is 0.
	 */
	public boolean isTrackEnd() {
		return (mTrackStatus == 10 && timeTrack > 0);
	}

	public long trackTime() {
        return timeTrack;
    }

	/**
	 * With segments 300 and 800 and a total of 1200, this returns "300-800-1200". With no segments
	 * it returns just "1200".
	 */
	public String getSegments() {
		StringBuilder segments = new StringBuilder();

		if (CollectionUtils.isListNotEmpty(mSegmentList)) {
			for (Long trackValue: mSegmentList) {
				segments.append(trackValue);
				segments.append("-");
			}
		}

		segments.append(trackTime());

		return segments.toString();
	}

}
