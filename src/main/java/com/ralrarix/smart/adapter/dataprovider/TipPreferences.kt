/*
 * Keeps one on/off flag per page for whether a tip should be shown, stored in the "tip_type"
 * SharedPrefs file. Keys join the page code with NetConstants.APP_VERSION_CODE, so a flag saved
 * under one value of that constant is not read under another. A single instance is created lazily
 * through Factory.getOrCreate.
 */
package com.ralrarix.smart.adapter.dataprovider

import android.content.Context
import com.ralrarix.smart.base.common.util.SharedPrefs
import com.ralrarix.smart.base.network.okhttp.common.NetConstants

class TipPreferences private constructor(context: Context) {
    private var store = SharedPrefs.getInstance(context, "tip_type")

    /**
     * A page with no saved flag for the current key returns true, so tips show by default.
     */
    fun shouldShowTip(pageCode: String): Boolean {
        return store.getBoolean(pageCode + NetConstants.APP_VERSION_CODE, true)
    }

    /**
     * Returns this so that several pages can be set in one chained expression.
     */
    fun setShouldShowTip(pageCode: String, show: Boolean): TipPreferences {
        store.putBoolean(pageCode + NetConstants.APP_VERSION_CODE, show)
        return this
    }

    companion object Factory {
        @Volatile
        private var sInstance: TipPreferences? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, then checked again
         * inside synchronized so that only one instance is built. The application context is kept
         * when available, so the singleton does not hold on to an Activity.
         */
        fun getOrCreate(context: Context) : TipPreferences {
            return sInstance ?: synchronized(this) {
                sInstance ?: TipPreferences(context.applicationContext
                        ?: context).also {
                    sInstance = it
                }
            }
        }
    }

}
