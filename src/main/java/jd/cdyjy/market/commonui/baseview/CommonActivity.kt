/*
 * Base activity that lazily builds one loading-status holder around the view a subclass returns
 * from getLoadingWrapperView, and also shows snack-bar messages and a no-network banner. Every
 * loading-state method first runs ensureLoadingController, so the holder is created on first use;
 * while the wrapper view is null, those methods do nothing. A subclass must call
 * registerNetObserver to receive connectivity broadcasts. Each broadcast runs onNetworkChanged,
 * which adds the banner once and afterwards only toggles its visibility. onDestroy releases the
 * holder and unregisters the receiver.
 */
package jd.cdyjy.market.commonui.baseview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AnimRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.scaffold.multitab.adapter.AdapterConfig
import jd.cdyjy.market.commonui.scaffold.multitab.utils.NetworkStatus
import jd.cdyjy.market.commonui.utils.loading.JLoading
import jd.cdyjy.market.commonui.utils.loading.JLoading.LoadingHolder
import jd.cdyjy.market.commonui.utils.loading.StatusViewFactoryImpl
import jd.cdyjy.market.commonui.widget.NoNetworkView
import jd.cdyjy.market.commonui.widget.snackbar.SnackBarHelper
import jd.cdyjy.market.commonui.widget.snackbar.SnackBarPosition
import jd.cdyjy.market.commonui.widget.snackbar.SnackBarStyle

open class CommonActivity : AppCompatActivity() {


    /**
     * Created by ensureLoadingController and cleared in onDestroy; null means no holder exists
     * yet.
     */
    private var loadingController: LoadingHolder? = null

    private val connectivityReceiver = ConnectivityReceiver()
    var noNetworkView: NoNetworkView? = null

    /**
     * Applied to the banner's layout params only when onNetworkChanged first creates the banner,
     * so a later registerNetObserver call does not move a banner that already exists.
     */
    var netInvalidViewTopMargin: Int = 0

    fun registerNetObserver(netInvalidViewTopMargin: Int) {
        // Unregistering first keeps a repeated call from registering the same receiver twice.
        unregisterNetReceiver()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)

        this.netInvalidViewTopMargin = netInvalidViewTopMargin
    }

    private fun unregisterNetReceiver() {
        // Unregistering a receiver that was never registered throws; that case is ignored
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
        }
    }

    fun setErrorViewConfig(config: AdapterConfig?) {
        ensureLoadingController()
        loadingController?.setErrorConfig(config)
    }

    fun setLoadingErrorViewBottomPadding(bottomPaddingDp: Int) {
        ensureLoadingController()
        loadingController?.setErrorViewBottomPadding(bottomPaddingDp)
    }

    fun setLoadingViewAnimation(@AnimRes animResId: Int) {
        ensureLoadingController()
        loadingController?.setLoadingAnimation(animResId)
    }

    private fun ensureLoadingController() {
        // The wrapper view is checked on every call, so a subclass whose view becomes available
        // later still gets a holder on the next call.
        if (loadingController == null && getLoadingWrapperView() != null) {
            // The default status-view factory is installed on the shared JLoading instance only
            // when it has no adapter, so an adapter set elsewhere stays in place.
            if (JLoading.getDefault().adapter == null) {
                JLoading.getDefault().setAdapter(StatusViewFactoryImpl())
            }
            loadingController = JLoading.getDefault().attach(getLoadingWrapperView())
                    .setOnRetryListener(Runnable { onLoadRetry() })
        }
    }

    fun showLoadingView() {
        ensureLoadingController()
        loadingController?.showLoading()
    }

    fun hideLoadingView() {
        ensureLoadingController()
        loadingController?.hideLoading()
    }

    fun showLoadFailed() {
        ensureLoadingController()
        loadingController?.showLoadFailed()
    }

    fun showNetError() {
        ensureLoadingController()
        loadingController?.showNetError()
    }

    fun isLoading(): Boolean {
        ensureLoadingController()
        // Returns false when no holder could be created.
        return loadingController?.isLoading ?: false
    }

    fun showEmpty() {
        ensureLoadingController()
        loadingController?.showEmpty()
    }


    /**
     * Returning null here makes every loading-state method do nothing; override to return the view
     * to wrap.
     */
    open fun getLoadingWrapperView(): View? {
        return null
    }

    open fun onLoadRetry() {}

    fun showMessage(@StringRes stringRes: Int, iconType: SnackBarStyle = SnackBarStyle.HIDE) {
        showMessage(resources.getString(stringRes), iconType)
    }

    /**
     * HIDE shows plain text with the helper's default placement; OK and WARNING show the message
     * at the top with the matching icon.
     */
    fun showMessage(msg: String, iconType: SnackBarStyle = SnackBarStyle.HIDE) {
        when (iconType) {
            SnackBarStyle.HIDE -> SnackBarHelper.showSnackBar(this, msg)
            SnackBarStyle.OK -> SnackBarHelper.showSnackBar(this, msg, SnackBarPosition.TOP, R.drawable.common_ui_toast_icon_ok)
            SnackBarStyle.WARNING -> SnackBarHelper.showSnackBar(this, msg, SnackBarPosition.TOP, R.drawable.common_ui_toast_icon_warning)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingController?.release()
        loadingController = null

        unregisterNetReceiver()
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChanged()
        }
    }

    open fun onNetworkChanged() {
        // Example: going offline with no banner creates and adds one, going offline again makes it
        // visible, and coming back online sets it to GONE while it stays attached.
        if (!NetworkStatus.isConnected(applicationContext)) {
            if (noNetworkView == null) {
                noNetworkView = NoNetworkView(this@CommonActivity)
                // The banner supplies its own width and side margins, falling back to wrap-content
                // width and zero margins.
                val params = FrameLayout.LayoutParams(noNetworkView?.widthInActivity ?: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER_HORIZONTAL
                params.topMargin = netInvalidViewTopMargin
                params.leftMargin = noNetworkView?.leftMarginInActivity ?: 0
                params.rightMargin = noNetworkView?.rightMarginInActivity ?: 0
                addContentView(noNetworkView, params)
            } else {
                noNetworkView?.visibility = View.VISIBLE
            }
        } else {
            noNetworkView?.visibility = View.GONE
        }
    }
}
