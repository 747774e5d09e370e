/*
 * Static helpers that hide or show the soft keyboard for a view, doing nothing when the context,
 * the view or the input method service is null.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class InputMethodUtils {

    public static void hideImm(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showImm(Context context, View view) {
        if (context == null || view == null) return;
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is a
        // request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
