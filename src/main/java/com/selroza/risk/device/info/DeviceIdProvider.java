/*
 * Reads identifiers from DeviceIdentity and returns them as strings, with "" whenever a value is
 * null or a call throws. getFallbackToken is the only method that chains sources: it tries the
 * DeviceIdentity token first and turns to FallbackIdProvider only when that token is null or
 * empty.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sec.DeviceIdentity;

import java.util.UUID;

public class DeviceIdProvider {

    public static String getSecureDeviceId(Context context) {
        String secureDeviceId = "";
        try {
            if (DeviceIdentity.getId() != null) {
                secureDeviceId = DeviceIdentity.getId();
            }
        } catch (Throwable e) {
        }
        return secureDeviceId;
    }

    public static String generateUuid(Context context) {
        String uuid = "";
        try {
            // A new random UUID is made on each call; nothing here stores it, so two calls give
            // different values.
            uuid = UUID.randomUUID().toString();
        } catch (Throwable e) {
        }
        return uuid;
    }

    public static String getFallbackToken(Context context) {
        String token = "";
        try {
            if (DeviceIdentity.getToken() != null) {
                token = DeviceIdentity.getToken();
            }
        } catch (Throwable ignore) {
            // If reading the token throws, the method returns "" at once without trying
            // FallbackIdProvider.
            return token;
        }

        try {
            if (TextUtils.isEmpty(token)) {
                if (FallbackIdProvider.getFallbackId() != null) {
                    token = FallbackIdProvider.getFallbackId();
                }
            }
        } catch (Throwable ignore) {

        }
        return token;
    }

    public static String getSecurityEnvironment(Context context) {
        String iDHDenv = "";
        try {
            if (DeviceIdentity.getEnvironment().env() != null) {
                iDHDenv = DeviceIdentity.getEnvironment().env();
            }
        } catch (Throwable e) {
        }
        return iDHDenv;
    }
}
