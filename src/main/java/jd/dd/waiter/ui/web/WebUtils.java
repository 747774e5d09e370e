package jd.dd.waiter.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Link handling of the chat SDK's web page.
 */
public class WebUtils {

    /**
     * Whether a link leaves the page for another app: a link of a scheme the web view does not load
     * itself (not http/https/file/about/javascript/data) is handed to the app that handles it, and
     * the current page is then to be closed. Web links and links no app handles stay in the page.
     */
    public static boolean isNeedFinsihCrtPage(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "":
            case "http":
            case "https":
            case "file":
            case "about":
            case "javascript":
            case "data":
                return false;
            default:
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
