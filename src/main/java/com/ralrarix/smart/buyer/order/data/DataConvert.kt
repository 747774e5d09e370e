/*
 * Prepares server responses for the buyer order screens, doing the work on Dispatchers.Default so
 * callers suspend while it runs. Order pages are stamped with the requested state and scroll type
 * and given an observable item list. Bank cards are all marked chosen. Order details are rebuilt
 * with blank text replaced by a dash through getDefaultText.
 */
package com.ralrarix.smart.buyer.order.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state, so its functions can be called in any order and from any coroutine.
 */
object DataConvert {

    /**
     * 转换订单列表请求回来的数据
     */
    suspend fun convertOrderPageData(
        orderState: Int,
        page: Int,
        scrollType: Int,
        it: OrderPageInfo?
    ): OrderPageInfo? {
        // When the response exists, the same instance is changed and returned rather than copied.
        return withContext(Dispatchers.Default) {
            if (it != null) {
                val content = ObservableArrayList<OrderContent>()
                // Each item's orderState is overwritten with the requested one. A null content
                // list leaves observableContent empty but not null.
                it.content?.forEach { item ->
                    item.orderState = orderState
                    content.add(item)
                }
                it.orderState = orderState
                it.observableContent = content
                it.scrollType = scrollType
                // The page argument is not applied here; the response keeps whatever page value it
                // came with.
                return@withContext it;
            } else {
                // With no response, a placeholder still carries page, orderState and scrollType,
                // but its content is null and observableContent is not set.
                return@withContext OrderPageInfo(
                    content = null,
                    page = page,
                    orderState = orderState,
                    scrollType = scrollType
                );
            }
        }
    }

    /**
     * A null list is returned as null; otherwise the same list comes back with its items changed.
     */
    suspend fun convertOrderBankCardList(response: ArrayList<BankCardInfo>?): ArrayList<BankCardInfo>? {
        return withContext(Dispatchers.Default) {
            val result: ArrayList<BankCardInfo>? = response
            if (result != null) {
                result.forEach {
                    // Every card gets a fresh ObservableField set to true, replacing any earlier
                    // field, so earlier observers of it stop receiving updates.
                    it.isChoose = ObservableField(true)
                }
            }
            return@withContext result
        }
    }


    /**
     * 处理有可能会出现空值的结果。
     *
     * 规则：如果请求回来的结果等于null或者为空（isBlank()）则放回 "-"
     */
    suspend fun convertOrderDetailInfo(
        it: OrderDetailInfo?,
        characterType: String?
    ): OrderDetailInfo {
        return withContext(Dispatchers.Default) {
            // A new object is built even for null input. Text fields fall back to "-", detectState
            // falls back to -1, and detectType, meteringMode, orderState and payType stay
            // nullable. characterType is taken from the argument, not from the response.
            OrderDetailInfo(
                buyerActualAmount = getDefaultText(
                    it?.buyerActualAmount
                ),
                buyerCardNo = getDefaultText(
                    it?.buyerCardNo
                ),
                buyerName = getDefaultText(
                    it?.buyerName
                ),
                buyerPoundage = getDefaultText(
                    it?.buyerPoundage
                ),
                detectState = it?.detectState ?: -1,
                detectStateDesc = getDefaultText(
                    it?.detectStateDesc
                ),
                detectType = it?.detectType,
                detectTypeDesc = getDefaultText(
                    it?.detectTypeDesc
                ),
                frozenAmount = getDefaultText(
                    it?.frozenAmount
                ),
                goodsAmount = getDefaultText(
                    it?.goodsAmount
                ),
                goodsName = getDefaultText(it?.goodsName),
                goodsOriginCityName = getDefaultText(
                    it?.goodsOriginCityName
                ),
                meteringMode = it?.meteringMode,
                meteringModeDesc = getDefaultText(
                    it?.meteringModeDesc
                ),
                modifiedTime = getDefaultText(
                    it?.modifiedTime
                ),
                netWeight = getDefaultText(
                    it?.netWeight
                ),
                orderNo = getDefaultText(it?.orderNo),
                orderState = it?.orderState,
                orderStateDesc = getDefaultText(
                    it?.orderStateDesc
                ),
                payType = it?.payType,
                payTypeDesc = getDefaultText(
                    it?.payTypeDesc
                ),
                pdResult = getDefaultText(it?.pdResult),
                refundAmount = getDefaultText(
                    it?.refundAmount
                ),
                roughWeight = getDefaultText(
                    it?.roughWeight
                ),
                sellerCardNo = getDefaultText(
                    it?.sellerCardNo
                ),
                sellerName = getDefaultText(it?.sellerName),
                sellerPoundage = getDefaultText(
                    it?.sellerPoundage
                ),
                serialNo = getDefaultText(it?.serialNo),
                tareWeight = getDefaultText(it?.tareWeight),
                unitAmount = getDefaultText(
                    it?.unitAmount
                ),
                unitPrice = getDefaultText(it?.unitPrice),
                unitWeight = getDefaultText(it?.unitWeight),
                weighingSerialNo = getDefaultText(
                    it?.weighingSerialNo
                ),
                tradeTypeName = getDefaultText(
                    it?.tradeTypeName
                ),
                characterType = characterType
            )
        }
    }

    /**
     * isBlank also catches whitespace. For example, null gives "-", "  " gives "-", and "0" stays
     * "0".
     */
    fun getDefaultText(str: String?): String {
        if (str == null || str.isBlank()) {
            return "-"
        }
        return str
    }

}
