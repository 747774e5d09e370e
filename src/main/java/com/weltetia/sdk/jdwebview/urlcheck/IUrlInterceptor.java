package com.weltetia.sdk.jdwebview.urlcheck;

import com.weltetia.sdk.jdwebview.ui.IJDWebView;

/**
 * Asked by the web view before it starts a page and before it follows a link. Returning true
 * stops the web view from going on with that URL.
 */
public interface IUrlInterceptor {

    boolean interceptOnPageStart(IJDWebView webView, String url);

    boolean interceptShouldOverrideLoading(IJDWebView webView, String url);
}
