/*
 * Right-side common dialog base that adds a view model and DataBinding to the shared title frame.
 * It overrides initSubContentView, which the parent calls from onViewCreated. There the view model
 * comes from initVM, the subclass layout is inflated with binding straight into the content slot,
 * and the view model is bound to the getVmId variable. Its toast and loading events are observed
 * before initView, subscribeUi and initData run in that order.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

/**
 * @description 带mvvm封装的BaseDialogFragment
 *
 */
abstract class BaseCommonRightVMDialogFragment<VM : BaseViewModel<out BaseRepository>> : BaseCommonRightDialogFragment() {
    lateinit var mViewModel: VM
    protected lateinit var mBinding : ViewDataBinding
    protected val _useBinding: Boolean = true
    override fun initSubContentView() {
        if (_useBinding) {
            // The view model is created even when getLayoutResId returns null, so the event
            // observers below always have a source.
            mViewModel = initVM()
            getLayoutResId()?.let {
                // attachToParent is true, so the inflated layout is added to the content
                // FrameLayout here and no addView call is needed.
                mBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, it,
                    requireView().findViewById<FrameLayout>(R.id.fl_dialog_content),true)
                mBinding.setLifecycleOwner(this)
                val vmId = getVmId()
                vmId?.let {
                    // A null vmId skips binding the view model to the layout.
                    mBinding.setVariable(vmId, mViewModel)
                }
            }
            mViewModel.showToastEvent.observe(this, Observer<String> { msg ->
                context?.let { showToast(it,msg) }
            })
            mViewModel.showLoadingEvent.observe(this, Observer<Boolean> { show ->
                operateProgress(show)
            })
        } else {
            getLayoutResId()?.let {
                val contentView = layoutInflater.inflate(it, null)
                requireView().findViewById<FrameLayout>(R.id.fl_dialog_content)
                    .addView(contentView)

            }
        }
        // The hooks run after the content and view model are set up, whichever branch ran.
        initView()
        subscribeUi()
        initData()
    }

    override fun onPause() {
        super.onPause()
        LoadingUtil.dismiss()
    }

    /**
     * true shows the loading indicator while attached to an activity; false or null dismisses it.
     */
    open fun operateProgress(boolean: Boolean?){
        if(boolean == true){
            activity?.let {
                LoadingUtil.show(it)
            }
        }else{
            LoadingUtil.dismiss()
        }
    }

    abstract fun getVmId(): Int?

    abstract fun initVM(): VM

    abstract fun initData()

    abstract fun initView()

    abstract fun subscribeUi()
}
