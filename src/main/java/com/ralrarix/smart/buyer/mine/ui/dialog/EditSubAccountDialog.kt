/*
 * A dialog for renaming a sub-account. It fills the view model's name from the bean and sets
 * isValidName only for a new, non-blank name. Confirm passes the bean to subAccountEdit, and a
 * true result from that LiveData sends 1 to the callback. Hiding the keyboard while the name is
 * blank sends 0. View-model errors are shown as toasts.
 */
package com.ralrarix.smart.buyer.mine.ui.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.StringUtil
import com.ralrarix.smart.base.container.dialogfragment.BaseVMDialogFragment
import com.ralrarix.smart.base.widget.density.EditTextUtils
import com.ralrarix.smart.buyer.mine.BindingVariableIds
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineLayoutEditSubAccountNameDialogBinding
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean
import com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel
import com.ralrarix.smart.buyer.mine.viewmodel.ViewModelFactoryProvider

class EditSubAccountDialog(val bean: SubAccountInfoBean, val dismiss: (result: Int) -> Unit) :
    BaseVMDialogFragment<BuyerMineLayoutEditSubAccountNameDialogBinding,
            SubAccountManagementViewModel>() {
    //正则表达式
    private val regexStr = "[A-Za-z0-9\u4e00-\u9fa5]+"
    override fun getLayoutResId(): Int {
        return R.layout.buyer_mine_layout_edit_sub_account_name_dialog
    }

    override fun initView() {
        mBinding?.apply {
            // Limits the input to 20 characters that match regexStr: ASCII letters, digits and CJK
            // ideographs.
            EditTextUtils.addLengthAndPatternFilter(nameInput, 20, regexStr)
            // This seeds the name with the current one. The subAccountName observer then sees a
            // value equal to bean.name, so isValidName starts false.
            mViewModel.subAccountName.value = bean.name
            //监听键盘是否收起
            EditTextUtils.observeKeyboardVisibility(requireActivity()) { isVisible ->
                if (!isVisible && StringUtil.isBlank(mViewModel.subAccountName.value.toString())) {
                    dismiss.invoke(0)
                }

            }
            setConfirmClickListener {
                mViewModel.subAccountEdit(bean)
            }
            setCancelClickListener {
                // With no argument, this call resolves to the fragment's own dismiss(), not the
                // Int callback, so cancelling reports no result.
                dismiss()
            }

        }
    }

    override fun initData() {
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun subscribeUi() {
        mViewModel.subAccountEdit.observe(viewLifecycleOwner) {
            if (it) {
                dismiss.invoke(1)
            }
        }
        mViewModel.subAccountName.observe(viewLifecycleOwner) {
            // For example, if bean.name is "abc", then "abc" and "" both give false, and "abd"
            // gives true.
            mViewModel.isValidName.value =
                !StringUtil.isBlank(it) && it.isNotEmpty() && it != bean.name
        }
        mViewModel.errorMsg.observe(this) {
            showToast(requireActivity(), it)
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding?.apply {
            if (nameInput.text.toString().isNotEmpty()) {
                // Puts the cursor after the prefilled name, so the user edits from the end.
                nameInput.setSelection(nameInput.text.toString().length)
            }
        }
    }

    /**
     * The view model is scoped to this dialog and built by the factory from
     * ViewModelFactoryProvider.
     */
    override fun initVM(): SubAccountManagementViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactoryProvider.createSubAccountManagementViewModelFactory()
        ).get(SubAccountManagementViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariableIds.viewModel
    }
}
