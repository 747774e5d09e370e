/*
 * Serializable, mutable record of user, shop and session fields, all nullable; only permissionCode
 * has a default (null), so every other field must be passed.
 */
package com.ralrarix.smart.webview.model

import java.io.Serializable

data class UserInfo(
    var pin: String?,

    var markId: Long?,

    var markName: String?,

    var shopId: Long?,

    var isBuyerRole: Boolean?,

    var wskey: String?,

    var buildVersion: String?,

    var timeDifference: Long?,

    var permissionCode: String? = null): Serializable
