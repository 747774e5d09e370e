package com.ralrarix.smart.base.dataprovider

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide counters that layouts bind to (the buyer message page's badges). Each starts with no
 * value, which hides its badge.
 */
object DataProvider {
    val purchaseUnProCount = MutableLiveData<Int>()

    val readyCount = MutableLiveData<Int>()

    val plateUnProCount = MutableLiveData<Int>()

    /** The seller's shop name, for the licence pages. */
    val shopName = MutableLiveData<String>()
}
