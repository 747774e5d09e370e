/*
 * Base fragment that lazily builds one loading-status holder around getLoadingTargetView, which
 * defaults to the fragment's root view. Its show and hide methods do nothing while that view is
 * null. onDestroyView releases and clears the holder, so a recreated view gets a fresh holder on
 * the next call.
 */
package jd.cdyjy.market.commonui.baseview

import android.view.View

import androidx.fragment.app.Fragment

import jd.cdyjy.market.commonui.scaffold.multitab.adapter.AdapterConfig
import jd.cdyjy.market.commonui.utils.loading.JLoading
import jd.cdyjy.market.commonui.utils.loading.JLoading.LoadingHolder
import jd.cdyjy.market.commonui.utils.loading.StatusViewFactoryImpl

abstract class CommonFragment : Fragment() {

    private var loadingController: LoadingHolder? = null


    fun setErrorViewConfig(config: AdapterConfig?) {
        ensureLoadingController()
        loadingController?.setErrorConfig(config)
    }

    private fun ensureLoadingController() {
        // Before onCreateView returns, view is null, so no holder is created and the call is
        // skipped; a later call made after the view exists tries again.
        if (loadingController == null && getLoadingTargetView() != null) {
            if (JLoading.getDefault().adapter == null) {
                JLoading.getDefault().setAdapter(StatusViewFactoryImpl())
            }
            // The fragment's own root view is attached differently from a child view
            loadingController = if (getLoadingTargetView() == view) {
                JLoading.getDefault().attachInPlace(getLoadingTargetView()).setOnRetryListener(Runnable { onLoadRetry() })
            } else {
                JLoading.getDefault().attach(getLoadingTargetView()).setOnRetryListener(Runnable { onLoadRetry() })
            }
        }
    }

    /**
     * Override to cover a child view instead of the whole root.
     */
    open fun getLoadingTargetView(): View? {
        return view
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

    fun showEmpty() {
        ensureLoadingController()
        loadingController?.showEmpty()
    }

    open fun onLoadRetry() {}

    /**
     * The holder is released here rather than in onDestroy because it is tied to the view, which
     * can be destroyed and rebuilt while the fragment lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingController?.release()
        loadingController = null
    }
}
