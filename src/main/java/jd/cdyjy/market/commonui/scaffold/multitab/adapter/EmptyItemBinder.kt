/*
 * Binds a placeholder EmptyItem in a multitype list to a view inflated from the empty layout,
 * handing the optional AdapterConfig to each new EmptyViewHolder; every bind does nothing but hide
 * that holder's loading state.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.scaffold.multitab.config.AdapterConfig

class EmptyItemBinder(private val listener: AdapterConfig?) :
    ItemViewBinder<EmptyItemBinder.EmptyItem, EmptyViewHolder>() {

    class EmptyItem

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(
            inflater.inflate(
                R.layout.common_ui_layout_empty,
                parent,
                false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyItem) {
        holder.hideLoading()
    }
}
