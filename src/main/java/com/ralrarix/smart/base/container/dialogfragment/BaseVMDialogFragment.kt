/*
 * Adds a view model to a typed binding dialog, using the same flow: build the root, create the
 * view model, bind it, then observe its toast and loading events. Loading requests are counted, so
 * overlapping show requests keep the shared loader visible until every one is matched by a hide.
 * Toasts follow the fragment's lifecycle, while loading events follow the view's lifecycle.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

abstract class BaseVMDialogFragment<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> :
    BaseBindDialogFragment<T>() {

    /**
     * Counts show requests that have no matching hide yet. It never goes below zero.
     */
    private var progressCount = 0;

    abstract fun initVM(): VM

    abstract fun getVmId(): Int?

    protected lateinit var mViewModel: VM

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = super.getContentView(inflater, container)
        mViewModel = initVM()
        if (useBinding) {
            getVmId()?.let { mBinding.setVariable(it, mViewModel) }
        }

        // activity的toast事件
        mViewModel.showToastEvent.observe(this, Observer {
            context?.let { context -> showToast(context = context, content = it) }
        })

        // activity的loading事件
        mViewModel.showLoadingEvent.observe(viewLifecycleOwner, Observer {
            operateProgress(it)
        })

        return root
    }

    override fun onPause() {
        super.onPause()
        // The loader is dismissed here, but the count is kept, so later hide events still balance
        // it.
        if (progressCount > 0) LoadingUtil.dismiss()
    }

    /**
     * 进度视图的控制
     */
    open fun operateProgress(show: Boolean?) {
        // With no activity attached, the event is dropped and the count does not change.
        activity?.let {
            if (show == true) {
                progressCount++
                LoadingUtil.show(it)
            } else {
                // For example, show, show, then hide leaves the count at 1 and the loader visible.
                // A second hide brings it to 0 and dismisses the loader.
                if (progressCount > 0) progressCount--
                if (progressCount == 0) LoadingUtil.dismiss()
            }
        }
    }
}
