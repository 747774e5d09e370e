/*
 * Pairs a nullable verification token with a mutable boolean result flag.
 */
package com.ralrarix.smart.login.data

data class VerifyToken(
    var verifyToken: String?,
    var result: Boolean
)
