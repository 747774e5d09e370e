/*
 * Shows top-up details in a dialog whose data comes from TopUpViewModel, bound to the layout
 * through the vm binding variable; initData asks the view model to load it. The hint click copies
 * the text shown in the bank card number view to the clipboard and shows a toast, while close and
 * confirm only dismiss the dialog. The view model is built by a factory and scoped to this dialog
 * fragment.
 */
package com.ralrarix.smart.seller.wallet.ui.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.common.clipboard.ClipboardUtils
import com.ralrarix.smart.base.container.dialogfragment.BaseVMDialogFragment
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview
import com.ralrarix.smart.seller.wallet.BindingVariableIds
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletTopUpFragmentDialogBinding
import com.ralrarix.smart.seller.wallet.viewmodel.TopUpViewModel
import com.ralrarix.smart.seller.wallet.viewmodel.ViewModelFactoryProvider

/**
 * 充值
 */
class TopUpFragmentDialog : BaseVMDialogFragment<SellerWalletTopUpFragmentDialogBinding, TopUpViewModel>() {


    override fun initVM(): TopUpViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactoryProvider.topUpFactory()
        ).get(TopUpViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariableIds.vm
    }

    override fun getLayoutResId() = R.layout.seller_wallet_top_up_fragment_dialog

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        mBinding.apply {
            setCloseClickListener {
                dismiss()
            }

            setHintClickListener {
                mBinding.root.apply {
                    val tBankCardNo: JDzhengheiTextview = findViewById(R.id.tvBankCardNo)
                    val bankCardNo = tBankCardNo.text
                    // Copies the text as displayed, not a value held by the view model, so it
                    // matches what the seller sees.
                    ClipboardUtils.copy(bankCardNo.toString(), requireContext())
                    ToastUtils.showToast(requireActivity(), requireActivity().getString(R.string.seller_wallet_copy_succeed))
                }
            }

            setConfirmClickListener {
                dismiss()
            }
        }
    }

    override fun initData() {
        mViewModel.loadData()
    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun subscribeUi() {

    }

}
