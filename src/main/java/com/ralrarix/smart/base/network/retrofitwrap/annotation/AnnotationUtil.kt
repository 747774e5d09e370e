/*
 * Reads the host from a class's Config annotation into a HostConfig. host stays null when the
 * annotation is missing or its host is empty.
 */
package com.ralrarix.smart.base.network.retrofitwrap.annotation

class AnnotationUtil private constructor() {

    companion object {
        fun <T> loadConfig(clazz: Class<T>): HostConfig{
            val hostConfig = HostConfig()
            val baseUrl = clazz.getAnnotation(Config::class.java)?.host
            if (!baseUrl.isNullOrEmpty()) {
                hostConfig.host = baseUrl
            }
            return hostConfig
        }
    }

    class HostConfig{
        var host: String? = null
    }

}
