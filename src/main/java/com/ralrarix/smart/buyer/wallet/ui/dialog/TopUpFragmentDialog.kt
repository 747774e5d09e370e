/*
 * Shows a top-up dialog whose view model comes from a factory and is handed to the layout through
 * the binding variable returned by getVmId. Once the view is set up, initData asks the view model
 * to load its data. The close and confirm buttons only dismiss the dialog. The cancel button
 * copies the card number currently shown in tvBankCardNo to the clipboard and shows a confirmation
 * toast.
 */
package com.ralrarix.smart.buyer.wallet.ui.dialog

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.common.clipboard.ClipboardUtils
import com.ralrarix.smart.base.container.dialogfragment.BaseVMDialogFragment
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview
import com.ralrarix.smart.buyer.wallet.BR2
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletTopUpFragmentDialogBinding
import com.ralrarix.smart.buyer.wallet.viewmodel.TopUpViewModel
import com.ralrarix.smart.buyer.wallet.viewmodel.ViewModelFactories

class TopUpFragmentDialog : BaseVMDialogFragment<BuyerWalletTopUpFragmentDialogBinding, TopUpViewModel>() {
    override fun getLayoutResId(): Int = R.layout.buyer_wallet_top_up_fragment_dialog

    override fun getVmId(): Int = BR2.viewModel

    /**
     * The provider is scoped to this dialog, so repeated calls return the same view model for as
     * long as the dialog's store lives.
     */
    override fun initVM(): TopUpViewModel =
        ViewModelProvider(this, ViewModelFactories.provideTopUpViewModelFactory()).get(TopUpViewModel::class.java)

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        initListener()
    }

    override fun subscribeUi() {

    }

    private fun initListener() {
        val binding = mBinding
        binding.closeClickListener = View.OnClickListener {
            this.dismiss()
        }
        // 复制银行卡号到剪贴板
        binding.cancelClickListener = View.OnClickListener {
            val tvBankCardNo = mBinding.root.findViewById<JDzhengheiTextview>(R.id.tvBankCardNo)
            // The text is read when the button is tapped, so the copy holds whatever the view
            // displays at that moment.
            val copyContent = tvBankCardNo.text.toString()
            ToastUtils.showToast(requireActivity(), requireActivity().getString(R.string.buyer_wallet_copy_succeed))
            ClipboardUtils.copy(copyContent, requireContext())
        }
        binding.confirmClickListener = View.OnClickListener {
            this.dismiss()
        }
    }

    override fun initData() {
        // subscribeUi observes nothing, so this class does not itself watch what loadData
        // produces.
        mViewModel.loadData()
    }
}
