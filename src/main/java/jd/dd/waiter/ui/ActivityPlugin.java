/*
 * Hosts a WebView that shows a bundled asset page, with DongDongChromeClient as its chrome client
 * and a custom WebViewClient. Navigations to one fixed URL prefix are answered by running a script
 * call in the page instead of loading the URL, and all other URLs get default handling. Activity
 * results go to the chrome client.
 */
package jd.dd.waiter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.webkit.DongDongChromeClient;

public class ActivityPlugin extends BaseActivity {
    private DongDongChromeClient mDongDongChromeClient = new DongDongChromeClient(this, null);
    /**
     * Password saving is turned off again on each navigation, in addition to the setting made in
     * onCreate.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view != null && view.getSettings() != null) {
                view.getSettings().setSavePassword(false);
            }
            // Returning true consumes the matching URL, so the WebView runs the script call in its
            // place and does not navigate.
            if (url.startsWith("https://client.example/OpenAPI/ReqUserInfo")) {
                view.loadUrl("javascript:SetUserInfo('demo_user')");
                return true;
            }
            view.getSettings().setSavePassword(false);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private ValueCallback<Uri[]> mMultiCallback;
    private ValueCallback<Uri> mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(mDongDongChromeClient);
        webView.setWebViewClient(mClient);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("file:///android_asset/test.html");
        webView.getSettings().setJavaScriptEnabled(false);
        setContentView(webView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the chrome client, and super is not called.
        mDongDongChromeClient.onActivityResult(requestCode, resultCode, data);
    }
}
