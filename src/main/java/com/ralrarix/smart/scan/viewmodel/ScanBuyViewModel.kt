/*
 * Parses query parameters from scanned text and runs market checks for the buy-scan flow.
 * getParamMap turns a scanned URL's query string into a map. checkMarketAuth sends a
 * CheckMarketParam through the repository and posts the result to checkMarketLiveData, or the
 * error message to errorMsg.
 */
package com.ralrarix.smart.scan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.scan.data.CheckMarketParam
import com.ralrarix.smart.scan.data.CheckMarketResultInfo
import com.ralrarix.smart.scan.repository.ScanRepository

class ScanBuyViewModel(repository: ScanRepository) : BaseViewModel<ScanRepository>(repository) {
    val checkMarketLiveData = MutableLiveData<CheckMarketResultInfo>()

    fun getParamMap(text: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Text not starting with "http" returns an empty map.
        if (text.startsWith("http")) {
            try {
                // Only the text between the first and second '?' is read. Without a '?', index 1
                // throws and the map stays empty.
                val split = text.split("?")[1].split("&")
                for (kv in split) {
                    try {
                        val kvList = kv.split("=")
                        // A pair without '=' throws and is skipped. For "a=b=c" only "b" is
                        // stored, "a=" stores an empty value, and a repeated key keeps its last
                        // value.
                        map[kvList[0]] = kvList[1]
                    } catch (exception: Exception) {
                    }
                }
            } catch (ex: Exception) {
            }
        }
        return map
    }

    fun checkMarketAuth(checkMarketParam: CheckMarketParam) {
        launch {
            baseRepository.checkMarket(checkMarketParam)
                    .onSuccessSuspend {
                        checkMarketLiveData.value = it
                    }
                    .onError { errorMsg.value = it }
        }
    }
}
