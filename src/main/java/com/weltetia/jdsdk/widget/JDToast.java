package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

/** The SDK's toast: a plain android Toast of the message. */
public class JDToast {

    private JDToast() {
    }

    public static Toast makeText(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
