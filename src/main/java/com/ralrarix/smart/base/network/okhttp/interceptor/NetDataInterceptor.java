/*
 * Times each call with wall-clock milliseconds around chain.proceed and reports the start time,
 * end time and full URL to the NetDataTracker singleton. It prints sample and connection-quality
 * output before and after the call.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import com.ralrarix.smart.base.network.okhttp.utils.NetDataTracker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetDataInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();

        String uriPath = chain.request().url().url().toString();

        NetDataTracker.Companion.getInstance().printFBSampleStart(true);
        Response response = chain.proceed(chain.request());
        // If proceed throws, no end time is taken and the tracker is not told about this call.
        long endTime = System.currentTimeMillis();

        NetDataTracker.Companion.getInstance().calculateNetData(startTime, endTime, uriPath);
        NetDataTracker.Companion.getInstance().printConnectQuality(true);
        return response;
    }
}
