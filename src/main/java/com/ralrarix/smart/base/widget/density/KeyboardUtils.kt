/*
 * Measures how much of a window's bottom is hidden, such as by the soft keyboard, and offers an
 * EditText extension for the number filter; JvmName exposes these to Java as static methods of
 * KeyboardUtils.
 */
@file:JvmName("KeyboardUtils")

package com.ralrarix.smart.base.widget.density

import android.graphics.Rect
import android.util.Log
import android.widget.EditText
import android.view.Window

fun getInvisibleHeight(window: Window): Int {
    return computeInvisibleHeight(window)
}

private fun computeInvisibleHeight(window: Window): Int {

    val visibleDisplayFrame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(visibleDisplayFrame)
    Log.d("KeyboardUtils",
        "getDecorViewInvisibleHeight: " + (window.decorView.bottom - visibleDisplayFrame.bottom))// 得到键盘高度
    // This is the distance between the decor view's bottom and the visible display frame's bottom,
    // e.g. 2340 - 1540 = 800; abs keeps it non-negative.
    val invisibleHeight =
        Math.abs(window.decorView.bottom - visibleDisplayFrame.bottom)
    return invisibleHeight
}

/**
 * 增加不同类型的数字校验及监听:
 * 如果加了数字过滤器，就不需要增加文本变化监听
 * [decimalDigits] 小数点位数：
 * >0 支持输入小数; <=0 不支持输入小数
 * [maxValue] 输入的最大值
 * [minValue] 输入的最小值
 * [listener] 校验监听
 * [InputCheckResult] 数字校验结果：
 * [1]校验通过，[2]小于最小值,[3]大于最大值,[4]小数位过长，[5]校验错误
 */
fun EditText.addNumFilter(
    maxValue: Int,
    minValue: Int = 0,
    decimalDigits: Int = 2,
    listener: ((InputCheckResult) -> Unit)? = null
) {
    EditTextUtils.addNumberFilter(this, maxValue, minValue, decimalDigits, listener)
}
