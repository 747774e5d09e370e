/*
 * Rewrites each outgoing request so that its parameters travel as a flat key/value set built by
 * EncryptColorParam. A POST body (form or JSON) or a GET query string is first gathered into one
 * JSON string. That string goes to EncryptColorParam with the API name, the permission code and a
 * server-adjusted timestamp. The result is optionally encrypted, then written back as a form body
 * or as query parameters. After the call, the server's clock header updates a time offset that
 * later requests add to the local clock. A non-blank retry header marks a resend, which skips
 * encryption.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor.color

import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class ColorParamInterceptor(private val cookieJar: CookieJar) : Interceptor {

    /**
     * Server clock minus local clock, in milliseconds. It starts at 0, so requests made before any
     * x-api-sign-millis response use the raw local time. For example, server 1000500 and local
     * 1000000 give 500.
     */
    private var serverTimeDiff: Long = 0

    private fun modeMain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val path = url.encodedPath
        val method = request.method
        val oldNetws = request.headers["retry"]
        val cookieList = cookieJar.loadForRequest(request.url)
        // encodedPath always begins with '/', so index 1 exists. For "/user/login" the split gives
        // ["", "user", "login"], so apiName is "user".
        val apiName = path.split("/")[1]
        val isHasJsonBody = getIsJsonBody(chain)
        val localTimestamp = System.currentTimeMillis()
        val curTimeStamp = (localTimestamp + serverTimeDiff).toString()
        val permissionCode : String = request.headers.get("permissionCode") ?: ""
        // The permissionCode header is stripped here, so it is not forwarded as a header. Its
        // value is passed to getParamMap instead.
        val builder = request.newBuilder().apply {
            removeHeader("permissionCode")
        }

        val newRequest =
            if ("POST" == method) {
                // Only a FormBody is read on this path. Any other non-JSON body yields "{}". Names
                // and values are copied in their encoded form.
                val bodyStr = if (!isHasJsonBody) {
                    // form 表单
                    val requestBodyJson = JSONObject()
                    request.body.apply {
                        if (this is FormBody) {
                            for (i in 0 until this.size) {
                                requestBodyJson.put(this.encodedName(i), this.encodedValue(i))
                            }
                        }
                    }
                    requestBodyJson.toString()
                } else {
                    getJsonBody(request)
                }
                val encryParamMap =
                    EncryptColorParam.getParamMap(apiName, bodyStr, permissionCode,curTimeStamp)
                // 如果 header 中有 retry 属性，则为重试状态，不再进行数据加密

                // 加密后的参数
                val paramMap =
                    doEncrypt(apiName, bodyStr, oldNetws, cookieList, builder, encryParamMap)
                // The original body is replaced by a form body built only from paramMap. The
                // request therefore goes out form-encoded even when the caller sent JSON.
                FormBody.Builder().apply {
                    for ((key, value) in paramMap) {
                        add(key, value)
                    }
                }.build().let {
                    builder.post(body = it).build()
                }
            } else {
                // url
                val urlBuilder = url.newBuilder()
                val requestBodyJson = JSONObject()
                // Names are collected first, then walked from last to first. Values are read by
                // index from the untouched original url, so the indices stay valid while
                // urlBuilder drops each name. When a name repeats, the earliest occurrence wins,
                // because its put runs last.
                val paramsNameList = (0 until url.querySize).map { url.queryParameterName(it) }.toMutableList()
                for (i in paramsNameList.size.minus(1) downTo 0) {
                    requestBodyJson.put(paramsNameList[i], url.queryParameterValue(i))
                    urlBuilder.removeAllQueryParameters(paramsNameList[i])
                }

                val bodyStr = requestBodyJson.toString()
                val encryParamMap =
                    EncryptColorParam.getParamMap(apiName, bodyStr, permissionCode, curTimeStamp)
                val paramMap =
                    doEncrypt(apiName, bodyStr, oldNetws, cookieList, builder, encryParamMap)


                for ((key, value) in paramMap) {
                    urlBuilder.addQueryParameter(key, value)
                }

                builder.url(urlBuilder.build()).build()
            }

        // 按最终请求体重设 Content-Type 与 Content-Length 请求头
        val body = newRequest.body
        // Headers are recomputed because the rebuilt body's type and length differ from the
        // original's. A known length sets Content-Length and drops chunking, while -1 switches to
        // chunked.
        val finalBuilder = newRequest.newBuilder()
        if (body != null) {
            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                finalBuilder.header("Content-Type", contentType.toString())
            }
            val contentLength = body.contentLength()
            if (contentLength != -1L) {
                finalBuilder.header("Content-Length", contentLength.toString())
                finalBuilder.removeHeader("Transfer-Encoding")
            } else {
                finalBuilder.header("Transfer-Encoding", "chunked")
                finalBuilder.removeHeader("Content-Length")
            }
        }
        val response = chain.proceed(finalBuilder.build())

        val headers = response.headers

        // Header names are matched case-insensitively, and a non-numeric value keeps the previous
        // offset. The offset is measured against the time taken before sending, so it includes the
        // round trip. It is also published to NetConstants.SERVER_TIME_DIFF.
        headers.names().forEach {
            if (it.equals("x-api-sign-millis", ignoreCase = true)) {
                headers[it]?.toLongOrNull()?.let { serverTime ->
                    serverTimeDiff = serverTime - localTimestamp
                    NetConstants.SERVER_TIME_DIFF = serverTimeDiff
                }
            }
        }
        return response
    }

    /**
     * Returns the same map it received, possibly changed in place. With a non-blank retry value,
     * it only removes the retry header and leaves the map as built. Otherwise, when encryptEnabled
     * allows the API, EncryptColorParam rewrites the other params and the body into the map.
     * Cookies are handed over only when the list is a non-empty ArrayList.
     */
    private fun doEncrypt(
        apiName: String,
        bodyStr: String,
        oldNetws: String?,
        cookieList: List<Cookie>,
        builder: Request.Builder,
        encryParamMap: HashMap<String, String>
    ): HashMap<String, String> {
        if (!oldNetws.isNullOrBlank()) {
            builder.removeHeader("retry")
        } else {
            if (EncryptColorParam.encryptEnabled(apiName)) {
                EncryptColorParam.encryptOtherColorParam(encryParamMap)
                // 加密 cookie
                if (cookieList.isNotEmpty() && cookieList is ArrayList<Cookie>) {
                    EncryptColorParam.encryptCookie(cookieList, builder)
                }
                EncryptColorParam.encryptBody(bodyStr, encryParamMap)
            }
        }
        return encryParamMap
    }

    /**
     * Any failure while reading the content type counts as not JSON, which sends the body down the
     * form path.
     */
    private fun getIsJsonBody(chain: Interceptor.Chain): Boolean {
        try {
            return chain.request().body?.contentType()?.toString()?.contains("application/json")
                ?: false
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Writes the body into a Buffer and decodes it as UTF-8. A non-JSON body or any write error
     * yields an empty string.
     */
    private fun getJsonBody(request: Request): String {
        try {
            val okio = Buffer()
            if (request.body?.contentType()?.toString()?.contains("application/json") == true) {
                request.body?.writeTo(okio)
                return okio.readUtf8()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return modeMain(chain)
    }
}
