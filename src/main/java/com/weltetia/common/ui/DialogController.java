package com.weltetia.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message dialog: title, message and up to two buttons, set before init(activity) builds it;
 * the subclass handles the button taps (onClick, which is DialogInterface.BUTTON_POSITIVE or
 * BUTTON_NEGATIVE). show() on the main thread.
 */
public abstract class DialogController implements DialogInterface.OnClickListener {

    protected AlertDialog alertDialog;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveButton;
    private CharSequence negativeButton;

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveButton(CharSequence text) {
        this.positiveButton = text;
    }

    public void setNegativeButton(CharSequence text) {
        this.negativeButton = text;
    }

    public void init(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, this);
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, this);
        }
        alertDialog = builder.create();
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }
}
