package com.jd.jss.sdk.service.constant;

/** Switches of the storage SDK. */
public class CommonConstants {
    /** Debug logging (to logcat and a log file); off in the app. */
    public static final boolean DEBUG_ENABLED = false;
}
