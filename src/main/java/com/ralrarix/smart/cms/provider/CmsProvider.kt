/*
 * Uses a ContentProvider's onCreate as a startup hook: when the provider is created it configures
 * the CMS SDK's network, image loading and jump-event extension, then maps component type keys to
 * widget classes. None of the data operations serve data: query, getType and insert return null,
 * and delete returns 0. The only working entry is update, which builds a UriMatcher for this
 * package's authority and runs the SDK setup again when the URI hits the "names" path. Other code
 * can therefore reconfigure the SDK through a content resolver update call.
 */
package com.ralrarix.smart.cms.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.cms.order.JumpEventExtension
import com.ralrarix.smart.cms.ui.widget.ProductDefWidget
import com.ralrarix.smart.cms.ui.widget.ProductTempWidget
import com.weltetia.wireless.cms.widget.carousel.CarouselWidget
import com.weltetia.wireless.cms.widget.image.ImageWidget
import com.weltetia.wireless.cms.widget.navigation.NavigationWidget
import com.weltetia.wireless.cms.widget.product.ProductWidget
import com.weltetia.wireless.cms.widget.text.TextWidget
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.NetConfig
import jd.cdyjy.market.cms.SdkConfig
import jd.cdyjy.market.cms.integration.colornet.ColorNetwork
import jd.cdyjy.market.cms.integration.glide.GlideLoader

class CmsProvider : ContentProvider() {

    private val uriMatcherFactory = UriMatcherFactory()

    /**
     * Lazy because context is null until the provider is attached; if it were still null here, the
     * authority would become just ".CmsProvider".
     */
    private val authority by lazy { "${context?.packageName.orEmpty()}.CmsProvider" }

    /**
     * Code returned by the matcher for the "names" path; update acts only on this code.
     */
    private val itemMatchCode = 1

    /**
     * Code for "name/#" URIs; update matches it but takes no action.
     */
    private val listMatchCode = 2

    override fun onCreate(): Boolean {
        // Returning true reports the provider as loaded; setup errors are not caught here.
        registerWidgets()
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // An update on the "names" path re-initializes the SDK
        when (uriMatcherFactory.createMatcher(authority, listMatchCode, itemMatchCode).match(uri)) {
            itemMatchCode -> {
                initSdk()
            }
        }
        return 0
    }

    private fun registerWidgets() {
        // initSdk runs before any register call. Each key is the component type string that is
        // paired with a widget class.
        initSdk()
        CMSSdk.register("textSlider", TextWidget::class.java)
        CMSSdk.register("singlePic", ImageWidget::class.java)
        CMSSdk.register("navigation", NavigationWidget::class.java)
        CMSSdk.register("product", ProductWidget::class.java)
        CMSSdk.register("imgSlider", CarouselWidget::class.java)
        CMSSdk.register("p_order_info", ProductDefWidget::class.java)
        CMSSdk.register("tab_order_info", ProductTempWidget::class.java)
    }

    private fun initSdk() {
        val baseUrl by lazy {
            if ("release" == "release") {
                NetConstants.BASE_URL_COLOR_ONLINE
            } else {
                NetConstants.BASE_URL_COLOR_PRE
            }
        }
        // Each call builds a fresh SdkConfig with debug off and hands it to CMSSdk.init.
        CMSSdk.init(
            SdkConfig().apply {
                debug = false
                extension = JumpEventExtension().apply {
                    imageLoader = GlideLoader()
                    // The network gets a fixed map with one entry, verticalTag set to np_main_cms.
                    network = ColorNetwork(mapOf("verticalTag" to "np_main_cms"))
                }

                // Takes the base URL, the app id and key constants, then two API names: the
                // page-data call and the preview-data call.
                netConfig = NetConfig(
                    baseUrl,
                    NetConstants.COLOR_APP_ID,
                    NetConstants.COLOR_SEC_KEY,
                    "sznp.cmsPass.getPageAllData",
                    "sznp.cmsPass.getPreviewData"
                )
            }
        )
    }

    /**
     * Callers pass the codes in, so the matcher does not depend on the provider's fields. The '#'
     * wildcard in "name/#" matches only a numeric path segment.
     */
    class UriMatcherFactory {
        fun createMatcher(authorities: String, listMatchCode: Int, itemMatchCode: Int) =
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(authorities, "names", itemMatchCode)
                addURI(authorities, "name/#", listMatchCode)
            }
    }
}
