/*
 * Builds a bottom dialog wholly in code: a white vertical layout with the title at index 0, the
 * button last, and at most one content view between them. The window is given a transparent
 * background, full width, and is pinned to the bottom. addContentWithTitleAndHeight may be called
 * again, each call replacing the earlier content view.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * A dialog at the bottom of the screen: a title, a content view and one button (the positive
 * button, which does what setPosBtnClickListener says; without a listener it closes the dialog).
 */
public class JDBottomDialog extends Dialog {

    private final LinearLayout root;
    private final TextView titleView;
    private final Button posButton;
    private View content;
    private View.OnClickListener posBtnClickListener;

    public JDBottomDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        int padding = DPIUtil.dip2px(12);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        posButton = new Button(context);
        // The listener is read on each tap, so setPosBtnClickListener takes effect even after the
        // dialog is shown; a listener replaces the default dismiss and must close the dialog
        // itself if that is wanted.
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posBtnClickListener != null) {
                    posBtnClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(posButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(48)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Shows title (hidden when empty) above content and the button text below it. cancelable:
     * whether a tap outside closes the dialog; limitHeight: the content takes at most half of the
     * screen's height (it scrolls within it).
     */
    public void addContentWithTitleAndHeight(String title, View content, String btnText, boolean cancelable, boolean limitHeight) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Removes the view added by the previous call (possibly the height-capped frame), so
        // repeated calls never stack content views.
        if (this.content != null) {
            root.removeView(this.content);
        }
        this.content = content;
        if (content != null) {
            // A view can have only one parent; detaching it first avoids the IllegalStateException
            // that addView throws for a view that already has one.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            if (limitHeight) {
                // For example, a 1920 px high screen gives 960 px; AT_MOST lets shorter content
                // keep its own height while taller content is measured no higher than 960.
                final int maxHeight = DPIUtil.getHeight(getContext()) / 2;
                FrameLayout frame = new FrameLayout(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
                    }
                };
                frame.addView(content);
                content = frame;
                // The frame, not the original view, is remembered, so the next call removes the
                // wrapper.
                this.content = frame;
            }
            // Index 1 puts the content after the title and before the button, which is why the
            // title stays in the layout, only marked GONE, when it is empty.
            root.addView(content, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        posButton.setText(btnText);
        setCanceledOnTouchOutside(cancelable);
    }

    public Button getPosButton() {
        return posButton;
    }

    public void setPosBtnClickListener(View.OnClickListener listener) {
        this.posBtnClickListener = listener;
    }
}
