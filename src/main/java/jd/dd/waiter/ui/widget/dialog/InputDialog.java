/*
 * Shows a dialog with a title, a message, one text field and Cancel/Confirm buttons, sized to four
 * fifths of the screen width. Setting the content view in the constructor triggers
 * onContentChanged. That callback binds the views and installs a watcher that strips a fixed set
 * of characters from whatever is typed, so the fluent setters can be called straight after
 * construction. Either button first dismisses the dialog, which hides the keyboard, and Confirm
 * then hands the field's text to the OnInputListener.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.util.InputMethodUtils;

/**
 * 带输入框的Dialog
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mContent;
    private EditText mInput;
    private Button mCancel;
    private Button mConfirm;
    private OnInputListener mListener;
    private int mMaxCount;

    public InputDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        // setContentView calls onContentChanged, so the views are bound from this point on.
        setContentView(R.layout.dd_dialog_input);

        int iWidth = 4 * (context.getResources().getDisplayMetrics().widthPixels) / 5;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = iWidth;
        dialogWindow.setAttributes(lp);
        // 允许弹出输入法
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void dismiss() {
        InputMethodUtils.hideImm(getContext(), mInput);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        mInput = (EditText) findViewById(R.id.input);
        mCancel = (Button) findViewById(R.id.cancel);
        mConfirm = (Button) findViewById(R.id.confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mConfirm.setEnabled(true);
        mInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes : / \ * ? < > | and the full-width colon and question mark, then trims;
                // typing "a:b?" leaves "ab". Writing the result back fires this watcher again, but
                // that pass finds nothing to change, so it stops.
                String input = s.toString().trim();
                String target = input.replace(":", "").replace("/", "").replace("\\", "").replace("*", "")
                        .replace("?", "").replace("<", "").replace(">", "").replace("|", "").replace("：", "").replace("？", "").trim();
                if (!input.equals(target)) {
                    mInput.setText(target);
                    // Moves the cursor to the end of the cleaned text, since setText resets it.
                    mInput.setSelection(target.length());
                }
                input = mInput.getText().toString().trim();
            }
        });

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    public void setConfirmBtnEnable(boolean enable) {
        mConfirm.setEnabled(enable);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's own title view, not the window title.
        mTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public InputDialog setMessage(int resId) {
        mContent.setText(resId);
        return this;
    }

    public InputDialog setInputHint(int resId) {
        mInput.setHint(resId);
        return this;
    }

    public InputDialog setInputHint(String hint) {
        mInput.setHint(hint);
        return this;
    }

    public InputDialog setInputContent(String content) {
        mInput.setText(content);
        return this;
    }

    public void setCurrentPosition(int currentPositon) {
        // An empty or unbound field is left alone. Otherwise the position is clamped to the text
        // length and then to mMaxCount: 12 on 8 characters with a max of 5 ends at 5.
        if (mInput == null || mInput.length() == 0) {
            return;
        }

        if (currentPositon > mInput.length()) {
            currentPositon = mInput.length();
        }

        if (mMaxCount > 0 && currentPositon > mMaxCount) {
            currentPositon = mMaxCount;
        }
        mInput.setSelection(currentPositon);
    }


    /**
     * 把所有文字设置为选中状态
     */
    public void setContentSelected() {
        if (mInput != null) {
            mInput.selectAll();
        }
    }

    public InputDialog setInputType(int type) {
        mInput.setInputType(type);
        return this;
    }

    public InputDialog setOnInputListener(OnInputListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * set the edittext max length.
     */
    public InputDialog setMaxLength(int length) {
        // Stored for setCurrentPosition. The filter replaces any earlier filters on the field.
        mMaxCount = length;
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    public void setCancelButtonText(String cancle) {
        if (mCancel != null) {
            mCancel.setText(cancle);
        }
    }

    public void setConfirmButtonText(String confirm) {
        if (mConfirm != null) {
            mConfirm.setText(confirm);
        }
    }

    @Override
    public void onClick(View which) {
        // Dismissing first hides the keyboard for both buttons. Only Confirm then passes on the
        // field's Editable, read after the dialog has closed.
        dismiss();
        if (which.getId() == R.id.confirm) {
            if (mListener != null) {
                mListener.onInput(mInput.getText());
            }
        }
    }

    public interface OnInputListener {
        void onInput(CharSequence input);
    }

}
