/*
 * Wraps another drawable, reports the wrapped drawable's intrinsic width and height as its own,
 * and draws it with the canvas moved vertically by half the wrapped height minus half the canvas
 * height.
 */
package com.ralrarix.smart.base.widget.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalCenterDrawable extends android.graphics.drawable.Drawable {

    private final Drawable wrapped;

    public VerticalCenterDrawable(@NonNull Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Example: a canvas 100 px tall and a wrapped intrinsic height of 20 give a translation of
        // -50 + 10 = -40, so the wrapped drawable is drawn 40 px higher than its own bounds place
        // it.
        int canvasY = canvas.getHeight() / 2;
        int drawableYCenterOffset = wrapped.getIntrinsicHeight() / 2;
        // save and restore keep the translation from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        canvas.translate(0, -canvasY + drawableYCenterOffset);
        wrapped.draw(canvas);
        canvas.restore();

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
