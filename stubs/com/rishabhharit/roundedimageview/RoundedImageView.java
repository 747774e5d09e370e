// Stand-in for com.rishabhharit.roundedimageview.RoundedImageView (not served by a registry): an
// ImageView whose corners are clipped to the radius set with setCornerRadius.
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private int cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    /** Corner radius in px; 0 leaves square corners. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
