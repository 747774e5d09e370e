package com.ralrarix.smart.login.data

/**
 * Body of sznp_buyer_getUserTypeInfoByPin: the user whose types are asked for.
 */
data class Pin(
    val pin: String
)
