/*
 * Queries goods by SKU ids without a return value, so results can only arrive through the
 * GoodsInfoCallback.
 */
package com.ralrarix.smart.cms.order

import java.util.ArrayList

interface GoodsQueryApi {
    fun queryGoods(
        conversionId: Int,
        skuIds: ArrayList<String>,
        isRefresh: Boolean,
        needPrice: Boolean,
        callback: GoodsInfoCallback
    )
}
