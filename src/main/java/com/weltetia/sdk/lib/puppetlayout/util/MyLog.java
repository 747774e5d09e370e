package com.weltetia.sdk.lib.puppetlayout.util;

import android.util.Log;

/** The puppet layout library's debug log (logcat when D is on; off by default). */
public class MyLog {

    public static boolean D = false;

    private MyLog() {
    }

    public static void d(String tag, String message) {
        if (D) {
            Log.d(tag, message);
        }
    }
}
