/*
 * A shared long-click handler for web views that consumes long presses in release builds and lets
 * them through otherwise.
 */
package com.ralrarix.smart.webview.ui

import android.view.View
import com.ralrarix.smart.base.common.util.AppInfoHelper

/**
 * 单例webview长按事件监听
 */
internal object WebViewLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return AppInfoHelper.isRelease()
    }
}
