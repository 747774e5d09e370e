/*
 * Serializable, mutable result with a status string, a data payload of any type, and an optional
 * message that defaults to null.
 */
package com.ralrarix.smart.webview.model

import java.io.Serializable

data class CallBackResponse(
    var status: String,
    var data: Any,
    var msg:String? = null
): Serializable
