/*
 * Holds one process-wide set of nullable LiveData fields and two timestamps that callers read and
 * write directly; reset() puts them back to null and zero.
 */
package com.ralrarix.smart.adapter.dataprovider

import androidx.lifecycle.MutableLiveData

internal object SharedLiveData {
    private val headerText = MutableLiveData<String?>()
    val nameText = MutableLiveData<String?>()
    val phoneText = MutableLiveData<String?>()
    val addressText = MutableLiveData<String?>()
    val statusText = MutableLiveData<String?>()
    private val timeLiveData = MutableLiveData<Long?>()
    val remarkText = MutableLiveData<String?>()
    private val codeText = MutableLiveData<String?>()
    private val countLiveData = MutableLiveData<Int?>()
    private val flagLiveData = MutableLiveData<Boolean?>()

    var lastUpdateTime: Long = 0
    var lastSyncTime: Long = 0

    /**
     * Clears only the fields listed here, so codeText and countLiveData keep their values.
     * LiveData.setValue must run on the main thread, so reset() must be called there too.
     */
    fun reset() {
        headerText.value = null
        nameText.value = null
        phoneText.value = null
        addressText.value = null
        statusText.value = null
        remarkText.value = null
        flagLiveData.value = null
        timeLiveData.value = null

        lastSyncTime = 0
        lastUpdateTime = 0
    }

}
