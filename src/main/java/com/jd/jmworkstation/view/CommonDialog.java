/*
 * Wraps an AlertDialog whose window content is replaced by a custom layout, with setters for the
 * title, the message or a text editor, and one of two button bars. Each constructor shows the
 * dialog at once, then installs the layout, sizes the window and looks up the views that the
 * setters change later. Every setter therefore acts on a dialog that is already visible. Callers
 * choose a bar with setSingleButton and attach listeners through the button setters; the edit
 * variant hands the editor's current text to an OnEditTypePositiveClickListener.
 */
package com.jd.jmworkstation.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmui.R;

public class CommonDialog {

    /**
     * The wrapped dialog; show, dismiss and isShowing all delegate to it.
     */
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
     * The context is cast to Activity to read the display width, so it must be an Activity.
     */
    public CommonDialog(Context context) {
        ad = new AlertDialog.Builder(context).create();
        // AlertDialog builds its own content when first shown, so showing it before setContentView
        // lets the custom layout replace that content instead of being overwritten.
        ad.show();
        Window window = ad.getWindow();
        // The window takes 70% of the display width, truncated: a 1080-pixel display gives 756 and
        // a 1079-pixel one gives 755.
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.commondialog);
        window.setLayout(width, LayoutParams.WRAP_CONTENT);

        titleView = (TextView) window.findViewById(R.id.title);
        // The title starts hidden until setTitle makes it visible.
        titleView.setVisibility(View.GONE);
        messageEditText = (EditText) window.findViewById(R.id.edit_message);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);

    }

    /**
     * Same setup with a caller-supplied layout, which must hold views with the same ids for the
     * title, message, buttons and button bars.
     */
    public CommonDialog(Context context, int res) {
        ad = new AlertDialog.Builder(context).create();
        ad.show();
        Window window = ad.getWindow();
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(res);
        window.setLayout(width, LayoutParams.WRAP_CONTENT);

        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.confirmBtn);
        cancelBtn = (TextView) window.findViewById(R.id.cancelBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_confirmBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
    }

    /**
     * One flag drives both back-key cancelling and cancelling on a touch outside the window.
     */
    public void setCancel(boolean bool) {
        ad.setCancelable(bool);
        ad.setCanceledOnTouchOutside(bool);
    }
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * After this call exactly one of the two bars is visible; true shows the single-confirm bar,
     * false the confirm and cancel pair.
     */
    public void setSingleButton(boolean onlyone) {
        if (onlyone) {
            single_bottom_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
        } else {
            single_bottom_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine(boolean flag) {
        messageView.setSingleLine(flag);
    }

    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitle(int strId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(strId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int strId) {
        messageView.setText(strId);
    }

    public void setSinglePositiveButton(String text, android.view.View.OnClickListener listener) {
        single_confirmBtn.setText(text);
        single_confirmBtn.setOnClickListener(listener);
    }

    /**
     * Swaps the message view for the editor; initial text "abc" puts the cursor at 3, after the
     * last character, while null or empty text leaves the selection alone.
     */
    public void setEditText(final String initText, final String hint) {
        // 允许输入法弹出
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        messageView.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(initText);
        messageEditText.setHint(hint);
        if (!TextUtils.isEmpty(initText)) {
            messageEditText.setSelection(initText.length());
        }
    }

    public void setEditPositiveButton(String text, final OnEditTypePositiveClickListener listener) {
        confirmBtn.setText(text);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when clicked, so it holds whatever the user typed; the listener
                // is called with no null check, so it must be set.
                listener.onClick(messageEditText.getText().toString());
            }
        });
    }

    public void setPositiveButton(String text, android.view.View.OnClickListener listener) {
        confirmBtn.setText(text);
        confirmBtn.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, android.view.View.OnClickListener listener) {
        cancelBtn.setText(text);
        cancelBtn.setOnClickListener(listener);
    }

    public void dismiss() {
        ad.dismiss();
    }

    public void show() {
        ad.show();
    }

    public boolean isShowing() {
        return ad.isShowing();
    }

    /**
     * Returns the message view's text, not the editor's input.
     */
    public String getMessage() {
        return messageView.getText().toString();
    }

    public interface OnEditTypePositiveClickListener {
        public void onClick(String msg);
    }
}
