/*
 * Data binding adapters: one sets a text view's text and strips underlines unless told to keep
 * them; the other passes a count, possibly null, to MessageCountView.
 */
package com.ralrarix.smart.base.widget.density

import android.text.Spannable
import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.ralrarix.smart.base.widget.view.MessageCountView
import com.ralrarix.smart.base.widget.view.NoUnderlineSpan

object TextBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["autoLinkText", "showUnderlineSpan"], requireAll = false)
    fun bindAutoLinkText(textView: AppCompatTextView,
                        autoLinkText: String?,
                        showUnderlineSpan: Boolean?) {
        textView.text = autoLinkText
        // A null showUnderlineSpan counts as false, so underlines are removed by default; the span
        // is applied only when the view holds its text as a Spannable, and it covers indices 0 to
        // length.
        if (showUnderlineSpan != true) {
            if (textView.text is Spannable) {
                with(textView.text as Spannable) {
                    setSpan(NoUnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["count"])
    fun setMessageCount(messageCountView: MessageCountView, count: Int?) {
        messageCountView.setMessageCount(count)
    }
}
