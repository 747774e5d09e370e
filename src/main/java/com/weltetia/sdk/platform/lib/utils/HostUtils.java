package com.weltetia.sdk.platform.lib.utils;

import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

/** The hosts of the platform's services. */
public class HostUtils {

    private HostUtils() {
    }

    /** The host that serves the cart calls. */
    public static String getCartHost() {
        return OpenApiHelper.getIHostConfig().getHost("cart_host");
    }
}
