package com.ralrarix.smart.main.data

import androidx.annotation.DrawableRes

/**
 * One item of the main screen's tab bar. route names the fragment the tab shows (or, for the scan
 * item, the page it opens); scan items use the raised scan layout.
 */
data class TabBean(
    val name: String,
    @DrawableRes val icon: Int,
    val route: String,
    val scan: Boolean = false
)
