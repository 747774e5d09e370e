// Stand-in for the Sentry ("Shooter") performance SDK: its WebView hook. A plain stand-in: it sets
// the client on the web view, measuring nothing.
package com.jd.sentry.performance.network.instrumentation.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShooterWebviewInstrumentation {

    private ShooterWebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
