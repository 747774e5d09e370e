package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrarix.smart.base.container.BaseApplication;

/**
 * Small flags kept in the app's shared preferences (the permission screens record a refusal here).
 */
public class SPUtils {
    private static final String NAME = "common_sp_utils";

    private SPUtils() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.Companion.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
