/*
 * Opens a camera or photo picker for a web page request and reports the outcome to the page's JS
 * callback as a string code. First, requestPhotoAlbum checks the camera and storage permissions.
 * If any is missing, it asks for them and stops. Otherwise, openAlbum reads the options from the
 * JSON into companion fields that every call shares, then launches the chosen screen.
 */
package com.ralrarix.smart.webview.handler

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import com.ralrarix.smart.base.common.util.EasyPhotosLauncher
import com.ralrarix.smart.webview.R
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class PhotoAlbumHandler {
    companion object PhotoAlbumCompanion{

        /**
         * All three permissions must be granted. The array is spread into both hasPermissions and
         * requestPermissions.
         */
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * Both fields keep their value between calls, but openAlbum resets them each time from
         * params or from defaults.
         */
        private var type = 2
        private var maxNum = 1
        /**
         * These hold the options of the latest request, and each openAlbum call overwrites them.
         * Because resultType is lateinit, reading it before any call throws.
         */
        var maxFileSizeKB: Int? = null

        lateinit var resultType: String
        var isPhotoCutting = false

        fun requestPhotoAlbum(
            fragment: Fragment,
            jsCallBack: JDWebPresenter.JSCallBack,
            params: JSONObject?
        ) {
            //检查权限
            try {
                // If any permission is missing, the user is asked with a hint naming camera and
                // storage under request code 261. The method then returns without calling
                // jsCallBack.
                if (!EasyPermissions.hasPermissions(fragment.requireContext(), *permissions)) {
                    val permissionHint = getPermissionHint(fragment.requireContext())
                    EasyPermissions.requestPermissions(
                        fragment,
                        fragment.getString(R.string.common_permission_hint, permissionHint),
                        261,
                        *permissions
                    )
                    return
                }
                // Null params become an empty object, so every option falls back to its default.
                val jObject = params ?: JSONObject()
                openAlbum(fragment, jObject)
            } catch (e: Exception) {
                // Any exception is reported as -5. Examples are requireContext on a detached
                // fragment, or a JSON value of the wrong type in openAlbum.
                sendFailure5(jsCallBack)
            }
        }

        /**
         * 调用相机或相册
         */
        private fun openAlbum(fragment: Fragment, params: JSONObject) {
            // Example: {"maxnum":3} gives type 2, maxNum 3, resultType url, no size limit and no
            // cutting. The picker then opens with a camera entry and allows 3 images.
            type = if (params.has("type")) params.getInt("type") else 2 // 0-拍照1-相册2-两者都开
            maxNum = if (params.has("maxnum")) params.getInt("maxnum") else 1//图片数量
            resultType = if (params.has("resultType")) params.getString("resultType") else "url"//默认url
            maxFileSizeKB = if (params.has("maxFileSizeKB")) params.getInt("maxFileSizeKB") else null
            isPhotoCutting = if (params.has("photoCutting")) params.getBoolean("photoCutting") else false

            // A type other than 0, 1 or 2 launches nothing and sends no callback.
            when (type) {
                0 -> {//camera(type==0)
                    EasyPhotosLauncher.openCamera(fragment, 257)

                }
                1 -> {//相册只有一种模式(type==1)
                    EasyPhotosLauncher.startPicker(fragment, null, maxNum, false, 258)
                }
                2 -> {//相册，包含拍照 (type==2)
                    EasyPhotosLauncher.startPicker(fragment, null, maxNum, true, 258)
                }
            }
        }
        /**
         * 发送 相册选择结果
         */
        fun sendPhotoResult(back: JDWebPresenter.JSCallBack?, urls: ArrayList<String>) {
            // Success is code 0 with a map whose result key holds the URL list. If back is null,
            // the result is dropped.
            val map = HashMap<String, Any>()
            map["result"] = urls
            back?.callBack("0", map)
        }
        fun getPermissionHint(context: Context): String {
            return (context.getString(R.string.common_permission_name_camera) + "、"
                    + context.getString(R.string.common_permission_name_storage))
        }

        /**
         * Each failure helper sends only its negative code with null data. A null callback is
         * ignored.
         */
        fun sendFailure1(back: JDWebPresenter.JSCallBack?) {
            back?.callBack("-1", null)
        }

        fun sendFailure2(back: JDWebPresenter.JSCallBack?) {
            back?.callBack("-2", null)
        }

        fun sendFailure3(back: JDWebPresenter.JSCallBack?) {
            back?.callBack("-3", null)
        }

        fun sendFailure4(back: JDWebPresenter.JSCallBack?) {
            back?.callBack("-4", null)
        }

        fun sendFailure5(back: JDWebPresenter.JSCallBack?) {
            back?.callBack("-5", null)
        }
    }
}
