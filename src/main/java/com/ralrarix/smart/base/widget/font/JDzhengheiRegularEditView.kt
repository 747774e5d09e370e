/*
 * A regular-weight text field whose decimal watcher is attached only when inputType equals
 * numberDecimal. The check runs in the constructors and again on every window focus change, and
 * decimalWatcherAdded limits the watcher to one registration. The watcher is an else-if chain: the
 * first matching case rewrites the text, and its setText runs the watcher again until the text is
 * stable. Subclasses inherit this watcher and may add their own.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.ralrarix.smart.base.widget.font.base.JDBaseEditText

open class JDzhengheiRegularEditView : JDBaseEditText {

    /**
     * Compared with inputType by exact equality, so an inputType carrying any further flag does
     * not match and gets no watcher.
     */
    private val numberDecimal by lazy { 8194 }

    /**
     * Set before the watcher is added, so any later call, from a constructor or a focus change,
     * returns at once.
     */
    private var decimalWatcherAdded = false

    constructor(context: Context) : super(context) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyCustomFont(context)
    }

    private fun applyCustomFont(context: Context) {
        val customFont = "JDZhengHeiRegular.ttf"
        typeface = TypefaceCache.getTypeface(customFont, context)
        // If the field is not decimal at construction, no watcher is added here, and
        // onWindowFocusChanged checks again later.
        if (inputType == numberDecimal) {
            addTextChangedListener()
        }
    }

    /**
     * Runs on every window focus change; the watcher is registered at most once.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (inputType == numberDecimal) {
            addTextChangedListener()
        }
    }

    private fun addTextChangedListener() {
        if (decimalWatcherAdded) return
        decimalWatcherAdded = true
        // 如果字符串最大长度超过一位，并且第一位为 "."
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 如果字符串最大长度超过一位，并且第一位为 "."，则过滤到非 '.'
                if (s.toString().startsWith(".") && s.toString().length > 1) {
                    // A leading dot followed by more text is dropped, not padded: ".5" becomes
                    // "5", and the cursor is not moved.
                    val s1 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiRegularEditView.setText(s1)
                }
                // 如果只有 '.' 手动添加 '0.'
                else if (s.toString().startsWith(".")) {
                    this@JDzhengheiRegularEditView.setText("0.")
                    this@JDzhengheiRegularEditView.setSelection(s.toString().length + 1)
                }
                // 如果 '0' 开头，并且不包含 '.'，且包含两个零时，则取第二位开始后面的字符串
                else if (s.toString().startsWith("0") && !s.toString().contains(".") && s.toString()
                        .startsWith("00")
                ) {
                    // Without a dot, one of the two leading zeros is cut, for example "009" becomes
                    // "09".
                    val s2 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiRegularEditView.setText(s2)
                    this@JDzhengheiRegularEditView.setSelection(s2.length)
                }
                //如果 '0' 开头，并且不包含 '.'，且自身长大于1时，则取第二位开始后面的字符串
                else if (s.toString().startsWith("0") && !s.toString().contains(".") && s.toString().length > 1) {
                    // Differs from the case above only in its guard, and both drop one leading
                    // zero. "0100" fails startsWith("00") and is cut here to "100".
                    val s2 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiRegularEditView.setText(s2)
                    this@JDzhengheiRegularEditView.setSelection(s2.length)
                }
                // 如果 '.' 后面的字符串长度大于 2, 则截取 '.' 后两位
                else if (s.toString().contains(".")
                    && s.toString().length - 1 - s.toString()
                        .indexOf(".") > 2
                ) {
                    // Keeps the dot and two digits. "12.345" has its dot at index 2, giving 6 - 1
                    // - 2 = 3 decimals, so subSequence(0, 5) gives "12.34".
                    val s2 = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                    this@JDzhengheiRegularEditView.setText(s2)
                    this@JDzhengheiRegularEditView.setSelection(s2.length)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
            }
        })
    }
}
