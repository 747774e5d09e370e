/*
 * Holds a single mutable pin string for login.
 */
package com.ralrarix.smart.login.data

data class LoginInfo(
    var pin: String
)
