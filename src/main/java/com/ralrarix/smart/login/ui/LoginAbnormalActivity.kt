/*
 * Shows the abnormal-login screen, whose only exit is the bound click listener. The click binds
 * the push client id to the current pin, then either opens the user progress flow or returns
 * result code 1010 with the incoming intent. Error messages from the view model appear as toasts,
 * and back presses are swallowed.
 */
package com.ralrarix.smart.login.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.login.LoginConstants
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.databinding.LoginAbnormalActivityBinding
import com.ralrarix.smart.login.viewmodel.LoginViewModel
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactoryProvider
import com.ralrarix.smart.push.MixPushWrapper

/**
 * 异常登录页面
 */
open class LoginAbnormalActivity : BaseVMActivity<LoginAbnormalActivityBinding, LoginViewModel>() {

    override fun needStatusBarHeight() = false

    override fun getLayoutResId(): Int {
        return R.layout.login_abnormal_activity
    }

    override fun initVM() = ViewModelProvider(this, LoginViewModelFactoryProvider.createFactory())
        .get(LoginViewModel::class.java)

    override fun getVmId() = LoginConstants.VM_ID

    override fun initView() {
        mBinding.clickListener = View.OnClickListener {
            jumpToSuccess()
        }
    }

    override fun initData() {

    }

    override fun subscribeUi() {
        mViewModel.errorMsg.observe(this) {
            showToast(this, it)
        }
    }

    private fun jumpToSuccess() {
        val pin = LoginProvider.getInstance(this).pin
        // Binding happens before the branch, so it runs on every click, including repeated ones.
        MixPushWrapper.getInstance().bindClientId(this, pin)
        // The extra defaults to true, so callers that omit it get the progress flow. Only an
        // explicit false sends 1010 back to the caller.
        if (intent.getBooleanExtra("needLoginSuccessPage", true)) {
            UserProgressLauncher(this).showProgress(getArgs())
        } else {
            setResult(1010, intent)
            finish()
        }
    }

    /**
     * The launcher receives needClosePage set to true.
     */
    private fun getArgs(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("needClosePage", true)
        return bundle
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

}
