// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: whether this app
// is in the foreground, read from Android's process state.
package com.weltetia.sdk.baseinfo;

import android.app.ActivityManager;

public class AppForeBackgroundSwitchMonitor {

    private AppForeBackgroundSwitchMonitor() {
    }

    public static boolean isAppForegroundRunning() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
