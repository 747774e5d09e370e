/*
 * Feeds the top-up screen: loadData requests account info from the repository, and DataConvert
 * turns it into topUpInfoData, while a failure writes its value to the inherited errorMsg.
 */
package com.ralrarix.smart.seller.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.wallet.repository.TopUpRepository
import com.ralrarix.smart.seller.wallet.data.DataConvert
import com.ralrarix.smart.seller.wallet.data.TopUpInfoBean

/**
 * 充值ViewModel
 *
 * @property topUpInfoData 充值信息
 *
 * @constructor 构造函数
 * @param repository 充值仓库
 */
class TopUpViewModel(repository: TopUpRepository) : BaseViewModel<TopUpRepository>(repository) {

    /**
     * Stays unset until the account request succeeds; a failed load leaves any earlier value in
     * place.
     */
    val topUpInfoData = MutableLiveData<TopUpInfoBean>()

    /**
     * 加载数据
     */
    fun loadData() {
        getAccountInfo()
    }

    /**
     * 获取账户信息
     */
    private fun getAccountInfo() {
        launch {
            baseRepository.accountInfo().onSuccess {
                topUpInfoData.value = DataConvert.accountInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
