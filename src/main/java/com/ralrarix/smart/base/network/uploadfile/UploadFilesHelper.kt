package com.ralrarix.smart.base.network.uploadfile

import android.os.Handler
import android.os.Looper
import com.ralrarix.smart.base.network.okhttp.common.NetConstants

/**
 * Uploads images to the color gateway's upload function as multipart data (UploaderRunnable) on
 * the upload thread pool. The buyer and seller apps upload under their own app id. Callbacks run
 * on the main thread.
 */
object UploadFilesHelper {

    private const val UPLOAD_IMAGE_PATH = "upload_image"

    private val mainHandler = Handler(Looper.getMainLooper())

    interface Callback {
        /**
         * @param url the URL of the stored image
         */
        fun onSuccess(url: String?)

        fun onFail(msg: String?)
    }

    fun uploadImg(path: String, isBuyerRole: Boolean, callback: Callback) {
        val appId = if (isBuyerRole) buyerAppId() else sellerAppId()
        var gateway = NetConstants.getColorGwUrl()
        if (!gateway.endsWith("/")) gateway += "/"
        val url = "$gateway$UPLOAD_IMAGE_PATH?appid=$appId"
        UploadFileExecutors.networkIO.execute(
            UploaderRunnable(url, path, object : UploaderRunnable.UploadCallback {
                override fun uploadSuccess(result: UploadVideoResult) {
                    mainHandler.post { callback.onSuccess(result.message) }
                }

                override fun uploadFail(t: Throwable) {
                    mainHandler.post { callback.onFail(t.message) }
                }
            })
        )
    }

    private fun buyerAppId(): String =
        if (NetConstants.isReplacePreEnvTestUrl) NetConstants.BUYER_COLOR_TEST_APP_ID else NetConstants.BUYER_COLOR_APP_ID

    private fun sellerAppId(): String =
        if (NetConstants.isReplacePreEnvTestUrl) NetConstants.SELLER_COLOR_TEST_APP_ID else NetConstants.SELLER_COLOR_APP_ID
}
