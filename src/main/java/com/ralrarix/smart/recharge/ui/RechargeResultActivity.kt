/*
 * Shows the outcome of a recharge order by polling for it: initData and onResume start
 * roundLoadRechargeResult, and the rechargeResultInfo observer keeps calling loadResult every 800
 * ms while loading is true and the state is neither success nor fail. A fail sets willClose, which
 * shows a toast and finishes the page 2 seconds later, while success calls stopLoading. The
 * loading observer ties the spinner and back view to loading and success, and onBackPressed
 * applies the same test. jumpingBank is set before handing off to the bank payment and cleared in
 * onResume, which then restarts polling.
 */
package com.ralrarix.smart.recharge.ui

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.ThrottledClickListener
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.ContainerConfig
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.recharge.AbcBankCaller
import com.ralrarix.smart.recharge.BR
import com.ralrarix.smart.recharge.R
import com.ralrarix.smart.recharge.data.RechargeResultResponse
import com.ralrarix.smart.recharge.databinding.RechargeActivityRechargeResultBinding
import com.ralrarix.smart.recharge.viewmodel.RechargeResultViewModel
import com.ralrarix.smart.recharge.viewmodel.RechargeViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker
import kotlin.Triple

/**
 * 订单充值结果页
 */
class RechargeResultActivity : BaseCommonVMActivity<
    RechargeActivityRechargeResultBinding,
    RechargeResultViewModel>() {

    /**
     * Hidden while the spinner runs, so this back control can't be used during polling or after
     * success.
     */
    val backView: View by lazy { findViewById(R.id.ll_back) }
    /**
     * Read from the extra that launch stores under "payOrderNo"; null if the page was started
     * without it.
     */
    val payOrderNo by lazy {
        intent.getStringExtra("payOrderNo")
    }
    val payToken by lazy {
        intent.getStringExtra("payToken")
    }

    /**
     * Ten full turns over 30000 ms give one turn every 3 seconds around the view's centre, and
     * repeating Int.MAX_VALUE times keeps it turning for as long as loading lasts.
     */
    val rotateAnimation by lazy {
        RotateAnimation(
            0F, 360F * 10f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 30000
            repeatCount = Int.MAX_VALUE
            repeatMode = Animation.RESTART
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.recharge_activity_recharge_result
    }

    override fun getVmId(): Int? {
        return BR.viewModel
    }

    override fun getCusTitle(): String {
        return getString(R.string.recharge_card_recharge)
    }

    //重写,控制不能通过 返回键 退出此页面
    override fun onBackPressed() {
        // Back is ignored while a load runs or once the order reports success, the same cases in
        // which the loading observer hides backView.
        if (mViewModel.loading.value == true ||
            (mViewModel.rechargeResultInfo.value?.payState == RechargeResultResponse.PAY_STATE_SUCCESS)
        ) {
            return
        }
        super.onBackPressed()
    }

    override fun initData() {
        mViewModel.roundLoadRechargeResult(payOrderNo)
    }

    override fun initVM(): RechargeResultViewModel {
        return ViewModelProvider(this, RechargeViewModelFactories.rechargeResultViewModelFactory())
            .get(RechargeResultViewModel::class.java)
    }

    override fun initView() {
        setOnBackClickListener {
            StatisticsTracker.trackEvent(
                "ParkRecharge_Result_back",
                "充值结果页-失败-返回"
            )
            finish()
         }
        mBinding.resultBtnClick = object : ThrottledClickListener(){
            override fun handleClick(view: View) {
                if (mViewModel.rechargeResultInfo.value?.payState == RechargeResultResponse.PAY_STATE_SUCCESS) {
                    //返回查看余额
                    StatisticsTracker.trackEvent(
                        "ParkRecharge_Result_success",
                        "充值结果页-成功-返回查看余额"
                    )
                    AbcBankCaller.openMainTab(thisActivity)
                } else {
                    //继续充值
                    StatisticsTracker.trackEvent(
                        "ParkRecharge_Result_again",
                        "充值结果页-失败-继续充值"
                    )
                    // Any state other than success, including a missing result, retries the load
                    // for the same order.
                    mViewModel.loadResult(payOrderNo, false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When nothing sits below this page in its task, it does not show a result but hands over
        // to the splash and closes.
        if (isTaskRoot) { //如果本activity是在新任务栈中启动的
            ContainerConfig.manager.goSplash(this);
            finish(); //并将自己移除栈，进入预设的初始栈
            return;
        }
        //检查从银行支付返回
        if (mViewModel.jumpingBank.value == true) {
            // Cleared before polling so that each return from the bank restarts the poll only
            // once.
            mViewModel.jumpingBank.value = (false)
            mViewModel.roundLoadRechargeResult(payOrderNo)
        }
    }

    override fun subscribeUi() {
        mViewModel.loading.observe(this) {
            //加载状态监听
            if (mViewModel.rechargeResultInfo.value?.payState == RechargeResultResponse.PAY_STATE_SUCCESS || it) {
                LogUtils.log("loading-->$it")
                mBinding.loadingInclude.ivLoading.startAnimation(rotateAnimation)
                backView.visibility = View.GONE
            } else {
                mBinding.loadingInclude.ivLoading.clearAnimation()
                backView.visibility = View.VISIBLE
            }
        }

        mViewModel.willClose.observe(this) {
            if (it == true) {
                //将要关闭页面
                showToast(this@RechargeResultActivity, getString(R.string.recharge_recharge_fail_and_back))
                //2秒后返回
                mBinding.root.handler.postDelayed(
                    {
                        finish()
                    }, 2000
                )
            }
        }

        //滚动加载充值结果监听
        mViewModel.rechargeResultInfo.observe(this) { response ->
            if (response != null && response.roundLoad) {
                // Polling only continues while loading is true, so once loading is cleared, later
                // results stop scheduling further calls.
                if (mViewModel.loading.value == true) {
                    val payState = response.payState
                    if (payState != RechargeResultResponse.PAY_STATE_SUCCESS) {//成功则不再滚动刷新
                        if (payState != RechargeResultResponse.PAY_STATE_FAIL) {//未失败则继续滚动刷新
                            // For example, a handling state schedules another loadResult 800 ms
                            // later, and its result comes back into this observer, which closes
                            // the loop.
                            mBinding.root.handler.postDelayed(
                                {
                                    mViewModel.loadResult(payOrderNo)
                                }
                                , 800
                            )
                        } else {//失败
                            mViewModel.willClose.value = true
                        }
                    } else {
                        mViewModel.stopLoading()
                    }
                }
            } else if (response?.refresh == true) {
                //刷新
                //存储accountId
                LoginProvider.getInstance(thisActivity)
                    .setBindingAccountId(response.accountId?.toLongOrNull() ?: 0L)
                showToast(this@RechargeResultActivity, response.msg)
                AbcBankCaller.openMainTab(thisActivity)
            } else if (response?.toRecharge == true) {
                // Only fail and handling lead to an action here, and success or any other state
                // does nothing.
                val payState = response.payState
                if (payState != RechargeResultResponse.PAY_STATE_SUCCESS) {
                    if (payState == RechargeResultResponse.PAY_STATE_FAIL) {
                        //充值失败
                        showToast(this@RechargeResultActivity, response.msg)
                        finish()
                    } else if (payState == RechargeResultResponse.PAY_STATE_HANDLING) {
                        //去支付
                        mViewModel.jumpingBank.value = true
                        AbcBankCaller.payWithAbc(
                            this@RechargeResultActivity,
                            payToken,
                        )
                    }
                }
            } else {
                //返回消息message并关闭此页面
                showToast(this@RechargeResultActivity, response?.msg)
                finish()
            }
        }
    }

    override fun initPageMark(): Triple<String, String, String> {
        return Triple(
            "ParkRechargeResult",
            "充值结果页",
            ""
        )
    }

    companion object {

        /**
         * 跳转此页面
         */
        fun launch(context: FragmentActivity, payOrderNo: String, payToken: String?) {
            // The extra keys must match those read by the lazy payOrderNo and payToken properties.
            val intent = Intent(context, RechargeResultActivity::class.java)
            intent.putExtra("payOrderNo", payOrderNo)
            intent.putExtra("payToken", payToken)
            context.startActivity(intent)
        }

    }
}
