/*
 * Wraps an AlertDialog that is shown as soon as it is built and then has its window content
 * replaced by a layout sized to a share of the screen width. The setters then change the title,
 * message, input field and buttons of the dialog that is already visible. Edit mode hides the
 * message view and shows the input field. It pairs with setEditPositiveButton, which passes the
 * current input to a callback. setTextWatcher strips a fixed set of punctuation as the user types,
 * enables confirm only for non-blank input, and forwards the cleaned text to the listener field.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.util.LogUtils;

public class BaseDialog {
    public static final String TAG = BaseDialog.class.getSimpleName();
    private AlertDialog ad;
    private TextView titleView;
    private TextView messageView;
    private EditText messageEditText;
    protected TextView confirmBtn;
    protected TextView cancelBtn;
    protected TextView single_confirmBtn;
    private LinearLayout bottom_layout;
    private LinearLayout single_bottom_layout;

    /**
     * The context must be an Activity, because it is cast to read the display width.
     */
    public BaseDialog(Context context) {
        ad = new AlertDialog.Builder(context).create();
        // show() runs before setContentView so that the replaced content is not overwritten when
        // AlertDialog builds its own content on show. If show throws, the constructor returns
        // early and every view field stays null.
        try {
            ad.show();
        } catch (Exception ex) {
            LogUtils.e(TAG, "AlertDialog show Exception" + ex.toString());
            return;
        }
        final Window window = ad.getWindow();
        // Integer four fifths of the display width: a 1080-pixel display gives 864.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dd_base_dialog); //设置窗口里的内容
        window.setLayout(width, LayoutParams.WRAP_CONTENT);
        titleView = (TextView) window.findViewById(R.id.title);
        // The title stays hidden until a setTitle overload makes it visible.
        titleView.setVisibility(View.GONE);
        messageEditText = (EditText) window.findViewById(R.id.edit_message);
        messageEditText.setBackgroundResource(R.drawable.et_underline_selected);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        confirmBtn.setBackgroundResource(R.drawable.dd_dialog_right_bg_selector);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
		bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
		single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
    }

    /**
     * Uses a layout chosen by the caller, at 70% of the display width (1080 gives 756). That
     * layout must contain the same ids. The edit field is not looked up here, so messageEditText
     * stays null for dialogs built this way.
     */
    public BaseDialog(Context context, int layoutId) {
        ad = new AlertDialog.Builder(context).create();
        ad.show();
        final Window window = ad.getWindow();
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7F);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(layoutId); //设置窗口里的内容
        window.setLayout(width, LayoutParams.WRAP_CONTENT);
        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        confirmBtn.setBackgroundResource(R.drawable.dd_dialog_right_bg_selector);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
		bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
		single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
    }

    /**
     * One flag sets both back-key cancel and cancel on touch outside.
     */
    public void setCancel(boolean cancel) {
        ad.setCancelable(cancel);
        ad.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 设置消息文本的对齐方式
     * @param gravity 例如 Gravity.CENTER
     */
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * 设置是否只显示单个按钮
     */
    public void setSingleButton(boolean only){
        // Switches between the single-button row and the two-button row, and only one of them is
        // visible after the call.
        if(only){
            single_bottom_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
        }
        else{
            single_bottom_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine(boolean single){
        messageView.setSingleLine(single);
    }
    //设置标题
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleRes);
    }

    //设置内容
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int msgResId) {
        messageView.setText(msgResId);
    }

    public void setSinglePositiveButton(String text, android.view.View.OnClickListener listener) {
        single_confirmBtn.setText(text);
        single_confirmBtn.setOnClickListener(listener);
    }

    public void setEditText(String The_default_text, String hint){
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the input field inside
        // the dialog window.
        ad.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        messageView.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(The_default_text);
        messageEditText.setHint(hint);
        // Puts the cursor after the default text. This is skipped for null or empty text.
        if (!TextUtils.isEmpty(The_default_text)) {
            messageEditText.setSelection(The_default_text.length());
        }

    }
    public void setEditPositiveButton(String text, final OnEditTypePositiveClickListener listener){
        confirmBtn.setText(text);
        confirmBtn.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The field is read when the button is clicked, so the callback gets the text
                // shown at tap time, not at setup.
                listener.onClick(messageEditText.getText().toString());
            }
        });
    }
    /**
     * 设置确认按钮
     */
    public void setPositiveBtn(String str, android.view.View.OnClickListener listener) {
        confirmBtn.setText(str);
        confirmBtn.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮
     */
    public void setNegativeBtn(String str, android.view.View.OnClickListener listener) {
        cancelBtn.setText(str);
        cancelBtn.setOnClickListener(listener);
    }

    public void dismiss() {
        // The soft keyboard is hidden first, while the focused view's window token is still valid,
        // and only then is the dialog dismissed.
        View focusView = ad.getCurrentFocus();
        if (focusView != null && focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        ad.dismiss();
    }

    public void show() {
        ad.show();
    }

    public boolean isShowing() {
        return ad.isShowing();
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    /**
     * Does nothing when messageEditText is null. Each call adds one more watcher to the field.
     */
    public void setTextWatcher(TextChangeListener listener){
        if (messageEditText!=null) {
            this.listener = listener;
            messageEditText.addTextChangedListener(new TextWatcher() {
                String sp = "/ \\ : * ? * < > |：？";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trims, then removes : / \ * ? < > | and the full-width colon and question
                    // mark. Only when something was removed is the field rewritten and the cursor
                    // put at the end; for example "a:b" becomes "ab". Because the comparison uses
                    // trimmed text, input like "ab " is not rewritten and keeps its trailing
                    // space. The setText call fires this watcher again, and that second pass finds
                    // nothing to strip.
                    String temp = s.toString().trim();
                    String di = temp.replace(":", "").replace("/", "").replace("\\", "").replace("*", "").replace("?", "")
                            .replace("<", "").replace(">", "").replace("|", "").replace("：", "").replace("？", "").trim();
                    if (!temp.equals(di)) {
                        messageEditText.setText(di);
                        messageEditText.setSelection(di.length());
                    }
                    // Confirm is enabled only when the trimmed field text is non-empty, and the
                    // listener gets this trimmed text.
                    final String msgText = messageEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(msgText)) {
                        confirmBtn.setEnabled(false);
                    } else {
                        confirmBtn.setEnabled(true);
                    }
                    if(BaseDialog.this.listener!=null) {
                        BaseDialog.this.listener.onTextChanged(msgText);
                    }

                }


                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }
    }

    /**
     * Receives the input text when the edit-mode confirm button is tapped.
     */
    public interface OnEditTypePositiveClickListener {
        abstract void onClick(String text);
    }
    /**
     * Set by setTextWatcher and read by the watcher on every text change.
     */
    private TextChangeListener listener;
    public interface TextChangeListener{
        public  void onTextChanged(CharSequence msgText);
    }
}
