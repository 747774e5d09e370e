/*
 * Starts a recharge payment through the bank app and opens the buyer's mine tab in the main
 * screen. payWithAbc checks whether the bank app is installed to choose a path. If it is, the
 * token goes to the bank app with the splash screen as the return target. If not, a dialog offers
 * a download page. The dialog's buttons each record a tracking event, and confirming also opens
 * the download link.
 */
package com.ralrarix.smart.recharge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bank.abc.AbcBankHelper
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter

object AbcBankCaller {

/**
 * onFinish gets true just before the handoff to the bank app. It gets false after the install
 * dialog is shown.
 */
fun payWithAbc(activity: FragmentActivity, tokenId: String?, onFinish: ((Boolean) -> Unit)? = null) {
    // The install check alone picks the path, and tokenId is passed on as given, null included.
    if (AbcBankHelper.isAppInstalled(activity)) {
        LogUtils.log("BankABCCaller->tokenId:$tokenId")
        // Runs before callBankApp is called, so the caller is told true before the bank app
        // receives the token.
        onFinish?.invoke(true)
        // Hands the payment over to the bank app, which returns to the splash screen
        AbcBankHelper.callBankApp(activity, activity.packageName, "com.ralrarix.smart.splash.ui.SplashActivity", "pay", tokenId)
    } else {
        // The dialog is shown first, then onFinish reports that no handoff happened.
        showInstallDialog(activity)
        onFinish?.invoke(false)
    }
}

private fun showInstallDialog(activity: FragmentActivity) {

    val dialogBean = DialogBean(
            title = activity.getString(R.string.recharge_abc_back),
            contentText = activity.getString(R.string.recharge_not_install_abc_bank_app),
            enterText = activity.getString(R.string.recharge_go_to_download),
            titleDrawable = ContextCompat.getDrawable(activity, R.drawable.recharge_icon_abc_title)
    )
    // Enter opens the download link through an ACTION_VIEW intent, and cancel only records an
    // event. The tag lets the fragment manager find the dialog by name.
    DialogShowFragment(dialogBean, R.layout.base_container_layout_default_dialog)
            .setOnEnter {
                StatisticsTracker.trackEvent("Download_ABCApp_confirm", "下载农行弹窗-去下载")
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.bankabc")
                })
            }
            .setOnCancel {
                StatisticsTracker.trackEvent("Download_ABCApp_cancel", "下载农行弹窗-取消")
            }
            .show(activity.supportFragmentManager, "abc_download_dialog")
}

/**
 * Routes to the main activity and puts tab_position with the mine fragment route in its extras.
 */
fun openMainTab(context: Context) {
    val bundle = Bundle()
    bundle.putString("tab_position", "/buyer/MineFragment")
    JDRouter.build(context, "/main/MainActivity").withExtras(bundle).navigation()
}
}
