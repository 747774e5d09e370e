/*
 * Holds a data binding and uses its root view as the row view.
 */
package com.ralrarix.smart.base.widget.adapter.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
