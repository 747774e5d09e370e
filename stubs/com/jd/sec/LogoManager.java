// Stand-in for the device-security SDK (com.jd.sec), which no registry serves. A plain stand-in:
// there is no device-risk token (logo) here; it is empty.
package com.jd.sec;

import android.content.Context;

public class LogoManager {

    private static final LogoManager INSTANCE = new LogoManager();

    private LogoManager() {
    }

    public static LogoManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getLogo() {
        return "";
    }
}
