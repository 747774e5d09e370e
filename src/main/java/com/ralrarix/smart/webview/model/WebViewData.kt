/*
 * Serializable, mutable set of web-view options, all nullable and without defaults; most flags are
 * strings, while clearCache, isZoomControls and injectParam are Booleans.
 */
package com.ralrarix.smart.webview.model

import java.io.Serializable

data class WebViewData(
    var url: String?,
    var ua: String?,
    var needLoginState : String?,
    var title: String?,
    var isShowTitleBar: String?,
    var showClose: String?,
    var showBack: String?,
    var refresh: String?,
    var clearCache: Boolean?,
    var isZoomControls: Boolean?,
    var injectParam: Boolean?
): Serializable
