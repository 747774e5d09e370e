/*
 * A callback for page title text and title visibility changes.
 */
package com.ralrarix.smart.webview.js

interface TitleListener {
    fun onTitleChange(title: String)
    fun onTitleVisibilityChange(visibility: Boolean)
}
