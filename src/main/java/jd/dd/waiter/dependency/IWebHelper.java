package jd.dd.waiter.dependency;

import android.content.Context;

/**
 * Opens a web page for the chat SDK.
 */
public interface IWebHelper {
    void openWeb(Context context, String url, String title);
}
