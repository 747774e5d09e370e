// Stand-in for the security keyboard library's views (com.selroza.generalKeyboard), which no
// registry serves: one underlined cell of the six-cell code input, shown as a plain text view.
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SixUnderlineInputItemView extends TextView {

    public SixUnderlineInputItemView(Context context) {
        super(context);
    }

    public SixUnderlineInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
