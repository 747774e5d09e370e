/*
 * Adds every configured header to each request. Because addHeader appends, a name that is already
 * present ends up with both values.
 */
package jd.cdyjy.market.networkmanager

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        headers.entries.forEach {
            request.addHeader(it.key, it.value)
        }

        return chain.proceed(request.build())
    }
}
