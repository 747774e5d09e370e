/*
 * Holds either a value or an exception. Every callback returns the same Result, so handlers can be
 * chained. The error callbacks skip any Error whose isHandle flag is true.
 */
package com.ralrarix.smart.base.network.models

import com.ralrarix.smart.base.network.exception.RemoteException

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * isHandle is nullable, and null counts as unhandled just like false, because the callbacks
     * only test for != true.
     */
    data class Error(val exception: Exception, val isHandle: Boolean? = false) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    fun onSuccess(onSuccess: (T) -> Unit): Result<T> {
        if (this is Success) {
            onSuccess(this.data)
        }
        return this
    }

    suspend fun onSuccessSuspend(onSuccess: suspend (T) -> Unit): Result<T> {
        if (this is Success) {
            onSuccess(this.data)
        }
        return this
    }


    suspend fun onError(function: suspend (String?) -> Unit): Result<T> {
        if (this is Error) {
            if (isHandle != true) {
                function(exception.message)
            }
        }
        return this
    }

    /**
     * Fires only when the exception is a RemoteException. Any other Error passes through without
     * calling the function, even when it is unhandled.
     */
    suspend fun onErrorWithCode(function: suspend (String?, String?) -> Unit): Result<T> {
        if (this is Error) {
            if (exception is RemoteException) {
                if (isHandle != true) {
                    function(exception.code, exception.message)
                }
            }
        }
        return this
    }
}
