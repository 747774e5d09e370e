/*
 * Draws a list of strings spread evenly down the view's padded height and maps the y position of a
 * touch to one of them. Every touch event other than up or cancel updates the chosen index, and
 * only when that index changes does it redraw and tell the callback. Up or cancel clears the
 * highlight without a callback. With no letters, touches fall back to the default View handling.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters (e.g. the initials of a member list). Touching or dragging over
 * it tells the callback the letter under the finger; the list then jumps to that section.
 */
public class JDSlideBar extends View {

    public interface ISlideBarTouchChangeLisener {
        void onSlideBarSelected(String letter);
    }

    private final List<String> letters = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float letterHeight;
    private ISlideBarTouchChangeLisener callback;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int chosen = -1;

    public JDSlideBar(Context context) {
        this(context, null);
    }

    public JDSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallback(ISlideBarTouchChangeLisener callback) {
        this.callback = callback;
    }

    /** The letters to show, top to bottom. */
    public void setData(List<String> data) {
        letters.clear();
        if (data != null) {
            letters.addAll(data);
        }
        invalidate();
    }

    /** The letters to show, with the bar's height set to fit them. */
    public void setDataAndAutoHeight(List<String> data) {
        setData(data);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Sizes the bar at 18dp per letter plus padding; for example 26 letters give 468dp.
            // onDraw instead divides whatever height the view really gets, so rows stretch or
            // shrink if the layout overrides this.
            params.height = (int) (letterHeight * letters.size()) + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#E4393C") : Color.parseColor("#666666"));
            // Centres the text in its cell: ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline down from the cell's middle.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        // For example, 10 letters in 200 px of padded height give 20 px cells, and y = 45 with no
        // top padding is index 2; a touch above or below the bar gives an index outside the list,
        // which the next line clamps to the first or last letter.
        int index = cell <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (index != chosen) {
            chosen = index;
            if (callback != null) {
                callback.onSlideBarSelected(letters.get(index));
            }
            invalidate();
        }
        return true;
    }
}
