/*
 * Hosts an X5 WebView inside a RelativeLayout and adds a simulated top progress bar, URL
 * interception, title callbacks, a close-page scheme and a short history of finished URLs.
 * Construction inflates the layout and wires a WebViewClient and a BaseWebChromeClient, whose
 * callbacks feed the progress animation, the interceptor, the client listener and the history. A
 * main-thread Handler drives the progress runnable and carries posted page loads and script
 * injections. The host Activity must forward onResume, onStop, onActivityResult and onDestroy.
 * After onDestroy the inner view is null, and most methods then do nothing.
 */
package com.weltetia.sdk.jdwebview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebviewInstrumentation;
import com.weltetia.sdk.jdwebview.BaseWebChromeClient;
import com.weltetia.sdk.jdwebview.BaseWebViewClient;
import com.weltetia.sdk.jdwebview.JDWebSDK;
import com.weltetia.sdk.jdwebview.JDWebSSLHelper;
import com.weltetia.sdk.jdwebview.R;
import com.weltetia.sdk.jdwebview.uilistener.TitleChangeListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewScrollListener;
import com.weltetia.sdk.jdwebview.urlcheck.IUrlInterceptor;
import com.weltetia.sdk.jdwebview.utils.DPIUtils;
import com.weltetia.sdk.jdwebview.utils.Log;
import com.weltetia.sdk.jdwebview.utils.ThreadUtil;
import com.weltetia.sdk.jdwebview.utils.WebUriUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JDWebView extends RelativeLayout implements IJDWebView {

    private static final String TAG = "JDWebView";

    /**
     * Progress runs on a 0 to MAX_PROGRESS scale, not 0 to FULL_PROGRESS; the float fractions here
     * are not read by the runnable, which repeats the same thresholds inline.
     */
    private final int FULL_PROGRESS = 100;
    private final float PROGRESS_0_9 = 0.9f;
    private final float PROGRESS_0_8 = 0.8f;
    private final float PROGRESS_0_6 = 0.6f;
    private final float PROGRESS_0_2 = 0.2f;
    private final float PROGRESS_0_1 = 0.1f;

    private final String JAVASCRIPT_START = "javascript:";
    private final String JAVASCRIPT_END = ";";
    private final String CLOSE_WEB_URL = "closejdapp://webview"; //js调用这个协议关闭H5页面
    private final String BLANK_URL = "about:blank";
    /**
     * Capacity of urlHistory; once it is full, the oldest entry is dropped for each new one.
     */
    private final int MAX_URL_HISTORY_NUM = 10;
    public static final int MAX_PROGRESS = 10000;
    protected ImageView progressImage;
    protected RelativeLayout progressRelativeLayout;
    private Context mContext;
    protected X5WebView webView;

    /**
     * Starts as the value of url at init (null at that point) and is replaced with each URL that
     * reaches onPageStarted; the SSL error dialog reports this value.
     */
    protected String finalUrl;

    protected String url;

    private boolean isMainFrameActivity = false;
    private boolean needShowProgress = true;
    private boolean isPageLoaded = false;
    private float currentProgress;
    /**
     * Pixels per progress unit, taken from the application's width once per instance, so a full
     * bar of 10000 units spans that width.
     */
    private float perWidth = DPIUtils.getWidth(JDWebSDK.getInstance().getApplication()) / (float) MAX_PROGRESS;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable;
    /**
     * Keeps onResume and onStop paired, so repeated calls of either reach the inner view only
     * once.
     */
    private boolean isForegroundOrVisible = false;
    private TitleChangeListener titleChangeListener;
    private LinkedList<String> urlHistory;
    public JDWebView(Context context) {
        super(context);
        init(context);
    }

    public JDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set in onPageStarted; hasOnceShowPage becomes true only on a finish that follows at least
     * one such start.
     */
    public boolean hasOnceShowPageStarting;
    public boolean hasOnceShowPage;
    /**
     * The first navigation that reaches the end of shouldOverrideUrlLoading is always loaded by
     * hand with a Referer header, whatever its hit-test result.
     */
    private boolean isFirstH5Page = true;
    private void init(Context mContext) {
        // Only an Activity is accepted, because the close scheme, the SSL dialog and getActivity
        // cast the context to Activity.
        if (!(mContext instanceof Activity)) {
            throw new IllegalArgumentException("Context should be an instance of an activity !");
        }
        this.mContext = mContext;
        try {
            View.inflate(mContext, getInflateLayoutRes(), this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        initView();
    }

    /**
     * Subclasses may supply another layout; it must contain the ids that inflateView looks up.
     */
    protected int getInflateLayoutRes() {
        return R.layout.jd_webview;
    }

    protected void inflateView() {
        progressImage = (ImageView) findViewById(R.id.progress_image);
        webView = (X5WebView) findViewById(R.id.x5webview);
    }

    private void initView() {
        inflateView();
        if (webView == null) {
            return;
        }
        Log.i("TAG", webView.getX5WebViewExtension() + "");
        finalUrl = url;
        // Runs every 17 ms on the main thread. Before the page finishes it adds 102 per tick below
        // 6000 (about 59 ticks), 34 up to 8000 and 17 up to 9000, then adds nothing and keeps
        // reposting while it waits. Once the page has finished it adds 340 up to 9000 and about
        // 28.3 after that, so the last 1000 units take about 36 ticks.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPageLoaded) {
                    if (currentProgress <= (MAX_PROGRESS * 0.9)) {
                        currentProgress += 340f;
                    } else {
                        currentProgress += 28.333332f;
                    }
                } else {
                    if (currentProgress < (MAX_PROGRESS * 0.6)) {
                        currentProgress += 102f;
                    } else if (currentProgress >= (MAX_PROGRESS * 0.6) && currentProgress < (MAX_PROGRESS * 0.8)) {
                        currentProgress += 34f;
                    } else if (currentProgress >= (MAX_PROGRESS * 0.8) && currentProgress < (MAX_PROGRESS * 0.9)) {
                        currentProgress += 17f;
                    }
                }
                if (currentProgress < MAX_PROGRESS) {
                    setImageProgress((int) currentProgress);
                    mHandler.postDelayed(progressRunnable, 17);
                    // From 9000 upward the bar fades out: at 9500 the alpha is 1 - 500/1000 = 0.5.
                    if (currentProgress >= (MAX_PROGRESS * 0.9)) {
                        if (progressImage != null) {
                            progressImage.setAlpha(1 - (currentProgress - 9000) / 1000);
                        }
                    }
                } else {
                    mHandler.removeCallbacks(progressRunnable);
                    if (progressImage != null) {
                        progressImage.setVisibility(View.GONE);
                        progressImage.setAlpha(1f);
                    }
                    if (progressRelativeLayout != null) {
                        progressRelativeLayout.setVisibility(View.GONE);
                    }
                    currentProgress = 0f;
                    setImageProgress((int) currentProgress);
                }
            }
        };
        ShooterX5WebviewInstrumentation
                .setWebViewClient(webView, new BaseWebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d(TAG, "JDWebView [shouldOverrideUrlLoading]  url: " + url);
                        if (checkIsClose(url)) {
                            return true;
                        }
                        if (null != urlInterceptor && urlInterceptor.interceptShouldOverrideLoading(JDWebView.this, url)) {
                            return true;
                        }
                        if (null != webViewClientListener) {
                            Boolean override = webViewClientListener.shouldOverrideUrlLoading(view, url);
                            if (null != override) {
                                return override;
                            }
                        }
                        if (WebUriUtils.schemeCheck(mContext, url)) {
                            return true;
                        }
                        showImageProgress();
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        // needFilter is true when there is no hit-test result or its type is
                        // UNKNOWN_TYPE; after the first page such navigations are left to the
                        // WebView by returning false.
                        boolean needFilter = !(hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE);
                        if (!isFirstH5Page && needFilter) {
                            return false;
                        }
                        if (isFirstH5Page) {
                            isFirstH5Page = false;
                        }
                        // Other navigations are reloaded by hand with the current page URL as
                        // Referer, and true stops the WebView's own load of the same URL.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", view.getUrl());
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                        Log.d(TAG, "JDWebView [onPageStarted]  url: " + url);
                        if (urlInterceptor != null) {
                            // A start vetoed by the interceptor stops loading before the listener
                            // is told or the progress animation restarts.
                            if (urlInterceptor.interceptOnPageStart(JDWebView.this, url)) {
                                stopLoading();
                                return;
                            }
                        }
                        if (null != webViewClientListener) {
                            webViewClientListener.onPageStarted(view, url, bitmap);
                        }
                        isPageLoaded = false;
                        hasOnceShowPageStarting = true;
                        Log.d(TAG, "start load progress bar");
                        currentProgress = 0f;
                        // Removing pending callbacks before posting keeps a single runnable chain;
                        // two chains would advance the bar twice per tick.
                        mHandler.removeCallbacks(progressRunnable);
                        mHandler.post(progressRunnable);
                        showImageProgress();
                        finalUrl = url;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.d(TAG, "JDWebView [onPageFinished]  url: " + url);
                        // about:blank finishes are ignored, so they never reach the listener,
                        // change the title or enter the history.
                        if (BLANK_URL.equals(url)) {
                            return;
                        }
                        if (null != webViewClientListener) {
                            webViewClientListener.onPageFinished(view, url);
                        }
                        String title = view.getTitle();
                        receivedTitle(title);
                        isPageLoaded = true;
                        if (hasOnceShowPageStarting) {
                            hasOnceShowPage = true;
                        }
                        // Only a finish with progress at 100 or more is recorded in the history.
                        if (view.getProgress() >= 100) {
                            addUrlToHistory(url);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int i, String s, String s1) {
                        super.onReceivedError(view, i, s, s1);
                        Log.d(TAG, "JDWebView [onReceivedError]  errorCode: " + i + "  |description: " + s + "  |failingUrl: " + s1);
                        if (null != webViewClientListener) {
                            webViewClientListener.onReceivedError(view, i, s, s1);
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                        super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
                        Log.d(TAG, "JDWebView [onReceivedHttpError] response info:" +
                                "url: " + webResourceRequest.getUrl().toString()
                                + "   |mimetype: " + webResourceResponse.getMimeType()
                                + "  |statusCode: " + webResourceResponse.getStatusCode()
                                + "\n|encoding: " + webResourceResponse.getEncoding()
                                + "   |reason: " + webResourceResponse.getReasonPhrase());

                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                        Log.e(TAG, "JDWebView [onReceivedSslError] errCode: " + sslError.getPrimaryError() + "  |cer: " + sslError.getCertificate() + "  |url: " + finalUrl);
                        String sysUa = "WebView usingX5Core: " + !isSystemCoreNotX5() + "    TbsVersion: " + QbSdk.getTbsVersion(mContext);
                        if (mContext instanceof Activity) {
                            new JDWebSSLHelper((Activity) mContext).showSslDialog(sslError, sslErrorHandler, finalUrl, sysUa);
                        }
                    }
                });
        webView.setWebChromeClient(new BaseWebChromeClient(mContext) {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                receivedTitle(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        onPostInit();
    }

    /**
     * You can do sth after initView.
     * In Debug mode, it displays the sdk info.
     */
    protected void onPostInit() {
        if (Log.DEBUG) {
            TextView tv = new TextView(getContext());
            tv.setBackgroundColor(Color.parseColor("#22000000"));
            tv.setTextColor(Color.WHITE);
            // The dip value from dip2px is passed to setTextSize, which reads it in scaled pixels.
            tv.setTextSize(DPIUtils.dip2px(getContext(), 4));
            tv.setText(String.format("sdk:%d v:%d (x5:%s)",
                    QbSdk.getTbsSdkVersion(), QbSdk.getTbsVersion(getContext()), webView.getX5WebViewExtension() != null));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(tv, params);
        }
    }

    /**
     * 返回键交给 BaseWebChromeClient 处理
     *
     * @param keyCode keyCode
     * @param event   KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (webView.getWebChromeClient() instanceof BaseWebChromeClient)) {
            return ((BaseWebChromeClient) webView.getWebChromeClient()).onBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setScrollBarFadingEnabled(boolean enable) {
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(enable);
            // Fading is set on the X5 extension only when that extension exists, that is when the
            // X5 core is in use.
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(enable);
            }
        }
    }

    public void onActivityResult(Intent data, int requestCode, int resultCode) {
        // Passes the result to the chrome client, which BaseWebChromeClient also uses for
        // destroyUploadMessage in onDestroy.
        if (getWebView().getWebChromeClient() instanceof BaseWebChromeClient) {
            ((BaseWebChromeClient) getWebView().getWebChromeClient()).onActivityResult(data, requestCode, resultCode);
        }
    }

    @Override
    public void loadUrl(final String url) {
        Log.d(TAG, "start load url -->> " + url);
        // The load is always posted to the main looper, even from the main thread, so url is set
        // and the load starts on a later loop pass; exceptions are printed and swallowed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setUrl(url);
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> header) {
        Log.d(TAG, "start load url -->> " + url);
        // Same posting as loadUrl(String), with the extra headers passed to the inner view.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setUrl(url);
                    webView.loadUrl(url, header);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 向webview注入js方法
     *
     * @param obj  obj
     * @param name 如果是4.2以上的系统，方法里面需要提供 @JavascriptInterface
     */
    @Override
    public void addJavascriptInterface(Object obj, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(obj, name);
        }
    }

    private IUrlInterceptor urlInterceptor;

    @Override
    public void setUrlInterceptor(IUrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    /**
     * 自己定义ua
     *
     * @param ua ua
     */
    @Override
    public void appendUa(final String ua) {
        // A null or empty value leaves the user agent unchanged.
        if (webView == null || TextUtils.isEmpty(ua)) {
            return;
        }
        String oldUa = webView.getOrgUserAgent();
        // The new text is put in front of the value returned by getOrgUserAgent, not after it.
        webView.getSettings().setUserAgentString(ua + oldUa);
    }

    /**
     * 0~10000
     *
     * @param progress 0~10000
     */
    public void setImageProgress(int progress) {
        if (!needShowProgress) return;
        if (this.progressImage != null) {
            // Example: on a 1080 px wide screen perWidth is 0.108, so progress 5000 gives a 540 px
            // bar; the height is always set to 3 dp.
            int width = (int) (perWidth * progress);
            ViewGroup.LayoutParams layoutParams = progressImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = DPIUtils.dip2px(mContext, 3);
            progressImage.setLayoutParams(layoutParams);
            this.progressImage.invalidate();
        }
    }

    protected void showImageProgress() {
        // When progress is turned off this and setImageProgress do nothing, though the runnable
        // still runs its timer.
        if (!needShowProgress) return;
        Log.d(TAG, "show image progress");
        if (this.progressRelativeLayout != null) {
            this.progressRelativeLayout.setVisibility(View.VISIBLE);
        }
        if (this.progressImage != null) {
            // The colour is set again each time the bar is shown, since the finish step changes
            // its alpha.
            this.progressImage.setBackgroundColor(getContext().getResources().getColor(R.color.web_progress_color));
            this.progressImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoading() {
        if (webView != null) {
            // A Throwable from the inner view is printed and swallowed, so callers such as the
            // page-start veto never see it.
            try {
                webView.stopLoading();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void setWebBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Upload callbacks held by the chrome client are cleared before the inner view is
            // destroyed.
            if (webView.getWebChromeClient() instanceof BaseWebChromeClient) {
                ((BaseWebChromeClient) webView.getWebChromeClient()).destroyUploadMessage();
            }
            webView.onDestroy();
            // Clearing the reference makes the later null-checked methods no-ops, and
            // isSystemCoreNotX5 returns true.
            webView = null;
        }
    }

    @Override
    public Activity getActivity() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return null;
    }

    @Override
    public void onResume() {
        // Both the flag and the early return make a second onResume without an onStop do nothing.
        if (isForegroundOrVisible) return;
        isForegroundOrVisible = true;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        if (!isForegroundOrVisible) return;
        isForegroundOrVisible = false;
        if (webView != null) {
            webView.onPause();
        }
    }


    public void injectJs(final String js) {
        injectJs(js, 0);
    }

    @Override
    public void injectJs(final String js, long delayMillis) {
        // Null or empty script is ignored, and no runnable is created.
        if (TextUtils.isEmpty(js)) {
            return;
        }
        Runnable injectJs = new Runnable() {
            @Override
            public void run() {
                // The script is normalised so that "foo()" becomes "javascript:foo();", and text
                // that already has the prefix and the semicolon is left as it is.
                String jsFinal = js.trim();
                if (!jsFinal.startsWith(JAVASCRIPT_START)) {
                    jsFinal = JAVASCRIPT_START + jsFinal;
                }
                if (!jsFinal.endsWith(JAVASCRIPT_END)) {
                    jsFinal = jsFinal + JAVASCRIPT_END;
                }
                Log.d(TAG, "injectJs:" + jsFinal);
                try {
                    // The view is checked when the runnable runs, since onDestroy may clear it
                    // while a delayed injection is pending.
                    if (webView != null) {
                        webView.loadUrl(jsFinal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Runs at once only on the main thread with zero delay; in every other case it is posted,
        // so a call from a worker thread with zero delay still runs on the main thread.
        if (ThreadUtil.isMainThread() && delayMillis == 0) {
            injectJs.run();
        } else {
            mHandler.postDelayed(injectJs, delayMillis);
        }
    }

    /**
     * 重新执行loadURL
     */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }


    public String getUaInfo() {
        // Returns the four-letter text "null", not a null reference, when there is no view or no
        // settings.
        String namme = "null";
        if (webView != null) {
            if (webView.getSettings() != null) {
                namme = webView.getSettings().getUserAgentString();
            }
        }

        return namme;
    }

    @Override
    public boolean onBack() {
        // Returns false when there is no view or no back history, so the caller can handle back
        // itself.
        if (canBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean canBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * url is the value last given to loadUrl; getFinalUrl holds the URL of the last page start,
     * which may differ after redirects or link taps.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseCache(boolean enable) {
        if (webView == null) {
            return;
        }
        webView.setUseCache(enable);
    }

    public X5WebView getWebView() {
        return webView;
    }

    @Override
    public void setTitleChangeListener(TitleChangeListener titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
    }

    /**
     * Called for both onReceivedTitle and each page finish, so a listener may get the same title
     * twice.
     */
    public void receivedTitle(final String title) {
        if (null != titleChangeListener) {
            titleChangeListener.onTitleChange(title);
        }
    }

    private WebViewClientListener webViewClientListener;

    public void setWebViewClientListener(WebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }

    private boolean checkIsClose(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Compares after lowercasing and removing all whitespace, so a mixed-case or space-padded
        // URL that starts with CLOSE_WEB_URL still matches and finishes the Activity.
        if (url.toLowerCase().replaceAll("\\s*", "").startsWith(CLOSE_WEB_URL)) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void setNeedShowProgress(boolean showProgress) {
        this.needShowProgress = showProgress;
        // Turning progress off hides the container only; turning it back on does not show it until
        // the next showImageProgress.
        if (!needShowProgress) {
            if (this.progressRelativeLayout != null) {
                this.progressRelativeLayout.setVisibility(View.GONE);
            }
        }
    }

    public boolean isSystemCoreNotX5() {
        // A missing view counts as not using the X5 core.
        if (webView == null) {
            return true;
        }
        return webView.getX5WebViewExtension() == null;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the progress loop when the view leaves the window, so the Handler no longer
        // reposts to a detached view.
        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
            if (progressImage != null) {
                progressImage.setVisibility(GONE);
            }
        }
        super.onDetachedFromWindow();
    }

    private void addUrlToHistory(String url) {
        if (null == urlHistory) {
            urlHistory = new LinkedList<>();
        }
        if (!TextUtils.isEmpty(url)) {
            // A URL equal to the last entry is skipped, so reloading the same page adds nothing;
            // an equal URL further back is added again.
            if (urlHistory.size() > 0 && url.equals(urlHistory.getLast())) {
                return;
            }
            // Example: with 10 entries, a new URL removes the oldest and the list stays at 10.
            if (urlHistory.size() >= MAX_URL_HISTORY_NUM) {
                urlHistory.removeFirst();
            }
            urlHistory.addLast(url);
        }
    }

    public List<String> getUrlHistory() {
        // Returns the list itself, or null until a page has finished with full progress.
        return urlHistory;
    }

    @Override
    public void addWebViewScrollListener(WebViewScrollListener webViewScrollListener) {
        // Listeners added or removed while the inner view is null are ignored.
        if (webView != null) {
            webView.addWebViewScrollListener(webViewScrollListener);
        }
    }

    @Override
    public void removeWebViewScrollListener(WebViewScrollListener webViewScrollListener) {
        if (webView != null) {
            webView.removeWebViewScrollListener(webViewScrollListener);
        }
    }
}
