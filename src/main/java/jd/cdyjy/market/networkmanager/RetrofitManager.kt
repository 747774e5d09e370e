/*
 * Builds the app's Retrofit instances from a NetworkConfig. init assembles one OkHttp client with
 * interceptors and timeouts, then derives a normal Retrofit on the config's baseUrl. When a
 * colorConfig is present, it also builds a second Retrofit whose client adds a SignInterceptor and
 * targets the colorConfig's baseUrl. Both share a Gson converter with CallbackTypeAdapterFactory,
 * plus the RxJava2 and LiveData call adapters. init must run before getColorRetrofit.
 */
package jd.cdyjy.market.networkmanager

import android.util.Log
import com.google.gson.GsonBuilder
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import jd.cdyjy.market.networkmanager.adapter.CallbackTypeAdapterFactory
import jd.cdyjy.market.networkmanager.livedata.LiveDataCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitManager private constructor() {
    private var retrofit: Retrofit? = null

    /**
     * Set only when init sees a colorConfig; getColorRetrofit checks isInitialized so callers get
     * its own IllegalStateException rather than Kotlin's uninitialized-property error.
     */
    private lateinit var colorRetrofit: Retrofit

    companion object {
        private object SingletonHolder {
            /**
             * Created on first access to SingletonHolder, which JVM class initialization makes
             * thread-safe without explicit locking.
             */
            val instance = RetrofitManager()
        }

        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * 初始化
     *
     * @param networkConfig
     */
    fun init(networkConfig: NetworkConfig) {
        // builderInit's result is cast back to OkHttpClient.Builder; any other return type fails
        // here with ClassCastException before configuration starts.
        val builder = ShooterOkhttp3Instrumentation.builderInit(OkHttpClient.Builder()) as OkHttpClient.Builder
        configureClient(networkConfig, builder)

        val client = builder.build()

        //color retrofit
        if (networkConfig.colorConfig != null) {
            // newBuilder keeps the base client's settings and interceptors, so the signing
            // interceptor runs after every interceptor added by configureClient, including the
            // body logger.
            val clientBuilder = client.newBuilder()
            clientBuilder.addInterceptor(SignInterceptor(networkConfig.colorConfig!!))
            val colorClient = clientBuilder.build()
            val retrofitBuilder = createRetrofitBuilder(colorClient)
            retrofitBuilder.baseUrl(networkConfig.colorConfig!!.baseUrl)
            colorRetrofit = retrofitBuilder.build()
        }

        //normal retrofit
        val retrofitBuilder = createRetrofitBuilder(client)
        retrofitBuilder.baseUrl(networkConfig.baseUrl)
        retrofit = retrofitBuilder.build()
    }

    /**
     * 配置网络请求
     *
     * @param networkConfig 配置
     * @param builder OkHttpClient.Builder
     */
    private fun configureClient(networkConfig: NetworkConfig, builder: OkHttpClient.Builder) {

        // OkHttp runs application interceptors in the order added: BaseUrlInterceptor,
        // HeaderInterceptor, the caller's interceptors, then the logger. The log therefore shows
        // the request as changed by all earlier ones.
        builder.addInterceptor(BaseUrlInterceptor(networkConfig.headers))

        // header
        builder.addInterceptor(HeaderInterceptor(networkConfig.params))

        networkConfig.interceptors.forEach {
            Log.d("NetworkManager", "initOkHttp: name of interceptor = ${it::class.java.simpleName}")
            builder.addInterceptor(it)
        }

        // Network interceptors run below OkHttp's retry and redirect handling and see each request
        // actually sent over the connection.
        networkConfig.networkInterceptors.forEach {
            builder.addNetworkInterceptor(it)
        }


        // log the request
        if (networkConfig.debugMode) {
            // BODY level logs headers and full bodies of every request and response, so it is
            // added only in debugMode.
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }

        // Timeout
        builder.connectTimeout(networkConfig.timeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(networkConfig.timeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(networkConfig.timeout.toLong(), TimeUnit.MILLISECONDS)
            .callTimeout(networkConfig.timeout.toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
    }

    /**
     * 创建RetrofitBuilder
     * @param client
     * @return Retrofit.Builder
     */
    private fun createRetrofitBuilder(client: OkHttpClient): Retrofit.Builder {
        val gsonBuilder = GsonBuilder().registerTypeAdapterFactory(CallbackTypeAdapterFactory())
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
    }

    /**
     * 返回颜色化接口的Retrofit
     *
     */
    fun getColorRetrofit(): Retrofit {
        // Throws when init was never called or ran without a colorConfig.
        if (!::colorRetrofit.isInitialized) {
            throw IllegalStateException("Must setting ColorConfig before use ColorRetrofit.")
        } else {
            return colorRetrofit
        }
    }
}
