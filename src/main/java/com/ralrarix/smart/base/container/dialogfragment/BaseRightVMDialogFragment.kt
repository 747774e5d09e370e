/*
 * Adds a view model to the right-docked binding dialog. initContentView builds the root view
 * through super, creates the view model, binds it when binding is used, and observes its toast and
 * loading events. Loading requests go to the shared LoadingUtil. Pausing always dismisses the
 * loader.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

abstract class BaseRightVMDialogFragment<VM : BaseViewModel<out BaseRepository>> :
    BaseRightBindDialogFragment() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract val vmId: Int?

    override fun initContentView(inflater: LayoutInflater): View {
        // The root view is built first, and the view model is attached to that view's binding
        // below.
        val root = super.initContentView(inflater)
        mViewModel = initVM()

        if (_useBinding) {
            // When vmId is null, no binding variable is set, but the event observers are still
            // registered.
            vmId?.let { mBinding.setVariable(it, mViewModel) }
        }

        // activity的toast事件
        mViewModel.showToastEvent.observe(this, Observer {
            context?.let { context -> showToast(context = context, content = it) }
        })

        // activity的loading事件
        mViewModel.showLoadingEvent.observe(this, Observer {
            operateProgress(it)
        })

        return root
    }

    override fun onPause() {
        super.onPause()
        // The loader is dismissed on every pause, whatever its state, so it does not stay on
        // screen over a hidden dialog.
        LoadingUtil.dismiss()
    }

    /**
     * 进度视图的控制
     */
    open fun operateProgress(show: Boolean?) {
        // Both null and false count as hide.
        if (show == true) {
            activity?.let {
                LoadingUtil.show(it)
            }
        } else {
            LoadingUtil.dismiss()
        }
    }
}
