/*
 * Immutable group of three non-null strings: action, to and app.
 */
package com.ralrarix.smart.login.data

data class WebAction(
    val action: String,
    val to: String,
    val app: String
)
