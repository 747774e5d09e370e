/*
 * Logs at error level each response's Content-Encoding header, or a note that it is absent, plus a
 * peeked copy of the whole body, then passes the response on unchanged.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GZipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (response.header("Content-Encoding") != null) {
            Log.e("GZipInterceptor", response.header("Content-Encoding"));
        } else {
            Log.e("GZipInterceptor", "has no Content-Encoding header");
        }


        // Peeking with Long.MAX_VALUE copies the entire body into memory for the log, however
        // large it is.
        if (response.body() != null) {
            // peek so the body stays readable for the caller
            Log.e("GZipInterceptor", response.peekBody(Long.MAX_VALUE).string());
        } else {
            Log.e("GZipInterceptor", "response body is null");
        }

        return response;
    }
}
