/*
 * A two-button message dialog whose text and click listeners are stored in fields first and
 * applied only when the dialog is created. A caller sets the message, button texts and listeners,
 * then shows the dialog. Its `onCreate` inflates the layout, looks up the three views, then copies
 * the stored values into them. Calling a setter after `onCreate` has already run only changes the
 * field, not the view on screen.
 */
package com.jd.lib.mediamaker.pub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;

/**
 * 类描述：通用dilog
 */
public class JustDialog extends Dialog {
    /**
     * 消息面板，dialog 展示的提示内容
     */
    public TextView tvMessage;

    /**
     * 信息框上的操作
     */
    public Button btnNeg;
    /**
     * Positive (right) button; it receives `righttext` and `mRightListener`.
     */
    public Button btnPos;
    /**
     * Message text held until `onCreate` copies it into `tvMessage`.
     */
    public CharSequence mMessage;
    public String lefttext;
    public String righttext;

    /**
     * Listeners are attached as given; a null listener leaves that button without a click handler.
     */
    public View.OnClickListener mLeftListener;
    public View.OnClickListener mRightListener;


    public JustDialog(Context context) {
        super(context);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each view field is null until `initView` has run, so this must follow it.
        tvMessage.setText(mMessage);
        btnNeg.setText(lefttext);
        btnPos.setText(righttext);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //监听
        btnNeg.setOnClickListener(mLeftListener);
        btnPos.setOnClickListener(mRightListener);
    }


    /**
     * 初始化view
     */

    private void initView() {
        //初始化view，这里的资源id必须要与所在xml文件中的id一致
        setContentView(R.layout.layout_dialog_style_2);
        // Each id must exist in `layout_dialog_style_2`, or the lookup returns null and `initData`
        // fails on that view.
        tvMessage = findViewById(R.id.jd_dialog_message);
        btnNeg = findViewById(R.id.jd_dialog_neg_button);
        btnPos = findViewById(R.id.jd_dialog_pos_button);
    }


    /**
     * Factory used by `JustDialogUtils`; it sets no options itself.
     */
    public static JustDialog newJustDialog(Context context) {
        return new JustDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This order is required: the views must be found before text and listeners can be applied
        // to them.
        initView();
        initData();
        initListener();
    }

    /**
     * Stores the text only; it appears on the button when the dialog is next created.
     */
    public void setLeftBtnText(String text) {
        this.lefttext = text;
    }

    public void setRightBtnText(String text) {
        this.righttext = text;
    }

    public void setMessage(CharSequence message) {
        this.mMessage = message;
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        this.mLeftListener = listener;
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        this.mRightListener = listener;
    }
}
