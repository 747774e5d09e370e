/*
 * Drives a sub-account screen by turning user actions into repository calls and publishing each
 * outcome through LiveData. Each request runs inside the base class's launch block. On success it
 * writes converted data or a true flag to a private MutableLiveData that views see read-only; on
 * failure it writes the message to the shared errorMsg. The view fills subAccountName before
 * calling subAccountEdit. Invitation lookup can instead signal openWallet for one specific error
 * code.
 */
package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.mine.repository.SubAccountRepository
import com.ralrarix.smart.buyer.mine.repository.data.DataConvert
import com.ralrarix.smart.buyer.mine.repository.data.InvitationCodeBean
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountEditRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoListBean
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountListRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountUnbindRequestParam

class SubAccountManagementViewModel(repository: SubAccountRepository) :
        BaseViewModel<SubAccountRepository>(repository) {
    /**
     * Private mutable holders that only this class sets; views observe the read-only getters
     * below.
     */
    private val _subAccountList = MutableLiveData<SubAccountInfoListBean>()
    private val _subAccountEdit = MutableLiveData<Boolean>()
    private val _subAccountUnbind = MutableLiveData<Boolean>()
    private val _invitationRegisterUrl = MutableLiveData<InvitationCodeBean>()
    private val _openWallet = MutableLiveData<Boolean>()
    /**
     * Left public and mutable so the view can write the edited name here.
     */
    val subAccountName = MutableLiveData<String>()
    val isValidName = MutableLiveData<Boolean>()

    val subAccountList: LiveData<SubAccountInfoListBean>
        get() = _subAccountList

    val subAccountEdit: LiveData<Boolean>
        get() = _subAccountEdit

    val subAccountUnbind: LiveData<Boolean>
        get() = _subAccountUnbind;

    val invitationRegisterUrl: LiveData<InvitationCodeBean>
        get() = _invitationRegisterUrl

    val openWallet: LiveData<Boolean>
        get() = _openWallet

    /**
     * The defaults request the first page with up to 100 entries, and each success replaces the
     * whole list value rather than appending.
     */
    fun getSubAccountList(page: Long = 1, pageSize: Long = 100) {
        launch {
            baseRepository.querySubAccountList(SubAccountListRequestParam(page, pageSize))
                    .onSuccess { _subAccountList.value = DataConvert.subAccountResultConvert(it) }
                    .onError { errorMsg.value = it }
        }
    }

    fun subAccountEdit(bean: SubAccountInfoBean) {
        // Removes every whitespace character, so " Ann  Lee " is sent as "AnnLee".
        val name = subAccountName.value.toString().replace("\\s".toRegex(), "")
        launch {
            // Only the bean's pin identifies the account; the new name comes from subAccountName.
            baseRepository.editSubAccount(SubAccountEditRequestParam(bean.pin, name))
                    .onSuccess { _subAccountEdit.value = true }
                    .onError { errorMsg.value = it }
        }
    }

    fun subAccountUnbind(subPin: String) {
        launch {
            baseRepository.unbindSubAccount(SubAccountUnbindRequestParam(subPin))
                    .onSuccess { _subAccountUnbind.value = true }
                    .onError { errorMsg.value = it }
        }
    }

    fun getInvitationCode() {
        launch {
            baseRepository.queryInvitationCode()
                    .onSuccess { _invitationRegisterUrl.value = DataConvert.invitationCodeResultConvert(it) }
                    .onErrorWithCode { code, msg ->
                        if (!code.isNullOrEmpty() && code == "10001") {
                            _openWallet.value = true
                        } else {
                            errorMsg.value = msg
                        }
                    }
        }
    }
}
