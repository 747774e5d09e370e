/*
 * Filters and formats log messages, then hands them to an ILog sink, which by default is Android's
 * Log.println. Every level method funnels into println(priority, tag, msg). That method drops a
 * message when logging is off or its level is below minLogLevel, and builds the tag from fixedTag
 * plus either the call's tag or the default dynamic tag. The Throwable variants append the stack
 * trace to the message first. Nothing is printed until setEnableLog(true) is called.
 */
package com.weltetia.lib.light_http_toolkit.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

  private final ILog iLog;

  /**
   * Off by default, so a new Logger prints nothing until it is enabled.
   */
  private boolean enableLog = false;
  private int minLogLevel = android.util.Log.VERBOSE;
  private String fixedTag = "LightHttp";
  private String defaultDynamicTag = "";

  public Logger() {
    this(new ILog() {
      @Override
      public void println(int priority, String tag, String msg) {
        android.util.Log.println(priority, tag, msg);
      }
    });
  }

  public Logger(ILog iLog) {
    this.iLog = iLog;
  }

  // 以下A/D/E/I/V判断对应级别是否达到最低输出级别
  public boolean A() {
    // These checks compare only the level and ignore enableLog, so they can return true while
    // nothing gets printed.
    return android.util.Log.ASSERT >= minLogLevel;
  }

  public boolean D() {
    return android.util.Log.DEBUG >= minLogLevel;
  }

  public boolean E() {
    return android.util.Log.ERROR >= minLogLevel;
  }
  public boolean I() {
    return android.util.Log.INFO >= minLogLevel;
  }

  public boolean V() {
    return android.util.Log.VERBOSE >= minLogLevel;
  }

  // 断言级别日志
  public void a(String msg) {
    println(android.util.Log.ASSERT, null, msg);
  }

  public void a(String tag, String msg) {
    println(android.util.Log.ASSERT, tag, msg);
  }

  public void d(String msg) {
    println(android.util.Log.DEBUG, null, msg);
  }

  public void d(String tag, String msg) {
    println(android.util.Log.DEBUG, tag, msg);
  }

  public void d(String tag, String msg, Throwable tr) {
    println(android.util.Log.DEBUG, tag, msg, tr);
  }

  public void d(String msg, Throwable tr) {
    println(android.util.Log.DEBUG, null, msg, tr);
  }

  public void e(String msg) {
    println(android.util.Log.ERROR, null, msg);
  }

  public void e(String tag, String msg) {
    println(android.util.Log.ERROR, tag, msg);
  }

  public void e(String tag, String msg, Throwable tr) {
    println(android.util.Log.ERROR, tag, msg, tr);
  }

  public void e(String msg, Throwable tr) {
    println(android.util.Log.ERROR, null, msg, tr);
  }

  public void e(Throwable tr) {
    // The empty message still becomes a newline followed by the stack trace once println(priority,
    // tag, msg, tr) joins them.
    println(android.util.Log.ERROR, null, "", tr);
  }

  public String getDefaultDynamicTag() {
    return defaultDynamicTag;
  }

  public String getFixedTag() {
    return fixedTag;
  }

  public int getMinLogLevel() {
    return minLogLevel;
  }

  public void i(String msg) {
    println(android.util.Log.INFO, null, msg);
  }

  public void i(String tag, String msg) {
    println(android.util.Log.INFO, tag, msg);
  }

  public void i(String tag, String msg, Throwable tr) {
    println(android.util.Log.INFO, tag, msg, tr);
  }

  public void i(String msg, Throwable tr) {
    println(android.util.Log.INFO, null, msg, tr);
  }

  public boolean isEnableLog() {
    return enableLog;
  }

  public void println(int priority, String tag, String msg) {
    if (enableLog && priority >= minLogLevel) {
      String fixedLogTag = null;
      // With fixedTag "LightHttp" and tag "Net" the tag becomes "LightHttp-Net". A null or empty
      // tag falls back to the default dynamic tag, and then to fixedTag alone.
      if (!TextUtils.isEmpty(tag)) {
        fixedLogTag = String.format("%s-%s", fixedTag, tag);
      } else if (!TextUtils.isEmpty(defaultDynamicTag)) {
        fixedLogTag = String.format("%s-%s", fixedTag, defaultDynamicTag);
      } else {
        fixedLogTag = fixedTag;
      }

      // A null or empty message is replaced by a single space.
      iLog.println(priority, fixedLogTag, TextUtils.isEmpty(msg) ? " " : msg);
    }
  }

  public void println(int priority, String tag, String msg, Throwable tr) {
    // Only enableLog is checked here; the level filter runs in the three-argument println this
    // delegates to.
    if (enableLog) {
      println(priority, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }
  }

  public Logger setDefaultDynamicTag(String defaultDynamicTag) {
    this.defaultDynamicTag = defaultDynamicTag;
    return this;
  }

  public Logger setEnableLog(boolean enableLog) {
    this.enableLog = enableLog;
    return this;
  }

  public Logger setFixedTag(String fixedTag) {
    // Null is stored as an empty string, so a call tag of "Net" then yields the tag "-Net".
    this.fixedTag = fixedTag == null ? "" : fixedTag;
    return this;
  }

  public Logger setMinLogLevel(int minLogLevel) {
    this.minLogLevel = minLogLevel;
    return this;
  }

  public void v(String msg) {
    println(android.util.Log.VERBOSE, null, msg);
  }

  public void v(String tag, String msg) {
    println(android.util.Log.VERBOSE, tag, msg);
  }

  public void v(String tag, String msg, Throwable tr) {
    println(android.util.Log.VERBOSE, tag, msg, tr);
  }

  public void v(String msg, Throwable tr) {
    println(android.util.Log.VERBOSE, null, msg, tr);
  }

  public void w(String msg) {
    println(android.util.Log.WARN, null, msg);
  }

  public void w(String tag, String msg) {
    println(android.util.Log.WARN, tag, msg);
  }

  public void w(String tag, String msg, Throwable tr) {
    println(android.util.Log.WARN, tag, msg, tr);
  }

  public void w(String msg, Throwable tr) {
    println(android.util.Log.WARN, null, msg, tr);
  }

}
