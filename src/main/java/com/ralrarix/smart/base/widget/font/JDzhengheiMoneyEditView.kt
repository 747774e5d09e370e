/*
 * An amount field that applies a bold typeface and attaches one watcher from every constructor,
 * whatever the inputType. The watcher rewrites typed text into a decimal amount. After each edit,
 * afterTextChanged tests its cases as one else-if chain and acts only on the first match. Each
 * setText inside it runs the watcher again, so fixes repeat until no case matches.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class JDzhengheiMoneyEditView:
    androidx.appcompat.widget.AppCompatEditText {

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

    /**
     * Looks up the typeface by file name through TypefaceCache, then attaches the watcher. Each
     * constructor calls this once, so each view gets one watcher.
     */
    private fun applyCustomFont(context: Context) {
        val customFont = "JDZhengHeiBold.ttf"
        setTypeface(TypefaceCache.getTypeface(customFont, context))
        addTextChangedListener()
    }

    private fun addTextChangedListener() {
        // 如果字符串最大长度超过一位，并且第一位为 "."
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 如果字符串最大长度超过一位，并且第一位为 "."，则过滤到非 '.'
                if (s.toString().startsWith(".") && s.toString().length > 1) {
                    val s1 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiMoneyEditView.setText(s1)
                }
                // 如果只有 '.' 手动添加 '0'
                else if (s.toString().startsWith(".")) {
                    this@JDzhengheiMoneyEditView.setText("0.")
                    // The old text was ".", so the cursor goes to 1 + 1 = 2, the end of "0.".
                    this@JDzhengheiMoneyEditView.setSelection(s.toString().length + 1)
                }
                // 如果 '0' 开头，并且不包含 '.'，且包含两个零时，则取第二位开始后面的字符串
                else if (s.toString().startsWith("0") && !s.toString().contains(".") && s.toString()
                        .contains("00")
                ) {
                    // Removes one leading zero when there is no dot, for example "005"
                    // becomes "05" first, and the next pass gives "5".
                    val s2 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiMoneyEditView.setText(s2)
                    this@JDzhengheiMoneyEditView.setSelection(s2.length)
                }
                // 如果 '0' 开头，并且不包含 '.'，且自身长大于1时，则取第二位开始后面的字符串
                else if (s.toString().startsWith("0") && !s.toString().contains(".") && s.toString().length > 1) {
                    // Same cut as the case above, for a single leading zero: "07" becomes "7". A
                    // lone "0" stays, since its length is 1.
                    val s2 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiMoneyEditView.setText(s2)
                    this@JDzhengheiMoneyEditView.setSelection(s2.length)
                }
                //如果 '.' 后面的字符串长度大于 2, 则截取 '.' 后两位
                else if (s.toString().contains(".")
                    && s.toString().length - 1 - s.toString()
                        .indexOf(".") > 2
                ) {
                    // Reached only when no earlier case matched. The zero cases need a missing
                    // dot, so "00.5" is left alone. "3.14159" has its dot at index 1, giving 7 - 1
                    // - 1 = 5 decimals, so subSequence(0, 4) cuts it to "3.14". Likewise "0.123"
                    // becomes "0.12".
                    val s2 = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                    this@JDzhengheiMoneyEditView.setText(s2)
                    this@JDzhengheiMoneyEditView.setSelection(s2.length)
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
