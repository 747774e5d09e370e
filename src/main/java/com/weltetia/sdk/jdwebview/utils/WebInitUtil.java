/*
 * Prepares the X5 WebView core ahead of first use. initWebEnvironment runs through once
 * successfully: it stores the Application, optionally hooks X5 logging, sets download and
 * class-loader options, then starts initX5Environment. Its onViewInitFinished callback notifies
 * the registered first-WebView listeners and records in preferences that the first initialization
 * happened. Other helpers force or release the system WebView and toggle X5 log output.
 */
package com.weltetia.sdk.jdwebview.utils;

import android.app.Application;

import com.weltetia.sdk.jdwebview.JDWebSDK;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.utils.TbsLogClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 初始化X5相关，提前设置，可提高首次创建X5 WebView的加载速度
 *
 */
public class WebInitUtil {
    static final String TAG = "WebInitUtil";

    /**
     * Filled by registerFirstCreateWebViewListener and emptied after notification, so a listener
     * hears at most one onFirstWebViewCreated per registration.
     */
    public static List<FirstCreateWebViewListener> firstCreateWebViewListeners = new ArrayList<>();

    /**
     * Set only after initX5Environment returns without throwing, so a failed attempt leaves it
     * false and a later call tries again.
     */
    private static boolean hasPreInited = false;

    public static void openOrCloseX5(boolean isOpen) {
        if (isOpen) {
            QbSdk.unForceSysWebView();
        } else {
            QbSdk.forceSysWebView();
        }
    }

    /**
     * True when the string from DPIUtils.getModel begins with "SM-". The result is only returned;
     * nothing here switches the WebView.
     */
    public static Boolean filterBrandForcesSysWebView() {
        return DPIUtils.getModel().startsWith("SM-");
    }

    /**
     * 设置是否打印X5内核的log
     * @param show
     */
    public static void setShowX5Log(boolean show) {
        Log.SHOW_X5_LOG = show;
    }

    /**
     * 放在尽可能前的地方进行初始化，如果在app启动后还有第一次加载后台保存的网址的话，需要先初始化等待内核初始化后再加载网页，
     * 这里的接口就是在内核初始化以后才回调
     */
    public static void initWebEnvironment(Application application) {
        if (hasPreInited) { // 避免多次调用
            return;
        }

        // Must come first because setX5HasFirstInitial, called in the callback, goes through
        // SharedPreferencesUtil, which reads the Application from JDWebSDK.
        JDWebSDK.getInstance().setApplication(application);

        if (Log.DEBUG) {
            Log.d("TBSLog", "initWebEnvironment");
            // Both hooks are installed only when DEBUG is on at init time. SHOW_X5_LOG is read on
            // each message, so it can still be switched later.
            QbSdk.setTbsLogClient(new TbsLogClient(application) {
                @Override
                public void writeLog(String message) {
                    if (Log.SHOW_X5_LOG) {
                        Log.d("TBSLog", message);
                    }
                    super.writeLog(message);
                }
            });
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    if (Log.SHOW_X5_LOG) {
                        Log.d("TBSLog", "X5 core: onDownloadFinish: " + i);
                    }
                }

                @Override
                public void onInstallFinish(int i) {
                    if (Log.SHOW_X5_LOG) {
                        Log.d("TBSLog", "X5 core: onInstallFinish: " + i);
                    }
                }

                @Override
                public void onDownloadProgress(int i) {
                    if (Log.SHOW_X5_LOG) {
                        Log.d("TBSLog", "X5 core: onDownloadProgress = " + i);
                    }
                }
            });
        }

        // 允许非wifi网络下载内核
        QbSdk.setDownloadWithoutWifi(true);

        // speedy classloader，可以提供优化启动速度
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        try {
            QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    if (Log.DEBUG) {
                        Log.d(TAG, "onCoreInitFinished");
                    }
                }

                @Override
                public void onViewInitFinished(boolean useX5) {
                    if (Log.DEBUG) {
                        Log.d(TAG, "onViewInitFinished, using X5 = " + useX5);
                    }
                    // Listeners are told before the preference flag is written, so
                    // isX5FirstInitial still returns its earlier value inside their callbacks.
                    notifyFirstWebViewCreated(useX5);
                    WebInitUtil.setX5HasFirstInitial();
                }
            });
            hasPreInited = true;
        } catch (Throwable t) { // 捕获异常
            Log.e(TAG, t.getMessage(), t);
        }
    }

    /**
     * 注册创建第一个WebView完成的回调监听
     *
     * @param listener 监听
     */
    public static void registerFirstCreateWebViewListener(FirstCreateWebViewListener listener) {
        if (listener != null) {
            firstCreateWebViewListeners.add(listener);
        }
    }

    /**
     * 第一次创建webview后会回调此接口
     *
     * @param useX5 是否使用X5内核
     */
    private static void notifyFirstWebViewCreated(boolean useX5) {
        // The size is read on every pass, so a listener that registers another one from its
        // callback also gets that one notified before the clear.
        for (int i = 0; i < firstCreateWebViewListeners.size(); i++) {
            firstCreateWebViewListeners.get(i).onFirstWebViewCreated(useX5);
        }
        firstCreateWebViewListeners.clear();
    }

    public interface FirstCreateWebViewListener {
        void onFirstWebViewCreated(boolean useX5);
    }


    private static final String KEY_X5_WEBVIEW_FIRST_START = "webViewFirstInitial";

    /**
     * Defaults to true while the key is absent. Only setX5HasFirstInitial writes false, and the
     * value persists across launches.
     */
    public static boolean isX5FirstInitial() {
        return SharedPreferencesUtil.getBoolean(KEY_X5_WEBVIEW_FIRST_START, true);
    }

    private static void setX5HasFirstInitial() {
        SharedPreferencesUtil.putBoolean(KEY_X5_WEBVIEW_FIRST_START,  false);
    }
}
