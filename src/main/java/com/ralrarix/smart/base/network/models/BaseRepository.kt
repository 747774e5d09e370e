/*
 * Base class for repositories that turns API calls and BaseResponse payloads into Result values.
 * safeApiCall maps thrown exceptions through HostGroupHelper. The execute methods check the
 * success flag, run optional hooks and, on failure, build a RemoteException whose constructor may
 * call NetRunVariable handlers. A listener set with setOnResponseErrorListener supplies the extra
 * flag stored on each error Result.
 */
package com.ralrarix.smart.base.network.models

import com.ralrarix.smart.base.network.exception.ErrorBusinessExceptionEnum
import com.ralrarix.smart.base.network.exception.RemoteException
import com.ralrarix.smart.base.network.exception.helper.HostGroupHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class BaseRepository {

    /**
     * Returns the call's Result unchanged. Any Exception it throws is printed and mapped by
     * HostGroupHelper into an Error, and a null calledFromPayBusiness counts as false.
     */
    suspend fun <T : Any> safeApiCall(
        calledFromPayBusiness: Boolean? = false,
        call: suspend () -> Result<T>
    ): Result<T> {
        return try {
            call()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(
                HostGroupHelper.getInstance().handle(e, calledFromPayBusiness ?: false)
            )
        }
    }

    /**
     * Shared by both execute methods. When it is unset, Error results get null as their second
     * argument.
     */
    private var errorResultFun: ((e: RemoteException) -> Boolean)? = null
    fun setOnResponseErrorListener(errorResult: (e: RemoteException) -> Boolean) {
        this.errorResultFun = errorResult
    }

    /**
     * Hooks run before the Result is built, so errorBlock runs before any NetRunVariable side
     * effect of the exception. On success only data is wrapped.
     */
    suspend fun <T : Any> executeResponse(
        response: BaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
    ) = coroutineScope {
        if (response.success) {
            successBlock?.let { it() }
            Result.Success(response.data)
        } else {
            errorBlock?.let { it() }
            // A null code is passed as an empty string, so the code-taking constructor with its
            // dispatch is always used. For example, an AccountUnboundException code gives the
            // message "" and calls accountUnbound with "".
            val exception = RemoteException(response.code ?: "", responseMsg(response))
            Result.Error(exception, errorResultFun?.invoke(exception))
        }
    }

    /**
     * 处理错误的时候，不直接返回用户
     */
    private fun <T : Any> responseMsg(response: BaseResponse<T>): String {
        val message = response.message
        val code = response.code
        // Blanks the message only for the account-unbound and permission codes. The DL codes keep
        // the server message.
        return when (code) {
            ErrorBusinessExceptionEnum.AccountUnboundException.code,
            ErrorBusinessExceptionEnum.PermissionException.code, -> {
                ""
            }

            else -> {
                message
            }
        }
    }

    /**
     * Same flow as executeResponse, but success wraps the whole BaseResponse instead of its data.
     */
    suspend fun <T : Any> executeResponseWithBase(
        response: BaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
    ) = coroutineScope {
        if (response.success) {
            successBlock?.let { it() }
            Result.Success(response)
        } else {
            errorBlock?.let { it() }
            val exception = RemoteException(response.code ?: "", responseMsg(response))
            Result.Error(exception, errorResultFun?.invoke(exception))
        }
    }

    /**
     * Cannot fail: it runs the hook and wraps response as Success without checking any flag.
     */
    suspend fun <T : Any> mExecuteResponse(
        response: T,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
    ) = coroutineScope {
        successBlock?.let { it() }
        Result.Success(response)
    }

}
