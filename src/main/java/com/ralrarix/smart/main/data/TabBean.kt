package com.ralrarix.smart.main.data

import androidx.annotation.DrawableRes

/**
 * One item of the main screen's tab bar. route names the fragment the tab shows (or, for the scan
 * item, the page it opens); scan items use the raised scan layout. unReadCount, if any, is shown on
 * the item's badge.
 */
data class TabBean(
    val name: String,
    @DrawableRes val icon: Int,
    val route: String,
    val scan: Boolean = false,
    val unReadCount: UnReadCountBean? = null
)
