/*
 * A single shared dispatcher whose sendTracker walks the tracker map. When dev logging is on, it
 * logs the total time of each tracker that has ended. It then clears the map, so the next flush
 * starts empty and trackers that had not ended are dropped too.
 */
package jd.dd.statistics.dev;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import jd.dd.statistics.base.EnumUtils;
import jd.dd.statistics.base.ISTTimeTrackerDispatcher;
import jd.dd.statistics.base.STBuildConfig;
import jd.dd.statistics.base.STTagID;
import jd.dd.statistics.base.STTimeTracker;
import jd.dd.statistics.base.STTimeTrackerID;

public class STDTimeTrackerDispatcher extends ISTTimeTrackerDispatcher {
    /**
     * Volatile, so the double-checked locking in instance() never hands out a partly built object.
     */
    private static volatile STDTimeTrackerDispatcher ourInstance;

    public static STDTimeTrackerDispatcher instance() {
        if (null ==  ourInstance) {
            synchronized ( STDTimeTrackerDispatcher.class) {
                if (null ==  ourInstance) {
                    ourInstance = new STDTimeTrackerDispatcher();
                }
            }
        }

        return ourInstance;
    }

     /**
      * Get the instance only through instance(); onAppInit must still be called before
      * dispatching.
      */
     private STDTimeTrackerDispatcher() {
    }

    @Override
    public void sendTracker(SparseArray<STTimeTracker> timeTrackerSparseArray) {
        int docIndex = 0;
        int count = timeTrackerSparseArray.size();
        // Walks by index; keyAt returns the keys in ascending order, and get then looks up each
        // tracker.
        while (docIndex < count) {
            int id = timeTrackerSparseArray.keyAt(docIndex);
            STTimeTracker tracker = timeTrackerSparseArray.get(id);
            // Trackers that have not ended are skipped here but are still removed by the clear
            // that follows.
            if (null != tracker && tracker.isTrackEnd() && STBuildConfig.DEV_LOG) {
                if (STBuildConfig.DEBUG_LOG)
                    Log.e("myTag", String.format("flushTracker:%s=%d ", EnumUtils.getKeyAtValue(id, STTimeTrackerID.class), tracker.trackTime()));

                if (id >= 1000) {
                    TextUtils.isEmpty(STTagID.getTagIdForChatAnalyze(id));
                }
            }

            docIndex++;
        }

        // reset array
        timeTrackerSparseArray.clear();
    }
}
