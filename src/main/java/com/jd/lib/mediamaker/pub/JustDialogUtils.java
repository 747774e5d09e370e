/*
 * Builds a `JustDialog` after checking its inputs. It returns the dialog with outside-touch
 * cancelling turned off and the message and both button labels set. It does not show the dialog or
 * attach listeners, so the caller adds listeners before calling `show()`.
 */
package com.jd.lib.mediamaker.pub;

import android.content.Context;
import android.text.TextUtils;

/**
 * 类描述：通用dialogUtils
 */

public class JustDialogUtils {
    /**
     * Checks run in order, and the first failing one throws `IllegalArgumentException`. A null
     * context fails, and so does a message or button label that is null or an empty string. A
     * string of only spaces passes, because `TextUtils.isEmpty` checks only for null or zero
     * length.
     */
    public static JustDialog createDialogWithStyle2(Context context, CharSequence message, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
        if (null == context) {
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
        JustDialog dialog = JustDialog.newJustDialog(context);
        // Only turns off outside taps; the back key can still cancel this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.setLeftBtnText(leftButtonText);
        dialog.setRightBtnText(rightButtonText);
        return dialog;
    }
}
