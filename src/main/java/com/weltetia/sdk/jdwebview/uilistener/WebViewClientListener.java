package com.weltetia.sdk.jdwebview.uilistener;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * webviewclient 处理链条监听器
 *
 */
public interface WebViewClientListener {

    /**
     * 是否拦截页面的请求
     * @param view 需要载入url的WebView
     * @param url 需要载入的url地址
     * @return 首先进行是否拦截的判断，如果为规则判断，可返回null
     */
    Boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * 外层的页面开始载入，请注意，是外层的页面载入开始，不是加载过程中的其他外部iframe/开启的newwebview等
     *
     * @param view 载入页面的WebView
     * @param url  载入的url
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 外层的页面第一次载入完成，请注意，是外层的页面第一次加载完成，不是加载过程中的其他外部iframe等。
     *
     * @param view 载入页面的WebView
     * @param url  载入的url
     */
    void onPageFinished(WebView view, String url);

    /**
     * Reports that a load failed. failingUrl is the address that could not be loaded, and
     * errorCode with description give the reason.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
