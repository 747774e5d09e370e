/*
 * Wraps a RangeSeekBar with one or two text labels that show its current values. The constructors
 * funnel into setupViews, which inflates the layout into this frame, reads the custom XML
 * attributes, pushes them into the seek bar through a chained builder finished by apply(), and
 * then listens for range changes. Each change, and each formatter passed to setTextFormatter, runs
 * updateIndicator, which renders values through mFormatter. In single-value mode only the left
 * label is used, and it shows the right value.
 */
package jd.cdyjy.market.commonui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.cdyjy.market.commonui.R;

public class IndicatedSeekBar extends FrameLayout {
    private TextView        mLeftIndicator;
    private TextView        mRightIndicator;
    private RangeSeekBar    mRsBar;

    /**
     * Default formatter prints the plain decimal number; it is replaced only by a non-null
     * argument to setTextFormatter.
     */
    private ValueFormatter  mFormatter          = new ValueFormatter() {
        @Override
        public String format(long val) {
            return String.valueOf(val);
        }
    };

    public IndicatedSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public IndicatedSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatedSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs, defStyleAttr);
    }

    private void setupViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children directly to this frame,
        // so the lookups below search this view's own hierarchy.
        View      root            = LayoutInflater.from(context).inflate(R.layout.common_ui_widget_indicated_seekbar, this);
        mRsBar                    = root.findViewById(R.id.rsbar);
        mLeftIndicator            = root.findViewById(R.id.tv_left_indicator);
        mRightIndicator           = root.findViewById(R.id.tv_right_indicator);

        //initialize by custom xml attrs.
        TypedArray typedArray   = context.obtainStyledAttributes(attrs, R.styleable.common_ui_IndicatedSeekBar, defStyleAttr, 0);
        try {
            // Defaults when attributes are absent: range mode on, range 0 to 100 with the thumbs
            // at both ends, steps -1, bar height and corner radius 0, bar touch off.
            boolean isRangeBar                  = typedArray.getBoolean(R.styleable.common_ui_IndicatedSeekBar_common_ui_is_rangeBar, true);
            Drawable leftThumb                  = typedArray.getDrawable(R.styleable.common_ui_IndicatedSeekBar_common_ui_left_thumb);
            Drawable rightThumb                 = typedArray.getDrawable(R.styleable.common_ui_IndicatedSeekBar_common_ui_right_thumb);
            int thumbDiameter                   = typedArray.getDimensionPixelSize(R.styleable.common_ui_IndicatedSeekBar_common_ui_thumb_diameter
                    , getResources().getDimensionPixelSize(R.dimen.jd_id_common_ui_default_thumb_diameter));
            int minVal                          = typedArray.getInt(R.styleable.common_ui_IndicatedSeekBar_common_ui_min_value, 0);
            int maxVal                          = typedArray.getInt(R.styleable.common_ui_IndicatedSeekBar_common_ui_max_value, 100);
            int leftVal                         = typedArray.getInt(R.styleable.common_ui_IndicatedSeekBar_common_ui_left_value, minVal);
            int rightVal                        = typedArray.getInt(R.styleable.common_ui_IndicatedSeekBar_common_ui_right_value, maxVal);
            int steps                           = typedArray.getInt(R.styleable.common_ui_IndicatedSeekBar_common_ui_steps, -1);

            int barHeight                       = typedArray.getDimensionPixelSize(R.styleable.common_ui_IndicatedSeekBar_common_ui_bar_height, 0);
            Drawable barBackgroundDrawable      = typedArray.getDrawable(R.styleable.common_ui_IndicatedSeekBar_common_ui_bar_background);
            Drawable highlightDrawable          = typedArray.getDrawable(R.styleable.common_ui_IndicatedSeekBar_common_ui_bar_highlight);
            int barCornerRadius                 = typedArray.getDimensionPixelSize(R.styleable.common_ui_IndicatedSeekBar_common_ui_corner_radius,0);
            boolean barTouchEnabled             = typedArray.getBoolean(R.styleable.common_ui_IndicatedSeekBar_common_ui_bar_touch_enabled, false);

            // -1 marks the size as unset; an absent or non-positive size falls back to 12, which
            // setTextSize(float) reads as scaled pixels, whereas a given size is applied as raw
            // pixels.
            int indicateSize                    = typedArray.getDimensionPixelSize(R.styleable.common_ui_IndicatedSeekBar_common_ui_textSize, -1);
            if (indicateSize > 0){
                mLeftIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicateSize);
                mRightIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicateSize);
            }else {
                mLeftIndicator.setTextSize(12);
                mRightIndicator.setTextSize(12);
            }

            ColorStateList indicateColor        = typedArray.getColorStateList(R.styleable.common_ui_IndicatedSeekBar_common_ui_textColor);
            if (indicateColor != null){
                mLeftIndicator.setTextColor(indicateColor);
                mRightIndicator.setTextColor(indicateColor);
            }else{
                // Without a textColor attribute both labels use the library's deep black color
                // resource.
                mLeftIndicator.setTextColor(getResources().getColor(R.color.common_ui_deep_black));
                mRightIndicator.setTextColor(getResources().getColor(R.color.common_ui_deep_black));
            }

            // A single-value bar has no second value, so the right label is set to GONE and takes
            // no space in the layout.
            if (!isRangeBar){
                mRightIndicator.setVisibility(GONE);
            }

            // Each setter returns the seek bar so the calls chain, with apply() as the last call.
            mRsBar.setLeftThumb(leftThumb)
                    .setRightThumb(rightThumb)
                    .setRangeBar(isRangeBar)
                    .setDiameter(thumbDiameter)
                    .setMin(minVal)
                    .setMax(maxVal)
                    .setLeftValue(leftVal)
                    .setRightValue(rightVal)
                    .setSteps(steps)
                    .setBarHeight(barHeight)
                    .setBarBackgroundDrawable(barBackgroundDrawable)
                    .setHighLightDrawable(highlightDrawable)
                    .setBarCornerRadius(barCornerRadius)
                    .setSeekBarTouchEnabled(barTouchEnabled)
                    .apply();
        }finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute or
            // configuring the bar throws.
            typedArray.recycle();
        }

        // Registered after apply(), so it reports only changes made after this configuration.
        mRsBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeChanged(RangeSeekBar slider, int lVal, int rVal) {
                updateIndicator(lVal, rVal);
            }
        });
    }

    private void updateIndicator(int lVal, int rVal){
        // In single-value mode the right value is shown in the left label, since the right label
        // is gone.
        if (mRsBar.isRangeBar()){
            mLeftIndicator.setText(mFormatter.format(lVal));
            mRightIndicator.setText(mFormatter.format(rVal));
        }else {
            mLeftIndicator.setText(mFormatter.format(rVal));
        }
    }

    public void setTextFormatter(ValueFormatter formatter){
        // A null formatter is ignored and the current one kept; a non-null one is applied at once
        // to the bar's current values, so the labels do not wait for the next change.
        if (formatter != null){
            mFormatter = formatter;
            updateIndicator(mRsBar.getCurrentLeftValue(), mRsBar.getCurrentRightValue());
        }
    }

    /**
     * Receives the seek bar's int values widened to long.
     */
    public interface ValueFormatter{
        String format(long val);
    }

}
