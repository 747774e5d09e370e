/*
 * Backs the bill payment screen: each public method starts a coroutine with the base class's
 * launch, calls one BillPayRepository request and publishes the outcome to LiveData fields for the
 * UI to observe. Account-related requests read the market, binding account or pin from
 * LoginProvider at the moment they are called. Payment and overdue lookups share
 * reconciliationV2ToPayError for failure text, while the account queries report through the base
 * class's errorMsg and errorPage. The two ErrorPageInfo values are built once from application
 * resources when the view model is created.
 */
package com.ralrarix.smart.billcenter.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.data.AccountBindDetail
import com.ralrarix.smart.billcenter.data.AccountBindDetailResult
import com.ralrarix.smart.billcenter.data.AccountParam
import com.ralrarix.smart.billcenter.data.DataConvert
import com.ralrarix.smart.billcenter.data.ReconciliationBeOverdue
import com.ralrarix.smart.billcenter.data.ReconciliationV2ToPay
import com.ralrarix.smart.billcenter.repository.BillPayRepository

class BillPayViewModel(repository: BillPayRepository) : BaseViewModel<BillPayRepository>(repository) {
    val reconciliationV2ToPay = MutableLiveData<Boolean>()
    val reconciliationV2ToPayError = MutableLiveData<String>()
    val beOverdue = MutableLiveData<Boolean>()
    val password = MutableLiveData<String>()
    val cardNo = MutableLiveData<String>()
    val accountBindDetail = MutableLiveData<AccountBindDetailResult?>()


    /**
     * Icon, message and title are resolved from BaseApplication at construction, so they reflect
     * the locale active then.
     */
    val accountNoPermissionPageInfo =
        ErrorPageInfo(
            iconDrawable = ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.adapter_common_going_icon),
            msg = BaseApplication.getInstance().getString(R.string.adapter_wait_for),
            title = BaseApplication.getInstance().getString(R.string.bill_center_business_statement)

        )


    val netErrorPageInfo =
        ErrorPageInfo(
            iconDrawable = ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.adapter_icon_page_empty),
            msg = BaseApplication.getInstance().getString(R.string.http_network_error),
            title = BaseApplication.getInstance().getString(R.string.bill_center_business_statement)
        )

    /**
     * Posts true only when DataConvert reports a successful payment; any other result, including a
     * network error, posts false together with a message.
     */
    fun reconciliationV2ToPay(paramId: String, pwd: String) {
        launch {
            baseRepository.payReconciliationV2ToPay(
                ReconciliationV2ToPay(paramId, pwd),
            )
                .onSuccess {
                    val convertReconciliationV2ToPay = DataConvert.convertReconciliationV2ToPay(it)
                    if (convertReconciliationV2ToPay) {
                        reconciliationV2ToPay.value = convertReconciliationV2ToPay
                    } else {
                        reconciliationV2ToPay.value = false
                        // payMsg comes from the response and may be null, in which case observers
                        // receive a null error text.
                        reconciliationV2ToPayError.value = it?.payMsg
                    }

                }.onError {
                    reconciliationV2ToPay.value = false
                    reconciliationV2ToPayError.value = it
                }
        }
    }

    /**
     * The overdue request pairs the logged-in user's pin with paramId; failures reuse the payment
     * error LiveData, so its observers cannot tell which request failed.
     */
    fun reconciliationBeOverdue(paramId: String) {
        launch {
            baseRepository.reconciliationBeOverdue(
                ReconciliationBeOverdue(
                    LoginProvider.getInstance(
                        BaseApplication.getInstance()
                    ).pin, paramId
                )
            )
                .onSuccess {
                    beOverdue.value = DataConvert.convertReconciliationBeOverdue(it)
                }.onError {
                    reconciliationV2ToPayError.value = it
                }
        }
    }

    fun queryAccountMainCard() {
        launch {
            baseRepository.accountMainCard(
                AccountParam(
                    marketId = LoginProvider.getInstance(BaseApplication.getInstance()).marketId,
                    accountId = LoginProvider.getInstance(BaseApplication.getInstance()).bindingAccountId
                )
            )
                .onSuccessSuspend {
                    // onSuccessSuspend is used here rather than onSuccess, so the conversion runs
                    // inside the suspending success handler.
                    cardNo.value = DataConvert.convertOrderBankCardList(it)
                }.onError {
                    errorMsg.value = it
                }
        }
    }

    fun queryAccountBindDetail() {
        // Clearing errorPage first stops a previous network error page from staying visible while
        // the new request runs.
        errorPage.value = null
        launch {
            baseRepository.accountBindDetail(
                AccountBindDetail(
                    marketId = LoginProvider.getInstance(BaseApplication.getInstance()).marketId,
                    accountId = LoginProvider.getInstance(BaseApplication.getInstance()).bindingAccountId
                )
            )
                .onSuccess {
                    // Without an account type or with a state other than "1" the account is marked as "error"
                    if (it?.accountType.isNullOrBlank() || it?.accountState != "1") {
                        // The response is changed in place before it is published; for example, a
                        // type "A" with state "0" becomes type "error". A null response skips this
                        // and posts null.
                        it?.accountType = "error"
                    }
                    accountBindDetail.value = it
                }.onError {
                    // A failed request shows the network error page, not a toast-style errorMsg.
                    errorPage.value = netErrorPageInfo
                }
        }
    }


}
