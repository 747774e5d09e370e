/*
 * Shows a success prompt after a balance withdrawal, with the bank name filled into the prompt
 * text. Both the close and confirm buttons dismiss the dialog, open the wallet page in the common
 * web view through the router, and finish the hosting activity. The bank name is taken from the
 * constructor, or from the fragment arguments when the constructor value is missing.
 */
package com.ralrarix.smart.buyer.wallet.ui.dialog

import android.os.Bundle
import android.view.View

import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletBalanceWithdrawalSuccessFragmentDialogBinding
import com.weltetia.amon.router.JDRouter

class BalanceWithdrawalSuccessDialog(
    val bankName: String? = null
) : BaseBindDialogFragment<BuyerWalletBalanceWithdrawalSuccessFragmentDialogBinding>() {
    init {
        // A non-null name is copied into the arguments so it outlives recreation. Because every
        // constructor parameter has a default, a restored fragment is built with bankName null,
        // and this block then leaves the restored arguments untouched.
        if (bankName != null) arguments = Bundle().apply { putString("bankName", bankName) }
    }

    override fun getLayoutResId(): Int = R.layout.buyer_wallet_balance_withdrawal_success_fragment_dialog

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        initListener()
    }

    override fun subscribeUi() {
    }

    private fun initListener() {
        val binding = mBinding
        // Close and confirm run identical steps, so a change to one handler usually belongs in
        // both.
        binding.closeClick = View.OnClickListener {
            this.dismiss()
            jumpToWebView("https://wallet.example/my-wallet")
        }
        binding.confirmClick = View.OnClickListener {
            this.dismiss()
            jumpToWebView("https://wallet.example/my-wallet")
        }
    }

    override fun initData() {
        val tvBankName = mBinding.root.findViewById<PingfangTextview>(R.id.buyer_withdrawal_prompt)
        // bankName (after a restore, its copy in the arguments) fills the format argument of the
        // prompt string.
        tvBankName.text =  resources.getString(R.string.buyer_wallet_withdrawal_prompt, bankName ?: arguments?.getString("bankName"))
    }

    private fun jumpToWebView(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()

        // The activity is finished only after navigation has been started, so the screen that
        // showed the dialog closes once the web view has been launched.
        requireActivity().finish()
    }
}
