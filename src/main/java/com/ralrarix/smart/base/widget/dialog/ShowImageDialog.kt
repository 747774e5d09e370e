/*
 * Shows the image at imageUrl in a dialog that can always be dismissed, loaded with Glide and
 * scaled by fitCenter.
 */
package com.ralrarix.smart.base.widget.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrarix.smart.base.widget.R
import java.util.HashMap

class ShowImageDialog : BaseDialogFragment() {

    /**
     * Read only when the view is created, so set it before the dialog is shown. A null value is
     * passed to Glide as it is.
     */
    var imageUrl: String? = null

    private var cacheMap2: HashMap<Any, Any>? = null

    override fun createContentView(): View {
        val mView = LayoutInflater.from(activity!!)
            .inflate(R.layout.base_widget_show_image_dialog, null, false!!)
        Glide.with(activity!!).load(imageUrl).fitCenter().into(mView.findViewById<ImageView>(R.id.image))
        return mView
    }

    override fun isCancelableByDefault() = true

    override fun clearCache() {
        cacheMap2?.clear()
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
