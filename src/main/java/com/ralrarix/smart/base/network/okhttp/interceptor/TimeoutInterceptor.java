/*
 * Lets a caller set per-request connect, read and write timeouts by attaching headers whose values
 * are milliseconds. Each non-empty header swaps in a chain with that timeout and is removed from
 * the outgoing request. An absent header leaves the client's default for that timeout.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    /**
     * These header names are the contract with callers, and their values must be decimal integers.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT_MILLISECONDS";
    public static final String READ_TIMEOUT = "READ_TIMEOUT_MILLISECONDS";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT_MILLISECONDS";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String connectTimeout = request.header(CONNECT_TIMEOUT);
        String readTimeout = request.header(READ_TIMEOUT);
        String writeTimeout = request.header(WRITE_TIMEOUT);

        if (!TextUtils.isEmpty(connectTimeout)) {
            // Integer.valueOf throws NumberFormatException for a value such as "5s", which fails
            // the call; "15000" gives a 15-second connect timeout.
            chain = chain.withConnectTimeout(Integer.valueOf(connectTimeout), TimeUnit.MILLISECONDS);
            builder.removeHeader(CONNECT_TIMEOUT);
        }
        if (!TextUtils.isEmpty(readTimeout)) {
            chain = chain.withReadTimeout(Integer.valueOf(readTimeout), TimeUnit.MILLISECONDS);
            builder.removeHeader(READ_TIMEOUT);
        }
        if (!TextUtils.isEmpty(writeTimeout)) {
            chain = chain.withWriteTimeout(Integer.valueOf(writeTimeout), TimeUnit.MILLISECONDS);
            builder.removeHeader(WRITE_TIMEOUT);
        }


        // The headers are removed only on the new builder, so proceeding with builder.build()
        // rather than request is what keeps them from reaching the server.
        return chain.proceed(builder.build());
    }
}
