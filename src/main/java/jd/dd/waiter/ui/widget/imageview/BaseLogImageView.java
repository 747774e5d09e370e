/*
 * Routes clicks through itself: setOnClickListener stores the caller's listener in mProxy and
 * registers this view, whose onClick forwards to mProxy.
 */
package jd.dd.waiter.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that receives its own clicks and forwards them to the listener set by callers.
 */
public class BaseLogImageView extends ImageView implements View.OnClickListener {

    /**
     * Stays null until setOnClickListener is called; while null, clicks are swallowed.
     */
    private View.OnClickListener mProxy;

    public BaseLogImageView(Context context) {
        this(context, null);
    }

    public BaseLogImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLogImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mProxy = l;
        // A non-null listener is always registered, so the view stays clickable even when l is
        // null.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mProxy != null) {
            mProxy.onClick(v);
        }
    }

}
