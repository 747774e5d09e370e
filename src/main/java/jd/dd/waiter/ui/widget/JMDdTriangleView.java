/*
 * Draws a filled triangle pointing up across the view's full measured width and height. The paint
 * and path are created the first time onMeasure sees a nonzero size, and the path is rebuilt on
 * every later measure. dispatchDraw paints it only once a path exists.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 三角形
 * <p>
 */

public class JMDdTriangleView extends View {
    /**
     * -1 as an ARGB int sets every bit, which gives opaque white.
     */
    private static final int COLOR_DEFAULT = -1;

    private Paint mPen;
    private Path mPath;

    public JMDdTriangleView(Context context) {
        this(context, null);
    }

    public JMDdTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JMDdTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED spec can report size 0, and in that case no path is built and nothing is
        // drawn.
        if (viewWidth > 0 && viewHeight > 0) {
            if (mPen == null) {
                mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPen.setColor(COLOR_DEFAULT);
                mPath = new Path();
            }

            mPath.reset();
            mPath.moveTo(0, viewHeight);
            // Integer division puts the apex at the left-hand middle pixel; for example, a width
            // of 25 gives an apex at x = 12.
            mPath.lineTo(viewWidth / 2, 0);
            mPath.lineTo(viewWidth, viewHeight);
            mPath.close();
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (mPath != null) {
            // Drawn after any children, using the default fill style of a fresh Paint.
            canvas.drawPath(mPath, mPen);
        }
    }

}
