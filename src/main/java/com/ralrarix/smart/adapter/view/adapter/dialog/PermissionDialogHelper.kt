package com.ralrarix.smart.adapter.view.adapter.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.weltetia.amon.router.JDRouter

/**
 * Shows a login-gated permission dialog on the main thread and allows only one at a time. A
 * request is posted to the main looper and dropped if the top activity is not a FragmentActivity
 * or the user is not logged in. Confirming closes the dialog, optionally routes to destination,
 * and finishes the current screen unless it is the main activity. Cancelling finishes it under the
 * same rule. The shown flag is cleared when the dialog is dismissed.
 */
object PermissionDialogHelper {
    private var permissionDialogShown = false // 授权弹窗是否正在显示
    /**
     * Resolved through the router on first use only. It is only compared by class name with the
     * current activity.
     */
    private val mainActivity: Activity? by lazy {
        JDRouter.getService(
            Activity::class.java,
            "/main/MainActivity"
        )
    }
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 重置授权弹窗
     * @param appearPermission 是否显示授权弹窗
     */
    fun setPermissionDialogShown(appearPermission: Boolean) {
        permissionDialogShown = appearPermission
    }

    /**
     * 展示授权弹窗
     * @param dialogTitle 弹窗标题
     * @param dialogMsg 弹窗内容
     * @param destination 功能跳转路由
     */
    fun showPermissionDialog(
        dialogTitle: String,
        dialogMsg: String,
        destination: String?
    ): Boolean =
        mainHandler.post {
            // Any thread may call this. The returned Boolean only tells whether the post was
            // queued, not whether a dialog appeared.
            showDialogOnMain(dialogTitle, dialogMsg, destination)

        }

    /**
     * 显示授权弹窗的方法
     * @param dialogTitle 弹窗标题
     * @param dialogMsg 弹窗内容
     * @param destination 功能跳转路由
     */
    private fun showDialogOnMain(dialogTitle: String, dialogMsg: String, destination: String?) {
        // Without a FragmentActivity on top there is no support fragment manager to show the
        // dialog with, so the request is dropped.
        val activity = AppContextHolder.getTopActivityOrApp() as? FragmentActivity ?: return
        if (!LoginProvider.getInstance(BaseApplication.getInstance()).isLogin){
            return
        }
        if (!permissionDialogShown) {
            // The flag is set before showing, so a second request queued behind the first is
            // ignored. Only onDismiss or setPermissionDialogShown clears it.
            permissionDialogShown = true
            val dialogFragment = DialogShowFragment(DialogBean(dialogTitle, dialogMsg))
            dialogFragment.onDismiss {
                setPermissionDialogShown(false)
            }
            dialogFragment.setOnEnter {
                dialogFragment.dismiss()
                if (destination != null)
                    // With a null destination, confirming only closes the dialog and possibly the
                    // screen.
                    JDRouter.build(activity, destination).navigation()

                // 当前页面不是主页面时关闭当前页面
                if (mainActivity != null) {
                    // For example, a detail screen is finished after navigating away from it,
                    // while the main screen itself stays open.
                    if (!mainActivity!!.javaClass.name.equals(activity.javaClass.name)) {
                        activity.finish()
                    }
                }

            }
            dialogFragment.setOnCancel {
                // Cancelling uses the same main-screen rule as confirming but does not navigate.
                if (mainActivity != null) {
                    if (!mainActivity!!.javaClass.name.equals(activity.javaClass.name)) {
                        activity.finish()
                    }
                }
            }.show(activity.supportFragmentManager, "per-dialog")

        }
    }
}
