// Stand-in for the maker's device-UUID SDK, which no registry serves. It gives real, stable ids:
// the installation id is a random UUID made on first use and kept in the app's private
// preferences (so it lasts until the app's data is cleared); the device UUID is derived from the
// Android id (ANDROID_ID), or, where that is missing, made once and kept the same way.
package com.weltetia.sdk.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class UUID {

    private static final String PREFS = "stand_in_uuid";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    private static String installationId;
    private static String deviceUuid;

    private UUID() {
    }

    public static synchronized String readInstallationId(Context context) {
        if (installationId == null) {
            installationId = readOrCreate(context, KEY_INSTALLATION_ID);
        }
        return installationId;
    }

    public static String readDeviceUUIDBySync(Request request) {
        return readDeviceUUIDBySync(request.getContext());
    }

    public static synchronized String readDeviceUUIDBySync(Context context) {
        if (deviceUuid == null) {
            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                deviceUuid = java.util.UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            } else {
                deviceUuid = readOrCreate(context, KEY_DEVICE_UUID);
            }
        }
        return deviceUuid;
    }

    private static String readOrCreate(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            value = java.util.UUID.randomUUID().toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
