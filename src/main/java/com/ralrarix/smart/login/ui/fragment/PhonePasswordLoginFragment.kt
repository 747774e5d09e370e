/*
 * Drives the password login screen: the binding's click listeners write account, agreement and
 * visibility state into the view model, and subscribeUi reacts to its LiveData by showing error
 * toasts, toggling the loading dialog, opening a verification web page or an abnormal-account
 * dialog, and calling jumpToSuccess once login succeeds. Edits to the account or password rerun
 * checkData, which sets allSelect. A login attempt needs the agreement box ticked, and the account
 * check then hands the account on to passwordLogin. A verification page opened with request code
 * 11 returns its token through onActivityResult to h5BackToApp.
 */
package com.ralrarix.smart.login.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.widget.density.LoadingUtil
import com.ralrarix.smart.login.LoginConstants
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.databinding.LoginPhonePasswordLoginFragmentBinding
import com.ralrarix.smart.login.viewmodel.LoginViewModel
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter
import me.jessyan.autosize.utils.ScreenUtils

class PhonePasswordLoginFragment :
    LoginBaseFragment<LoginPhonePasswordLoginFragmentBinding, LoginViewModel>() {

    override fun initVM(): LoginViewModel {
        // The provider is scoped to this fragment, so the view model's lifetime follows the
        // fragment's view model store.
        return ViewModelProvider(this, LoginViewModelFactoryProvider.createFactory())
            .get(LoginViewModel::class.java)

    }

    override fun getVmId(): Int? = LoginConstants.VM_ID

    override fun getLayoutResId(): Int = R.layout.login_phone_password_login_fragment

    override fun initView() {
        mViewModel.paddingTop.value = ScreenUtils.getStatusBarHeight()
        mViewModel.showJumpLogin.value =
            requireActivity().intent.getBooleanExtra("showJumpLogin", true)
        // The agreement starts unticked on each initView, so login stays blocked until the
        // checkbox listener sets it to true.
        mViewModel.protocolSelect.value = false
        mBinding.setLoginClickListener {
            val requireContext = requireContext()
            // Marks the login as cancelled in LoginProvider before closing the activity, so
            // anything watching loginStatus sees CANCEL.
            LoginProvider.getInstance(requireContext).loginStatus.value = LoginProvider.LoginStatus.CANCEL
            requireActivity().finish()
        }
        mBinding.setAgreementClickListener {
            jumpToWebView(UrlRoutes.agreementDetailType1, false)
        }
        //隐私协议 点击事件
        mBinding.setShowPasswordClickListener {
            jumpToWebView(UrlRoutes.agreementDetailType2, false)
        }

        //清空账号
        mBinding.setClearPhoneClickListener {
            mViewModel.userAccount.value = ""
        }
        //显示/隐藏密码
        mBinding.setClearPasswordClickListener {
            // Switches between masked and plain text based on the field's current inputType; any
            // other value leaves the field unchanged. After each switch the cursor is moved to the
            // end of the text.
            when (mBinding.phoneEdit.inputType) {
                MASKED_PASSWORD -> {
                    //显示
                    mViewModel.isShowPwd.value = true
                    mBinding.phoneEdit.inputType = PLAIN_PASSWORD
                    mBinding.phoneEdit.setSelection(mBinding.phoneEdit.text.toString().length)

                }
                PLAIN_PASSWORD -> {
                    //隐藏
                    mViewModel.isShowPwd.value = false
                    mBinding.phoneEdit.inputType = MASKED_PASSWORD
                    mBinding.phoneEdit.setSelection(mBinding.phoneEdit.text.toString().length)
                }
            }
        }

        //登录 点击事件
        mBinding.setForgetPasswordClickListener {
            // Only an agreement flag that is false blocks the attempt, and it shows a toast
            // instead.
            if (mViewModel.protocolSelect.value == false) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.login_reg_protocol_toast)
                )
                return@setForgetPasswordClickListener
            }
            val requireContext = requireContext()
            // passwordLogin runs only from the callback, and it uses the account that the check
            // hands back.
            mViewModel.accountRegisterCheck(
                requireContext,
                mViewModel.userAccount.value
            ) { userAccount ->
                mViewModel.passwordLogin(requireContext(), userAccount)
            }
        }

        //切换登录  点击事件
        mBinding.setSwitchLoginClickListener {
            findNavController().navigate(R.id.action_password_login_to_sms_login)
        }

        mBinding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.protocolSelect.value = isChecked
        }
    }

    override fun subscribeUi() {
        mViewModel.errorMsg.observe(this) {
            showToast(requireContext(), it)
        }
        // A change to either field recomputes allSelect; for example, account 138 with an empty
        // password gives false.
        mViewModel.userAccount.observe(this, {
            checkData()
        })
        mViewModel.userPassword.observe(this, {
            checkData()
        })

        mViewModel.loginSuccess.observe(this) {
            jumpToSuccess()
        }

        mViewModel.loadingProgress.observe(this) {
        // Each true shows the loading dialog on the activity, and each false dismisses it.
        if (it) LoadingUtil.show(requireActivity()) else LoadingUtil.dismiss()
        }

        // The emitted value becomes the page url, and request code 11 must match the check in
        // onActivityResult.
        mViewModel.fengkongMData.observe(this, androidx.lifecycle.Observer {
            LogUtils.log("mViewModel.fengkongMData->" + it)

            val bundle = Bundle()
            bundle.putString("url", it)
            bundle.putString("needLoginState", "1")
            JDRouter.build(requireContext(), "/login/JDFengKongWebViewActivity")
                .withRequestCode(11)
                .withExtras(bundle)
                .navigation()
        })

        mViewModel.accountAbnormalData.observe(this, Observer {
            val bean = DialogBean(
                it,
                enterText = getString(R.string.login_i_know)
            )
            // The dialog is shown in the child fragment manager under a fixed tag.
            DialogShowFragment(bean).show(childFragmentManager, "tag_account_abnormal")
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The token is null when no data came back, and it is passed on anyway.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val loginFengkongSafeToken = data?.getStringExtra("loginFengKongSafeToken")
            mViewModel.h5BackToApp(loginFengkongSafeToken)
        }
    }

    override fun initData() {
        mViewModel.initData(requireContext())
    }

    override fun initPageMark(): Triple<String, String, String> {
        // The first element is the page key, and the third is left empty.
        return Triple("Login_MainPage", "\u4e70\u5bb6-\u4e00\u952e\u6ce8\u518c\u767b\u5f55\u9875", "")
    }

    override fun checkData() {
        // TextUtils.isEmpty treats null like an empty string, so a LiveData that was never set
        // counts as missing.
        val accountMatch =
            !TextUtils.isEmpty(mViewModel.userAccount.value)
        val passwordNotEmpty = !TextUtils.isEmpty(mViewModel.userPassword.value)
        mViewModel.allSelect.value = accountMatch && passwordNotEmpty
    }

}
