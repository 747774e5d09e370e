/*
 * Edit text that lets a caller take over the delete key. Its input connection is wrapped so that a
 * delete key press, or a keyboard's one-character backward delete, is routed to a registered
 * OnDeleteClickListener instead of changing the text. With no listener set, both paths fall
 * through to the normal input connection behaviour.
 */
package com.ralrarix.smart.billcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自定义EditText，增加接受删除按键的回调接口
 *
 */
public class XEditText extends AppCompatEditText {

    private OnDeleteClickListener delKeyEventListener;

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public XEditText(Context context) {
        super(context);

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The editor's own connection is wrapped, so every call not overridden below reaches it
        // unchanged.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            // Only the key-down delete is intercepted, and only when a listener is set. Returning
            // true consumes it, so the text is not edited by that press. The matching key-up still
            // passes through to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null) {
                    delKeyEventListener.onDeleteClick();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        /**
         * 单个字符的删除转为删除按键事件处理
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A delete of one character before the cursor and none after is the usual backspace
            // from a soft keyboard. It is rewritten as a DEL down then up so it reaches the same
            // check in sendKeyEvent. Because of the &&, the up event is sent only if the down
            // event reported success. Any other lengths go straight to the wrapped connection.
            if (beforeLength == 1 && afterLength == 0) {
                // 动作标识：KeyEvent.ACTION_DOWN或者KeyEvent.ACTION_UP
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

    }

    public void setDelKeyEventListener(OnDeleteClickListener onDeleteClickListener) {
        this.delKeyEventListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

}
