/*
 * Gives account binding fragments a shared error dialog with a single confirm button and no close
 * button, which runs a caller-supplied action once confirmed.
 */
package com.ralrarix.smart.accountbinding.ui.fragment

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository

abstract class AccountBindingBaseFragment<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> : BaseVMFragment<T, VM>() {
    /**
     * title is a string resource id, while contentText is ready-made text; next defaults to doing
     * nothing.
     */
    protected fun showErrorMessageDialog(
        title: Int,
        contentText: String,
        next: () -> Unit = {}
    ) {
        // The dialog is attached to this fragment's child manager under a fixed tag, and the
        // drawable is force-unwrapped, so a missing resource throws.
        DialogShowFragment(
            dataBean = DialogBean(
                title = getString(title),
                contentText = contentText,
                enterText = getString(R.string.account_binding_dialog_enter),
                enterTextColor = ContextCompat.getColor(requireContext(), R.color.common_cFFFFFFFF),
                enterBtnBackground = ContextCompat.getDrawable(requireContext(), R.drawable.account_binding_press)!!,
                showClose = false
            )
        ).setOnEnter { next() }.show(childFragmentManager, "bind_account_info_check")
    }
}
