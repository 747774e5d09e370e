/*
 * Holds one product row built by DataConvert; prices are strings so placeholder text can stand in
 * for non-positive amounts, and RMBSymbol defaults to ￥.
 */
package com.ralrarix.smart.search.data

data class GoodsDataItemBean(
        // 三级分类列表，null when searching by shop
        val threeCidNameList: ArrayList<ThreeCategory>?,
        val productName: String? = null,
        val imgUrl: String? = null,
        val promotionPrice: String? = null,

        val productUint: String? = null,

        val price: String? = null,

        val wareId: Long? = null,

        val wareInStock: Long? = null,

        // 货币符号
        val RMBSymbol: String = "￥"
)
