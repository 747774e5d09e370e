package com.ralrarix.smart.accountbinding.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralrarix.smart.accountbinding.BR
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.data.Constants
import com.ralrarix.smart.accountbinding.databinding.AccountBindingInfoFragmentBinding
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment

/**
 * First step of binding the main card: the holder's id type and id, the main card number and its
 * payment password. Once all pass their checks and the tips box is ticked, "next" asks the server
 * whether the card may be bound: a card that may goes on to the SMS step, otherwise the server's
 * reason shows.
 */
class AccountBindingInfoFragment : AccountBindingBaseFragment<AccountBindingInfoFragmentBinding, AccountBindingViewModel>() {

    override fun getLayoutResId(): Int = R.layout.account_binding_info_fragment

    override fun initVM(): AccountBindingViewModel {
        // Shared with the hosting activity, which pre-fills it from the saved bind info
        val viewModel: AccountBindingViewModel by activityViewModels()
        return viewModel
    }

    override fun getVmId(): Int? = BR.viewModel

    override fun initView() {
        // The close icon leaves the binding by logging out, after the user confirms
        mBinding.setFirstButtonClickListener(View.OnClickListener {
            DialogShowFragment(
                DialogBean(
                    getString(R.string.account_binding_hint),
                    getString(R.string.account_binding_exit_login)
                )
            ).setOnEnter {
                LoginProvider.getInstance(requireContext()).logoutStatus.value = true
            }.show(childFragmentManager, "bind_account_exit")
        })
        mBinding.setSecondButtonClickListener(View.OnClickListener {
            if (mViewModel.checkAccountBindingInfo()) {
                mViewModel.bindAccountCheck(requireContext())
            }
        })
        mBinding.setThirdButtonClickListener(View.OnClickListener {
            mViewModel.updateUserIDType(requireContext(), Constants.ID_TYPE_PERSONAL)
        })
        mBinding.setFourthButtonClickListener(View.OnClickListener {
            mViewModel.updateUserIDType(requireContext(), Constants.ID_TYPE_SELF_SHOP)
        })
        mBinding.setFifthButtonClickListener(View.OnClickListener {
            mViewModel.updateUserIDType(requireContext(), Constants.ID_TYPE_COMPANY)
        })
        mBinding.setSixthButtonClickListener(View.OnClickListener {
            mViewModel.userID.value = ""
        })
        mBinding.setSeventhButtonClickListener(View.OnClickListener {
            mViewModel.mainCard.value = ""
        })
        mBinding.setEighthButtonClickListener(View.OnClickListener {
            mViewModel.mainCardPassword.value = ""
        })
    }

    override fun initData() {
    }

    override fun subscribeUi() {
        // Every edit is checked at once, so the errors and the "next" button follow the input
        mViewModel.userID.observe(this) {
            mViewModel.checkUserID(requireContext())
            mViewModel.checkAccountBindingInfo()
        }
        mViewModel.mainCard.observe(this) {
            mViewModel.checkMainCard(requireContext())
            mViewModel.checkAccountBindingInfo()
        }
        mViewModel.mainCardPassword.observe(this) {
            mViewModel.checkMainCardPassword(requireContext())
            mViewModel.checkAccountBindingInfo()
        }
        mViewModel.warmTipsChecked.observe(this) {
            mViewModel.checkAccountBindingInfo()
        }
        mViewModel.errorMsg.observe(this) {
            it?.let { ToastUtils.showToast(requireContext(), it) }
        }
        mViewModel.dialogErrorMessage.observe(this) {
            it?.let {
                showErrorMessageDialog(R.string.account_binding_hint, it) {
                    mViewModel.dialogErrorMessage.value = null
                }
            }
        }
        mViewModel.accountBindingInfoCheck.observe(this) {
            it ?: return@observe
            if (it.bindAccountFlag || it.errMsg.isNotEmpty()) {
                showErrorMessageDialog(R.string.account_binding_hint, it.errMsg)
            } else if (findNavController().currentDestination?.id == R.id.nav_account_binding_info_fragment) {
                // Only from this screen, so a result re-delivered after coming back does not
                // navigate twice
                findNavController().navigate(R.id.action_account_binding_info_to_commit)
            }
        }
    }
}
