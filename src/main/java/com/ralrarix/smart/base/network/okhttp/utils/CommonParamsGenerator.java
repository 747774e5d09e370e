/*
 * Adds the required device query parameters to a base URL and returns the unbuilt builder, so
 * callers can add more parameters before building.
 */
package com.ralrarix.smart.base.network.okhttp.utils;

import okhttp3.HttpUrl;

/**
 * 必带参数生成类。
 */

public class CommonParamsGenerator {

    public static HttpUrl.Builder addCommonParams(HttpUrl baseUrl) {
        if (baseUrl != null) {
            HttpUrl.Builder builder = baseUrl.newBuilder()
                    .addQueryParameter("osVersion", DeviceUtils.getSDKVersionName())
                    .addQueryParameter("brand", DeviceUtils.getManufacturer())
                    .addQueryParameter("partner", "android")
                    .addQueryParameter("model", DeviceUtils.getModel());
            // Location is always sent as fixed 0.0 coordinates, not a device reading.
            builder.addQueryParameter("lon", "0.0");
            builder.addQueryParameter("lat", "0.0");
            return builder;
        }
        // A null base URL gives a null builder, so callers must check the result before use.
        return null;
    }
}
