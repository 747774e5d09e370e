/*
 * Keeps one process-wide SDK object holding the host Application and, once that is set, turns
 * Log.DEBUG on or off by whether the app is debuggable. Callers must call setApplication during
 * startup before getApplication or getApplicationContext, which throw NullPointerException until
 * then.
 */
package com.weltetia.sdk.jdwebview;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.weltetia.sdk.jdwebview.utils.Log;

import java.util.Objects;

public class JDWebSDK {

    private static volatile JDWebSDK mInstance;

    private Application mApplication;

    private JDWebSDK() {
    }

    public static synchronized JDWebSDK getInstance() {
        if (mInstance == null) {
            mInstance = new JDWebSDK();
        }

        return mInstance;
    }

    /**
     * Only the first non-null application is kept; later calls still rerun init, so the debug flag
     * is recomputed from the stored application.
     */
    public synchronized void setApplication(Application application) {
        if (mApplication == null) {
            mApplication = application;
        }

        if (mApplication != null) {
            init();
        }
    }

    private void init() {
        if (isApkInDebug(mApplication)){
            Log.DEBUG = true;
        }else {
            Log.DEBUG = false;
        }
    }
    
    public Application getApplication() {
        Objects.requireNonNull(mApplication, "mApplication is null, should call setApplication() when application init");
        return mApplication;
    }

    public Context getApplicationContext() {
        Objects.requireNonNull(mApplication, "mApplication is null, should call setApplication() when application init");
        return mApplication;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the ApplicationInfo; a null context or any exception yields
     * false, leaving logging off.
     */
    private boolean isApkInDebug(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
