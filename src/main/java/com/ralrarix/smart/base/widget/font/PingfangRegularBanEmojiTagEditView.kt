/*
 * Edit view that draws a tag as a chip image span over the start of its text, with editable text
 * after it. setTagContent builds the chip and span and rewrites the text. onSelectionChanged keeps
 * cursorIndex up to date and undoes jumps to 0 while a tag exists. The wrapped input connection
 * uses cursorIndex to block backspace right after the tag, and otherwise asks the listener first.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.google.android.material.chip.ChipDrawable
import com.ralrarix.smart.base.font.R
import com.ralrarix.smart.base.widget.font.scanner.DrawableImageSpan

class PingfangRegularBanEmojiTagEditView : PingfangRegularBanEmojiEditView {

    lateinit var chip: ChipDrawable
    lateinit var imageSpan: ImageSpan
    private var tagText: CharSequence? = null

    /**
     * Last selection start that was not a reset to 0; used to restore the cursor and to find the
     * tag boundary on backspace.
     */
    private var cursorIndex = 0
    lateinit var currentText: CharSequence
    lateinit var mBackspaceListener: BackspaceListener

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (!isResetSelection(selStart)) {
            cursorIndex = selStart
        }
    }

    /**
     * Returns true when a focused view with a tag lands on 0, and moves the cursor back to
     * cursorIndex clamped to the text length, e.g. cursorIndex 9 with 6 chars selects 6.
     */
    private fun isResetSelection(selection: Int): Boolean {
        return if (selection == 0 && hasFocus() && getTagContent().isNotEmpty()) {
            if (cursorIndex <= text.toString().length) {
                setSelection(cursorIndex)
            } else {
                setSelection(text.toString().length)
            }
            true
        } else false
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // Wrapping routes the keyboard's delete key events through sendKeyEvent below.
        return BackspaceInputConnection(ic, true)
    }

    fun getTagContent(): String {
        return if (tagText == null) {
            ""
        } else {
            tagText.toString()
        }
    }

    fun setTagContent(newTagText: CharSequence) {
        setTagContent(newTagText, "")
    }

    fun setTagContent(newTagText: CharSequence, newText: CharSequence) {
        setTagContent(newTagText, newText, 0)
    }

    fun setTagContent(newTagText: CharSequence, newText: CharSequence, themeResID: Int) {
        val resID = if (themeResID == 0) R.xml.base_widget_tag_edittext_chip else themeResID
        chip = ChipDrawable.createFromResource(context, resID)
        chip.setText(newTagText)
        // 设置chip的最大宽度为屏幕宽度的一半
        chip.maxWidth = (resources?.displayMetrics?.widthPixels!! * 0.5f).toInt()
        chip.setBounds(0, 0, chip.intrinsicWidth, chip.intrinsicHeight)
        imageSpan = DrawableImageSpan(context, chip)
        tagText = newTagText
        // Replacing the text drops any earlier span and typed text, so the tag always starts at 0.
        this.setText(newTagText)
        setSelection(chip.text.toString().length)
        // Exclusive-exclusive keeps text appended after the tag outside the span.
        text!!.setSpan(imageSpan, 0, this.text.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (newText.isNotEmpty() and ("null" != newText)) {
            text!!.append(newText)
        }
    }

    /**
     * True when tagContent occurs in searchStr after its first tagContent.length characters, e.g.
     * tag "ab" in "abxab" checks "xab" and is true; blank input or a shorter search gives false.
     */
    fun contains(tagContent: String?, searchStr: String?): Boolean {
        if (tagContent.isNullOrBlank() || searchStr.isNullOrBlank() || searchStr.length < tagContent.length) {
            return false
        }
        // 根据标签内容长度截断 search，取标签后的全部内容
        val afterTag = searchStr.substring(tagContent.length, searchStr.length)
        return afterTag.contains(tagContent)
    }

    fun setBackspaceListener(listener: BackspaceListener) {
        this.mBackspaceListener = listener
    }

    inner class BackspaceInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_DEL && this@PingfangRegularBanEmojiTagEditView::mBackspaceListener.isInitialized) {
                // The cursor sits right after the tag, so the press is consumed and the tag stays.
                if (cursorIndex == getTagContent().length) {
                    return true
                }
                // A listener returning true also consumes the press; false passes it on to the
                // editor.
                if (mBackspaceListener.onBackspace()) {
                    return true
                }
            }
            return super.sendKeyEvent(event)
        }
    }

    interface BackspaceListener {
        fun onBackspace(): Boolean
    }
}
