/*
 * Serializable route request read by RouteNavigator: type code, target url, optional params.
 */
package com.ralrarix.smart.adapter.router

import java.io.Serializable

data class RouterInfo(
        val type: Int,
        val url: String,
        val params: Map<String, *>? = null
) : Serializable
