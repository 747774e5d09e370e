/*
 * Stand-in for Tencent Mars xlog (the chat SDK's native log-file engine, libmarsxlog): plain, it
 * opens no file and records nothing; the chat SDK's own logcat output is unaffected.
 */
package com.tencent.mars.xlog;

public class Xlog {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static void setConsoleLogOpen(boolean isOpen) {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
    }

    public void logWrite2(int level, String tag, String filename, String funcname, int line, int pid, long tid,
                          long maintid, String log) {
    }

    public void appenderFlush(boolean isSync) {
    }
}
