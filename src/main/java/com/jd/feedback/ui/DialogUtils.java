package com.jd.feedback.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.feedback.R;

/**
 * The feedback screens' message dialogs. Each button carries its dialog as the view's tag, so its
 * click listener can dismiss it.
 */
public class DialogUtils {

    /** A message with one confirm button. */
    public static Dialog createConfirmDialog(Context context, String message, View.OnClickListener onConfirm) {
        Dialog dialog = new Dialog(context, R.style.bgTransparent);
        dialog.setContentView(R.layout.feedback_dialog_message);
        ((TextView) dialog.findViewById(R.id.feedback_dialog_message)).setText(message);
        View confirm = dialog.findViewById(R.id.btn_positive);
        confirm.setTag(dialog);
        confirm.setOnClickListener(onConfirm);
        dialog.findViewById(R.id.btn_negative).setVisibility(View.GONE);
        return dialog;
    }

    /** A message with confirm and cancel buttons. */
    public static Dialog createChoiceDialog(Context context, String message, View.OnClickListener onConfirm,
                                            View.OnClickListener onCancel) {
        Dialog dialog = createConfirmDialog(context, message, onConfirm);
        View cancel = dialog.findViewById(R.id.btn_negative);
        cancel.setVisibility(View.VISIBLE);
        cancel.setTag(dialog);
        cancel.setOnClickListener(onCancel);
        return dialog;
    }
}
