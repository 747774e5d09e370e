/*
 * Sink that receives each log line with its priority and tag.
 */
package com.weltetia.lib.light_http_toolkit.log;

public interface ILog {
    void println(int logLevel, String tag, String msg);
}
