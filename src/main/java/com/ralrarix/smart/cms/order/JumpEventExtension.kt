/*
 * Handles CMS track events by reading the "jumpType" property and opening the matching screen
 * through JDRouter. Targets are a category page, SKU detail through the OrderNavigator service,
 * search, three kinds of web page, and a shop. Properties are read with safe casts, so a missing
 * or wrongly typed value becomes null instead of throwing. An unmatched jump type leads to no
 * navigation. Each private helper builds its own Bundle before navigating.
 */
package com.ralrarix.smart.cms.order

import android.content.Context
import android.os.Bundle
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.weltetia.amon.router.JDRouter
import jd.cdyjy.market.cms.BaseExtension
import jd.cdyjy.market.cms.api.EventType

class JumpEventExtension : BaseExtension() {

    override fun onTrackEvent(context: Context, eventType: EventType, properties: Map<String, Any>) {
        super.onTrackEvent(context, eventType, properties)
        // Writes to standard output with print, so no newline is added between events.
        System.out.print("extension  ${eventType} ${properties}")

        // The subject is Any?, and only String values equal to a branch literal match; a missing
        // jumpType matches nothing.
        when(properties["jumpType"]) {

            // Jump the specific categories
            "categoryJump" -> {
                val first = properties["firstCategoryId"] as? String
                val second = properties["secondCategoryId"] as? String
                val third = properties["thirdCategoryId"] as? String

                // Handle the default category
                if (first == "all_categorys" || second == "all_categorys" || third == "all_categorys") {
                    navigateToCategory(context, 0)
                }
            }

            // jump first category
            "firstCategoryJump" -> {

                val firstId = properties["firstCategoryId"] as? String

                if (!firstId.isNullOrEmpty()) {
                    when (firstId) {
                        "all_categorys" -> navigateToCategory(context, 0)
                        // Handle other first categories
                        else -> try {
                            // toLong turns "345" into 345L. A value like "12a" throws
                            // NumberFormatException, which is caught and printed, so no page
                            // opens.
                            navigateToCategory(context, firstId.toLong()) }
                        catch (e: Exception){ e.printStackTrace() }
                    }
                }
            }

            //jump product detail
            "apl_productDetail" -> (properties["skuid1"] as? String)?.let { sku ->
               navigateToSku(context, sku)
            }

            // set different params to jump the different target page
            "sznp_jump_native_router" -> {
                // Only the "search" value is routed; any other or missing params value leads to no
                // navigation.
                when (properties["params"] as? String) {
                    "search" -> {
                        // Jump to search page
                        navigateToSearch(context)
                    }
                }
            }

            //jump h5,
            "sznp_jump_h5" -> {
                //url
                val url = properties["destUrl"] as? String
                // A missing destUrl is still put as a null "url" extra; this page is opened with
                // needLoginState "1".
                val bundle = Bundle().apply {
                    putString("url", url)
                    putString("needLoginState", "1")
                }
                JDRouter.build(context, "/common/JDWebBaseShowTitleActivity")
                    .putExtras(bundle)
                    .navigation()
            }

            // jump h5 with share params
            "sznp_jump_h5_share" -> {
                //url
                val destUrl = properties["destUrl"] as? String

                //share params
                val shareTitle = properties["shareTitle"] as? String
                val shareDes = properties["shareDes"] as? String

                // The same destUrl goes in under both "url" and "destUrl", next to the share title
                // and description.
                val bundle = Bundle().apply {
                    putString("url", destUrl)
                    putString("needLoginState", "1")
                    putString("titleRightType", "share")
                    putString("destUrl", destUrl)
                    putString("shareTitle", shareTitle)
                    putString("shareDes", shareDes)
                }
                JDRouter.build(context, "/buyer/RightTitleWebActivity")
                    .putExtras(bundle)
                    .navigation()
            }

            "sznp_jump_h5_nav" -> {
                //url
                val url = properties["destUrl"] as? String
                val showNav = properties["showNav"] as? String

                // A showNav of exactly "0" selects WebViewActivity. Any other value, including a
                // missing one, selects JDWebBaseShowTitleActivity.
                val showNavBar = when {
                    showNav == "0" -> true
                    else -> false
                }

                val bundle = Bundle().apply {
                    putString("url", url)
                    // Unlike the other two web branches, this one passes needLoginState "0".
                    putString("needLoginState", "0")
                }

                JDRouter.build(context, when {
                    showNavBar -> "/common/WebViewActivity"
                    else -> "/common/JDWebBaseShowTitleActivity"
                })
                    .putExtras(bundle)
                    .navigation()
            }

            "sznp_jump_shop" -> {
                val shopId = properties["shopId"]
                val vendor = properties["venderId"]
                val bundle = Bundle().apply {
                    // Takes a Number or a numeric string: 1001 or "1001" gives 1001L, and 12.7 is
                    // truncated to 12. "abc" or a missing value leaves the key out of the bundle.
                    shopId?.let { (it as? Number)?.toLong() ?: it.toString().toLongOrNull() }?.let { putLong("shop_id", it) }
                    vendor?.let { (it as? Number)?.toLong() ?: it.toString().toLongOrNull() }?.let { putLong("vendor_id", it) }
                }
                JDRouter.build(context, "/buyer/ShopActivity")
                    .putExtras(bundle)
                    .navigation()
            }
        }

    }

    /**
     * Jump to specific category
     */
    private fun navigateToCategory(context: Context, cid: Long) {
        // The id is passed as a Long; 0 is used for the all-categories case.
        val bundle = Bundle().apply { putLong("categoryId", cid) }

        JDRouter.build(context, "/buyer/CategoryActivity")
            .putExtras(bundle)
            .navigation()
    }


    private fun navigateToSku(context: Context, sku: String) {
        // If no OrderNavigator is registered at this path, getService yields null and the safe
        // call does nothing.
        JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")?.jumpToOrderDetail(context, sku)
    }

    private fun navigateToSearch(context: Context) {
        val bundle = Bundle().apply {
            // The search screen receives fragment_type as the string "1".
            putString("fragment_type", "1")
        }

        JDRouter.build(context, "/buyer/SearchActivity")
            .putExtras(bundle)
            .navigation()
    }

}
