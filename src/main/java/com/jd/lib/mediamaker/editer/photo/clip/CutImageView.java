/*
 * Keeps the picture, the cut type, an optional custom rate and a rotation in degrees within 0 to
 * 359. turnedSize and frameFor work out the frame in pixels of the turned picture; setCutType and
 * rotate test a candidate frame against the minimum before they commit, while onDraw, isCropped
 * and getClippedImage read the committed one, so the frame on screen and the returned bitmap share
 * one computation.
 */
package com.jd.lib.mediamaker.editer.photo.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.mediamaker.pub.Size;

/**
 * Shows a picture with a crop frame. The frame is the largest centred rectangle of the chosen
 * aspect (the custom rate if one is set; the whole picture for FREE) in the picture turned by the
 * current rotation. A frame or turn that would give a crop smaller than the minimum size is
 * refused (result 2; 1 = done). getClippedImage() returns the framed part.
 */
public class CutImageView extends View {
    public static final int RESULT_OK = 1;
    public static final int RESULT_LIMIT = 2;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    /**
     * The type setCutTypeInit gave; reset returns to it.
     */
    private CutImageType initType = CutImageType.FREE;
    private CutImageType cutType = CutImageType.FREE;
    private boolean rectDrag = true;
    private Size minSize;
    /**
     * When above 0 it overrides the cut type's rate in frameFor, so changing the type then no
     * longer changes the frame.
     */
    private float customRate;
    private int rotation;

    public CutImageView(Context context) {
        this(context, null);
    }

    public CutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    /**
     * Sets both the starting and the current type, with no minimum-size check; null means FREE.
     */
    public void setCutTypeInit(CutImageType type) {
        initType = type == null ? CutImageType.FREE : type;
        cutType = initType;
    }

    public void setImageCutRectDrag(boolean drag) {
        rectDrag = drag;
    }

    public boolean isImageCutRectDrag() {
        return rectDrag;
    }

    public void setMinImageSize(Size size) {
        minSize = size;
    }

    public void setCustomImageRate(float rate) {
        customRate = rate;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public CutImageType getCutType() {
        return cutType;
    }

    public int getImageRotation() {
        return rotation;
    }

    /** Sets the frame's aspect: 1 when set, 2 when the crop would be under the minimum size. */
    public int setCutType(CutImageType type) {
        // Null changes nothing and returns 0, which is neither result constant.
        if (type == null) {
            return 0;
        }
        // Without a bitmap there is nothing to measure, so any type is taken.
        if (bitmap != null && !fitsMinimum(frameFor(type, rotation))) {
            return RESULT_LIMIT;
        }
        cutType = type;
        invalidate();
        return RESULT_OK;
    }

    /** Turns the picture by degrees (clockwise): 1 when turned, 2 when the crop would be too small. */
    public int rotate(int degrees) {
        // Keeps the angle within 0 to 359 even for negative turns: 0 plus -90 gives -90 % 360 =
        // -90, then 270; 270 plus 90 gives 0.
        int next = ((rotation + degrees) % 360 + 360) % 360;
        if (bitmap != null && !fitsMinimum(frameFor(cutType, next))) {
            return RESULT_LIMIT;
        }
        rotation = next;
        invalidate();
        return RESULT_OK;
    }

    public void reset() {
        // Goes back to no turn and the starting type without a minimum check.
        rotation = 0;
        cutType = initType;
        invalidate();
    }

    public boolean canClip() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** Whether the result differs from the picture as it came (turned or framed smaller). */
    public boolean isCropped() {
        if (bitmap == null) {
            return false;
        }
        Rect frame = frameFor(cutType, rotation);
        Size turned = turnedSize(rotation);
        return rotation != 0 || frame.width() != turned.width || frame.height() != turned.height;
    }

    public Bitmap getClippedImage() {
        if (!canClip()) {
            return null;
        }
        Bitmap turned = bitmap;
        // The picture is turned first because frameFor gives the frame in the turned picture's
        // coordinates; at 90 or 270 the turned bitmap has width and height swapped.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        Rect frame = frameFor(cutType, rotation);
        return Bitmap.createBitmap(turned, frame.left, frame.top, frame.width(), frame.height());
    }

    private Size turnedSize(int degrees) {
        // Only 90 and 270 swap width and height; 0 and 180 keep the picture's own.
        boolean swap = degrees == 90 || degrees == 270;
        return new Size(swap ? bitmap.getHeight() : bitmap.getWidth(), swap ? bitmap.getWidth() : bitmap.getHeight());
    }

    private Rect frameFor(CutImageType type, int degrees) {
        Size size = turnedSize(degrees);
        float rate = customRate > 0 ? customRate : type.rate();
        int w = size.width;
        int h = size.height;
        // Shrinks whichever side is too long for the rate, never below 1 pixel, then centres: a
        // 400x300 picture at 1:1 has 400/300 > 1, so w = 300 and the frame is (50,0)-(350,300);
        // turned 90 degrees (300x400) at 4:3, h = round(300/1.333) = 225 and top = 175/2 = 87.
        if (rate > 0) {
            if ((float) w / h > rate) {
                w = Math.max(1, Math.round(h * rate));
            } else {
                h = Math.max(1, Math.round(w / rate));
            }
        }
        int left = (size.width - w) / 2;
        int top = (size.height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private boolean fitsMinimum(Rect frame) {
        // The minimum is in picture pixels, not screen pixels; with no minimum every frame fits.
        return minSize == null || (frame.width() >= minSize.width && frame.height() >= minSize.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there is a usable bitmap and the view has been laid out.
        if (!canClip() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Size size = turnedSize(rotation);
        // Fits the turned picture inside the view, keeping its aspect, and centres it with dx and
        // dy.
        float scale = Math.min((float) getWidth() / size.width, (float) getHeight() / size.height);
        float dx = (getWidth() - size.width * scale) / 2f;
        float dy = (getHeight() - size.height * scale) / 2f;
        Matrix matrix = new Matrix();
        // Turns around the picture's centre, then shifts the turned box to start at 0,0: a 400x300
        // picture at 90 degrees spans x 50..350, y -50..350 after the turn, and the shift by (-50,
        // 50) moves it to 0..300, 0..400.
        matrix.postRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postTranslate((size.width - bitmap.getWidth()) / 2f, (size.height - bitmap.getHeight()) / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        Rect frame = frameFor(cutType, rotation);
        // Maps the frame from picture pixels to view pixels with the same scale and offset.
        RectF shown = new RectF(dx + frame.left * scale, dy + frame.top * scale,
                dx + frame.right * scale, dy + frame.bottom * scale);
        // Four bands shade everything outside the frame without covering it, then the frame's
        // outline is drawn on top.
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }
}
