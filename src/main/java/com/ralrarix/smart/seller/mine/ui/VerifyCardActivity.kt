/*
 * Card verification screen. Its data loads once at initialisation, and the submit, tip and back
 * actions are bound to view model calls or finish. Results come back through the verifyCardStatus
 * observer, which shows a success dialog for each true value. It also reports to its base activity
 * that no status bar height is needed.
 */
package com.ralrarix.smart.seller.mine.ui

import androidx.databinding.ViewDataBinding
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.seller.mine.BindingVariables
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.databinding.SellerMineVerifyCardActivityBinding
import com.ralrarix.smart.seller.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModelFactories
import com.ralrarix.smart.seller.mine.viewmodel.VerifyCardViewModel

class VerifyCardActivity : BaseVMActivity<ViewDataBinding, VerifyCardViewModel>() {

    override fun getLayoutResId(): Int =
         R.layout.seller_mine_verify_card_activity

    override fun initVM(): VerifyCardViewModel {
        return ViewModelProvider(this, MineViewModelFactories.verifyCardViewModelFactory())
            .get(VerifyCardViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariables.viewModel
    }

    override fun initView() {
        initListener()
    }

    override fun initData() {
        // Called once from the base lifecycle's init step, so the screen's data loads before the
        // user can submit.
        mViewModel.loadData()
    }

    private fun initListener() {
        with(mBinding as SellerMineVerifyCardActivityBinding) {
            setBackClickListener(View.OnClickListener {
                finish()
            })
            setSubmitClickListener(View.OnClickListener {
                // The click only starts verification. The outcome arrives later through
                // verifyCardStatus, which subscribeUi observes.
                mViewModel.verifyCard()
            })

            setTipClickListener(View.OnClickListener {
                // The tip control clears entered content through the view model rather than
                // showing a tip.
                mViewModel.clearContent()
            })
        }
    }

    override fun subscribeUi() {
        // A false value does nothing. Each true value shows a new dialog instance, so repeated
        // successes can stack dialogs.
        mViewModel.verifyCardStatus.observe(this@VerifyCardActivity) {
            if (it) {
                // "verifySuccessDialog" is the fragment manager tag for the shown dialog.
                VerifySuccessDialog().show(
                    this@VerifyCardActivity.supportFragmentManager,
                    "verifySuccessDialog"
                )
            }
        }
    }

    override fun needStatusBarHeight(): Boolean {
        // Returns false to the base activity's status bar height hook.
        return false
    }

    override fun initJdPageMark(): String {
        return "BindCard_Certification"
    }
}
