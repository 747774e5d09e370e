/*
 * Runs the shop task step where the warranty money is paid, with a three-step progress bar at the
 * top of the screen. initView fills the bar and wires the layout's buttons: back, help (which
 * opens a progress fragment or sends the user to log in), copying the shown card number,
 * confirming payment through a second dialog, and retrying the balance query. initData marks step
 * 2 as current and records the step count before loading, and the observer on currentStep moves
 * the bar each time the step changes. The system back key is ignored on this screen.
 */
package com.ralrarix.smart.seller.wallet.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.clipboard.ClipboardUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.base.widget.view.TopProgressView
import com.ralrarix.smart.seller.wallet.BindingVariableIds
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.data.Constants
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletShopTaskWarrantyMoneyActivityBinding
import com.ralrarix.smart.seller.wallet.ui.dialog.ShopTaskWarrantyMoneyConfirmTwiceDialog
import com.ralrarix.smart.seller.wallet.viewmodel.ShopTaskViewModel
import com.ralrarix.smart.seller.wallet.viewmodel.ViewModelFactories
import com.weltetia.amon.router.JDRouter

/**
 * @Description 店铺任务缴纳保证金
 */
class ShopTaskWarrantyMoneyActivity : BaseVMActivity<SellerWalletShopTaskWarrantyMoneyActivityBinding, ShopTaskViewModel>() {

    override fun getLayoutResId() = R.layout.seller_wallet_shop_task_warranty_money_activity
    /**
     * The view model is built with shopTaskFactory and scoped to this activity, so currentStep and
     * totalStep survive recreation.
     */
    override fun initVM(): ShopTaskViewModel = ViewModelProvider(this, ViewModelFactories.shopTaskFactory()).get(ShopTaskViewModel::class.java)
    override fun getVmId() = BindingVariableIds.vm

    override fun initView() {
        val binding = mBinding
        setTopProgressData()
        binding.backClickListener = View.OnClickListener {
            finish()
        }
        binding.helpClickListener = View.OnClickListener {
            val loginStateProvider = LoginProvider.getInstance(
                this@ShopTaskWarrantyMoneyActivity
            )
            // A logged-in user gets the router's progress fragment added under the tag
            // userProgress. Anyone else is flagged as needing login and sent to the main activity.
            if (loginStateProvider.isLogin) {
                // prepareToChange is set before the transaction is committed, so the value is
                // already in place when the fragment starts.
                loginStateProvider.prepareToChange = 222
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    JDRouter.getService(
                        Fragment::class.java,
                        "/progress/UserProgressFragment"
                    ),
                    "userProgress"
                )
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved, where commit() would throw. Such an add can be lost if the
                // activity is later restored.
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                loginStateProvider.loginRequired = true
                JDRouter.build(it.context, "/main/MainActivity").navigation()
            }
        }
        binding.payClickListener = View.OnClickListener {
            // The pay button does not pay in the app: it copies the text shown in tvBankCardNo to
            // the clipboard and then shows a success toast.
            val tvBankCardNo = mBinding.root.findViewById<PingfangTextview>(R.id.tvBankCardNo)
            val cardNo = tvBankCardNo.text.toString()
            ClipboardUtils.copy(cardNo, it.context)
            ToastUtils.showToast(this@ShopTaskWarrantyMoneyActivity, resources.getString(R.string.seller_wallet_copy_succeed))
        }
        //确认已付款点击事件
        binding.confirmClickListener = View.OnClickListener {
            val dialog =
                ShopTaskWarrantyMoneyConfirmTwiceDialog()
            dialog.show(supportFragmentManager, "")
        }
        binding.retryClickListener = View.OnClickListener {
            mViewModel.queryBalanceRefresh()
        }
    }

    override fun subscribeUi() {
        mViewModel.currentStep.observe(this, object : Observer<Any?> {
            private fun updateProgress(step: Int?) {
                val topProgressView = findViewById<TopProgressView>(R.id.topProgress)
                // step must be non-null here; initData sets currentStep to 2, so the first value
                // the observer gets is not null.
                topProgressView.setCurrentPosition(step!!)
            }

            override fun onChanged(t: Any?) {
                updateProgress(t as Int?)
            }
        })
    }

    override fun initData() {
        // currentStep is set before loadData, so the observer moves the bar to position 2 before
        // any loading starts.
        mViewModel.currentStep.value = 2
        // The bean count is read back from the view, so this relies on setTopProgressData having
        // filled the bar first. With the three beans added there, totalStep becomes 3.
        mViewModel.totalStep.value = findViewById<TopProgressView>(R.id.topProgress).getTopProgressBeanList().size
        mViewModel.loadData()
    }

    private fun setTopProgressData() {
        // Each bean gets its number, a title, a step key from Constants and the same colour. The
        // list order follows the numbers 1 to 3.
        val topProgressList = ArrayList<TopProgressBean>()
        topProgressList.add(
            TopProgressBean(
                "1",
                getString(R.string.seller_wallet_improve_shop_information),
                Constants.Key.IMPROVE_SHOP_INFORMATION_STEP,
                ContextCompat.getColor(this@ShopTaskWarrantyMoneyActivity, R.color.common_cFFC930)
            )
        )
        topProgressList.add(
            TopProgressBean(
                "2",
                getString(R.string.seller_wallet_open_corporate_wallet),
                Constants.Key.OPEN_CORPORATE_WALLET_STEP,
                ContextCompat.getColor(this@ShopTaskWarrantyMoneyActivity, R.color.common_cFFC930)
            )
        )
        topProgressList.add(
            TopProgressBean(
                "3",
                getString(R.string.seller_wallet_pay_warranty_money),
                Constants.Key.PAY_WARRANTY_MONEY_STEP,
                ContextCompat.getColor(this@ShopTaskWarrantyMoneyActivity, R.color.common_cFFC930)
            )
        )
        val topProgressView = findViewById<TopProgressView>(R.id.topProgress)
        topProgressView.setTopProgressBeanList(topProgressList)
    }

    override fun initJdPageMark() = "SettleTask_Deposit"

    /**
     * The body is left empty so the system back key does nothing; the user leaves through the back
     * button's listener, which calls finish().
     */
    override fun onBackPressed() {
    }

    override fun needStatusBarHeight(): Boolean {
        return false;
    }

}
