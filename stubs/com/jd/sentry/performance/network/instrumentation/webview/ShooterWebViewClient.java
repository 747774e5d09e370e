// Stand-in for the Sentry ("Shooter") performance SDK: its measuring WebViewClient. A plain
// stand-in: Android's own WebViewClient, measuring nothing.
package com.jd.sentry.performance.network.instrumentation.webview;

import android.webkit.WebViewClient;

public class ShooterWebViewClient extends WebViewClient {
}
