/*
 * Image view with two filters: an initial colour shown in the normal state and a focus filter
 * shown while pressed or selected. The setInitalColor overloads build both filters, deriving the
 * focus colour by blending, and can apply the initial one at once. The overridden onFocus posts
 * applyFocusState or applyNormalState instead of a plain mask. Selection reaches onFocus through
 * setSelected and dispatchSetSelected, but only when the inherited isSelectEnable flag is set.
 */
package jd.dd.waiter.ui.chat.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import jd.dd.waiter.util.ViewUtils;

/**
 * 1.默认资源带有状态，这个View展示这个带有状态的颜色
 * 2.同时可以指定按下和选中等状态的背景色
 */
public class InitalColorFilterImageView extends jd.dd.waiter.ui.widget.imageview.ColorFilterImageView {
	private ColorFilter mInitalColorFilter = null;
	private ColorFilter mFocusColorFilter = null;
	public InitalColorFilterImageView(Context context) {
		super(context);
	}
	public InitalColorFilterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setInitalColor(int initalColor) {
		setInitalColor(initalColor, false);
	}

	/*
	 * 设置初始颜色，apply表示是否马上应用
	 */
	public void setInitalColor(int initalColor, boolean apply) {
		// Without an explicit focus colour, 0x1B000000 is blended in, the same translucent black
		// used as the default pressed mask.
		setInitalColor(initalColor, 0x1B000000, apply);
	}
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if(isSelectEnable){
            onFocus(selected);
        }
    }
    public void setInitalColor(int initalColor, int focusColor) {
		setInitalColor(initalColor, focusColor, false);
	}
	/**
	 * 设置颜色
	 */
	public void setInitalColor(int initalColor, int focusColor, boolean apply){
		// 默认颜色
		float src_a = Color.alpha(initalColor) / 255.0f;
		int src_r = Color.red(initalColor);
		int src_g = Color.green(initalColor);
		int src_b = Color.blue(initalColor);
		// 按压颜色
		int target_r = Color.red(focusColor);
		int target_g = Color.green(focusColor);
		int target_b = Color.blue(focusColor);

		// 按默认颜色的透明度混合默认颜色与按压颜色
		float normOpacity = 1.0f - src_a;
		// Each channel mixes the initial colour weighted by its transparency with the focus colour
		// weighted by the initial alpha. For example, an initial colour of 0x33FF0000 gives src_a
		// 0.2, and with focus 0x1B000000 the red channel becomes 255*0.8+0 = 204; the result is
		// truncated to an int.
		int mask_b = (int) (normOpacity * src_b + src_a * target_b);
		int mask_r = (int) (src_r * normOpacity + target_r * src_a);
		int mask_g = (int) (src_g * normOpacity + target_g * src_a);

		// Packs the three channels into an opaque ARGB value: the focus colour's alpha is ignored
		// and the result always has alpha 0xff, giving 0xFFCC0000 in the example above.
		mFocusColorFilter = new PorterDuffColorFilter(mask_b | ((mask_r << 16) | (mask_g << 8)) | 0xff000000,
				PorterDuff.Mode.SRC_ATOP);

		setInitalColorFiter(new PorterDuffColorFilter(initalColor,
				PorterDuff.Mode.SRC_ATOP), apply);
	}

    public void setInitalColorWithTargetMaskColor(int initalColor, final int targetMaskColor , boolean apply) {
        // A zero colour leaves the matching existing filter untouched instead of clearing it.
        if(initalColor != 0) {
            int a = Color.alpha(initalColor);
            int r = Color.red(initalColor);
            int g = Color.green(initalColor);
            int b = Color.blue(initalColor);
            setInitalColorFiter(new PorterDuffColorFilter(initalColor,
                    PorterDuff.Mode.SRC_ATOP), apply);
        }
        if(targetMaskColor!=0){
            mFocusColorFilter = new PorterDuffColorFilter(targetMaskColor,
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

	private void setInitalColorFiter(ColorFilter cf, boolean apply) {
		mInitalColorFilter = cf;
		// With apply false the filter is only stored and first appears on the next
		// applyNormalState.
		if (apply) {
			// 马上就展示
			setColorFilter(mInitalColorFilter);
			ViewUtils.postInvalidate(this);
		}
	}

	/**
	 * 表示点点下去之后的状态
	 */
	protected void applyFocusState() {
		// When no focus filter has been built, the inherited shared mask is used.
		setColorFilter(mFocusColorFilter == null ? colorFilter : mFocusColorFilter);
	}

	/**
	 * 表示点点抬起来了
	 */
	protected void applyNormalState() {
		// A null initial filter removes any filter, so the image shows untinted.
		setColorFilter(mInitalColorFilter);
	}

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Selection changes are ignored unless selection colouring was enabled.
        if(!isSelectEnable){
            return;
        }
        onFocus(selected);
    }
    @Override
    protected void onFocus(boolean focus){
        if (!isEnabled()) {
            return;
        }
        if (focus) {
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

}
