/*
 * Backs the account ("mine") screen by loading account data through MineRepository and publishing
 * it to LiveData fields and to SharedLiveData. loadData runs two requests one after the other in a
 * single coroutine: first the bind status, then the account detail. accountRechargeVerify
 * publishes a verification result or an error message. markToAccountCenter only reports a tracking
 * event through a service looked up from the router.
 */
package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.adapter.listener.EventTracker
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.exception.ErrorBusinessExceptionEnum
import com.ralrarix.smart.buyer.mine.repository.AccountInfoMapper
import com.ralrarix.smart.buyer.mine.repository.MineRepository
import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyParam
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyResult
import com.weltetia.amon.router.JDRouter

class MineViewModel(repository:MineRepository) : BaseViewModel<MineRepository>(repository) {
    val accountDetailInfo = MutableLiveData<AccountDetailInfo>()
    val isAccountBind = MutableLiveData<Boolean>()

    val accountRechargeVerifyResult = MutableLiveData<AccountRechargeVerifyResult>()

    val abcPayBtnShow = MutableLiveData<Boolean>()

    // 加载数据
    fun loadData() {
        launch {
            val marketId = LoginProvider.getInstance(BaseApplication.getInstance()).marketId
            baseRepository.getAccountInfo(marketId)
                .onSuccess {
                    // Becomes true only when bindAccountFlag is explicitly false; a null response
                    // or a null flag yields false.
                    isAccountBind.value = it?.bindAccountFlag == false
                }
            // The market id is read again at this point instead of reusing marketId from the first
            // request.
            val detailMarketId = LoginProvider.getInstance(BaseApplication.getInstance()).marketId
            val accountId =
                LoginProvider.getInstance(BaseApplication.getInstance()).bindingAccountId
            // Runs after getAccountInfo has finished, since both calls share one coroutine.
            baseRepository.getAccountDetail(detailMarketId, accountId).onSuccessSuspend {
                putAccountInfo(AccountInfoMapper.mapAccountDetail(it))
            }.onError {
                // On failure, a placeholder with null fields and a final true is still published,
                // so observers receive a value either way.
                putAccountInfo(AccountDetailInfo(null, null, null, null, null, null, null, null, null, true))

            }

        }
    }


    /**
     *充值校验
     */
    fun accountRechargeVerify() {
        launch {
            val param = AccountRechargeVerifyParam(
                LoginProvider.getInstance(BaseApplication.getInstance())
                    .bindingAccountId
            )
            baseRepository.verifyAccountRecharge(param)
                .onSuccess {
                    accountRechargeVerifyResult.setValue(it)
                }.onErrorWithCode{code, msg ->
                    if (ErrorBusinessExceptionEnum.DLAccountUnboundException.code != code) {
                        this@MineViewModel.errorMsg.setValue(msg)
                    }
                }
        }
    }

    /**
     * Copies fields of the detail into SharedLiveData before setting accountDetailInfo.
     */
    private fun putAccountInfo(accountInfo: AccountDetailInfo) {
        val sharedLiveData = SharedLiveData
        sharedLiveData.nameText.value = accountInfo.phoneNumber
        sharedLiveData.addressText.value = accountInfo.imageUrl
        sharedLiveData.phoneText.value = accountInfo.phoneNumber
        this@MineViewModel.accountDetailInfo.setValue(accountInfo)
    }

    fun markToAccountCenter() {
        val tracker = JDRouter.getService(
            EventTracker::class.java,
            "/user/AccountCenterMark"
        )
        // If no EventTracker is registered under this path, the safe call skips tracking.
        tracker?.trackEvent(EventTracker.BTN_TYPE)

    }
}
