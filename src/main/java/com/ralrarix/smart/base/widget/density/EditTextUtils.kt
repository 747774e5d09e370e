/*
 * Helpers for EditText: inserting and backspacing at the cursor, restricting numeric or patterned
 * input, showing the soft keyboard and tracking whether it is visible. Numeric restriction uses
 * two parts. NumberInputFilter judges each proposed edit before it lands, checking decimal
 * support, integer parsing and the max and min bounds. DecimalTextWatcher then rewrites the
 * accepted text, fixing a leading dot or zero and cutting extra decimals. Both report through the
 * same optional InputCheckResult listener. Each watcher rewrite calls setText, which runs the
 * filters and the watcher again, so the text is corrected one step per pass.
 */
package com.ralrarix.smart.base.widget.density

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.ralrarix.smart.base.common.log.LogUtils
import java.util.regex.Pattern

object EditTextUtils {

    /**
     * 在EditText中插入文本
     */
    fun insertText(editText: EditText?, text: String?) {
        if (editText == null) return
        // The text goes in at selectionStart, so when a range is selected it lands before that
        // range and the selected text is kept.
        val start = editText.selectionStart
        editText.text.insert(start, text)
    }


    /**
     * 退格
     */
    fun deleteLastChar(editText: EditText) {
        // Removes only the character just before selectionStart; at position 0, or with no cursor
        // (-1), nothing changes.
        val position = editText.selectionStart
        val text = editText.text
        if (position >= 1) {
            text.delete(position - 1, position)
        }
    }

    fun backspaceAndGetText(editText: EditText):Editable {
        // Uses selectionEnd rather than selectionStart, so when a range is selected the last
        // character inside it is removed; the returned Editable is the view's own, already
        // changed.
        val position = editText.selectionEnd
        val text = editText.text
        if (position >= 1) {
            text.delete(position - 1, position)
        }
        return text
    }


    /**
     * [addNumberFilter]
     * @param maxValue 输入的最大值
     * @param minValue 输入的最小值
     * @param decimalDigits 小数位长度:
     * >0 支持输入小数; <=0 不支持输入小数
     */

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
    fun addNumberFilter(editText: EditText,
                        maxValue: Int,
                        minValue: Int = 0,
                        decimalDigits: Int = 2,
                        listener: ((InputCheckResult) -> Unit)? = null) {

        // Negative counts become 0, which the filter treats as no decimals allowed.
        val decimalDigit = if (decimalDigits > 0) decimalDigits else 0
        // Infix or binds tighter than ==, so inputType must equal either the combined
        // number-plus-decimal type or the plain number type; any other inputType, such as one with
        // the signed flag, gets neither watcher nor filter.
        if (editText.inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL or
            InputType.TYPE_CLASS_NUMBER ||
            editText.inputType == InputType.TYPE_CLASS_NUMBER) {
            //加文本变化监听
            editText.addTextChangedListener(DecimalTextWatcher(
                editText,
                decimalDigit,
                listener,
                maxValue,
                minValue
            ))

            //加数字过滤器
            val numberFilter = NumberInputFilter(editText, decimalDigit, listener, maxValue, minValue)
            // Existing filters are copied and the number filter is appended last, so earlier
            // filters such as a length limit still run first on each edit.
            val list = ArrayList<InputFilter>()
            val filters = editText.filters
            filters?.forEach {
                list.add(it)
            }
            list.add(numberFilter)
            editText.filters = list.toTypedArray()
        }
    }


    /**
     * 单位数组
     */
    private val CHINESE_UNITS =
        arrayOf("", "", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿")

    /**
     * 小数位校验及自动截取，并修正以小数点或0开头的输入
     */
    class DecimalTextWatcher(private val editText: EditText,
                             private val decimalDigits: Int,
                             private val listener: ((InputCheckResult) -> Unit)?,
                             private val maxValue: Int,
                             private val minValue: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?,
                                       start: Int,
                                       count: Int,
                                       after: Int) {

        }

        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

            // Example: ".5" becomes "5".
            if (s.toString().startsWith(".") && s.toString().length > 1) {//以小数点开头且后面还有内容，去掉小数点
                val substring = s.toString().substring(1, s.toString().length)
                editText.setText(substring)
                return
            }
            // A lone "." becomes "0." with the cursor at index 1 + 1 = 2, after the dot.
            if (s.toString().startsWith(".")) {//第一位输入小数点，应该自动加个0在前面
                editText.setText("0.")
                editText.setSelection(s.toString().length + 1)
                return
            }

            // Example: "005" becomes "05", and the next pass gives "5"; "0100" becomes "100". One
            // leading zero is dropped per pass.
            if (s.toString().startsWith("0") &&
                !s.toString().contains(".") &&
                s.toString().contains("00")) {//以0开头、没有小数点且含有00时，去掉前两位
                val substring = s.toString().substring(1, s.toString().length)
                editText.setText(substring)
                editText.setSelection(substring.length)
                return
            }

            // Example: "07" becomes "7"; a lone "0" stays, and "0.5" is untouched since it holds a
            // dot.
            if (s.toString().startsWith("0") &&
                !s.toString().contains(".") &&
                s.toString().length > 1) {//第一位输入0，第二位如果输入正正常数字，也应该自动删掉第一位0
                val substring = s.toString().substring(1, s.toString().length)
                editText.setText(substring)
                editText.setSelection(substring.length)
                return
            }

            if (s.toString().contains(".")) {
                // The digits after the dot number length minus 1 minus the dot index. With
                // decimalDigits 2, "1.234" has 5 - 1 - 1 = 3, so it is cut to index 1 + 2 + 1 = 4,
                // giving "1.23", after the listener hears INPUT_DECIMAL_LENGTH_OVER.
                if (s.toString().length - 1 - s.toString().indexOf(".") > decimalDigits) {
                    listener?.invoke(InputCheckResult.INPUT_DECIMAL_LENGTH_OVER)
                    val subSequence = s.toString().subSequence(
                        0,
                        s.toString().indexOf(".") + decimalDigits + 1
                    )
                    editText.setText(subSequence)
                    editText.setSelection(subSequence.length)
                }
            }

        }
    }


    /**
     * 输入数字校验
     */
    private class NumberInputFilter(private val editText: EditText,
                                    private val decimalDigits: Int,
                                    private val listener: ((InputCheckResult) -> Unit)?,
                                    private val maxValue: Int,
                                    private val minValue: Int) :
        InputFilter {
        /**
         * Judges the whole text the edit would produce, not just the inserted characters; an empty
         * string drops the inserted text, while null keeps the edit as typed.
         */
        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int): CharSequence? {
            var result: CharSequence? = null
            //source是新输入的字符串，start是source的起始下标，end是source的结束下标,dest是输入之前edittext中的内容,dstart是dest的起始下标，dend是dest的结束下标

            val beforeText = dest.toString()
            val sb = StringBuilder(beforeText)
            // The candidate text is the old content with dstart..dend replaced by source.
            sb.replace(dstart, dend, source.subSequence(start, end).toString())
            val willText = sb.toString()
            LogUtils.log(
                "source-->" + source + "," +
                    "start-->" + start + "," +
                    "end-->" + end + "," +
                    "dest-->" + dest + "," +
                    "dstart-->" + dstart + "," +
                    "dend-->" + dend + ",willText-->" +
                    willText
            )

            //不支持小数，但是输入了小数点
            if (decimalDigits <= 0 && willText.contains(".")) {
                return ""
            }

            // A deletion's source is already empty, so returning an empty string still lets it
            // happen; this is how clearing the field skips the checks below.
            if (willText.isBlank()) return ""

            // With the plain number type the text must parse as Int; "3000000000" overflows Int,
            // so it is refused with INPUT_ERROR.
            if (editText.inputType == InputType.TYPE_CLASS_NUMBER && willText.toIntOrNull() == null) {
                listener?.invoke(InputCheckResult.INPUT_ERROR)
                return ""
            }

            try {
                val num = willText.toDouble()
                // Example with maxValue 100: typing 5 after "100" gives 1005, which is refused and
                // reported as INPUT_GREATER.
                if (num > maxValue) {
                    listener?.invoke(InputCheckResult.INPUT_GREATER)
                    result = ""
                } else if (willText.endsWith(".") && num == maxValue.toDouble()) {
                    listener?.invoke(InputCheckResult.INPUT_GREATER)
                    result = ""
                } else if (num < minValue) {
                    listener?.invoke(InputCheckResult.INPUT_LESS)
                    // Kept, since further digits may still bring the value up to the minimum.
                    result = null
                } else {
                    listener?.invoke(InputCheckResult.INPUT_EFFECTIVE)
                }
            } catch (e: Exception) {
                result = ""
            }

            return result
        }
    }

    /**
     * Accepts an edit only when the inserted text alone fully matches the pattern; the existing
     * content is never checked. Without a pattern it uses ASCII letters, digits, underscore,
     * hyphen and one Unicode range.
     */
    private class PatternInputFilter(private val pattern: String?) : InputFilter {

        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned?,
                            dstart: Int,
                            dend: Int): CharSequence? {

            val expressionStr = pattern ?: "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"

            val compile = Pattern.compile(expressionStr)
            val patternMatcher = compile.matcher(source.toString())
            // A deletion's empty source fails the + quantifier and gets an empty string, which
            // still removes the deleted range; the pattern is compiled anew on every call.
            return if (!patternMatcher.matches()) {//匹配失败
                ""
            } else {//匹配成功
                null
            }
        }
    }


    /**
     * 显示软键盘
     */
    fun showKeyboard(activity: Activity, editText: EditText) {
        // Does nothing unless some view in the activity currently holds focus.
        val view = activity.currentFocus
        if (view != null) {
            val manager: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * 增加输入字符限制
     *
     * @param pattern 输入的固定正则规则
     * @param maxLength 输入的最大长度
     */
    fun addLengthAndPatternFilter(et_name: EditText?, maxLength: Int, pattern: String? = null) {

        if (et_name == null) return

        val pattern = PatternInputFilter(pattern)
        var lengthFilter = InputFilter.LengthFilter(maxLength)

        // A fresh array is assigned, so every filter set earlier, including one from
        // addNumberFilter, is discarded; the pattern filter runs before the length limit.
        et_name.filters = arrayOf(
            pattern,
            lengthFilter
        )
    }


    /**
     * 监听软键盘显示状态变化
     */
    fun observeKeyboardVisibility(activity: Activity,
                                  listener: (visible: Boolean) -> Unit) {

        val contentView = activity.window.findViewById<FrameLayout>(android.R.id.content)
        val windowHeight = getInvisibleHeight(activity.window)
        // The height is held in a one-element list so the layout listener can read and replace the
        // last seen value; windowHeight is only logged.
        val decorViewInvisibleHeight = arrayListOf(getInvisibleHeight(activity.window))

        // Runs on every global layout but calls the listener only when the hidden height differs
        // from the last one seen, with visible true when it grew. Example: 0 to 800 reports true,
        // 800 back to 0 reports false, and 800 to 900 reports true again; nothing is reported at
        // registration.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {

            val height = getInvisibleHeight(activity.window)

            val invisibleHeight = decorViewInvisibleHeight[0]
            if (invisibleHeight == null || invisibleHeight != height) {
                LogUtils.log(
                    "visiblee-->windowHeight:$windowHeight,height:$height," +
                        "decorViewInvisibleHeight[0]:${decorViewInvisibleHeight[0]}"
                )
                val visible = height > decorViewInvisibleHeight[0]!!
                listener.invoke(visible)
                decorViewInvisibleHeight[0] = height
            }
        }
    }

    fun normalizeNumber(number: String): String {
        return number
    }
}
