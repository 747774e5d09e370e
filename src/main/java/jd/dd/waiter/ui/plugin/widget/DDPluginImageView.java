/*
 * Image view that applies the CF colour filter while the focus reported by ColorFilterImageView is
 * on, and removes the filter when focus ends. Both changes are posted to the view's message queue
 * and are skipped while the view is disabled.
 */
package jd.dd.waiter.ui.plugin.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;

public class DDPluginImageView extends ColorFilterImageView {
    /**
     * SRC_ATOP draws the colour only over the image's opaque pixels, leaving transparent areas
     * untouched.
     */
    protected static final PorterDuffColorFilter CF = new PorterDuffColorFilter(0x1A666666, PorterDuff.Mode.SRC_ATOP);

    public DDPluginImageView(Context context) {
        super(context);
    }

    public DDPluginImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDPluginImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocus(boolean focus) {
        // A disabled view ignores focus changes and keeps whatever filter it has.
        if (isEnabled()) {
            if (focus) {
                // Posting defers the change until the current event has been handled, and the two
                // runnables run in the order they were posted.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setColorFilter(CF);
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setColorFilter((ColorFilter) null);
                    }
                });
            }
        }
    }
}
