/*
 * Draws a filled triangle with its apex at the top centre and its base along the bottom edge of
 * the view. onMeasure rebuilds the path whenever both measured sizes are positive, creating the
 * paint and path the first time, and dispatchDraw paints it.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 填满控件区域、顶点朝上的三角形
 */
public class JMTriangleView extends View {

    private Paint mPen;
    private Path mPath;
    private static final int COLOR_DEFAULT = 0xB4000000;

    public JMTriangleView(Context context) {
        this(context, null);
    }

    public JMTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JMTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the measure specs: 100 by 50 gives corners (0,50), (50,0) and (100,50),
        // and an odd width of 101 puts the apex at 50 through integer division.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width > 0 && height > 0) {
            if (mPen == null) {
                mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPen.setColor(COLOR_DEFAULT);
                mPath = new Path();
            }
            mPath.reset();
            mPath.moveTo(0, height);
            mPath.lineTo(width / 2, 0);
            mPath.lineTo(width, height);
            mPath.close();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The path stays null until a measure pass with positive width and height, so nothing is
        // drawn before then.
        if (mPath != null) {
            canvas.drawPath(mPath, mPen);
        }
    }
}
