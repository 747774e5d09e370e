/*
 * TextView that can draw a filled circle over its content, placed by horizontal and vertical
 * gravity attributes. init reads the gravities, enabled flag, color, radius and offsets from the
 * layout once. setRedDotAvailable toggles the dot and requests a redraw. dispatchDraw draws the
 * text first and the dot after it, so the dot sits on top. Edge placements make room for any
 * compound drawable on the side the dot is pushed toward.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import dd.ddui.R;

public class RedDotTextView extends TextView {
    private Paint mDotPen;
    private int mFillColor;
    private int mFillRadius;
    private int mOffsetX;
    private int mOffsetY;
    // 控制显示的x y
    private int redDotGravityHorizontal
            = Gravity.LEFT;

    private int redDotGravityVertical
            = Gravity.CENTER;
    // 是否显示红点
    private boolean isRedDotAvailable = false;

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RedDotTextView(Context context) {
        this(context, null);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedDotTextView);
        redDotGravityHorizontal = ta.getInt(R.styleable.RedDotTextView_rd_gravityHorizontal, Gravity.LEFT);
        redDotGravityVertical = ta.getInt(R.styleable.RedDotTextView_rd_gravityVertical, Gravity.CENTER);
        isRedDotAvailable = ta.getBoolean(R.styleable.RedDotTextView_rd_enable, false);
        mFillColor = ta.getColor(R.styleable.RedDotTextView_rd_fillColor, 0xffff0000);
        // The fallback 10 is raw pixels, not dp, because getDimensionPixelSize returns the default
        // value unchanged.
        mFillRadius = ta.getDimensionPixelSize(R.styleable.RedDotTextView_rd_fillRadius, 10);
        mOffsetX = ta.getDimensionPixelSize(R.styleable.RedDotTextView_rd_offsetHorizontal, 0);
        mOffsetY = ta.getDimensionPixelSize(R.styleable.RedDotTextView_rd_offsetVertical, 0);
        ta.recycle();
    }

    public void setRedDotAvailable(boolean available) {
        // No redraw is requested when the value does not change.
        if (isRedDotAvailable == available)
            return;
        isRedDotAvailable = available;
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isRedDotAvailable) return;
        // Gravity values that match no case below leave that coordinate at 0.
        int xStart = 0;
        int yStart = 0;
        // compound drawables are ordered left, top, right, bottom; start/end act as top/bottom vertically
        switch (redDotGravityVertical) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                yStart = getHeight() / 2;
                break;
            case Gravity.TOP:
            case Gravity.START:
                // The center sits one diameter below the top, past a top drawable and its padding,
                // then moves down by the offset. Example: radius 10, no top drawable and offset 0
                // give y 20, so the circle spans 10 to 30.
                yStart = (mFillRadius << 1) + (getCompoundDrawables()[1] != null
                        ? getCompoundDrawables()[1].getIntrinsicHeight() + getCompoundDrawablePadding() : 0) + mOffsetY;
                break;
            case Gravity.BOTTOM:
            case Gravity.END:
                // Mirrors the top case, measured up from the bottom edge; here the offset moves
                // the dot upward.
                yStart = getHeight() - (mFillRadius << 1) - (getCompoundDrawables()[3] != null
                        ? getCompoundDrawables()[3].getIntrinsicHeight() + getCompoundDrawablePadding() : 0) - mOffsetY;
                break;
        }

        switch (redDotGravityHorizontal) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                xStart = getWidth() / 2;
                break;
            case Gravity.LEFT:
            case Gravity.START:
                // Same rule horizontally: one diameter in from the left, past a left drawable and
                // its padding, then the offset.
                xStart = (mFillRadius << 1) + (getCompoundDrawables()[0] != null
                        ? getCompoundDrawables()[0].getIntrinsicWidth() + getCompoundDrawablePadding() : 0) + mOffsetX;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                xStart = getWidth() - (mFillRadius << 1) - (getCompoundDrawables()[2] != null
                        ? getCompoundDrawables()[2].getIntrinsicWidth() + getCompoundDrawablePadding() : 0) - mOffsetX;
                break;
        }
        // The paint is built once on the first draw, so the color read in init holds for the
        // view's lifetime.
        if (mDotPen == null) {
            mDotPen = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDotPen.setColor(mFillColor);
        }
        canvas.drawCircle(xStart, yStart, mFillRadius, mDotPen);
    }
}
