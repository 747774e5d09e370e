/*
 * A decimal text field that draws its hint at its own size and adds a second watcher on top of any
 * the parent attached. The two- and three-argument constructors read the hintSize attribute, wrap
 * the hint in an AbsoluteSizeSpan and then add the watcher. The one-argument constructor does
 * neither and keeps only the parent behaviour. This watcher runs three independent checks, so more
 * than one can fire in a single pass.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import com.ralrarix.smart.base.font.R
import com.ralrarix.smart.base.widget.density.DensityUtil

class JDzhengheiRegularEditViewHintFontSize :
    JDzhengheiRegularEditView {

    /**
     * Evaluated after the super constructor and before the constructor bodies. The value
     * DensityUtil.dp2px returns for 12.0f is the fallback when the attribute is absent.
     */
    private var hintSize =
        DensityUtil.dp2px(
            context,
            12.0f
        )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyCustomHintFontSize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyCustomHintFontSize(attrs)
    }

    private fun applyCustomHintFontSize(
        attrs: AttributeSet
    ) {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.EditViewHintFontSize)
        hintSize =
            array.getDimensionPixelSize(
                R.styleable.EditViewHintFontSize_hintSize,
                hintSize
            )
        array.recycle()
        val spannableHint = SpannableString(hint)
        // The span covers the whole hint. Passing false makes AbsoluteSizeSpan read hintSize as
        // pixels, which matches getDimensionPixelSize.
        spannableHint.setSpan(
            AbsoluteSizeSpan(
                hintSize,
                false
            ), 0, spannableHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        hint = SpannableString(spannableHint)
        addTextChangedListener()
    }

    private fun addTextChangedListener() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Unlike the parent, a leading dot is padded rather than dropped: ".5" becomes
                // "0.5", and the cursor moves to the new end.
                if (s.toString().startsWith(".")) {
                    val s0 = "0" + s.toString()
                    this@JDzhengheiRegularEditViewHintFontSize.setText(
                        s0
                    )
                    this@JDzhengheiRegularEditViewHintFontSize.setSelection(
                        this@JDzhengheiRegularEditViewHintFontSize.length()
                    )
                }
                // A plain if, not else-if, so this check still runs in the same pass after the
                // check above has acted.
                if (s.toString().startsWith("0") && !s.toString().contains(".") && s.toString().length > 1) {
                    val s2 = s.toString().substring(1, s.toString().length)
                    this@JDzhengheiRegularEditViewHintFontSize.setText(
                        s2
                    )
                    this@JDzhengheiRegularEditViewHintFontSize.setSelection(
                        s2.length
                    )
                }
                if (s.toString().contains(".")
                    && s.toString().length - 1 - s.toString()
                        .indexOf(".") > 2
                ) {
                    // Cuts to two decimals. "1.999" has its dot at index 1, giving 5 - 1 - 1 = 3
                    // decimals, so subSequence(0, 4) gives "1.99".
                    val s2 = s.toString().subSequence(
                        0,
                        s.toString().indexOf(".") + 3
                    )
                    this@JDzhengheiRegularEditViewHintFontSize.setText(
                        s2
                    )
                    this@JDzhengheiRegularEditViewHintFontSize.setSelection(
                        s2.length
                    )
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
