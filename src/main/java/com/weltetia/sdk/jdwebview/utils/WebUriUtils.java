package com.weltetia.sdk.jdwebview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Decides what happens to a link a page follows.
 */
public class WebUriUtils {

    private static final String TAG = "WebUriUtils";

    /**
     * Schemes the web view loads itself.
     */
    private static final List<String> WEB_SCHEMES =
            Arrays.asList("http", "https", "file", "about", "javascript", "data", "blob", "content");

    /**
     * Query parameter with which a page asks that a link open in a page of its own.
     */
    private static final String OPEN_NEW_PAGE = "openNewPage";

    /**
     * A link of any scheme the web view does not load itself (tel:, mailto:, intent:, an app's own
     * scheme...) is handed to the system and true is returned, so the web view leaves it. Web
     * links and links without a scheme return false.
     */
    public static boolean schemeCheck(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme) || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
            return false;
        }
        try {
            Intent intent;
            if ("intent".equalsIgnoreCase(scheme)) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // No app takes the link: it is still not one the web view could load.
            Log.e(TAG, "no handler for " + url + ": " + e.getMessage());
        }
        return true;
    }

    /**
     * True for a web link that carries openNewPage=1 (or true) in its query.
     */
    public static boolean openNewPageCheck(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return false;
            }
            String value = uri.getQueryParameter(OPEN_NEW_PAGE);
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            return false;
        }
    }
}
