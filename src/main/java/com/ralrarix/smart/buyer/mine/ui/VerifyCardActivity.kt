/*
 * Screen for card verification: the view model comes from ViewModelProvider with a shared factory
 * and is bound to the layout under BuyerMineBR.vm, button clicks forward to the view model's
 * verifyCard and clearContent, and a true value on verifyCardStatus opens VerifySuccessDialog.
 */
package com.ralrarix.smart.buyer.mine.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.buyer.mine.BuyerMineBR
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineVerifyCardActivityBinding
import com.ralrarix.smart.buyer.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel
import com.ralrarix.smart.buyer.mine.viewmodel.ViewModelFactories

class VerifyCardActivity : BaseVMActivity<VerifyCardViewModel>() {
    override fun getLayoutResId() = R.layout.buyer_mine_verify_card_activity

    override fun initVM(): VerifyCardViewModel {
        // Scoped to this activity, so the provider returns the same instance after a configuration
        // change instead of building a new one.
        return ViewModelProvider(this, ViewModelFactories.factory()).get(VerifyCardViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BuyerMineBR.vm
    }

    override fun needStatusBarHeight(): Boolean {
        return false
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        (mBinding as BuyerMineVerifyCardActivityBinding).run {
            onBackClickListener = View.OnClickListener {
                finish()
            }
            onVerifyClickListener = View.OnClickListener {
                mViewModel.verifyCard()
            }
            onClearClickListener = View.OnClickListener {
                mViewModel.clearContent()
            }
        }
    }

    override fun subscribeUi() {
        mViewModel.run {
            verifyCardStatus.observe(this@VerifyCardActivity, Observer {
                // A false value is ignored, and each true value shows a new dialog.
                if (it)
                    VerifySuccessDialog().show(supportFragmentManager, "verifySuccessDialog")
            })
        }
    }

    override fun initData() {
        mViewModel.loadData()
    }

}
