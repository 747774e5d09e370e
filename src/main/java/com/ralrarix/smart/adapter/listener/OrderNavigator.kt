/*
 * Navigation contract for product lists, order lists and order details, plus creating a Fragment
 * for an activity. The second jumpToOrderDetail overload adds an extra string that defaults to
 * empty.
 */
package com.ralrarix.smart.adapter.listener

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.ralrarix.smart.adapter.data.ProductParam

interface OrderNavigator {

    fun jumpToProductList(context: Context, cart: Int, selectParams: ArrayList<ProductParam>)

    fun jumpToOrderList(context: Context, states: String)

    fun jumpToOrderDetail(context: Context, orderId: String?)

    fun jumpToOrderDetail(context: Context, orderId: String?, extra: String = "")

    fun createFragment(activity: Activity): Fragment
}
