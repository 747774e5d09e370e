/*
 * Extends the press tint with two stored filters: an initial filter for the normal state and a
 * focus filter for pressed or selected. onFocus posts applyFocusState or applyNormalState, so
 * releasing restores the initial tint instead of clearing it. setInitalColor derives the focus
 * filter by blending a colour with a mask colour, and the selected state drives the same path when
 * isSelectEnable is set.
 */
package jd.dd.waiter.ui.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import jd.dd.waiter.util.ViewUtils;

public class InitalColorFilterImageView extends ColorFilterImageView {

    /**
     * While null, the normal state clears the filter entirely.
     */
    private ColorFilter mInitalColorFilter = null;
    /**
     * While null, the focus state uses the base class's shared colorFilter.
     */
    private ColorFilter mFocusColorFilter = null;

    protected void applyFocusState() {
        setColorFilter(mFocusColorFilter == null ? colorFilter : mFocusColorFilter);
    }

    protected void applyNormalState() {
        setColorFilter(mInitalColorFilter);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Selection changes are ignored unless isSelectEnable was set through setSelectEnable or
        // setSelectOnly.
        if(!isSelectEnable){
            return;
        }
        onFocus(selected);
    }

    @Override
    protected void onFocus(boolean isFocused) {
        if(!isEnabled()){
            return ;
        }
        if (isFocused) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyFocusState();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    applyNormalState();
                }
            });
        }
    }

    public InitalColorFilterImageView(Context context) {
        super(context);
    }

    public InitalColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitalColor(int color) {
        setInitalColor(color, false);
    }

    public void setInitalColor(int color, int maskColor) {
        setInitalColor(color, maskColor, false);
    }

    public void setInitalColor(int color, boolean applyColor) {
        setInitalColor(color, MASK_COLOR, applyColor);
    }

    @Override
    public void setSelected(boolean ifSelect) {
        super.setSelected(ifSelect);
        // Calls onFocus with the same value as the selection change, so the view ends in the
        // matching state.
        if (isSelectEnable){
            onFocus(ifSelect);
        }
    }

    // The focus colour mixes maskColor and color, weighted by the alpha of color.
    public void setInitalColor(int color, int maskColor, boolean applyColor) {
        // Higher alpha in color pulls the result toward maskColor. With alpha 128 and red 200
        // against a mask red of 0, f ≈ 0.502, so nr = (int)(200 × 0.498) = 99. The mask's own
        // alpha is not used.
        float f = (float) Color.alpha(color) / 255f;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        int mr = Color.red(maskColor);
        int mg = Color.green(maskColor);
        int mb = Color.blue(maskColor);

        int nr = (int)(mr * f + r * (1f - f));
        int ng = (int)(mg * f + g * (1f - f));
        int nb = (int)(mb * f + b * (1f - f));

        // Each channel stays within 0–255, so the shifts never overlap; alpha is forced to fully
        // opaque.
        final int newColor = 0xff000000 | (nr << 16) | (ng << 8) | nb;

        mFocusColorFilter = new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
        // The initial filter uses color unchanged, alpha included.
        setInitalColorFiter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                applyColor);
    }

    public void setInitalColorWithTargetMaskColor(int color, int mask, boolean applyColor) {

        // A zero color or mask leaves the matching filter as it was.
        if (color != 0) {
            int alpha = Color.alpha(color);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            setInitalColorFiter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                    applyColor);
        }

        if (mask != 0) {
            mFocusColorFilter = new PorterDuffColorFilter(mask, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setInitalColorFiter(ColorFilter colorFilter, boolean applyColor) {
        mInitalColorFilter = colorFilter;

        // Without applyColor the filter is only stored, and it first shows at the next
        // normal-state change.
        if (applyColor) {
            setColorFilter(mInitalColorFilter);
            ViewUtils.postInvalidate(InitalColorFilterImageView.this);
        }
    }
}
