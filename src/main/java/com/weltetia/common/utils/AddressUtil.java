package com.weltetia.common.utils;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

/** The user's current delivery address, as the app's address service keeps it. */
public class AddressUtil {

    private AddressUtil() {
    }

    public static AddressGlobal getAddressGlobal() {
        return OpenApiHelper.getIAddressUtil().getAddressGlobal();
    }
}
