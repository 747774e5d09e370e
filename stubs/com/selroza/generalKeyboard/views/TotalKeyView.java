// Stand-in for the security keyboard library's views (com.selroza.generalKeyboard), which no
// registry serves: a key of the full keyboard, shown as a plain text view.
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TotalKeyView extends TextView {

    public TotalKeyView(Context context) {
        super(context);
    }

    public TotalKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
