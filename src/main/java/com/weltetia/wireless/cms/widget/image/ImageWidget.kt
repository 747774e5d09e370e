/*
 * Shows one image, registered under the code singlePic. create must run before bind, because it
 * supplies the ImageView. bind takes the first non-null ImageEntity and copies its size into an
 * ImageStyle. It then sizes the view to the parent width at the image's aspect ratio, loads the
 * URL and reports taps as click events carrying the jump data. If no item is found, the view is
 * left untouched.
 */
package com.weltetia.wireless.cms.widget.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.cms.entity.WidgetEntity

import kotlin.collections.filterNotNull
import kotlin.math.roundToInt

class ImageWidget : AbsWidget() {
    companion object {
        const val CODE = "singlePic"
    }

    private lateinit var imageView: ImageView
    private lateinit var data: ImageEntity
    private lateinit var style: ImageStyle
    override fun id(): String {
        return CODE
    }

    override fun create(parent: View, lifecycleOwner: LifecycleOwner?): View {
        val v = ImageView(parent.context)
        imageView = v
        return v
    }

    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
        if (!convert(entity)) {
            return
        }
        apply(parentMaxAvailableWidth)
    }

    /**
     * Returns true only when at least one non-null item exists. data and style are set only in
     * that case, and apply must not run otherwise, because both are lateinit.
     */
    private fun convert(entity: WidgetEntity): Boolean {
        val modelDataObj = entity.getModelDataObj(ImageEntity::class.java)
        modelDataObj?.filterNotNull()?.apply {
            if (this.isEmpty()) {
                return false
            }
            data = this[0]
            style = ImageStyle(imageAttr = ImageStyle.ImageAttr(width = data.image.width, height = data.image.height, url = data.image.url))
            return true
        } ?: return false
        return false
    }

    private fun apply(availableWidth: Int) {
        // Height keeps the image's aspect ratio at the available width
        if (imageView.layoutParams != null) {
            imageView.layoutParams.width = availableWidth
            // For example, an available width of 1080 and a 750×500 image give 1080 * 500 / 750 =
            // 720 px. A width of zero or less falls back to WRAP_CONTENT.
            imageView.layoutParams.height = if (style.imageAttr.width > 0)
                (availableWidth * 1f * style.imageAttr.height / style.imageAttr.width).roundToInt()
            else ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            imageView.layoutParams = ViewGroup.LayoutParams(
                availableWidth,
                if (style.imageAttr.width > 0)
                    (availableWidth * 1f * style.imageAttr.height / style.imageAttr.width).roundToInt()
                else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        CMSSdk.imgLoader.load(imageView, data.image.url)
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The jump params are merged with jumpType and jumpDev. On a key clash, those two
                // entries win, because the map on the right overrides.
                CMSSdk.config.extension
                    .onTrackEvent(v.context, EventType.Click, data.jump.params + mapOf(
                        "jumpType" to data.jump.type,
                        "jumpDev" to data.jump.jumpDev
                    ))
            }
        })
    }

}
