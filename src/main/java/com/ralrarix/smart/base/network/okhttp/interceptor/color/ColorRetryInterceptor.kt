/*
 * Sends each request and inspects the response. If a plain-text JSON response has an "echo" field
 * with code "604", it counts the failure in NetworkProvider and resends once with the retry header
 * that ColorParamInterceptor treats as a resend. The body is read from a clone of the buffered
 * source, so the response passed on still holds its full content.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor.color

import com.ralrarix.smart.base.network.provider.NetworkProvider
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

/**
 * 对加密失败的请求数据(604code) 进行重发
 */
class ColorRetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        try {
            val responseBody = response.body
            if (responseBody != null) {
                val source: BufferedSource = responseBody.source()
                val contentLength = responseBody.contentLength()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer: Buffer = source.buffer
                // The charset stays UTF-8 whatever the content type declares. The content type is
                // checked only so that an unsupported charset returns the response untouched.
                val charset: Charset = UTF8
                val contentType: MediaType? = responseBody.contentType()
                if (contentType != null) {
                    try {
                        contentType.charset(UTF8)
                    } catch (e: UnsupportedCharsetException) {
                        return response
                    }
                }

                if (!isPlaintext(buffer)) {
                    return response
                }

                // contentLength is -1 when unknown, so only a declared empty body skips parsing.
                // Text that is not JSON makes JSONObject throw, which is caught below, and the
                // original response is returned.
                if (contentLength != 0L) {
                    val json = buffer.clone().readString(charset)
                    val jsonObject = JSONObject(json)
                    if (jsonObject.has("echo")) {
                        when (jsonObject.optString("code", "")) {
                            "604" -> {
                                NetworkProvider.encryptFailedThresholdTimes += 1
                                // The first response is closed before proceeding again, so its
                                // connection is released. The response to the resend is returned
                                // without being inspected.
                                response.close()
                                val oldRequest = request.newBuilder()
                                oldRequest.addHeader("retry", "retry")
                                return chain.proceed(oldRequest.build())
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return response
    }

    /**
     * Samples at most the first 64 bytes and decodes up to 16 code points. Any control character
     * other than whitespace marks the body as binary: "{\n" passes, while a 0x00 byte fails.
     */
    fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 1..16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }

            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}

/**
 * Charset used by this file to decode response bodies for inspection.
 */
val UTF8 = Charset.forName("UTF-8")!!
