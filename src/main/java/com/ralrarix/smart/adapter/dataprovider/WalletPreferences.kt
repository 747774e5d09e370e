/*
 * Opens one SharedPrefs store with a fixed name on first use of the object and hands it out
 * through sharedPrefs.
 */
package com.ralrarix.smart.adapter.dataprovider

import com.ralrarix.smart.base.common.util.SharedPrefs
import com.ralrarix.smart.base.container.BaseApplication

internal object WalletPreferences {
    private val walletStore = SharedPrefs.getInstance(BaseApplication.getInstance(), "jdd_smart_wallet_info")

    val sharedPrefs
        get() = walletStore
}
