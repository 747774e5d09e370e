package com.ralrarix.smart.base.network.models

/**
 * Error body of a failed HTTP call: {"code": "...", "error": "..."}.
 */
data class RemoteError(val code: String, val error: String?)
