/*
 * Submits a changed nickname and reports the outcome. clickEnter strips all whitespace from
 * nickNameData and sends it through the repository call that matches the user's role. On a true
 * data flag it sets successResult, publishes the name to SharedLiveData.nameText so other
 * observers see it, and shows a success toast. A false flag or an error shows the server's message
 * instead.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.data.UpdateNickRequest

class ChangeNickViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {

    //昵称数据源
    var nickNameData = MutableLiveData<String>()

    //网络提交状态
    val successResult = MutableLiveData<Boolean>()

    fun clickEnter() {
        launch {
            // Whitespace anywhere is removed, not just at the ends, e.g. " a b " becomes "ab".
            val nickName = nickNameData.value?.replace("\\s".toRegex(), "")
            // Non-buyers go through updateNickname, buyers through submitNickname.
            val result = if (!LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole) {
                baseRepository.updateNickname(UpdateNickRequest(nickName!!))
            } else {
                baseRepository.submitNickname(UpdateNickRequest(nickName!!))
            }
            result.onSuccess {
                // A null response or a flag other than true counts as failure, so successResult is
                // only ever set to true.
                if (it?.data == true) {
                    successResult.value = true
                    SharedLiveData.nameText.value = nickName
                    ToastUtils.showToast(BaseApplication.instance.applicationContext,
                        BaseApplication.instance.applicationContext.getString(R.string.buyer_setting_updata_success))
                } else {
                    it?.let { response -> ToastUtils.showToast(BaseApplication.instance.applicationContext, response.message) }
                }
            }.onError { msg ->
                msg?.let { message -> ToastUtils.showToast(BaseApplication.instance.applicationContext, message) }

            }
        }
    }
}
