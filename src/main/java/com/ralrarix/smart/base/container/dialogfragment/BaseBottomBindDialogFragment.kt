/*
 * Bottom dialog base that inflates its layout with DataBinding and then drives subclass setup.
 * initContentView inflates getLayoutResId into mBinding with no parent and ties it to this
 * fragment's lifecycle. onViewCreated sets the lifecycle owner again and calls initView,
 * subscribeUi and initData in that order, so each hook can read mBinding.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 *    desc   : 底部弹出对话框封装 DataBinding
 */
abstract class BaseBottomBindDialogFragment<T : ViewDataBinding> : BaseBottomDialogFragment() {

    protected lateinit var mBinding: T
    protected val useBinding: Boolean = true


    override fun initContentView(inflater: LayoutInflater): View {
        if (useBinding) {
            // With a null parent, the root's layout_width and layout_height attributes are not
            // turned into LayoutParams.
            mBinding = DataBindingUtil.inflate<T>(inflater, getLayoutResId(), null, false)
            mBinding.setLifecycleOwner(this)
            return mBinding.root

        } else {
            return inflater.inflate(getLayoutResId(), null)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useBinding) {
            mBinding.setLifecycleOwner(this)
        }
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
