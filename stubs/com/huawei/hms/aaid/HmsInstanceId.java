/*
 * Stand-in for Huawei Mobile Services' push token service (HMS Core, a device service that is not
 * on this host): no token can be had, so getToken fails with an ApiException (as HMS does when its
 * core is missing).
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static final int HMS_CORE_NOT_FOUND = 907135000;
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_FOUND, "HMS Core is not available (appId " + appId + ", scope " + scope + ")");
    }
}
