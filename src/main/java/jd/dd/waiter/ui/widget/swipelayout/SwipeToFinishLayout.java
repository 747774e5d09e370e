/*
 * Intercepts a rightward drag begun in the leftmost tenth of the width once it passes the touch
 * slop and is more horizontal than vertical. From then on this layout gets the rest of the
 * gesture, and on lift it calls the listener if the finger moved right by more than a third of the
 * width. Gestures that do not qualify go to the children as usual.
 */
package jd.dd.waiter.ui.widget.swipelayout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content: a swipe to the right that starts at the left edge and crosses a third
 * of the width tells the listener (the screen closes).
 */
public class SwipeToFinishLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onSwipe();
    }

    private OnSwipeListener mListener;
    private boolean mEnable = true;
    private float mDownX;
    private float mDownY;
    private boolean mTracking;
    private final int mTouchSlop;

    public SwipeToFinishLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public void setSwipeEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Only a down in the leftmost tenth starts tracking; with width 1080 that means x
                // below 108.
                mTracking = mDownX < getWidth() / 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Returning true takes the gesture from the children, so the later moves and the
                // up come to onTouchEvent. Example with slop 24: 40 px right and 10 px down
                // intercepts, but 40 px right and 50 px down does not.
                if (mTracking && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when no child took the down; while tracking, returning true keeps the
        // gesture here.
        if (!mEnable || !mTracking) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mTracking = false;
            // Example: width 1080 needs more than 360 px of rightward travel from the down point.
            // mTracking is cleared first, so the gesture counts once.
            if (ev.getX() - mDownX > getWidth() / 3f && mListener != null) mListener.onSwipe();
        }
        return true;
    }
}
