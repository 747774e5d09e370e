/*
 * Runs a card-verification screen. Three data-binding click listeners finish the screen, submit
 * verification through VerifyCardViewModel, or clear the entered content. initData loads the view
 * model's data, and subscribeUi shows a success dialog whenever verifyCardStatus emits true.
 */
package com.ralrarix.smart.buyer.mine.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.buyer.mine.BindingVariableIds
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineVerifyCardActivityBinding
import com.ralrarix.smart.buyer.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.buyer.mine.viewmodel.VerifyCardViewModel
import com.ralrarix.smart.buyer.mine.viewmodel.ViewModelFactoryProvider

/**
 * @className VerifyCardActivity
 * @description 卡验证
 */
class VerifyCardActivity : BaseVMActivity<BuyerMineVerifyCardActivityBinding,VerifyCardViewModel>() {

    override fun getLayoutResId(): Int = R.layout.buyer_mine_verify_card_activity

    /**
     * Built through ViewModelProvider with the module's factory, so the instance is kept across
     * configuration changes.
     */
    override fun initVM(): VerifyCardViewModel = ViewModelProvider(
        this,
        ViewModelFactoryProvider.createVerifyCardViewModelFactory()
    ).get(VerifyCardViewModel::class.java)

    override fun getVmId(): Int = BindingVariableIds.VM_ID

    override fun initView() {
        initListener()
    }

    private fun initListener(){
        mBinding.apply {

            // The card listener closes the screen. Confirm and back both stay on the screen and
            // only call the view model.
            cardClickListener = View.OnClickListener {
                finish()
            }
            confirmClickListener = View.OnClickListener {
                mViewModel.verifyCard()
            }
            backClickListener = View.OnClickListener {
                mViewModel.clearContent()
            }
        }
    }

    override fun subscribeUi() {
        // False emissions are ignored; each true emission shows a new success dialog.
        mViewModel.verifyCardStatus.observe(this){
            if (it){
                VerifySuccessDialog().show(supportFragmentManager,"verifySuccessDialog")
            }
        }
    }

    override fun initData() {
        mViewModel.loadData()
    }

    /**
     * Answers false to the base class's status-bar-height query.
     */
    override fun needStatusBarHeight(): Boolean {
        return false
    }

}
