/*
 * Image view that darkens itself while pressed by applying a translucent black SRC_ATOP filter.
 * Two styleable booleans read at construction decide whether the effect is active at all and
 * whether it lands on the image or on the background drawable. dispatchSetPressed decides when
 * onFocus runs, onFocus posts the filter change, and the overridden setColorFilter sends the
 * filter to the chosen target.
 */
package jd.dd.waiter.ui.chat.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import dd.ddui.R;

public class ColorFilterImageView extends jd.dd.waiter.ui.widget.imageview.BaseLogImageView {
    protected final static String TAG = "ColorFilterImageView";

    /**
     * ARGB black with alpha 0x1B (27 of 255, about 11%), used as the pressed mask.
     */
    protected final static int MASK_COLOR = 0x1B000000;
    /**
     * SRC_ATOP tints only the pixels the drawable already covers, so transparent areas stay clear;
     * one static instance is shared by every view of this class.
     */
    protected final static PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
            MASK_COLOR, PorterDuff.Mode.SRC_ATOP);
    private boolean colorFilterOnImage = true;
    protected boolean isSelectOnly = false; // 是否只绘制选择和滤镜模式
    protected boolean isSelectEnable = false; // 是否开启选择状态颜色
    protected boolean colorFilterEnable = true; // 是否开启分类滤镜

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorFilter, defStyle, 0);
        colorFilterEnable = typedArray.getBoolean(
                R.styleable.ColorFilter_colorFiterSwitch, true); // 默认是开启的
        colorFilterOnImage = typedArray.getBoolean(
                R.styleable.ColorFilter_colorFiterOnImage, true); // 默认是加载到图片上
        typedArray.recycle();
    }

    public void setSelectOnly(boolean isSelectOnly) {
        this.isSelectOnly = isSelectOnly;
        // Turning select-only on or off always switches selection colouring on as well.
        this.isSelectEnable = true;
    }

    public void setSelectEnable(boolean isSelectEnable) {
        this.isSelectEnable = isSelectEnable;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // onFocus runs only when the view is not select-only, is enabled and has the filter switch
        // on; a release passes false and clears the mask.
        if (!(isSelectOnly || !isEnabled() || !colorFilterEnable)) {
            onFocus(pressed);
        }
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    protected void onFocus(boolean focus) {
        if (!isEnabled()) {
            return;
        }
        if (focus) {
            // Both branches post the change to the view's message queue, so a press followed by a
            // release runs in that order and leaves the filter cleared.
            post(new Runnable() {
                @Override
                public void run() {
                    setColorFilter(colorFilter);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setColorFilter(null);
                }
            });
        }
    }

    public void setColorFilterOnImage(boolean imageColor) {
        colorFilterOnImage = imageColor;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // When the filter targets the background and there is none, the call has no effect.
        if (colorFilterOnImage) {
            super.setColorFilter(cf);
        } else {
            Drawable drawable = getBackground();
            if (drawable != null) {
                drawable.setColorFilter(cf);
            }
        }
    }

}
