/*
 * Subclasses JDWebView with only the context constructor and adds no members of its own.
 */
package com.ralrarix.smart.webview

import android.content.Context
import com.weltetia.sdk.jdwebview.ui.JDWebView

class CustomJDWebView(context: Context) : JDWebView(context) {




}
