/*
 * Requests Android runtime permissions through a headless PermissionFragment that receives the
 * system result and reports it to a Boolean callback. The public FragmentActivity entry points
 * find or add that fragment under a fixed tag and then call request. If every permission is
 * already held, the callback gets true at once. Otherwise the system request is made directly, or,
 * when both a title and detail text are given, an explanation dialog is shown first. Denied
 * permissions are flagged through SPUtils, and requestActual combines that flag with
 * shouldShowRequestPermissionRationale to open the app's settings page instead of asking again.
 */
@file:JvmName("PermissionExtKt")

package com.ralrarix.smart.base.container.ext.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogScrollViewFragment
import com.weltetia.common.utils.SPUtils

/**
 * Permission groups meant to be spread into the vararg, e.g. requestPermission(false,
 * *CAMERA_ALBUM) { granted -> }.
 */
val READ_WRITE_EXTERNAL_STORAGE: Array<String> =
    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
val CAMERA_ALBUM: Array<String> =
    arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
const val PERMISSION_REQUEST_CODE = 11112
/**
 * Evaluates to PERMISSION_FRAGMENT_TAG11112; one PermissionFragment per FragmentManager is reused
 * under this tag.
 */
const val PERMISSION_FRAGMENT_TAG = "PERMISSION_FRAGMENT_TAG$PERMISSION_REQUEST_CODE"

/**
 * Returns true only if every listed permission is granted; with no permissions, or below API 23,
 * it returns true without a failed check.
 */
fun Context.hasPermissions(vararg perms: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // Before M, permissions are granted at install time
        return true
    }
    arrayOf(*perms).forEach { perm ->
        val res = ContextCompat.checkSelfPermission(this, perm)
        if (res != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}


/**
 * goSetting comes before the vararg, so positional callers must pass it first or name the
 * parameters.
 */
fun FragmentActivity.requestPermissionWithDialog(
    dialogTitle: String?,
    detailText: String?,
    goSetting: Boolean = false,
    vararg permissions: String,
    resultPermission: ((Boolean) -> Unit)? = null
) {
    // An existing fragment keeps its place but has its callback replaced, so a pending result goes
    // to the newest callback.
    val fragment: Fragment = supportFragmentManager.getPermissionFragment(resultPermission)
    request(
        fragment,
        dialogTitle,
        detailText,
        goSetting,
        *permissions,
        resultPermission = resultPermission
    )
}

private fun Fragment.requestPermissionWithDialog(
    dialogTitle: String?,
    detailText: String?,
    goSetting: Boolean = false,
    vararg permissions: String,
    resultPermission: ((Boolean) -> Unit)? = null
) {
    val fragment: Fragment = childFragmentManager.getPermissionFragment(resultPermission)
    request(
        fragment,
        dialogTitle,
        detailText,
        goSetting,
        *permissions,
        resultPermission = resultPermission
    )
}

/**
 * 对外的接口，从activity中调用
 * @param permissions 要请求的权限
 */
fun FragmentActivity.requestPermission(
    goSetting: Boolean = false,
    vararg permissions: String,
    resultPermission: ((Boolean) -> Unit)? = null
) =
    requestPermissionWithDialog(
        dialogTitle = null,
        detailText = null,
        permissions = permissions,
        goSetting = goSetting,
        resultPermission = resultPermission
    )

/**
 * 从Fragment中调用
 * @param permissions 要请求的权限
 */
private fun Fragment.requestPermission(
    goSetting: Boolean = false,
    vararg permissions: String,
    resultPermission: ((Boolean) -> Unit)? = null
) =
    requestPermissionWithDialog(
        dialogTitle = null,
        detailText = null,
        permissions = permissions,
        goSetting = goSetting,
        resultPermission = resultPermission
    )

/**
 * 调用系统接口，实现请求权限的功能
 */
private fun request(
    requestManagerFragment: Fragment,
    dialogTitle: String?,
    detailText: String?,
    goSetting: Boolean,
    vararg permissions: String,
    resultPermission: ((Boolean) -> Unit)? = null
) {
    val activity: FragmentActivity = requestManagerFragment.requireActivity()
    // With everything already granted, the callback fires synchronously and neither a dialog nor a
    // system request happens.
    if (activity.hasPermissions(*permissions)) {
        resultPermission?.invoke(true)
        return
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return
    }
    //标题和说明都不为空时先弹窗说明，确认后再申请真正的权限

    if (detailText.isNullOrBlank() || dialogTitle.isNullOrBlank()) {
        requestActual(requestManagerFragment, goSetting, *permissions)
    } else {
        val dialogBean = DialogBean(
            title = dialogTitle,
            contentText = detailText,
            enterText = activity.getString(R.string.base_container_allow_permission)
        )
        // Cancel reports false; Enter requests with goSetting forced to true, so a permission
        // already flagged as refused opens the settings page.
        DialogScrollViewFragment(dialogBean, R.layout.base_container_layout_scroview_dialog).setOnCancel {
            resultPermission?.invoke(false)
        }.setOnEnter {
            requestActual(requestManagerFragment, goSetting = true, *permissions)
        }.show(activity.supportFragmentManager, "permission_dialog")
    }

}

private fun requestActual(
    requestManagerFragment: Fragment,
    goSetting: Boolean,
    vararg permissions: String
) {
    val activity: FragmentActivity = requestManagerFragment.requireActivity()
    // The first permission that has no rationale, is flagged refused, and runs with goSetting true
    // opens settings; no request is then made, so the fragment gets no result.
    for (permission in permissions) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            ) &&
            getPermissionRefused(permission) && goSetting
        ) {
            val packageName: String = activity.packageName
            activity.gotoSetting(packageName)
            return
        }
    }
    // The answer arrives in PermissionFragment.onRequestPermissionsResult, which reports to the
    // callback set on that fragment.
    requestManagerFragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE)
}

/**
 * Flags are keyed by the permission name itself and are only ever written as true.
 */
fun getPermissionRefused(permissions: String) = SPUtils.getBoolean(permissions, false)
fun setPermissionRefused(permissions: String) = SPUtils.putBoolean(permissions, true)


/**
 * 跳转系统应用详情设置页
 *
 * @param packageName
 */
private fun Context.gotoSetting(packageName: String) {
    // Opens the system app-details screen for packageName; FLAG_ACTIVITY_NEW_TASK lets it start
    // from any Context.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
        Uri.fromParts(
            "package",
            packageName,
            null
        )
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun FragmentManager.getPermissionFragment(resultPermission: ((Boolean) -> Unit)?): Fragment {
    var permissionFragment = findFragmentByTag(PERMISSION_FRAGMENT_TAG) as? PermissionFragment
    permissionFragment?.setPermission(resultPermission)
    return permissionFragment ?: create(resultPermission)
}

private fun FragmentManager.create(resultPermission: ((Boolean) -> Unit)?): Fragment {
    val permissionFragment = PermissionFragment().setPermission(resultPermission)
    // commitNowAllowingStateLoss attaches the fragment synchronously, even after state is saved,
    // so request can call requireActivity and requestPermissions on it right away.
    beginTransaction().add(permissionFragment, PERMISSION_FRAGMENT_TAG)
        .commitNowAllowingStateLoss()
    return permissionFragment
}
