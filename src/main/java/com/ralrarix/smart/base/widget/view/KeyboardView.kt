/*
 * A numeric keypad view that reads its settings from XML attributes and shapes its layout to the
 * chosen input style. It turns key presses into edits of its own EditText and reports them to
 * listeners. A digit or point press inserts text through EditTextUtils, then checkInput either
 * undoes the press or reports the raw and normalized text through onInputDetail. Each handled
 * press also sends a synthetic KeyEvent to the key-click listener. The submit key hands the
 * finished text to both input listeners and then empties the field. The init block must run
 * inflate, attributes, view setup and listeners in that order, because each step reads what the
 * one before it set up.
 */
package com.ralrarix.smart.base.widget.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralrarix.smart.base.widget.R
import com.ralrarix.smart.base.widget.density.EditTextUtils
import kotlinx.android.synthetic.main.base_widget_view_keyboard.view.*

class KeyboardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    // There are two separate input listener slots. keyBoardCallback only hears submits.
    // inputCallBack hears every accepted edit through onInputDetail and also gets onInput on
    // submit.
    private var inputCallBack: OnInputDetailListener? = null
    private var keyBoardCallback: OnInputListener? = null
    private var onKeyClickCallBack: OnKeyClickListener? = null

    // These fields start from the XML attributes. After construction, only the hint setter also
    // updates the view; the other setters just change the stored value.
    private var inputHint: String? = null
    private var inputDefault: String? = null
    private var inputType: Int? = null
    private var inputDecimalPlaces: Int? = null
    private var inputMaxLength: Int? = null
    private var keyboardBackground: Int = 0
    private var submitBtnShowText: String? = null
    private var clearBtnShowText: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.base_widget_view_keyboard, this)
        initAttribute(attrs, context)
        initView()
        initListener()
    }

    private fun initAttribute(
        attrs: AttributeSet?,
        context: Context
    ) {
        // Each read has a fallback. Strings fall back to null, input type to 0, decimal places to
        // 2, max length to -1 and background to 0.
        val typedArray: TypedArray? = context?.obtainStyledAttributes(
            attrs,
            R.styleable.KeyboardView
        )
        try {
            inputHint = typedArray?.getString(R.styleable.KeyboardView_input_hint)
            inputDefault = typedArray?.getString(R.styleable.KeyboardView_input_default)
            //输入键盘样式，0：默认；1：密码输入；2：无输入框；3：无输入框、无确定键、无小数点、无清空键
            inputType = typedArray?.getInt(R.styleable.KeyboardView_input_type, 0)
            inputDecimalPlaces =
                typedArray?.getInt(R.styleable.KeyboardView_input_decimal_places, 2)
            // The -1 default means no length limit, because checkInput only enforces positive
            // values.
            inputMaxLength = typedArray?.getInt(R.styleable.KeyboardView_input_max_length, -1)
            keyboardBackground = typedArray?.getResourceId(
                R.styleable.KeyboardView_keyboard_background,
                0
            ) ?: 0
            submitBtnShowText = typedArray?.getString(R.styleable.KeyboardView_submit_btn_show_text)
            clearBtnShowText =
                typedArray?.getString(R.styleable.KeyboardView_clear_btn_show_text)

        } finally {
            // Recycling in finally releases the TypedArray even when one of the reads throws.
            typedArray?.recycle()
        }
    }

    // Receives the raw text of the field when the submit key is pressed.
    interface OnInputListener {
        /**
         * Numeric result after pad input
         * @param input
         */
        fun onInput(input: String)
    }

    // Gets onInputDetail on every accepted edit, delete or clear, with the second value taken from
    // EditTextUtils.normalizeNumber. On submit it gets onInput as well.
    interface OnInputDetailListener : OnInputListener {
        /**
         * 数字键盘数值详细回调
         * @param input 输入的数值
         * @param inputDetail 经处理后的输入数值
         */
        fun onInputDetail(input: String, inputDetail: String)
    }

    interface OnKeyClickListener {
        /**
         * Key click Event callback
         * @param event
         */
        fun onKeyClick(event: KeyEvent)
    }

    fun setInputListener(keyBoardCallback: OnInputListener) {
        this.keyBoardCallback = keyBoardCallback
    }

    // Kotlin chooses between the two overloads by the argument's static type. An object typed only
    // as OnInputListener lands in keyBoardCallback even if it also implements the detail
    // interface.
    fun setInputListener(keyBoardViewInputCallBack: OnInputDetailListener) {
        this.inputCallBack = keyBoardViewInputCallBack
    }

    fun setOnKeyClickListener(onKeyClickCallBack: OnKeyClickListener) {
        this.onKeyClickCallBack = onKeyClickCallBack
    }

    fun setInputHint(input: String) {
        this.inputHint = input
        et_input.hint = inputHint
    }

    fun setInputDefault(input: String) {
        this.inputDefault = input
    }

    // Takes effect on the next validated key press; text already in the field is not rechecked.
    fun setInputDecimalPlaces(places: Int) {
        this.inputDecimalPlaces = places
    }

    fun setInputMaxLength(maxLength: Int) {
        this.inputMaxLength = maxLength
    }

    // Gives callers direct access to the inner field, so text they set there skips checkInput.
    fun getKeyboradEdit(): EditText {
        return et_input
    }

    private fun initView() {
        if (!TextUtils.isEmpty(inputHint)) {
            et_input.hint = inputHint
        }
        if (!TextUtils.isEmpty(inputDefault)) {
            et_input.setText(Editable.Factory.getInstance().newEditable(inputDefault.toString()))
        }

        if (!TextUtils.isEmpty(clearBtnShowText)) {
            tv_clear.text = clearBtnShowText
        }
        if (!TextUtils.isEmpty(submitBtnShowText)) {
            btn_sure.text = submitBtnShowText
        }
        // Valid resource ids are positive, so the default of 0 selects the built-in keyboard
        // background.
        if (keyboardBackground > 0) {
            keyboard_rootview.setBackgroundResource(keyboardBackground)
        } else {
            keyboard_rootview.setBackgroundResource(R.drawable.base_widget_bg_keyboard)
        }
        // Style 0, or no value at all, keeps the layout exactly as inflated.
        if (inputType == null || inputType == 0) {

        } else if (inputType == 1) {
            et_input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else if (inputType == 2) {
            rl_input.visibility = View.GONE
        } else if (inputType == 3) {
            et_input.visibility = View.GONE
            btn_sure.visibility = View.GONE
            tv_point.visibility = View.GONE
            iv_clear_input.visibility = View.GONE
            rl_input.visibility = View.GONE
            //键盘重排
            val keyBoardSet = ConstraintSet()
            // Starts from the root's current constraints and wipes only tv_0's. It then pins tv_0
            // to the root's bottom-right corner and sizes it like tv_1, so the 0 key moves into
            // the corner.
            keyBoardSet.clone(keyboard_rootview)
            keyBoardSet.clear(R.id.tv_0)
            val laout1 = tv_1.layoutParams
            keyBoardSet.connect(R.id.tv_0, ConstraintSet.RIGHT, R.id.keyboard_rootview, ConstraintSet.RIGHT, 0)
            keyBoardSet.connect(R.id.tv_0, ConstraintSet.BOTTOM, R.id.keyboard_rootview, ConstraintSet.BOTTOM, 0)
            keyBoardSet.constrainWidth(R.id.tv_0, laout1.width)
            keyBoardSet.constrainHeight(R.id.tv_0, laout1.height)
            keyBoardSet.applyTo(keyboard_rootview)
        }
    }

    // Only the detail listener is told, with both values empty; no KeyEvent is sent.
    fun clearInput() {
        et_input.setText("")
        inputCallBack?.onInputDetail("", "")
    }

    // Sends the text as typed together with its normalized form.
    private fun input(input: String) {
        inputCallBack?.onInputDetail(
            input,
            EditTextUtils.normalizeNumber(input)
        )
    }

    // Runs after a character has already been inserted. If the result breaks a rule, the field
    // text is replaced with what EditTextUtils.backspaceAndGetText returns and the cursor goes to
    // the end. A rejected press is not reported to the detail listener.
    private fun checkInput() {
        if (!checkInput(
                inputDecimalPlaces,
                et_input.text.toString()
            )
        ) {
            et_input.setText(EditTextUtils.backspaceAndGetText(et_input))
            val selection = et_input.text.toString().length
            et_input.setSelection(selection)
        } else {
            input(et_input.text.toString())
        }
    }

    /**
     * 小数位数及最大长度检测
     */
    private fun checkInput(inputDecimalPlaces: Int?, input: String): Boolean {
        // With 2 decimal places, "1.23" passes. Pressing 4 gives "1.234", whose part after the
        // point has 3 characters, more than 2, so it is rejected.
        if (input.contains(".")) {
            // With zero decimal places, any point is rejected.
            if (inputDecimalPlaces != null && inputDecimalPlaces == 0) {
                return false
            }
            val textSplit =
                input.split(".")
            if (inputDecimalPlaces != null && textSplit.get(1).length > inputDecimalPlaces) {
                return false
            }
        }
        // The length limit counts every character, including the point. With a limit of 6,
        // "12.345" passes and "12.3456" fails. A limit of 0 or below disables the check.
        if (inputMaxLength != null && (inputMaxLength
                ?: 0) > 0 && input.length > (inputMaxLength ?: 0)
        ) {
            return false
        }
        return true
    }

    private fun initListener() {
        // Each digit key inserts its digit, validates, and then sends its key code. The KeyEvent
        // is sent even when checkInput has just undone the digit.
        tv_0.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "0")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0))

            }
        })
        tv_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "1")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))

            }
        })
        tv_2.setOnClickListener {
            EditTextUtils.insertText(et_input, "2")
            checkInput()
            onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2))

        }
        tv_3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "3")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))

            }
        })
        tv_4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "4")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4))

            }
        })
        tv_5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "5")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5))

            }
        })
        tv_6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "6")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6))

            }
        })
        tv_7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "7")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7))

            }
        })
        tv_8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.insertText(et_input, "8")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8))

            }
        })
        tv_9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                EditTextUtils.insertText(et_input, "9")
                checkInput()
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9))

            }
        })
        // Deleting skips validation because removing a character cannot break either rule; the
        // remaining text is reported straight away.
        iv_x.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextUtils.deleteLastChar(et_input)
                input(et_input.text.toString())
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
        })
        // Empties the field, reports the empty text and sends KEYCODE_CLEAR.
        tv_clear.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                et_input.setText("")
                input("")
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CLEAR))
            }
        })
        // Does the same as the clear key but sends no KeyEvent.
        iv_clear_input.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_input.setText("")
                input("")
            }
        })
        tv_point.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // A point is only accepted when the field is not empty and holds no point yet, so
                // ".5" and "1.2.3" cannot be typed. An ignored press sends no KeyEvent.
                if (!TextUtils.isEmpty(et_input.text.toString()) && !et_input.text.toString()
                        .contains(".")
                ) {
                    EditTextUtils.insertText(et_input, ".")
                    checkInput()
                    onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD))
                }
            }
        })
        // The callbacks run before the field is cleared, so every listener reads the submitted
        // text. Clearing here does not call input, so no empty onInputDetail follows the submit.
        btn_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                keyBoardCallback?.onInput(et_input.getText().toString())
                inputCallBack?.onInput(et_input.text.toString())
                inputCallBack?.onInputDetail(
                    et_input.text.toString(),
                    EditTextUtils.normalizeNumber(et_input.text.toString())
                )
                et_input.setText("")
                onKeyClickCallBack?.onKeyClick(createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            }
        })
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear-field icon shows only when there is text and the style is not 2, where
                // the whole input row is hidden. It runs on every change, including programmatic
                // setText calls.
                if (inputType == 2 || et_input.text.toString().isNullOrEmpty()) {
                    iv_clear_input.visibility = View.GONE
                } else {
                    iv_clear_input.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    // The KeyEvent has zero down and event times, no repeat count or meta state, device id 10000
    // and scancode 0. Listeners only get the action and key code from it.
    private fun createKeyEvent(action:Int,keyCode:Int):KeyEvent{
        return KeyEvent(0, 0, action,keyCode, 0, 0, 10000, 0)
    }
}
