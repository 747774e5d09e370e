/*
 * A dialog shown after verification succeeds. The close and confirm buttons do the same thing:
 * dismiss the dialog, finish the hosting activity, then route to the web view activity with the
 * wallet URL.
 */
package com.ralrarix.smart.buyer.mine.ui.dialog

import android.os.Bundle
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineVeriftSuccessFragmentDialogBinding
import com.weltetia.amon.router.JDRouter

class VerifySuccessDialog : BaseBindDialogFragment<BuyerMineVeriftSuccessFragmentDialogBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.buyer_mine_verift_success_fragment_dialog
    }

    override fun initView() {
        mBinding?.apply {
            setCloseClickListener {
                // The this@ label is needed because inside the binding's apply block, plain
                // dismiss could refer to the binding's members.
                this@VerifySuccessDialog.dismiss()
                requireActivity().finish()
                jumpToWebView(UrlRoutes.myWallet)
            }

            setConfirmClickListener {
                this@VerifySuccessDialog.dismiss()
                requireActivity().finish()
                jumpToWebView(UrlRoutes.myWallet)
            }
        }
    }


    private fun jumpToWebView(url: String) {
        val bundle = Bundle()
        // The target page is passed in the extras under the key "url".
        bundle.putString("url", url)
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()
    }

    override fun initData() {
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun subscribeUi() {
    }
}
