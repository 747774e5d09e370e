/*
 * Adds fixed headers and session headers to every request before it proceeds. Content-Type,
 * identity encoding, a Referer holding only the host name, and a traceId are always added. Device
 * id, summary, version and encoded pin headers follow only when a device id is set.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import android.text.TextUtils;

import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable;
import com.ralrarix.smart.base.network.okhttp.utils.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加请求头
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so a Content-Type already on the request stays
        // and a second one is added.
        requestBuilder.addHeader("Content-Type", "application/json");
        // Asks the server for an uncompressed body.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        requestBuilder.addHeader("Referer", request.url().host());
        requestBuilder.addHeader("traceId", NetRunVariable.getTraceId());
        // Without a device id, the request goes out with only the four base headers above.
        if (TextUtils.isEmpty(NetRunVariable.getDeviceId())) {
            return chain.proceed(requestBuilder.build());
        }
        requestBuilder.addHeader("deviceId", NetRunVariable.getDeviceId())
                .addHeader("summary", NetRunVariable.getSummary())
                .addHeader("versionType", NetRunVariable.getAppVersion())
                .addHeader("pin", NetUtils.getValueEncoded(NetRunVariable.getPin()));
        return chain.proceed(requestBuilder.build());
    }
}
