/*
 * Extends the binding base with a view model: after the view is created it obtains the model from
 * initVM, exposes it to the layout when getVmId gives a variable id, and shows the model's toast
 * and loading events.
 */
package com.ralrarix.smart.base.container.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

abstract class BaseVMFragment<T: ViewDataBinding, VM : BaseViewModel<out BaseRepository>> : BaseBindFragment<T>() {
    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here, before onActivityCreated, so initView, subscribeUi and initData can
        // already use mViewModel.
        mViewModel = initVM()
        if (useBinding) {
            getVmId()?.let {
                mBinding.setVariable(it, mViewModel)
            }
        }
        // These observers are tied to the view's lifecycle rather than the fragment's, so a
        // recreated view registers them afresh.
        mViewModel.showToastEvent.observe(viewLifecycleOwner, { message ->
            context?.let {
                showToast(it, message)
            }
        })
        mViewModel.showLoadingEvent.observe(viewLifecycleOwner, { show ->
            operateProgress(show)
        })
    }

    /**
     * databinding的vm
     */
    abstract fun getVmId(): Int?

    override fun onPause() {
        super.onPause()
        // Hides any loading dialog left open when the fragment leaves the foreground.
        LoadingUtil.dismiss()
    }

    abstract fun initVM(): VM

    /**
     * A null or false value dismisses; nothing happens when the fragment has no activity.
     */
    open fun operateProgress(show: Boolean?) {
        activity?.let {
            LogUtils.log("operateProgress->${show}")
            if (show == true) {
                LoadingUtil.show(it)
            } else {
                LoadingUtil.dismiss()
            }
        }
    }
}
