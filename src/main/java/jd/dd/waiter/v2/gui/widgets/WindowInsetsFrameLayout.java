/*
 * A FrameLayout that hands window insets to every child, instead of letting the first child that
 * consumes them stop the rest. It also asks for a new insets pass whenever a child is added.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 * 将未消费的WindowInsets分发给所有子View的FrameLayout
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        super(context);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets newInsets = super.dispatchApplyWindowInsets(insets);
        // The check is on the incoming insets. If they are still unconsumed, each child gets the
        // same original insets again, and the returned value is the last child's result.
        if (!insets.isConsumed()) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                newInsets = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return newInsets;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Each new child asks for insets, so a child added after layout still receives them.
        ViewCompat.requestApplyInsets(child);
    }
}
