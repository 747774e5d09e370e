/*
 * Opens the screen that matches a tapped push message. routeMessage parses the nested
 * android_extra_param JSON and drops the message when bisType is empty or when userType does not
 * match the current buyer or seller role. For the rest it picks a target by bisType. When
 * entranceMainTab is true, the target opens directly through a web view, RouteNavigator or a
 * JDRouter service. Otherwise the app restarts at /login/SplashActivity in a cleared task, and the
 * target is passed along as a "url" or "router_info" extra. Unless a branch returns early, the
 * message's msgId is then written to CounterHolder.cmsTextLiveData.
 */
package com.ralrarix.smart.adapter.push.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.ralrarix.smart.adapter.dataprovider.CounterHolder
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.adapter.listener.EventTracker
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.adapter.push.data.AndroidExtraParam
import com.ralrarix.smart.adapter.router.RouteNavigator
import com.ralrarix.smart.adapter.router.RouterInfo
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.push.data.PushEntityResult
import com.weltetia.amon.router.JDRouter

object PushRouter {

    fun routeMessage(context: Context, message: PushEntityResult) {
        // A null LiveData value counts as false, which sends every branch through the splash
        // route.
        val mainTab = LoginProvider.getInstance(context).entranceMainTab.value ?: false
        val bundle = Bundle()
        // This is null on a parse failure or a missing android_extra_param; then nothing is routed
        // and msgId is not published.
        val extraParam = try {
            val gson = Gson()
            message.extras?.android_extra_param?.let {
                gson.fromJson<AndroidExtraParam>(it, AndroidExtraParam::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (extraParam != null) {
            val bisType = extraParam.bisType
            if (bisType.isEmpty()) {
                return
            }
            //推送的用户类型需与当前角色一致
            if (("1" == extraParam.userType) != LoginProvider.getInstance(BaseApplication.instance).isBuyerRole) {
                return
            }
            // tab_position goes into every bundle handed to the splash route and into the bisType
            // "3" web view bundle; openWebView builds its own bundle, which does not carry it.
            bundle.putString("tab_position", if ("1" == extraParam.userType) "/buyer/MineFragment" else "/seller/MineFragment")
            when (bisType) {
                "1" -> {
                    // bisType "1" is handled only in the seller role; a buyer returns here without
                    // publishing msgId.
                    if (LoginProvider.getInstance(context).isBuyerRole) {
                        return
                    }
                    if (mainTab) {
                        // The direct route adds buyerPin through UrlRoutes.buildUrl, while the
                        // splash route below appends ?buyerPin= to the URL string itself.
                        openWebView(context, "${UrlRoutes.orderDetailUrl()}/${extraParam.bisId}", WebParam("buyerPin", extraParam.buyerPin))
                    } else {
                        bundle.putString("url", "${UrlRoutes.orderDetailUrl()}/${extraParam.bisId}?buyerPin=${extraParam.buyerPin}")
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
                "2" -> {
                    // A buyer gets the order detail through the OrderNavigator service or a
                    // type-111 RouterInfo whose map holds orderId. If the service is missing,
                    // nothing opens, but msgId is still published. A seller gets the same web
                    // order page as bisType "1".
                    if (LoginProvider.getInstance(context).isBuyerRole) {
                        if (mainTab) {
                            val service = JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            service?.jumpToOrderDetail(context, extraParam.bisId)
                        } else {
                            val map = HashMap<String, Any?>()
                            map["orderId"] = extraParam.bisId
                            bundle.putSerializable("router_info", RouterInfo(111, "/apollo/order_detail", map))
                            JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtras(bundle).navigation()
                        }
                    } else if (mainTab) {
                        openWebView(context, "${UrlRoutes.orderDetailUrl()}/${extraParam.bisId}", WebParam("buyerPin", extraParam.buyerPin))
                    } else {
                        bundle.putString("url", "${UrlRoutes.orderDetailUrl()}/${extraParam.bisId}?buyerPin=${extraParam.buyerPin}")
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
                "3" -> {
                    // The URL depends on the push's userType, which the role check above has
                    // already tied to the current role.
                    val url = if ("1" == extraParam.userType) {
                        UrlRoutes.buyerWebUrl()
                    } else {
                        UrlRoutes.sellerWebUrl()
                    }
                    if (mainTab) {
                        bundle.putString("url", url)
                        JDRouter.build(context, "/common/WebViewActivity").putExtras(bundle).navigation()
                    } else {
                        bundle.putString("url", url)
                        JDRouter.build(context, "/login/SplashActivity").putExtras(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                    }
                }
                "4" -> {
                    // bisType "4" always restarts through the splash screen, whatever mainTab is,
                    // and its extras hold only tab_position.
                    JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withExtras(bundle).navigation()
                }
                "6", "7" -> {
                    // Like bisType "1", this branch is seller-only, and a buyer returns without
                    // publishing msgId.
                    if (LoginProvider.getInstance(context).isBuyerRole) {
                        return
                    }
                    val provider = LoginProvider.getInstance(context)
                    if (mainTab) {
                        openWebView(
                            context,
                            UrlRoutes.marketUrl(),
                            WebParam("marketName", provider.sellerMarketName ?: ""),
                            WebParam("marketId", provider.sellerMarketId)
                        )
                    } else {
                        // The market name and id come from the logged-in seller's LoginProvider
                        // values, not from the push.
                        bundle.putString("url", "${UrlRoutes.marketUrl()}?marketName=${provider.sellerMarketName}&marketId=${provider.sellerMarketId}")
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
                "10" -> {
                    // The path follows the current role, and bisId goes in under order_id, not the
                    // orderId key that bisType "2" uses.
                    val path = if (LoginProvider.getInstance(context).isBuyerRole) "/buyer/AfterBuyDetailActivity" else "/seller/AfterBuyDetailActivity"
                    val map = HashMap<String, Any?>()
                    map["order_id"] = extraParam.bisId
                    val routerInfo = RouterInfo(111, path, map)
                    if (mainTab) {
                        RouteNavigator.navigate(context, routerInfo)
                    } else {
                        bundle.putSerializable("router_info", routerInfo)
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
                "14" -> {
                    val url = if (LoginProvider.getInstance(context).isBuyerRole) {
                        UrlRoutes.buyerAccountCenterUrl()
                    } else {
                        UrlRoutes.sellerAccountCenterUrl()
                    }
                    // The account-center event is tracked before navigation on both routes; a
                    // missing EventTracker service only skips the tracking.
                    val service = JDRouter.getService(EventTracker::class.java, "/user/AccountCenterMark")
                    service?.trackEvent(EventTracker.PUSH_TYPE)
                    if (mainTab) {
                        RouteNavigator.navigate(context, RouterInfo(222, url))
                    } else {
                        bundle.putSerializable("router_info", RouterInfo(222, url))
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
                "15" -> {
                    // No push fields are used here; only the binding screen is opened, as a
                    // type-111 RouterInfo.
                    val routerInfo = RouterInfo(111, "/accountbinding/AccountBindingActivity")
                    if (mainTab) {
                        RouteNavigator.navigate(context, routerInfo)
                    } else {
                        bundle.putSerializable("router_info", routerInfo)
                        JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(bundle).navigation()
                    }
                }
            }
            // This runs after every bisType that did not return early, including values that match
            // no branch.
            publishMsgId(message)
        }
    }

    /**
     * Joins url and params through UrlRoutes.buildUrl and opens /common/WebViewActivity in the
     * current task, without the splash restart.
     */
    private fun openWebView(context: Context, url: String, vararg params: WebParam) {
        val webViewUrl = UrlRoutes.buildUrl(url, *params)
        val bundle = Bundle()
        bundle.putString("url", webViewUrl)
        JDRouter.build(context, "/common/WebViewActivity").putExtras(bundle).navigation()
    }

    /**
     * 记录推送的msgId
     * */
    private fun publishMsgId(pushEntityResult: PushEntityResult) {
        // run executes only when extras is non-null, and the msgId, which may itself be null,
        // becomes the LiveData value. setValue requires the main thread.
        pushEntityResult.extras?.run {
            CounterHolder.cmsTextLiveData.value = msgId
        }
    }


}
