package jd.dd.waiter.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/**
 * Checks made when an asynchronous result comes back: is its screen still there to show it?
 */
public class AsyncUtils {

    /** True when the activity is gone (null, finishing or destroyed). */
    public static boolean checkInValid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the fragment is gone or no longer attached to a live activity. */
    public static boolean checkInValid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || checkInValid(fragment.getActivity());
    }

    /** True when the context is null or belongs to an activity that is gone. */
    public static boolean checkInValid(Context context) {
        if (context == null) return true;
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return checkInValid((Activity) c);
            c = ((ContextWrapper) c).getBaseContext();
        }
        return false;
    }
}
