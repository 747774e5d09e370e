/*
 * Shows one tips dialog on the topmost activity, with a RemoteException's message as its text;
 * pressing the enter button restarts the app. The dialog is found by a fixed fragment tag, which
 * is checked twice: once on the calling thread and again inside the main-looper post. This stops
 * repeated errors from stacking several dialogs. Nothing is shown when the top context is not a
 * FragmentActivity.
 */
package com.ralrarix.smart.base.container.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.network.exception.RemoteException

/**
 * 显示APP会被退出的通用弹窗
 */
fun Any.showExitAppTipsDialog(entityResult: RemoteException) {
    val topContext = AppContextHolder.getTopContext()
    topContext.let {
        if (it is FragmentActivity) {
            val exitAppFragmentTag = "exitAppDialog" // 弹窗FragmentTag
            val exitAppDialog: DialogShowFragment? = it.supportFragmentManager.findFragmentByTag(exitAppFragmentTag) as? DialogShowFragment
            // Returning early here means no further post is queued while a dialog with this tag is
            // already added.
            if (exitAppDialog?.isAdded == true) { // 如果弹窗已经存在，直接返回
                return
            }
            Handler(Looper.getMainLooper()).post {
                // Several posts can be queued before the first one runs, so the tag is checked
                // again here. showNow adds the fragment at once, so any later queued post finds it
                // and returns.
                if ((it.supportFragmentManager.findFragmentByTag(exitAppFragmentTag) as? DialogShowFragment)?.isAdded == true) {
                    return@post
                }
                val dialogName =
                        BaseApplication.instance.getString(R.string.common_tips_title)
                // A null message shows an empty body instead of failing.
                val dialogMessage = entityResult.message ?: ""
                val leftBtnString =
                        BaseApplication.instance.getString(R.string.common_mine_know)
                val itype = 0
                val dialogBean = DialogBean(
                        dialogName,
                        dialogMessage,
                        itype,
                        leftBtnString,
                        0,
                        0,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false
                )
                // The tag passed to showNow is the one both isAdded checks look for.
                DialogShowFragment(
                        dialogBean,
                        R.layout.base_container_layout_call_dialog
                )
                        .setOnEnter {
                            AppInfoHelper.restartApp(it) // 点确认，APP进行重启
                        }
                        .showNow(it.supportFragmentManager, exitAppFragmentTag) // 显示弹窗
            }
        }
    }
}
