package com.ralrarix.smart.base.common.helper

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralrarix.smart.base.common.toast.showToast

/**
 * Binding helpers of the product publishing layouts (their visibility helpers are BindingAdapters').
 */
object ViewVisibilityHelper {

    /**
     * Caps [editText] at [maxLength] characters; input cut at the cap shows [message].
     * [length] is the current text length (the cap applies to it at once).
     */
    @JvmStatic
    fun setWordCountLimit(editText: EditText, length: Int, message: String, maxLength: Int) {
        editText.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(maxLength) {
            override fun filter(
                source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
            ): CharSequence? {
                val kept = super.filter(source, start, end, dest, dstart, dend)
                if (kept != null) {
                    showToast(editText.context, message)
                }
                return kept
            }
        })
    }

    /** The same cap as [setWordCountLimit], for the attribute edit rows. */
    @JvmStatic
    fun bindMaxLength(editText: EditText, length: Int, message: String, maxLength: Int) {
        setWordCountLimit(editText, length, message, maxLength)
    }

    /** Shows [text], or hides the view when there is none. */
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows [text] ("" for none). */
    @JvmStatic
    fun bindText(textView: TextView, text: String?) {
        textView.text = text ?: ""
    }
}
