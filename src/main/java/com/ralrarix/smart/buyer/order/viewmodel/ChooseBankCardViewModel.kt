/*
 * Holds the card selection for the choose-card dialog. initData copies the incoming cards into an
 * observable list. After that, each change updates the chosen count and the select-all flag,
 * either by recounting or, for select-all, by setting both directly.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.order.repository.OrderRepository
import com.ralrarix.smart.buyer.order.data.BankCardInfo

class ChooseBankCardViewModel(repository: OrderRepository) :
    BaseViewModel<OrderRepository>(repository) {

    // 是否全选
    val isAllCheck = MutableLiveData<Boolean>(true)

    val uiCardData = MutableLiveData<ObservableArrayList<BankCardInfo>>()

    val choosedCountData = MutableLiveData<Int>()

    fun initData(
        cardNoList: ArrayList<BankCardInfo>?
    ) {
        // Each card is rebuilt with a new ObservableField, so ticking cards in the dialog leaves
        // the caller's objects unchanged. A null input leaves the list null.
        uiCardData.value = cardNoList?.run {
            ObservableArrayList<BankCardInfo>().apply {
                cardNoList.forEach {
                    add(
                        BankCardInfo(
                            it.cardNo,
                            it.cardState,
                            it.cardType,
                            ObservableField(it.isChoose.get())
                        )
                    )
                }
            }
        }
        reComputeChooseCount()

    }

    fun reComputeChooseCount() {
        var temp = 0
        uiCardData.value?.forEach {
            if (it.isChoose.get() == true) {
                temp++
            }
        }
        choosedCountData.value = temp
        // With a null list the size falls back to -1, so select-all becomes false, while an empty
        // list counts as all chosen. Example: 3 cards with 2 ticked give a count of 2 and false.
        isAllCheck.value = (temp == (uiCardData.value?.size ?: -1))
    }


    fun setAllBankCard(checkResult: Boolean) {
        uiCardData.value?.forEach {
            it.isChoose.set(checkResult)
        }

        if (checkResult) {
            // Writes only when the value changes, because setting a LiveData value notifies
            // observers even when it is equal.
            if (isAllCheck.value != true) {
                isAllCheck.value = true
            }
            choosedCountData.value = uiCardData.value?.size ?: 0
        } else {
            if (isAllCheck.value != false) {
                isAllCheck.value = false
            }
            choosedCountData.value = 0
        }
    }
}
