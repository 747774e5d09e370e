package jd.cdyjy.market.cms.utils

import android.view.View
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.R
import jd.cdyjy.market.cms.api.EventType

/**
 * Reports [eventType] with [extendParams] to the host's extension once the view is attached to a
 * window (at once if it already is). A later call replaces the parameters of the view.
 */
fun View.watchExposureEvent(
    eventType: EventType = EventType.Exposure,
    extendParams: Map<String, Any?> = emptyMap()
) {
    setTag(R.id.cms_sdk_exposure_tag, extendParams)
    if (isAttachedToWindow) {
        CMSSdk.config.extension.onTrackEvent(context, eventType, extendParams)
        return
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            @Suppress("UNCHECKED_CAST")
            val params = v.getTag(R.id.cms_sdk_exposure_tag) as? Map<String, Any?> ?: return
            v.setTag(R.id.cms_sdk_exposure_tag, null)
            CMSSdk.config.extension.onTrackEvent(v.context, eventType, params)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
}
