/*
 * Drives the SMS-code login screen: it builds a LoginViewModel through the factory, seeds its
 * LiveData with defaults, and binds listeners that open agreement pages, reset the phone field,
 * request a verification code, attempt login or navigate to password login. Observers feed back
 * into the screen by toasting errors, recomputing allSelect, moving on after login success and
 * toggling a loading dialog.
 */
package com.ralrarix.smart.login.ui.fragment

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.widget.density.LoadingUtil
import com.ralrarix.smart.login.LoginConstants
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.databinding.LoginSmsLoginFragmentBinding
import com.ralrarix.smart.login.viewmodel.LoginViewModel
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactory
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactoryProvider
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 登录页面
 *
 *
 */
class SmsLoginFragment : LoginBaseFragment<LoginSmsLoginFragmentBinding, LoginViewModel>() {

    /**
     * The provider is scoped to this fragment, so the view model lives as long as the fragment and
     * is not shared with other fragments.
     */
    override fun initVM(): LoginViewModel {
        val factory: LoginViewModelFactory = LoginViewModelFactoryProvider.createFactory()
        return ViewModelProvider(this, factory)[LoginViewModel::class.java]
    }

    override fun getVmId(): Int {
        return LoginConstants.VM_ID
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_sms_login_fragment
    }

    override fun initView() {
        mViewModel.paddingTop.value = ScreenUtils.getStatusBarHeight()
        // Defaults to true when the launching intent has no showJumpLogin extra.
        mViewModel.showJumpLogin.value =
            requireActivity().intent.getBooleanExtra("showJumpLogin", true)
        mViewModel.verifyCodeBtn.value = getString(R.string.login_send_verfiy_code)
        // The agreement box starts unchecked, so the login listener refuses to log in until the
        // user ticks it.
        mViewModel.protocolSelect.value = false
        mBinding.setVariable(LoginConstants.loginProvider, LoginProvider.getInstance(requireContext()))

        //关闭登录窗口
        mBinding.setJumpLoginListener {
            // Publishing CANCEL on the LoginProvider tells loginStatus observers that the screen
            // was closed without logging in, and then the host activity is finished.
            LoginProvider.getInstance(requireContext()).loginStatus.value = LoginProvider.LoginStatus.CANCEL
            requireActivity().finish()
        }

        mBinding.setClearAccountListener {
            jumpToWebView(UrlRoutes.agreementDetailType1, false)
        }

        mBinding.setSmsLoginListener {
            jumpToWebView(UrlRoutes.agreementDetailType2, false)
        }

        mBinding.setPasswordToggleListener {
            // Resets the code flow: the countdown stops, the phone field is emptied and the button
            // becomes clickable again.
            mViewModel.stopCountDownTimer()
            mViewModel.phoneText.value = ""
            // The label depends on past requests: a clickCount of 0 gives the send label, and 1 or
            // more gives the resend label.
            if (mViewModel.clickCount.value!! > 0) {
                mViewModel.verifyCodeBtn.value = getString(R.string.login_verfiy_code_resend)
            } else {
                mViewModel.verifyCodeBtn.value = getString(R.string.login_send_verfiy_code)
            }
            mViewModel.verifyCodeBtnClickable.value = true
        }

        mBinding.setForgotPasswordListener {
            val context = requireContext()
            // loadVerifyCode is started from the callback given to accountRegisterCheck, using the
            // value that callback receives.
            mViewModel.accountRegisterCheck(context, mViewModel.phoneText.value) {
                mViewModel.loadVerifyCode(requireContext(), it)
            }
        }

        //登录
        mBinding.setLoginListener {
            // Checks run in order: agreement ticked, then clickCount above 0, then checkLogin. A
            // null protocolSelect is not equal to false, so it falls through to the code check.
            if (mViewModel.protocolSelect.value == false) {
                ToastUtils.showToast(requireContext(), getString(R.string.login_reg_protocol_toast))
            } else if (mViewModel.clickCount.value!! > 0) {
                mViewModel.checkLogin()
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.login_reg_mobile_query_code))
            }
        }

        //跳转密码登录页面
        mBinding.setRegisterListener {
            findNavController().navigate(R.id.action_sms_login_to_password_login)
        }

        mBinding.protocolCheckBox.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.protocolSelect.value = isChecked
        }

        mViewModel.initLoginType()
    }

    override fun subscribeUi() {
        mViewModel.errorMsg.observe(this) {
            showToast(requireContext(), it)
        }
        // Each change to either field re-runs checkData, so allSelect follows the current pair of
        // inputs.
        mViewModel.phoneText.observe(this) {
            checkData()
        }
        mViewModel.verifyCodeText.observe(this) {
            checkData()
        }
        mViewModel.loginSuccess.observe(this) {
            jumpToSuccess()
        }
        mViewModel.loadingProgress.observe(this) {
            if (it) {
                LoadingUtil.show(requireActivity())
            } else {
                LoadingUtil.dismiss()
            }
        }
    }

    override fun initData() {
        mViewModel.initData(requireContext())
    }

    /**
     * 校验输入信息
     */
    override fun checkData() {
        // TextUtils.isEmpty treats null as empty, so a typed phone with a null or empty code gives
        // false.
        val allSelect = !TextUtils.isEmpty(mViewModel.phoneText.value) &&
                !TextUtils.isEmpty(mViewModel.verifyCodeText.value)
        mViewModel.allSelect.value = allSelect
    }

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("Login_MainPage", "买家-一键注册登录页", "")
    }
}
