/*
 * Turns API data into list rows: convertOrder tags orders or inserts a placeholder, and
 * convertGoods maps buy-often SKUs to positioned GoodsInfo.
 */
package com.ralrarix.smart.cms.data

import androidx.databinding.ObservableField

import com.ralrarix.smart.adapter.data.GoodsInfo

import java.util.ArrayList

internal fun convertOrder(data: Page<OrderNewVO>?): Page<OrderNewVO> {
    data?.let {
        if (it.totalElements > 0) {
            for (index in it.content) {
                // The type comes from the page total: totalElements 1 gives type 1, any larger
                // total gives type 2 to every order.
                if (it.totalElements == 1L) index.itemType = 1
                else index.itemType = 2
            }
        } else {
            // A total of zero or less replaces content with one order holding one blank item,
            // keeping a single row.
            val itemList: MutableList<OrderItemNewVO> = ArrayList()
            itemList.add(OrderItemNewVO())
            val orderNewVO = OrderNewVO()
            orderNewVO.orderItems = itemList
            val contentList: MutableList<OrderNewVO> = ArrayList()
            contentList.add(orderNewVO)
            it.content = contentList
        }
    }
    // A null page skips let and throws here.
    return data!!
}

internal fun convertGoods(element: List<BuyOftenSkuInfoVO>): List<GoodsInfo> {
    val goodsInfo: MutableList<GoodsInfo> = arrayListOf()
    // Positions count from 0; skuBuyRealNum starts as skuBuyLimit text, so limit 5 gives "5".
    element.forEachIndexed { index, element ->
        goodsInfo.add(
            GoodsInfo(
                position = index,
                shopId = element.shopId,
                shopLogoUrl = element.shopLogoUrl,
                shopName = element.shopName,

                skuBuyCount = element.skuBuyCount,
                skuBuyLimit = element.skuBuyLimit,
                skuHasStock = element.skuHasStock,
                skuId = element.skuId,
                skuImgUrl = element.skuImgUrl,
                skuName = element.skuName,
                skuPrice = element.skuPrice,
                skuUnit = element.skuUnit,
                categoryId = element.categoryId,
                skuBuyRealNum = ObservableField<String>(element.skuBuyLimit.toString())
            )
        )
    }
    return goodsInfo
}
