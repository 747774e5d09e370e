/*
 * Builds a Gson whose Date fields go through DateDeserializer. Each call creates a new builder and
 * a new instance.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

/**
 * File descripition:   自定义GSON解析
 *
 */

object GsonCreater {

    fun createGson(): Gson {

        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())

        return gsonBuilder.create()
    }
}
