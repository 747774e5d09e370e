/*
 * Base fragment that inflates its layout either through data binding or plain inflation, depending
 * on useBinding, and then drives subclass setup. Once the view exists it ties the binding to the
 * view lifecycle; once the activity is created it optionally registers with the event bus and
 * calls initView, subscribeUi and initData in that order, unregistering in onDestroy.
 */
package com.ralrarix.smart.base.container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.eventbus.EventBusUtils

abstract class BaseBindFragment<T : ViewDataBinding> : BaseFragment() {

    /**
     * 是否使用databinding
     */
    protected var useBinding = true

    /**
     * Only assigned in onCreateView when useBinding is true; reading it otherwise throws, so
     * useBinding must be settled before onCreateView runs.
     */
    lateinit var mBinding: T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return if (useBinding) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
            mBinding.root
        } else {
            inflater.inflate(getLayoutResId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useBinding) {
            mBinding.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isRegisterEventBus()) EventBusUtils.register(this)
        initView()
        subscribeUi()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) EventBusUtils.unregister(this)
    }

    /**
     * 布局文件
     */
    abstract fun getLayoutResId(): Int

    open fun isRegisterEventBus(): Boolean = false

    abstract fun subscribeUi()

    abstract fun initView()

    abstract fun initData()

}
