// Stand-in for the security keyboard library's views (com.selroza.generalKeyboard), which no
// registry serves: a digit key of the number keyboard, shown as a plain text view.
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumberKeyView extends TextView {

    public NumberKeyView(Context context) {
        super(context);
    }

    public NumberKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
