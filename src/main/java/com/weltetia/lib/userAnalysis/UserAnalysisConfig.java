/*
 * Holds the analytics SDK settings and the Builder that assembles them. The Builder starts from
 * its own defaults: mixed trace mode, logging enabled at debug level, and parent page names shown.
 * build() copies the Builder's fields into a new config. Building also has global side effects: it
 * sets the static logging flags and caps the report queue size in the shared ReportConfigManager,
 * even if the config is never passed to init. The private no-argument constructor yields the
 * fallback default, which has no context and trace mode 0.
 */
package com.weltetia.lib.userAnalysis;

import android.app.Application;
import android.text.TextUtils;

import com.weltetia.lib.light_http_toolkit.util.Supplier;
import com.weltetia.lib.userAnalysis.report.ReportConfigManager;
import com.weltetia.lib.userAnalysis.utils.Log;

import java.util.HashMap;

/**
 * 数据采集配置
 */
@SuppressWarnings("unused")
public class UserAnalysisConfig {

    /**
     * 关闭自定义数据采集能力。
     */
    public static final short TRACE_MODE_DISABLE = 0;

    /**
     * 自动模式：通过Activity生命周期自动采集启动数据、Activity耗时数据。
     */
    public static final short TRACE_MODE_AUTO = 1;

    /**
     * 手动模式：通过 UserAnalysis#onPageStart(String)/onPageEnd(String) 方法手动上报页面耗时。
     */
    public static final short TRACE_MODE_CUSTOM = 2;

    /**
     * 混合模式
     */
    public static final short TRACE_MODE_MIX = 3;

    /**
     * Null in the default config, in which case UserAnalysis skips lifecycle registration.
     */
    private Application mApplicationContext;
    private boolean mDebug = false;
    private String mAppKey = "";
    private String mVersion = "";
    private String mBuild = "";
    private short traceMode;
    /**
     * The builder's map is stored by reference, so aliases added to the builder after build() also
     * appear here. The default config leaves this null.
     */
    private HashMap<String, String> pageAlias;
    private boolean showFullPackageName;
    private boolean showParentPageName;

    private Supplier<String> userIdSupplier;

    private PageNameHandler pageNameHandler;

    private UserAnalysisConfig() {}

    public UserAnalysisConfig(Builder bld) {
        this.mApplicationContext = bld.mApplicationContext;
        this.mDebug = bld.mDebug;
        this.mAppKey = bld.mAppKey;
        this.userIdSupplier = bld.userIdSupplier;
        this.mVersion = bld.mVersion;
        this.mBuild = bld.mBuild;
        this.traceMode = bld.traceMode;
        this.showFullPackageName = bld.showFullPackageName;
        this.showParentPageName = bld.showParentPageName;
        this.pageAlias = bld.pageAlias;
        this.pageNameHandler = bld.pageNameHandler;
        // These write static fields of Log, so the config built last sets logging for the whole
        // SDK.
        Log.enableLog = bld.enableLog;
        Log.minLogLevel = bld.minLogLevel;
        // 设置最多存储队列的大小
        ReportConfigManager.getInstance().maxReportDataArraySize = Math.min(30, bld.maxReportDataArraySize);
    }

    public static UserAnalysisConfig getDefault() {

        // No builder is involved, so the fields keep their declared defaults and no logging or
        // queue settings are changed.
        return new UserAnalysisConfig();
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getBuild() {
        return mBuild;
    }

    public Application getContext() {
        return mApplicationContext;
    }

    public HashMap<String, String> getPageAlias() {
        return pageAlias;
    }

    public PageNameHandler getPageNameHandler() {
        return pageNameHandler;
    }

    public short getTraceMode() {
        return traceMode;
    }

    /**
     * 获取用户ID。
     */
    public String getUserId() {
        // Returns "" when no supplier is set or when the supplier throws. A null returned by the
        // supplier is passed through.
        try {
            if (userIdSupplier != null) {
                return userIdSupplier.get();
            }
        } catch (Exception e) {
            Log.e(e);
        }
        return "";
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isShowFullPackageName() {
        return showFullPackageName;
    }

    public boolean isShowParentPageName() {
        return showParentPageName;
    }

    public static final class Builder {

        private Supplier<String> userIdSupplier;

        PageNameHandler pageNameHandler;

        /**
         * Left at 0 unless set, and the config constructor then passes 0 on as the queue size.
         */
        int maxReportDataArraySize;
        boolean mDebug = false;
        boolean enableLog = true;
        int minLogLevel = android.util.Log.DEBUG;
        String mAppKey = "";
        String mVersion = "";
        String mBuild = "";
        short traceMode = TRACE_MODE_MIX;
        HashMap<String, String> pageAlias = new HashMap<>(16);
        boolean showFullPackageName = false;
        boolean showParentPageName = true;
        private Application mApplicationContext;

        public Builder(Application applicationContext) {
            this.mApplicationContext = applicationContext;
        }

        /**
         * @param clsPage 被采集的页面类名
         * @param alias   页面自定义别名，清新化页面名字
         */
        public final Builder addPageAlias(Class clsPage, String alias) {
            // Keys by the fully qualified class name; a later alias for the same class overwrites
            // the earlier one.
            this.pageAlias.put(clsPage.getName(), alias);
            return this;
        }

        public final Builder addPageAlias(String clsPage, String alias) {
            this.pageAlias.put(clsPage, alias);
            return this;
        }

        public final Builder addPageAlias(HashMap<String, String> alias) {
            this.pageAlias.putAll(alias);
            return this;
        }

        public final UserAnalysisConfig build() {
            UserAnalysisConfig option = new UserAnalysisConfig(this);
            return option;
        }

        /**
         * 设置AppKey。
         *
         * @param appKey 设置AppKey
         */
        public final Builder setAppKey(String appKey) {
            // Null is stored as an empty string.
            this.mAppKey = appKey == null ? "" : appKey;
            return this;
        }

        public final Builder setBuild(String mBuild) {
            // Null or empty values are ignored, keeping the previous build string.
            if (!TextUtils.isEmpty(mBuild)) {
                this.mBuild = mBuild;
            }
            return this;
        }

        public final Builder setDebug(boolean debug) {
            this.mDebug = debug;
            return this;
        }

        public final Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public final Builder setMaxReportDataArraySize(int size) {
            this.maxReportDataArraySize = size;
            return this;
        }

        public final Builder setMinLogLevel(int level) {
            this.minLogLevel = level;
            return this;
        }

        public final Builder setPageNameHandler(PageNameHandler pageNameHandler) {
            this.pageNameHandler = pageNameHandler;
            return this;
        }

        public final Builder setShowFullPackageName(boolean value) {
            this.showFullPackageName = value;
            return this;
        }

        public final Builder setShowParentPageName(boolean value) {
            this.showParentPageName = value;
            return this;
        }

        /**
         * Any short is stored, but UserAnalysis acts only on 1, 2 and 3 and treats other values
         * like disabled.
         */
        public final Builder setTraceMode(short traceMode) {
            this.traceMode = traceMode;
            return this;
        }

        /**
         * 设置UserId。
         *
         * @param userIdSupplier 获取UserId的回调函数
         */
        public final Builder setUserIdSupplier(Supplier<String> userIdSupplier) {
            this.userIdSupplier = userIdSupplier;
            return this;
        }

        public final Builder setVersion(String mVersion) {
            // Same rule as setBuild: an empty value leaves the version unchanged.
            if (!TextUtils.isEmpty(mVersion)) {
                this.mVersion = mVersion;
            }
            return this;
        }
    }

    public interface PageNameHandler {

        String handlePageName(String pageName);
    }

}
