/*
 * Shows one ad image in a FrameLayout, sized from the style and then grown to match a shared
 * height value. The view listens to that height only while it is attached to a window. bind sets
 * the image margins, loads the image and sets a click handler that reports a tracking event.
 * Heights only grow: onChanged ignores any value that is not larger than the current image height.
 */
package com.weltetia.wireless.cms.widget.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.rishabhharit.roundedimageview.RoundedImageView

import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.utils.android.DimenUtils

//广告位
class AdItemView @JvmOverloads constructor(private val style: ProductStyle, itemHeight : LiveData<Int>, context : Context, attrs : AttributeSet? = null):FrameLayout(context, attrs),Observer<Int> {

    private val imageView = RoundedImageView(context).apply {
        layoutParams = LayoutParams(style.itemWidth, style.defaultAdItemHeight)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    init {
        // Style values are halved before dp conversion, so a radius of 16 becomes 8dp.
        imageView.setCornerRadius(DimenUtils.dp2px((style.moduleAttr.radius / 2f)))
        addView(imageView)
        // observeForever has no lifecycle owner, so removing the observer on detach is what stops
        // the LiveData from holding this view after it leaves the window.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                itemHeight.observeForever(this@AdItemView)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                itemHeight.removeObserver(this@AdItemView)
            }

        })
    }

    fun bind(entity: ProductItemEntity, position: Int){
        (imageView.layoutParams as? MarginLayoutParams)?.apply {
            topMargin = DimenUtils.dp2px(style.moduleAttr.marginTop / 2f)
            bottomMargin = DimenUtils.dp2px(style.moduleAttr.marginBottom / 2f)
            // Only the first item outside grid mode adds sideSpace. With marginLeft 20 and
            // sideSpace 12, position 0 gets dp2px(16f) and other positions get dp2px(10f).
            leftMargin = if(style.moduleAttr.isGrid || position != 0) DimenUtils.dp2px(style.moduleAttr.marginLeft / 2f) else DimenUtils.dp2px((style.moduleAttr.marginLeft + style.moduleAttr.sideSpace)/ 2f)
            rightMargin = DimenUtils.dp2px(style.moduleAttr.marginRight / 2f)
        }
        CMSSdk.imgLoader.load(imageView, entity.bigImg?.url)
        // The listener is replaced on every bind, so a recycled view reports its current entity.
        setOnClickListener {
            CMSSdk.config.extension.onTrackEvent(it.context, EventType.Click, entity.jump.params + ("jumpType" to entity.jump.type) + ("jumpDev" to entity.jump.jumpDev))
        }
    }

    override fun onChanged(t: Int) {
        t?.let {
            // With a current height of 300, a value of 250 is ignored and 360 is applied.
            // Reassigning layoutParams requests a new layout.
            if(it > imageView.layoutParams.height){
                imageView.layoutParams = imageView.layoutParams?.apply { height =  it }
            }
        }
    }
}
