/*
 * Runs the balance withdrawal screen, where a tap on withdraw asks the view model to make the
 * withdrawal and the result comes back later through the observed withdrawAmountStatus. The back
 * and withdraw buttons are wired through binding variables on the layout, and initData starts the
 * view model's first load. A true result opens a success dialog that shows the first bound card's
 * bank name, and any other result shows a toast with the view model's errorMsg. On the amount
 * field, the keyboard's action key only hides the keyboard.
 */
package com.ralrarix.smart.seller.wallet.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.widget.font.JDzhengheiMoneyEditView
import com.ralrarix.smart.seller.wallet.BindingVariableIds
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletBalanceWithdrawalActivityBinding
import com.ralrarix.smart.seller.wallet.ui.dialog.BalanceWithdrawalSuccessDialog
import com.ralrarix.smart.seller.wallet.ui.dialog.TopUpFragmentDialog
import com.ralrarix.smart.seller.wallet.viewmodel.BalanceWithdrawalViewModel
import com.ralrarix.smart.seller.wallet.viewmodel.ViewModelFactories

/**
 *@desc 余额提现页面
 */
class BalanceWithdrawalActivity : BaseVMActivity<SellerWalletBalanceWithdrawalActivityBinding, BalanceWithdrawalViewModel>() {
    override fun getLayoutResId() = R.layout.seller_wallet_balance_withdrawal_activity

    /**
     * The view model comes from balanceWithdrawalFactory and is held by this activity's
     * ViewModelProvider, so a rotated screen reuses the same instance and its LiveData.
     */
    override fun initVM() = ViewModelProvider(this, ViewModelFactories.balanceWithdrawalFactory()).get(
        BalanceWithdrawalViewModel::class.java
    )

    override fun getVmId() = BindingVariableIds.vm

    override fun initView() {
        initListener();
    }

    private fun initListener() {
        // mBinding is this layout's binding (BaseVMActivity's type argument), so the back and
        // withdraw listener variables can be set on it.
        val binding = mBinding
        binding.backClickListener = View.OnClickListener {
            finish()
        }
        binding.withdrawalClickListener = View.OnClickListener {
            // This only starts the request; the outcome arrives later through
            // withdrawAmountStatus, which subscribeUi observes.
            mViewModel.withdrawalAmount()
        }

        mBinding.root.findViewById<JDzhengheiMoneyEditView>(R.id.etWithdraw)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the search action and the unspecified action hide the keyboard. If
                    // nothing has focus, currentFocus is null and a null window token is passed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                    // Returning false reports the action as not consumed, so the field's default
                    // editor handling still runs after the keyboard is hidden.
                    return false
                }
            })
    }

    override fun subscribeUi() {
        mViewModel.withdrawAmountStatus.observe(this, object : Observer<Any?> {
            private fun showWithdrawalResult(success: Boolean?) {
                // Both null and false count as failure, and the toast shows the view model's
                // current errorMsg. A recreated screen gets the result again; its dialog is
                // restored already.
                if (success == true) {
                    // If a dialog is already under this tag, the success was shown before and a
                    // second dialog is not added.
                    if (supportFragmentManager.findFragmentByTag("balanceWithdrawalSuccessDialog") != null) return
                    // The bank name is taken from the first bound card; if bindCardInfoData has no
                    // value yet, the dialog gets a null name.
                    val BankName = mViewModel.bindCardInfoData.value?.get(0)
                    val dialog =
                        BalanceWithdrawalSuccessDialog(BankName?.bankName)
                    dialog.show(supportFragmentManager, "balanceWithdrawalSuccessDialog")
                } else {
                    ToastUtils.showToast(
                        this@BalanceWithdrawalActivity,
                        mViewModel.errorMsg.value
                    )
                }
            }

            override fun onChanged(t: Any?) {
                // withdrawAmountStatus is observed as Any?, so each value is cast to Boolean?
                // before it is handled.
                showWithdrawalResult(t as Boolean?)
            }
        })
    }

    override fun initData() {
        mViewModel.loadData();
    }

    fun showDialog() {
        val fragment = TopUpFragmentDialog()
        fragment.show(supportFragmentManager, "")
    }

    override fun initJdPageMark() = "BalanceWithdrawal"

    override fun needStatusBarHeight(): Boolean {
        return false;
    }
}
