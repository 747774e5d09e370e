/*
 * Builds the view for a loading status, reusing the given view when it is already a
 * DefaultStatusView and otherwise creating one from the holder's fields, then setting the status.
 */
package jd.cdyjy.market.commonui.utils.loading

import android.view.View

/**
 * Description: 状态视图生产工厂
 */
class StatusViewFactoryImpl : LoadingManager.LoadingAdapter {

    override fun createView(holder: LoadingManager.LoadingHolder, view: View?, status: LoadingStatus): View {
        val statusView = (view as? DefaultStatusView)
                ?: DefaultStatusView(holder.context, holder.retryRunnable, holder.adapterConfig, holder.statusLayoutRes)
        statusView.setStatus(status)
        return statusView
    }
}
