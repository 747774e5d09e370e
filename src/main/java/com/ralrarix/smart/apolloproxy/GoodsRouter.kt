package com.ralrarix.smart.apolloproxy

import android.content.Context
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.weltetia.amon.router.JDRouter

/**
 * Opens a goods item's page from the buyer's lists (search results, shops): the goods page is the
 * apollo's, reached through its navigator service at /apollo/uiJump. Nothing opens while no
 * navigator is registered.
 */
object GoodsRouter {

    fun openGoods(context: Context, wareId: String) {
        JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")?.jumpToOrderDetail(context, wareId)
    }
}
