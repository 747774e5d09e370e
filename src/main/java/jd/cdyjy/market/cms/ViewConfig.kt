/*
 * Holds the view settings a CMS list page reads. Each field starts with a working default, so a
 * host replaces only what it wants to change.
 */
package jd.cdyjy.market.cms

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import jd.cdyjy.market.cms.widget.SimplePageLoading
import jd.cdyjy.market.cms.widget.SimplePagePlaceHolder

/**
 * Look of a CMS list page: background, back-to-top button (shown only with an icon), loading and
 * placeholder views, pull-to-refresh header.
 */
class ViewConfig {
    var background: Drawable? = null
    /**
     * A value of 0 stands for no icon resource.
     */
    var backTopIcon: Int = 0
    /**
     * Wrap-content size, pinned to the bottom-right corner of a FrameLayout parent.
     */
    var backTopIconLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.RIGHT or Gravity.BOTTOM
    )
    var pageLoading: IPageLoading = SimplePageLoading()
    var pagePlaceHolder: IPagePlaceHolder = SimplePagePlaceHolder()
    /**
     * By default each call makes a new ClassicsHeader from the refresh library for the given
     * context.
     */
    var ptrHeader: IPagePullToRefreshHeader = object : IPagePullToRefreshHeader {
        override fun createPtrHeader(context: Context): RefreshHeader = ClassicsHeader(context)
    }
}
