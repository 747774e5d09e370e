package jd.cdyjy.market.cms

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.cms.internal.UnknownWidget
import jd.cdyjy.market.cms.utils.LogUtil

/**
 * Entry point of the CMS page SDK: holds the configuration, the widget registry (widget code ->
 * widget class) and the image loader of the host.
 */
object CMSSdk {

    private const val TAG = "CMSSdk"

    /** Set by [init]; a default (no network, no image loader) until then. */
    @JvmStatic
    var config: SdkConfig = SdkConfig()
        private set

    private val widgets = LinkedHashMap<String, Class<out AbsWidget>>()

    @JvmStatic
    val widgetManager = WidgetManager()

    @JvmStatic
    val imgLoader = ImgLoader()

    /**
     * Keeps the configuration and hands the network its settings. May run again (the provider
     * re-runs it): the last configuration wins.
     */
    @JvmStatic
    fun init(config: SdkConfig) {
        this.config = config
        config.netConfig?.let { netConfig ->
            config.extension.network?.init(netConfig, config.debug)
        }
    }

    /** Registers the widget class that renders the floor modules whose code is [code]. */
    @JvmStatic
    fun register(code: String, clazz: Class<out AbsWidget>) {
        widgets[code] = clazz
    }

    class WidgetManager internal constructor() {
        /**
         * A new widget for the entity's code; an unregistered code (or a class that cannot be
         * created) gives an [UnknownWidget] that keeps the code.
         */
        fun getWidget(entity: WidgetEntity): AbsWidget {
            val clazz = entity.code?.let { widgets[it] }
            if (clazz != null) {
                try {
                    return clazz.newInstance()
                } catch (e: Exception) {
                    LogUtil.e(TAG, "getWidget ${entity.code} error ${e.message}")
                }
            }
            return UnknownWidget().apply { unknownWidgetCode = entity.code }
        }
    }

    /**
     * Loads images through the host's [jd.cdyjy.market.cms.api.ImageLoader]; width/height 0 let the
     * loader size the image to the view; a radius above 0 rounds the view's corners.
     */
    class ImgLoader internal constructor() {
        fun load(
            imageView: ImageView,
            url: String?,
            width: Int = 0,
            height: Int = 0,
            radius: Int = 0,
            placeHolder: Int = 0
        ) {
            if (radius > 0) {
                imageView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                    }
                }
                imageView.clipToOutline = true
            }
            config.extension.imageLoader?.load(imageView, url, width, height, placeHolder)
        }
    }
}
