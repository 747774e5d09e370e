/*
 * Stand-in for the workstation UI library's switch (com.jd.jmworkstation.view.SwitchView), written
 * from the chat settings screens that use it: an on/off switch; a tap asks the listener to turn it
 * on or off (the listener decides and calls setOpened).
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth(96);
        setMinimumHeight(48);
        apply();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    setOpened(!mOpened);
                } else if (mOpened) {
                    mListener.toggleToOff(SwitchView.this);
                } else {
                    mListener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        apply();
    }

    private void apply() {
        setBackgroundColor(mOpened ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xE0, 0xE0, 0xE0));
    }
}
