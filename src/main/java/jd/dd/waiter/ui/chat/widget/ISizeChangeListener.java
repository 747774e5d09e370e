package jd.dd.waiter.ui.chat.widget;

import android.view.ViewGroup;

/**
 * Told when a size-aware layout (e.g. the chat root, squeezed by the keyboard) changes size.
 */
public interface ISizeChangeListener {

    void onSizeChanged(ViewGroup viewGroup, int w, int h, int oldw, int oldh);
}
