/*
 * Builds three kinds of dialog from layout resources. The two styled builders create a
 * JDWebDialog, set its content view, then look up its views and store them in the dialog's public
 * fields before calling its helpers, since those helpers act only on fields already assigned.
 * Style 1 shows a title, a linkable message, an optional extra view and up to two buttons that
 * cancel by default. Style 2 shows a list with a single cancelling button and caps its container's
 * height after layout. The file chooser is a plain Dialog that wires two caller-supplied
 * listeners.
 */
package com.weltetia.sdk.jdwebview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.sdk.jdwebview.R;

import java.util.List;

public class WebDialogFactory {

    public static JDWebDialog createDialogStyle1(Context context,
                                                 String title,
                                                 CharSequence content,
                                                 View contentView,
                                                 String posText,
                                                 String negText) {
        JDWebDialog dialog = new JDWebDialog(context);
        dialog.setContentView(R.layout.jd_web_dialog_style_1);
        dialog.titleView = (TextView) dialog.findViewById(R.id.jd_dialog_title);
        dialog.setTitle(title);
        dialog.messageView = (TextView) dialog.findViewById(R.id.jd_dialog_message);
        // LinkMovementMethod makes clickable spans in a Spanned message respond to taps.
        dialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setMessage(content);
        dialog.posButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        dialog.negButton = (Button) dialog.findViewById(R.id.jd_dialog_neg_button);
        // With no positive text, only the negative button shows and its background is swapped; the
        // matching branch below restyles the positive button and turns its text red when the
        // negative text is empty.
        if (TextUtils.isEmpty(posText)) {
            dialog.posButton.setVisibility(View.GONE);
            dialog.negButton.setBackgroundResource(R.drawable.button_dialog_neg);
        } else {
            dialog.posButton.setText(posText);
            // Both buttons cancel the dialog until a caller replaces their listeners through
            // setOnLeftButtonClickListener or setOnRightButtonClickListener.
            dialog.useCancelClickEvent(dialog.posButton);
        }
        if (TextUtils.isEmpty(negText)) {
            dialog.negButton.setVisibility(View.GONE);
            dialog.posButton.setBackgroundResource(R.drawable.button_dialog_pos);
            dialog.posButton.setTextColor(Color.parseColor("#F23030"));
        } else {
            dialog.negButton.setText(negText);
            dialog.useCancelClickEvent(dialog.negButton);
        }
        dialog.contentLayout = (LinearLayout) dialog.findViewById(R.id.bottomLayout);
        // Without an extra view the container is hidden entirely; a supplied view is appended to
        // it as given.
        if (contentView == null) {
            dialog.contentLayout.setVisibility(View.GONE);
        } else {
            dialog.contentLayout.addView(contentView);
        }
        return dialog;
    }

    public static JDWebDialog createDialogStyle2(final Context context, String title, List<ListDialogEntity> array,
                                                 String posText) {
        JDWebDialog dialog = new JDWebDialog(context);
        dialog.setContentView(R.layout.jd_web_dialog_style_2);
        dialog.titleView = (TextView) dialog.findViewById(R.id.jd_dialog_title);
        dialog.titleView.setText(title);
        dialog.posButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        dialog.posButton.setText(posText);
        dialog.useCancelClickEvent(dialog.posButton);
        // A null adapter makes the dialog build its default DialogAdapter over array, which also
        // caps the list's own height.
        dialog.initListView(context, null, array);
        final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.contentView);
        // The container's real height is known only after the first layout, so the check runs in a
        // global layout listener.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed right away so the check runs only once; otherwise it would run again on
                // every later layout, including the one requestLayout triggers below.
                linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int realHeight = linearLayout.getHeight();
                // getDimensionPixelSize rounds the cap to whole pixels, while the list check in
                // JDWebDialog truncates getDimension, so the two caps can differ by one pixel.
                int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
                if (realHeight > maxHeight) {
                    ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                    params.height = maxHeight;
                    linearLayout.requestLayout();
                }
            }
        });
        return dialog;
    }

    public static Dialog createFileSelectDialog(Context mContext, View.OnClickListener cameraListener, View.OnClickListener fileListener) {
        // Uses the same style as JDWebDialog but none of its helpers; nothing here dismisses the
        // dialog when either option is clicked.
        Dialog dialog = new Dialog(mContext, R.style.JDWeb_Dialog);
        dialog.setContentView(R.layout.jd_web_dialog_choose_camera_or_file);
        dialog.findViewById(R.id.camera).setOnClickListener(cameraListener);
        dialog.findViewById(R.id.file).setOnClickListener(fileListener);
        return dialog;
    }

}
