/*
 * Exception holding an optional error code and a required message.
 */
package com.ralrarix.smart.base.network.exception

class CustomException(val code: String? = null, override val message: String) : RuntimeException()
