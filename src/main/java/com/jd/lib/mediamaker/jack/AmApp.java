package com.jd.lib.mediamaker.jack;

import android.app.Application;

import com.ralrarix.smart.base.common.util.AppContextHolder;

/**
 * The media maker's hold on the application: the one set by the host, else the running app.
 */
public class AmApp {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application != null ? application : AppContextHolder.getApp();
    }
}
