/*
 * Loads a paged order list for one order state and publishes every result, success or failure, as
 * an OrderPageInfo on newAfterSaleListPage. initParam must run first, because it stores the
 * OrderParamInfo and builds the lateinit requestParam that later calls change in place. Each load
 * first copies the chosen card numbers into requestParam, then either emits a result at once for
 * the settled state or fetches through the repository. The refresh methods restart at page 1,
 * while plain loadData continues from the page after the last non-empty one.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.adapter.dataprovider.CharacterType
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.repository.OrderRepository
import com.ralrarix.smart.buyer.order.data.DataConvert
import com.ralrarix.smart.buyer.order.data.OrderListParam
import com.ralrarix.smart.buyer.order.data.OrderListTabBean
import com.ralrarix.smart.buyer.order.data.OrderPageInfo
import com.ralrarix.smart.buyer.order.data.OrderParamInfo

class OrderListFragmentViewModel(buyerAfterBuyRepository: OrderRepository) :
    BaseViewModel<OrderRepository>(buyerAfterBuyRepository) {

    /**
     * Kept so each load can re-read the selected cards and accountIsBuyer can check the character
     * type; it is null until initParam runs, and stays null if null is passed.
     */
    private var orderParamInfo: OrderParamInfo? = null
    lateinit var requestParam: OrderListParam

    val emptyPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.buyer_order_ic_empty_list),
        BaseApplication.instance.getString(R.string.buyer_order_order_list_is_null)
    )

    /**
     * Its retry button calls refreshData, so a network failure is retried from the first page.
     */
    val errorPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.base_widget_ic_net_error),
        BaseApplication.instance.getString(R.string.http_network_error_reconnect),
        BaseApplication.instance.getString(R.string.http_reconnect),
        btnClick = View.OnClickListener { refreshData() }
    )

    val toBillCenterClickEvent = MutableLiveData<Boolean>()
    /**
     * Its button only sets toBillCenterClickEvent to true; the navigation is left to whatever
     * observes that LiveData.
     */
    val toBillCenterPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.adapter_icon_page_empty),
        BaseApplication.instance.getString(R.string.buyer_order_see_at_bill_center),
        BaseApplication.instance.getString(R.string.buyer_order_to_go_bill_center),
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.base_widget_bg_buyer_enterbtn_clickable),
        btnClick = View.OnClickListener { toBillCenterClickEvent.value = true }
    )

    val emptyPageInfoData = MutableLiveData<ErrorPageInfo>(emptyPageInfo)

    val newAfterSaleListPage = MutableLiveData<OrderPageInfo>()

    /**
     * Reading requestParam before this call throws UninitializedPropertyAccessException, since it
     * is lateinit.
     */
    fun initParam(orderState: Int, orderParamInfo: OrderParamInfo?) {
        this.orderParamInfo = orderParamInfo
        requestParam = OrderListParam(
            LoginProvider.getInstance(BaseApplication.instance).marketId.toString(),
            orderParamInfo?.let { it.characterType },
            LoginProvider.getInstance(BaseApplication.instance).bindingAccountId,
            null,
            orderState,
            1,
            20
        )
    }

    fun refreshData() {
        requestParam.pageNo = 1
        loadData()
    }

    /**
     * The scrollType 1 here and 2 in refreshDataScrollLast is only passed through into the emitted
     * OrderPageInfo; plain loads pass 0.
     */
    fun refreshDataScrollFirst() {
        requestParam.pageNo = 1
        loadData(1)
    }

    fun refreshDataScrollLast() {
        requestParam.pageNo = 1
        loadData(2)
    }

    fun loadData(scrollType: Int = 0) {
        reSetRequestParam()
        // Order state 4 shows the empty page without a request
        if (requestParam.orderState == OrderListTabBean.STATE_SETTLED) {
            newAfterSaleListPage.value = OrderPageInfo(
                null,
                orderState = requestParam.orderState,
                page = 1,
                scrollType = scrollType,
                isError = true
            )
            return
        }

        launch {
            val response = baseRepository.fetchOrderList(requestParam)
            response.onSuccessSuspend {
                newAfterSaleListPage.value = DataConvert.convertOrderPageData(requestParam.orderState, requestParam.pageNo, scrollType, it)
                // The page counter advances only when the page had content, so after pages 1 and 2
                // return orders the next call asks for page 3, while an empty or null page repeats
                // the same number.
                if (it?.content?.isNotEmpty() == true) {
                    requestParam.pageNo++
                }
            }.onError {
                // A failure emits no data but carries the page number that failed, and pageNo is
                // left unchanged, so the next load asks for that page again.
                newAfterSaleListPage.value = OrderPageInfo(
                    null,
                    orderState = requestParam.orderState, page = requestParam.pageNo,
                    scrollType = scrollType, isError = true
                )
            }
        }
    }

    /**
     * Rebuilt from scratch on every load, so deselected cards drop out; a null orderParamInfo or
     * card list yields an empty cardNos list, and an isChoose of null counts as not chosen.
     */
    private fun reSetRequestParam() {
        val cardNos = arrayListOf<String>()

        orderParamInfo?.allCardInfoList?.value?.forEach {
            if (it.isChoose.get() == true) {
                cardNos.add(it.cardNo)
            }
        }

        requestParam.cardNos = cardNos
    }

    fun accountIsBuyer(): Boolean {
        return CharacterType.BUYER.type == orderParamInfo?.characterType
    }
}
