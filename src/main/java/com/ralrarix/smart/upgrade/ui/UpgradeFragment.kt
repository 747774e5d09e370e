/*
 * Requests configuration from UpgradeViewModel in initData and reacts to the version info it
 * publishes. updateType 1 always shows the upgrade dialog. Type 2 shows it unless the "key_str"
 * argument is true. Type 0 lets the host activity continue through UserProgressListener. Errors
 * show a tips dialog whose confirm button finishes the activity when it matches the splash route's
 * class. showUpgradeDialog configures a DialogUpgradeFragment through its chained setters; its
 * cancel callback dismisses the dialog, pauses the download and continues user progress.
 */
package com.ralrarix.smart.upgrade.ui

import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.weltetia.amon.router.JDRouter
import com.ralrarix.smart.adapter.listener.UserProgressListener
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.upgrade.R
import com.ralrarix.smart.upgrade.data.ApkInfo
import com.ralrarix.smart.upgrade.viewmodel.UpgradeViewModel
import com.ralrarix.smart.upgrade.viewmodel.UpgradeViewModelFactoryProvider

class UpgradeFragment : BaseVMFragment<ViewDataBinding, UpgradeViewModel>() {

    override fun initView() {

    }

    override fun initVM(): UpgradeViewModel {
        // The ViewModel comes from the provider's factory and is scoped to this fragment.
        return ViewModelProvider(this, UpgradeViewModelFactoryProvider.createViewModelFactory())
                .get(UpgradeViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.upgrade_check_fragment
    }

    override fun subscribeUi() {
        // Null values and updateType values other than 0, 1 or 2 are ignored.
        mViewModel.versionBean.observe(this, Observer { versionBean ->
            if (versionBean != null) {
                when (versionBean.updateType) {
                    1 -> {
                        showUpgradeDialog(versionBean)
                    }
                    2 -> {
                        // When "key_str" is true, type 2 is skipped entirely: no dialog is shown
                        // and userProgress is not called.
                        if (arguments?.getBoolean("key_str", false) == true)
                            return@Observer
                        showUpgradeDialog(versionBean)
                    }
                    0 -> {
                        //进入应用
                        if (requireActivity() is UserProgressListener) {
                            (requireActivity() as UserProgressListener).userProgress()
                        }
                    }
                }
            }
        })
        mViewModel.errorMsg.observe(this, Observer { errorMsg ->
            DialogShowFragment(
                    DialogBean(getString(R.string.common_tips_title), errorMsg, cancelText = null)
            ).setOnEnter {
                //如果是登录页直接finish
                if (JDRouter.getService(Activity::class.java, "/login/SplashActivity").javaClass.name == activity?.javaClass?.name)
                    activity?.finish()
            }.show(childFragmentManager, "progress")
        })
    }

    override fun initData() {
        //获取配置
        mViewModel.getConfig()
    }

    private fun showUpgradeDialog(dialogVersionInfo: ApkInfo) {
        // A null or empty downloadUrl shows nothing. For types 1 and 2 the user is then neither
        // prompted nor advanced.
        if (TextUtils.isEmpty(dialogVersionInfo.downloadUrl)) {
            return
        }
        val dialogUpgradeFragment = DialogUpgradeFragment()
        val title = getString(R.string.upgrade_title) + dialogVersionInfo.versionName
        val dialogData = DialogBean(
                title,
                dialogVersionInfo.updateDesc ?: "",
                enterText = getString(R.string.upgrade_download_btn),
                canDismiss = dialogVersionInfo.updateType != null && dialogVersionInfo.updateType == 2
        )
        dialogUpgradeFragment.withDataBean(dialogData)
                .withContentId(R.layout.upgrade_layout_scroview_dialog)
                .withVersionBean(dialogVersionInfo)
                .setCanDismiss(false)
                .setOnCancel {
                    // The dialog is dismissed before any running download is paused, and the
                    // activity then continues as if no upgrade were offered.
                    dialogUpgradeFragment.dismiss()
                    dialogUpgradeFragment.stopDownload()
                    if (requireActivity() is UserProgressListener) {
                        (requireActivity() as UserProgressListener).userProgress()
                    }
                }
                .show(childFragmentManager, "dialog")
    }

    override fun getVmId(): Int? {
        // No binding variable id is supplied for the ViewModel.
        return null
    }

}
