package com.ralrarix.smart.base.network.retrofitwrap

import com.ralrarix.smart.base.network.okhttp.OKHttpClientHelper
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.base.network.retrofitwrap.annotation.AnnotationUtil
import com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory.GsonCreater
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the Retrofit service implementations. One Retrofit (with its own OkHttpClient from
 * OKHttpClientHelper) is kept per base URL.
 */
object RetrofitClient {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * The base URL is the host of the interface's @Config annotation, else the color gateway.
     */
    fun <T : Any> createService(clazz: Class<T>): T {
        val baseUrl = AnnotationUtil.loadConfig(clazz).host ?: NetConstants.getColorGwUrl()
        return createService(clazz, baseUrl)
    }

    fun <T : Any> createService(clazz: Class<T>, baseUrl: String): T {
        return getRetrofit(baseUrl).create(clazz)
    }

    private fun getRetrofit(baseUrl: String): Retrofit {
        return retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OKHttpClientHelper.createOkHttpClient(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(GsonCreater.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
