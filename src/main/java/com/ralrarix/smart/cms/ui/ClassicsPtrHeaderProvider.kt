/*
 * Gives CMS pages a new ClassicsHeader, built on the given context, as the pull-to-refresh header
 * each time one is requested.
 */
package com.ralrarix.smart.cms.ui

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.header.ClassicsHeader
import jd.cdyjy.market.cms.IPagePullToRefreshHeader

class ClassicsPtrHeaderProvider : IPagePullToRefreshHeader {

    override fun createPtrHeader(context: Context): RefreshHeader {
        return ClassicsHeader(context)
    }
}
