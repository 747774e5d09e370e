/*
 * Holds the data for a call prompt: its title, number and extension, plus the confirm button's
 * text, text color and background.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.graphics.Color
import android.graphics.drawable.Drawable

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R

/**
 * The color and background defaults are chosen by isSeller once, when the instance is built, using
 * application resources. Later role changes do not affect an existing instance.
 */
data class CallInfo(
    val title: String, //标题
    val telNum: String, //号码
    val extensionNum: String, //分机号
    val enterText: String = "\u786e\u5b9a",
    val enterTextColor: Int = if (isSeller) BaseApplication.instance.resources.getColor(R.color.c_222222) else Color.WHITE,
    val enterBtnBackground: Drawable = if (isSeller)
        BaseApplication.instance.resources.getDrawable(R.drawable.base_widget_bg_seller_enterbtn_clickable)
    else
        BaseApplication.instance.resources.getDrawable(R.drawable.base_widget_bg_buyer_enterbtn_clickable)
)
