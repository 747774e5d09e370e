/*
 * Holds what an error page shows: icon, message, button, title-bar handlers and detail text. The
 * button background and text colour default to app resources read through BaseApplication.instance
 * when an instance is built, so that instance must already exist.
 */
package com.ralrarix.smart.base.container.data

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R

data class ErrorPageInfo(
    val iconDrawable: Drawable?,
    val msg: String?,
    val btnText: String? = null,
    val btnBackGround: Drawable? = ContextCompat.getDrawable( BaseApplication.instance, R.drawable.base_widget_bg_error_page_btn),
    var btnClick: View.OnClickListener? = null,
    var title: String? = null,
    var titleBackClick:View.OnClickListener? = null,
    var titleCloseClick: View.OnClickListener? = null,
    val btnTextColor: Int = BaseApplication.instance.resources.getColor(
        R.color.common_cFF95969F),
    val detailTitle: String? = null,
    val detailText: String? = null,
)
