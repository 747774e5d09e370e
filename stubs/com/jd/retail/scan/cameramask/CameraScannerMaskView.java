/*
 * Stand-in for the retail scan library's CameraScannerMaskView (outside code, not served): the
 * dimmed mask over the camera preview with the scan frame in its middle and a tip above it.
 */
package com.jd.retail.scan.cameramask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraScannerMaskView extends View {
    private final Paint mask = new Paint();
    private final Paint frame = new Paint();
    private final Paint tip = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private boolean running;

    public CameraScannerMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x99000000);
        frame.setColor(0xFF2DB34A);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
        tip.setColor(0xFFFFFFFF);
        tip.setTextAlign(Paint.Align.CENTER);
        tip.setTextSize(36f);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void resume() {
        running = true;
        invalidate();
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        canvas.drawRect(0, 0, w, top, mask);
        canvas.drawRect(0, top + side, w, h, mask);
        canvas.drawRect(0, top, left, top + side, mask);
        canvas.drawRect(left + side, top, w, top + side, mask);
        if (running) {
            canvas.drawRect(left, top, left + side, top + side, frame);
        }
        if (text != null) {
            canvas.drawText(text, w / 2f, top - 24f, tip);
        }
    }
}
