package jd.cdyjy.market.cms.api

import android.widget.ImageView

/** The host's image loader; width/height 0 mean the view's own size, placeHolder 0 none. */
interface ImageLoader {
    fun load(imageView: ImageView, url: String?, width: Int, height: Int, placeHolder: Int)
}
