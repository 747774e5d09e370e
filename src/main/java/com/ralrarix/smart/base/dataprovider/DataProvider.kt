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

    /** The seller's shop logo, phone, address and company type (2: a person's shop), for the mine tab. */
    val shopLogo = MutableLiveData<String>()

    val mobilePhone = MutableLiveData<String>()

    val shopAddress = MutableLiveData<String>()

    val companyType = MutableLiveData<Int>()

    /** The seller message tab's badges: unread messages of types 40, 50, 60 (its MessageViewModel). */
    val firstCountData = MutableLiveData<Int>()

    val secondCountData = MutableLiveData<Int>()

    val thirdCountData = MutableLiveData<Int>()
}
