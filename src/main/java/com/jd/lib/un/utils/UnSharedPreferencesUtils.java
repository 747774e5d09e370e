/*
 * Reads and writes the shared preferences file named after the package plus "_preferences", opened
 * through the application context whenever one is available.
 */
package com.jd.lib.un.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences.
 */
public class UnSharedPreferencesUtils {

    private UnSharedPreferencesUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so either way
        // the same file is opened.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply makes the value visible in memory at once and writes it to disk later.
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
