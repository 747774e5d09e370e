package com.ralrarix.smart.create_product.data

import android.graphics.Rect
import com.previewlibrary.enitity.IThumbViewInfo

/**
 * A product picture handed to the image preview: its local path or url, and where its thumbnail is
 * on the screen.
 */
class UserViewInfo(private val url: String?) : IThumbViewInfo {

    var bounds: Rect? = null

    override fun getUrl(): String? = url
}
