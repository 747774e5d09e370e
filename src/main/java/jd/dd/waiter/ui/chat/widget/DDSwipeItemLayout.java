package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row whose first child is the content and whose other children are a menu on its right:
 * a swipe to the left (when scrolling is enabled) shows the menu, a swipe to the right hides it.
 */
public class DDSwipeItemLayout extends LinearLayout {
    private boolean mScrollEnable = true;
    private boolean mOpen;
    private float mDownX;

    public DDSwipeItemLayout(Context context) {
        super(context);
    }

    public DDSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
        if (!enable) close();
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open() {
        if (!mScrollEnable) return;
        scrollTo(menuWidth(), 0);
        mOpen = true;
    }

    public void close() {
        scrollTo(0, 0);
        mOpen = false;
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE) w += v.getWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        if (mScrollEnable && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (dx < -getWidth() / 6f) {
                open();
                return true;
            }
            if (dx > getWidth() / 6f && mOpen) {
                close();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
