/*
 * The view contract that the presenter and JS bridges program against. It covers loading and
 * headers, JavaScript bridges and injection, lifecycle calls passed on from the activity, back
 * navigation, and listeners for the title, scrolling and client events.
 */
package com.weltetia.sdk.jdwebview.ui;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.sdk.jdwebview.uilistener.TitleChangeListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewScrollListener;
import com.weltetia.sdk.jdwebview.urlcheck.IUrlInterceptor;

import java.util.Map;

/**
 * The web view as the presenter and the JS bridges see it.
 */
public interface IJDWebView {

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> header);

    void addJavascriptInterface(Object obj, String name);

    void setUrlInterceptor(IUrlInterceptor urlInterceptor);

    void appendUa(String ua);

    void stopLoading();

    void setWebBackgroundColor(int color);

    void onDestroy();

    Activity getActivity();

    void onResume();

    void onStop();

    /**
     * WebResult.sendResult calls this with a delay of 0 and a bare call expression such as
     * cb("...").
     */
    void injectJs(String js, long delayMillis);

    boolean onBack();

    boolean canBack();

    void setTitleChangeListener(TitleChangeListener titleChangeListener);

    void setNeedShowProgress(boolean showProgress);

    void addWebViewScrollListener(WebViewScrollListener webViewScrollListener);

    void removeWebViewScrollListener(WebViewScrollListener webViewScrollListener);

    /**
     * Takes data first, unlike Activity.onActivityResult, which takes requestCode, resultCode,
     * data.
     */
    void onActivityResult(Intent data, int requestCode, int resultCode);

    void setWebViewClientListener(WebViewClientListener webViewClientListener);
}
