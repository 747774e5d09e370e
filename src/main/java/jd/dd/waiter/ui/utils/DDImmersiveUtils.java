package jd.dd.waiter.ui.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Immersive status bar of the chat screens: the bar of an activity, set up and applied.
 */
public class DDImmersiveUtils {

    public static ImmersionBar createImmeriveBar(Activity activity) {
        ImmersionBar bar = ImmersionBar.with(activity);
        bar.init();
        return bar;
    }
}
