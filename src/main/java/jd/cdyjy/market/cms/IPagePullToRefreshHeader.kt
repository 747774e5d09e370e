package jd.cdyjy.market.cms

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader

/** Makes the pull-to-refresh header of a CMS page. */
interface IPagePullToRefreshHeader {
    fun createPtrHeader(context: Context): RefreshHeader
}
