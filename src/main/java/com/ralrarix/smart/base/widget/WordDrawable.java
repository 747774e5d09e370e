/*
 * Draws a rounded rectangle in the colour read from XML and centres the white word on it. inflate
 * reads android:text, android:color and the screen density and sets the text size. The intrinsic
 * size follows from the measured word, while draw fills whatever bounds it is given. setAlpha
 * scales both the fill and the word.
 */
package com.ralrarix.smart.base.widget;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Placeholder art for a button's icon: a solid rounded shape in android:color with the button's
 * word (android:text) on it, so that the button shows what a tap on it does. Used from drawable
 * XML as {@code <com.ralrarix.smart.base.widget.WordDrawable android:text="..." android:color="..."/>}.
 */
public class WordDrawable extends android.graphics.drawable.Drawable {
    /**
     * Shared by the fill and the word; draw sets colour and alpha afresh for each.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mShape = new RectF();
    /**
     * Stays empty when android:text is missing, so measuring and drawing never get null.
     */
    private String mWord = "";
    private int mColor = Color.GRAY;
    private int mAlpha = 255;
    /**
     * Stays 1 until inflate runs; every size below is multiplied by it.
     */
    private float mDensity = 1f;

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                        Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        // sorted by attribute id, as obtainAttributes needs
        TypedArray a = r.obtainAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.color});
        CharSequence word = a.getText(0);
        mWord = word == null ? "" : word.toString();
        mColor = a.getColor(1, mColor);
        a.recycle();
        mDensity = r.getDisplayMetrics().density;
        // 12 units scaled by density, e.g. 36 px at density 3.
        mPaint.setTextSize(12 * mDensity);
    }

    /** the word that the art shows */
    public String getWord() {
        return mWord;
    }

    @Override
    public int getIntrinsicWidth() {
        // Word width plus 8 units of padding, e.g. a 60 px word at density 2 gives 76.
        return Math.round(mPaint.measureText(mWord) + 8 * mDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(20 * mDensity);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        mShape.set(bounds);
        mPaint.setColor(mColor);
        // The colour's own alpha is scaled by mAlpha, e.g. colour alpha 128 with mAlpha 128 gives
        // 128 * 128 / 255 = 64.
        mPaint.setAlpha(Color.alpha(mColor) * mAlpha / 255);
        canvas.drawRoundRect(mShape, 4 * mDensity, 4 * mDensity, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(mAlpha);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline:
        // ascent -28 and descent 8 put it 10 px below the centre.
        canvas.drawText(mWord, bounds.exactCenterX(), bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
