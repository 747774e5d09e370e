/*
 * Wraps one private SharedPreferences file for storing and reading strings. getInstance must run
 * first, since it opens the file that the static putString2 and getString use; the context passed
 * to later getInstance calls is ignored.
 */
package com.jd.android.sdk.oaid;

import android.content.Context;
import android.content.SharedPreferences;

public class OaidPreferences {

    private OaidPreferences() {
    }

    private static volatile OaidPreferences instance;
    private static SharedPreferences preferences;

    private OaidPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("sp-base-info-sdk",
                    Context.MODE_PRIVATE);
        }
    }

    public static OaidPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidPreferences.class) {
                if (instance == null) {
                    instance = new OaidPreferences(context);
                }
            }
        }
        return instance;
    }

    // 存放String类型的值:
    public static void putString2(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    // 获取String类型的值:
    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
