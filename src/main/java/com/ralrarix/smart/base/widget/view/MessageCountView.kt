/*
 * Badge view that inflates a layout holding the tvCount text, shows the count read from the count
 * attribute, and can be updated later through setMessageCount.
 */
package com.ralrarix.smart.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralrarix.smart.base.widget.R
import com.ralrarix.smart.base.widget.databinding.BaseWidgetMessageCountLayoutBinding
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview

/**
 * 角标view
 */
class MessageCountView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    private val maxCount = 99

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.MessageCountView)

        // A missing count attribute defaults to 0, so the badge starts hidden.
        val msg = typedArray.getInteger(R.styleable.MessageCountView_count, 0)
        typedArray.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        BaseWidgetMessageCountLayoutBinding.inflate(layoutInflater, this, true)
        // Runs after inflate, since setMessageCount looks up tvCount among the inflated children.
        setMessageCount(msg)
    }


    /**
     * 设置消息数量
     */
    fun setMessageCount(count: Int?) {
        findViewById<JDzhengHeiRegularTextview>(R.id.tvCount).visibility = if (count == null || count == 0){
            View.GONE
        } else {
            // For example, 150 shows "99+" and 42 shows "42". Negative counts pass the
            // null-or-zero check and show as the plain number.
            findViewById<JDzhengHeiRegularTextview>(R.id.tvCount).text = if (count > maxCount) "$maxCount+" else count.toString()
            View.VISIBLE
        }
    }
}
