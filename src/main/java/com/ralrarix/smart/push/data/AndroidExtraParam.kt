/*
 * Serializable holder that the push receiver fills from JSON with Gson; only userType is declared
 * nullable.
 */
package com.ralrarix.smart.push.data

import java.io.Serializable

data class AndroidExtraParam(
    val bisId: String,
    val userType: String?,
    val bisType: String
) : Serializable
