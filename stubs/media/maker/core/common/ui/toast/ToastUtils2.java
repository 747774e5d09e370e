/* Stand-in for the media maker SDK's core toast helper: shows a short system toast. */
package media.maker.core.common.ui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils2 {
    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
