/*
 * Adds a ViewModel layer on top of the title-bar activity. After the base inflates the content,
 * the ViewModel is created and bound into the layout, then its toast and loading events are
 * observed, and only after that are initView, subscribeUi and initData called, in that order.
 * Loading dialogs are closed whenever the activity pauses.
 */
package com.ralrarix.smart.base.container.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.widget.BindingIds
import com.ralrarix.smart.base.widget.density.LoadingUtil

/**
 * MVVM公共Activity类
 */
abstract class BaseCommonVMActivity<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> : BaseCommonActivity<T>() {

    lateinit var mViewModel: VM

    /**
     * Forced to true because the ViewModel is bound through mBinding.
     */
    override var userBinding = true

    /**
     * mViewModel is assigned during onCreate; callbacks that may run earlier can check this first.
     */
    fun isViewModelInitialized(): Boolean = ::mViewModel.isInitialized

    override fun inflateContentView() {
        super.inflateContentView()
        //创建ViewModel
        mViewModel = initVM()
        // 双向绑定动态赋值ViewModel
        getVmId()?.run {
            // When getVmId returns null, nothing is bound, not even the error page data.
            mBinding.setVariable(this, mViewModel)
            if (shouldDefaultErrorPage()) {
                // Relies on the base class having assigned errorPageBinding under the same
                // shouldDefaultErrorPage condition.
                errorPageBinding.setVariable(BindingIds.data, mViewModel.errorPage)
            }
        }
        // Registered before initView, so events raised during initialisation are already observed.
        initBaseObserve()//baseViewModel 基础事件观察
        initView()//activity初始化
        subscribeUi()//观察ViewModel数据
        initData()
    }

    /**
     * baseViewModel 基础事件观察
     */
    private fun initBaseObserve() {
        mViewModel.showToastEvent.observe(this, Observer { this@BaseCommonVMActivity.showToast(it) })
        mViewModel.showLoadingEvent.observe(this, Observer { operateProgress(it) })
    }


    abstract fun initData()

    /**
     * 加载ViewModel
     */
    abstract fun initVM(): VM

    /**
     * ViewModel id
     */
    abstract fun getVmId(): Int?

    /**
     * activity初始化
     */
    abstract fun initView()

    /**
     * 订阅ui观察viewmodel
     */
    abstract fun subscribeUi()

    /**
     * Dismissing here keeps a loading dialog from staying up once the activity is no longer in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        //关闭loading弹框
        LoadingUtil.dismiss()
    }


    /**
     * 传递的Boolean值控制loading弹窗的显示状态
     */
    open fun operateProgress(show: Boolean?) {
        // Only true shows the dialog; both false and null dismiss it.
        if (show == true) {
            LoadingUtil.show(this)
        } else {
            LoadingUtil.dismiss()
        }
    }


}
