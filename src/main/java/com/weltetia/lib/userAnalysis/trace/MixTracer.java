package com.weltetia.lib.userAnalysis.trace;

import android.app.Activity;
import android.os.SystemClock;

import com.weltetia.lib.userAnalysis.utils.Log;

import java.util.HashMap;

/**
 * Mixed mode: activities are timed automatically (onResume to onPause) and the app can time its
 * own pages (fragments) through startPage/endPage as well.
 */
public class MixTracer extends CustomTracer {

    private final HashMap<String, Long> resumeTimes = new HashMap<>();

    @Override
    public void onActivityResumed(Activity activity) {
        resumeTimes.put(PageNameUtils.getPageName(activity.getClass()), SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String pageName = PageNameUtils.getPageName(activity.getClass());
        Long start = resumeTimes.remove(pageName);
        if (start != null) {
            Log.d("page " + pageName + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
