/*
 * Holds a single process-wide Engine carrying the host app's Application, notifier, account
 * listener, log provider, language, device id and a map of extension providers keyed by class.
 * Callers get an Engine.Builder from newBuilder, set the dependencies, call build, then pass the
 * result to initialize, which stores it and runs launch. launch pushes the device id, then
 * initializes DDApp with the notifier, listener and language, then creates the WorkBenchCenter
 * singleton. Other code afterwards reads the stored engine through getCoreEngine.
 */
package jd.dd;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jd.dd.dependency.DefaultDependencyFactory;
import jd.dd.dependency.IBaseProvider;
import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.INotifier;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.TelephoneUtils;

public final class DDCoreToolkit {
    public static final String TAG = DDCoreToolkit.class.getSimpleName();
    /**
     * Null until initialize stores an engine, so getCoreEngine returns null before that.
     */
    private static Engine sEngine = null;

    private DDCoreToolkit() {
    }

    /**
     * The first engine passed in wins: a later call, even with a different engine, neither
     * replaces it nor launches again.
     */
    public static final void initialize(Engine engine) {
        if (sEngine != null) {
            Log.d(TAG, "DDCoreToolkit has initialized !!!");
            return;
        }

        sEngine = engine;
        sEngine.launch();
    }

    public static final Engine.Builder newBuilder(Application application) {
        return new Engine.Builder(application);
    }

    public static Engine getCoreEngine() {
        return sEngine;
    }

    public static final class Engine {
        Application mApplication;
        private INotifier mNotifier;
        private IUserAccountListener mUserAccountListener;
        private ILogProvider mLogProvider;
        private String mLang;
        private String mDeviceId;
        // 服务提供扩展接口
        private Map<Class<?>, IBaseProvider> mIBaseProviders;

        /**
         * Fields are copied by reference, so a provider map handed to setIBaseProviders is the
         * same map the engine later reads and fills.
         */
        Engine(Builder builder) {
            mApplication = builder.mApplication;
            mNotifier = builder.mNotifier;
            mUserAccountListener = builder.mUserAccountListener;
            mLogProvider = builder.mILogProvider;
            mLang = builder.mLang;
            mDeviceId = builder.mDeviceId;
            mIBaseProviders = builder.mIBaseProviders;
        }

        void launch() {
            // The device id reaches TelephoneUtils before DDApp.initialize runs; if the builder
            // never got a non-empty id, null is passed here.
            TelephoneUtils.setDid(mApplication, mDeviceId);
            DDApp.initialize(mApplication,
                    mNotifier,
                    mUserAccountListener,
                    mLang);

            // 初始化
            WorkBenchCenter.getInstance();
        }

        /**
         * Creates an empty HashMap on first use when the builder supplied none, so callers never
         * get null and putBaseProvider always has a map to add to.
         */
        public Map<Class<?>, IBaseProvider> getIBaseProviders() {
            if (mIBaseProviders == null) {
                mIBaseProviders = new HashMap<Class<?>, IBaseProvider>();
            }
            return mIBaseProviders;
        }

        /**
         * Null or empty languages are ignored, leaving both this engine's value and DDApp's
         * unchanged.
         */
        public void setLang(String language) {
            if (!TextUtils.isEmpty(language)) {
                mLang = language;
                DDApp.setLang(language);
            }
        }

        /**
         * Registers a provider under a class key; a second put with the same key replaces the
         * first. Returns the engine so calls can be chained.
         */
        public Engine putBaseProvider(Class<?> cycleThread, IBaseProvider iBaseProvider) {
            getIBaseProviders().put(cycleThread, iBaseProvider);
            return this;
        }

        public Application getApplication() {
            return mApplication;
        }

        public IUserAccountListener getUserAccountListener() {
            return mUserAccountListener;
        }

        public ILogProvider getLogProvider() {
            return mLogProvider;
        }

        public static class Builder {
            Application mApplication;
            INotifier mNotifier;
            IUserAccountListener mUserAccountListener;
            ILogProvider mILogProvider;
            String mLang;
            String mDeviceId;
            // 服务提供扩展接口
            Map<Class<?>, IBaseProvider> mIBaseProviders;

            Builder(Application application) {
                mApplication = application;
            }

            public Builder setNotifier(INotifier notifier) {
                // A null argument installs the default notifier, but if setNotifier is never
                // called the field stays null.
                mNotifier = notifier == null ? DefaultDependencyFactory.createDefaultNotifier() : notifier;
                return this;
            }

            public Builder setUserAccountListener(IUserAccountListener userAccountListener) {
                mUserAccountListener = userAccountListener;
                return this;
            }

            public Builder setLogProvider(ILogProvider iLogProvider) {
                mILogProvider = iLogProvider;
                return this;
            }

            public Builder setLang(String language) {
                if (!TextUtils.isEmpty(language)) {
                    mLang = language;
                }
                return this;
            }

            public Builder setDeviceId(String deviceId) {
                // Null or empty ids are skipped, so an earlier non-empty value is kept.
                if (!TextUtils.isEmpty(deviceId)) {
                    mDeviceId = deviceId;
                }
                return this;
            }

            public Builder setIBaseProviders(Map<Class<?>, IBaseProvider> baseProviders) {
                mIBaseProviders = baseProviders;
                return this;
            }

            public Engine build() {
                return new Engine(this);
            }
        }
    }
}
