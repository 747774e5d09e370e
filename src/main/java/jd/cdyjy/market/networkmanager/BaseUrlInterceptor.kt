/*
 * Sends a request to another server when it carries a base_url header. The first header value is
 * looked up as a key in the constructor's map, and a matching entry that parses as a URL supplies
 * a new scheme, host and port. The path and query stay as they were. The marker header is removed
 * before the request goes on, and requests without it pass through untouched.
 */
package jd.cdyjy.market.networkmanager

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BaseUrlInterceptor(private val baseUrls: HashMap<String, String>?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val requestBuilder = initialRequest.newBuilder()
        val values = initialRequest.headers("base_url")
        if (values.isNotEmpty()) {
            //删除特定标记，此标记主要是为了根据不同的base_url参数重定向网络请求
            requestBuilder.removeHeader("base_url")
            val newRequest = rewriteRequest(initialRequest).newBuilder().removeHeader("base_url").build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(initialRequest)
    }

    private fun rewriteRequest(initialRequest: Request): Request {
        val initialUrl = initialRequest.url
        val requestBuilder = initialRequest.newBuilder()
        val key = initialRequest.headers("base_url")[0]
        if (baseUrls != null) {
            for (entry in baseUrls.entries) {
                if (entry.key == key) {
                    val url = entry.value
                    val newUrl = url.toHttpUrlOrNull()
                    if (newUrl != null) {
                        // Only scheme, host and port come from the mapped URL, so any path in it
                        // is dropped. For example, an entry with host h2 and port 8443 turns
                        // /a/b?c=1 into the same path and query on h2:8443. An entry that does not
                        // parse breaks out of the loop and keeps the original server.
                        val baseBuilder = initialUrl.newBuilder()
                            .scheme(newUrl.scheme)
                            .host(newUrl.host)
                            .port(newUrl.port)
                        requestBuilder.url(baseBuilder.build())
                        return requestBuilder.build()
                    }
                    break
                }
            }
        }
        //当key匹配失败，就会使用默认的Base_url，即初始化OkHttpClient时使用的url
        val newbaseBuilder = initialUrl.newBuilder()
            .scheme(initialUrl.scheme)
            .host(initialUrl.host)
            .port(initialUrl.port)
        requestBuilder.url(newbaseBuilder.build())
        return requestBuilder.build()
    }
}
