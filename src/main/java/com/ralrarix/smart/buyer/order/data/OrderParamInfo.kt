/*
 * Pairs a character type with a LiveData list of bank card info.
 */
package com.ralrarix.smart.buyer.order.data

import androidx.lifecycle.MutableLiveData

data class OrderParamInfo(
        var characterType: String?,
        var allCardInfoList : MutableLiveData<ArrayList<BankCardInfo>>
)
