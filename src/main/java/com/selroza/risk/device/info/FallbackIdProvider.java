package com.selroza.risk.device.info;

import java.util.UUID;

/**
 * A device token for when the security SDK has none: a random id made on first use and kept for
 * the life of the process.
 */
public class FallbackIdProvider {

    private static volatile String fallbackId;

    public static String getFallbackId() {
        if (fallbackId == null) {
            synchronized (FallbackIdProvider.class) {
                if (fallbackId == null) {
                    fallbackId = UUID.randomUUID().toString();
                }
            }
        }
        return fallbackId;
    }
}
