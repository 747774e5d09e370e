/*
 * Decides whether a startup agreement popup should appear and lets the user confirm it, exposing
 * the decision through popResult. checkPop reads the login state from LoginProvider and skips the
 * network when logged out; otherwise it posts the repository's fetched status, or null on error.
 * surePop sends the confirmation without reporting its outcome.
 */
package com.ralrarix.smart.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.splash.repository.PopAgreementRepository
import com.ralrarix.smart.splash.data.PopAgreementResult
import com.ralrarix.smart.splash.data.PopId

class SplashViewModel(repository: PopAgreementRepository) :
    BaseViewModel<PopAgreementRepository>(repository) {

    /**
     * Null means no popup, because the user is logged out or the fetch failed.
     */
    val popResult = MutableLiveData<PopAgreementResult?>()

    fun initLoginStatus() {
        LoginProvider.getInstance(BaseApplication.instance).updateLoginStatus()
    }

    fun checkPop() {
        launch {
            val isLogin = LoginProvider.getInstance(BaseApplication.instance).isLogin
            if (!isLogin) {
                popResult.value = null
                return@launch
            }

            baseRepository.fetchAgreementStatus()
                .onSuccess {
                    popResult.value = it
                }.onError {
                    popResult.value = null
                }
        }
    }

    fun surePop(popId: Int?) {
        launch {
            baseRepository.confirmPopAgreement(PopId(popId))
        }
    }
}
