/*
 * Holds the process-wide configuration for the chat UI layer. A Builder collects the application,
 * pluggable providers, language, device id and logging flag, and initialize() turns it into a
 * single stored instance. The same call hands the notifier, language, device id, account listener
 * and log provider to DDCoreToolkit, then runs UiFlavorsManager's initial hook, so the core
 * toolkit is started through this path. Afterwards callers reach the providers through
 * getInstance(). Several getters fall back to DefaultDependencyFactory defaults that are created
 * on first use.
 */
package jd.dd.waiter;

import android.app.Application;
import android.text.TextUtils;

import jd.dd.DDCoreToolkit;
import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.INotifier;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.waiter.dependency.DefaultDependencyFactory;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.dependency.IJMMallShortsProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class DDUniversalUI {
    /**
     * Null until initialize() runs; getInstance() returns it as is, so callers that come earlier
     * get null.
     */
    private static DDUniversalUI INSTANCE;
    private Application mApplication;
    private IJMMallShortsProvider mJmMallShortsProvider;
    private IJMChatPluginProvider mJmChatPluginProvider;
    private IJMContextProvider mJmContextProvider;
    private IJMAccountInfoProvider mJmAccountInfoProvider;
    private IWebHelper mIWebHelper;
    private StaticUtil.IStaticProvider mJmStaticProvider;
    private TimeTracker.ITimeTrackerProvider mJmTimeTrackerProvider;
    private String mLang;
    private IUserAccountListener mUserAccountListener;
    private IJMDiagnoseProvider mIJMDiagnoseProvider;

    private DDUniversalUI(Builder builder) {
        this.mApplication = builder.application;
        this.mJmMallShortsProvider = builder.jmMallShortsProvider;
        this.mJmChatPluginProvider = builder.jmChatPluginProvider;
        this.mJmContextProvider = builder.jmContextProvider;
        this.mJmAccountInfoProvider = builder.jmAccountInfoProvider;
        this.mIWebHelper = builder.iWebHelper;
        this.mJmStaticProvider = builder.iStaticProvider;
        this.mJmTimeTrackerProvider = builder.iTimeTrackerProvider;
        this.mLang = builder.lang;
        this.mUserAccountListener = builder.userAccountListener;
        this.mIJMDiagnoseProvider = builder.jmDiagnoseProvider;
        // Sets a global static flag, so once the instance is built, logging is switched for every
        // LogUtils caller; it stays false when setLogEnabled was never called.
        LogUtils.LOG = builder.logEnabled;
    }

    /**
     * Synchronized so two concurrent first calls cannot build two instances. Any call after the
     * first is ignored entirely, builder included, so providers cannot be swapped by initializing
     * again. INSTANCE is assigned before DDCoreToolkit.initialize because its mApplication is read
     * there.
     */
    synchronized public static void initialize(Builder builder) {
        if (INSTANCE == null) {
            INSTANCE = new DDUniversalUI(builder);
            DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(INSTANCE.mApplication)
                    .setNotifier(builder.notifier)
                    .setLang(builder.lang)
                    .setDeviceId(builder.deviceId)
                    .setUserAccountListener(builder.userAccountListener)
                    .setLogProvider(builder.mILogProvider)
                    .build());
            // Runs only after DDCoreToolkit.initialize has returned.
            UiFlavorsManager.getInstance().doOnInitial(INSTANCE.mApplication);
        }
    }

    /**
     * Ignores a null or empty value, and also ignores the call while the core engine is not
     * available. mLang changes only together with engine.setLang, so this method keeps the stored
     * language and the engine's language in step.
     */
    public void setLang(String lang) {
        if (!TextUtils.isEmpty(lang)) {
            DDCoreToolkit.Engine engine = DDCoreToolkit.getCoreEngine();
            if (engine != null) {
                mLang = lang;
                engine.setLang(lang);
            }
        }
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    public static DDUniversalUI getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * May be null when no mall shortcuts provider was configured.
     */
    public IJMMallShortsProvider getMallShortCutsProvider() {
        return mJmMallShortsProvider;
    }

    /**
     * When no provider was supplied, a default is created on the first call and kept for later
     * calls; the context, account info and web helper getters below follow the same pattern.
     */
    public IJMChatPluginProvider getChatPluginProvider() {
        if (mJmChatPluginProvider == null) {
            mJmChatPluginProvider = DefaultDependencyFactory.createIJMChatPluginProvider();
        }
        return mJmChatPluginProvider;
    }

    public IJMContextProvider getContextProvider() {
        if (mJmContextProvider == null) {
            mJmContextProvider = DefaultDependencyFactory.createIJMContextProvider();
        }
        return mJmContextProvider;
    }

    public IJMAccountInfoProvider getAccountInfoProvider() {
        if (mJmAccountInfoProvider == null) {
            mJmAccountInfoProvider = DefaultDependencyFactory.createIJMAccountInfoProvider();
        }
        return mJmAccountInfoProvider;
    }

    public IWebHelper getIWebHelper() {
        if (mIWebHelper == null) {
            mIWebHelper = DefaultDependencyFactory.createIWebHelper();
        }
        return mIWebHelper;
    }

    /**
     * Unlike the lazy getters, this one and getStaticProvider return the builder's value directly
     * and may return null when nothing was set.
     */
    public IJMDiagnoseProvider getIJMDiagnoseProvider() {
        return mIJMDiagnoseProvider;
    }

    public StaticUtil.IStaticProvider getStaticProvider() {
        return mJmStaticProvider;
    }


    /**
     * Collects the settings for initialize(); any setting left unset stays null (false for
     * logging) and is passed on as such.
     */
    public static final class Builder {
        private String lang;
        private String deviceId;
        private INotifier notifier;
        private Application application;
        IJMMallShortsProvider jmMallShortsProvider;
        IJMChatPluginProvider jmChatPluginProvider;
        IUserAccountListener userAccountListener;
        IJMContextProvider jmContextProvider;
        IJMAccountInfoProvider jmAccountInfoProvider;
        IWebHelper iWebHelper;
        StaticUtil.IStaticProvider iStaticProvider;
        TimeTracker.ITimeTrackerProvider iTimeTrackerProvider;
        IJMDiagnoseProvider jmDiagnoseProvider;
        ILogProvider mILogProvider;
        private boolean logEnabled;

        private Builder(Application application) {
            this.application = application;
        }

        public Builder setJmMallShortsProvider(IJMMallShortsProvider provider) {
            // A null argument is replaced by the factory default, so the mall shortcuts provider
            // is null only when this setter is never called.
            this.jmMallShortsProvider = provider == null ? DefaultDependencyFactory.createIJMMallShortsProvider() : provider;
            return this;
        }

        public Builder setJmChatPluginProvider(IJMChatPluginProvider provider) {
            this.jmChatPluginProvider = provider;
            return this;
        }

        public Builder setUserAccountListener(IUserAccountListener listener) {
            this.userAccountListener = listener;
            return this;
        }

        public Builder setJmContextProvider(IJMContextProvider provider) {
            this.jmContextProvider = provider;
            return this;
        }

        public Builder setJmAccountInfoProvider(IJMAccountInfoProvider provider) {
            this.jmAccountInfoProvider = provider;
            return this;
        }

        public Builder setIWebHelper(IWebHelper iWebHelper) {
            this.iWebHelper = iWebHelper;
            return this;
        }

        public Builder setIStaticProvider(StaticUtil.IStaticProvider provider) {
            this.iStaticProvider = provider == null ? DefaultDependencyFactory.createIStaticProvider() : provider;
            // Installs the provider on StaticUtil right away, at build time and before
            // initialize(). It therefore takes effect even when initialize() later ignores this
            // builder because an instance already exists.
            StaticUtil.setStaticProvider(iStaticProvider);
            return this;
        }

        public Builder setITimeTrackerProvider(TimeTracker.ITimeTrackerProvider provider) {
            this.iTimeTrackerProvider = provider == null ? DefaultDependencyFactory.createITimeTrackProvider() : provider;
            // The same immediate global install, here for TimeTracker; a null argument again
            // becomes the factory default.
            TimeTracker.setTimeTrackerProvider(iTimeTrackerProvider);
            return this;
        }

        public Builder setNotifier(INotifier notifier) {
            this.notifier = notifier;
            return this;
        }

        public Builder setLang(String lang) {
            // A null or empty language falls back to TranslateUtils.targetLang; if setLang is
            // never called, lang stays null and null is passed to DDCoreToolkit.
            if (!TextUtils.isEmpty(lang))
                this.lang = lang;
            else {
                this.lang = TranslateUtils.targetLang;
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setIJMDiagnoseProvider(IJMDiagnoseProvider jmDiagnoseProvider) {
            this.jmDiagnoseProvider = jmDiagnoseProvider;
            return this;
        }

        public Builder setILogprovider(ILogProvider provider) {
            this.mILogProvider = provider;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }
    }

}
