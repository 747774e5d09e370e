/*
 * Routes app log calls either into a Mars Xlog file appender or to Android's Log, tagging each
 * entry with the calling class, method and line read from the current thread's stack. init reads a
 * public key from an asset properties file. Only if a key is present does it build a Logger
 * through Builder, whose build step turns the chosen level lists into static allow flags and opens
 * the Xlog appender. Each level method checks the write flags first and falls back to console
 * output only when they are off, so one call takes either the xlog path or the Log path. The allow
 * flags are static, so every Logger in the process shares them.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mars.xlog.Xlog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jd.dd.DDApp;
import jd.dd.utils.CollectionUtils;

public class Logger implements LogUtils.LoggerInterface {
    private static final String NULL_TIPS = "Log with null object";
    private static final String PARAM = "Param";
    private static final String NULL = "null";
    private static final String SUFFIX = ".java";
    /**
     * Fixed depth into Thread.getStackTrace() used by generateStack and wrapperContent. Both are
     * called straight from a level method, so they land on the same frame. Adding or removing a
     * wrapper call between the caller and here shifts which frame is reported.
     */
    private static final int STACK_TRACE_INDEX_LOG = 5;
    private static final int STACK_TRACE_INDEX_XLOG = 5;
    private static final String PREFIX_LOG = "DD";
    /**
     * Appended to the app's files dir to form Xlog's cache path, while DIR_IN_SDCARD is appended
     * to external storage to form the log dir; build passes both to appenderOpen.
     */
    private static final String CACHED_DIR_IN_APP = "/DDlog/xlog";
    private static final String DIR_IN_SDCARD = "/DDlog/xlog";
    /**
     * Asset file read by getProperties; init needs its XLOG_PUB_KEY entry or returns no logger.
     */
    private static final String CONFIG_FILE_NAME = "log_config";
    private static final String CONFIG_PUB_KEY = "XLOG_PUB_KEY";


    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    /**
     * LEVEL_ALL equals LEVEL_VERBOSE, and the verbose flags act as a catch-all: every level method
     * also passes when allowV or allowVwrite is set.
     */
    public static final int LEVEL_ALL = LEVEL_VERBOSE;

    public static final String LOG_CLASS_NAME = Logger.class.getName();
    /**
     * Number of days of log files given to Xlog through appenderOpen in build.
     */
    public static final int EXPIRE_DAYS = 4;

    /**
     * Set by init before build runs. build reads it statically when opening the appender, so a
     * Builder used without init passes whatever an earlier init left, or null.
     */
    private static String PUB_KEY;
    private String mCachePath;

    public String mLogDir;

    public void setmLogLevelsForFile(List<Integer> mLogLevelsForFile) {
        this.mLogLevelsForFile = mLogLevelsForFile;
    }

    public void setmLogLevels(List<Integer> mLogLevels) {
        this.mLogLevels = mLogLevels;
    }

    private List<Integer> mLogLevels; // 打印在log里的等级
    private List<Integer> mLogLevelsForFile; //写入文件里的等级
    private String mLogPrefix;
    private String mName;
    private IStorage mStorage;
    private boolean mDebug;
    private boolean mWriteToFile;
    Context mContext;

    /**
     * Console flags, only ever set to true by Builder.setLevel and never cleared in this class, so
     * they accumulate across every Logger built in the process.
     */
    public static boolean allowV;
    public static boolean allowD;
    public static boolean allowI;
    public static boolean allowW;
    public static boolean allowE;
    public static boolean allowF;

    /**
     * File flags. When the one matching a call's level, or allowVwrite, is set, the call goes to
     * xlog and the console flags are not consulted.
     */
    public static boolean allowVwrite;
    public static boolean allowDwrite;
    public static boolean allowIwrite;
    public static boolean allowWwrite;
    public static boolean allowEwrite;
    public static boolean allowFwrite;

    public static int level = LEVEL_ALL;
    private static String TAG_DEFAULT = "Log ";


    /**
     * Instance used for per-call writes and flushing; the appender it writes through is opened by
     * the static Xlog.appenderOpen in build.
     */
    Xlog xlog = new Xlog();

    /**
     * Copies the builder's settings; the static flags and the appender are set up by Builder.build
     * around this call, not here.
     */
    private Logger(Builder builder) {
        mContext = builder.mContext;
        mName = builder.mName;
        mDebug = builder.mDebug;
        mWriteToFile = builder.mWriteToFile;
        mLogDir = builder.mLogDir;
        mLogPrefix = builder.mLogPrefix;
        mLogLevelsForFile = builder.logLevelsForFile;
        mLogLevels = builder.mLogLevels;
        mStorage = builder.mStorage;
        mCachePath = builder.mCachePath;
    }


    /**
     * Returns null when the asset config is missing or has no key, because getProperties swallows
     * load errors and hands back empty Properties. With a key, the level list holds only
     * LEVEL_ALL, so setLevel turns on allowV and allowVwrite and every level method writes to
     * xlog; for example d("Chat","x") goes to logWrite2 rather than Log.d.
     */
    public static Logger init() {
        PUB_KEY = getProperties(DDApp.getApplication()).getProperty(CONFIG_PUB_KEY);
        if (TextUtils.isEmpty(PUB_KEY)) {
            return null;
        }

        String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + DIR_IN_SDCARD;

        String cachePath = DDApp.getApplication().getFilesDir() + CACHED_DIR_IN_APP;

        ArrayList<Integer> levels = new ArrayList<>();
        levels.add(LEVEL_ALL);

        Logger logger = Logger.Builder.newBuilder(DDApp.getApplication(), PREFIX_LOG)
                .setDebug(LogUtils.LOG)
                .setLogDir(logDir)
                .setCachePath(cachePath)
                .setLogLevels(levels)        //要打印在 log 里的等级
                .setLogLevelsForFile(levels)
                .build();
        return logger;
    }

    /**
     * Never returns null: on a missing asset or a load failure the stack trace is printed and the
     * empty Properties come back, so later lookups yield null.
     */
    public static Properties getProperties(Context context) {
        Properties props = new Properties();
        try (InputStream fileInputStream = context.getAssets().open(
                CONFIG_FILE_NAME)) {
            props.load(fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    /**
     * Flushes buffered Xlog data; the true argument selects the synchronous flush mode.
     */
    @Override
    public void writeNow() {
        if (xlog != null) {
            xlog.appenderFlush(true);
        }
    }

    /**
     * Logs under the caller's simple class file name instead of a given tag, at info level, gated
     * by the verbose or info flags.
     */
    @Override
    public void log(String log) {
        StackTraceElement element = generateStack();
        String callerClazzName = element.getClassName();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        // Keeps only the last dotted segment and appends .java, so jd.dd.Foo becomes Foo.java.
        String[] className = callerClazzName.split("\\.");
        if (className.length > 0) {
            callerClazzName = className[className.length - 1] + SUFFIX;
        }
        if (allowVwrite || allowIwrite) {
            // Prints the log directory to Logcat on each file write from this method, before the
            // entry itself.
            Log.i("mLogDir", mLogDir);
            // The caller's method and line from generateStack go into the entry together with the
            // process id, current thread id and main thread id; mLogDir fills logWrite2's
            // file-name slot.
            xlog.logWrite2(Xlog.LEVEL_INFO, callerClazzName, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV || allowI) {
                // wrapperContent returns tag, message and a (File.java:line) head in that order;
                // the head is put in front of the message.
                String[] contents = wrapperContent(callerClazzName, log);
                String tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.i(tag, headString + msg);
            }
        }
    }

    /**
     * Writes to the file at Xlog info level when allowIwrite or allowVwrite is on. Otherwise it
     * writes to Logcat at info level when allowI or allowV is on. With neither set, nothing is
     * logged.
     */
    @Override
    public void i(String tag, String log) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowIwrite) {
            xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV || allowI) {
                String[] contents = wrapperContent(tag, log);
                String Tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.i(Tag, headString + msg);
            }
        }
    }

    /**
     * Uses the builder's prefix as the tag; it is DD unless changed.
     */
    @Override
    public void i(String log) {
        i(mLogPrefix, log);
    }

    /**
     * Only the verbose flags gate this level, and the file entry is written at Xlog's info level.
     */
    @Override
    public void v(String tag, String log) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        if (allowVwrite) {
            xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV) {
                String[] contents = wrapperContent(tag, log);
                String Tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.v(Tag, headString + msg);
            }
        }
    }

    @Override
    public void v(String log) {
        v(mLogPrefix, log);

    }

    /**
     * Returns the external-storage directory set in the builder, which is also what the level
     * methods pass as logWrite2's file name.
     */
    @Override
    public String getSDFileDir() {
        return mLogDir;
    }

    @Override
    public String getAPPFileDir() {
        return mCachePath;
    }

    /**
     * Debug entries pass on allowDwrite or allowVwrite and are written at Xlog's info level, not
     * its debug level.
     */
    @Override
    public void d(String tag, String log) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowDwrite) {
            xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV || allowD) {
                String[] contents = wrapperContent(tag, log);
                String Tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.d(Tag, headString + msg);
            }
        }
    }

    @Override
    public void d(String log) {
        d(mLogPrefix, log);
    }

    /**
     * Error entries are written at Xlog's error level; the console fallback uses Log.e.
     */
    @Override
    public void e(String tag, String log) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowEwrite) {
            xlog.logWrite2(Xlog.LEVEL_ERROR, tag, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV || allowE) {
                String[] contents = wrapperContent(tag, log);
                String Tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.e(Tag, headString + msg);
            }
        }
    }

    @Override
    public void e(String log) {
        e(mLogPrefix, log);
    }

    /**
     * Warning entries are written at Xlog's warning level when allowWwrite or allowVwrite is set.
     */
    @Override
    public void w(String tag, String log) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);

        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowWwrite) {
            xlog.logWrite2(Xlog.LEVEL_WARNING, tag, mLogDir, methodName, lineNumber, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), log);
        } else {
            if (allowV || allowW) {
                String[] contents = wrapperContent(tag, log);
                String Tag = contents[0];
                String msg = contents[1];
                String headString = contents[2];
                Log.w(Tag, headString + msg);
            }
        }
    }

    @Override
    public void w(String log) {
        w(mLogPrefix, log);
    }

    /**
     * Collects settings with defaults. build then applies the level lists to the static flags,
     * constructs the Logger and opens the Xlog appender.
     */
    public static class Builder {
        private String mName;
        private boolean mDebug;
        private boolean mWriteToFile;
        private String mLogDir;
        private String mLogPrefix;
        private List<Integer> mLogLevels;
        private List<Integer> logLevelsForFile;
        private final Context mContext;
        private IStorage mStorage;
        private String mCachePath;

        /**
         * Defaults are debug on, prefix DD, a bare relative log dir, and both level lists holding
         * only LEVEL_ALL; mCachePath stays null unless setCachePath is called.
         */
        private Builder(Context context, String name) {
            mContext = context;
            mName = name;

            mDebug = true;
            mWriteToFile = false;
            mLogDir = "DDlog";
            mLogPrefix = "DD";
            logLevelsForFile = new ArrayList<>();
            logLevelsForFile.add(LEVEL_ALL);
            mLogLevels = new ArrayList<>();
            mLogLevels.add(LEVEL_ALL);

        }

        /**
         * Keeps the application context instead of the one given, so the builder and logger hold
         * no reference to a shorter-lived context.
         */
        public static Builder newBuilder(Context context, String name) {
            return new Builder(context.getApplicationContext(), name);
        }

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setLogDir(String logDir) {
            mLogDir = logDir;
            return this;
        }

        public Builder setCachePath(String cachedPath) {
            mCachePath = cachedPath;
            return this;
        }

        public Builder setLogPrefix(String logPrefix) {
            mLogPrefix = logPrefix;
            return this;
        }

        public Builder setWriteToFile(boolean writeToFile) {
            mWriteToFile = writeToFile;
            return this;
        }

        /**
         * The list is stored as given and read only when build runs.
         */
        public Builder setLogLevelsForFile(List<Integer> logLevels) {
            this.logLevelsForFile = logLevels;
            return this;
        }

        public Builder setLogLevels(List<Integer> logLevels) {
            mLogLevels = logLevels;
            return this;
        }

        public Builder setStorage(IStorage storage) {
            mStorage = storage;
            return this;
        }

        /**
         * Order matters: the flags are set first, then console output is switched by mDebug, then
         * the appender opens with a debug threshold in debug mode and an info threshold otherwise.
         */
        public Logger build() {
            setLevel(mLogLevels, logLevelsForFile);
            Logger logger = new Logger(this);
            Xlog.setConsoleLogOpen(mDebug);
            if (mDebug) {
                Xlog.appenderOpen(Xlog.LEVEL_DEBUG, 0, mCachePath, mLogDir, mLogPrefix, EXPIRE_DAYS, PUB_KEY);
            } else {
                Xlog.appenderOpen(Xlog.LEVEL_INFO, 0, mCachePath, mLogDir, mLogPrefix, EXPIRE_DAYS, PUB_KEY);
            }
            return logger;
        }

        /**
         * A null or empty list leaves the flags as they were; values outside 0 to 5 match no case
         * and are ignored.
         */
        private void setLevel(List<Integer> logLevels, List<Integer> logLevelsForFile) {
            if (!CollectionUtils.isListEmpty(logLevels)) {
                for (Integer logLevel : logLevels) {
                    setLogLevelInner(logLevel);
                }
            }
            if (!CollectionUtils.isListEmpty(logLevelsForFile)) {
                for (Integer logLevel : logLevelsForFile) {
                    setWriteLevelInner(logLevel);
                }
            }
        }

        /**
         * Turns on one console flag. Flags are never turned off here, so levels from earlier
         * builds stay on.
         */
        private void setLogLevelInner(int logLevel) {
            switch (logLevel) {
                case LEVEL_VERBOSE:
                    allowV = true;
                    break;
                case LEVEL_DEBUG:
                    allowD = true;
                    break;
                case LEVEL_INFO:
                    allowI = true;
                    break;
                case LEVEL_WARNING:
                    allowW = true;
                    break;
                case LEVEL_ERROR:
                    allowE = true;
                    break;
                case LEVEL_FATAL:
                    allowF = true;
                    break;
            }
        }

        /**
         * Same mapping as setLogLevelInner, but for the file flags that route calls to xlog.
         */
        private void setWriteLevelInner(int logLevel) {
            switch (logLevel) {
                case LEVEL_VERBOSE:
                    allowVwrite = true;
                    break;
                case LEVEL_DEBUG:
                    allowDwrite = true;
                    break;
                case LEVEL_INFO:
                    allowIwrite = true;
                    break;
                case LEVEL_WARNING:
                    allowWwrite = true;
                    break;
                case LEVEL_ERROR:
                    allowEwrite = true;
                    break;
                case LEVEL_FATAL:
                    allowFwrite = true;
                    break;
            }
        }


    }

    /**
     * Negative line numbers, which StackTraceElement reports when the line is unknown or the
     * method is native, become 0.
     */
    private static int getLineNumber(StackTraceElement caller) {
        int lineNumber = caller.getLineNumber();
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        return lineNumber;
    }

    private static String getMethodName(StackTraceElement caller) {
        String methodName = caller.getMethodName(); // 打印的行的方法名
        return methodName;
    }

    /**
     * Reads the current stack at the fixed depth. It must be called directly from a level method
     * so that the index names the caller.
     */
    private static StackTraceElement generateStack() {
        final Thread t = Thread.currentThread();
        return t.getStackTrace()[STACK_TRACE_INDEX_LOG];
    }


    /**
     * Builds the console tag, message and location head. A null tag falls back to the caller's
     * simple class file name, and TAG_DEFAULT is put in front, so tag Chat becomes "Log Chat" and
     * an empty tag becomes "Log ". The head reads like [ (Foo.java:42)# ] .
     */
    private static String[] wrapperContent(String tag, Object... objects) {
        final Thread t = Thread.currentThread();
        final StackTraceElement caller = t.getStackTrace()[STACK_TRACE_INDEX_LOG];
        String className = caller.getClassName();
        String[] className2 = className.split("\\.");
        if (className2.length > 0) {
            className = className2[className2.length - 1] + SUFFIX;
        }

        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        methodName = methodName.substring(0, 1).toUpperCase()
                + methodName.substring(1);

        // The level methods pass one string, so getObjectsString takes its single-object branch
        // and returns the text, or "null" for a null log.
        String msg = (objects == null) ? NULL_TIPS : getObjectsString(objects);
        String headString = "[ (" + className + ":" + lineNumber + ")# ] ";
        tag = (tag == null ? className : tag);
        if (TextUtils.isEmpty(tag)) {
            tag = TAG_DEFAULT;
        } else {
            tag = TAG_DEFAULT + tag;
        }
        return new String[]{tag, msg, headString};
    }

    /**
     * With two or more objects, each goes on its own line after a leading newline, so ("a", null)
     * gives \nParam[0] = a\nParam[1] = null\n. With one object it returns that object's text or
     * "null".
     */
    private static String getObjectsString(Object... objects) {
        if (objects.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    stringBuilder.append(PARAM).append("[").append(i)
                            .append("]").append(" = ").append(NULL)
                            .append("\n");
                } else {
                    stringBuilder.append(PARAM).append("[").append(i)
                            .append("]").append(" = ")
                            .append(object.toString()).append("\n");
                }
            }
            return stringBuilder.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }
    }
}
