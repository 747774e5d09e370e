package com.jd.push.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push library's shared preferences: plain values (put/get), the app's receiver class, and for
 * each channel (model) its device token, whether that token was reported to the push server, and
 * the token and client id last bound together.
 */
public class PushSPUtil {

    private static final String SP_NAME = "jd_push_sp";

    private static final String KEY_PUSH_SERVICE = "push_service";
    private static final String KEY_TOKEN = "device_token_";
    private static final String KEY_REGISTER_DT_STATUS = "register_dt_status_";
    private static final String KEY_BIND_DT_AND_CLIENT_ID = "bind_dt_and_client_id_";

    private static final PushSPUtil INSTANCE = new PushSPUtil();

    private PushSPUtil() {
    }

    public static PushSPUtil getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps a String, Boolean, Integer, Long or Float under the key (anything else as its text).
     */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the key as the type of the default value; the default when the key is not set.
     */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Keeps the class name of the app's receiver (a MixPushMessageReceiver) that push events go to.
     */
    public void putPushService(Context context, String serviceClassName) {
        sp(context).edit().putString(KEY_PUSH_SERVICE, serviceClassName).apply();
    }

    public static String getToken(Context context, int model) {
        return sp(context).getString(KEY_TOKEN + model, "");
    }

    public static void saveToken(Context context, String token, int model) {
        sp(context).edit().putString(KEY_TOKEN + model, token).apply();
    }

    public static boolean getRegisterDtStatus(Context context, int model) {
        return sp(context).getBoolean(KEY_REGISTER_DT_STATUS + model, false);
    }

    public static void saveRegisterDtStatus(Context context, int model, boolean success) {
        sp(context).edit().putBoolean(KEY_REGISTER_DT_STATUS + model, success).apply();
    }

    /**
     * "deviceToken-clientId" last bound on the channel, "" when none.
     */
    public static String getBindDtAndClientId(Context context, int model) {
        return sp(context).getString(KEY_BIND_DT_AND_CLIENT_ID + model, "");
    }
}
