/*
 * Handles scanned codes in two ways. handleResult wraps the raw string in a ScanResponse on
 * checkScanResultData. scanCodeVerification asks the repository to verify the code, sets
 * verificationResult to true and shows a success toast when it passes, and posts any error message
 * to errorMsg.
 */
package com.ralrarix.smart.scan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.scan.R
import com.ralrarix.smart.scan.data.ScanResponse
import com.ralrarix.smart.scan.repository.ScanRepository

class ScanCodeViewModel(repository: ScanRepository) : BaseViewModel<ScanRepository>(repository) {
    val checkScanResultData = MutableLiveData<ScanResponse>()
    val verificationResult = MutableLiveData<Boolean>()

    /**
     * handle code
     * @param code :原始的二维码字符串
     */
    fun handleResult(code: String) {
        launch {
            // A blank or whitespace-only code yields false as the first argument, and the raw code
            // fills both string arguments.
            checkScanResultData.value = ScanResponse(code.isNotBlank(), code, code)
        }
    }

    /**
     *校验二维码
     * @param scanCode :原始的二维码字符串
     */
    fun scanCodeVerification(scanCode: String) {
        launch {
            baseRepository.verifyScanCode(scanCode).onSuccess {
                // verificationResult is only ever set to true here. A null response or false data
                // leaves it unchanged, and no toast is shown.
                if (it != null && it.data) {
                    verificationResult.value = true
                    // This success toast shows only when the verification result is true.
                    ToastUtils.showIconToast(
                        BaseApplication.instance.applicationContext,
                        R.drawable.scan_icon_ok,
                        BaseApplication.instance.resources.getString(R.string.scan_verification_uccess)
                    )
                }
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
