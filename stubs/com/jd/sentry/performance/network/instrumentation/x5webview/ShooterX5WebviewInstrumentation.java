// Stand-in for the Sentry ("Shooter") performance SDK: its X5 WebView hook. A plain stand-in: it
// sets the client on the web view, measuring nothing.
package com.jd.sentry.performance.network.instrumentation.x5webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShooterX5WebviewInstrumentation {

    private ShooterX5WebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
