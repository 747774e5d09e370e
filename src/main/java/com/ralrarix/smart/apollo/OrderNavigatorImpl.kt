package com.ralrarix.smart.apollo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralrarix.smart.adapter.data.ProductParam
import com.ralrarix.smart.adapter.dataprovider.CharacterType
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.buyer.order.ui.BuyerOrderListParentFragment
import com.ralrarix.smart.buyer.order.ui.OrderDetailActivity
import com.weltetia.amon.router.JDRouter

/**
 * The order pages behind /apollo/uiJump (links, pushes, web pages and the home widgets open them
 * through it). The router keeps one instance, so it holds no state.
 */
class OrderNavigatorImpl : OrderNavigator {

    override fun jumpToProductList(context: Context, cart: Int, selectParams: ArrayList<ProductParam>) {
        // No settlement screen for the chosen goods is in the app, so nothing opens.
    }

    /** The buyer's orders: the /order/list page of the main screen. */
    override fun jumpToOrderList(context: Context, states: String) {
        val bundle = Bundle()
        bundle.putString("tab_position", "/order/list")
        bundle.putString("states", states)
        JDRouter.build(context, "/main/MainActivity").withExtras(bundle).navigation()
    }

    override fun jumpToOrderDetail(context: Context, orderId: String?) {
        jumpToOrderDetail(context, orderId, "")
    }

    /** Opens the order's detail as the order list does, for the signed-in role; extra names the source page. */
    override fun jumpToOrderDetail(context: Context, orderId: String?, extra: String) {
        val characterType = if (LoginProvider.getInstance(context).isBuyerRole) CharacterType.BUYER.type else CharacterType.SELLER.type
        OrderDetailActivity.OrderDetailLauncher.start(context, characterType, orderId)
    }

    override fun createFragment(activity: Activity): Fragment = BuyerOrderListParentFragment()
}
