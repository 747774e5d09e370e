/*
 * Routes log calls to one of three sinks and can also append formatted entries to dated files. If
 * init() has installed loggerInterface, the single-message methods and the (tag, message) methods
 * hand the call to it and return. Otherwise, the single-message methods build a tag from the
 * caller's stack frame and send it to customLogger if one is set, or to logcat if not. The (tag,
 * message) methods check LOG and level, queue a file write on the thread dispatcher when file
 * output is on, and print through DefaultLog. Set the static flags and call setNeedPrintToFile
 * before logging that should reach a file.
 */
package jd.dd.waiter.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class LogUtils {
    
    /**
     * This flag and the other allow flags below are read only by the single-message and Throwable
     * methods that tag by caller; the explicit-tag methods ignore them.
     */
    public static boolean allowD = true;
    
    public static boolean allowE = true;
    
    public static boolean allowI = true;
    
    public static boolean allowV = true;
    
    public static boolean allowW = true;
    
    public static boolean allowWtf = true;
    
    /**
     * When non-empty, generateTag puts this text and a colon in front of every caller tag.
     */
    public static String customTagPrefix = "";
    
    /**
     * Prefix that wrapperContent adds to each tag; an empty or null tag becomes this string alone.
     */
    private static String TAG_DEFAULT = "Log ";
    
    private static final String PARAM = "Param";
    
    private static final String NULL_TIPS = "Log with null object";
    
    private static final String NULL = "null";
    
    private static final String SUFFIX = ".java";
    
    /**
     * Depth of the frame that wrapperContent reads from Thread.getStackTrace(); it depends on the
     * exact chain of calls between the public method and wrapperContent.
     */
    private static final int STACK_TRACE_INDEX = 5;
    
    public static final int VERBOSE_LEVEL = 1;
    
    public static final int DEBUG_LEVEL = 2;
    
    public static final int INFO_LEVEL = 3;
    
    public static final int WARN_LEVEL = 4;
    
    public static final int ERROR_LEVEL = 5;
    
    /**
     * Lowest priority written to the log file. With the default DEBUG_LEVEL, V entries are skipped
     * in the file and D through E are written; logcat output is not affected by this value.
     */
    public static int level = DEBUG_LEVEL;
    
    /**
     * Master switch for the explicit-tag methods and DefaultLog; when false they print nothing and
     * write no file.
     */
    public static boolean LOG = true;
    
    /**
     * Changed only through setNeedPrintToFile, which also sets logDir, so a true value always
     * comes with a directory.
     */
    private static boolean isNeedPrintToFile = false;
    
    /**
     * Null until init() succeeds; once set, every method that checks it forwards to it and skips
     * the allow flags, LOG, level and file output.
     */
    public static LoggerInterface loggerInterface;
    
    /**
     * Replaces logcat for the caller-tagged methods when non-null; it is checked only after
     * loggerInterface and the allow flag.
     */
    public static CustomLogger customLogger;
    
    private LogUtils() {
    }
    
    /**
     * The returned text starts at this method, because the Throwable is created here.
     */
    public static String getTrackInfo() {
        return Log.getStackTraceString(new Throwable());
        
    }
    
    /**
     * Index 3 is the frame that called this method: above it sit the runtime frames of
     * getStackTrace and this method itself.
     */
    public static StackTraceElement getCurrentStackTraceElement() {
        return Thread.currentThread().getStackTrace()[3];
    }
    
    /**
     * Index 4 is one frame further out than getCurrentStackTraceElement. Called from d(String), it
     * gives the code that called d. Adding a helper method in between would shift the result by
     * one frame.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }
    
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        tag = String
                .format(tag, callerClazzName, caller.getMethodName(),
                        caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
                + tag;
        return tag;
    }
    
    /**
     * Both native libraries are loaded before Logger.init(). If either is missing, loadLibrary
     * throws UnsatisfiedLinkError and loggerInterface stays null, so the fallback paths keep
     * working.
     */
    public static void init() {
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        loggerInterface = Logger.init();
        // loggerInterface is already set at this point, so this configuration line goes through
        // the newly installed logger.
        d(Logger.LOG_CLASS_NAME, "---------log_config------"
                        + "\tversionCode = 100"
                        + "\tversionName = 5.9.0"
                        + "\tdebug = " + LogUtils.LOG
                        + "\tsdkVersion = 1.0.20");  //打印版本号
    }
    
    public static String getSDFileDir() {
        // Returns null before init() has installed a logger.
        if (loggerInterface == null) return null;
        return loggerInterface.getSDFileDir();
    }
    
    public static String getAPPFileDir() {
        if (loggerInterface == null) return null;
        return loggerInterface.getAPPFileDir();
    }
    
    public static void writeNow() {
        // Does nothing until init() has installed loggerInterface.
        if (loggerInterface != null) {
            loggerInterface.writeNow();
        }
    }
    
    public static void d(String msg) {
        // With a logger installed, the call is forwarded and allowD is not checked.
        if (loggerInterface != null) {
            loggerInterface.d(msg);
            return;
        }
        if (!allowD) {
            return;
        }
        // Built here so that getCallerStackTraceElement sees this method as its direct caller;
        // moving it into another helper would tag the wrong frame.
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
    
    /**
     * Unlike d(String), this overload does not check loggerInterface, so the message always goes
     * to customLogger or logcat.
     */
    public static void d(String msg, Throwable tr) {
        if (!allowD) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.d(tag, msg, tr);
        } else {
            Log.d(tag, msg, tr);
        }
    }
    
    public static void e(String msg) {
        if (loggerInterface != null) {
            loggerInterface.e(msg);
            return;
        }
        if (!allowE) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
    
    public static void e(String msg, Throwable tr) {
        if (!allowE) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }
    
    public static void i(String msg) {
        if (loggerInterface != null) {
            loggerInterface.i(msg);
            return;
        }
        if (!allowI) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
    
    public static void i(String msg, Throwable tr) {
        if (!allowI) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.i(tag, msg, tr);
        } else {
            Log.i(tag, msg, tr);
        }
    }
    
    public static void v(String msg) {
        if (loggerInterface != null) {
            loggerInterface.v(msg);
            return;
        }
        if (!allowV) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }
    
    public static void v(String msg, Throwable tr) {
        if (!allowV) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.v(tag, msg, tr);
        } else {
            Log.v(tag, msg, tr);
        }
    }
    
    public static void w(String msg) {
        if (loggerInterface != null) {
            loggerInterface.w(msg);
            return;
        }
        if (!allowW) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }
    
    public static void w(String msg, Throwable tr) {
        if (!allowW) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.w(tag, msg, tr);
        } else {
            Log.w(tag, msg, tr);
        }
    }
    
    /**
     * There is no message; only the Throwable is passed to the sink.
     */
    public static void w(Throwable tr) {
        if (!allowW) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.w(tag, tr);
        } else {
            Log.w(tag, tr);
        }
    }
    
    /**
     * The wtf methods never consult loggerInterface and are gated only by allowWtf.
     */
    public static void wtf(String msg) {
        if (!allowWtf) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.wtf(tag, msg);
        } else {
            Log.wtf(tag, msg);
        }
    }
    
    public static void wtf(String msg, Throwable tr) {
        if (!allowWtf) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.wtf(tag, msg, tr);
        } else {
            Log.wtf(tag, msg, tr);
        }
    }
    
    public static void wtf(Throwable tr) {
        if (!allowWtf) {
            return;
        }
        String tag = generateTag(getCallerStackTraceElement());
        
        if (customLogger != null) {
            customLogger.wtf(tag, tr);
        } else {
            Log.wtf(tag, tr);
        }
    }
    
    /**
     * Thin wrappers over logcat that print only while LOG is true. The variants that take an
     * exception print one line as "<exception>:  [<text>]".
     */
    public static class DefaultLog {
        public static void i(String tag, String msg) {
            if (LOG) {
                Log.i(tag, msg);
            }
        }
        
        public static void i(String text, String str, Exception e) {
            if (LOG) {
                Log.i(text,
                        new StringBuilder().append(e.toString()).append(":  [")
                                .append(str).append("]").toString());
            }
        }
        
        public static void e(String tag, String msg) {
            if (LOG) {
                Log.e(tag, msg);
            }
        }
        
        /**
         * Logs the header line, then one logcat line per stack frame of e. When called from
         * LogUtils.e, e is a new Exception wrapping the original, so the frames are those where it
         * was created.
         */
        public static void e(String text, String str, Exception e) {
            StackTraceElement[] stacks;
            int length;
            int i;
            StackTraceElement s;
            if (LOG) {
                Log.e(text, new StringBuilder().append(e.toString())
                        .append(":  [").append(str).append("]").toString());
                stacks = e.getStackTrace();
                length = stacks.length;
                
                for (i = 0; i < length; ++i) {
                    s = stacks[i];
                    Log.e(text, "        at\t " + s.toString());
                }
            }
        }
        
        
        public static void d(String tag, String msg) {
            if (LOG) {
                Log.d(tag, msg);
            }
        }
        
        public static void d(String text, String str, Exception e) {
            if (LOG) {
                Log.d(text,
                        new StringBuilder().append(e.toString()).append(":  [")
                                .append(str).append("]").toString());
            }
        }
        
        
        public static void v(String tag, String msg) {
            if (LOG) {
                Log.v(tag, msg);
            }
        }
        
        public static void v(String text, String str, Exception e) {
            if (LOG) {
                Log.v(text,
                        new StringBuilder().append(e.toString()).append(":  [")
                                .append(str).append("]").toString());
            }
        }
        
        
        public static void w(String tag, String msg) {
            if (LOG) {
                Log.w(tag, msg);
            }
        }
        
        /**
         * Same layout as the error variant: one header line, then one line per frame of e, at warn
         * priority.
         */
        public static void w(String text, String str, Exception e) {
            StackTraceElement[] stacks;
            int length;
            int i;
            StackTraceElement s;
            if (LOG) {
                Log.w(text, new StringBuilder().append(e.toString())
                        .append(":  [").append(str).append("]").toString());
                stacks = e.getStackTrace();
                length = stacks.length;
                
                for (i = 0; i < length; ++i) {
                    s = stacks[i];
                    Log.w(text, "        at\t " + s.toString());
                }
            }
        }
    }
    
    public static boolean isNeedPrintToFile() {
        return isNeedPrintToFile;
    }
    
    private static String logDir;
    
    
    /**
     * logDir is rebuilt on every call from the given path. When cleaning is requested, exec only
     * starts the removal process and does not wait for it, so a write queued right after may run
     * while the directory is still being deleted. An IOException from exec is printed and ignored.
     */
    public static void setNeedPrintToFile(boolean needPrintToFile, String basePB_ChatRecord_Path,
            boolean isNeedCleanOldLog) {
        isNeedPrintToFile = needPrintToFile;
        logDir = basePB_ChatRecord_Path + "/log_jd_waiter/";
        if (isNeedCleanOldLog) {
            try {
                // the path is passed as a single argument so spaces in it cannot split it
                String[] cmd = {"rm", "-rf", logDir};
                Runtime.getRuntime().exec(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static void v(String tag, String s) {
        if (loggerInterface != null) {
            loggerInterface.v(tag, s);
            return;
        }
        if (LOG) {
            // The file entry and the logcat line are independent: the level applies only to the
            // file, while logcat prints whenever LOG is true.
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.VERBOSE_LEVEL) {
                String s2 = getLogMessage("V", tag, s);
                write(s2);
            }
            DefaultLog.v(tag, s);
        }
    }
    
    /**
     * The Throwable overloads never check loggerInterface. A null e goes to getLogMessage's plain
     * branch, and new Exception(null) prints as a bare Exception header.
     */
    public static void v(String tag, String s, Throwable e) {
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.VERBOSE_LEVEL) {
                String s2 = getLogMessage("V", tag, s, e);
                write(s2);
            }
            // Wrapping in a new Exception means DefaultLog prints the wrapper's toString, which
            // includes the original's toString as its cause.
            DefaultLog.v(tag, s, new Exception(e));
        }
    }
    
    public static void d(String tag, String s) {
        if (loggerInterface != null) {
            loggerInterface.d(tag, s);
            return;
        }
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.DEBUG_LEVEL) {
                String s2 = getLogMessage("D", tag, s);
                write(s2);
            }
            DefaultLog.d(tag, s);
        }
    }
    
    public static void d(String tag, String s, Throwable e) {
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.DEBUG_LEVEL) {
                String s2 = getLogMessage("D", tag, s, e);
                write(s2);
            }
            DefaultLog.d(tag, s, new Exception(e));
        }
    }
    
    public static void i(String tag, String s) {
        if (loggerInterface != null) {
            loggerInterface.i(tag, s);
            return;
        }
        // Runs before the LOG check, so the stack walk happens even when nothing is printed. It
        // must go through wrapperContentFromI to keep STACK_TRACE_INDEX pointing at the caller of
        // this method.
        String[] contents = wrapperContentFromI(tag, s);
        String wrappedTag = contents[0];
        String method = contents[1];
        String msg = contents[2];
        if (LOG) {
            
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.INFO_LEVEL) {
                // The file gets the raw tag and text; only the logcat line uses the wrapped tag
                // and position.
                String s2 = getLogMessage("I", tag, s);
                write(s2);
            }
            DefaultLog.i(wrappedTag, msg + method);
            
        }
    }
    
    public static void i(String tag, String s, Throwable e) {
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.INFO_LEVEL) {
                String s2 = getLogMessage("I", tag, s, e);
                write(s2);
            }
            DefaultLog.i(tag, s, new Exception(e));
        }
    }
    
    public static void w(String tag, String s) {
        if (loggerInterface != null) {
            loggerInterface.w(tag, s);
            return;
        }
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.WARN_LEVEL) {
                String s2 = getLogMessage("W", tag, s);
                write(s2);
            }
            DefaultLog.w(tag, s);
        }
    }
    
    public static void w(String tag, String s, Throwable e) {
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.WARN_LEVEL) {
                String s2 = getLogMessage("W", tag, s, e);
                write(s2);
            }
            DefaultLog.w(tag, s, new Exception(e));
        }
    }
    
    public static void e(String tag, String s) {
        if (loggerInterface != null) {
            loggerInterface.e(tag, s);
            return;
        }
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.ERROR_LEVEL) {
                String s2 = getLogMessage("E", tag, s);
                write(s2);
            }
            DefaultLog.e(tag, s);
        }
    }
    
    public static void e(String tag, String s, Throwable e) {
        if (LOG) {
            if (LogUtils.isNeedPrintToFile && LogUtils.level <= LogUtils.ERROR_LEVEL) {
                String s2 = getLogMessage("E", tag, s, e);
                write(s2);
            }
            // E is the highest level, so this file write happens whenever file output is on and
            // level is at most ERROR_LEVEL.
            DefaultLog.e(tag, s, new Exception(e));
        }
    }
    
    public static void log(String TAG, String msg) {
        if (loggerInterface != null) {
            // An installed logger receives this at info priority.
            loggerInterface.i(TAG, msg);
            return;
        }
        getLogMessage("V", TAG, msg);
        // Called directly from here, with log(String) one frame further out, so STACK_TRACE_INDEX
        // resolves to the code that called log(String).
        String[] contents = wrapperContent(TAG, msg);
        String tag = contents[0];
        String method = contents[1];
        String msg2 = contents[2];
        if (LOG) {
            if (LogUtils.isNeedPrintToFile) {
                String s2 = getLogMessage("V", TAG, msg);
                write(s2);
                DefaultLog.v(tag, msg2 + method);
            }
        }
    }
    
    public static void log(String msg){
        // Adds the label for the current connection state, returned by currentState(), after the
        // message and logs under the fixed tag "=DD=".
        log("=DD=",msg+",当前TCP状态:"+currentState());
    }
    
    public static String currentState(){
        // Any Throwable raised while walking the chain, including a null link, yields
        // "DISCONNECTED" instead of propagating out of a logging call.
        try{
            return WorkBenchCenter.getInstance().getConnectionPanel().getConnection().getState();
        }catch(Throwable e){
            return "DISCONNECTED";
        }
    }
    
    private static String getLogMessage(String priority, String tag, String s) {
        return getLogMessage(priority, tag, s, null);
    }
    
    /**
     * Layout: time, priority, "/", tag, "(" thread id "):", then the text. Example: "MM-dd
     * HH:mm:ss.SSS: D/Chat(12):hi" plus a newline. With a Throwable, the text becomes
     * "<throwable>:<text>", followed by a newline, then one "Class.method(line)" line per frame,
     * then the closing newline.
     */
    private static String getLogMessage(String priority, String tag, String s, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSystemTime());
        sb.append(priority);
        sb.append('/');
        sb.append(tag);
        sb.append("(");
        sb.append(Thread.currentThread().getId());
        sb.append("):");
        if (e != null) {
            sb.append(e);
            sb.append(":");
            sb.append(s);
            sb.append("\n");
            sb.append(getTrackInfo(e));
        } else {
            sb.append(s);
        }
        sb.append("\n");
        return sb.toString();
    }
    
    /**
     * Static and shared by every dispatcher thread, so only one append to the log file runs at a
     * time.
     */
    private static final Lock lock = new ReentrantLock();
    
    
    /**
     * Formatting happens on the calling thread; only the file I/O runs on the dispatcher. Entries
     * that run on several threads at once are serialized by lock, but their order is set by the
     * dispatcher.
     */
    private static void write(final String msg) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                writeAsync(msg);
            }
        };
        DDThreadFactory.obtainThreadDispatcher().execute(r);
    }
    
    
    private static void writeAsync(String msg) {
        // Taken before the try block and released in finally, so an exception while writing cannot
        // leave the lock held.
        lock.lock();
        FileWriter fw = null;
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is computed for each entry, so writes after the date changes go to the
            // new date's file.
            File logfile = new File(dir, getLogFileName());
            if (!logfile.exists()) {
                logfile.createNewFile();
            }
            
            // Opened in append mode and closed after each entry, so every entry is flushed and no
            // handle is kept between writes.
            fw = new FileWriter(logfile, true);
            fw.append(msg);
            fw.flush();
        } catch (Exception e) {
            // write failures are ignored
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lock.unlock();
        }
        
    }
    
    private static String getLogFileName() {
        return String.format("log-seller-%s.log", DateUtils.DATE_FORMATTER
                .format(new Date()));
    }
    
    public static File getDir() {
        // Creates logDir on demand, like writeAsync, so the returned directory exists when the
        // call succeeds.
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    /**
     * Adds one frame between i(String, String) and wrapperContent so the fixed STACK_TRACE_INDEX
     * lands on the caller of i, as it does for the log(String) path.
     */
    private static String[] wrapperContentFromI(String tag, Object... objects) {
        return wrapperContent(tag, objects);
    }
    
    private static String[] wrapperContent(String tag, Object... objects) {
        
        // Index 5 counts the runtime frames, this method and two frames of callers
        // (wrapperContentFromI and i, or log and log). The result is the code that called the
        // public method.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[STACK_TRACE_INDEX];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        
        String linkPosition = className;
        // Example: "a.b.ChatActivity" splits into three parts, so linkPosition becomes
        // "ChatActivity.java".
        String[] splits = className.split("\\.");
        int len = splits.length;
        if (len > 0) {
            linkPosition = splits[len - 1] + SUFFIX;
        }
        int methodLen = 1;
        // Capitalizes the first letter, e.g. onResume becomes OnResume; the result is not part of
        // the returned array.
        methodName = methodName.substring(0, methodLen).toUpperCase() + methodName.substring(methodLen);
        
        StringBuilder stringBuilder = new StringBuilder();
        
        
        int lineNumber = caller.getLineNumber();
        // Frames without line information report negative numbers; these are shown as 0.
        lineNumber = lineNumber < 0 ? 0 : lineNumber;
        if (tag == null) {
            tag = linkPosition;
        }
        if (objects == null) {
            stringBuilder.append(NULL_TIPS);
        } else {
            // With two or more objects, each goes on its own "Param[i] = value" line. A single
            // object is printed as it is, with null printed as "null". An explicit null array
            // prints the null-object notice.
            if (objects.length > 1) {
                stringBuilder.append("\n");
                for (int i = 0; i < objects.length; i++) {
                    Object object = objects[i];
                    if (object == null) {
                        stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                    } else {
                        stringBuilder.append(PARAM).append("[").append(i)
                                .append("]").append(" = ").append(object.toString()).append("\n");
                    }
                }
            } else {
                Object object = objects[0];
                stringBuilder.append(object == null ? NULL : object.toString());
            }
        }
        
        
        String logStr = stringBuilder.toString();
        
        String msg = "[ (" + linkPosition + ":" + lineNumber + ")# ] ";
        if (TextUtils.isEmpty(tag)) {
            tag = TAG_DEFAULT;
        } else {
            tag = TAG_DEFAULT + tag;
        }
        // Order is {tag, text, position}; i and log depend on this order when they unpack the
        // array.
        return new String[]{tag, logStr, msg
        };
    }
    
    private static String getSystemTime() {
        // A new SimpleDateFormat is created for each call, so no formatter instance is shared
        // between the dispatcher and calling threads.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS: ");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    
    
    /**
     * Returns an empty builder for null; each frame becomes "Class.method(line)" on its own line,
     * without the "at" prefix that logcat uses.
     */
    private static StringBuilder getTrackInfo(Throwable e) {
        StringBuilder sb = new StringBuilder();
        if (e != null) {
            StackTraceElement[] ses = e.getStackTrace();
            int length = ses.length;
            
            for (int i = 0; i < length; ++i) {
                StackTraceElement ste = ses[i];
                sb.append(ste.getClassName());
                sb.append(".");
                sb.append(ste.getMethodName());
                sb.append("(");
                sb.append(ste.getLineNumber());
                sb.append(")");
                sb.append("\n");
            }
            
        }
        return sb;
    }
    
    
    /**
     * 如果提交的方法运行在主线程中则log。
     */
    public static void threadCheck(String TAG, String method) {
        // Logs through d(String, String), so the message goes to loggerInterface if one is
        // installed.
        if (isInMainThread()) {
            d(TAG, "******method execute in mainThread, name is : " + method);
        }
    }
    
    /**
     * 是否是在主UI线程
     *
     * @return true 在主UI线程
     */
    public static boolean isInMainThread() {
        // Compares the thread of the main Looper with the current thread, so the answer holds only
        // for the main thread, not for other Looper threads.
        return Looper.getMainLooper().getThread()
                == Thread.currentThread();
    }
    
    /***打印长字符串
     * @param tag 标签
     * @param content 需要打印的长字符串
     */
    public static void printAll(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Example with 3200 characters: 0–1500 is logged as a warning, 1500–3000 as debug, and the
        // remaining 200 as a warning. At exactly 1500 a single debug call is made; at 3000 the
        // result is two warnings.
        int MAX_LENGTH = 1500;
        if (content.length() <= MAX_LENGTH) {
            d(tag, content);
            return;
        }
        
        int i = 0;
        
        while (content.length() > MAX_LENGTH) {
            String temp = content.substring(0, MAX_LENGTH);
            if (i == 0) {
                w(tag, temp);
            } else {
                d(tag, temp);
            }
            content = content.substring(MAX_LENGTH);
            i++;
        }
        w(tag, content);
    }
    
    /**
     * @param configLevel 日志上传等级
     */
    public static int getUploadLimit(int configLevel) {
        // Anything outside 0..4 falls back to 4, e.g. -1 or 7 give 4 while 2 stays 2.
        if (configLevel < 0 || configLevel > 4) {
            return 4;
        } else {
            return configLevel;
        }
    }
    
    
    /**
     * 自定义日志类
     */
    public interface CustomLogger {
        /**
         * The tag passed in is the one generateTag built from the caller frame, including any
         * customTagPrefix.
         */
        void d(String tag, String content);
        
        void d(String tag, String content, Throwable tr);
        
        void e(String tag, String content);
        
        void e(String tag, String content, Throwable tr);
        
        void i(String tag, String content);
        
        void i(String tag, String content, Throwable tr);
        
        void v(String tag, String content);
        
        void v(String tag, String content, Throwable tr);
        
        void w(String tag, String content);
        
        void w(String tag, String content, Throwable tr);
        
        void w(String tag, Throwable tr);
        
        void wtf(String tag, String content);
        
        void wtf(String tag, String content, Throwable tr);
        
        void wtf(String tag, Throwable tr);
        
        
    }
    
    /**
     * Installed by init() through Logger.init(). Once present, it receives the single-message and
     * (tag, message) calls, and LogUtils applies none of its own flags, levels or file output to
     * them.
     */
    public interface LoggerInterface {
        
        void v(String tag, String s);
        
        void d(String tag, String s);
        
        void i(String tag, String s);
        
        void w(String tag, String s);
        
        void e(String tag, String s);
        
        void d(String s);
        
        void i(String s);
        
        void w(String s);
        
        void e(String s);
        
        void v(String s);
        
        void log(String s);
        
        void writeNow();
        
        String getSDFileDir();
        
        String getAPPFileDir();
        
    }
}
