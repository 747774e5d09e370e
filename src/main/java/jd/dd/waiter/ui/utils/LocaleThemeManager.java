package jd.dd.waiter.ui.utils;

import android.view.View;

/**
 * Backgrounds of the chat screens' themed views (message bubbles, buttons); this app has one
 * theme, so a view gets the background it is given.
 */
public class LocaleThemeManager {

    public static void changeBackRes(View view, int resId) {
        if (view != null) view.setBackgroundResource(resId);
    }
}
