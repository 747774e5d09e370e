/*
 * Sends an image URL to the red-line detection endpoint and reports the result through a callback.
 * The callback overload launches the suspend overload on one main-dispatcher scope shared by all
 * calls, and the suspend overload runs the service call through safeApiCall and executeResponse.
 * The default callback methods then cancel every running child of that shared scope.
 */
package com.ralrarix.smart.base.network.uploadfile

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

object PictureRedLineDetectUtils : BaseRepository() {

    /**
     * A SupervisorJob keeps one failed request from cancelling the whole scope, so later launches
     * still run.
     */
    private val viewModelJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    interface ImageRedLineDetectCallBack {
        // Overrides that do not call this default implementation skip the cancellation in
        // onCleared.
        fun onSuccess() {
            onCleared()
        }

        fun onError(code: String?, message: String?) {
            onCleared()
        }

        // Only the running requests are cancelled so the shared scope stays usable.
        private fun onCleared() {
            viewModelScope.coroutineContext.cancelChildren()
        }

    }
    fun imageRedLineDetect(
        imageUrl: ImageRedLineDetectParam,
        callBack: ImageRedLineDetectCallBack
    ) {
        viewModelScope.launch {
            imageRedLineDetect(imageUrl).onSuccess {
                callBack.onSuccess()
            }.onErrorWithCode { code, message ->
                callBack.onError(code, message)
            }
        }
    }

    suspend fun imageRedLineDetect(imageUrl: ImageRedLineDetectParam): Result<Any> {
        val api = HttpClient.getInstance().createColorService(RedLineDetectServer::class.java)
        return safeApiCall(call = { executeResponse(api.imageRedLineDetect(imageUrl)) })
    }

}
