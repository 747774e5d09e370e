/*
 * Converts objects to JSON and back with Gson, using two instances built once when the companion
 * loads. One writes null fields and the other omits them, and toJson3 picks between them by
 * keepNulls. fromJson2 always parses with the null-keeping instance.
 */
package com.ralrarix.smart.base.common.util

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Json序列化
 *
 */
class JsonUtils {
    companion object {
        /**
         * 使用Gson序列化数据
         *
         */
        private val GSON: Gson = buildGson(true)
        private val GSON_NO_NULLS: Gson = buildGson(false)

        /**
         * 对象转换json
         * @param object
         * @param keepNulls 是否保留nulls
         * @return
         */
        fun toJson3(`object`: Any, keepNulls: Boolean = true): String {
            return if (keepNulls) {
                GSON.toJson(`object`)
            } else {
                GSON_NO_NULLS.toJson(`object`)
            }
        }

        /**
         * Any parse failure is logged and returned as null, so callers cannot tell malformed input
         * from a JSON null.
         */
        fun <T> fromJson2(json: String, type: Class<T>): T? {
            try {
                val gson = GSON
                return gson.fromJson(json, type)
            } catch (e: Exception) {
                Log.e("fromJson exception", e.toString())
            }
            return null
        }

        private fun buildGson(keepNulls: Boolean): Gson {
            val builder = GsonBuilder()
            if (keepNulls) {
                builder.serializeNulls()
            }
            return builder.create()
        }
    }
}
