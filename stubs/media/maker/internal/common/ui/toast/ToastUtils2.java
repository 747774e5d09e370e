/* Stand-in for the media maker SDK's internal toast helper: shows a short system toast. */
package media.maker.internal.common.ui.toast;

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
