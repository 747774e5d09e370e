/*
 * Static entry point of the user analytics SDK. init() runs once and stores the configuration. It
 * then registers a shared lifecycle manager on the Application, with a launch observer and a
 * tracer chosen by trace mode. The reporting strategy starts only when privacy consent is already
 * given. Custom and mixed modes also keep their tracer as manualTracker, which onPageStart and
 * onPageEnd forward to; those calls do nothing before init or in other modes.
 */
package com.weltetia.lib.userAnalysis;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.weltetia.lib.userAnalysis.launch.ActivityLaunchObserver;
import com.weltetia.lib.userAnalysis.trace.AutoTracer;
import com.weltetia.lib.userAnalysis.trace.CustomTracer;
import com.weltetia.lib.userAnalysis.trace.ManualTracker;
import com.weltetia.lib.userAnalysis.trace.MixTracer;
import com.weltetia.lib.userAnalysis.trace.PageNameUtils;
import com.weltetia.lib.userAnalysis.lifecycle.LifecycleObserverManager;
import com.weltetia.lib.userAnalysis.strategy.StrategyHandler;
import com.weltetia.lib.userAnalysis.utils.Log;
import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * 数据采集使用入口。
 */
@SuppressWarnings("unused")
public class UserAnalysis {

    /**
     * Null until init(); until then getConfig() substitutes a default config.
     */
    private static UserAnalysisConfig sConfig;

    /**
     * Set only for custom and mixed trace modes; it stays null for auto and disabled modes.
     */
    private static ManualTracker manualTracker;
    private static boolean initialized;

    public static UserAnalysisConfig getConfig() {

        // While sConfig is null, each call creates a new default instance, so its values are not
        // shared between calls.
        return sConfig == null ? UserAnalysisConfig.getDefault() : sConfig;
    }

    /**
     * 初始化数据采集。
     */
    public static void init(UserAnalysisConfig config) {
        // A second call is logged and ignored, so a new config cannot replace the first.
        if (initialized) {
            Log.e("用户数据SDK已初始化过");
            return;
        }
        // 0. 全局配置
        sConfig = config;
        // 1. 注册全局生命周期监听者
        registerActivityLifecycleCallbacks();
        // 2. 初始化上报策略
        if (BaseInfo.isAgreedPrivacy()) {
            // When consent is missing here, initStrategyHandler() can start the strategy later;
            // that method does not check initialized.
            StrategyHandler.initialize();
        }
        // Set even when registration returned early because the context was missing, so a retry of
        // init is still rejected.
        initialized = true;
    }

    public static void initStrategyHandler() {
        StrategyHandler.initialize();
    }

    /**
     * 应用退出时调用
     */
    public static void onAppExiting(Activity activity) {
        if (!initialized) { return; }
        LifecycleObserverManager.getInstance().onAppExiting();
    }

    /**
     * 手动上报/上传页面的结束，仅适用于手动模式和混合模式。
     */
    public static void onPageEnd(Class cls) {
        onPageEnd(PageNameUtils.getPageName(cls));
    }

    /**
     * 手动上报/上传页面的结束，仅适用于手动模式和混合模式。
     */
    public static void onPageEnd(String pageName) {
        try {
            if (!initialized) {
                Log.e("SDK have not initialized, onPageEnd() method will not work.");
                return;
            }

            if (manualTracker == null) {
                Log.d("current trace mode do not support onPageEnd() method.");
                return;
            }

            if (TextUtils.isEmpty(pageName)) {
                Log.d("pageName can not be empty.");
                return;
            }
            manualTracker.endPage(pageName);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    /**
     * 手动上报/上传页面的启动，仅适用于手动模式和混合模式。
     */
    public static void onPageStart(Class cls) {
        // cls is dereferenced outside any try block, so a null class throws here. The message is
        // logged at error level.
        Log.e("onPageStart class:" + cls.getName());
        onPageStart(PageNameUtils.getPageName(cls));
    }


    /**
     * 手动上报/上传页面的启动，仅适用于手动模式和混合模式。
     */
    public static void onPageStart(String pageName) {
        try {
            if (!initialized) {
                Log.e("SDK have not initialized, onPageStart() method will not work.");
                return;
            }

            if (manualTracker == null) {
                Log.d("current trace mode do not support onPageStart() method.");
                return;
            }

            if (TextUtils.isEmpty(pageName)) {
                Log.d("pageName can not be empty.");
                return;
            }
            manualTracker.startPage(pageName);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    private static void registerActivityLifecycleCallbacks() {
        Application context = getConfig().getContext();
        if (context == null) {
            return;
        }

        LifecycleObserverManager manager = LifecycleObserverManager.getInstance();
        // Unregistering first keeps the singleton manager from being registered twice with the
        // Application.
        context.unregisterActivityLifecycleCallbacks(manager);
        context.registerActivityLifecycleCallbacks(manager);

        ActivityLaunchObserver activityLaunchObserver = new ActivityLaunchObserver();
        manager.addObserver(activityLaunchObserver);

        // Disabled mode matches no branch, so only the launch observer is added.
        if (getConfig().getTraceMode() == UserAnalysisConfig.TRACE_MODE_AUTO) {
            AutoTracer autoTracer = new AutoTracer();
            manager.addObserver(autoTracer);
        } else if (getConfig().getTraceMode() == UserAnalysisConfig.TRACE_MODE_CUSTOM) {
            CustomTracer customTracer = new CustomTracer();
            manager.addObserver(customTracer);
            manualTracker = customTracer;
        } else if (getConfig().getTraceMode() == UserAnalysisConfig.TRACE_MODE_MIX) {
            MixTracer mixTracer = new MixTracer();
            manager.addObserver(mixTracer);
            manualTracker = mixTracer;
        }

        Log.d(context + " register ApplicationLifecycleObserver successfully.");
    }

    public static void setLaunchFromPushData(String title, String msgContent) {
        // String concatenation turns a null title or content into the text "null".
        ActivityLaunchObserver.launchFromPushData = title + '\n' + msgContent;
    }
}
