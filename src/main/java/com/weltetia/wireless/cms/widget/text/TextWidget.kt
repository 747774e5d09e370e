/*
 * Renders a CMS module as a one-line text carousel, with an optional leading image and an optional
 * trailing "more" image. create inflates the layout and prepares the TextSwitcher, and bind must
 * run after it. bind parses the entity into style and data, styles the views, shows the first text
 * without animation and starts the timer. The widget is its own Runnable: each tick posted on
 * handler advances curStr and posts itself again. The text click handler reads curStr to pick the
 * entry to track. Recycling and destruction cancel any pending tick.
 */
package com.weltetia.wireless.cms.widget.text

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.weltetia.wireless.cdyjy.cms.widget.text.R
import com.weltetia.wireless.cdyjy.cms.widget.utils.toColorIntFromHEXA
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.cms.widget.createRoundedDrawable
import jd.cdyjy.market.cms.widget.parseColor
import jd.cdyjy.market.cms.widget.parsePixels
import jd.cdyjy.market.utils.android.DimenUtils

class TextWidget : AbsWidget(), Runnable {

    /**
     * The no-argument Handler uses the looper of the thread that builds the widget; it only ever
     * carries this widget as its Runnable.
     */
    private val handler = Handler()

    private lateinit var style: TextStyle
    private lateinit var data: List<TextEntity>

    private lateinit var icon: ImageView
    private lateinit var jump: ImageView
    private lateinit var textSwitcher: TextSwitcher

    override fun create(parent: View, lifecycleOwner: LifecycleOwner): View {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_text, null)

        icon = rootView.findViewById(R.id.icon)
        jump = rootView.findViewById(R.id.jump)
        textSwitcher = rootView.findViewById(R.id.textSwitcher)
        // ViewSwitcher.setFactory adds two children and refuses a third, so any views from the
        // layout are cleared first.
        textSwitcher.removeAllViews()
        textSwitcher.setFactory {
            TextView(textSwitcher.context).also { textView: TextView ->
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
            }
        }

        return rootView
    }

    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
        // convert fills style and data; on false nothing is bound and no carousel tick is posted.
        if (!convert(entity)) return

        setup()

        // 加载小广告图
        CMSSdk.imgLoader.load(icon, style.imgBaseAttr?.imgUrl)

        // 加载更多图
        CMSSdk.imgLoader.load(jump, style.jumpAttr?.imgUrl)

        textSwitcher.setOnClickListener { v: View ->
            val jump = data[curStr % data.size].jump
            CMSSdk.config.extension.onTrackEvent(
                v.context,
                EventType.Click,
                jump.params
                    .plus("jumpType" to jump.type)
                    .plus("jumpDev" to jump.jumpDev)
            )
        }

        jump.setOnClickListener { v: View ->
            val jumpAttr = style.jumpAttr ?: return@setOnClickListener
            val moreJump = jumpAttr.jump ?: return@setOnClickListener
            CMSSdk.config.extension.onTrackEvent(
                v.context,
                EventType.Click,
                moreJump.params
                    .plus("jumpType" to moreJump.type)
                    .plus("jumpDev" to moreJump.jumpDev)
            )
        }

        loop()
    }

    private fun setup() {
        // This styles the two TextViews created by the factory in create, so the whole carousel
        // shares one font style.
        textSwitcher.children.forEach {
            val textView = it as TextView
            // Configured sizes are halved before use as sp, e.g. fontSize 28 becomes 14sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textAttr.fontSize / 2f)
            textView.setTextColor(
                style.textAttr.fontColor.parseColor(
                    "#000100".toColorIntFromHEXA
                )
            )
            if (style.textAttr.fontWeight == "bold") {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
        // Animations are removed so the reset to the first entry on rebind appears at once, then
        // restored so later ticks slide in from the bottom.
        textSwitcher.inAnimation = null
        textSwitcher.outAnimation = null
        curStr = 0
        textSwitcher.setText(data[0].text)
        textSwitcher.inAnimation =
            AnimationUtils.loadAnimation(textSwitcher.context, R.anim.slide_in_bottom)
        textSwitcher.outAnimation =
            AnimationUtils.loadAnimation(textSwitcher.context, R.anim.slide_out_top)

        (textSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = style.textAttr.marginLeft

        // A missing or blank URL hides the icon, but its size is still applied whenever
        // imgBaseAttr exists.
        icon.visibility = if (style.imgBaseAttr?.imgUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        style.imgBaseAttr?.let {
            if (icon.layoutParams != null) {
                // Width and height are halved and then converted from dp to pixels, e.g. width 80
                // becomes 40dp.
                icon.layoutParams.width = DimenUtils.dp2px(it.width / 2f)
                icon.layoutParams.height = DimenUtils.dp2px(it.height / 2f)
            } else {
                icon.layoutParams = ViewGroup.LayoutParams(DimenUtils.dp2px(it.width / 2f), DimenUtils.dp2px(it.height / 2f))
            }
        }

        jump.visibility = if (style.jumpAttr?.imgUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        style.jumpAttr?.let {
            if (jump.layoutParams != null) {
                jump.layoutParams.width = DimenUtils.dp2px(it.width / 2f)
                jump.layoutParams.height = DimenUtils.dp2px(it.height / 2f)
            } else {
                jump.layoutParams = ViewGroup.LayoutParams(DimenUtils.dp2px(it.width / 2f), DimenUtils.dp2px(it.height / 2f))
            }
        }

        decorateWidgetAttr()
    }

    private fun decorateWidgetAttr() {
        // 模块背景
        val color = style.moduleAttr?.backgroundColor.parseColor(Color.TRANSPARENT)
        // Rounded corners are built only together with a visible background, so a transparent
        // color leaves the current background unchanged.
        if (color != Color.TRANSPARENT) {
            // 模版圆角
            val topLeft = style.radiusAttr?.topLeft?.toFloatOrNull().parsePixels()
            val topRight = style.radiusAttr?.topRight?.toFloatOrNull().parsePixels()
            val bottomLeft = style.radiusAttr?.bottomLeft?.toFloatOrNull().parsePixels()
            val bottomRight = style.radiusAttr?.bottomRight?.toFloatOrNull().parsePixels()

            this.contentView?.background =
                createRoundedDrawable(color, topLeft, topRight, bottomLeft, bottomRight)
        }

        // 模块内边距
        style.moduleAttr?.let {
            // Padding values are passed straight to setPadding with no dp conversion.
            this.contentView?.setPadding(it.paddingL, it.paddingT, it.paddingR, it.paddingB)
        }
    }

    override fun onViewRecycled() {
        // Cancelling the pending tick stops a recycled view from continuing to cycle text.
        handler.removeCallbacks(this)
        super.onViewRecycled()
    }

    override fun onDestroy() {
        handler.removeCallbacks(this)
        super.onDestroy()
    }

    override fun run() {
        next()
        // Each tick posts the next one, so the interval is duration seconds, e.g. 3 gives 3000 ms.
        handler.postDelayed(this, (style.carouselAttr.duration * 1000).toLong())
    }

    private fun convert(entity: WidgetEntity): Boolean {
        style = entity.getPublishStyleObj(TextStyle::class.java) ?: return false
        data = entity.getModelDataObj(TextEntity::class.java) ?: return false
        // Null entries are dropped before the emptiness check, so a list of only nulls also fails.
        data = data.filterNotNull()

        if (data.isEmpty()) return false

        return true
    }

    private var curStr = 0

    private fun loop() {
        // Any earlier chain is cancelled first; otherwise a rebind would run two chains and
        // advance twice per period.
        handler.removeCallbacks(this)
        handler.postDelayed(this, (style.carouselAttr.duration * 1000).toLong())
    }

    private fun next() {
        // The index increments before reading, so the first tick shows entry 1 modulo size; with a
        // single entry the same text is set again.
        curStr += 1
        val next = data[curStr % data.size].text
        textSwitcher.setText(next)
    }

    override fun id(): String = CODE

    companion object {
        /**
         * id() returns this code for the widget.
         */
        const val CODE = "textSlider"
    }
}
