package jd.dd.waiter.ui.chat.widget;

/**
 * A layout that reports its size changes to a listener.
 */
public interface ISizeChangeAwareView {

    void setSizeChangedListener(ISizeChangeListener listener);
}
