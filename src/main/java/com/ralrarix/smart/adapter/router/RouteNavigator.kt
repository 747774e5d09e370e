/*
 * Sends a RouterInfo to a destination chosen by its type: 111 is an in-app route, 222 a web view,
 * and 333 a web view with a title bar. Any other type, or a null context or RouterInfo, does
 * nothing. In-app paths under /apollo go to the OrderNavigator service. Other in-app paths go
 * through JDRouter, with the params copied into a Bundle. Both web types fold the params into the
 * URL with buildUrl and pass the result as the "url" extra.
 */
package com.ralrarix.smart.adapter.router

import android.content.Context
import android.os.Bundle
import com.ralrarix.smart.adapter.dataprovider.AgreementHolder
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.base.common.log.LogUtils
import com.weltetia.amon.router.JDRouter
import java.io.Serializable

object RouteNavigator {

    fun navigate(context: Context?, b: RouterInfo?) {
        if (context == null || b == null) {
            return
        }
        // 111: in-app route, 222: web view, 333: web view with title bar
        when (b.type) {
            111 -> {
                if (b.url == "/main/MainActivity") {
                    // For the cart tab of the main screen, the nested cart path is published to
                    // AgreementHolder before navigating. The same params still travel in the
                    // Bundle built below.
                    if (b.params?.get("tab_position") == "/buyer/ShoppingCartListFragment") {
                        val path = b.params?.get("shopping_cart_nav_path") as? String
                        LogUtils.log("putValue->$path")
                        AgreementHolder.shoppingCartNavPath().value = path
                    }
                }

                // Only /apollo/order_detail is handled here. Any other /apollo path opens nothing.
                if (b.url.startsWith("/apollo")) {
                    if (b.url == "/apollo/order_detail") {
                        // A missing or non-String orderId becomes null instead of failing the
                        // cast.
                        val s = b.params?.get("orderId") as? String
                        JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            ?.jumpToOrderDetail(context, s)
                    }
                } else {
                    val bundle = Bundle()
                    b.params?.let { m ->
                        m.forEach {
                            // These checks don't exclude each other. Int, Long, String and Boolean
                            // values are also Serializable, so the same key is written twice with
                            // the same value. Null values, and values of any other
                            // non-Serializable type, are left out of the Bundle.
                            if (it.value is Int) {
                                bundle.putInt(it.key, it.value as Int)
                            }
                            if (it.value is Long) {
                                bundle.putLong(it.key, it.value as Long)
                            }
                            if (it.value is String) {
                                bundle.putString(it.key, it.value as String)
                            }
                            if (it.value is Serializable) {
                                bundle.putSerializable(it.key, it.value as Serializable)
                            }
                            if (it.value is Boolean) {
                                bundle.putBoolean(it.key, it.value as Boolean)
                            }
                        }
                    }

                    JDRouter
                        .build(context, b.url)
                        .putExtras(bundle)
                        .navigation()
                }
            }

            222 -> {
                val bundle = Bundle()
                bundle.putString("url", buildUrl(b.url, b.params))
                JDRouter.build(context, "/common/WebViewActivity")
                    .putExtras(bundle)
                    .navigation()
            }

            333 -> {
                val bundle = Bundle()
                bundle.putString("url", buildUrl(b.url, b.params))
                JDRouter.build(context, "/common/JDWebBaseShowTitleActivity")
                    .putExtras(bundle)
                    .navigation()
            }

        }
    }

    /**
     * Wraps each entry as a WebParam in map iteration order, and lets UrlRoutes build the final
     * URL. A null map passes an empty vararg.
     */
    private fun buildUrl(url: String, params: Map<String, *>?): String {
        val ps = arrayListOf<WebParam>()
        params?.forEach {
            ps.add(WebParam(it.key, it.value))
        }
        return UrlRoutes.buildUrl(url, *(ps.toTypedArray()))
    }
}
