/*
 * Screen for entering an integer card-recharge amount and submitting it, with loading and
 * submission delegated to CardRechargeViewModel. Edits reach the view model through inputNum and
 * handleAfterInput. The confirm click calls recharge(), and its outcome arrives through
 * rechargePayCheck. That observer does one of three things: it refreshes the bound account and
 * reloads, it only shows the message, or it passes the token to AbcBankCaller. After a successful
 * bank hand-off it sets jumpingBank, which the next onResume consumes to open
 * RechargeResultActivity with the stored serial number.
 */
package com.ralrarix.smart.recharge.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.ThrottledClickListener
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.widget.density.EditTextUtils
import com.ralrarix.smart.base.widget.density.InputCheckResult
import com.ralrarix.smart.base.widget.density.addNumFilter
import com.ralrarix.smart.recharge.AbcBankCaller
import com.ralrarix.smart.recharge.BindingVariables
import com.ralrarix.smart.recharge.R
import com.ralrarix.smart.recharge.databinding.RechargeActivityCardrechargeBinding
import com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel
import com.ralrarix.smart.recharge.viewmodel.RechargeViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter

class CardRechargeActivity : BaseCommonVMActivity<RechargeActivityCardrechargeBinding, CardRechargeViewModel>() {

    override fun getCusTitle(): String {
        return getString(R.string.recharge_card_recharge)
    }

    override fun getVmId(): Int? {
        return BindingVariables.vmId
    }

    override fun getLayoutResId(): Int {
        return R.layout.recharge_activity_cardrecharge
    }

    override fun initVM(): CardRechargeViewModel {
        return ViewModelProvider(
            this,
            RechargeViewModelFactories.cardRechargeViewModelFactory()
        )[CardRechargeViewModel::class.java]
    }

    override fun initView() {
        setOnBackClickListener {
            StatisticsTracker.trackEvent("ParkRecharge_Detail_back", "园区账户充值页-返回")
            finish()
        }
        // Values are limited to 99999 with no decimal digits. Only INPUT_ERROR shows a toast, and
        // every other check result is ignored.
        mBinding.inputNumEdit.addNumFilter(maxValue = 99999, decimalDigits = 0) { inputResult ->
            when (inputResult) {
                InputCheckResult.INPUT_ERROR -> showToast(thisActivity, "请输入整数")
                else -> {}
            }
            return@addNumFilter
        }
        // Focus and the soft keyboard are requested 500 ms after initView, on the root view's
        // handler, not synchronously.
        mBinding.root.postDelayed({
            mBinding.inputNumEdit.requestFocus()
            EditTextUtils.showKeyboard(thisActivity, mBinding.inputNumEdit)
        }, 500)

        // Despite the binding name, this listener opens the recharge tutorial page in the web
        // container. It throttles repeated taps and reports the given event ID and name.
        mBinding.cancelClick = object : ThrottledClickListener(eventId = "ParkRecharge_Detail_course", eventName = "园区账户充值页-教程") {
            override fun handleClick(v: View) {
                val data = Bundle()
                data.putString(
                    "url", "https://promotion.example/babel/recharge-guide.html"
                )
                JDRouter.build(thisActivity, "/common/JDWebBaseShowTitleActivity").putExtras(data).navigation()
            }
        }
        mBinding.enterClick=object :ThrottledClickListener(eventId = "Mine_Park_recharge", eventName = "我的-园区账户-充值") {
            override fun handleClick(v: View) {
                mViewModel.recharge()
            }
        }
    }



    override fun initData() {
        mViewModel.loadRechargeData()
    }


    override fun subscribeUi() {
        mViewModel.inputNum.observe(this) {
            // Empty or non-numeric text becomes 0.0, so "" is passed as 0.0 and "12" is passed as
            // 12.0.
            val num = it.toDoubleOrNull() ?: 0.0
            mViewModel.handleAfterInput(num)
        }
        mViewModel.rechargePayCheck.observe(this, Observer {
            // In the refresh branch, the bound account ID is replaced and recharge data is
            // reloaded. A missing or non-numeric accountId is stored as 0L. Returning here skips
            // the toRecharge check entirely.
            if (it?.refresh == true) {
                LoginProvider.getInstance(thisActivity).bindingAccountId =
                    it.accountId?.toLongOrNull() ?: 0L
                mViewModel.loadRechargeData()
                ToastUtils.showToast(this, it.msg)
                return@Observer // 直接返回，中断处理
            }
            // When toRecharge is false or null, the result only shows its message and no payment
            // starts.
            if (it?.toRecharge != true) {
                ToastUtils.showToast(this, it.msg)
                return@Observer // 直接返回，中断处理
            }

            val tokenId = it.tokenId
            val serialNo = it.serialNo
            // Both values must be non-blank, yet only tokenId is passed to the bank. serialNo is
            // read back from rechargePayCheck later in onResume. If either value is blank, nothing
            // happens and no message is shown.
            if (!tokenId.isNullOrBlank() && !serialNo.isNullOrBlank()) {
                AbcBankCaller.payWithAbc(this, it.tokenId, onFinish = { isSuccess ->
                    if (isSuccess) {
                        // This is set only on success. It acts as a one-shot flag telling onResume
                        // that the user is returning from the bank flow.
                        mViewModel.jumpingBank.value = true
                    }
                })
            }


        })



    }
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of the activity's intent return newIntent.
        setIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()
        // The serial number is read before the flag is checked, from the latest rechargePayCheck
        // value.
        val serialNo = mViewModel.rechargePayCheck.value?.serialNo
        if (mViewModel.jumpingBank.value == true) {
            // The flag is cleared before launching, so a later resume does not open the result
            // page again. It stays cleared even when serialNo is null and nothing is launched.
            mViewModel.jumpingBank.value = false
            if (serialNo != null) {
                RechargeResultActivity.launch(this, serialNo, mViewModel.rechargePayCheck.value?.tokenId)
            }
        }
    }

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("ParkRechargeDetail", "园区账户充值页", "")
    }

    override fun shouldDefaultErrorPage(): Boolean {
        return true
    }


}
