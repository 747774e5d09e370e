/*
 * One product or sku row. Every field except categories has a default, and RMBSymbol defaults to a
 * fixed currency character.
 */
package com.ralrarix.smart.buyer.shop.data

data class GoodsDataItemBean(
    val threeCidNameList: ArrayList<ThreeCategory>?,
    val productName: String? = null,
    val imgUrl: String? = null,
    val promotionPrice: String? = null,
    val productUint: String? = null,
    val price: String? = null,
    val wareId: Long? = null,
    val wareInStock: Long? = null,
    val RMBSymbol: String = "\uffe5"
)
