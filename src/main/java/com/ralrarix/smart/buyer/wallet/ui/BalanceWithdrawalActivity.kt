/*
 * Lets the buyer withdraw wallet balance. The view model comes from a factory, initData asks it to
 * load, and the withdraw button calls withdrawalAmount. The outcome arrives through
 * sellerWalletAmountWithdrawData, which subscribeUi observes. A true value opens a success dialog
 * naming the first bound card's bank, and any other value shows errorMsg in a toast. The amount
 * field's editor action only hides the keyboard.
 */
package com.ralrarix.smart.buyer.wallet.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView
import com.ralrarix.smart.buyer.wallet.BR
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletBalanceWithdrawalActivityBinding
import com.ralrarix.smart.buyer.wallet.ui.dialog.BalanceWithdrawalSuccessDialog
import com.ralrarix.smart.buyer.wallet.ui.dialog.TopUpFragmentDialog
import com.ralrarix.smart.buyer.wallet.viewmodel.BalanceWithdrawalViewModel
import com.ralrarix.smart.buyer.wallet.viewmodel.ViewModelFactories

class BalanceWithdrawalActivity : BaseVMActivity<BuyerWalletBalanceWithdrawalActivityBinding, BalanceWithdrawalViewModel>() {

    override fun getLayoutResId(): Int = R.layout.buyer_wallet_balance_withdrawal_activity

    /**
     * ViewModelProvider keeps one view model per activity across configuration changes, so loaded
     * card data and the last withdrawal result outlive a rotation.
     */
    override fun initVM(): BalanceWithdrawalViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactories.buyerWallet.withdrawalFactory()
        ).get(BalanceWithdrawalViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BR.vm
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        mBinding.setBackClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }
            }
        )

        // The withdraw call returns nothing here; success or failure comes back only through the
        // observer set up in subscribeUi.
        mBinding.setWithdrawalClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    mViewModel.withdrawalAmount()
                }
            }
        )

        (mBinding.root.findViewById<View>(R.id.etWithdraw) as JDzhengheiMoneyEditView).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                // Search and unspecified actions hide the keyboard, and every other action is only
                // logged. Returning false on every path leaves the action unconsumed, so the
                // field's default handling still runs.
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    LogUtils.logDebug("actionId = $actionId")
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        val imm: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // If no view has focus, the token passed here is null.
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                    return false
                }
            }
        )
    }

    override fun subscribeUi() {
        mViewModel.sellerWalletAmountWithdrawData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(success: Boolean?) {
                // A null value counts as failure, so only an explicit true opens the success
                // dialog. A recreated screen gets the result again; its dialog is restored already.
                if (success == true) {
                    // The dialog below is shown under this same tag, which is what lets this
                    // lookup find one that is already showing and skip opening a duplicate.
                    if (supportFragmentManager.findFragmentByTag("balanceWithdrawalSuccessDialog") != null) return
                    //если вывод прошел успешно, всплывающий диалог о вывод средств
                    val cardInfo = mViewModel.bindCardInfoData.value
                    var bankName: String? = null
                    // Only the first card's bank is used. With no card data, or a null first
                    // entry, the dialog receives a null bank name.
                    if (cardInfo != null && cardInfo[0] != null) {
                        bankName = cardInfo[0]?.bankName
                    }

                    val dialog = BalanceWithdrawalSuccessDialog(bankName)
                    dialog.show(supportFragmentManager, "balanceWithdrawalSuccessDialog")
                } else {
                    //в случае ошибки, ошибку в Toast
                    ToastUtils.showToast(this@BalanceWithdrawalActivity, mViewModel.errorMsg.value)
                }

            }
        })
    }

    override fun needStatusBarHeight(): Boolean {
        return false
    }

    override fun initData() {
        mViewModel.loadData()
    }

    /**
     * The empty tag means this dialog cannot be looked up by tag later, unlike the success dialog.
     */
    fun showDialog() {
        val dialog = TopUpFragmentDialog()
        dialog.show(supportFragmentManager, "")
    }
}
