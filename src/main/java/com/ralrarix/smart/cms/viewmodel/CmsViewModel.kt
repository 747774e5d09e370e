/*
 * Serves CMS data to views through LiveData. Each public query method launches repository work,
 * turns the result into GoodsInfo lists or an order page, and posts it to a matching LiveData.
 * Failures go to errorMsg, except recommendations, which report to recommendListError. The sku
 * detail query feeds goodsInfoDialog and remembers the shown item in skuBuyReal, so a later query
 * for the same sku at the same position keeps the quantity already entered.
 */
package com.ralrarix.smart.cms.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.data.GoodsInfo
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.cms.data.BuyOftenPageRequest
import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.data.Page
import com.ralrarix.smart.cms.data.PageRequest
import com.ralrarix.smart.cms.data.QuerySkuDetailBean
import com.ralrarix.smart.cms.data.QuerySkuDetailParam
import com.ralrarix.smart.cms.data.SkuIdListRequest
import com.ralrarix.smart.cms.data.convertGoods
import com.ralrarix.smart.cms.data.convertOrder
import com.ralrarix.smart.cms.data2.CmsRepository

class CmsViewModel(
    cmsRepository: CmsRepository,
) : BaseViewModel<CmsRepository>(cmsRepository) {

    val orderList = MutableLiveData<Page<OrderNewVO>>()

    val buyOften = MutableLiveData<List<GoodsInfo>?>()
    val recommendList = MutableLiveData<List<GoodsInfo>?>()
    val recommendListError = MutableLiveData<String>()

    val querySkuDetailData = MutableLiveData<GoodsInfo>()
    val goodsInfoDialog = MutableLiveData<GoodsInfo?>()

    /**
     * Last item posted to goodsInfoDialog; only querySkuDetailConvert reads it, to carry its
     * entered quantity into a new dialog item.
     */
    private val skuBuyReal = ObservableField<GoodsInfo?>()

    private fun querySkuDetailConvert(querySkuDetail: QuerySkuDetailBean?): GoodsInfo? {
        return if (querySkuDetail == null || querySkuDetail.skuId == null) {
            null
        } else {
            // The default quantity is startBuyNum, or 0 when absent; for example startBuyNum 5
            // gives 5 unless the remembered entry matches.
            var inputBuyNum = querySkuDetail.startBuyNum?.toInt() ?: 0
            // Keep the quantity already entered for the same sku at the same position
            if (querySkuDetail.skuId == skuBuyReal.get()?.skuId
                && querySkuDetail.position == skuBuyReal.get()?.position
            ) {
                // Text that doesn't parse as an Int, such as an empty field, leaves the start
                // quantity in place.
                skuBuyReal.get()?.skuBuyRealNum?.get()?.toIntOrNull()?.let {
                    inputBuyNum = it
                }
            }
            GoodsInfo(
                position = querySkuDetail.position,
                shopId = null,
                shopLogoUrl = null,
                shopName = querySkuDetail.shopName,
                skuImgUrl = querySkuDetail.fullLogoUri,
                skuName = querySkuDetail.skuName,
                skuBuyLimit = querySkuDetail.startBuyNum?.toInt() ?: 1,
                skuHasStock = querySkuDetail.wareInStock == 1,
                skuPrice = querySkuDetail.jdPrice,
                skuUnit = querySkuDetail.unit,
                categoryId = null,
                skuId = querySkuDetail.skuId,
                skuBuyRealNum = ObservableField(inputBuyNum.toString())
            )
        }
    }


    fun getOrderList(pageRequest: PageRequest) {
        launch {
            baseRepository.queryPage(pageRequest).onSuccess {
                orderList.value = convertOrder(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    fun skuIdListPage(pageRequest: BuyOftenPageRequest) {
        val login = LoginProvider.getInstance(BaseApplication.getInstance()).isLogin
        // Logged-out users get an empty list at once, with no request made.
        if (!login) {
            buyOften.value = ArrayList()
        } else {
            launch {
                baseRepository.queryBuyOftenPage(pageRequest).onSuccess {
                    // A null page posts null, which observers see differently from the empty list
                    // posted when logged out.
                    buyOften.value = if (it != null) convertGoods(it.content) else null
                }.onError {
                    errorMsg.value = it
                }
            }
        }
    }

    /**
     * Unlike the buy-often overload, failures here go to recommendListError rather than errorMsg.
     */
    fun skuIdListPage(skuIdListRequest: SkuIdListRequest) {
        launch {
            baseRepository.querySkuIdList(skuIdListRequest).onSuccess {
                recommendList.value = if (it != null) convertGoods(it.content) else null
            }.onError {
                recommendListError.value = it
            }
        }
    }

    fun querySkuDetail(position: Int, wareId: Long) {
        launch {
            baseRepository.querySkuDetail(QuerySkuDetailParam(skuId = wareId)).onSuccess {
                if (it != null) {
                    // Position is set before conversion so the same-position check in
                    // querySkuDetailConvert can match it.
                    it.position = position
                    goodsInfoDialog.value = querySkuDetailConvert(it)
                    // Stored only after conversion, so that conversion compared against the
                    // previous item; a bean without skuId converts to null and clears the
                    // remembered item.
                    skuBuyReal.set(goodsInfoDialog.value)
                }
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
