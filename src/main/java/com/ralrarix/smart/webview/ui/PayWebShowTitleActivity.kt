/*
 * Closes itself right after it is created, so opening it shows nothing.
 */
package com.ralrarix.smart.webview.ui

import android.os.Bundle
import com.ralrarix.smart.base.container.activity.BaseActivity

class PayWebShowTitleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
