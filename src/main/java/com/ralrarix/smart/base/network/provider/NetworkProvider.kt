/*
 * A content provider whose only working operation is update, which stores one boolean switch.
 * update reads the switch from the given ContentValues, writes it to the "network_info" shared
 * preferences and copies it into the companion field. The companion object also holds process-wide
 * mutable settings with default values. spUtil is set only in onCreate, so a write before then
 * changes only the in-memory field. query, insert, delete and getType only return null or 0.
 */
package com.ralrarix.smart.base.network.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ralrarix.smart.base.common.util.SharedPrefs

class NetworkProvider : ContentProvider() {
    companion object {
        var MAX_RETRY_TIMES = 3
        var encryptFailedThresholdTimes = 0
        var showSubAccountManagement = 1
        var showCorporateBankCard = 1
        var loginType = 1
        var financialService = false
        var loginUrlIsPre = false
        var logisticsEntrance = false
        var abcPayBtn = false
        var editSaleAttribute = false
        //倒计时
        var rechargeResultLeftTime = 10

        val notEncryptedApiList = mutableSetOf(
                ""
        )

        var colorGatewayEncryptSwitch = false
        /**
         * The same key is used both to look up the value in the ContentValues and to store it in
         * the preferences.
         */
        var colorGatewayEncryptSwitchKey = "colorGatewayEncryptSwitch"
    }

    /**
     * Stays null until onCreate runs, so the safe calls below skip storage in that case.
     */
    private var spUtil: SharedPrefs? = null

    override fun onCreate(): Boolean {
        spUtil = SharedPrefs.getInstance(context, "network_info")
        return true
    }

    /**
     * Writes to the preferences first, then updates the static field.
     */
    private fun setColorGatewayEncryptSwitch(switcher: Boolean) {
        spUtil?.putBoolean(colorGatewayEncryptSwitchKey, switcher)
        colorGatewayEncryptSwitch = switcher
    }

    /**
     * Passes the in-memory field as the second argument, and returns false when spUtil is still
     * null.
     */
    private fun isColorGatewayEncryptSwitchOpen(): Boolean =
            spUtil?.getBoolean2(colorGatewayEncryptSwitchKey, colorGatewayEncryptSwitch)
                    ?: false

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    /**
     * Callers must put a Boolean under colorGatewayEncryptSwitchKey, because any other value fails
     * the cast. The method returns 0 whatever the uri or selection.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        values?.apply {
            setColorGatewayEncryptSwitch(get(colorGatewayEncryptSwitchKey) as Boolean)
        }
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

}
