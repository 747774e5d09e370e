// Stand-in for Tencent MMKV (com.tencent.mmkv), whose store is native code that a JVM cannot load:
// each MMKV id is kept in an Android SharedPreferences file "mmkv_<id>". Only the members the chat
// SDK calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context sContext;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /**
     * Here the path is only built and returned: no folder is created and no native store is
     * loaded, unlike MMKV's initialize, which sets up its storage under that root.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public int decodeInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public String decodeString(String key) {
        return mPrefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public MMKV putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).commit();
        return this;
    }

    public MMKV remove(String key) {
        mPrefs.edit().remove(key).commit();
        return this;
    }
}
