package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.jd.lib.un.utils.UnSharedPreferencesUtils;
import com.weltetia.jdsdk.JdSdk;

import java.util.UUID;

/** Identifiers that the cart reports with its requests. */
public class StatisticsReportUtil {

    private static final String CART_UUID = "cartUUID";

    private StatisticsReportUtil() {
    }

    /** The cart's id on this install: made once, then kept in the app's preferences. */
    public static synchronized String readCartUUID() {
        SharedPreferences preferences = UnSharedPreferencesUtils.getSharedPreferences(JdSdk.getInstance().getApplicationContext());
        String uuid = preferences.getString(CART_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(CART_UUID, uuid).apply();
        }
        return uuid;
    }
}
