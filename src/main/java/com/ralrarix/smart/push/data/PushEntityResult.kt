/*
 * Serializable push message record with app, message and flow ids, title, payload, package name
 * and integer type fields; extras is nullable.
 */
package com.ralrarix.smart.push.data

import java.io.Serializable

data class PushEntityResult
(
    val appid: Long,
    val msgId: String,
    val flowId: String,
    val title: String,
    val payload: String,
    val packageName: String,
    val echo: String,
    val msgType: Int,
    val deviceTokenSrc: Int,
    val extras: Extras?
) : Serializable
