/*
 * Wraps one business type string as the parameter for a verification code countdown.
 */
package com.ralrarix.smart.accountbinding.data

data class VerifyCodeCountdownParam(
    val businessType: String
)
