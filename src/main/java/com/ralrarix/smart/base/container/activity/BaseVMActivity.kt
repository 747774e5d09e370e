/*
 * Base activity that creates its view model, inflates the layout through data binding, binds the
 * view model into the layout and routes the view model's toast and loading events to the UI.
 * Subclasses supply the layout, the view model and the binding variable id. onCreate attaches the
 * base observers and then calls initView, subscribeUi and initData in that order.
 */
package com.ralrarix.smart.base.container.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.density.LoadingUtil

abstract class BaseVMActivity<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> :
    BaseActivity() {

    protected lateinit var mBinding: T
    lateinit var mViewModel: VM
    private val _useBinding = true

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initVM(): VM

    abstract fun getVmId(): Int?

    abstract fun initData()

    abstract fun initView()

    abstract fun subscribeUi()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the binding so that setVariable can bind it and
        // initBaseObserve can observe it.
        mViewModel = initVM()
        if (_useBinding) {
            mBinding = DataBindingUtil.setContentView(this, getLayoutResId()) as T
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            mBinding.lifecycleOwner = this
            // A null id leaves the view model unbound in the layout.
            getVmId()?.let {
                mBinding.setVariable(it, mViewModel)
            }
        } else {
            setContentView(getLayoutResId())
        }
        initBaseObserve()
        initView()
        subscribeUi()
        initData()
    }

    private fun initBaseObserve() {
        mViewModel.showToastEvent.observe(this, Observer<String> { s ->
            showToast(this@BaseVMActivity, s)
        })
        mViewModel.showLoadingEvent.observe(this, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                operateProgress(b)
            }
        })
    }

    /**
     * Dismissing here keeps a loading dialog from staying open after the activity leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        LoadingUtil.dismiss()
    }

    open fun operateProgress(show: Boolean?) {
        // Only true shows the dialog, while false and null both dismiss it.
        if (show == true) {
            LoadingUtil.show(this)
        } else {
            LoadingUtil.dismiss()
        }
    }
}
