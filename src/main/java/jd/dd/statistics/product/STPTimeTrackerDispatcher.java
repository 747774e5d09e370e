package jd.dd.statistics.product;

import android.util.SparseArray;

import jd.dd.network.http.protocol.TTimeTracker;
import jd.dd.statistics.base.ISTTimeTrackerDispatcher;
import jd.dd.statistics.base.STTimeTracker;
import jd.dd.statistics.entities.IeqTimeTracker;
import jd.dd.utils.BaseGson;

/**
 * Collects the durations of the login steps (one entry per step type, e.g. "connect") and reports
 * them (TTimeTracker) once a full set of two or three steps is there.
 */
public class STPTimeTrackerDispatcher extends ISTTimeTrackerDispatcher {

    private static volatile STPTimeTrackerDispatcher sInstance;

    private IeqTimeTracker mTimeTracker;

    private STPTimeTrackerDispatcher() {
    }

    public static STPTimeTrackerDispatcher instance() {
        if (sInstance == null) {
            synchronized (STPTimeTrackerDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new STPTimeTrackerDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Records one step: its type, the address it used, its duration in ms and its result code.
     */
    public synchronized void addTimeTracker(String type, String url, int consume, int code) {
        if (mTimeTracker == null) {
            mTimeTracker = new IeqTimeTracker();
        }
        mTimeTracker.addTimeTracker(type, url, consume, code);
        if (mTimeTracker.isValidate()) {
            TTimeTracker request = new TTimeTracker();
            request.req = BaseGson.instance().gson().toJson(mTimeTracker);
            request.execute();
            mTimeTracker = null;
        }
    }

    @Override
    public void sendTracker(SparseArray<STTimeTracker> timeTrackerSparseArray) {
        timeTrackerSparseArray.clear();
    }
}
