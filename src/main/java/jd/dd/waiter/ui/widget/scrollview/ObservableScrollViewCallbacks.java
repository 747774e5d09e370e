/*
 * Listener of an ObservableScrollView: scroll offsets with gesture flags, finger down, and the
 * direction on lift.
 */
package jd.dd.waiter.ui.widget.scrollview;

/**
 * Scroll events of an ObservableScrollView.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
