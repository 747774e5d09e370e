/*
 * Loads the details of one order. loadData builds a request from the logged-in account's market ID
 * and bound account ID plus the given character type and order ID. It fetches the order through
 * the repository inside launch, and on success converts the response with the same character type
 * and stores it in orderDetailInfo.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.order.repository.OrderRepository
import com.ralrarix.smart.buyer.order.data.AccountOrderInfoParam
import com.ralrarix.smart.buyer.order.data.DataConvert
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo

class OrderDetailViewModel(repository: OrderRepository) : BaseViewModel<OrderRepository>(repository) {


    val orderDetailInfo = MutableLiveData<OrderDetailInfo>()

    fun loadData(characterType: String?, orderId: String?) {

        launch {
            val accountOrderInfo = LoginProvider.getInstance(BaseApplication.instance)
            val param = AccountOrderInfoParam(
                marketId = accountOrderInfo.marketId,
                characterType = characterType,
                accountId = accountOrderInfo.bindingAccountId,
                orderId = orderId
            )
            val result = baseRepository.fetchOrderDetail(param)
            // Only the success branch is handled here, so a failed fetch leaves orderDetailInfo
            // unchanged.
            result.onSuccessSuspend {
                orderDetailInfo.value = DataConvert.convertOrderDetailInfo(it, characterType)
            }
        }

    }
}
