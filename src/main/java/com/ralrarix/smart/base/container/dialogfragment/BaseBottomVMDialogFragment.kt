/*
 * Bottom dialog base that adds a view model on top of the DataBinding bottom dialog.
 * initContentView runs the parent inflation, gets the view model from initVM and binds it to the
 * layout variable from getVmId. It then observes the view model's toast and loading events, so
 * they show a toast or a loading indicator.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

/**
 *    desc   : 带mvvm封装的BaseDialogFragment
 */
abstract class BaseBottomVMDialogFragment<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> : BaseBottomBindDialogFragment<T>() {

    lateinit var mViewModel: VM


    override fun initContentView(inflater: LayoutInflater): View {
        // The parent call must come first because it assigns mBinding, which setVariable below
        // reads.
        val view = super.initContentView(inflater)
        mViewModel = initVM()
        if (useBinding) {
            val vmId = getVmId()
            // A null id leaves the view model unbound to the layout; the observers are still
            // registered.
            vmId?.let {
                mBinding.setVariable(vmId, mViewModel)
            }
        }
        // The toast is skipped when the fragment has no context at that moment.
        mViewModel.showToastEvent.observe(this, Observer<String> { msg ->
            context?.let{showToast(it,msg)}
        })
        mViewModel.showLoadingEvent.observe(this, Observer<Boolean> { show ->
            operateProgress(show)
        })
        return view
    }
    abstract fun getVmId(): Int?
    abstract fun initVM(): VM


    /**
     * Dismisses the loading indicator on pause so it does not stay visible once the dialog leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        LoadingUtil.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.log(javaClass.name+"    onDestroy:")
    }
    /**
     * Only true shows the indicator, and only while attached to an activity; false and null both
     * dismiss it.
     */
    open fun operateProgress(boolean: Boolean?) {
        if (boolean == true) {
            activity?.let {
                LoadingUtil.show(it)
            }
        } else {
            LoadingUtil.dismiss()
        }
    }

}
