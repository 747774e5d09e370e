package com.weltetia.common.frame;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, whatever thread creates it.
 */
public class JDHandler extends Handler {

    public JDHandler() {
        super(Looper.getMainLooper());
    }
}
