/*
 * Opens a page from its code by logging the code and then starting PreViewActivity with it;
 * subclasses may override this.
 */
package com.ralrarix.smart.cms

import android.content.Context
import com.ralrarix.smart.adapter.listener.PageOpener
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.cms.ui.PreViewActivity

open class CmsScanPreView : PageOpener {
    override fun openPage(context: Context, pageCode: String) {
        LogUtils.log("pageCode--->$pageCode")
        PreViewActivity.start(context, pageCode)
    }
}
