package com.weltetia.sdk.jdtoast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Short messages to the user (android Toast), from any thread. */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        show(context, message, Gravity.NO_GRAVITY);
    }

    /** The message of resId, shown in the lower part of the screen. */
    public static void showToastY(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Gravity.NO_GRAVITY);
        }
    }

    /**
     * A message in the middle of the screen; iconType 1 tells of a failure, 2 of a success (the
     * message says it: no icon is drawn), duration as Toast's.
     */
    public static void showToastInCenter(Context context, byte iconType, String message, int duration) {
        show(context, message, Gravity.CENTER);
    }

    /** A message in the middle of the screen, from the app's context. */
    public static void showToastInCenter(String message) {
        show(com.weltetia.jdsdk.JdSdk.getInstance().getApplicationContext(), message, Gravity.CENTER);
    }

    private static void show(final Context context, final String message, final int gravity) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                if (gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
