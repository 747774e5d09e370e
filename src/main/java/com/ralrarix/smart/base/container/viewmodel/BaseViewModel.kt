/*
 * Base view model that holds a repository, exposes LiveData channels for error messages, error
 * pages, toasts, loading and permission changes, and runs coroutines on a scope it owns. The init
 * block hooks the repository's response errors, launch wraps each block with loading show and hide
 * events, and onCleared cancels that scope so its unfinished blocks stop.
 */
package com.ralrarix.smart.base.container.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrarix.smart.base.common.SingleLiveEvent
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.util.showExitAppTipsDialog
import com.ralrarix.smart.base.network.models.BaseRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseViewModel<T : BaseRepository>(baseRepository: T) : ViewModel() {

    var baseRepository: T = baseRepository
        protected set

    val errorMsg: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val errorPage: MutableLiveData<ErrorPageInfo> by lazy { MutableLiveData<ErrorPageInfo>() }

    val showToastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    val showLoadingEvent = SingleLiveEvent<Boolean>()

    val permissionUpdate: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * A supervisor job keeps one failed block from cancelling the other blocks or the scope
     * itself.
     */
    private val viewModelJob: CompletableJob = SupervisorJob()
    /**
     * The main dispatcher lets blocks set LiveData values directly.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    init {
        // "999600" asks the user to exit the app; other codes are left to the caller
        this.baseRepository.setOnResponseErrorListener {
            when(it.code) {
                "999600" -> {
                    showExitAppTipsDialog(it)
                    true
                }
                else -> false
            }
        }
    }

    override fun onCleared() {
        viewModelScope.coroutineContext.cancel()
        super.onCleared()
    }

    protected fun launch(
        showLoading: Boolean = true,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        if (showLoading) {
            showLoadingEvent.value = true
        }
        try {
            block()
        } finally {
            if (showLoading) {
                showLoadingEvent.value = false
            }
        }
    }
}
