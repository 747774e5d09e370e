/*
 * Keeps one STTimeTracker per int id in a SparseArray and routes every start, pause, resume,
 * segment, stop and discard request through a Handler, so tracker state is only changed inside
 * posted Runnables on the looper of the thread that called onAppInit. onAppInit must run before
 * any dispatch or flush call, because those calls use the Handler it creates. flushTracker later
 * hands the whole shared map to the subclass's sendTracker on that same queue.
 */
package jd.dd.statistics.base;

import android.os.Handler;
import android.util.SparseArray;

/**
 * Dispatcher abstract
 */
public abstract class ISTTimeTrackerDispatcher {

    private Handler mHandler;

    public ISTTimeTrackerDispatcher() {
        timeTrackerSparseArray = new SparseArray<>();
    }

    public void onAppInit() {
        reset();
        mHandler = new Handler();

    }

    /**
     * Besides emptying the map, this drops every Runnable still queued on the Handler, so start or
     * stop requests that have not run yet are lost.
     */
    public void reset() {
        if (null != timeTrackerSparseArray) timeTrackerSparseArray.clear();
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
    }

    public abstract void sendTracker(SparseArray<STTimeTracker> timeTrackerSparseArray);
    
	/**
	 * A zero delay still queues the send behind requests already posted, so earlier start or stop
	 * calls reach their trackers before the map is handed over.
	 */
	public void flushTracker(){
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendTracker(timeTrackerSparseArray);
			}
		}, 0);
	}

    private SparseArray<STTimeTracker> timeTrackerSparseArray;
	
    /**
     * The tracker is created on the first start, tagged with the name EnumUtils maps the id to. A
     * repeated start for the same id reuses that tracker and restarts it.
     */
    public void dispatchTimeTrackStart(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        STTimeTracker tracker = timeTrackerSparseArray.get(id);
		        if (null == tracker) {
		            tracker = new STTimeTracker(EnumUtils.getKeyAtValue(id, STTimeTrackerID.class));
		            timeTrackerSparseArray.put(id, tracker);
		        }

		        tracker.onTrackBegin();
			}
		}, 0);
    }


    /**
     * The entry is removed before the tracker is notified, so a discarded id is absent from the
     * next flush.
     */
    public void dispatchTimeTrackDiscarded(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        STTimeTracker tracker = timeTrackerSparseArray.get(id);
		        timeTrackerSparseArray.remove(id);

				if (null != tracker) {
					tracker.onTrackDiscarded();
				}
			}
		}, 0);
    }

    /**
     * Ids that were never started have no entry and are ignored here, as in pause, segment and
     * resume.
     */
    public void dispatchTimeTrackStop(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				STTimeTracker tracker = timeTrackerSparseArray.get(id);

		        if (null != tracker) {      
					tracker.onTrackEnd();
		        }
			}
		}, 0);
    }

    public void dispatchTimeTrackPause(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        STTimeTracker tracker = timeTrackerSparseArray.get(id);

		        if (null != tracker) {      
					tracker.onTrackPause();
		        }
			}
		}, 0);
    }

    public void dispatchTimeTrackSegment(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        STTimeTracker tracker = timeTrackerSparseArray.get(id);

		        if (null != tracker) {      
					tracker.onTrackSegment();
		        }
			}
		}, 0);
    }

    public void dispatchTimeTrackResume(final int id) {
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        STTimeTracker tracker = timeTrackerSparseArray.get(id);

		        if (null != tracker) {      
					tracker.onTrackResume();
		        }
			}
		}, 0);
    }
}
