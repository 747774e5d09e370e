/*
 * Shows a reconciliation detail web page for the bound account, built once the account bind detail
 * has been loaded. onCreate starts queryAccountBindDetail(). When accountBindDetail emits,
 * subscribeUi builds a URL from the account type, the binding account id and the intent's paramId,
 * and attaches the web fragment under the "webView" tag. Back presses and activity results both go
 * to that same lazily resolved fragment. A guide tip is shown at most once, and only when the
 * activity is opened after a successful payment.
 */
package com.ralrarix.smart.billcenter.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.TipPreferences
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.ralrarix.smart.webview.ui.JDWebBaseFragment
import com.weltetia.amon.router.JDRouter

/**
 * 账户对账详情页,内容由 webview 加载
 */
class JDJumpBillWebActivity : BaseCommonVMActivity<ViewDataBinding, BillPayViewModel>() {

    override fun getLayoutResId(): Int = R.layout.bill_center_webview_activity

    override fun getVmId(): Int? = BR2.viewModel

    override fun initVM(): BillPayViewModel = ViewModelProvider(
            this,
            BillViewModelFactoryProvider.createBillPayViewModelFactory()
    ).get(BillPayViewModel::class.java)

    /**
     * Resolved by router path and cast to JDWebBaseFragment. Back presses and activity results go
     * to this one instance, which is created once per activity. A fragment restored under the
     * "webView" tag is reused.
     */
    private val webFragment: JDWebBaseFragment by lazy {
        val fr: JDWebBaseFragment = supportFragmentManager.findFragmentByTag("webView") as? JDWebBaseFragment
            ?: JDRouter.getService(
                Fragment::class.java,
                "/common/WebViewFragment"
        ) as JDWebBaseFragment
        fr
    }
    /**
     * Read from the intent on first access. subscribeUi reads the same extra straight from the
     * intent, so both give the same value.
     */
    val paramId: String? by lazy {
        intent.getStringExtra("paramId")
    }
    /**
     * Defaults to false when the extra is absent. PwdFragmentDialog passes true after
     * reconciliationV2ToPay succeeds.
     */
    val paySuccess: Boolean by lazy {
        intent.getBooleanExtra("pay_success", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitleBar()
        mViewModel.queryAccountBindDetail()
        // Both conditions must hold. For example, a first visit with pay_success true shows the
        // tip, while a visit with pay_success false never shows it.
        if (TipPreferences.getOrCreate(this).shouldShowTip(
                "app_bill_center_guide_tips"
            ) &&
            paySuccess
        ) {
            showPageGuideTips(
                    ActivityCompat.getColor(this, R.color.bill_center_colorAccent_tips)
            )
            // Clearing the flag right after showing the tip keeps it from appearing on any later
            // successful-payment launch.
            TipPreferences.getOrCreate(this).setShouldShowTip(
                    "app_bill_center_guide_tips",
                    false
            )
        }
    }

    /**
     * super.onBackPressed() is never called, so this activity isn't finished here. Web history is
     * popped first, and only an empty history routes back to the main activity.
     */
    override fun onBackPressed() {
        if (webFragment.canGoBack()) {
            webFragment.goBack()
        } else {
            jumpToPreView()
        }
    }

    private fun jumpToPreView() {
        val bundle = Bundle()
        // The key is stored with a null value, so a receiver reading "paramId" gets null rather
        // than a stale id.
        bundle.putString("paramId", null)
        bundle.putString(
                "tab_position",
                "/common/MainPageJDWebView"
        )
        JDRouter
                .build(thisActivity, "/main/MainActivity")
                .withExtras(bundle).navigation()
    }

    /**
     * super runs first, then the result is handed to the same fragment instance that back presses
     * use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {

    }

    override fun getCusTitle(): String = ""

    override fun isShowPageGuideTips(): Boolean = true

    override fun pageGuideTipsImageLocalResource(): Int = R.drawable.bill_center_tips_history

    override fun initData() {
    }

    /**
     * The observer can fire on every emission. The isAdded check makes only the first one build
     * the URL and add the fragment, so a second load neither adds it twice nor changes its
     * arguments.
     */
    override fun subscribeUi() {
        mViewModel.accountBindDetail.observe(this) {
            if (webFragment.isAdded) return@observe
            supportFragmentManager.beginTransaction().run {
                val paramId = WebParam("paramId", intent.getStringExtra("paramId"))
                // This reads the LiveData's current value, which is the value that triggered this
                // observer. A null detail gives a null accountType.
                val accountType = WebParam("accountType", mViewModel.accountBindDetail.value?.accountType)
                val bindingId = WebParam("accountId", LoginProvider.getInstance(this@JDJumpBillWebActivity).bindingAccountId)
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    UrlRoutes.buildUrl(
                        UrlRoutes.reconciliationMessageDetail,
                        accountType,
                        bindingId,
                        paramId
                    )
                )
                webFragment.arguments = bundle
                add(R.id.webView_container, webFragment, "webView")
                // commitAllowingStateLoss does not throw if the state is already saved, but the
                // add can then be lost on restore.
                commitAllowingStateLoss()
            }
        }
    }

}
