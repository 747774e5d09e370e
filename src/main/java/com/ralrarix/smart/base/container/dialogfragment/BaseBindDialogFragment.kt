/*
 * Base dialog fragment that inflates its layout through DataBinding and gives subclasses three
 * setup hooks. getContentView stores the binding in mBinding, and onViewCreated then makes this
 * fragment its lifecycle owner, so getContentView must run first or the lateinit access throws.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 *    desc   : DataBinding形式 DialogFragment 基类
 */
abstract class BaseBindDialogFragment<T : ViewDataBinding> : BaseDialogFragment() {
    protected lateinit var mBinding: T
    protected val useBinding: Boolean = true

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        if (useBinding) {
            // Passing false leaves attaching the root to the caller; the container only supplies
            // layout params.
            mBinding = DataBindingUtil.inflate<T>(inflater, getLayoutResId(), container, false)

            return mBinding.root
        } else {
            return inflater.inflate(getLayoutResId(), container)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useBinding) {
            mBinding.setLifecycleOwner(this)
        }
    }

    open fun isRegisterEventBus(): Boolean {
        return false
    }

    /**
     * Order matters: views are set up before subscriptions, and data loads last.
     */
    override fun initContentView() {
        initView()

        subscribeUi()
        initData()
    }

    abstract fun getLayoutResId(): Int
    abstract fun initData()
    abstract fun initView()
    abstract fun subscribeUi()


}
