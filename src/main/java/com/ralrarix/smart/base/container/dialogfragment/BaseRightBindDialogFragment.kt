/*
 * Right-side dialog base that inflates its layout with DataBinding and runs subclass setup hooks.
 * initContentView inflates getLayoutResId with no parent, stores the binding in mBinding and makes
 * this fragment its lifecycle owner. onViewCreated then calls initView, subscribeUi and initData
 * in that order.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseRightBindDialogFragment: BaseRightDialogFragment() {
    protected lateinit var mBinding : ViewDataBinding

    protected val _useBinding: Boolean = true
    override fun initContentView(inflater: LayoutInflater): View {
        return if (_useBinding) {
            // With a null parent, the root's layout attributes are not turned into LayoutParams.
            mBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), null, false)
            mBinding.setLifecycleOwner(this)
            mBinding.root
        } else {
            inflater.inflate(getLayoutResId(), null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks that read mBinding need initContentView to have run before onViewCreated, or the
        // lateinit access throws.
        initView()
        subscribeUi()
        initData()
    }

    /**
     * 获取布局资源ID
     */
    abstract fun getLayoutResId(): Int
    /**
     * 初始化一些参数
     */
    abstract fun initData()

    abstract fun initView()

    abstract fun subscribeUi()
}
