/*
 * Generic base for the create-product step fragments, binding any ViewDataBinding to a view model
 * type; each step must implement goNext.
 */
package com.ralrarix.smart.create_product.ui.fragment

import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository

abstract class StepBaseFragment<VM : BaseViewModel<out BaseRepository>> :
    BaseVMFragment<ViewDataBinding, VM>() {
    abstract fun goNext(): Boolean


}
