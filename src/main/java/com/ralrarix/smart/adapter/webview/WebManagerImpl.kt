/*
 * Handles the native side of WebView requests for photos, cropping and code scanning. register
 * stores the fragment and a map of pending page requests keyed by router URL, and onActivityResult
 * routes each returned result to the matching request's callback. Picked photos go either to the
 * cropper or to processImagePaths, which may run them through PictureUtil and then returns local
 * paths or uploads each file and returns URLs, depending on flags held on PhotoAlbumHandler. A
 * loading indicator shown at the start is dismissed on success or on any failure. register must
 * run first, because the map and fragment are dereferenced with !!.
 */
package com.ralrarix.smart.adapter.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ImageCropper
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.ext.permission.hasPermissions
import com.ralrarix.smart.base.network.uploadfile.ImageRedLineDetectParam
import com.ralrarix.smart.base.network.uploadfile.PictureRedLineDetectUtils
import com.ralrarix.smart.base.network.uploadfile.PictureUtil
import com.ralrarix.smart.base.network.uploadfile.UploadFilesHelper
import com.ralrarix.smart.base.widget.density.LoadingUtil
import com.ralrarix.smart.scan.ui.ScanCodeForResultActivity
import com.ralrarix.smart.webview.R
import com.ralrarix.smart.webview.handler.PhotoAlbumHandler
import com.ralrarix.smart.webview.handler.ScanHandler
import com.ralrarix.smart.webview.js.IWebManager
import com.ralrarix.smart.webview.js.JsRequest
import com.ralrarix.smart.webview.ui.JDWebBaseFragment
import com.weltetia.amon.router.JDRouter
import com.yalantis.ucrop.UCrop
import java.io.File

class WebManagerImpl : IWebManager {
    /**
     * Pending page requests keyed by router URL, supplied by register; each callback here looks up
     * the openPhotoOrAlbum or scan entry in it.
     */
    private var callBackHandlerMap: HashMap<String, JsRequest>? = null
    /**
     * Fragment that launched the pickers; it hosts the cropper and supplies the context or
     * activity for toasts and loading.
     */
    private var fragment: JDWebBaseFragment? = null

    override fun register(
        fragment: JDWebBaseFragment,
        callBackHandlerMap: HashMap<String, JsRequest>
    ) {
        this.fragment = fragment
        this.callBackHandlerMap = callBackHandlerMap
    }

    /**
     * The first when acts only on RESULT_OK and UCrop.RESULT_ERROR; the request-code-260 check
     * below runs for any result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Request 257 uses only the first photo returned: with
                    // PhotoAlbumHandler.isPhotoCutting set it goes to ImageCropper.startCrop with
                    // true, 300, 300, otherwise its path goes to handleSelectedPath.
                    257 -> {
                        if (data != null) {
                            val photoList =
                                data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                            if (PhotoAlbumHandler.isPhotoCutting && !photoList.isNullOrEmpty()) {
                                ImageCropper.startCrop(fragment!!, photoList[0].path, true, 300, 300)
                            } else {
                                photoList?.firstOrNull()?.path?.let { handleSelectedPath(it) }
                            }
                        } else {
                            // A null data intent reports failure 2 to the openPhotoOrAlbum
                            // request.
                            PhotoAlbumHandler.sendFailure2(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
                        }
                    }
                    // Request 258 takes several photos: with cutting on only the first is cropped,
                    // otherwise every photo path is collected and processed together.
                    258 -> {
                        if (data != null) {
                            val photoList =
                                data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                            if (PhotoAlbumHandler.isPhotoCutting && !photoList.isNullOrEmpty()) {
                                ImageCropper.startCrop(fragment!!, photoList[0].path, true, 300, 300)
                            } else {
                                val paths = ArrayList<String>()
                                photoList?.forEach {
                                    paths.add(it.path)
                                }
                                processImagePaths(paths)
                            }
                        } else {
                            PhotoAlbumHandler.sendFailure2(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
                        }
                    }
                    // The cropped image comes back here and re-enters the single-path flow through
                    // handleCropResult.
                    UCrop.REQUEST_CROP -> {
                        data?.let { handleCropResult(it) }
                    }
                    // A non-empty SCAN_FORM_TYPE_CODE extra sends the scan text to the
                    // scanCodeIndividuation request with true, otherwise to the scanCode request
                    // with false; a missing result is sent as an empty string.
                    272 -> {
                        val scanResult = data?.getStringExtra(ScanCodeForResultActivity.SCAN_RESULT_CODE)
                        if (!TextUtils.isEmpty(data?.getStringExtra(ScanCodeForResultActivity.SCAN_FORM_TYPE_CODE))) {
                            ScanHandler.sendScanResult(callBackHandlerMap!!["router://com.jd.jlstudio/scanCodeIndividuation"]?.callBack, scanResult ?: "", true)
                        } else {
                            ScanHandler.sendScanResult(callBackHandlerMap!!["router://com.jd.jlstudio/scanCode"]?.callBack, scanResult ?: "", false)
                        }
                    }
                    else -> {
                    }
                }
            }
            // A crop failure only shows a toast; no callback is sent.
            UCrop.RESULT_ERROR -> {
                if (data != null) {
                    showCropError(data)
                }
            }
            else -> {
            }
        }
        // Runs whatever resultCode is: if the fragment has no context, is not added, or the album
        // permissions are still missing, the request fails with failure 1; otherwise the pending
        // openPhotoOrAlbum request is dispatched again.
        if (requestCode == 260) {
            if (fragment?.context == null || fragment?.isAdded == false
                || !BaseApplication.getInstance().hasPermissions(
                    *PhotoAlbumHandler.permissions
                )
            ) {
                PhotoAlbumHandler.sendFailure1(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
            } else {
                //已获取到权限,继续操作
                callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.dispatchWithFragment()
            }
        }
    }

    /**
     * 权限申请会调onRequestPermissionsResult的拒绝
     */
    override fun onRequestPermissionsResult(requestCode: Int, perms: List<String>) {
        // Any permission result reaching here counts as a refusal, whatever requestCode or perms
        // hold.
        PhotoAlbumHandler.sendFailure1(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
    }

    override fun release() {
        // Re-dispatches the pending openPhotoOrAlbum request if one is registered; the safe call
        // makes this a no-op before register.
        callBackHandlerMap?.get("router://com.jd.jlstudio/openPhotoOrAlbum")?.dispatchWithFragment()
    }

    private fun showCropError(data: Intent) {
        // A non-null error shows the cannot-crop string; a null one shows the generic
        // unexpected-error string.
        val error = UCrop.getError(data)
        if (error != null) {
            showToast(
                BaseApplication.getInstance(),
                BaseApplication.getInstance()
                    .getString(R.string.common_toast_img_do_not_support_cropping)
            )
        } else {
            showToast(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.common_toast_unexpected_error)
            )
        }
    }

    /**
     * Opens /login/LoginActivity with logout set to true in a new, cleared task, then finishes the
     * passed activity.
     */
    override fun bindActivity(activity: FragmentActivity?) {
        val bundle = Bundle()
        bundle.putBoolean("logout", true)
        JDRouter.build(activity, "/login/LoginActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtras(bundle)
            .navigation()
        activity?.finish()
    }

    /**
     * Wraps one path into a list for processImagePaths; an empty path toasts and fails the request
     * with failure 2.
     */
    private fun handleSelectedPath(realPath: String) {
        if (!TextUtils.isEmpty(realPath)) {
            val paths = ArrayList<String>()
            paths.add(realPath)
            processImagePaths(paths)
        } else {
            fragment!!.context?.let {
                ToastUtils.showToast(
                    it,
                    BaseApplication.getInstance()
                        .getString(R.string.common_get_picture_path_failure)
                )
            }
            PhotoAlbumHandler.sendFailure2(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
        }
    }

    /**
     * 处理图片路径资源
     */
    private fun processImagePaths(paths: ArrayList<String>) {
        // An empty list, as when request 258 returns no photos, fails before the loading indicator
        // is shown.
        if (paths.isEmpty()) {
            fragment!!.context?.let {
                ToastUtils.showToast(
                    it,
                    BaseApplication.getInstance()
                        .getString(R.string.common_get_picture_path_failure)
                )
            }
            PhotoAlbumHandler.sendFailure2(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
            return
        }
        showLoading()
        // Input count used as the completion target: results are appended as callbacks arrive, and
        // the answer is sent once the list size matches.
        val size = paths.size
        LogUtils.log("MediaNative " + PhotoAlbumHandler.maxFileSizeKB)
        // With a maxFileSizeKB set, every path first goes through PictureUtil.getFileByAsync with
        // that value, and each resulting File arrives in onSuccess.
        if (PhotoAlbumHandler.maxFileSizeKB != null) {
            val resultPaths = ArrayList<String>()
            val resultUrls = ArrayList<String>()
            PictureUtil.getInstance().getFileByAsync(
                paths,
                object : PictureUtil.CompressCallBack<File>() {
                    override fun onSuccess(file: File) {
                        // For filePath with 3 inputs, paths are appended as files arrive and
                        // returnFilePaths runs when the third lands, so the order follows
                        // completion, not input.
                        if (PhotoAlbumHandler.resultType == "filePath") {
                            resultPaths.add(file.path)
                            if (size == resultPaths.size) {
                                returnFilePaths(resultPaths)
                            }
                        } else if (PhotoAlbumHandler.resultType == "url") {
                            // For url, each file is uploaded on its own, sharing one resultUrls
                            // list and the original count.
                            uploadImage(file.path, resultUrls, size)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // One failed file hides the loading indicator and sends failure 3.
                        hideLoading()
                        fragment?.context?.let {
                            ToastUtils.showToast(
                                it, BaseApplication.getInstance()
                                    .getString(R.string.common_picture_compress_failure)
                            )
                        }
                        PhotoAlbumHandler.sendFailure3(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)

                    }

                    override fun onComplete() {

                    }

                }, PhotoAlbumHandler.maxFileSizeKB!!
            )
        } else {
            // Without a size limit the original paths are returned directly or uploaded one by
            // one.
            if (PhotoAlbumHandler.resultType == "filePath") {
                returnFilePaths(paths)
            } else if (PhotoAlbumHandler.resultType == "url") {
                val resultUrls = ArrayList<String>()
                for (i in paths.indices) {
                    uploadImage(paths[i], resultUrls, size)
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadImage(path: String, resultUrls: ArrayList<String>, size: Int) {
        // The buyer role from LoginProvider is passed to the upload; the fragment and its context
        // must be non-null here.
        UploadFilesHelper.uploadImg(path, LoginProvider.getInstance(fragment!!.context!!).isBuyerRole,
            object : UploadFilesHelper.Callback {
                override fun onSuccess(url: String?) {
                    url?.let {
                        // Each uploaded URL goes through PictureRedLineDetectUtils and counts
                        // toward the result only when that check succeeds.
                        PictureRedLineDetectUtils.imageRedLineDetect(
                            ImageRedLineDetectParam(url),
                            object : PictureRedLineDetectUtils.ImageRedLineDetectCallBack {
                                override fun onSuccess() {
                                    if (TextUtils.isEmpty(url)) {
                                        hideLoading()
                                        fragment?.context?.let {
                                            ToastUtils.showToast(
                                                it,
                                                BaseApplication.getInstance().getString(
                                                    com.ralrarix.smart.adapter.R.string.common_picture_upload_error
                                                )
                                            )
                                        }
                                        PhotoAlbumHandler.sendFailure4(
                                            callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack
                                        )
                                        return

                                    } else {
                                        resultUrls.add(url)
                                    }
                                    // When the accepted URLs reach the input count, say 2 of 2,
                                    // the URL list is returned in completion order.
                                    if (size == resultUrls.size) {
                                        returnFilePaths(resultUrls)
                                    }
                                }

                                // A rejected image fails the request with failure 4 and toasts the
                                // returned message when there is one.
                                override fun onError(code: String?, message: String?) {
                                    hideLoading()
                                    PhotoAlbumHandler.sendFailure4(
                                        callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack
                                    )
                                    message?.let {
                                        fragment?.activity?.let { activity ->
                                            showToast(
                                                activity,
                                                message
                                            )
                                        }
                                    }
                                }
                            })
                    }
                }

                // An upload failure toasts the upload-failure string and sends failure 4.
                override fun onFail(msg: String?) {
                    hideLoading()
                    fragment?.context?.let {
                        ToastUtils.showToast(
                            it, BaseApplication.getInstance()
                                .getString(com.ralrarix.smart.adapter.R.string.common_picture_upload_failure)
                        )
                    }
                    PhotoAlbumHandler.sendFailure4(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack)
                }
            })
    }

    private fun returnFilePaths(paths: ArrayList<String>) {
        // Shared success exit: hides the loading indicator and hands the list to the
        // openPhotoOrAlbum callback.
        hideLoading()
        PhotoAlbumHandler.sendPhotoResult(callBackHandlerMap!!["router://com.jd.jlstudio/openPhotoOrAlbum"]?.callBack, paths)
    }

    private fun handleCropResult(result: Intent) {
        result.let {
            val resultUri = UCrop.getOutput(result)
            resultUri?.let {
                val resultPath =
                    resultUri.toString().substring(resultUri.toString().lastIndexOf("//") + 1)
                handleSelectedPath(resultPath)
            }
        }
    }

    //显示进度条
    private fun showLoading() {
        // Shown only while the fragment has an activity; hideLoading dismisses without needing
        // one.
        fragment?.activity?.let {
            LoadingUtil.show(it)
        }
    }

    //隐藏进度条
    private fun hideLoading() {
        LoadingUtil.dismiss()
    }
}
