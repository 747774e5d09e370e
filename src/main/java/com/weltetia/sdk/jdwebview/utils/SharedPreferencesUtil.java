/*
 * Gives single-point access to one private SharedPreferences file for the SDK. The file is opened
 * lazily on first use, from the Application held by JDWebSDK, and the handle is then cached. Each
 * put and remove opens a fresh editor and applies it. Each get reads from the cached instance and
 * returns the caller's default when the key is absent.
 */
package com.weltetia.sdk.jdwebview.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.sdk.jdwebview.JDWebSDK;

/**
 * SharedPreferences统一取值工具类
 */
public class SharedPreferencesUtil {

    /**
     * SharedPreferences文件名
     */
    private static final String JD_SHARE_PREFERENCE = "JDWebViewSDK";

    /**
     * Cached handle, filled once by getSharedPreferences and never reset, so every later call
     * reuses the same file.
     */
    private static SharedPreferences mSharedPreferences = null;

    /**
     * Synchronized so that two threads arriving first at the same time open and store the file
     * only once. JDWebSDK must already hold the Application before the first call, which
     * initWebEnvironment sets up.
     */
    public static synchronized SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            Application application = JDWebSDK.getInstance().getApplication();
            mSharedPreferences = application.getSharedPreferences(JD_SHARE_PREFERENCE,
                    Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get already sees the new value. The same holds for every put and for remove.
     */
    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key).apply();
    }
}
