package com.ralrarix.smart.base.widget.view.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The app's own (non-system) number keyboard view, driven by NumberKeyboardController:
 * <com.ralrarix.smart.base.widget.view.keyboard.MyKeyBoardView android:id="@+id/mk_keyboard" .../>
 */
public class MyKeyBoardView extends KeyboardView {

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
