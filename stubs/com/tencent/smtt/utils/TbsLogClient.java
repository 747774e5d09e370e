// Stand-in for the Tencent X5 web view SDK (TBS): the SDK's log sink. It records nothing.
package com.tencent.smtt.utils;

import android.content.Context;

public class TbsLogClient {

    public TbsLogClient(Context context) {
    }

    public void writeLog(String message) {
    }

    public void i(String tag, String message) {
        writeLog(tag + ": " + message);
    }

    public void e(String tag, String message) {
        writeLog(tag + ": " + message);
    }
}
