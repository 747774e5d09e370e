/*
 * Wraps the platform ViewPager so that page swiping by touch can be switched on and off at
 * runtime. The `scrollEnabled` flag gates both touch interception and touch handling: while it is
 * false, swipes never page, and touches inside the pager are not passed back up to its parent.
 * Measurement failures are caught and printed instead of being thrown.
 */
package com.jd.lib.mediamaker.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述 ：重写ViewPager可控制是否能够进行滚动
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so a new pager ignores swipes until `setScroll(true)` is called.
     */
    public boolean scrollEnabled = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Only passes the event on; all the gating happens in the two methods below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // Not intercepting leaves the gesture with the child pages, so their own clicks and
        // scrolls keep working while paging is off.
        return false;
    }

    /**
     * try catch防止测量时偶发异常
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        // Returning true consumes the event, so the pager does not page and the touch does not
        // reach the parent view.
        return true;
    }

    /**
     * 设置是否交由自己处理已（或交给子类处理）滚动处理
     */
    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }
}
