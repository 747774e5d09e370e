/*
 * Loads an image into an ImageView with Glide, resized to width by height and showing a
 * placeholder until it arrives. Before loading it walks the view's context back to an Activity; if
 * that Activity is destroyed the load is skipped and an error is logged, while a context with no
 * Activity behind it is always allowed.
 */
package jd.cdyjy.market.cms.integration.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide
import jd.cdyjy.market.cms.api.ImageLoader
import jd.cdyjy.market.cms.utils.LogUtil

/**
 * Glide加载图片
 */
internal class GlideLoader : ImageLoader {

    override fun load(imageView: ImageView, url: String?, width: Int, height: Int, placeHolder: Int) {
        val context = imageView.context
        if (isContextValid(context)) {
            Glide.with(imageView)
                .load(url)
                .override(width, height)
                .placeholder(placeHolder)
                .into(imageView)
        }
    }

    /**
     * Returns true when no Activity is found, for example for an application context, and false
     * only for a destroyed Activity.
     */
    private fun isContextValid(context: Context): Boolean {
        val activity = findActivity(context)
        if (activity != null) {
            val isActivityDestroyed = isActivityDestroyed(activity)
            if (isActivityDestroyed) {
                LogUtil.e("GlideLoader", "You cannot start a load for a destroyed activity")
            }
            return !isActivityDestroyed
        }
        return true
    }

    private fun isActivityDestroyed(activity: Activity?): Boolean {
        if (activity == null) return true
        // isDestroyed exists from API 17 on; below that, isFinishing is used, which also skips
        // activities that are finishing but not yet destroyed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.isDestroyed
        } else {
            activity.isFinishing
        }
    }

    /**
     * Unwraps ContextWrapper layers through baseContext recursively until an Activity appears,
     * returning null on reaching a context that is neither.
     */
    private fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }
}
