package jd.dd;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import jd.dd.dependency.INotifier;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.platform.ConnectivityStateListener;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.statistics.dev.STDTimeTrackerDispatcher;
import jd.dd.statistics.product.STPTimeTrackerDispatcher;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;

/**
 * The chat SDK's application state: the host Application, the language, the account listener, and
 * the network-change receiver that the long link and the statistics listen to. Set up once by
 * DDCoreToolkit.Engine.launch().
 */
public final class DDApp {

    private static DDApp sInstance;
    private static Application sApplication;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final ConnectivityStateListener mConnectivityStateListener;
    private final IUserAccountListener mUserAccountListener;
    private String mLang;

    private DDApp(Application application, IUserAccountListener userAccountListener, String lang) {
        mUserAccountListener = userAccountListener;
        mLang = lang;
        mConnectivityStateListener = new ConnectivityStateListener(application);
    }

    /**
     * Only the first call counts. The notifier and language go to AppConfig, which the rest of the
     * SDK reads them from.
     */
    public static synchronized void initialize(Application application, INotifier notifier,
                                               IUserAccountListener userAccountListener, String lang) {
        if (sInstance != null) {
            return;
        }
        sApplication = application;
        sInstance = new DDApp(application, userAccountListener, lang);
        sInstance.mConnectivityStateListener.registerReceiver();
        STDTimeTrackerDispatcher.instance().onAppInit();
        STPTimeTrackerDispatcher.instance().onAppInit();
        AppConfig.getInst().initApp(notifier, lang);
        // the long link's health record (heartbeats, failures) listens to screen, app and network
        HeartBeatStatics.getInstance().init(application);
    }

    /**
     * Null until initialize has run.
     */
    public static DDApp getDDApp() {
        return sInstance;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setLang(String lang) {
        if (sInstance != null && !TextUtils.isEmpty(lang)) {
            sInstance.mLang = lang;
            AppConfig.getInst().mLang = lang;
        }
    }

    public ConnectivityStateListener getConnectivityStateListener() {
        return mConnectivityStateListener;
    }

    public IUserAccountListener getUserAccountListener() {
        return mUserAccountListener;
    }

    /**
     * The pin of the account signed in last.
     */
    public static String getPin() {
        return sApplication == null ? null : AppMyAccount.getPin(sApplication);
    }

    /**
     * Runs the task on the main thread after the delay (0: at the next turn of the main loop).
     */
    public static void runDelay(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * The text, or the string resource when the text is empty.
     */
    public static String stringWithDefault(String text, int defaultRes) {
        if (!TextUtils.isEmpty(text) || sApplication == null) {
            return text;
        }
        return sApplication.getString(defaultRes);
    }
}
