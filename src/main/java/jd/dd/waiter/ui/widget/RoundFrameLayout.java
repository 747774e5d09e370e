/*
 * Frame layout whose content appears with rounded corners. onSizeChanged builds a
 * rounded-rectangle path from the view size, and dispatchDraw uses it in one of two modes chosen
 * by the type attribute. The default mode draws the children and then paints white over everything
 * outside the rounded rectangle. The transparent mode clips the children to the rectangle, so the
 * corners show whatever lies behind the view.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import dd.ddui.R;

public class RoundFrameLayout extends FrameLayout {

    private static final int TYPE_DEFAULT = 0;

    private static final int TYPE_TRANSPARENT = 1;

    private static final int BODER_RADIUS_DEFAULT = 10;

    private Path mShapePath;

    private Paint mPaint;

    private int mBorderRadius;

    private int type;

    /**
     * <p>Constructor for RoundFrameLayout.</p>
     *
     * @param context a {@link android.content.Context} object.
     * @param attrs a {@link android.util.AttributeSet} object.
     */
    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundFrameLayout);
        // Falls back to 10 dp converted to pixels when the attribute is absent.
        mBorderRadius = typedArray.getDimensionPixelSize(
                R.styleable.RoundFrameLayout_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
        type = typedArray.getInt(
                R.styleable.RoundFrameLayout_roundImageViewType, 0);
        typedArray.recycle();
        init();
    }

    /**
     * <p>Constructor for RoundFrameLayout.</p>
     *
     * @param context a {@link android.content.Context} object.
     */
    public RoundFrameLayout(Context context) {
        super(context);
        // Reads no attributes, so type stays 0 (default mode) and init supplies the radius.
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        // Reached with 0 from the one-argument constructor or from an explicit 0 attribute; the 20
        // is in pixels.
        if (mBorderRadius == 0) {
            mBorderRadius = 20;
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onSizeChanged(int w, int h, int oldwidth, int oldheight) {
        super.onSizeChanged(w, h, oldwidth, oldheight);
        // The path stays null until the first size change, and both draw methods skip it while it
        // is null.
        if (w != oldwidth || h != oldheight) {
            createShapePath(w, h);
        }
    }

    private void createShapePath(int w, int h) {
        mShapePath = new Path();
        RectF rectF = new RectF(0, 0, w, h);
        mShapePath.addRoundRect(rectF, mBorderRadius, mBorderRadius,
                Path.Direction.CW);
        if (type == TYPE_DEFAULT) {
            // Fills everything outside the rounded rectangle, which within the view bounds is just
            // the four corners.
            mShapePath.setFillType(Path.FillType.INVERSE_WINDING);
        } else {
            mShapePath.setFillType(Path.FillType.WINDING);
        }
    }

    private void dispatchDrawAsDefault(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShapePath != null) {
            canvas.drawPath(mShapePath, mPaint);
        }
    }

    private void dispatchDrawAsTransparent(Canvas canvas) {
        // save and restoreToCount keep the clip limited to this view's children.
        int layerId = canvas.save();
        if (mShapePath != null) {
            canvas.clipPath(mShapePath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(layerId);
    }

    /** {@inheritDoc} */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Any other type value draws neither the children nor the mask.
        if (type == TYPE_DEFAULT) {
            dispatchDrawAsDefault(canvas);
        } else if (type == TYPE_TRANSPARENT) {
            dispatchDrawAsTransparent(canvas);
        }
    }
}
