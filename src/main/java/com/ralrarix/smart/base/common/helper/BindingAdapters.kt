/*
 * Data-binding helpers: two layout attributes set an ImageView's drawable and a view's visibility,
 * and two conversions turn bound Int and Long values into strings.
 */
package com.ralrarix.smart.base.common.helper

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * @description: 全局 dataBinding 自定义通用属性
 */
object BindingAdapters {

    /**
     * 设置图片
     *
     * @param imageView
     * @param resId
     */
    @BindingAdapter(value = ["imgSrc"])
    @JvmStatic
    fun bindImageSrc(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * 设置可见性
     *
     * @param view
     * @param visible
     */
    @BindingAdapter(value = ["isVisiable"])
    @JvmStatic
    fun bindVisible(view: View, visible: Boolean) {
        // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
        // space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 转为String类型使用
     */
    @JvmStatic
    @BindingConversion
    fun integerToString(integer: Int?): String {
        return integer.toString()
    }

    @JvmStatic
    @BindingConversion
    fun formatDateOrLongTerm(time: Long): String {
        // Either sentinel shows the fixed long-term label. Any other value is read as epoch
        // milliseconds and formatted as a Chinese year-month-day date.
        return when (time) {
            // 特殊值 4070880000000 代表 2099.1.1 也就是 longTime，253370736000000 程序的最大值
            4070880000000 -> "长期"
            253370736000000 -> "长期"
            else -> SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(time)
        }
    }
}
