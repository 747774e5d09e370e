/*
 * Drives the buyer order-list screen: it loads the bound account's details, decides whether the
 * account may see orders, then loads its bank cards and finally the order tabs, publishing each
 * result through LiveData. initTabData runs these steps in sequence inside one coroutine and stops
 * at the first failure, setting the inherited errorPage instead. The loaded card list lives in
 * orderParamInfo and is later read by handleChoose. handleChoose only has cards to count after
 * initTabData has succeeded.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.repository.OrderRepository
import com.ralrarix.smart.buyer.order.data.AccountDetailInfo
import com.ralrarix.smart.buyer.order.data.AccountParam
import com.ralrarix.smart.buyer.order.data.BankCardInfo
import com.ralrarix.smart.buyer.order.data.DataConvert
import com.ralrarix.smart.buyer.order.data.OrderListTabBean
import com.ralrarix.smart.buyer.order.data.OrderParamInfo

class OrderListViewParentModel(
    orderRepository: OrderRepository
) : BaseViewModel<OrderRepository>(orderRepository) {

    /**
     * Holds the account type copied in during initTabData and the card list LiveData that
     * handleChoose counts.
     */
    val orderParamInfo: OrderParamInfo by lazy {
        OrderParamInfo(null, MutableLiveData())
    }

    val orderListTabInfo = MutableLiveData<ArrayList<OrderListTabBean>>()

    val accountTypeInfo = MutableLiveData<String?>()

    val chooseCardDesc = MutableLiveData<String>()

    /**
     * These error pages are built once, when the view model is created, from application
     * resources.
     */
    val accountErrorPageInfo = ErrorPageInfo(
        iconDrawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.adapter_icon_page_empty),
        msg = BaseApplication.instance.getString(R.string.buyer_order_account_money_fail),
        detailTitle = BaseApplication.instance.getString(R.string.adapter_platform_tips),
        detailText = BaseApplication.instance.getString(R.string.adapter_account_fail_detail)
    )

    val netErrorPageInfo = ErrorPageInfo(
        iconDrawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.adapter_icon_page_empty),
        msg = BaseApplication.instance.getString(R.string.http_network_error)
    )

    val accountNoPermissionPageInfo = ErrorPageInfo(
        iconDrawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.adapter_common_going_icon),
        msg = BaseApplication.instance.getString(R.string.adapter_wait_for)
    )

    /**
     * Every early return clears accountTypeInfo and the card list, so a failed reload does not
     * leave the previous account's data on screen.
     */
    fun initTabData() {
        launch {
            // Clears any earlier error before the reload starts.
            errorPage.value = null
            var accountDetailInfo = getAccountData()
            // A null result means the detail request did not succeed, so it is shown as a network
            // error.
            if (accountDetailInfo == null) {
                accountTypeInfo.value = null
                orderParamInfo.allCardInfoList.value = null
                errorPage.value = netErrorPageInfo
                return@launch
            }
            // Only a state of exactly 1 continues. Any other value shows the account failure page.
            if (accountDetailInfo.accountState != 1) {
                accountTypeInfo.value = null
                orderParamInfo.allCardInfoList.value = null
                errorPage.value = accountErrorPageInfo
                return@launch
            }

            if (accountDetailInfo.accountType.isNullOrBlank()) {
                accountTypeInfo.value = null
                orderParamInfo.allCardInfoList.value = null
                errorPage.value = accountErrorPageInfo
                return@launch
            }

            // The waiting page is checked only after the state and type checks have passed.
            if (accountDetailInfo.waitPage == true) {
                errorPage.value = accountNoPermissionPageInfo
                orderParamInfo.allCardInfoList.value = null
                accountTypeInfo.value = null
                return@launch
            }

            accountTypeInfo.value = accountDetailInfo.accountType
            orderParamInfo.characterType = accountTypeInfo.value
            orderParamInfo.allCardInfoList.value = getChooseBankCardList()
            val bankCardList = orderParamInfo.allCardInfoList.value
            // A null list means the card request failed. Tabs are fetched only when the cards
            // loaded.
            if (bankCardList == null) {
                errorPage.value = netErrorPageInfo
                return@launch
            }
            orderListTabInfo.value = baseRepository.getTabs()
        }
    }

    /**
     * Returns the converted list on success and null on error, so callers can tell a failure apart
     * from an empty list.
     */
    private suspend fun getChooseBankCardList(): ArrayList<BankCardInfo>? {
        var bankCardList: ArrayList<BankCardInfo>? = null
        baseRepository.fetchBankCards(
            AccountParam(
                marketId = LoginProvider.getInstance(BaseApplication.instance).marketId,
                accountId = LoginProvider.getInstance(BaseApplication.instance).bindingAccountId,
            )
        ).onSuccessSuspend {
            bankCardList = DataConvert.convertOrderBankCardList(it)
        }.onError {
            bankCardList = null
        }
        return bankCardList
    }

    /**
     * There is no error branch, so any non-success result leaves the value null.
     */
    private suspend fun getAccountData(): AccountDetailInfo? {
        var accountDetailInfo: AccountDetailInfo? = null
        baseRepository.fetchAccountDetail(
            AccountParam(
                marketId = LoginProvider.getInstance(BaseApplication.instance).marketId,
                accountId = LoginProvider.getInstance(BaseApplication.instance).bindingAccountId,
            )
        ).onSuccessSuspend {
            accountDetailInfo = it
        }
        return accountDetailInfo
    }

    /**
     * Counts the cards whose isChoose flag is true. For example, 3 of 5 chosen gives the "chosen"
     * text with arguments "3" and "5". When every card is chosen, including an empty list where 0
     * equals 0, it shows the "all" text. When the list is null, its size is null, which never
     * equals the count, so the text shows "0" and "0".
     */
    fun handleChoose() {
        var chooseCount = 0
        orderParamInfo.allCardInfoList.value?.forEach {
            if (it.isChoose.get() == true) {
                chooseCount++
            }
        }
        if (chooseCount == orderParamInfo.allCardInfoList.value?.size) {
            chooseCardDesc.value = BaseApplication.instance.getString(R.string.buyer_order_all)
        } else {
            chooseCardDesc.value = BaseApplication.instance.getString(
                R.string.buyer_order_readly_choose_bank,
                chooseCount.toString(), (orderParamInfo.allCardInfoList.value?.size ?: 0).toString()
            )
        }
    }

}
