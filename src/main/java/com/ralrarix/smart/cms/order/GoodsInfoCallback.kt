/*
 * Receives the goods info loaded for a conversion id; the list may be null.
 */
package com.ralrarix.smart.cms.order

import com.ralrarix.smart.adapter.data.GoodsInfo

interface GoodsInfoCallback {
    fun onGoodsLoaded(conversionId: Int, data: List<GoodsInfo>?)
}
