package jd.dd.waiter.ui.widget.scrollview;

/**
 * Direction of the last scroll of an ObservableScrollView when the finger is lifted.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
