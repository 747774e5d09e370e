/*
 * Shows a web page in a dialog 70% of the screen tall, with an optional thin progress bar that is
 * animated on the main thread rather than driven by real load progress. The caller sets it up
 * through chained setters before showing it: setUrl puts the address in the arguments, setOnEnter
 * and setOnCancel keep the button callbacks, and setShowProgress decides whether the bar is used.
 * initView builds the progress Runnable and installs the WebView client, then initData loads the
 * page. The client's page-start event restarts the bar, and its page-finish event switches the bar
 * to its finishing speed.
 */
package com.ralrarix.smart.splash.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.splash.R
import com.ralrarix.smart.splash.databinding.SplashFragmentPrivateagreementdialogBinding
import com.weltetia.sdk.jdwebview.utils.DPIUtils

open class PrivateAgreementDialogFragment : BaseBindDialogFragment<SplashFragmentPrivateagreementdialogBinding>() {

    /**
     * Set false at each page start and true at page finish; the progress Runnable reads it to
     * choose between its loading steps and its finishing steps.
     */
    private var isPageLoaded = false
    /**
     * Created only in addProgress and posted only from onPageStarted, and both places check
     * needShowProgress, so that flag needs its final value before initView runs.
     */
    private lateinit var progressRunnable:Runnable
    /**
     * 当前进度
     */
    private var currentProgress = 0f
    /**
     * 满进度
     */
    private val FULL_PROGRESS = 100
    /**
     * Fractions of the 10000-unit progress scale that mark where the step size changes; 0.9 is
     * also where the bar starts to fade.
     */
    private val PROGRESS_0_9 = 0.9f
    private val PROGRESS_0_8 = 0.8f
    private val PROGRESS_0_6 = 0.6f
    private val PROGRESS_0_2 = 0.2f
    private val PROGRESS_0_1 = 0.1f
    /**
     * 进度Handler
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once, on first use in initData, so setUrl has to be called before the dialog is shown.
     */
    private val url: String by lazy { arguments?.getString("url") ?: "" }
    private var cancelFun: (() -> Unit)? = null
    private var enterFun: (() -> Unit)? = null
    fun setOnCancel(cancelFun: () -> Unit): PrivateAgreementDialogFragment {
        this.cancelFun = cancelFun
        return this
    }

    fun setOnEnter(enterFun: () -> Unit): PrivateAgreementDialogFragment {
        this.enterFun = enterFun
        return this
    }

    /**
     * Pixels per progress unit, so that 10000 units span the screen width: on a 1080 px wide
     * screen this is 0.108, and progress 5000 gives a 540 px bar.
     */
    private val perWidth: Float by lazy {
        DPIUtils.getWidth(requireContext()) / 10000f
    }
    private var needShowProgress = true

    fun setShowProgress(showProgress: Boolean): PrivateAgreementDialogFragment {
        needShowProgress = showProgress
        return this
    }

    private val onCancelListener: View.OnClickListener = View.OnClickListener {
        cancelFun?.invoke()
        dismiss()
    }

    /**
     * Unlike cancel, this does not dismiss the dialog; closing after enter is left to the
     * callback.
     */
    private val onEnterListener: View.OnClickListener = View.OnClickListener {
        enterFun?.invoke()
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun getLayoutResId() = R.layout.splash_fragment_privateagreementdialog

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("C_Privacy-page", "买家-隐私弹框页", "")
    }

    override fun initView() {
        val settings = mBinding.webView.settings
        settings.defaultTextEncodingName = "utf-8"

        //支持js
        settings.javaScriptEnabled = true
        if (needShowProgress) {
            addProgress()
        }
        // When the hit-test type is known (a tapped link) the URL goes to another app via
        // ACTION_VIEW; otherwise it loads in this WebView. The WebView never navigates by itself.
        ShooterWebviewInstrumentation.setWebViewClient(mBinding.webView, object : ShooterWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //判断是否是重定向
                if (view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    // A URL that no installed app can open is dropped without any feedback.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    view.loadUrl(url)
                }
                return true //返回false，执行网页中的打开第三方app操作；返回true，不执行
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                isPageLoaded = false
                if (needShowProgress) {
                    // Every page start, including pages loaded in place by the override above,
                    // resets the bar to zero and posts the tick again.
                    currentProgress = 0f
                    mHandler.post(progressRunnable)
                    showImageProgress()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                isPageLoaded = true
            }
        })
        // This is a static switch, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        settings.textZoom = 100
    }

    private fun addProgress() {
        // Each tick runs about every 17 ms. While the page is loading, the step is 102 units below
        // 6000, 34 units up to 8000 and 17 units up to 9000, so each stretch takes roughly 59
        // ticks (about a second), and then the value stops rising. After the page finishes, the
        // step is 340 units (integer arithmetic) up to 9000, then about 28.3 units (17/0.6), so
        // the last 1000 units take about 36 ticks.
        progressRunnable = Runnable {
            if (isPageLoaded) {
                if (currentProgress <= PROGRESS_0_9 * 10000) {
                    currentProgress = currentProgress + 17 * 10000 / 1000 * 2
                } else {
                    currentProgress = currentProgress + PROGRESS_0_1 * 10000 * 17 / 1000 / PROGRESS_0_6
                }
            }else {
                if (currentProgress < PROGRESS_0_6 * 10000) {
                    currentProgress = currentProgress + PROGRESS_0_6 * 10000 * 17 / 1000
                } else if (currentProgress >= PROGRESS_0_6 * 10000 && currentProgress < PROGRESS_0_8 * 10000) {
                    currentProgress = currentProgress + PROGRESS_0_2 * 10000 * 17 / 1000
                } else if (currentProgress >= PROGRESS_0_8 * 10000 && currentProgress < PROGRESS_0_9 * 10000) {
                    currentProgress = currentProgress + PROGRESS_0_1 * 10000 * 17 / 1000
                }
            }
            // Below 10000 the tick draws the bar and reschedules itself, and past 9000 the alpha
            // falls linearly (9500 gives 0.5). At 10000 the tick stops, hides the bar, restores
            // its alpha and resets the width for the next page.
            if (currentProgress < 10000f) {
                setImageProgress(currentProgress.toInt())
                mHandler.postDelayed(progressRunnable, 17)
                if (currentProgress >= PROGRESS_0_9 * 10000) {
                    if (mBinding.progressImage != null) {
                        mBinding.progressImage.alpha = (1 - ((currentProgress - PROGRESS_0_9 * 10000) / (PROGRESS_0_1 * 10000)))
                    }
                }
            } else {
                mHandler.removeCallbacks(progressRunnable)
                if (mBinding.progressImage != null) {
                    mBinding.progressImage.visibility = View.GONE
                    mBinding.progressImage.alpha = 1f
                }

                currentProgress = 0f
                setImageProgress(0)
            }
        }
    }

    override fun subscribeUi() {
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            mBinding.setVariable(BR.cancelClick, onCancelListener)
        } catch (e: Exception) {
        }
    }

    /**
     * Uses 70% of the screen height, so 2400 px gives 1680 px; this needs an attached context.
     */
    override fun dialogHeight(): Int {
        return (context?.resources?.displayMetrics?.heightPixels!! * 0.7f).toInt()
    }

    override fun initData() {
        mBinding.webView.loadUrl(url)
    }

    fun setUrl(url: String): PrivateAgreementDialogFragment {
        val bundle = Bundle()
        bundle.putString("url", url)
        arguments = bundle
        return this
    }

    /**
     * 设置进度条宽度
     *
     * @param progress 当前进度
     */
    fun setImageProgress(progress: Int) {
        if (mBinding.progressImage==null) {
            return
        }
        // progress / 最大宽度
        val width = (perWidth * progress).toInt()
        val layoutParams = mBinding.progressImage.layoutParams
        layoutParams.width = width
        // The height is reset to 2 dp on every call, whatever the layout declares.
        layoutParams.height = DPIUtils.dip2px(requireContext(), 2f)
        mBinding.progressImage.layoutParams = layoutParams
        mBinding.progressImage.invalidate()
    }

    private fun showImageProgress() {
        if (mBinding.progressImage != null) {
            // 设置进度条颜色
            mBinding.progressImage.setBackgroundColor(Color.parseColor("#f02b2b"))
            mBinding.progressImage.visibility = View.VISIBLE
        }
    }
}
