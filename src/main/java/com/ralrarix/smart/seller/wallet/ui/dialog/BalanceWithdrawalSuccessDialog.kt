/*
 * Shows a success message after a balance withdrawal, naming the bank in the prompt; close and
 * confirm both dismiss it, open the wallet web page through the router and finish the host
 * activity. The bank name comes from the constructor field or, when that is null, from the
 * fragment arguments, so initData can still fill the prompt after the fragment is recreated
 * without it.
 */
package com.ralrarix.smart.seller.wallet.ui.dialog

import android.os.Bundle
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletBalanceWithdrawalSuccessFragmentDialogBinding
import com.weltetia.amon.router.JDRouter

class BalanceWithdrawalSuccessDialog(val bankName: String? = null): BaseBindDialogFragment<SellerWalletBalanceWithdrawalSuccessFragmentDialogBinding>() {
    init {
        // Arguments are set only when a name is given; a recreated instance has bankName null and
        // reads them instead.
        if (bankName != null) arguments = Bundle().apply { putString("bankName", bankName) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.seller_wallet_balance_withdrawal_success_fragment_dialog
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        mBinding.apply {
            setCloseClickListener {
                dismiss()
                jumpToWebView("https://agri-market.example/wallet")
            }

            setConfirmClickListener {
                dismiss()
                jumpToWebView("https://agri-market.example/wallet")
            }
        }
    }

    override fun initData() {
        mBinding.root.apply {
            val textView: PingfangTextview = findViewById(R.id.seller_withdrawal_prompt)
            // Fills the string resource's placeholder, passing null when neither source has a bank
            // name.
            textView.text = this@BalanceWithdrawalSuccessDialog.resources.getString(R.string.seller_wallet_withdrawal_prompt,bankName ?: arguments?.getString("bankName"))
        }
    }

    override fun subscribeUi() {

    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    /**
     * 跳转
     * @param url 跳转地址
     */
    private fun jumpToWebView(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        JDRouter.build(
            requireContext(),
            "/common/WebViewActivity"
        )
            .putExtras(bundle)
            .navigation()
        // Closes the host activity once the web page has been started.
        requireActivity().finish()
    }
}
