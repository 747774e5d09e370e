/*
 * Asks the seller a second time about paying the task deposit: the cancel handler calls
 * sellerPayDeposit on the view model, while the confirm handler only dismisses. subscribeUi
 * observes payDepositAmount and opens a success or failure web page through the router, then
 * finishes the host activity. The view model comes from a factory and is scoped to this dialog,
 * and getVmId gives the binding variable through which the layout reaches it.
 */
package com.ralrarix.smart.seller.wallet.ui.dialog

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.dialogfragment.BaseVMDialogFragment
import com.ralrarix.smart.seller.wallet.BindingVariableIds
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBinding
import com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel
import com.ralrarix.smart.seller.wallet.viewmodel.ViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter

/**
 * 任务保证金确认二次弹窗
 */
class ShopTaskWarrantyMoneyConfirmTwiceDialog : BaseVMDialogFragment<SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBinding, ShopTaskViewModel>() {

    override fun initVM(): ShopTaskViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactoryProvider.shopTaskFactory()
        ).get(ShopTaskViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariableIds.vm
    }

    override fun getLayoutResId() = R.layout.seller_wallet_shop_task_warranty_money_confirm_twice_dialog

    override fun initView() {
        mBinding.apply {
            setConfirmClickListener {
                dismiss()
            }
            setCancelClickListener {
                // Starts the deposit payment; its result arrives later through payDepositAmount,
                // handled in subscribeUi.
                mViewModel.sellerPayDeposit()
            }
        }
    }

    override fun initData() {
    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun subscribeUi() {
        // 获取支付结果
        mViewModel.payDepositAmount.observe(this, Observer {
            // True leads to the payment-successful page, false to the payment-failed page.
            if (it) {
                jumpToWebView("https://agri-market.example/payment-successful")
            } else {
                jumpToWebView("https://agri-market.example/payment-failed")
            }
        })
    }

    /**
     * 跳转
     * @param url 跳转地址
     */
    private fun jumpToWebView(url: String) {
        dismiss()
        requireActivity().finish()
        val bundle = Bundle()
        bundle.putString("url", url)
        JDRouter.build(
            requireContext(),
            "/common/WebViewActivity"
        )
            .putExtras(bundle)
            .navigation()
        requireActivity().finish()
    }
}
