/*
 * Drains an input stream into a string on its own thread so the caller is not blocked while
 * reading. run reads line by line, closes the stream and signals completion; getOutput blocks
 * until that signal and then returns the gathered text.
 */
package com.jd.android.sdk.coreinfo.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取流文本的线程
 */
final public class StreamReaderThread extends Thread {
    private InputStream mStream;
    private StringBuilder mOutput;
    private boolean appendNewlines = false;
    /**
     * volatile so getOutput sees completion set by the reading thread without first taking the
     * lock.
     */
    private volatile boolean mFinished = false;

    public StreamReaderThread(InputStream stream, boolean appendNewlines) {
        super();
        mStream = stream;
        mOutput = new StringBuilder();
        mFinished = false;
        this.appendNewlines = appendNewlines;

    }

    @Override
    public final void run() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mStream));
            String line = null;
            String newLine = "";
            if (appendNewlines) {
                // readLine strips line terminators, so the platform separator is added back when
                // appendNewlines is set; otherwise lines run together, e.g. "a" and "b" become
                // "ab".
                newLine = System.getProperty("line.separator");
            }
            while ((line = reader.readLine()) != null) {
                mOutput.append(line + newLine);
            }
        } catch (IOException e) {
        } finally {
            closeQuietly(reader);
            closeQuietly(mStream);
            // 无论成功与否都唤醒等待输出的线程
            mFinished = true;
            synchronized (this) {
                notify();
            }
        }
    }

    public final String getOutput() {
        if (!mFinished) {
            synchronized (this) {
                try {
                    // Rechecked while holding the lock, so a finish that happened after the first
                    // check cannot leave this wait with no notify still to come.
                    if (!mFinished) {
                        wait();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // If the wait is interrupted, the text read so far is returned.
        return mOutput.toString();
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
