/*
 * Drives a two-step password change. Step one requests a verification code, checks it and moves
 * on. Step two takes a new password and its confirmation, and each field has its own show or hide
 * toggle. Every click goes straight to ChangePasswordViewModel. When updatePwdState becomes true,
 * the activity opens the login screen in a cleared task with a logout flag and then finishes
 * itself.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.base.common.util.DoubleClickChecker
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangePasswordActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.ChangePasswordViewModel
import com.weltetia.amon.router.JDRouter

class ChangePasswordActivity :
    BaseCommonVMActivity<BuyerSettingChangePasswordActivityBinding, ChangePasswordViewModel>() {
    override fun initVM(): ChangePasswordViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createChangePasswordModelFactory()).get(
            ChangePasswordViewModel::class.java
        )
    }

    override fun getVmId(): Int {
        return BindingVariables.vmId
    }

    override fun initView() {
        // Step one's three listeners map one-to-one onto the view model: request a code, clear the
        // entered code, and advance with nextStep.
        mBinding.step1SendCodeClick = View.OnClickListener {
            mViewModel.onObtainVerifyCodeClick()
        }

        mBinding.step1ClearClick = View.OnClickListener {
            mViewModel.verifyCode.value = ""
        }

        mBinding.step1SubmitClick = View.OnClickListener {
            mViewModel.nextStep()
        }

        mBinding.step2FirstClick = View.OnClickListener {
            // Only the two constants are handled; any other inputType leaves the field and
            // isShowNewPwd unchanged. isShowNewPwd becomes true when the text turns readable.
            when (mBinding.step2Binding.newPwdEdit.inputType) {
                // Masked and plain differ only in the variation bits, so this exact comparison
                // works only while the field's inputType is exactly one of the two constants.
                PLAIN_PASSWORD -> {
                    mViewModel.isShowNewPwd.value = false
                    mBinding.step2Binding.newPwdEdit.inputType = MASKED_PASSWORD
                }
                MASKED_PASSWORD -> {
                    mViewModel.isShowNewPwd.value = true
                    mBinding.step2Binding.newPwdEdit.inputType = PLAIN_PASSWORD

                }
            }

            // For an eight-character password the cursor goes to index 8, the end of the text;
            // null or blank text skips the call.
            if(!mViewModel.newPwd.value.isNullOrBlank()){
                //重新设置光标
                mBinding.step2Binding.newPwdEdit.setSelection(mViewModel.newPwd.value.toString().length)
            }
        }

        // Same toggle as above for the confirmation field, tracked in isConfirmShowNewPwd so that
        // each field is shown or hidden on its own.
        mBinding.step2SecondClick = View.OnClickListener {
            when (mBinding.step2Binding.confirmPwdEdit.inputType) {
                PLAIN_PASSWORD -> {
                    mViewModel.isConfirmShowNewPwd.value = false
                    mBinding.step2Binding.confirmPwdEdit.inputType = MASKED_PASSWORD
                }
                MASKED_PASSWORD -> {
                    mViewModel.isConfirmShowNewPwd.value = true
                    mBinding.step2Binding.confirmPwdEdit.inputType = PLAIN_PASSWORD
                }
            }
            if(!mViewModel.confirmNewPwd.value.isNullOrBlank()){
                //重新设置光标
                mBinding.step2Binding.confirmPwdEdit.setSelection(mViewModel.confirmNewPwd.value.toString().length)
            }
        }

        mBinding.step2ThirdClick = View.OnClickListener {
            // Taps that DoubleClickChecker reports as repeated are dropped, so one press sends
            // only one change request.
            if (!DoubleClickChecker.isRepeatedCall()) {
                mViewModel.enterChangeClick()
            }
        }

    }

    override fun subscribeUi() {
        // A false value does nothing; only true triggers the move to login.
        mViewModel.updatePwdState.observe(this) {
            if (it) {
                val extras = Bundle()
                extras.putBoolean("logout", true)
                // NEW_TASK with CLEAR_TASK clears the whole existing task before login starts, so
                // Back cannot return to the settings screens.
                JDRouter.build(this, "/login/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtras(extras)
                    .navigation()

                this@ChangePasswordActivity.finish()
            }
        }
    }

    override fun initData() {
        // The hint takes the phone number held in SharedLiveData when initData runs. A later
        // change to phoneText does not update it.
        mViewModel.loadData()
        mViewModel.phoneNumVerifyhint.value = getString(
            R.string.buyer_setting_message_hint,
            SharedLiveData.phoneText.value
        )
    }

    override fun initPageMark(): Triple<String, String, String>? {
        return if (LoginProvider.getInstance(this).getIsBuyerRole()) {
            Triple("C_Password-change", "买家-修改密码页", "")
        }else {
            Triple("B_Password-change", "卖家-修改密码页", "")
        }
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_page_change_password)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_change_password_activity
    }

    companion object {
        /**
         * Password length bounds, from 6 to 20 characters inclusive.
         */
        const val PWD_MAX = 20
        const val PWD_MIN = 6
        // 密文输入类型（129）
        const val MASKED_PASSWORD =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // 明文输入类型（145）
        const val PLAIN_PASSWORD =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }
}
