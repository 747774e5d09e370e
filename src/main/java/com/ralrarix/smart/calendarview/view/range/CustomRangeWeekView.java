/*
 * Draws one week row of a range-selecting calendar. Each selected day gets a filled circle. Bars
 * join it to selected neighbours, so a run of selected days reads as one pill. Days with a scheme
 * get an outlined ring, and each day number is drawn with a paint picked from its selection,
 * scheme, today, month and range state. onPreviewHook sets mRadius and the scheme paint's stroke
 * style, and both draw methods read them; mRadius stays 0 until that hook has run.
 */
package com.ralrarix.smart.calendarview.view.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralrarix.smart.calendarview.view.calendar.CalendarDate;
import com.ralrarix.smart.calendarview.view.calendar.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {
    private int mRadius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply, so the radius is two fifths of the smaller
        // cell side, rounded down at the first step. For example, a min of 100 gives 100/5*2 = 40,
        // a circle 80 wide, while a min of 12 gives 12/5*2 = 4, not 4.8.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {

        int cx = x + mItemWidth / 2;
        // Only x shifts from cell to cell, so every cell in the row shares this vertical centre of
        // half the item height.
        int cy = mItemHeight / 2;
        // The bars are 2*mRadius tall, the same as the circle, so bars and circles merge into one
        // seamless band.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // A day with selected days on both sides gets a bar across the full cell width and
                // no circle, so the band passes straight through.
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                // This is the last day of a run: the bar covers the left half and the circle
                // rounds off the right end.
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            // This is the first day of a run, or a lone day: a bar to the right edge only if the
            // next day is selected, and always a circle.
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarDate calendar, int x, boolean isSchemeMatch) {

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // This draws a ring, not a disc, because onPreviewHook switched mSchemePaint to STROKE.
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme, boolean isSelected) {
        float textBaseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        boolean isInRange = isInRange(calendar);
        // A day counts as enabled when onCalendarIntercept returns false for it.
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selection wins over everything else, so a selected day always uses mSelectTextPaint,
        // even when it has a scheme or is today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            // Today's paint wins next. Otherwise the scheme paint is used only if the day is in
            // the current month, in range and enabled; failing any one of these drops it to
            // mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            // This follows the same rule as the scheme branch, but the passing case uses
            // mCurMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
