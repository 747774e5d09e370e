package jd.dd.waiter.ui.widget.dialog;

import android.content.Context;

import dd.ddui.R;

/**
 * The edit dialog used to copy (a part of) a message: the text is shown editable and commit hands
 * it to the listener, which copies it.
 */
public class CopyDialog extends EditDialog {

    public CopyDialog(Context context) {
        super(context, R.style.CustomInputDialog);
    }
}
