/*
 * Collects network settings through a builder whose properties only its own methods can change.
 * build passes the builder to NetworkConfig, which takes each property as the same object
 * reference. Only ColorConfig and the debug flag have setters here, so the other values keep their
 * defaults.
 */
package jd.cdyjy.market.networkmanager

import okhttp3.Interceptor

class NetworkConfig(builder: Builder) {
    val headers: HashMap<String, String> = builder.headers
    val baseUrl: String = builder.baseUrl
    val params: Map<String, String> = builder.params
    val timeout: Long = builder.timeout
    /**
     * This is the same list object the builder holds, so an interceptor added to either one after
     * build shows up in both.
     */
    val interceptors: MutableList<Interceptor> = builder.interceptors
    val networkInterceptors: MutableList<Interceptor> = builder.networkInterceptors
    val debugMode: Boolean = builder.debugMode
    val colorConfig: ColorConfig? = builder.colorConfig

    class Builder {
        var headers: HashMap<String, String> = HashMap()
            private set
        var baseUrl: String = "http:127.0.0.1:80/"
            private set
        var params: Map<String, String> = LinkedHashMap()
            private set
        var timeout: Long = 20000
            private set
        var interceptors: MutableList<Interceptor> = ArrayList()
            private set
        var networkInterceptors: MutableList<Interceptor> = ArrayList()
            private set
        var debugMode: Boolean = false
            private set
        var colorConfig: ColorConfig? = null
            private set

        fun setColorConfig(colorConfig: ColorConfig) = apply {
            this.colorConfig = colorConfig
        }

        fun setDebugMode(debugMode: Boolean) = apply {
            this.debugMode = debugMode
        }

        fun build(): NetworkConfig {
            return NetworkConfig(this)
        }
    }
}
