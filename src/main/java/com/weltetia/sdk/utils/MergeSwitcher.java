package com.weltetia.sdk.utils;

import android.content.Context;

/**
 * Whether the app runs as a plug-in merged into a host (then a screen takes the host's assets,
 * resources and theme). Nothing in this app turns the plug-in mode on.
 */
public class MergeSwitcher {

    private MergeSwitcher() {
    }

    public static boolean isPlugOn(Context context) {
        return false;
    }
}
