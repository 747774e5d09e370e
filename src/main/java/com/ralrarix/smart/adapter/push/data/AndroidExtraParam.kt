/*
 * Holds the push fields as an immutable data class; being Serializable, instances can go through
 * Java serialization.
 */
package com.ralrarix.smart.adapter.push.data

import java.io.Serializable

data class AndroidExtraParam(val bisId: String, val userType: String?, val bisType: String, val isRefresh: Int, val soundAndroid: String?,val buyerPin: String?) :
    Serializable
