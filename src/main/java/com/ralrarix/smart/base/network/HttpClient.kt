/*
 * Singleton front for the networking layer that forwards setup calls to OKHttpClientHelper and
 * builds Retrofit service implementations through RetrofitClient. The instance property and
 * getInstance both return the same holder-created object. The class keeps no state of its own: the
 * gateway credentials, debug flags and the login and POS config providers are handed straight to
 * the helper.
 */
package com.ralrarix.smart.base.network

import com.ralrarix.smart.base.network.okhttp.OKHttpClientHelper
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.base.network.okhttp.contract.LoginDataProvider
import com.ralrarix.smart.base.network.okhttp.contract.PosConfigProvider
import com.ralrarix.smart.base.network.retrofitwrap.RetrofitClient

/**
 * okhttp + retrofit进行网络封装，使用需先初始化
 */
class HttpClient {

    /**
     * The JVM initialises this nested object only on the first access to instance, so the client
     * is created once and lazily.
     */
    private object SingletonHolder {
        val instance = HttpClient()
    }

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance: HttpClient
            get() = SingletonHolder.instance

        @JvmStatic
        fun getInstance(): HttpClient = SingletonHolder.instance
    }

    /**
     * 初始化通信易
     * @param colorAppId 通信易appid
     * @param colorSecKey 通信易key
     * @param client 当前应用包名
     */
    fun initColorGateway(colorAppId:String, colorSecKey:String, client:String) {
        OKHttpClientHelper.initColorGateway(colorAppId, colorSecKey, client)
    }

    /**
     * 是否是调试调试模式
     * @param isDebug 是否是调试
     * @param printLog 是否打印请求和响应体的log
     */
    fun setDebug(isDebug: Boolean, printLog: Boolean) {
        OKHttpClientHelper.setDebug(isDebug, printLog)
    }

    fun initLoginNetRunVariable(loginDataProvider: LoginDataProvider) {
        OKHttpClientHelper.initLoginNetRunVariable(loginDataProvider)
    }

    fun initPosConfigNetRunVariable(posConfigProvider: PosConfigProvider) {
        OKHttpClientHelper.initPosConfigNetRunVariable(posConfigProvider)
    }

    fun <T: Any> createColorService(clazz: Class<T>):T {
        // Color services are built against the gateway URL from NetConstants instead of going
        // through the one-argument overload.
        val url = NetConstants.getColorGwUrl()
        return createService(clazz, url)
    }

    /**
     * retrofit构造网络请求接口类实现
     * @param clazz 网络接口文件
     */
    fun <T: Any> createService(clazz: Class<T>):T {
        return RetrofitClient.createService(clazz)
    }

    /**
     * retrofit构造网络请求接口类实现
     * @param clazz 网络接口文件
     * @param baseUrl 域名
     */
    fun <T: Any> createService(clazz: Class<T>, baseUrl: String): T {
        return RetrofitClient.createService(clazz, baseUrl)
    }
}
