/*
 * Draws one navigation cell, an inflated layout with an image and a text, sized and styled from
 * NavStyle and filled from a NavItemEntity. Styling waits until the view is attached, because it
 * changes layout params that a parent has to set first. Bind only sets content, so it does not
 * depend on that timing. Style sizes are halved before the dp or sp conversion, and
 * createColorStateList supplies the text colors per state.
 */
package com.weltetia.wireless.cms.widget.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.weltetia.wireless.cdyjy.cms.widget.navigation.R
import com.weltetia.wireless.cdyjy.cms.widget.utils.toColorIntFromHEXA

import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.cms.widget.parseColor
import jd.cdyjy.market.utils.android.DimenUtils

class NavItemView @JvmOverloads constructor(
    style: NavStyle,
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    init {
        LayoutInflater.from(context).inflate(R.layout.item_navigation, this, true)
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Width comes from the style so every cell has the same width; height follows the
                // content.
                layoutParams.width = style.getItemWidth()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setPadding(
                    0,
                    DimenUtils.dp2px(style.itemAttr.paddingTop / 2f),
                    0,
                    DimenUtils.dp2px(style.itemAttr.paddingBottom / 2f)
                )
                //样式调整
                findViewById<ImageView>(R.id.image).apply {
                    // Image sizes from the style are halved before conversion to px, so 88 becomes
                    // 44dp.
                    layoutParams.width = DimenUtils.dp2px(style.getImgWidth() / 2f)
                    layoutParams.height = DimenUtils.dp2px(style.getImgHeight() / 2f)
                }
                findViewById<TextView>(R.id.text).apply {
                    //配置文字颜色
                    setTextColor(
                        createColorStateList(
                            style.textAttr.checkColor,
                            style.textAttr.pressColor,
                            style.textAttr.fontColor,
                            "#000100"
                        )
                    )
                    //配置字体大小
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textAttr.fontSize / 2f)
                    // Only the exact value bold changes the typeface; any other weight leaves the
                    // current typeface as it is.
                    if (style.textAttr.fontWeight == "bold") {
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    //配置最大行数
                    maxLines = style.textAttr.maxLines
                    //配置超过内容显示尾巴
                    ellipsize = TextUtils.TruncateAt.END
                    //配置顶部间距
                    (layoutParams as? MarginLayoutParams)?.also {
                        it.topMargin = DimenUtils.dp2px(style.textAttr.marginTop / 2f)
                    }

                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        })
    }

    fun bind(entity: NavItemEntity, position: Int) {
        if (!entity.isEmpty) {
            // For a real item, a click reports a Click event with the jump params plus jumpType
            // and jumpDev. These two added keys overwrite any params of the same name.
            CMSSdk.imgLoader.load(findViewById(R.id.image), entity.image.url)
            findViewById<TextView>(R.id.text).text = entity.name
            setOnClickListener {
                CMSSdk.config.extension.onTrackEvent(
                    it.context, EventType.Click,
                    entity.jump.params + ("jumpType" to entity.jump.type) + ("jumpDev" to entity.jump.jumpDev)
                )
            }
        } else {
            // A placeholder clears the image, the text and the click listener, since a recycled
            // view may still show an earlier item.
            findViewById<ImageView>(R.id.image).setImageDrawable(null)
            findViewById<TextView>(R.id.text).text = null
            setOnClickListener(null)
        }
    }

    /**
     * Builds text colors for the selected, pressed and other states. Each string is parsed by
     * parseColor, with the int of the default hex value passed as its fallback.
     */
    private fun createColorStateList(
        selected: String,
        pressed: String,
        normal: String,
        default: String
    ): ColorStateList {
        // Order matters because Android uses the first state set that matches. A view that is both
        // selected and pressed shows the selected color, and the empty set matches every other
        // state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(
            parseColor(selected, default.toColorIntFromHEXA),
            parseColor(pressed, default.toColorIntFromHEXA),
            parseColor(normal, default.toColorIntFromHEXA)
        )
        return ColorStateList(states, colors)
    }
}
