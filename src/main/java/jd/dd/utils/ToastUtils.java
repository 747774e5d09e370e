/*
 * Shows toasts when asked from any thread. Each public method ends in show or the square variant,
 * and both build the toast inside a runnable passed to runOnMain, so it is made and shown on the
 * main looper. The overloads without a context use DDApp's application and do nothing when it or
 * the message is null.
 */
package jd.dd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import jd.dd.DDApp;

/**
 * Toasts that may be asked for from any thread; they are shown on the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            }
        });
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        show(DDApp.getApplication(), msg, duration);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        Context context = DDApp.getApplication();
        if (context != null) {
            show(context, context.getString(resId), duration);
        }
    }

    public static void showToastAsSquare(int iconRes, String msg) {
        showToastAsSquare(iconRes, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A centred toast with the icon above the text.
     */
    public static void showToastAsSquare(final int iconRes, final String msg, final int duration) {
        final Context context = DDApp.getApplication();
        if (context == null || msg == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // getView may return null, and a zero iconRes also means no icon. In either case
                // the toast shows only its centred text.
                android.view.View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                if (message instanceof android.widget.TextView && iconRes != 0) {
                    ((android.widget.TextView) message).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                }
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the runnable runs at once, so toasts appear in call order. From any
        // other thread it is queued on MAIN and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
