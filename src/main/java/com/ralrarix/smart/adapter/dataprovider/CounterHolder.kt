/*
 * Shares process-wide observable integer counters and one CMS text value; any component can post
 * to or observe them, and each holds no value until something sets it.
 */
package com.ralrarix.smart.adapter.dataprovider

import androidx.lifecycle.MutableLiveData

object CounterHolder {

    val oftenBuyCount = MutableLiveData<Int>()

    val recommendCount = MutableLiveData<Int>()

    val searchCount = MutableLiveData<Int>()

    val storeCount = MutableLiveData<Int>()

    val fifthCount = MutableLiveData<Int>()
    val sixthCount = MutableLiveData<Int>()
    val seventhCount = MutableLiveData<Int>()
    val eighthCount = MutableLiveData<Int>()
    val ninthCount = MutableLiveData<Int>()

    val cmsTextLiveData = MutableLiveData<String>()
}
