/*
 * Central place for creating and showing the module's dialogs, reached through a lazily built
 * singleton. Progress dialogs come from DialogUtil, red-packet dialogs from
 * RedPacketDialog.newInstance, and a static builder lays out a two-button message dialog. The show
 * and dismiss wrappers catch and print any exception, so a failed show or dismiss never reaches
 * the caller.
 */
package jd.dd.waiter.v2.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import dd.ddui.R;

import jd.dd.waiter.util.DialogUtil;

public class DialogFactory {

    /**
     * Evaluates to 5 * 1000 = 5000.
     */
    public static final long MAX_SHOW_LOADING_TIME = 5 * 1000;

    private static volatile DialogFactory mInstance;

    private DialogFactory() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock make
     * sure that concurrent first calls create only one instance.
     */
    public static DialogFactory getInstance() {
        if (mInstance == null) {
            synchronized (DialogFactory.class) {
                if (mInstance == null) {
                    mInstance = new DialogFactory();
                }
            }
        }
        return mInstance;
    }

    public Dialog createProgressDialog(Activity activity, String message) {
        return DialogUtil.createRequestDialog(activity, message);
    }

    public Dialog createProgressDialog(Activity activity) {
        return createProgressDialog(activity, null);
    }

    /**
     * Returns null for null data, so callers must check before showing.
     */
    public RedPacketDialog createRedPacketDialog(RedPacketDialog.RedPacketPojo data, String myKey) {
        if (data == null) {
            return null;
        }
        return RedPacketDialog.newInstance(data, myKey);
    }

    /**
     * A null dialog, or one whose window can no longer be shown or removed, throws; the exception
     * is only printed.
     */
    public void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog(DialogFragment dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows with a null tag, so the fragment cannot be found by tag later; a commit that throws,
     * for example after state is saved, is caught and printed.
     */
    public void showDialog(DialogFragment dialog, FragmentManager FragmentManager) {
        try {
            dialog.show(FragmentManager, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every argument before building anything and throws IllegalArgumentException for a
     * null context or an empty message or button text. The left text and listener are bound to the
     * view with id jd_dialog_pos_button and the right ones to jd_dialog_neg_button, so the
     * layout's placement of those ids decides which side each appears on. Touching outside does
     * not cancel the dialog.
     */
    public static Dialog createDialogWithStyle2(
            Context mContext,
            CharSequence message,
            String leftButtonText,
            View.OnClickListener leftListener,
            String rightButtonText,
            View.OnClickListener rightListener
    ) throws IllegalArgumentException {
        if (mContext == null) {
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(leftButtonText)) {
            throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(rightButtonText)) {
            throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
        }

        Dialog dialog = new Dialog(mContext, R.style.dialog_permission);
        dialog.setContentView(R.layout.opim_permission_dialog);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.jd_dialog_message)).setText(message);

        final Button negativeButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        negativeButton.setText(leftButtonText);
        negativeButton.setOnClickListener(leftListener);

        final Button positiveButton = (Button) dialog.findViewById(R.id.jd_dialog_neg_button);
        positiveButton.setText(rightButtonText);
        positiveButton.setOnClickListener(rightListener);

        return dialog;
    }


}
