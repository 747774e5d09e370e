/*
 * Shows a dialog whose title and HTML body come from a PopAgreementResult stored in arguments by
 * setData, and renders the body in a JavaScript-enabled WebView. Callers chain setData,
 * setOnEnter, setOnCancel and setShowProgress before showing it. When progress is on,
 * onPageStarted starts a main-thread runnable that ticks every 17 ms. Each tick advances a counter
 * on a 0 to 10000 scale and sizes a 2 dp bar to match. The counter advances faster once
 * onPageFinished sets isPageLoaded, and the bar fades out past 9000 and hides at 10000. Cancel
 * runs its callback and dismisses, while enter only runs its callback.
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
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.splash.R
import com.ralrarix.smart.splash.data.PopAgreementResult
import com.ralrarix.smart.splash.databinding.SplashFragmentPopDialogBinding
import com.weltetia.sdk.jdwebview.utils.DPIUtils

/**
 * 隐私弹窗
 */
open class PopDialogFragment : BaseBindDialogFragment<SplashFragmentPopDialogBinding>() {

    override fun getLayoutResId() = R.layout.splash_fragment_pop_dialog

    /**
     * These callbacks live only in fields, so they are not restored with the fragment the way
     * arguments are.
     */
    private var cancelFun: (() -> Unit)? = null
    fun setOnCancel(cancelFun: (() -> Unit)): PopDialogFragment {
        this.cancelFun = cancelFun
        return this
    }

    private var enterFun: (() -> Unit)? = null
    fun setOnEnter(enterFun: (() -> Unit)): PopDialogFragment {
        this.enterFun = enterFun
        return this
    }

    /**
     * A handler bound to the main looper makes every tick touch the views on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    private var isPageLoaded = false
    /**
     * Counted in ten-thousandths of the bar's full width, so FULL_PROGRESS * 100, which is 10000,
     * ends the animation.
     */
    private var currentProgress = 0f
    private val FULL_PROGRESS = 100

    /**
     * Multiplied by 10000, these fractions give the 9000, 8000 and 6000 thresholds and the 2000
     * and 1000 step sizes.
     */
    private val PROGRESS_0_9 = 0.9f
    private val PROGRESS_0_8 = 0.8f
    private val PROGRESS_0_6 = 0.6f
    private val PROGRESS_0_2 = 0.2f
    private val PROGRESS_0_1 = 0.1f

    /**
     * Assigned only by addProgress under needShowProgress, and onPageStarted posts it only under
     * the same flag.
     */
    private lateinit var progressRunnable: Runnable
    /**
     * The value is cached on first read, so setData must be called before initData runs.
     */
    private val popAgreementResult by lazy { arguments?.getParcelable<PopAgreementResult>("popAgreementResult") }

    /**
     * Pixels per progress unit: a 1080 px wide screen gives 0.108.
     */
    private val perWidth: Float by lazy { DPIUtils.getWidth(requireContext()) / 10000.00f }

    private var needShowProgress = true

    private val onCancelListener = View.OnClickListener {
        cancelFun?.invoke()
        dismiss()
    }

    private val onEnterListener = View.OnClickListener {
        enterFun?.invoke()
    }


    /**
     * Must be set before initView, which uses the flag to decide whether the progress runnable is
     * ever created.
     */
    fun setShowProgress(showProgress: Boolean): PopDialogFragment {
        needShowProgress = showProgress
        return this
    }

    override fun initParams(savedInstanceState: Bundle?) {}
    override fun initView() {
        val settings = mBinding.webView.settings
        settings.defaultTextEncodingName = "utf-8" // 设置默认为utf-8
        settings.javaScriptEnabled = true // 设置支持 JS
        if (needShowProgress) {
            addProgress()
        }
        ShooterWebviewInstrumentation.setWebViewClient(
            mBinding.webView,
            object : com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient() {
                // Returns true in both branches, so the WebView never follows a URL on its own.
                // With a known hit-test type (a tapped link) the URL goes to an ACTION_VIEW
                // activity.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                        try {
                            // If no activity handles the URL, the exception is swallowed and the
                            // tap does nothing.
                            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))) // 启动系统浏览器
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else {
                        // Navigations that do not come from a tap, such as redirects or script
                        // loads, are reloaded in this same WebView.
                        view.loadUrl(url)
                    }
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // The counter restarts from 0 for every page start, and the slower not-loaded
                    // rates apply until onPageFinished fires.
                    isPageLoaded = false
                    if (needShowProgress) {
                        currentProgress = 0f
                        mHandler.post(progressRunnable)
                        showImageProgress()
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // This only flips the flag, and the running runnable switches to the faster
                    // rates on its next tick.
                    isPageLoaded = true
                }
            })
        // This setting is static, so it turns off content debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)
        // Fixes page text at 100 percent, ignoring the system font scale.
        settings.textZoom = 100
    }

    private fun addProgress() {
        // While loading, each tick adds 102 below 6000, 34 up to 8000 and 17 up to 9000. Above
        // 9000 it adds nothing, so the bar holds there until the page finishes.
        progressRunnable = Runnable {
            if (isPageLoaded) {
                if (currentProgress <= PROGRESS_0_9 * 10000) {
                    // Integer arithmetic gives 17 * 10000 / 1000 * 2 = 340 per tick up to 9000,
                    // after which each tick adds 17 / 0.6, about 28.3, to reach 10000.
                    currentProgress += 17 * 10000 / 1000 * 2
                } else {
                    currentProgress += PROGRESS_0_1 * 10000 * 17 / 1000 / PROGRESS_0_6
                }
            } else {
                if (currentProgress < PROGRESS_0_6 * 10000) {
                    currentProgress += PROGRESS_0_6 * 10000 * 17 / 1000
                } else if (currentProgress >= PROGRESS_0_6 * 10000 && currentProgress < PROGRESS_0_8 * 10000) {
                    currentProgress += PROGRESS_0_2 * 10000 * 17 / 1000
                } else if (currentProgress >= PROGRESS_0_8 * 10000 && currentProgress < PROGRESS_0_9 * 10000) {
                    currentProgress += PROGRESS_0_1 * 10000 * 17 / 1000
                }
            }
            // Below 10000 the runnable redraws and reposts itself, so the chain continues until
            // the counter reaches full.
            if (currentProgress < FULL_PROGRESS * 100) {
                // 设置进度
                setImageProgress(currentProgress.toInt())
                // 延时动画
                mHandler.postDelayed(progressRunnable, 17)
                //隐藏进度条
                if (currentProgress >= PROGRESS_0_9 * 10000 && mBinding.progressImage != null) {
                    // Alpha falls linearly from 1 at 9000 to 0 at 10000, so 9500 gives 0.5.
                    mBinding.progressImage.alpha =
                        1 - (currentProgress - PROGRESS_0_9 * 10000) / (PROGRESS_0_1 * 10000)
                }
            } else {
                //加载完成
                mHandler.removeCallbacks(progressRunnable)
                // Once finished, the bar is hidden and its alpha and width are reset, so the next
                // page start begins from a visible, empty bar.
                if (mBinding.progressImage != null) {
                    mBinding.progressImage.visibility = View.GONE
                    mBinding.progressImage.alpha = 1f
                }
                currentProgress = 0f
                setImageProgress(0)
            }
        }
    }

    override fun onDestroyView() {
        // The progress runnable reposts itself every 17 ms: it stops with the view that it sizes
        // (dismissed before the page finished, it ran on with no context and crashed the app).
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun subscribeUi() {
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            mBinding.setVariable(BR.cancelClick, onCancelListener)
        } catch (e: Exception) {

        }
    }

    override fun dialogHeight(): Int {

        // The dialog is 75 percent of the screen height, so a 2000 px screen gives 1500 px.
        return (context?.resources?.displayMetrics?.heightPixels!! * 0.75f).toInt()
    }

    override fun initData() {
        mBinding.titleText.text = popAgreementResult?.title
        // With a null base URL the HTML is shown as given, and missing content loads an empty
        // page.
        mBinding.webView.loadDataWithBaseURL(
            null, popAgreementResult?.content ?: "", "text/html", "utf-8", null);
    }

    fun setData(popAgreementResult: PopAgreementResult): PopDialogFragment {
        val bundle = Bundle()
        // Storing the data in arguments lets it survive fragment recreation, and it must be done
        // before show.
        bundle.putParcelable("popAgreementResult", popAgreementResult)
        this.arguments = bundle
        return this
    }

    fun setImageProgress(progress: Int) {
        if (mBinding.progressImage == null) {
            return
        }
        // For example, progress 5000 at 0.108 px per unit makes the bar 540 px wide.
        val needWidth = (perWidth * progress).toInt()
        val layoutParams = mBinding.progressImage.layoutParams
        layoutParams.width = needWidth
        // The height is reset to 2 dp on every call, whatever the layout declares.
        layoutParams.height = DPIUtils.dip2px(requireContext(), 2.0f)
        mBinding.progressImage.layoutParams = layoutParams
        mBinding.progressImage.invalidate()
    }

    private fun showImageProgress() {
        if (mBinding.progressImage != null) {
            // The bar is recolored and made visible at each page start, because completion hides
            // it.
            val progressRed = Color.parseColor("#f02b2b")
            mBinding.progressImage.setBackgroundColor(progressRed)
            mBinding.progressImage.visibility = View.VISIBLE
        }
    }
    override fun initPageMark(): Triple<String, String, String> {
        return Triple("C_Privacy-page", "买家-隐私弹框页", "")
    }


}
