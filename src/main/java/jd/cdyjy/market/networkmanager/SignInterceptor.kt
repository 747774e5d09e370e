/*
 * Signs each request for a gateway with the app id and secret key from ColorConfig, choosing one
 * of two schemes by isModeMain. The legacy scheme adds appid to the query or POST body, signs the
 * parsed parameters with sign and appends the result. The main scheme folds the original
 * parameters into one JSON string. It signs that string together with appid, the first path
 * segment and a clock-corrected timestamp, and sends them as a POST form or as query parameters.
 * serverTimeOffset is the only state kept between calls: the main scheme reads it for each
 * timestamp and updates it from each response.
 */
package jd.cdyjy.market.networkmanager

import android.text.TextUtils
import com.weltetia.sdk.gatewaysign.GatewaySignatureHelper
import java.net.URLDecoder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class SignInterceptor(private val colorConfig: ColorConfig) : Interceptor {

    private var serverTimeOffset = 0L  // 服务器与本地的时间差

    /**
     * Merges query and body parameters into one map and returns the gateway signature over it. It
     * returns an empty string when no parameter survives. Body entries go in after query entries,
     * so a key found in both keeps the body value.
     */
    fun sign(query: String?, body: String?, isJSON: Boolean): String {
        var map = LinkedHashMap<String, String>()

        if (!TextUtils.isEmpty(query)) {
            val fields = "&".toRegex().split(query!!)
            for (f in fields) {
                val kv = "=".toRegex().split(f)
                // A pair is skipped if its key or value is empty or it does not split into exactly
                // two parts. For example, a=1&b=&c=x%20y&d=1=2 yields a=1 and c=x y.
                if (kv.size != 2 || TextUtils.isEmpty(kv[0]) || TextUtils.isEmpty(kv[1])) {
                    continue
                }
                var value = kv[1]
                try {
                    value = URLDecoder.decode(kv[1], "UTF-8")
                } catch (e: Exception) {
                }

                map[kv[0]] = value
            }
        }

        // A body of exactly {} counts as empty. If the JSON fails to parse, nothing from the body
        // is added, while keys read before a later failure stay in the map.
        if (!TextUtils.isEmpty(body) && "{}" != body) {
            if (isJSON) {
                try {
                    var jsonBody = JSONObject(body!!)
                    var it = jsonBody.keys()
                    while (it.hasNext()) {
                        var key = it.next()
                        map[key] = jsonBody.getString(key)
                    }
                } catch (e: java.lang.Exception) {

                }
            } else {
                val fields = "&".toRegex().split(body!!)
                for (f in fields) {
                    val kv = "=".toRegex().split(f)
                    if (kv.size != 2 || TextUtils.isEmpty(kv[0]) || TextUtils.isEmpty(kv[1])) {
                        continue
                    }
                    var value = kv[1]
                    try {
                        value = URLDecoder.decode(kv[1], "UTF-8")
                    } catch (e: Exception) {
                    }
                    map[kv[0]] = value
                }
            }
        }

        val params = HashMap<String, String>()
        params.putAll(map)
        if (params.isNotEmpty()) {
            return GatewaySignatureHelper.signature(params, colorConfig.secretKey)
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (colorConfig.isModeMain) {
            signAndSyncTime(chain)
        } else {
            signLegacy(chain)
        }
    }

    /**
     * POST parameters go into the body, and those of other methods go into the query. Example for
     * a GET with query q=1 and app id A: the string signed is appid=A&q=1, and the URL ends with
     * appid=A&q=1&sign=S, where S is what sign returns.
     */
    private fun signLegacy(chain: Interceptor.Chain): Response {
        val originUrl = chain.request().url
        val scheme = originUrl.scheme
        val host = originUrl.host
        val path = originUrl.encodedPath
        var query = originUrl.encodedQuery
        val method = chain.request().method

        val path2 = path.split("/")
        val func = path2[1]
        // Text is returned only for form or JSON content types. Any other POST body whose length
        // is non-zero or unknown (-1) is forwarded unsigned by the next line.
        var body = readRequestBody(chain)
        // A non-empty POST body that is not read as form or JSON is sent as it is.
        if ("POST" == method && body == null && (chain.request().body?.contentLength() ?: 0L) != 0L) return chain.proceed(chain.request())
        val isJSON = isJsonBody(chain)
        var jsonBody = JSONObject()
        if ("POST" == method) {
            if (isJSON) {
                try {
                    jsonBody = JSONObject(body)
                    jsonBody.put("appid", colorConfig.appId)
                    body = jsonBody.toString()
                } catch (e: java.lang.Exception) {
                    // A JSON body that fails to parse goes on unchanged, without appid or sign.
                    return chain.proceed(chain.request())
                }
            } else body = if (!TextUtils.isEmpty(body)) "appid=" + colorConfig.appId + "&" + body
            else "appid=" + colorConfig.appId
        } else {
            if (!TextUtils.isEmpty(query)) query = "appid=" + colorConfig.appId + "&" + query
            else query = "appid=" + colorConfig.appId
        }

        val requestBuilder = chain.request().newBuilder()
        val httpBuilder = HttpUrl.Builder()

        // For JSON, the signature covers the body with appid but without sign. sign is then put
        // only into the JSON object, while a form body or query gets &sign= appended as text.
        val sign = sign(query, body, isJSON)
        if ("POST" == method) {
            if (isJSON) jsonBody.put("sign", sign)
            else body = body + "&sign=" + sign
        } else {
            query = query + "&sign=" + sign
        }

        // The URL is rebuilt from scheme, host, port, path and query only.
        httpBuilder.scheme(scheme).host(host).port(originUrl.port).encodedPath(path).encodedQuery(query)

        requestBuilder.url(httpBuilder.build())

        // Only POST gets a new body; other methods keep the original one through newBuilder. The
        // new content type carries no charset parameter.
        if ("POST" == method) {
            if (isJSON) {
                val formBody =
                    RequestBody.create("application/json".toMediaTypeOrNull(), jsonBody.toString())
                requestBuilder.method(method, formBody)
            } else {
                val formBody = RequestBody.create(
                    "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                    body ?: ""
                )
                requestBuilder.method(method, formBody)
            }

        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * Replaces the request's parameters with appid, functionId, t, an optional body holding the
     * original parameters as JSON text, and a sign over the rest. The encoded path always starts
     * with /, so index 1 exists: /getUser/x gives getUser, and / gives an empty string.
     */
    private fun signAndSyncTime(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originUrl = request.url
        val path = originUrl.encodedPath
        val method = request.method

        val path2 = path.split("/")
        val func = path2[1]
        val requestBuilder = request.newBuilder()
        val isJSON = isJsonBody(chain)
        val currentTimeMillis = System.currentTimeMillis()
        val finalRequest = if ("POST" == method) {
            val body = if (!isJSON) {
                // Only a FormBody is read here; any other non-JSON POST body adds nothing and is
                // replaced by the new form. Names and values stay percent-encoded in the JSON, and
                // the whole text is URL-decoded at once below.
                val newBody: FormBody? = request.body as? FormBody
                val jsonBody = JSONObject()
                if (newBody != null) {
                    for (i in 0 until newBody!!.size) {
                        jsonBody.put(newBody!!.encodedName(i), newBody!!.encodedValue(i))
                    }
                }
                if (jsonBody.length() > 0) jsonBody.toString() else null
            } else {
                readJsonBody(request)
            }
            val map = HashMap<String, String>()
            map["appid"] = colorConfig.appId
            map["functionId"] = func
            map["t"] = (serverTimeOffset + currentTimeMillis).toString()
            if (body != null) {
                map["body"] = if (isJSON) body else URLDecoder.decode(body, "UTF-8")
            }
            // The map has no sign yet, so the signature covers appid, functionId, t and body.
            // HashMap iteration decides the order of the form fields.
            val signKey: String = GatewaySignatureHelper.signature(map, colorConfig.secretKey)
            map["sign"] = signKey
            val bodyBuilder = FormBody.Builder()
            for (entry in map.entries) {
                bodyBuilder.add(entry.key, entry.value)
            }
            requestBuilder.post(bodyBuilder.build()).build()
        } else {
            val httpBuilder = originUrl.newBuilder()
            val jsonBody = JSONObject()
            // Every query parameter moves into the JSON and is removed from the URL, walking the
            // names from last to first. queryParameter gives only the first value of a repeated
            // name.
            val names = originUrl.queryParameterNames.toMutableList()
            for (j in names.indices.reversed()) {
                jsonBody.put(names[j], originUrl.queryParameter(names[j]))
                httpBuilder.removeAllQueryParameters(names[j])
            }
            val body: String? = if (jsonBody.length() > 0) jsonBody.toString() else null
            val map = HashMap<String, String>()
            map["appid"] = colorConfig.appId
            map["functionId"] = func
            map["t"] = (serverTimeOffset + currentTimeMillis).toString()
            if (body != null) {
                map["body"] = body
            }
            val signKey: String = GatewaySignatureHelper.signature(map, colorConfig.secretKey)
            map["sign"] = signKey
            for (entry in map.entries) {
                httpBuilder.addQueryParameter(entry.key, entry.value)
            }
            requestBuilder.url(httpBuilder.build()).build()
        }

        val response = chain.proceed(finalRequest)
        val headers = response.headers
        // 根据服务器返回的时间更新时间差
        for (name in headers.names()) {
            if (name.equals("x-api-sign-millis", ignoreCase = true)) {
                val responseTime: Long = headers[name]?.toLongOrNull() ?: continue
                serverTimeOffset = responseTime - currentTimeMillis
            }
        }
        return response
    }

    /**
     * Copies the whole body into a buffer and returns it as UTF-8 text, but only for form or JSON
     * content types. Otherwise, or if reading throws, it returns null.
     */
    private fun readRequestBody(chain: Interceptor.Chain): String? {
        val buffer = Buffer()
        try {
            val originBody = chain.request().body
            val contentType = originBody?.contentType()
            val contentTypeStr = contentType?.toString()
            if (originBody != null && (contentTypeStr?.contains("application/x-www-form-urlencoded") == true
                        || originBody.contentType()?.toString()?.contains("application/json") == true)
            ) {
                originBody.writeTo(buffer)
                return buffer.readUtf8()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //发生意外则返回null
            return null
        }
        return null
    }

    private fun isJsonBody(chain: Interceptor.Chain): Boolean = try {
        val originBody = chain.request().body
        originBody?.contentType()?.toString()?.contains("application/json") == true
    } catch (e: Exception) {
        false
    }

    /**
     * Works like readRequestBody but only for JSON, since the main scheme reads form bodies as
     * FormBody fields.
     */
    private fun readJsonBody(request: Request): String? {
        val buffer = Buffer()
        return try {
            val originBody = request.body
            if (originBody != null && originBody.contentType()?.toString()?.contains("application/json") == true) {
                originBody.writeTo(buffer)
                buffer.readUtf8()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val PATH_HEADER = "X-API-Path"
        private const val SIGNATURE_HEADER = "X-API-Signature"
        private const val TIMESTAMP_HEADER = "X-API-Timestamp"
        private const val SERVER_TIMESTAMP_HEADER = "X-API-Server-Timestamp"
        private const val NETWORK_HEADER = "X-API-Network"
        private const val PLATFORM_HEADER = "X-API-Platform"
        private const val DEVICE_TOKEN_HEADER = "X-API-Device-Token"
        private const val BRAND_HEADER = "X-API-Brand"
        private const val MODEL_HEADER = "X-API-Model"
        private const val LANG_HEADER = "X-API-Lang"
        private const val APP_VERSION_HEADER = "X-API-App-Version"
        private const val BUILD_HEADER = "X-API-Build"
        private const val JSONP_HEADER = "X-API-Jsonp"
        private const val OS_VERSION_HEADER = "X-API-OS-Version"
        private const val EID_HEADER = "X-API-EID"
        private const val ERROR_CODE_HEADER = "X-API-Error-Code"
        private const val CLIENT_HEADER = "X-API-Client"
    }
}
