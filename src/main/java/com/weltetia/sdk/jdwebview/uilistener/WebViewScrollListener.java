package com.weltetia.sdk.jdwebview.uilistener;

/**
 * Told each scroll of the web view's content: the new and the old scroll position.
 */
public interface WebViewScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
