@file:JvmName("PermissionFragmentKt")

package com.ralrarix.smart.base.container.ext.permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    var resultPermission: ((Boolean) -> Unit)? = null //请求权限的callback

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The first denied entry marks that permission refused and reports false, and later
        // entries are skipped. Empty grantResults reports false. requestCode is not checked.
        if (grantResults.isEmpty()) {
            resultPermission?.invoke(false) //调用回调函数，传参
            return
        }
        grantResults.forEachIndexed { index, result ->
            if (result != PackageManager.PERMISSION_GRANTED) {
                setPermissionRefused(permissions[index])
                resultPermission?.invoke(false) //调用回调函数，传参
                return
            }
        }
        resultPermission?.invoke(true) //调用回调函数，传参
    }

    fun setPermission(resultPermission: ((Boolean) -> Unit)?): PermissionFragment  {
        this.resultPermission = resultPermission
        return this
    }


}

/**
 * Matches the name of PermissionFragment's callback property.
 */
const val RESULT_PERMISSION = "resultPermission"
