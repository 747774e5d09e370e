/*
 * Holds the empty-state row: on construction it binds a loading holder from the shared default
 * LoadingManager onto the emptyViewRoot frame, applies the optional AdapterConfig, and exposes
 * hideLoading so the binder can clear that state on each bind.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.scaffold.multitab.config.AdapterConfig
import jd.cdyjy.market.commonui.utils.loading.LoadingManager
import jd.cdyjy.market.commonui.utils.loading.StatusViewFactoryImpl

class EmptyViewHolder(itemView: View, adapterConfig: AdapterConfig?) :
    RecyclerView.ViewHolder(itemView) {

    private val emptyView = itemView.findViewById<FrameLayout>(R.id.emptyViewRoot)

    private val loadingHolder: LoadingManager.LoadingHolder =
        LoadingManager.getDefault().bindLoading(emptyView).apply {
            // StatusViewFactoryImpl is installed only when the shared manager has no adapter yet,
            // so an adapter set elsewhere is kept.
            if (LoadingManager.getDefault().getAdapter() == null) {
                LoadingManager.getDefault().setAdapter(StatusViewFactoryImpl())
            }
            if (adapterConfig != null) {
                setConfig(adapterConfig)
            }
        }

    fun hideLoading() {
        loadingHolder.hide()
    }
}
