package com.weltetia.jdsdk;

import android.app.Application;
import android.content.Context;

import com.ralrarix.smart.base.container.BaseApplication;

import java.util.ArrayList;

/**
 * The SDK's hold on the host app: its Application and package, and its share settings (whether
 * shared urls are checked against a list of hosts, which the app does not do).
 */
public class JdSdk {

    private static final JdSdk INSTANCE = new JdSdk();

    private JdSdk() {
    }

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return BaseApplication.Companion.getInstance();
    }

    public Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }

    public String getPackageName() {
        return getApplication().getPackageName();
    }

    /** Whether a url must be on the host list to be shared: the app checks none. */
    public boolean getIsCheckHost() {
        return false;
    }

    public String getHostCheckToast() {
        return null;
    }

    public ArrayList<String> getWhiteHostList() {
        return new ArrayList<String>();
    }
}
