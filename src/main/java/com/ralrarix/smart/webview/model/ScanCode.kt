/*
 * Serializable, mutable wrapper around a single code string.
 */
package com.ralrarix.smart.webview.model

import java.io.Serializable

data class ScanCode(
    var code: String
): Serializable
