/*
 * Test screen for opening any typed URL in the routed web page. Pressing the confirm view trims
 * the text that was entered. If anything is left, it routes to "/common/WebViewActivity" with the
 * URL and a needLoginState flag taken from the account switch.
 */
package com.ralrarix.smart.webview.ui

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.activity.BaseCommonActivity
import com.ralrarix.smart.base.widget.font.PingfangEditText
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview
import com.ralrarix.smart.webview.R
import com.weltetia.amon.router.JDRouter

class TestWebActivity : BaseCommonActivity<ViewDataBinding>() {
    /**
     * Follows the account switch and stays true until the switch is first toggled.
     */
    var needLogin = true

    override fun getLayoutResId(): Int = R.layout.webview_test_activity

    /**
     * Listeners are attached after super.inflateContentView so the views they look up already
     * exist.
     */
    override fun inflateContentView() {
        super.inflateContentView()
        findViewById<PingfangRegularTextview>(R.id.tvSure).setOnClickListener {
            val urlEditText = findViewById<PingfangEditText>(R.id.editText)
            val url = urlEditText.text.toString().trim()
            if (url.isNotEmpty()) {
                // The switch maps the other way round: needLogin true sends "0", and false sends
                // "1".
                val needLoginParameter = if (needLogin) {
                    "0"
                } else {
                    "1"
                }
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("needLoginState", needLoginParameter)
                JDRouter.build(this, "/common/WebViewActivity").putExtras(bundle).navigation()
            }
        }
        findViewById<SwitchCompat>(R.id.accountSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            needLogin = isChecked
        }
    }

    override fun getCusTitle(): String {
        return "Test"
    }
}
