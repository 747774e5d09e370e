/*
 * Fetches the mall id: reads token a2 from LoginProvider, passes it to the repository inside
 * launch, and posts the value to mallId on success or the message to errorMsg on error.
 */
package com.ralrarix.smart.im.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.im.repository.ImRepository

class ImViewModel(repository: ImRepository) : BaseViewModel<ImRepository>(repository) {
    val mallId = MutableLiveData<String>()

    /**
     * 获取im用的mallId
     */
    fun getImMallId() {
        launch {
            // Without a2 the block returns early, and neither mallId nor errorMsg changes, so
            // observers get no callback.
            val token = LoginProvider.getInstance(BaseApplication.instance).a2 ?: return@launch

            val resultBean = baseRepository.fetchMallId(token)
            resultBean.onSuccess {
                mallId.value = it
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
