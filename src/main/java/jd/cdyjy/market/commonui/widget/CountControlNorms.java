/*
 * Quantity stepper with an EditText between minus and plus buttons, holding an int bounded by a
 * min and a max. Clicks call setValue, which clamps to the full range, then handleListener to
 * notify. Typing goes through the text watcher to setValueInput, which only caps at the max and
 * notifies on each change. A typed value is committed, clamped again and reported on the Done key,
 * when the keyboard closes, or on requestCountAlignment. The keyboard listener is registered 500
 * ms after construction. setMaxLimitDelay turns on a mode where setValue skips the upper clamp and
 * plus stays enabled at the max.
 */
package jd.cdyjy.market.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.cdyjy.market.commonui.R;
import jd.cdyjy.market.commonui.utils.ContextUtils;
import jd.cdyjy.market.commonui.utils.keyboard.KeyboardStateListener;
import jd.cdyjy.market.commonui.utils.keyboard.KeyboardUtils;

/**
 * （购物车通用版）加减数量控件
 */

public class CountControlNorms extends LinearLayout implements View.OnClickListener {

    private EditText mCount;
    private ImageView mPlus;
    private ImageView mMinus;
    private int mMaxLimit = Integer.MAX_VALUE;
    /**
     * The two defaults sum to -1, so the zero-sum rule in setValue does not fire before real
     * limits are set.
     */
    private int mMinLimit = Integer.MIN_VALUE;
    private int mValue;
    private OnCountChangedListener mOnCountChanged;
    /**
     * True when the latest change moved the value away from 0; passed to the listener as isFirst.
     */
    private boolean mIsFirst;
    private boolean mDetectKeyboardOpen;//检测键盘是否打开
    private boolean mIsDelay = false;//是否延迟的时间
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field is ignored here; handleListener and getValue later treat empty text
            // as the minimum.
            if (s != null && s.toString().length() > 0) {
                setValueInput(Integer.parseInt(s.toString()));
            }
        }
    };

    public CountControlNorms(Context context) {
        this(context, null);
    }

    public CountControlNorms(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountControlNorms(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        // Registration runs 500 ms later through a Handler on the constructing thread, and only
        // when the context leads to an Activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ContextUtils.findActivity(context);
                if (activity != null) {
                    KeyboardUtils.registerKeyboardListener(activity, new KeyboardStateListener() {
                        @Override
                        public void onVisibilityChanged(boolean isVisible) {
                            mDetectKeyboardOpen = isVisible;
                            // Closing the keyboard commits the typed value as a manual change.
                            if (!isVisible) {
                                handleListener(true);
                            }
                        }
                    });
                }
            }
        }, 500);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_ui_count_control_layout, this, false);
        mCount = (EditText) view.findViewById(R.id.count);
        mCount.setLongClickable(false);
        mCount.addTextChangedListener(mTextWatcher);
        mCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(mCount);
                    // If the keyboard listener saw the keyboard open, its close callback does the
                    // commit. Committing here only otherwise avoids a second notification.
                    if (!mDetectKeyboardOpen) {
                        handleListener(true);
                    }
                    return true;
                }
                return false;
            }
        });
        mMinus = (ImageView) view.findViewById(R.id.minus);
        mMinus.setOnClickListener(CountControlNorms.this);
        mPlus = (ImageView) view.findViewById(R.id.plus);
        mPlus.setOnClickListener(CountControlNorms.this);
        // Shows the starting 0 before any limits are read; the attribute values below then replace
        // it.
        setValue(mValue);
        addView(view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_ui_count_control, defStyleAttr, 0);
        if (a != null) {
            // The current value is set before the limits, so here it is only capped at the default
            // max. The setMinLimit and setMaxLimit calls that follow then clamp it. No listener is
            // set yet, so no callback fires.
            setValueInput(a.getInt(R.styleable.common_ui_count_control_common_ui_curValue, 1));
            setMinLimit(a.getInt(R.styleable.common_ui_count_control_common_ui_min, 1));
            setMaxLimit(a.getInt(R.styleable.common_ui_count_control_common_ui_max, 500));
            setCountFontColor(a.getColor(R.styleable.common_ui_count_control_common_ui_font_color,
                    getResources().getColor(R.color.common_ui_deep_black)));
            setCountBgColor(a.getColor(R.styleable.common_ui_count_control_common_ui_input_bg_color,
                    getResources().getColor(R.color.common_ui_norm_light_gray)));
            Drawable minPic = a.getDrawable(R.styleable.common_ui_count_control_common_ui_min_pic);
            if (minPic != null) {
                mMinus.setImageDrawable(minPic);
            } else {
                mMinus.setImageDrawable(getResources().getDrawable(R.drawable.common_ui_ic_minus_product_selector));
            }
            Drawable maxPic = a.getDrawable(R.styleable.common_ui_count_control_common_ui_max_pic);
            if (maxPic != null) {
                mPlus.setImageDrawable(maxPic);
            } else {
                mPlus.setImageDrawable(getResources().getDrawable(R.drawable.common_ui_ic_plus_product_selector));
            }
        }
        a.recycle();
    }

    public void setPlusImageDrawable(Drawable drawable) {
        mPlus.setImageDrawable(drawable);
    }

    public void setMinusImageDrawable(Drawable drawable) {
        mMinus.setImageDrawable(drawable);
    }

    /**
     * In normal mode the text is parsed again and fully clamped, with an empty field becoming the
     * minimum. In delay mode the text is not read and mValue is reported as it is. The callback
     * fires even when the value did not change.
     */
    private void handleListener(boolean manual) {
        if (!mIsDelay) {
            int newValue;
            if (mCount.getText().length() == 0) {
                newValue = mMinLimit;
            } else {
                newValue = Integer.parseInt(mCount.getText().toString());
            }
            setValue(newValue);
        }
        if (mOnCountChanged != null) {
            mOnCountChanged.onCountChanged(mValue, mIsFirst, manual);
        }
        requestFocus();
    }

    public void setValue(int value) {
        // When the limits sum to zero the value is forced to 0, as with min 0 and max 0.
        if (mMinLimit + mMaxLimit == 0) {
            value = 0;
        } else if (mIsDelay) {//对于延迟
            // Delay mode skips the upper clamp; changeButtonStatus then pulls any value above the
            // max back to it.
            value = Math.max(mMinLimit, value);
        } else {
            // With min 1 and max 500, 0 becomes 1 and 600 becomes 500.
            value = Math.max(mMinLimit, Math.min(mMaxLimit, value));
        }

        if (value != mValue) {
            // isFirst changes only when the value does: 0 to 1 gives true, 1 to 2 gives false, and
            // an unchanged value keeps the previous flag.
            mIsFirst = mValue == 0;
            mValue = value;
        }

        changeButtonStatus();

        // The watcher is detached while the text is rewritten, so this change does not loop back
        // into setValueInput.
        mCount.removeTextChangedListener(mTextWatcher);
        if (mIsDelay && mValue == (mMaxLimit + 1)) {//对于延迟
            mCount.setText(String.valueOf(mMaxLimit));
        } else {
            mCount.setText(String.valueOf(mValue));
        }
        // Moves the cursor to the end of the new text.
        mCount.setSelection(mCount.getText().length());
        mCount.addTextChangedListener(mTextWatcher);
    }

    public void setCountFontColor(int color) {
        mCount.setTextColor(color);
    }

    public void setCountBgColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // Eight radii, an x and a y for each corner, all 10 px.
        drawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mCount.setBackground(drawable);
        } else {
            mCount.setBackgroundDrawable(drawable);
        }
    }


    //专门处理设置输入框过程
    public void setValueInput(int value) {
        if (mMinLimit + mMaxLimit == 0) {
            value = 0;
        } else {
            // Only the upper bound applies while typing, so a value under the minimum, such as 0
            // with min 1, stays until a commit clamps it.
            value = Math.min(mMaxLimit, value);
        }

        if (value != mValue) {
            mIsFirst = mValue == 0;
            mValue = value;
        }
        changeButtonStatus();
        mCount.removeTextChangedListener(mTextWatcher);
        mCount.setText(String.valueOf(mValue));
        mCount.setSelection(mCount.getText().length());
        mCount.addTextChangedListener(mTextWatcher);

        if (mOnCountChanged != null) {
            // Fires on every accepted edit, always reported as manual.
            mOnCountChanged.onCountChanged(mValue, mIsFirst, true);
        }
    }


    public int getValue() {
        if (mCount.getText().length() == 0) {
            // An empty field is reset to the minimum before the value is returned.
            setValue(mMinLimit);
        }
        return mValue;
    }

    public void requestCountAlignment() {//请求外部接口，对数据进行校准
        handleListener(true);
    }

    public void setMaxLimit(int limit) {
        mMaxLimit = limit;
        setValue(mValue);
        // The flag is updated after setValue, so that call still clamps under the previous mode.
        mIsDelay = false;
    }

    public void setMaxLimitDelay(int limit) {
        mMaxLimit = limit;
        setValue(mValue);
        // Set after setValue, so the value is first clamped to the new max under the previous
        // mode.
        mIsDelay = true;
    }

    public void setMinLimit(int limit) {
        mMinLimit = limit;
        setValue(mValue);
    }

    public void setCountChangedListener(OnCountChangedListener countChangedListener) {
        mOnCountChanged = countChangedListener;
    }

    public void setButtonEnabled(boolean enabled) {
        mMinus.setEnabled(enabled);
        mPlus.setEnabled(enabled);
        mCount.setEnabled(enabled);
        changeButtonStatus();
    }

    private void changeButtonStatus() {
        // Minus is enabled only while the value is above the minimum.
        if (mValue > mMinLimit) {
            mMinus.setEnabled(true);
        } else {
            mMinus.setEnabled(false);
        }

        if (mValue <= mMaxLimit) {
            if (!mIsDelay) {
                if (mValue == mMaxLimit) {
                    mPlus.setEnabled(false);
                } else {
                    mPlus.setEnabled(true);
                }

            } else {
                // In delay mode plus stays enabled at the max, so a click can ask for max + 1.
                mPlus.setEnabled(true);
            }

        } else {
            mPlus.setEnabled(false);
            // A value above the max is written back as the max here, which is how delay mode ends
            // up capped.
            mValue = mMaxLimit;
        }
    }

    public void setEtEnable(boolean flag) {
        mCount.setEnabled(flag);
    }

    public void setMinusEnable(boolean flag) {
        mMinus.setEnabled(flag);
    }

    public void setPlusEnable(boolean flag) {
        mPlus.setEnabled(flag);
    }


    public interface OnCountChangedListener {
        /**
         * manual is true for typed, Done, keyboard-close and requestCountAlignment updates, and
         * false for button clicks.
         */
        void onCountChanged(int value, boolean isFirst, boolean manual);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.minus) {
            // A click outside the allowed range does nothing and sends no callback.
            if (mValue > mMinLimit) {
                setValue(mValue - 1);
                handleListener(false);
            }
        } else if (id == R.id.plus) {
            // Uses <=, so a click at the max still runs in delay mode, and changeButtonStatus
            // brings the value back to the max.
            if (mValue <= mMaxLimit) {
                setValue(mValue + 1);
                handleListener(false);
            }
        }
    }

    /**
     * 隐藏输入法键盘——方法
     */
    private void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly opened it.
        imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
