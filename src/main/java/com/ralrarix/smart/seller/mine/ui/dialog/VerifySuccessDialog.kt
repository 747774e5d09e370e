/*
 * Shows a verification success dialog whose image and button both close it, finish the hosting
 * activity and open a web page through the router. The layout id supplies the binding, and
 * initView then attaches both listeners to it.
 */
package com.ralrarix.smart.seller.mine.ui.dialog

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View

import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.databinding.SellerMineVeriftSuccessFragmentDialogBinding
import com.weltetia.amon.router.JDRouter

class VerifySuccessDialog : BaseBindDialogFragment<ViewDataBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.seller_mine_verift_success_fragment_dialog
    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        mBinding.let {
            // The cast is needed because the base class only knows ViewDataBinding; if
            // getLayoutResId pointed at a different layout, this cast would throw.
            it as SellerMineVeriftSuccessFragmentDialogBinding
            it.imageClickListener = View.OnClickListener {
                dismiss()
                requireActivity().finish()
                jumpToWebView("https://farm-market.example/wallet")
            }
            it.buttonClickListener = View.OnClickListener {
                dismiss()
                requireActivity().finish()
                jumpToWebView("https://farm-market.example/wallet")
            }
        }

    }

    private fun jumpToWebView(url: String) {
        // Builds the web view route with the dialog's context and passes the address under the
        // "url" key for the target screen to read.
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(Bundle().apply {
                putString("url", url)
            }).navigation()
    }

    override fun initData() {

    }

    override fun subscribeUi() {
    }


}
