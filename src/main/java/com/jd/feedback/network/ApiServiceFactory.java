/*
 * Builds and caches Retrofit service proxies for the feedback API, one per service interface. Each
 * proxy gets its own OkHttp client with 8-second connect, write and read timeouts, Gson conversion
 * and RxJava 3 call adapters.
 */
package com.jd.feedback.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.jd.feedback.FeedbackSDK;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.ralrarix.smart.base.network.okhttp.common.NetConstants;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory {

    /**
     * Keyed by the interface's fully qualified name. Once an entry is stored, it is returned for
     * every later request of that interface, so its base URL stays the one chosen when it was
     * created.
     */
    private static HashMap<String,Object> serviceCache = new HashMap<>();

    public static <S> S createService(Class<S> serviceClass) {
        if (serviceCache.containsKey(serviceClass.getName())) {
            return (S) serviceCache.get(serviceClass.getName());
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();
        // The gateway URL is replaced by a fixed test host whenever FeedbackSDK reports test mode
        // at creation time.
        String baseUrl = NetConstants.getColorGwUrl();
        if (FeedbackSDK.isTest()) {
            baseUrl = "https://beta-api.service.example";
        }
        S service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(serviceClass);
        serviceCache.put(serviceClass.getName(), service);
        return service;
    }
}
