/*
 * Lets data-binding layouts set a MutableTextView's keywordsClick attribute, storing the given
 * listener, or null, in its keywordsClickListener.
 */
package com.ralrarix.smart.recharge.viewmodel

import android.view.View
import androidx.databinding.BindingAdapter
import com.ralrarix.smart.recharge.ui.MutableTextView

object KeywordsClickBindings {
    
    @BindingAdapter("keywordsClick")
    @JvmStatic
    fun bindKeywordsClick(view: MutableTextView, listener: View.OnClickListener?) {
        view.keywordsClickListener = listener
    }
}
