/*
 * Success dialog that shows content and closes itself either on the button or after a three-second
 * Timer, whichever comes first. Both paths go through dismissDialog, which cancels the timer,
 * posts an event, opens a web page through the router, then dismisses and finishes the host
 * activity. initData creates the timer, so dismissDialog relies on it having run.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View

import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.databinding.CreateProductPublishSuccessDialogBinding
import com.weltetia.amon.router.JDRouter

import java.util.Timer
import java.util.TimerTask

class PublishSuccessDialogFragment(val content: String = "") : BaseBindDialogFragment<ViewDataBinding>() {
    private lateinit var timer: Timer
    private val countdownTime: Long = 3000L;

    override fun getLayoutResId(): Int = R.layout.create_product_publish_success_dialog

    override fun initView() {
        val mBinding = mBinding as CreateProductPublishSuccessDialogBinding
        mBinding.tvContent.text = content
        mBinding.clickListener = View.OnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
        initTimer()
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun subscribeUi() {
    }

    private fun initTimer() {
        timer = Timer()
        // Auto-closes after countdownTime (3000 ms) unless the button closes it first. TimerTask
        // runs on the Timer's own thread, so the close is posted to the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { dismissDialog() }
            }
        }, countdownTime)
    }

    private fun dismissDialog() {
        // Skips everything when the host activity is already destroyed; with no activity attached
        // it goes on.
        if (activity != null && requireActivity().isDestroyed) {
            return
        }
        // Cancelling stops the pending task from calling dismissDialog again after a button close.
        timer.cancel()
        jumpToWebView("https://merchant.example/commodity-manage")
        dismiss()
        activity?.finish()
    }

    private fun finishWebView() {
        // Posts a BaseEvent with code 1 before the new page is opened.
        EventBusUtils.sendEvent(BaseEvent<Any>(1))
    }

    private fun jumpToWebView(url: String) {
        finishWebView()
        val bundle = Bundle()
        bundle.putString("url", url)
        // The target page receives the address in its extras under the key url.
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()
    }

}
