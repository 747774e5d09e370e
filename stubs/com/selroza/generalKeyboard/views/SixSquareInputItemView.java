// Stand-in for the security keyboard library's views (com.selroza.generalKeyboard), which no
// registry serves: one box of the six-box code input, shown as a plain text view.
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SixSquareInputItemView extends TextView {

    public SixSquareInputItemView(Context context) {
        super(context);
    }

    public SixSquareInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
