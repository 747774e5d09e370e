/*
 * An ImageView subclass that tints itself with a shared mask filter while pressed.
 * dispatchSetPressed calls onFocus, which posts setColorFilter with the mask on press and null on
 * release. The setColorFilter override sends the filter to the image or to the background, chosen
 * by colorFilterOnImage. isSelectOnly turns press tinting off, and isSelectEnable lets subclasses
 * tint on selection instead.
 */
package jd.dd.waiter.ui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import dd.ddui.R;

/**
 * ImageView that applies a mask colour filter while pressed.
 */
public class ColorFilterImageView extends BaseLogImageView {

    protected static final String     TAG             = "ColorFilterImageView";

    protected static final int        MASK_COLOR      = 0x1B000000;

    /**
     * One filter is shared by every instance; SRC_ATOP tints only pixels that are already opaque
     * in the target.
     */
    protected static final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                                                                                            MASK_COLOR,
                                                                                            PorterDuff.Mode.SRC_ATOP);

    // 在drawable里面设置的selector，false指对背景进行ColorFilter，否则对内容进行ColorFilter
    private boolean                   colorFilterOnImage;

    /**
     * When true, pressed changes never tint the view.
     */
    protected boolean isSelectOnly = false;
    /**
     * Read by subclasses to decide whether the selected state drives the filter.
     */
    protected boolean isSelectEnable = false;

    /**
     * Comes from the ColorFilter_colorFiterSwitch attribute; when false, pressing never tints.
     */
    protected boolean                 colorFilterEnable;

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 先获取默认的值，如果默认不对，从attrs中读取
        colorFilterEnable = true;
        colorFilterOnImage = true;

        // 获取自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ColorFilter, defStyle, 0);
        // 是否需要迭加焦点图片
        colorFilterEnable = ta.getBoolean(R.styleable.ColorFilter_colorFiterSwitch, true);
        // Both attributes default to true when absent; defStyle is passed as the default style
        // attribute.
        colorFilterOnImage = ta.getBoolean(R.styleable.ColorFilter_colorFiterOnImage, true);
        ta.recycle();
    }
    
    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Also turns selection handling on, so the selected state replaces the pressed state as the
     * trigger.
     */
    public void setSelectOnly(boolean b){
        isSelectOnly = b;
        isSelectEnable = true;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public void setSelectEnable(boolean enable) {
        this.isSelectEnable = enable;
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // The early return comes after super, so children still receive the pressed state.
        if(isSelectOnly){
            return;
        }
        if(isEnabled()){
            if(colorFilterEnable){
                onFocus(pressed);
            }
        }
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    protected void onFocus(boolean isFocused) {
        // A disabled view keeps whatever filter it already has.
        if(! isEnabled()){
            return ;
        }
        if (isFocused) {
            // Posting defers the change to the UI thread's queue; runnables run in order, so a
            // press followed by a release ends untinted.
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

    public void setColorFilterOnImage(boolean colorFilterOnImage) {
        this.colorFilterOnImage = colorFilterOnImage;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // When colorFilterOnImage is false, the filter goes on the background drawable; without a
        // background, nothing is tinted.
        if (colorFilterOnImage) {
            super.setColorFilter(cf);
        } else {
            Drawable d = getBackground();
            if (d != null)
                d.setColorFilter(cf);
        }
    }
}
