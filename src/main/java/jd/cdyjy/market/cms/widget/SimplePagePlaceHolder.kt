/*
 * Keeps the ErrorTipView made by createView and switches it on the load callbacks. A load that is
 * not a pull refresh hides it, SUCCESS hides it, EMPTY shows it, and FAILED shows it only when no
 * earlier floors are on show. Subclasses change the tip text by overriding showEmpty and
 * showFailed.
 */
package jd.cdyjy.market.cms.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jd.cdyjy.market.cms.IPagePlaceHolder
import jd.cdyjy.market.cms.IRetryListener
import jd.cdyjy.market.cms.R
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType
import jd.cdyjy.market.cms.databinding.CmsSdkSimplePagePlaceholderBinding
import jd.cdyjy.market.commonui.widget.ErrorTipView

/**
 * Covers the page when a load finds no floors (showEmpty) or fails with nothing on show
 * (showFailed); its retry button loads again.
 */
open class SimplePagePlaceHolder : IPagePlaceHolder {

    /**
     * Null until createView runs, so any callback before that does nothing.
     */
    private var errorTipView: ErrorTipView? = null

    override fun createView(inflater: LayoutInflater, root: ViewGroup, retryListener: IRetryListener): View {
        val binding = CmsSdkSimplePagePlaceholderBinding.inflate(inflater, root)
        errorTipView = binding.errorTipView.apply {
            visibility = View.GONE
            setOnRetryClickListener { retryListener.onRetry() }
        }
        return binding.root
    }

    override fun onLoadStarted(type: LoadType, hasData: Boolean) {
        // A pull refresh leaves the tip as it is, e.g. an empty tip stays up while the header
        // refreshes.
        if (type != LoadType.PULL_REFRESH) {
            hideSelf()
        }
    }

    override fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean) {
        // Returns early if createView has not run yet.
        val view = errorTipView ?: return
        when {
            type == ResultType.SUCCESS -> hideSelf()
            type == ResultType.EMPTY -> {
                view.visibility = View.VISIBLE
                showEmpty(view, msg)
            }
            // Only FAILED reaches here. When hasData is true, the old floors stay on screen and
            // the tip is not changed.
            !hasData -> {
                view.visibility = View.VISIBLE
                showFailed(view, msg)
            }
        }
    }

    override fun hideSelf() {
        errorTipView?.visibility = View.GONE
    }

    open fun showEmpty(view: ErrorTipView, serverMsg: String?) {
        view.setTipText(serverMsg ?: "")
    }

    open fun showFailed(view: ErrorTipView, serverMsg: String?) {
        view.setTipText(serverMsg ?: "")
        // Setting the retry text is what makes the retry button visible. showEmpty sets no retry
        // text.
        view.setRetryText(view.context.getString(R.string.cms_net_error_reload))
    }
}
