/*
 * Draws a 4px white ring arc whose sweep is progress/max of a full turn, starting at twelve
 * o'clock; setProgress stores both values and asks for a redraw.
 */
package com.jd.lib.mediamaker.editer.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress (a download's). */
public class ProgressCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        // A max of zero or less falls back to 100, so onDraw never divides by zero.
        this.max = max <= 0 ? 100 : max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The oval is inset by the stroke width so the stroke, centred on its edge, is not cut off
        // by the view's bounds.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Multiplying by 360f first keeps the division in float, so progress 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, paint);
    }
}
