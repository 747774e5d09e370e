/*
 * TextView that makes the first occurrence of keywords in its String text clickable and recolored.
 * In init, keywords and their color are read from XML attributes, and the existing text is then
 * reassigned so it passes through the overridden setText. setText sends only String values through
 * handleKeywords, which adds a link span and a color span. Taps reach keywordsClickListener
 * through the LinkMovementMethod that is installed when keywords is non-blank.
 */
package com.ralrarix.smart.recharge.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview
import com.ralrarix.smart.recharge.R

/**
 * 可以部分文字点击的textview
 *
 * @property keywordsTextColor 想要点击文字的颜色
 * @property keywords          想要点击的文字
 */
class MutableTextView(context: Context, attr: AttributeSet) : PingfangRegularTextview(context, attr) {
    var keywords: String? = null
    /**
     * This starts as the view's default text color. init may replace it with the XML attribute,
     * which falls back to the same default.
     */
    private var keywordsTextColor: Int = textColors.defaultColor
    val linkMovementMethod: MovementMethod by lazy { LinkMovementMethod.getInstance() }

    var keywordsClickListener: OnClickListener? = null

    init {
        val ta = context.obtainStyledAttributes(attr, R.styleable.MutableTextView)
        keywords = ta.getString(R.styleable.MutableTextView_keywords)
        keywordsTextColor = ta.getColor(R.styleable.MutableTextView_keywordsTextColor, textColors.defaultColor)
        LogUtils.log("MutableTextView-initkeyword:$keywords")
        LogUtils.log("MutableTextView-initkeywordcolor:$keywordsTextColor")
        // Keywords and color are already read at this point, so reassigning the text applies them,
        // but only when the current text is a String.
        text = getText()// 这里为了强制调用处理钩子
        ta.recycle()
    }

    fun setKeywordsTextColor(color: Int) {
        // Transparent maps to the default text color. The change affects only later setText calls,
        // and spans already applied keep their old color.
        this.keywordsTextColor = if (color != Color.TRANSPARENT) color else textColors.defaultColor
    }


    override fun setText(message: CharSequence?, type: TextView.BufferType?) {
        // Spanned or other non-String text bypasses keyword handling, so text that already carries
        // spans is not processed again.
        if (message is String) {
            super.setText(handleKeywords(message), type)
        } else {
            super.setText(message, type)
        }
    }

    /**
     * 处理关键字
     */
    private fun handleKeywords(message: String): CharSequence {
        LogUtils.log("MutableTextView-keyword:$keywords")
        LogUtils.log("MutableTextView-keywordcolor:$keywordsTextColor")
        return if (!keywords.isNullOrBlank()) {
            // The movement method is installed only here, so the clickable span receives taps only
            // after keyword text has been set once.
            movementMethod = linkMovementMethod
            //search keywords
            var text: CharSequence = message
            // Only the first match is used. For example, keywords "协议" in "同意协议和协议" yields
            // fromIndex 2, and both spans cover indices 2 to 4.
            val fromIndex = text.indexOf(keywords!!)
            // When the keyword is absent, the plain String is returned unchanged, although the
            // movement method was already set.
            if (fromIndex == -1) return text
            text = SpannableStringBuilder(text)
            // 可点击文字
            text.setSpan(
                object : UnderlinelessLinkSpan() {
                    override fun onClick(widget: View) {
                        // With no listener, a tap on the keyword only writes the debug log.
                        if (keywordsClickListener != null) {
                            keywordsClickListener!!.onClick(widget)
                        }
                        Log.d("MutableTextView-click", keywordsClickListener.toString() + "")
                    }
                },
                fromIndex,
                fromIndex + keywords!!.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // 改变可点击文字的颜色
            text.setSpan(
                ForegroundColorSpan(keywordsTextColor),
                fromIndex,
                fromIndex + keywords!!.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            text
        } else {
            message
        }
    }
}
