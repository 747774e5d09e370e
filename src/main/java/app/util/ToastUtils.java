package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of the media screens. */
public class ToastUtils {
    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT).show();
    }
}
