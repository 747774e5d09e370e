// Stand-in for the security keyboard library's views (com.selroza.generalKeyboard), which no
// registry serves: the password input, shown as a plain edit text.
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FlexibleEditText extends EditText {

    public FlexibleEditText(Context context) {
        super(context);
    }

    public FlexibleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
