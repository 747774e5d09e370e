/*
 * Base for data-bound screens: after the parent's setup, onCreate inflates getLayoutResId through
 * DataBindingUtil into mBinding and makes the activity its lifecycle owner. It then calls
 * initView, subscribeUi and initData in that order, and pausing dismisses any LoadingUtil loader.
 */
package com.ralrarix.smart.base.container.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.ralrarix.smart.base.widget.density.LoadingUtil

abstract class BaseBindActivity : BaseActivity() {

    private  val useBinding = true
    protected lateinit var mBinding: ViewDataBinding


    abstract fun initView()
    abstract fun getLayoutResId(): Int
    abstract fun initData()
    abstract fun subscribeUi()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useBinding) {
            val viewDataBinding: ViewDataBinding = DataBindingUtil.setContentView(this, getLayoutResId())
            mBinding = viewDataBinding
            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not update the views.
            viewDataBinding.lifecycleOwner = this
            viewDataBinding.root
        } else setContentView(getLayoutResId())

        initView()
        subscribeUi()
        initData()
    }

    override fun onPause() {
        super.onPause()
        LoadingUtil.dismiss()
    }
}
