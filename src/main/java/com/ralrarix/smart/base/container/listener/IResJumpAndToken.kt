/*
 * Receives the outcome of a token request: the original URL with a nullable new URL and token, or
 * an error.
 */
package com.ralrarix.smart.base.container.listener

import java.io.UnsupportedEncodingException

interface IResJumpAndToken {

    /**
     * The annotation makes the exception checked, so Java callers must catch or declare it.
     */
    @Throws(UnsupportedEncodingException::class)
    fun reqJumpTokenResp(urlOriginal: String, urlNew: String?, token: String?)
    fun onError()
    fun clearLocalOnlineState()
}
