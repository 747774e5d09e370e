package com.weltetia.sdk.jdwebview;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The client type JDWebView installs; JDWebView overrides the callbacks it handles and passes the
 * rest to the web view's defaults.
 */
public class BaseWebViewClient extends WebViewClient {
}
