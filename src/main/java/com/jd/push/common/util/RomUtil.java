package com.jd.push.common.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which phone maker's system the device runs, as the push channel (model) number of that maker's
 * push service: 3 for EMUI (Huawei), 0 for a system with no maker channel in this app.
 */
public class RomUtil {

    private static final int ROM_EMUI = 3;
    private static final int ROM_OTHER = 0;

    private RomUtil() {
    }

    public static int getDevice() {
        if (isEMUI()) {
            return ROM_EMUI;
        }
        return ROM_OTHER;
    }

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
