/*
 * Rewrites each request's URL with the common query parameters from CommonParamsGenerator, keeps
 * the method, headers and body, and sends the rewritten request on.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import com.ralrarix.smart.base.network.okhttp.utils.CommonParamsGenerator;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder requestUrlBuilder = CommonParamsGenerator.addCommonParams(request.url());
        Request.Builder requestNewBuilder = request.newBuilder();
        requestNewBuilder.url(requestUrlBuilder.build());

        return chain.proceed(requestNewBuilder.build());
    }
}
