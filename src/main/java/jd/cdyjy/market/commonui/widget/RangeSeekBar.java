/*
 * Draws a horizontal slider with a track, a highlighted span and one or two draggable thumbs, and
 * maps thumb positions to integer values between min and max. Positions are stored as left and
 * right percentages from 0 to 100. apply() derives them from the integer values, drawing turns
 * them into pixels across a track inset by half a thumb width, and touch handling turns finger x
 * back into a percentage. Reported values come from snapping those percentages to the step size
 * and scaling them into the min..max range. The setters only store fields, so apply() has to run
 * after them before thumb size, bar height and the stored percentages reflect them.
 */
package jd.cdyjy.market.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import jd.cdyjy.market.commonui.R;

/**
 * 显示选中为：当前值
 */
public class RangeSeekBar extends View {

    private static final String TAG = "RangeSeekBar";
    /**
     * Marks that no step was configured; getSelectedValue then returns unsnapped values without
     * logging.
     */
    private final int NO_STEP = -1;
    private Drawable mLeftThumb;
    private Drawable mRightThumb;
    private int mThumbWidth;//thumb的宽度
    private int mThumbHeight;//thumb的高度

    private int mBarHeight;//bar的高度
    private int _barHeight;//属性中设置的bar高度
    private int mBarPadding;//bar的padding
    private Drawable mBackground;
    private Drawable mHighLight;
    private int mBarCornerRadius;//bar圆角半径
    private boolean isRangeBar;//是否是进度条区间

    private int max;//最大值
    private int min;//最小值
    private int mLeftValue;//左侧的值
    private int mRightValue;//右侧的值
    private int mSteps;//seekBar的步值
    /**
     * Thumb positions as percentages of the track, 0 to 100; the two percent setters below keep
     * left at or below right.
     */
    private float mLeftPercentValue = 0f;// 手指位置移动后的左侧的值百分比
    private float mRightPercentValue = 100f;// 手指位置移动后的右侧的值百分比

    private final Paint mPaint;
    private final RectF mRectF;
    private boolean seekBarTouchEnabled;

    private OnRangeSeekBarChangeListener listener;
    private float mLastX;
    private float mLastY;
    /**
     * Thumb grabbed on ACTION_DOWN, or null when the press missed; MOVE and UP act only on this
     * thumb.
     */
    private Thumb mPressedThumb;
    /**
     * Set by the first MOVE of a press, so UP applies a final position only after real movement; a
     * press released without moving leaves the thumb in place.
     */
    private boolean isDragging;

    /**
     * Recomputes sizes and percentages from the current fields. Thumb size comes from the left
     * thumb's intrinsic size and falls back to mDiameter when that is negative, as it is for a
     * ColorDrawable. Example: a 40px thumb with no bar height set gives a bar of
     * round(0.5*40*0.3)=6px. The bar is inset by half the thumb width at each end so thumb centres
     * can reach its ends.
     */
    public void apply() {
        this.mThumbWidth = mLeftThumb.getIntrinsicWidth() < 0 ? mDiameter : mLeftThumb.getIntrinsicWidth();
        this.mThumbHeight = mLeftThumb.getIntrinsicHeight() < 0 ? mDiameter : mLeftThumb.getIntrinsicHeight();
        this.mBarHeight = (_barHeight <= 0) ? Math.round(0.5f * mThumbHeight * 0.3f) : _barHeight;
        this.mBarPadding = mThumbWidth / 2;

        // Clamp left into [min, max], then right into [left, max], so the stored ints are ordered
        // before conversion.
        if (mLeftValue < min) {
            mLeftValue = min;
        } else if (mLeftValue > max) {
            mLeftValue = max;
        }

        if (mRightValue < mLeftValue) {
            mRightValue = mLeftValue;
        } else if (mRightValue > max) {
            mRightValue = max;
        }

        // Right is reset to 100 first because setLeftPercentMinValue caps left at the current
        // right percentage, and a stale smaller right would cut the new left short. Example: min
        // 0, max 200, left 50, right 150 gives 25% and 75%. In single mode the left percentage
        // keeps its old value.
        mRightPercentValue = 100f;
        if(isRangeBar){
            setLeftPercentMinValue(100f * (mLeftValue - min) / getMaxRange());
        }
        setRightPercentMaxValue(100f * (mRightValue - min) / getMaxRange());
    }

    /**
     * Notifies the new listener at once with the current snapped values, so it starts in sync
     * without waiting for a drag.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onRangeChanged(this, getSelectedValue(mLeftPercentValue), getSelectedValue(mRightPercentValue));
        }
    }

    /**
     * 获取左侧值
     *
     * @return
     */
    public int getCurrentLeftValue() {
        return getSelectedValue(mLeftPercentValue);
    }

    /**
     * 获取右侧值
     *
     * @return
     */
    public int getCurrentRightValue() {
        return getSelectedValue(mRightPercentValue);
    }

    /**
     * 设置左侧按钮图片
     *
     * @param leftThumb
     */
    public RangeSeekBar setLeftThumb(Drawable leftThumb) {
        if (leftThumb != null) {
            this.mLeftThumb = leftThumb;
        }
        return this;
    }

    /**
     * 设置右侧按钮图片
     *
     * @param rightThumb
     */
    public RangeSeekBar setRightThumb(Drawable rightThumb) {
        if (rightThumb != null) {
            this.mRightThumb = rightThumb;
        }
        return this;
    }

    /**
     * Fallback thumb size in pixels, used when the thumb drawable has no intrinsic size;
     * setDiameter ignores values that are not positive.
     */
    private int mDiameter;

    /**
     * 设置thumb的直径
     *
     * @param diameter
     */
    public RangeSeekBar setDiameter(int diameter) {
        if (diameter > 0) {
            this.mDiameter = diameter;
        }
        return this;
    }

    /**
     * 设置seekBar的最小值
     *
     * @param min
     */
    public RangeSeekBar setMin(int min) {
        this.min = min;
        return this;
    }

    /**
     * 设置seekBar的最大值
     *
     * @param max
     */
    public RangeSeekBar setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * 设置左侧的值
     *
     * @param leftValue
     */
    public RangeSeekBar setLeftValue(int leftValue) {
        this.mLeftValue = leftValue;
        return this;
    }

    /**
     * 设置右侧的值
     *
     * @param rightValue
     */
    public RangeSeekBar setRightValue(int rightValue) {
        this.mRightValue = rightValue;
        return this;
    }

    /**
     * 设置seekBar的步长
     *
     * @param steps
     */
    public RangeSeekBar setSteps(int steps) {
        this.mSteps = steps;
        return this;
    }

    /**
     * 设置seekBar的高度
     *
     * @param barHeight
     */
    public RangeSeekBar setBarHeight(int barHeight) {
        this._barHeight = barHeight;
        return this;
    }

    /**
     * 设置seekBar的圆角半径
     *
     * @param radius
     */
    public RangeSeekBar setBarCornerRadius(int radius) {
        this.mBarCornerRadius = radius;
        return this;
    }

    /**
     * 设置seekBar的背景
     *
     * @param drawable
     */
    public RangeSeekBar setBarBackgroundDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mBackground = drawable;
        }
        return this;
    }

    /**
     * 设置是否是进度条区间模式
     *
     * @param isRangeBar
     * @return
     */
    public RangeSeekBar setRangeBar(boolean isRangeBar) {
        this.isRangeBar = isRangeBar;
        return this;
    }

    /**
     * 判断组件的模式
     *
     * @return
     */
    public boolean isRangeBar(){
        return isRangeBar;
    }

    /**
     * 设置高亮部分的图片
     *
     * @param drawable
     */
    public RangeSeekBar setHighLightDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mHighLight = drawable;
        }
        return this;
    }

    /**
     * 设置seekBar是否能点击
     *
     * @param enabled
     */
    public RangeSeekBar setSeekBarTouchEnabled(boolean enabled) {
        this.seekBarTouchEnabled = enabled;
        return this;
    }

    /**
     * 拖动左侧按钮后的值的变化
     *
     * @param left
     */
    private void setLeftPercentMinValue(float left) {
        // Clamped to 0..100 and never past the right thumb, so dragging the left thumb beyond the
        // right one stops where they meet; the right setter below mirrors this against the left
        // thumb.
        mLeftPercentValue = Math.max(0f, Math.min(100f, Math.min(left, mRightPercentValue)));
        invalidate();
    }

    /**
     * 拖动右侧按钮后的值的变化
     *
     * @param right
     */
    private void setRightPercentMaxValue(float right) {
        mRightPercentValue = Math.max(0f, Math.min(100f, Math.max(right, mLeftPercentValue)));
        invalidate();
    }

    /**
     * Width used when the parent offers an UNSPECIFIED width.
     */
    private final int mDefaultWidth;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }


    public RangeSeekBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Unset attributes default to range mode, 0..100, left at min, right at max, no step and
        // no bar touch. recycle() sits in finally so the TypedArray is returned even if a read
        // throws.
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.common_ui_RangeSeekBar, defStyleAttr, 0);
        try {
            isRangeBar = a.getBoolean(R.styleable.common_ui_RangeSeekBar_common_ui_is_rangeBar, true);//默认为区间模式
            mLeftThumb = a.getDrawable(R.styleable.common_ui_RangeSeekBar_common_ui_left_thumb);
            mRightThumb = a.getDrawable(R.styleable.common_ui_RangeSeekBar_common_ui_right_thumb);
            mDiameter = a.getDimensionPixelSize(R.styleable.common_ui_RangeSeekBar_common_ui_thumb_diameter, getResources().getDimensionPixelSize(R.dimen.jd_id_common_ui_default_thumb_diameter));
            min = a.getInt(R.styleable.common_ui_RangeSeekBar_common_ui_min_value, 0);
            max = a.getInt(R.styleable.common_ui_RangeSeekBar_common_ui_max_value, 100);
            mLeftValue = a.getInt(R.styleable.common_ui_RangeSeekBar_common_ui_left_value, min);
            mRightValue = a.getInt(R.styleable.common_ui_RangeSeekBar_common_ui_right_value, max);
            mSteps = a.getInt(R.styleable.common_ui_RangeSeekBar_common_ui_steps, NO_STEP);
            _barHeight = a.getDimensionPixelSize(R.styleable.common_ui_RangeSeekBar_common_ui_bar_height, 0);
            mBackground = a.getDrawable(R.styleable.common_ui_RangeSeekBar_common_ui_bar_background);
            mHighLight = a.getDrawable(R.styleable.common_ui_RangeSeekBar_common_ui_bar_highlight);
            mBarCornerRadius = a.getDimensionPixelSize(R.styleable.common_ui_RangeSeekBar_common_ui_corner_radius, 0);
            seekBarTouchEnabled = a.getBoolean(R.styleable.common_ui_RangeSeekBar_common_ui_bar_touch_enabled, false);
        } finally {
            a.recycle();
        }

        mDefaultWidth = getResources().getDimensionPixelSize(R.dimen.jd_id_common_ui_default_bar_width);

        // Both thumbs may share this one Drawable instance; that works because each draw sets its
        // bounds right before drawing.
        final Drawable defThumb = getResources().getDrawable(R.drawable.common_ui_seekbar_thumb);
        if (mLeftThumb == null) {
            mLeftThumb = defThumb;
        }

        if (mRightThumb == null) {
            mRightThumb = defThumb;
        }

        if (mBackground == null) {
            mBackground = new ColorDrawable(getResources().getColor(R.color.common_ui_seekbar_background_color));
        }

        if (mHighLight == null) {
            mHighLight = new ColorDrawable(getResources().getColor(R.color.common_ui_seekbar_highlight_color));
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();

        // Runs last so sizes and percentages are computed from the fully read attributes and
        // defaults.
        apply();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the whole offered size for EXACTLY and AT_MOST and uses mDefaultWidth only
        // when UNSPECIFIED. Height is the thumb height, capped by an AT_MOST limit or replaced by
        // an EXACTLY size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = mDefaultWidth;
        int height = mThumbHeight;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                width = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(mThumbHeight, heightSize);
                break;
        }


        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawBar leaves the highlight's left and right edges in mRectF, and
        // drawThumbs reads them as the thumb centres.
        drawBar(canvas, mPaint, mRectF);
        drawThumbs(canvas, mPaint, mRectF);
    }

    private void drawBar(Canvas canvas, Paint paint, RectF rectF) {
        // The track is centred vertically and inset by mBarPadding on both sides. Example: a
        // 240x40 view with a 6px bar and 20px padding gives the rect 20,17 to 220,23.
        final int start = mBarPadding;
        final int t = Math.round(getHeight() * 0.5f - mBarHeight * 0.5f);
        final int end = getWidth() - mBarPadding;
        final int b = Math.round(getHeight() * 0.5f + mBarHeight * 0.5f);
        rectF.left = start;
        rectF.top = t;
        rectF.right = end;
        rectF.bottom = b;

        // Plain colours are painted as a rounded rect so the corner radius applies; any other
        // drawable is stretched over the same bounds without rounding.
        if (mBackground instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) mBackground).getColor());
            canvas.drawRoundRect(rectF, mBarCornerRadius, mBarCornerRadius, paint);
        } else {
            mBackground.setBounds(start, t, end, b);
            mBackground.draw(canvas);
        }

        // The highlight runs from the left thumb centre, or the track start in single mode, to the
        // right thumb centre. Example: width 240, padding 20 and left 25% give 20 + 25% of 200 =
        // 70.
        int left = start;
        if(isRangeBar){
            left = Math.round(start + percentValueToScreen(mLeftPercentValue));
        }
        int right = Math.round(start + percentValueToScreen(mRightPercentValue));
        rectF.left = left;
        rectF.right = right;
        if (mHighLight instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) mHighLight).getColor());
            canvas.drawRoundRect(rectF, mBarCornerRadius, mBarCornerRadius, paint);
        } else {
            mHighLight.setBounds(left, t, right, b);
            mHighLight.draw(canvas);
        }
    }

    private void drawThumbs(Canvas canvas, Paint paint, RectF rectF) {
        // These are the highlight edges set by drawBar, which are the thumb centres. Thumbs span
        // from the top of the view down to mThumbHeight, their right edge is clipped at the view
        // width, and mThumbWidth / 2 is integer division.
        final float left = rectF.left;
        final float right = rectF.right;
        final int tangent = (int) (left + mThumbWidth / 2);
        rectF.top = 0;
        rectF.bottom = mThumbHeight;
        if(isRangeBar){
            rectF.left = left - mThumbWidth * 1F / 2;
            rectF.right = Math.min(tangent, getWidth());
            // A ColorDrawable thumb is drawn as a filled oval; other drawables get rounded integer
            // bounds and draw themselves.
            if (mLeftThumb instanceof ColorDrawable) {
                paint.setColor(((ColorDrawable) mLeftThumb).getColor());
                canvas.drawOval(rectF, paint);
            } else {
                mLeftThumb.setBounds(Math.round(rectF.left), 0, Math.round(rectF.right), mThumbHeight);
                mLeftThumb.draw(canvas);
            }
        }

        rectF.left = right - mThumbWidth * 1F / 2;
        rectF.right = Math.min((int) (right + mThumbWidth / 2), getWidth());
        if (mRightThumb instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) mRightThumb).getColor());
            canvas.drawOval(rectF, paint);
        } else {
            mRightThumb.setBounds(Math.round(rectF.left), 0, Math.round(rectF.right), mThumbHeight);
            mRightThumb.draw(canvas);
        }
    }

    /**
     * 根据当前百分比转换为真实的值
     *
     * @param percent
     * @return
     */
    private int getSelectedValue(float percent) {
        // Snaps the percentage to the nearest multiple of the step before scaling. Example: range
        // 0..100 with step 10 gives a 10% step; 37% leaves remainder 7, which is more than 5, so
        // it rounds up to 40 and returns 40, while 33% rounds down to 30. Steps outside 1..max/2
        // are ignored, and any such value other than NO_STEP is logged.
        if (mSteps > 0 && mSteps <= max / 2) {
            float steps = (float) (100f * mSteps / getMaxRange());
            float d = percent % steps;
            return (int) percentToValue(d > steps / 2 ? percent + steps - d : percent - d);
        } else {
            if (mSteps != NO_STEP) {
                Log.e(TAG, "steps out of range " + mSteps);
            }
        }

        return percentToValue(percent);
    }

    private int percentToValue(float percent) {
        // Example: min 10, max 60 and 50% give round(0.5*50)+10 = 35.
        return Math.round(percent / 100f * getMaxRange()) + min;
    }

    private float percentValueToScreen(float percent) {
        // Offset from the track start, not from the view edge; callers add mBarPadding to get the
        // absolute x.
        return percent / 100f * (getWidth() - mBarPadding * 2);
    }

    private float screenToPercentValue(float x) {
        // A view no wider than both paddings has no track, so every x maps to 0 instead of
        // dividing by a zero or negative width.
        if (getWidth() <= mBarPadding * 2) {
            return 0;
        }
        float normalizeWidth = getWidth() - mBarPadding * 2;
        // Equals (x - padding) / trackWidth * 100, clamped to 0..100. Example: width 240, padding
        // 20 and x 120 give 100/200 = 50%.
        return Math.min(100F, Math.max(0F, (x / normalizeWidth * 100F) - (mBarPadding / normalizeWidth * 100F)));
    }

    private int getMaxRange() {
        return max - min;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Returning true only when a thumb is hit claims the gesture so later MOVE and UP
                // events arrive; a missed DOWN returns false and the view gets no further events
                // of that gesture.
                this.mPressedThumb = hitThumb(mLastX);
                if (mPressedThumb != null) {
                    setPressed(true);
                    onActionDown(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != null) {
                    // keep the parent from intercepting while a thumb is dragged
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onActionMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // let the parent intercept touch events again
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp(event);
                break;
        }

        return false;
    }

    private void onActionDown(MotionEvent event) {

    }

    private void onActionUp(MotionEvent event) {
        // The final UP position is applied only after a drag, and the listener is not called here,
        // so the last reported values are the ones from the last MOVE.
        setPressed(false);
        if (isDragging) {
            updateThumbPosition(event);
        }
        this.mPressedThumb = null;
        isDragging = false;
    }

    private void onActionMove(MotionEvent event) {
        // The stored percentages stay unsnapped; only the values passed to the listener are
        // snapped to steps.
        isDragging = true;
        updateThumbPosition(event);
        if (listener != null) {
            listener.onRangeChanged(this, getSelectedValue(mLeftPercentValue), getSelectedValue(mRightPercentValue));
        }
    }

    private void updateThumbPosition(MotionEvent event){
        // Moves only the grabbed thumb; with no grabbed thumb nothing changes.
        if (Thumb.LEFT.equals(this.mPressedThumb)) {
            setLeftPercentMinValue(screenToPercentValue(event.getX()));
        } else if (Thumb.RIGHT.equals(this.mPressedThumb)) {
            setRightPercentMaxValue(screenToPercentValue(event.getX()));
        }
    }

    /**
     * When both thumbs are under the finger, a press in the right half of the view takes the left
     * thumb and one in the left half takes the right. Stacked at 100% only the left thumb can
     * move, and stacked at 0% only the right can, so near either end this picks the thumb that can
     * pull them apart.
     */
    private Thumb hitThumb(float x) {
        boolean thumbLeft = inThumbArea(x, mLeftPercentValue);
        boolean thumbRight = inThumbArea(x, mRightPercentValue);
        Thumb thumb = null;

        if (thumbLeft && thumbRight) {
            float normalizeX = x / getWidth();
            if (normalizeX > 0.5) {
                thumb = Thumb.LEFT;
            } else {
                thumb = Thumb.RIGHT;
            }
        } else if (thumbLeft) {
            thumb = Thumb.LEFT;
        } else if (thumbRight) {
            thumb = Thumb.RIGHT;
        }

        // With bar touch enabled, a press off both thumbs grabs the nearer one, which then follows
        // the finger only once it moves.
        if(seekBarTouchEnabled && thumb == null){
            thumb = this.findClosestThumb(x);
        }

        // In single mode the left thumb is not drawn, so a left result grabs nothing.
        if(!isRangeBar && thumb == Thumb.LEFT){
            return null;
        }

        return thumb;
    }

    private Thumb findClosestThumb(float x) {
        // These are absolute thumb centres. A press outside both picks that side's thumb, and
        // between them equal distances go to the right thumb.
        float left = mBarPadding + percentValueToScreen(mLeftPercentValue);
        float right = mBarPadding + percentValueToScreen(mRightPercentValue);
        if (x >= right) {
            return Thumb.RIGHT;
        } else if (x <= left) {
            return Thumb.LEFT;
        }
        return Math.abs(left - x) < Math.abs(right - x) ? Thumb.LEFT : Thumb.RIGHT;
    }

    private boolean inThumbArea(float x, float percentValue) {
        // Because mBarPadding is half the thumb width, the span from the unpadded offset to offset
        // plus thumb width matches the thumb's drawn span, which is centred on padding plus
        // offset.
        float start = percentValueToScreen(percentValue);
        return x >= start && x <= start + mThumbWidth;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    /**
     * Called on registration and on every drag move, with values snapped by getSelectedValue; it
     * is not called on UP or by apply().
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeChanged(RangeSeekBar rangeSeekBar, int leftValue, int rightValue);
    }

    private enum Thumb {
        LEFT, RIGHT
    }
}
