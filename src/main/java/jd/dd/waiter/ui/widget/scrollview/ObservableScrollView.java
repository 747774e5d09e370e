/*
 * Extends ScrollView so registered callbacks hear each scroll offset, each finger down, and each
 * lift or cancel. onTouchEvent sets the first-scroll and dragging flags that onScrollChanged
 * passes along. onScrollChanged records the direction of the latest change, which is reported on
 * lift.
 */
package jd.dd.waiter.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that tells its callbacks of each scroll, of the finger going down, and of the
 * direction scrolled when the finger is lifted.
 */
public class ObservableScrollView extends ScrollView {
    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    /**
     * True from a finger down until the first scroll change after it has been reported.
     */
    private boolean mFirstScroll;
    private boolean mDragging;
    /**
     * Scroll Y at the last change, compared with the new one to get the direction.
     */
    private int mPrevScrollY;
    private ScrollState mScrollState = ScrollState.STOP;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        // A callback already in the list (by equals) is not added twice, so it hears each event
        // once.
        if (!mCallbacks.contains(callbacks)) mCallbacks.add(callbacks);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: 100 to 140 gives UP (the offset grew), 140 to 90 gives DOWN, and equal values
        // give STOP.
        mScrollState = t > mPrevScrollY ? ScrollState.UP : t < mPrevScrollY ? ScrollState.DOWN : ScrollState.STOP;
        mPrevScrollY = t;
        for (ObservableScrollViewCallbacks c : mCallbacks) c.onScrollChanged(t, mFirstScroll, mDragging);
        // Cleared only after all callbacks have seen it, so only the first change of a gesture
        // reports true.
        mFirstScroll = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFirstScroll = mDragging = true;
                for (ObservableScrollViewCallbacks c : mCallbacks) c.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // mScrollState is not reset on down, so a gesture that never scrolls reports the
                // direction left by the one before.
                for (ObservableScrollViewCallbacks c : mCallbacks) c.onUpOrCancelMotionEvent(mScrollState);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
