package com.weltetia.sdk.jdwebview.urlcheck;

import com.weltetia.sdk.jdwebview.ui.IJDWebView;

/**
 * One check in an interceptor chain; returns true when it has handled the URL, so the web view
 * must not load it.
 */
public interface ICheckUrl {

    boolean checkUrl(IJDWebView webView, String url);
}
