package com.weltetia.sdk.jdwebview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltetia.sdk.jdwebview.uilistener.WebViewScrollListener;
import com.weltetia.sdk.jdwebview.utils.WebSettingsUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web view inside JDWebView (id x5webview of layout jd_webview): JavaScript and DOM storage
 * on, the unsafe built-in bridges removed, the original user agent kept for appendUa, scroll
 * listeners and a cache switch.
 */
public class X5WebView extends WebView {

    private String orgUserAgent;
    private final List<WebViewScrollListener> scrollListeners = new CopyOnWriteArrayList<>();

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            orgUserAgent = settings.getUserAgentString();
        }
        WebSettingsUtils.clearBugJs(this);
    }

    /**
     * The user agent the web view had when it was built, before anything was added to it.
     */
    public String getOrgUserAgent() {
        return orgUserAgent == null ? "" : orgUserAgent;
    }

    public void setUseCache(boolean enable) {
        if (enable) {
            WebSettingsUtils.enableWebViewCache(this, getContext());
        } else {
            WebSettingsUtils.disableWebViewCache(this);
        }
    }

    public void addWebViewScrollListener(WebViewScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeWebViewScrollListener(WebViewScrollListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (WebViewScrollListener listener : scrollListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Takes the view out of its parent, stops it and frees it; it must not be used afterwards.
     */
    public void onDestroy() {
        scrollListeners.clear();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        destroy();
    }
}
