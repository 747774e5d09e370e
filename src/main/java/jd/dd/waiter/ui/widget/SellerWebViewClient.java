/*
 * Web view client that closes the hosting Activity when the page navigates to the close URL, and
 * loads every other URL in the same web view with saved passwords turned off.
 */
package jd.dd.waiter.ui.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class SellerWebViewClient extends WebViewClient {

    public static final String SCHEME = "ddseller://";
    public static final String ACTION_CLOSE = SCHEME + "close";

    /**
     * Held weakly, so the client does not keep a finished Activity alive; get may return null.
     */
    private WeakReference<Activity> mActivity;

    public SellerWebViewClient(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setSavePassword(false);
        }
        if (url.startsWith(ACTION_CLOSE)) {
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.finish();
            }
        } else {
            webView.getSettings().setSavePassword(false);
            webView.loadUrl(url);
            return true;
        }
        return false;
    }
}
