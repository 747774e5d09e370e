/*
 * Handles the confirmation step of account binding. Buttons in the data-bound layout call the view
 * model, which is shared with the activity, and the fragment reacts to that view model's LiveData.
 * On start it resumes any pending verification-code countdown and fills in the main card's mobile
 * number. Errors appear as a toast or as a dialog. On success, a dialog's callback stores the
 * bound account id and launches the user progress screen.
 */
package com.ralrarix.smart.accountbinding.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.ralrarix.smart.accountbinding.BR
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.databinding.AccountBindingCommitFragmentBinding
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.statistics.StatisticsTracker
import android.os.Bundle

class AccountBindingCommitFragment : AccountBindingBaseFragment<AccountBindingCommitFragmentBinding, AccountBindingViewModel>() {

    override fun getLayoutResId(): Int = R.layout.account_binding_commit_fragment

    override fun initVM(): AccountBindingViewModel {
        // Shared with the hosting activity
        val viewModel: AccountBindingViewModel by activityViewModels()
        return viewModel
    }

    /**
     * Data-binding variable id under which the view model is exposed to the layout.
     */
    override fun getVmId(): Int? = BR.viewModel

    override fun initView() {
        // The back icon defers to the activity's own back handling.
        mBinding.iconClickListener = View.OnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.textClickListener = View.OnClickListener {
            mViewModel.autoGetVerifyCode()
            StatisticsTracker.trackEvent("seller_bangka_yanzhengma","买卖家端-绑卡-获取验证码")

        }
        mBinding.clearClickListener = View.OnClickListener {
            mViewModel.clearVerifyCode()
        }
        mBinding.leftClickListener = View.OnClickListener {
            mViewModel.checkBindingVerifyCode(requireContext())
            StatisticsTracker.trackEvent("seller_bangka_bangding","买卖家端-绑卡-确认绑定")

        }
    }

    override fun initData() {
        mViewModel.checkVerifyCodeCountdown()
        mViewModel.setMainCardMobile()
    }

    override fun subscribeUi() {
        // Null values are skipped, so clearing errorMsg never shows an empty toast.
        mViewModel.errorMsg.observe(this, Observer {
            it?.let {
                ToastUtils.showToast(requireContext(), it)
            }
        })
        mViewModel.dialogErrorMessage.observe(this, Observer {
            it?.let {
                showErrorMessageDialog(R.string.account_binding_hint, it) {
                    // LiveData replays its latest value to observers that resume, so resetting it
                    // to null in the dialog callback stops the same message from showing again.
                    mViewModel.dialogErrorMessage.value = null
                }
            }
        })
        // Only an explicit true reacts; false or null leaves the screen as it is.
        mViewModel.accountBindSuccess.observe(this, Observer {
            if (it == true) {
                showErrorMessageDialog(R.string.account_binding_success, "") {
                    // This runs inside the success dialog's callback, not when the dialog is
                    // shown.
                    LoginProvider.getInstance(requireContext()).bindingAccountId = mViewModel.accountId
                    val bundle = Bundle().also {
                        it.putString("tab_position", "/buyer/MineFragment")
                    }
                    val progressLauncher = UserProgressLauncher(requireActivity())
                    progressLauncher.showProgress(bundle)
                }
                // Tracked as soon as the success dialog is requested, independent of its callback.
                StatisticsTracker.trackEvent("seller_bangka_bangdingchenggong", "买卖家端-绑卡-绑定成功弹窗")

            }
        })
    }
}
