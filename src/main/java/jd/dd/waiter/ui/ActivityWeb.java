/*
 * Shows one web page in an in-app WebView, taking its title and URL from the launching intent,
 * with navigation bar buttons that step back through page history or close the screen.
 * setContentView in onCreate triggers onContentChanged, where the bar items are added, the WebView
 * is configured, the JavaScript bridge and chrome client are attached, and the URL is loaded
 * behind a request dialog that the page-finished callback dismisses. A nested WebViewClient
 * intercepts certain URL prefixes to log out, close the screen after a delay through this class's
 * own run method, drop a custom-scheme link, or finish when a helper says so. Activity results are
 * forwarded to the chrome client.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import dd.ddui.R;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.web.WebJsObject;
import jd.dd.waiter.ui.web.WebUtils;
import jd.dd.waiter.ui.widget.webkit.DongDongChromeClient;
import jd.dd.waiter.util.InputMethodUtils;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

public class ActivityWeb extends BaseActivity implements Runnable {
    /**
     * Extra keys read back in onContentChanged; createIntent and the UIHelper web launchers both
     * fill them.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private String mTitle;
    private String mUrl;
    private WebView mWebView;
    private DongDongChromeClient mDongDongChromeClient;



    /**
     * Either value may be null: a null or empty title leaves the bar title unchanged and a null or
     * empty URL loads nothing.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, ActivityWeb.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        NavigationBar mNavigationBar = getNavigationBar();

        // Clears the lowest display-option bit and keeps the others, then adds close and back
        // items whose ids onNavigationItemClick checks.
        mNavigationBar.setDisplayOptions(mNavigationBar.getDisplayOptions() & ~1);
        mNavigationBar.getRightItemGroup().addItem(
                mNavigationBar.newItem(R.id.close, null, R.drawable.ic_close,
                        Gravity.RIGHT));
        mNavigationBar.getLeftItemGroup().addItem(
                mNavigationBar.newItem(R.id.back, null, R.drawable.ic_dd_back_indicator,
                        Gravity.LEFT));

        // With no intent both fields stay null, and the isEmpty checks at the end then skip the
        // title and the load.
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
            mUrl = getIntent().getStringExtra(EXTRA_URL);
        }

        mWebView = (WebView) findViewById(R.id.webView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // These settings are applied before loadUrl at the end of this method, so the first load
        // already uses them; LOAD_NO_CACHE sends every load to the network.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//启用JavaScript
        settings.setAllowFileAccess(false);//禁用文件系统访问
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存使用模式 LOAD_NO_CACHE 不使用缓存，只从网络加载
        settings.setBuiltInZoomControls(true);//设置内置的缩放控制
        settings.setSavePassword(false);//不保存密码

        mWebView.setWebViewClient(new DDWebViewClient());
        WebJsObject.addToWeb(mWebView, this);

        // Kept in a field because onActivityResult forwards every result to this client; it also
        // receives the progress bar.
        mDongDongChromeClient = new DongDongChromeClient(this, progressBar);
        mWebView.setWebChromeClient(mDongDongChromeClient);

        if (!TextUtils.isEmpty(mTitle))
            setTitle(mTitle);

        if (!TextUtils.isEmpty(mUrl)) {
            // The dialog shown here is dismissed in DDWebViewClient.onPageFinished.
            showRequestDialog();
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        // Close always finishes; back walks the WebView history first and only hides the keyboard
        // and finishes once there is no earlier page.
        if(item.getId() == R.id.close){
            this.finish();
        }else if(item.getId() == R.id.back){
            if(mWebView.canGoBack()){
                mWebView.goBack();
            }else{
                InputMethodUtils.hideImm(this, getCurrentFocus());
                this.finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the chrome client, whatever its request code.
        mDongDongChromeClient.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void run() {
        finish();
    }

    private class DDWebViewClient extends WebViewClient {
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("https://relogin.dd.app.com")) {
                AppConfig.getInst().quitSelf(true);
                return true;
            } else if (url.startsWith("https://app.web.close")) {
                // Posting on the decor view runs finish through run() on the UI thread after 1000
                // ms rather than at once.
                ActivityWeb.this.getWindow().getDecorView().postDelayed(ActivityWeb.this, 1000);
                return true;
            } else if (url.startsWith("openjdthai://virtual")) {
                return true;
            }

            if (WebUtils.isNeedFinsihCrtPage(ActivityWeb.this, url)) {
                ActivityWeb.this.finish();
                return true;
            }
            return false;
        }


        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissRequestDialog();
        }
    }
}
