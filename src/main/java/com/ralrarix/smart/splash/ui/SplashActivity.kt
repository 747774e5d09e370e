/*
 * Decides where the app goes at launch, after a splash screen. It may close itself early in three
 * cases: the launcher reopens an app that is already running, a marker file exists in the cache
 * directory, or an extra carries a non-empty TokenID. Otherwise the view model loads the login
 * status and checks for a pop-up agreement, and popResult then either opens PopDialogFragment or
 * calls goNext. goNext adds a web fragment when the device is online, then starts either the
 * one-time guide or the upgrade check. The guide's result decides between running the upgrade
 * check and closing the activity.
 */
package com.ralrarix.smart.splash.ui

import android.content.Intent
import android.os.Bundle
import android.os.Process

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.adapter.dataprovider.TipPreferences
import com.ralrarix.smart.adapter.listener.UserProgressListener
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.appintro.AppIntroAbstractActivity
import com.ralrarix.smart.base.common.toast.formatToMap
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.NetworkUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.splash.BindingVariableIds
import com.ralrarix.smart.splash.R
import com.ralrarix.smart.splash.data.PopAgreementResult
import com.ralrarix.smart.splash.databinding.SplashActivityBinding
import com.ralrarix.smart.splash.viewmodel.SplashViewModel
import com.ralrarix.smart.splash.viewmodel.SplashViewModelProvider
import com.weltetia.amon.router.JDRouter

import java.io.File
import kotlin.system.exitProcess

class SplashActivity : BaseVMActivity<SplashActivityBinding, SplashViewModel>(), UserProgressListener {
    override fun getLayoutResId() = R.layout.splash_activity

    override fun initVM(): SplashViewModel {
        return ViewModelProvider(this, SplashViewModelProvider.createViewModelFactory()).get(SplashViewModel::class.java)
    }

    override fun getVmId() = BindingVariableIds.viewModelId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher tap on a task that is already running would otherwise stack a second splash
        // on top of it; finishing here returns the user to the screen that was already open.
        if (!isTaskRoot && intent != null) {
            val action = intent.action
            if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                finish()
                return
            }
        }
    }

    override fun initView() {
        // 如果存在 /data/data/包名/cache/disallow_prv_agreement.tmp文件，不进闪屏页
        val disallowTmp = File(cacheDir.absolutePath, "disallow_prv_agreement.tmp")
        // The process is ended outright, so no later step of the launch runs.
        if (disallowTmp.exists()) {
            finish()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    override fun initData() {
        if (!isTaskRoot) { // 已启动时不再打开splash页
            // The extra is parsed into a map, and a non-empty TokenID closes the splash before any
            // view-model work. Without the extra, or when this is the task root, the launch
            // continues.
            intent?.getStringExtra("from_bankabc_param")?.also {
                it.formatToMap()?.let {
                    val tokenID = it["TokenID"]
                    LogUtils.log("BankABCCaller splash ->$tokenID")
                    if (!tokenID.isNullOrEmpty()) {
                        finish()
                        return
                    }
                }
            }
        }
        // 初始化登录状态
        mViewModel.initLoginStatus()
        // checkPop's answer comes back through popResult, which subscribeUi observes.
        mViewModel.checkPop()
    }

    override fun subscribeUi() {
        mViewModel.errorMsg.observe(this, Observer { ToastUtils.showToast(this, it) })
        mViewModel.popResult.observe(this, Observer {
            if (it == null || it.content == null) {
                goNext()
            } else {
                showPopDialogFragment(it)
            }
        })
    }

    private fun showPopDialogFragment(it: PopAgreementResult) {
        // A dialog restored with the activity has no callbacks: it gives way to the new one.
        supportFragmentManager.findFragmentByTag("pop_dialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        PopDialogFragment().setData(it)
            .setOnEnter {
                // Here it is the PopAgreementResult parameter, so the confirmed popId is the one
                // that this dialog shows.
                mViewModel.surePop(it.popId)
                goNext()
            }
            .setOnCancel {
                finish()
            }
            .show(supportFragmentManager, "pop_dialog")
    }

    private fun goNext() {
        // When offline, no web fragment is added, but the guide or upgrade step still runs; a null
        // router result also skips the add.
        if (NetworkUtils.isConnected()) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            JDRouter.getService(
                    Fragment::class.java,
                    "/common/WebViewFragment"
            )
                    ?.also { fragment ->
                        // 添加参数到Fragment
                        Bundle().apply {
                            putBoolean("clearCache", true)
                            putString("needLoginState", "1")
                        }.also { bundle ->
                            fragment.arguments = bundle
                        }
                        beginTransaction.add(R.id.webView_container, fragment, "webView")
                        // commitAllowingStateLoss lets the add go through after the state is
                        // saved, but the change may be lost when the activity is restored;
                        // checkUpgrade relies on the same behaviour.
                        beginTransaction.commitAllowingStateLoss()
                    }
        }
        // The guide keeps showing on each launch until its tip is cleared in onActivityResult.
        if (TipPreferences.getOrCreate(this).shouldShowTip("app_guide_tips")) {
            JDRouter.build(this, "/app/guide/GuideActivity")
                    .withRequestCode(1050)
                    .navigation()
        } else {
            checkUpgrade()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any result other than RESULT_DONE closes the splash.
        if (resultCode == AppIntroAbstractActivity.RESULT_DONE) {
            TipPreferences.getOrCreate(this)
                    .setShouldShowTip("app_guide_tips", false)
            checkUpgrade()
        } else {
            finish()
        }
    }

    /**
     * 检测是否有升级
     */
    private fun checkUpgrade() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The fragment comes from the router and is added with no container view, tagged
        // "upgrade".
        beginTransaction.add(JDRouter.getService(Fragment::class.java, "/upgrade/UpgradeFragment"), "upgrade")
        beginTransaction.commitAllowingStateLoss()
    }

    override fun needStatusBarHeight() = false

    override fun userProgress() {
        // Only the extras that are present are copied, so the bundle may hold any subset of the
        // three keys.
        val tabPosition = intent?.getStringExtra("tab_position")
        val url = intent?.getStringExtra("url")
        val routerInfo = intent?.getSerializableExtra("router_info")
        val bundle = Bundle()
        tabPosition?.apply { bundle.putString("tab_position", this) }
        url?.apply { bundle.putString("url", this) }
        routerInfo?.apply { bundle.putSerializable("router_info", this) }
        UserProgressLauncher(this).showProgress(bundle)
    }
}
