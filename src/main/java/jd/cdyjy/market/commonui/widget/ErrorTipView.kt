/*
 * Builds its three children in code, stacked vertically and centred, with no layout file. Each
 * setter forwards to exactly one child, so callers style the image, the tip and the retry button
 * separately.
 */
package jd.cdyjy.market.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A page tip: an image, a text and a retry button (hidden until setRetryVisibility shows it or a
 * retry text is set).
 */
class ErrorTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: ImageView = AppCompatImageView(context)
    private val tip: TextView = AppCompatTextView(context)
    private val retry: TextView = AppCompatTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // This is 8dp in px at this view's density. For example, at density 3 it is 24px, so the
        // button gets 72px side padding, 24px top and bottom padding, and a 48px gap above it.
        val padding = (8 * resources.displayMetrics.density).toInt()
        retry.setPadding(padding * 3, padding, padding * 3, padding)
        retry.visibility = View.GONE
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding * 2
        })
    }

    fun setImageResource(resId: Int) = image.setImageResource(resId)

    /**
     * A null text clears the tip.
     */
    fun setTipText(text: CharSequence?) {
        tip.text = text
    }

    fun setTipTextColor(color: Int) = tip.setTextColor(color)

    /**
     * Any text, null included, shows the button. Only setRetryVisibility(View.GONE) hides it
     * again.
     */
    fun setRetryText(text: CharSequence?) {
        retry.text = text
        retry.visibility = View.VISIBLE
    }

    fun setRetryVisibility(visibility: Int) {
        retry.visibility = visibility
    }

    fun setRetryBgResource(resId: Int) = retry.setBackgroundResource(resId)

    fun setRetryTextColor(color: Int) = retry.setTextColor(color)

    /**
     * The listener goes on the retry button only, not on the whole view. Passing null removes it.
     */
    fun setOnRetryClickListener(listener: OnClickListener?) = retry.setOnClickListener(listener)
}
